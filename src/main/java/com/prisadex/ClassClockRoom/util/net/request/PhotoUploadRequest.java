/*
 * Uploads a photo file and then, as a separate call, saves the returned photo address. uploadPhoto
 * targets its own base address, while saveUploadPhotoUrl uses the default API service.
 */
package com.prisadex.ClassClockRoom.util.net.request;

import com.prisadex.ClassClockRoom.instance.InstanceRegistry;
import com.prisadex.ClassClockRoom.util.net.HttpManage;
import com.prisadex.ClassClockRoom.util.net.RequestParams;

import java.io.File;

public class PhotoUploadRequest extends InstanceRegistry {

    public static PhotoUploadRequest instance() {
        return getInstance(PhotoUploadRequest.class);
    }

    /**
     * The base address comes from the system property classclockroom.photo.url, with a fixed
     * default when the property is unset. The loading flag is false.
     */
    public void uploadPhoto(File file) {
        HttpManage.getInstance().getObject(
                HttpManage.getInstance().getApiService(System.getProperty("classclockroom.photo.url", "http://photos.example/")).uploadPhoto(RequestParams.uploadPhoto(file)),
                false, new PhotoUploadCallback(PhotoUploadRequest.this));
    }

    /**
     * Callers pass the address obtained from the upload, and MineOrderCallback publishes the
     * reply.
     */
    public void saveUploadPhotoUrl(String tag, String photoUrl) {
        HttpManage.getInstance().getBaseEntity(
                HttpManage.getInstance().getApiService().saveUploadPhotoUrl(RequestParams.saveUploadPhotoUrl(tag, photoUrl)),
                new MineOrderCallback(PhotoUploadRequest.this));
    }
}
