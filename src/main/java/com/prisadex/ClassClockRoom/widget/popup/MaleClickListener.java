/*
 * Handles the male button of MemberInfoPopup. It closes the popup and reports the button's view id
 * to the callback. It then submits sex "1", on its own when direct is true, or together with the
 * member's profile from bean otherwise.
 */
package com.prisadex.ClassClockRoom.widget.popup;

import android.view.View;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.MemberDetailBean;

class MaleClickListener implements View.OnClickListener {
    final MemberInfoPopup popup;
    final boolean direct;
    final MemberDetailBean bean;

    MaleClickListener(MemberInfoPopup popup, boolean direct, MemberDetailBean bean) {
        this.popup = popup;
        this.direct = direct;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        popup.callback.onIndexSelected(R.id.popupwindow_memberinfo_male);
        if (direct) {
            popup.submitSex("1");
        } else {
            popup.submitMemberInfo("1", bean);
        }
    }
}
