package com.prisadex.ClassClockRoom.account.callback;

import java.io.File;

/**
 * Receives a file once it is ready on this device, e.g. the photo the user picked.
 */
public interface FileDownloadListener {
    void onFileReady(File file);
}
