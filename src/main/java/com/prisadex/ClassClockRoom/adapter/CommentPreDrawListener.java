package com.prisadex.ClassClockRoom.adapter;

import android.text.TextUtils;
import android.view.ViewTreeObserver;

import com.prisadex.ClassClockRoom.bean.MineCommentDetial;

/**
 * Once the comment text is laid out, folds it to the adapter's line limit (spanCount) with an
 * ellipsis when it is longer.
 */
class CommentPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final InteractionCommentAdapter adapter;
	final CommentViewHolder holder;
	final MineCommentDetial data;

	CommentPreDrawListener(InteractionCommentAdapter adapter, CommentViewHolder holder, MineCommentDetial data) {
		this.adapter = adapter;
		this.holder = holder;
		this.data = data;
	}

	@Override
	public boolean onPreDraw() {
		holder.content.getViewTreeObserver().removeOnPreDrawListener(this);
		if (holder.content.getLineCount() > adapter.spanCount) {
			holder.content.setMaxLines(adapter.spanCount);
			holder.content.setEllipsize(TextUtils.TruncateAt.END);
		}
		return true;
	}
}
