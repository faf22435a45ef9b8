/*
 * Touch interceptor that dismisses its popup on any touch action. It returns false, so the event
 * still goes on to the popup's normal handling.
 */
package com.prisadex.ClassClockRoom.adapter.holder;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnTouchListener {
    final PopupWindow popup;

    PopupDismissListener(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        popup.dismiss();
        // 不消费触摸事件
        return false;
    }
}
