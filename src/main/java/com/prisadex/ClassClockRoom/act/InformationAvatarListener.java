/*
 * Bridges a file-download listener to the profile screen. When onFileReady fires, the file is
 * passed straight to the activity's uploadAvatar, so the upload begins from that event.
 */
package com.prisadex.ClassClockRoom.act;

import com.prisadex.ClassClockRoom.account.callback.FileDownloadListener;

import java.io.File;

class InformationAvatarListener implements FileDownloadListener {
    final PersonalCenter_InformationActivity activity;

    InformationAvatarListener(PersonalCenter_InformationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFileReady(File file) {
        activity.uploadAvatar(file);
    }
}
