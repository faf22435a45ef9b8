/*
 * Publishes the PictureWrite returned by a photo upload through GlobalFlags. Failures get only
 * HttpCallback's own handling.
 */
package com.prisadex.ClassClockRoom.util.net.request;

import com.prisadex.ClassClockRoom.bean.PictureWrite;
import com.prisadex.ClassClockRoom.control.GlobalFlags;
import com.prisadex.ClassClockRoom.util.net.HttpCallback;

class PhotoUploadCallback extends HttpCallback<PictureWrite> {
    final PhotoUploadRequest owner;

    PhotoUploadCallback(PhotoUploadRequest owner2) {
        this.owner = owner2;
    }

    @Override
    public void onSuccess(PictureWrite t) {
        GlobalFlags.getInstance().notifyPhotoUploaded(t);
    }
}
