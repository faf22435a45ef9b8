/*
 * Dialog button handler on the payment-failure screen that phones a number read from a string
 * resource, or asks for call permissions first when the check reports them denied.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.PermissionUtils;

class CallServiceListener implements android.content.DialogInterface.OnClickListener {

    CallServiceListener(final AliPay_PayFailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_CALL dials straight away, so it runs only when checkPermissionsDenied returns
        // false; otherwise this click ends with the permission request.
        if (!PermissionUtils.checkPermissionsDenied(PermissionUtils.CALL_PERMISSIONS)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + ContextUtils.getString(R.string.AliPay_PayFailActivity_7)));
            activity.startActivity(intent);
        } else {
            PermissionUtils.requestPermissions(activity, PermissionUtils.CALL_PERMISSIONS);
        }
    }

    final AliPay_PayFailActivity activity;
}
