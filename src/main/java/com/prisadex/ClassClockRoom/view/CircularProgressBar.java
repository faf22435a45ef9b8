/*
 * Draws a grey full ring, then an arc in progressColor starting at the top, with a sweep of
 * progress / max of 360 degrees. Every setter stores its value and calls invalidate, so the next
 * onDraw uses it. Sizes are worked out fresh on each draw.
 */
package com.prisadex.ClassClockRoom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top in proportion to progress / max.
 */
public class CircularProgressBar extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	/**
	 * Given in dp and scaled by the screen density in onDraw.
	 */
	private float circleWidth = 4f;
	private int max = 100;
	private int progress;
	private int backgroundColor = Color.rgb(221, 221, 221);
	private int progressColor = Color.rgb(63, 140, 255);

	public CircularProgressBar(Context context) {
		this(context, null);
	}

	public CircularProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
	}

	public void setCircleWidth(float circleWidth) {
		this.circleWidth = circleWidth;
		invalidate();
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public int getMax() {
		return max;
	}

	public void setProgress(int progress) {
		// Kept within 0 to max; with max 100, setProgress(150) stores 100 and -5 stores 0.
		this.progress = Math.max(0, Math.min(progress, max));
		invalidate();
	}

	public int getProgress() {
		return progress;
	}

	public void setProgressColor(int color) {
		this.progressColor = color;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float stroke = circleWidth * getResources().getDisplayMetrics().density;
		float half = stroke / 2;
		// Inset by half the stroke so the ring stays inside the view; for example, density 2 and
		// circleWidth 4 give an 8 px stroke and a 4 px inset.
		oval.set(half, half, getWidth() - half, getHeight() - half);
		paint.setStrokeWidth(stroke);
		paint.setColor(backgroundColor);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(progressColor);
		// -90 starts the arc at the top; progress 25 of 100 sweeps 90 degrees. With max 0 the
		// sweep is 0, which avoids dividing by zero.
		canvas.drawArc(oval, -90, max == 0 ? 0 : 360f * progress / max, false, paint);
	}
}
