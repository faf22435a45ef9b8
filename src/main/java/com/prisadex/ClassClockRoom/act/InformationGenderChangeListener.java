/*
 * Reacts to the gender switch on the profile screen. It stores a code in the activity's gender
 * field, relabels the gender text, and sends the new value through UserRequest.updateUser.
 */
package com.prisadex.ClassClockRoom.act;

import android.widget.CompoundButton;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.net.request.UserRequest;

class InformationGenderChangeListener implements CompoundButton.OnCheckedChangeListener {
    final PersonalCenter_InformationActivity activity;

    InformationGenderChangeListener(PersonalCenter_InformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked maps to "1" with the male label, and unchecked maps to "0" with the female
        // label.
        if (isChecked) {
            activity.gender = "1";
            activity.genderLabel.setText(ContextUtils.getString(R.string.personal_information_male));
        } else {
            activity.gender = "0";
            activity.genderLabel.setText(ContextUtils.getString(R.string.personal_information_female));
        }
        // Sent on every toggle, together with the activity's userId.
        UserRequest.instance().updateUser(activity.userId, activity.gender);
    }
}
