package com.prisadex.ClassClockRoom.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one row of InteractionCommentAdapter; the adapter fills them when it inflates the row.
 */
class CommentViewHolder {

	TextView content;
	TextView reply;
	ImageView avatar;
	TextView title;
	TextView time;
	final InteractionCommentAdapter adapter;

	CommentViewHolder(InteractionCommentAdapter adapter) {
		this.adapter = adapter;
	}
}
