package com.prisadex.ClassClockRoom.widget;

import com.prisadex.ClassClockRoom.bean.IndexResult;

/**
 * Told which recommended store's banner page was tapped.
 */
public interface OnPageClickListener {
	void onPageClick(IndexResult.ObjEntity.RecommendEntity entity);
}
