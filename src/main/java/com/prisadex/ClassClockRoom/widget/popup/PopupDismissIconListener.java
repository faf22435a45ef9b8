/*
 * Restores the img_filtrate drawable on the given ImageView whenever the FiltratePopup closes,
 * however it was closed. The popup reference is kept but never read here.
 */
package com.prisadex.ClassClockRoom.widget.popup;

import android.widget.ImageView;
import android.widget.PopupWindow;

import com.prisadex.ClassClockRoom.R;

class PopupDismissIconListener implements PopupWindow.OnDismissListener {
    final FiltratePopup popup;
    final ImageView icon;

    PopupDismissIconListener(FiltratePopup popup, ImageView icon) {
        this.popup = popup;
        this.icon = icon;
    }

    @Override
    public void onDismiss() {
        icon.setImageResource(R.drawable.img_filtrate);
    }
}
