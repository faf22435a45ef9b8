/*
 * Places a call to the service number from string resources when the dialog button is clicked. It
 * first checks the call permissions and requests them instead when any are denied.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.PermissionUtils;

class MoreCallPhoneClickListener implements DialogInterface.OnClickListener {
    final PersonalCenter_MoreActivity activity;

    MoreCallPhoneClickListener(PersonalCenter_MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The dialog is dismissed and the call intent started only when no call permission is
        // denied. Otherwise the dialog stays open, so the user can tap again after granting.
        if (!PermissionUtils.checkPermissionsDenied(PermissionUtils.CALL_PERMISSIONS)) {
            dialog.dismiss();
            Intent intent1 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ContextUtils.getString(R.string.service_phone)));
            activity.startActivity(intent1);
        } else {
            PermissionUtils.requestPermissions(activity, PermissionUtils.CALL_PERMISSIONS);
        }
    }
}
