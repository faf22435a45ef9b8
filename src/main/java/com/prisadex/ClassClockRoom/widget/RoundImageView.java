/*
 * Clips every draw to the view's bounds with corners rounded by 6 density-independent pixels, then
 * lets ImageView draw the image inside that clip.
 */
package com.prisadex.ClassClockRoom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView with rounded corners.
 */
public class RoundImageView extends ImageView {

    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius in pixels scales with screen density: at a density of 3 it is 18 px.
        float radius = getResources().getDisplayMetrics().density * 6;
        bounds.set(0, 0, getWidth(), getHeight());
        // The path and rect are fields reused on each draw, so the path is reset before the new
        // rounded rect is added.
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
