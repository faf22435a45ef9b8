/*
 * Bridges file download completion to the mien screen: each ready file is handed straight to the
 * activity's uploadFile with no checks in between.
 */
package com.prisadex.ClassClockRoom.act;

import java.io.File;

import com.prisadex.ClassClockRoom.account.callback.FileDownloadListener;

class OrganizationMienFileCallback implements FileDownloadListener {

    final OrganizationMienActivity activity;

    OrganizationMienFileCallback(OrganizationMienActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onFileReady(File file) {
        this.activity.uploadFile(file);
	}
}
