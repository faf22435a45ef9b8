/*
 * Publishes the unread message count and the read mark after a message-read post. type holds the
 * int that was sent with the request.
 */
package com.prisadex.ClassClockRoom.util.net.request;

import com.prisadex.ClassClockRoom.bean.result.MessageBoxNoreadResult;
import com.prisadex.ClassClockRoom.control.GlobalFlags;
import com.prisadex.ClassClockRoom.util.net.HttpCallback;

final class MessageNoReadCallback extends HttpCallback<MessageBoxNoreadResult> {
    final int type;

    MessageNoReadCallback(int i) {
        this.type = i;
    }

    @Override
    public void onSuccess(MessageBoxNoreadResult t) {
        if (t != null && t.getData() != null) {
            // The count is published only when the inner code is "1", after parsing it as a
            // decimal int. The read mark is published for any non-null data.
            if ("1".equals(t.getData().getCode())) {
                GlobalFlags.getInstance().notifyNoReadCount(Integer.parseInt(t.getData().getNoread_count()));
            }
            GlobalFlags.getInstance().notifyMessageRead(this.type);
        }
    }
}
