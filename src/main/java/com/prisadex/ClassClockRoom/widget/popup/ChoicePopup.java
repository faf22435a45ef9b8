/*
 * Full-width popup with up to three buttons. The constructor flags can hide the first two, which
 * report index 0 and index 1 to the IndexListener. The third button and an overlay view close the
 * popup. Everything is built in the constructor from the application context, and separate
 * listener classes read the package-visible callback field at tap time. The two choice buttons do
 * not dismiss the popup themselves, so the callback decides whether to close it.
 */
package com.prisadex.ClassClockRoom.widget.popup;

import android.app.Service;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.listener.IndexListener;
import com.prisadex.ClassClockRoom.util.ContextUtils;

public class ChoicePopup extends PopupWindow {

    boolean showFirstButton, showSecondButton;
    /**
     * Package-visible so that FirstChoiceClickListener and SecondChoiceClickListener can call it.
     */
    IndexListener callback;

    private View contentView, overlayView;
    private Button firstButton, secondButton, thirdButton;

    public ChoicePopup(boolean showFirstButton, boolean showSecondButton, final IndexListener callback) {
        this.showFirstButton = showFirstButton;
        this.showSecondButton = showSecondButton;
        this.callback = callback;

        LayoutInflater inflater = (LayoutInflater)
                ContextUtils.getAppContext().getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        contentView =
                inflater.inflate(R.layout.popupwindow_choice, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable lets a tap outside the popup, or the back key,
        // dismiss it.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        // A background drawable is set because PopupWindow on older platform versions handles
        // outside touches and the back key only when it has one.
        ColorDrawable dw = new ColorDrawable(ContextUtils.getAppContext().getResources().getColor(R.color.white));
        setBackgroundDrawable(dw);
        // Applies the size and touch settings made above.
        update();

        firstButton = (Button) contentView.findViewById(R.id.popupwindow_choice_btn1);
        secondButton = (Button) contentView.findViewById(R.id.popupwindow_choice_btn2);
        thirdButton = (Button) contentView.findViewById(R.id.popupwindow_choice_btn3);
        overlayView = contentView.findViewById(R.id.popupwindow_choice_overlay);

        // Hidden buttons use GONE so they take no space in the layout.
        if (showFirstButton) {
            firstButton.setVisibility(View.VISIBLE);
        } else {
            firstButton.setVisibility(View.GONE);
        }

        if (showSecondButton) {
            secondButton.setVisibility(View.VISIBLE);
        } else {
            secondButton.setVisibility(View.GONE);
        }

        // Each listener keeps this popup and reads its callback only when its button is tapped.
        firstButton.setOnClickListener(new FirstChoiceClickListener(this));
        secondButton.setOnClickListener(new SecondChoiceClickListener(this));
        thirdButton.setOnClickListener(new DismissClickListener(this));
        overlayView.setOnClickListener(new OverlayDismissListener(this));
    }
}
