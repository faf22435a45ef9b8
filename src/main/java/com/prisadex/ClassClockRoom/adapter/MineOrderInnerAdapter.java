/*
 * Binds each item of an order into a nested row: room name, type, capacity, date range, total
 * hours and a picture loaded with Glide. Capacity, dates and hours go through format resources,
 * and both dates pass through formatDate first.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;
import com.prisadex.ClassClockRoom.bean.Order2;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.List;

public class MineOrderInnerAdapter extends CommonBaseAdapter<Order2> {
    public MineOrderInnerAdapter(Context context,
            List<Order2> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void bindView(CommonViewHolder viewHolder, Order2 t) {
        // Each setText returns the holder, so all five texts are set in one chain.
        viewHolder.setText(R.id.order_roomname_text, t.getSname())
                .setText(R.id.order_roomtype_text, t.getType_desc())
                .setText(
                        R.id.order_capacity_text,
                        String.format(
                                ContextUtils
                                        .getString(R.string.room_capacity_text),
                                t.getMax_member()))
                .setText(
                        R.id.room_time,
                        String.format(
                                ContextUtils
                                        .getString(R.string.room_time_format),
                                formatDate(t.getStart_date()),
                                formatDate(t.getEnd_date())))
                .setText(
                        R.id.room_time_length,
                        String.format(
                                ContextUtils
                                        .getString(R.string.room_time_length_format),
                                t.getTotal_hour()));
        ImageView iv = (ImageView) viewHolder
                .findView(R.id.order_avatar_img);
        // Glide ties the load to this context and replaces any earlier request on the recycled
        // image view.
        Glide.with(context).load(t.getPic_url()).into(iv);
    }

    /**
     * 15-06-05的格式转换为 15/06/05 格式
     */
    private String formatDate(String orderDate) {
        // replaceAll treats its first argument as a regular expression; a lone dash matches
        // itself, so every dash is replaced. A null date throws a NullPointerException here.
        return orderDate.replaceAll("-", "/");
    }
}
