package com.prisadex.ClassClockRoom.act;

import android.graphics.Color;

import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.widget.ObservableScrollView;
import com.prisadex.ClassClockRoom.widget.OnScrollChangedListener;

//根据滚动距离调整标题栏透明度
class ScrollAlphaListener implements OnScrollChangedListener {
	final MineOrganizationActivity activity;

	ScrollAlphaListener(MineOrganizationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollChanged(ObservableScrollView observableScrollView,
			int x, int y, int oldX, int oldY) {
		// The fade runs over the first 216dp of scroll. At or beyond that distance the header is
		// opaque and the overlay clear.
		int maxScroll = ContextUtils.dpToPx(216);
		if (y < maxScroll) {
			int alpha = (y * 255) / maxScroll;
			activity.headerView.getBackground().setAlpha(alpha);
			activity.titleText.setTextColor(Color.argb(alpha, 102, 102, 102));
			// The overlay fades the other way on a 0–102 scale. Halfway down gives header alpha
			// 127 and overlay alpha 102 - 51 = 51.
			alpha = (y * 102) / maxScroll;
			activity.overlayView.getBackground().setAlpha(102 - alpha);
		} else {
			activity.headerView.getBackground().setAlpha(255);
			activity.titleText.setTextColor(Color.argb(255, 102, 102, 102));
			activity.overlayView.getBackground().setAlpha(0);
		}
	}
}
