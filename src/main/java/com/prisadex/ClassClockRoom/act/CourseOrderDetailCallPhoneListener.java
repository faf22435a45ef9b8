/*
 * Dialog button handler that dials the number in the company_phone string resource. When the call
 * permissions are granted it closes the dialog and starts an ACTION_CALL intent. Otherwise it
 * leaves the dialog open and requests the permissions again.
 */
package com.prisadex.ClassClockRoom.act;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.PermissionUtils;

class CourseOrderDetailCallPhoneListener implements DialogInterface.OnClickListener {
	
	private final CourseOrderDetailActivity activity;
	
	CourseOrderDetailCallPhoneListener(CourseOrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override public void onClick(DialogInterface dialog, int which) {
		if (!PermissionUtils.checkPermissionsDenied(PermissionUtils.CALL_PERMISSIONS)) {
			//关闭对话框
			dialog.dismiss();
			//打开电话
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ContextUtils.getString(R.string.company_phone)));
			// ACTION_CALL without CALL_PHONE throws SecurityException; if this check fails,
			// nothing is started and the dialog is already closed.
			if (ActivityCompat.checkSelfPermission(ContextUtils.getAppContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
				activity.startActivity(intent);
			}
		} else {
			// 没有获取到权限，重新请求
			PermissionUtils.requestPermissions(activity, PermissionUtils.CALL_PERMISSIONS);
		}
	}
	
}
