/*
 * Receives the live stream's data from the video SDK. Every chunk is passed to
 * IPlaySDK.PLAYInputData on the activity's playPort. While the progress bar is visible, hiding it
 * is posted to the UI thread. The callback is invoked by the SDK, so the view change goes through
 * runOnUiThread instead of touching the view directly.
 */
package com.prisadex.ClassClockRoom.act.accompany;

import android.view.View;

import com.company.PlaySDK.IPlaySDK;
import com.dh.DpsdkCore.fMediaDataCallback;

/**
 * Feeds the live stream's data to the player's port; the first data ends the loading spinner.
 */
class MediaDataCallback implements fMediaDataCallback {
    final StartVideoActivity activity;

    MediaDataCallback(StartVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(int nPDLLHandle, int nSeq, int nMediaType, byte[] szNodeId, int nParamVal, byte[] szData, int nDataLen) {
        IPlaySDK.PLAYInputData(activity.playPort, szData, nDataLen);
        // The visibility check runs before the posted hide has executed. Several chunks may
        // therefore queue hides, and setting GONE again has no further effect.
        if (activity.progressBar.getVisibility() == View.VISIBLE) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.progressBar.setVisibility(View.GONE);
                }
            });
        }
    }
}
