package com.prisadex.ClassClockRoom.act.accompany;

import android.view.SurfaceHolder;

import com.company.PlaySDK.IPlaySDK;

/**
 * Hands the video view's surface to the player's port when it is made, and takes it back when it
 * goes.
 */
class SurfaceCallback implements SurfaceHolder.Callback {
    final StartVideoActivity activity;

    SurfaceCallback(StartVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        IPlaySDK.InitSurface(activity.playPort, activity.surfaceView);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        IPlaySDK.UinitSurface(activity.playPort);
    }
}
