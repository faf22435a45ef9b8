package com.prisadex.ClassClockRoom.adapter;

import android.view.View;

/**
 * The reply button of one comment row: tells the adapter's listener which comment to reply to.
 */
class ReplyClickListener implements View.OnClickListener {

	final InteractionCommentAdapter adapter;
	final CommentViewHolder holder;
	final int position;

	ReplyClickListener(InteractionCommentAdapter adapter, CommentViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onReply(position);
		}
	}
}
