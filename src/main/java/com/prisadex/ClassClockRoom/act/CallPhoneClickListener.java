/*
 * Dialog button handler on the order detail screen that places a direct call to the number held in
 * the service_tel1 string. It first asks PermissionUtils whether the call permissions are denied;
 * if they are, it requests them and leaves the dialog open, otherwise it closes the dialog and
 * builds an ACTION_CALL intent with a tel: URI.
 */
package com.prisadex.ClassClockRoom.act;

import android.Manifest;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.PermissionUtils;

class CallPhoneClickListener implements OnClickListener {

    final OrderDetailActivity activity;

    CallPhoneClickListener(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!PermissionUtils.checkPermissionsDenied(PermissionUtils.CALL_PERMISSIONS)) {
            dialog.dismiss();
            Intent intent_phone = new Intent("android.intent.action.CALL", Uri.parse("tel:" + ContextUtils.getString(R.string.service_tel1)));
            // The call starts only when CALL_PHONE is granted at this moment; if not, the dialog
            // is already gone and nothing further happens.
            if (ActivityCompat.checkSelfPermission(ContextUtils.getAppContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                this.activity.startActivity(intent_phone);
                return;
            }
            return;
        }
        PermissionUtils.requestPermissions(this.activity, PermissionUtils.CALL_PERMISSIONS);
	}

}
