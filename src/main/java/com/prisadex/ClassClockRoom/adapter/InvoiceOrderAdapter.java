/*
 * Renders orders that can be picked for an invoice: id, price, a status label mapped from a status
 * code, a countdown for unpaid orders, a nested list of the order's items and a check box. The
 * check box state comes from the order's isChoose flag. Its click listener receives this adapter
 * and the row holder. The callback from the constructor is kept in the package-visible listener
 * field, and each bind builds a new MineOrderInnerAdapter for the nested list.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;
import com.prisadex.ClassClockRoom.bean.MineOrderData;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.widget.MyListView;

import java.util.List;

public class InvoiceOrderAdapter extends CommonBaseAdapter<MineOrderData> {
    public InvoiceOrderAdapter(Context context,
            List<MineOrderData> list, int layoutId,
            InvoiceOrderItemClickCallback listener) {
        super(context, list, layoutId);
        this.listener = listener;
    }

    /**
     * Callback from the constructor, package-visible so classes in the same package can reach it.
     */
    InvoiceOrderItemClickCallback listener;

    @SuppressLint("ResourceAsColor")
    @Override
    public void bindView(CommonViewHolder viewHolder,
            MineOrderData t) {
        // The holder's setText returns the holder, which lets both texts be set in one chain.
        viewHolder.setText(R.id.order_num_text, "订单编号:" + t.getId())
                .setText(R.id.order_price_text, "¥" + t.getReal_fee());
        TextView orderState = (TextView) viewHolder
                .findView(R.id.order_state_text);
        TextView time = (TextView) viewHolder
                .findView(R.id.count_down_time_text);
        TextView label = (TextView) viewHolder
                .findView(R.id.count_down_time_label);
        TextView timeImg = (TextView) viewHolder
                .findView(R.id.time);
        CheckBox checkBox = (CheckBox) viewHolder
                .findView(R.id.ib_self_add);
        String orderStateCode = t.getStatus();
        // Status codes 0, 1, 2, 4, 101 and 100 each get a label and color, and 2 and 4 share the
        // unconfirmed label. Any other code leaves the state text and color as the recycled row
        // had them.
        if ("0".equals(orderStateCode)) {
            orderState.setText(context.getResources().getString(
                    R.string.unpaid));
            orderState.setTextColor(context.getResources().getColor(
                    R.color.invoice_date_color));
            // The time is split into countTime / 60 and countTime % 60 for time_format3; for
            // example, 125 gives 2 and 5. A value of zero or less shows the time_dismiss text
            // instead.
            int countTime = t.getTime();
            if (countTime > 0) {
                time.setText(String.format(ContextUtils
                        .getString(R.string.time_format3), countTime / 60,
                        countTime % 60));
            } else {
                time.setText(ContextUtils.getString(R.string.time_dismiss));
            }
        } else if ("1".equals(orderStateCode)) {
            orderState.setText(context.getResources().getString(
                    R.string.been_paid));
            orderState.setTextColor(context.getResources().getColor(
                    R.color.input_hint_color));
        } else if ("2".equals(orderStateCode)) {
            orderState.setText(context.getResources().getString(
                    R.string.unconfirmed));
            orderState.setTextColor(context.getResources().getColor(
                    R.color.input_hint_color));
        } else if ("4".equals(orderStateCode)) {
            orderState.setText(context.getResources().getString(
                    R.string.unconfirmed));
            orderState.setTextColor(context.getResources().getColor(
                    R.color.input_hint_color));
        } else if ("101".equals(orderStateCode)) {
            orderState.setText(context.getResources().getString(
                    R.string.been_cancel));
            orderState.setTextColor(context.getResources().getColor(
                    R.color.input_hint_color));
        } else if ("100".equals(orderStateCode)) {
            orderState.setText(context.getResources().getString(
                    R.string.been_refunded));
            orderState.setTextColor(context.getResources().getColor(
                    R.color.input_hint_color));
        }
        // Only code 0 keeps the countdown text, label and icon visible. Every other code hides all
        // three, so a row recycled from an unpaid order does not show them.
        if (!"0".equals(orderStateCode)) {
            time.setVisibility(View.GONE);
            label.setVisibility(View.GONE);
            timeImg.setVisibility(View.GONE);
        } else {
            time.setVisibility(View.VISIBLE);
            label.setVisibility(View.VISIBLE);
            timeImg.setVisibility(View.VISIBLE);
        }
        MyListView orderList = (MyListView) viewHolder
                .findView(R.id.order_lv);
        // A new inner adapter is built on every bind, so the nested list always reflects this
        // order's items.
        MineOrderInnerAdapter adapter = new MineOrderInnerAdapter(
                context, t.getOrder2(),
                R.layout.mine_order_listview_child);
        orderList.setAdapter(adapter);
        // The checked state is restored from the order before the listener is set. Because the
        // listener reacts to clicks, this setChecked call does not trigger it.
        checkBox.setChecked(t.isChoose());

        checkBox.setOnClickListener(new InvoiceOrderClickListener(this, viewHolder));
    }
}
