/*
 * Animation that shrinks a view's height linearly from the given starting height to zero, then
 * hides the view on the final frame.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseAnimation extends Animation {

    final ReservationDateLittleDayActivity activity;
    final View view;
    final int height;

    CollapseAnimation(ReservationDateLittleDayActivity activity, View view, int height) {
        this.activity = activity;
        this.view = view;
        this.height = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // On the last frame the view is set to GONE, taking it out of layout instead of leaving it
        // at zero height.
        if (interpolatedTime == 1) {
            view.setVisibility(View.GONE);
        } else {
            // With height 200 and interpolatedTime 0.25, the height becomes 200 - 50 = 150.
            view.getLayoutParams().height = height - (int) (height * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        // Returning true tells the framework that the view's bounds change on every frame.
        return true;
    }

}
