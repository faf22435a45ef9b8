package com.prisadex.ClassClockRoom.common.callback;

/**
 * Told that the user wants to reply to the comment at this position of a comment list.
 */
public interface CommentActionListener {
    void onReply(int position);
}
