/*
 * RecyclerView adapter over a list of MessageData. Each row is inflated from item_message into a
 * MessageHolder. Binding hands the holder its message through setTag and its position through
 * setPosition.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.holder.MessageHolder;
import com.prisadex.ClassClockRoom.bean.MessageBox.MessageData;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.List;

/**
 * 消息盒子
 */
public class MessageBoxAdapter extends RecyclerView.Adapter {
    private List<MessageData> messages;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MessageHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used; every row gets the same layout.
        return inflateHolder(parent, viewType);
    }

    public MessageBoxAdapter(List<MessageData> messages) {
        this.messages = messages;
    }

    public MessageHolder inflateHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent means the layout root's own layout attributes are not applied.
        return new MessageHolder(View.inflate(ContextUtils.getAppContext(), R.layout.item_message, null));
    }

    public void bindHolder(MessageHolder holder, int position) {
        holder.setTag(getMessage(position));
        holder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever its position changes.
        return position;
    }

    public MessageData getMessage(int position) {
        // Like List.get, this throws IndexOutOfBoundsException outside 0..size-1.
        return messages.get(position);
    }
}
