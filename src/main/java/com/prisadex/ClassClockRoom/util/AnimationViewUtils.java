/*
 * Shows or hides a view whose background is a frame animation. The animation starts once the view
 * is visible and is stopped before the view is hidden.
 */
package com.prisadex.ClassClockRoom.util;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

public class AnimationViewUtils {

    /* 控制动画的显式/隐式*/
    public static void toggleAnimatedView(View view, boolean showImage) {
        if (view != null) {
            // The view's background must be an AnimationDrawable, or the cast throws
            // ClassCastException.
            AnimationDrawable animationDrawable = (AnimationDrawable) view.getBackground();
            if (showImage) {
                view.setVisibility(View.VISIBLE);
                animationDrawable.start();
            } else {
                animationDrawable.stop();
                view.setVisibility(View.GONE);
            }
        }
    }
}
