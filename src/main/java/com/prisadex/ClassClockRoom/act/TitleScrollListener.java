package com.prisadex.ClassClockRoom.act;

import android.graphics.Color;

import com.prisadex.ClassClockRoom.R;
import com.handmark.pulltorefresh.library.ObservableScrollView;

/**
 * Fades the title bar in while the picture header scrolls away: over the picture the bar is clear
 * with white icons, past it the bar is opaque with dark icons and shows the course name.
 */
class TitleScrollListener implements ObservableScrollView.ScrollViewListener {

	private final ExperienceCourseDetailActivity activity;

	TitleScrollListener(ExperienceCourseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
		int maxDistance = activity.headerLayout.getHeight() - activity.titleBar.getHeight();
		float alpha = (y > 0 && maxDistance > 0) ? (float) y / maxDistance : 0;
		if (alpha > 1) {
			alpha = 1;
		}
		activity.actionBarAlpha = 1 - alpha;
		activity.titleBar.getBackground().mutate().setAlpha((int) (alpha * 255));
		activity.titleBackground.getBackground().mutate().setAlpha((int) (alpha * 255));
		activity.titleText.setTextColor(Color.argb((int) (alpha * 255), 51, 51, 51));
		activity.titleText.setText(alpha >= 1 && activity.courseDetail != null ? activity.courseDetail.getName() : "");
		boolean overBar = alpha >= 0.5f;
		if (overBar != activity.useAltFavoriteIcon) {
			activity.useAltFavoriteIcon = overBar;
			if (!activity.isInterested) {
				activity.favoriteButton.setImageResource(overBar ? R.drawable.dislike : R.drawable.dislike_white);
			}
		}
	}
}
