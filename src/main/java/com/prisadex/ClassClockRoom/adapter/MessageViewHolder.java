package com.prisadex.ClassClockRoom.adapter;

import android.widget.TextView;

/**
 * The views of a MessageAdapter row.
 */
class MessageViewHolder {
    final MessageAdapter adapter;
    TextView time;
    TextView content;

    MessageViewHolder(MessageAdapter adapter) {
        this.adapter = adapter;
    }
}
