/*
 * Drives a file download for MainActivity through the activity's shared progressDialog and
 * downloadTask fields. The dialog is shown on start, sized and advanced as bytes arrive, and
 * dismissed on success or failure. A downloaded file that exists on disk is handed to the system
 * package installer through an ACTION_VIEW intent. A failure shows the exception code and message
 * in a short toast.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class DownloadCallback
        extends RequestCallBack<File>
{
    
    private final MainActivity activity;
    
    DownloadCallback(MainActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onStart()
    {
        activity.progressDialog.show();
    }
    
    @Override
    public void onLoading(long total, long current, boolean isUploading)
    {
        // Once the dialog is no longer showing, the next progress tick cancels downloadTask, so
        // dismissing the dialog stops the download.
        if (activity.progressDialog.isShowing())
        {
            activity.progressDialog.setMax((int) total);
            activity.progressDialog.setProgress((int) current);
        }
        else
        {
            activity.downloadTask.cancel();
        }
    }
    
    @Override
    public void onSuccess(ResponseInfo<File> responseInfo)
    {
        activity.progressDialog.dismiss();
        File app = responseInfo.result;
        
        if (app.exists())
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(
                    Uri.parse("file://" + app.toString()),
                    "application/vnd.android.package-archive");
            activity.startActivity(intent);
        }
    }
    
    @Override
    public void onFailure(HttpException e, String arg1)
    {
        if (activity.progressDialog != null
                && activity.progressDialog.isShowing())
        {
            activity.progressDialog.dismiss();
        }
        Toast.makeText(activity, e.getExceptionCode() + ":" + arg1,
                Toast.LENGTH_SHORT)
                .show();
    }
}
