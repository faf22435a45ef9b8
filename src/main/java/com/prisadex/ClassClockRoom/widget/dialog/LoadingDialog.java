/*
 * Keeps one loading dialog tied to the activity BaseApplication reports as current. getInstance
 * replaces the instance whenever that activity changes; create and getDialog make the same call,
 * and close is the same as dismiss.
 */
package com.prisadex.ClassClockRoom.widget.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

import com.prisadex.ClassClockRoom.BaseApplication;
import com.prisadex.ClassClockRoom.R;

/**
 * The "loading" dialog of the current screen. One instance is kept and made again when the
 * current screen changes.
 */
public class LoadingDialog {

    private static LoadingDialog instance;
    private final Activity activity;
    private ProgressDialog dialog;

    private LoadingDialog(Activity activity) {
        this.activity = activity;
    }

    public static synchronized LoadingDialog getInstance() {
        Activity current = BaseApplication.getCurrentActivity();
        if (instance == null || instance.activity != current) {
            // The old dialog is hidden before the instance is dropped, but only while its activity
            // is not destroyed.
            if (instance != null && instance.activity != null && !instance.activity.isDestroyed()) {
                instance.dismiss();
            }
            instance = new LoadingDialog(current);
        }
        return instance;
    }

    public static LoadingDialog create() {
        return getInstance();
    }

    public static LoadingDialog getDialog() {
        return getInstance();
    }

    public void show() {
        // No dialog is shown for a missing or finishing activity; the ProgressDialog is built on
        // the first show and reused after that.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage(activity.getString(R.string.loading));
        }
        // A second show while the dialog is already up does nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void close() {
        dismiss();
    }
}
