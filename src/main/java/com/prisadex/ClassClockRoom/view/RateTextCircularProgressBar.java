/*
 * Stacks a CircularProgressBar and a centred TextView in the same frame, with the text drawn over
 * the ring. setProgress passes the value to the ring first and then reads it back, so the
 * percentage shows the clamped value.
 */
package com.prisadex.ClassClockRoom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A CircularProgressBar with its rate (progress in percent of max) written in the middle.
 */
public class RateTextCircularProgressBar extends FrameLayout {

	private final CircularProgressBar circularProgressBar;
	private final TextView rateText;

	public RateTextCircularProgressBar(Context context) {
		this(context, null);
	}

	public RateTextCircularProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		circularProgressBar = new CircularProgressBar(context);
		addView(circularProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		rateText = new TextView(context);
		rateText.setGravity(Gravity.CENTER);
		addView(rateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Starts the text at "0%".
		setProgress(0);
	}

	public CircularProgressBar getCircularProgressBar() {
		return circularProgressBar;
	}

	public void setMax(int max) {
		circularProgressBar.setMax(max);
	}

	public void setProgress(int progress) {
		circularProgressBar.setProgress(progress);
		int max = circularProgressBar.getMax();
		// Integer percent, rounded down; progress 1 of max 3 shows "33%", and max 0 shows "0%".
		rateText.setText((max == 0 ? 0 : circularProgressBar.getProgress() * 100 / max) + "%");
	}

	public void setTextColor(int color) {
		rateText.setTextColor(color);
		// One colour for both the text and the progress arc.
		circularProgressBar.setProgressColor(color);
	}
}
