/*
 * Tracks a file download for the version screen and ties it to the activity's progress dialog. The
 * dialog opens on start, mirrors byte counts while loading, and closes on success or failure. If
 * the finished file exists, it is handed to the system package installer through an ACTION_VIEW
 * intent. Closing the dialog mid-download cancels the activity's downloadTask.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class MoreVersionDownloadCallback extends RequestCallBack<File> {
    final PersonalCenter_MoreVersionActivity activity;

    MoreVersionDownloadCallback(PersonalCenter_MoreVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.progressDialog.show();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // A dialog that is no longer showing is treated as a request to stop, so the next progress
        // event cancels the download.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.setMax((int) total);
            activity.progressDialog.setProgress((int) current);
        } else {
            activity.downloadTask.cancel();
        }
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        File apkFile = responseInfo.result;

        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        if (apkFile.exists()) {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
            activity.startActivity(installIntent);
        }
    }

    @Override
    public void onFailure(HttpException error, String s) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        Toast.makeText(activity, error.getExceptionCode() + ":" + s, Toast.LENGTH_SHORT).show();
    }
}
