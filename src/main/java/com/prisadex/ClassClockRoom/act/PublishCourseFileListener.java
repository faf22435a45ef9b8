/*
 * Forwards a file reported ready by a FileDownloadListener to the course-publishing activity's
 * handleFileDownloaded, with no checks of its own.
 */
package com.prisadex.ClassClockRoom.act;

import com.prisadex.ClassClockRoom.account.callback.FileDownloadListener;

import java.io.File;

class PublishCourseFileListener implements FileDownloadListener {
    final PublishCourseSecondActivity activity;

    PublishCourseFileListener(PublishCourseSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileReady(File file) {
        activity.handleFileDownloaded(file);
    }
}
