package com.prisadex.ClassClockRoom.account.photo;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.prisadex.ClassClockRoom.account.callback.FileDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user pick a photo and hands it to the listener as a file in the app's cache. The
 * activity that started the pick passes its results to onActivityResult.
 */
public class PhotoUploader {

    public static final int REQUEST_PICK = 3001;

    /** The pick under way: only one can be, as the picker covers the screen. */
    private static PhotoUploader pending;

    private final Activity activity;
    private final FileDownloadListener listener;

    public PhotoUploader(Activity activity, FileDownloadListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void start() {
        pending = this;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    /**
     * The picker's result: the picked photo goes to the listener of the pick. Returns whether the
     * result was a pick's.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK || pending == null) {
            return false;
        }
        PhotoUploader uploader = pending;
        pending = null;
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            File file = new File(uploader.activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = uploader.activity.getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException | NullPointerException e) {
                file.delete();
                Log.w("PhotoUploader", "Could not copy the picked photo", e);
                return true;
            }
            uploader.listener.onFileReady(file);
        }
        return true;
    }
}
