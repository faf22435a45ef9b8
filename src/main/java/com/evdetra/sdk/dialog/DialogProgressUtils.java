/*
 * Shares one progress-dialog helper per Context. getInstance hands back the cached helper, or
 * builds a new one when none exists or a different Context is passed. showDialog creates a
 * titleless ProgressDialog on the first call and shows it only when it is not already visible.
 * dismiss hides it only when it exists and is showing.
 */
package com.evdetra.sdk.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

/**
 * @Description 进度窗
 */
public class DialogProgressUtils {

    private static DialogProgressUtils instance;
    private ProgressDialog dialog;
    private static Context mContext;

    public DialogProgressUtils(Context context) {
        mContext = context;
    }

    public static synchronized DialogProgressUtils getInstance(Context context) {
        // The Context check is by reference, so passing another Activity yields a fresh helper
        // whose dialog field starts null.
        if (instance == null || mContext != context) {
            instance = new DialogProgressUtils(context);
        }
        return instance;
    }

    public void showDialog() {
        // The dialog is built on the first show, so it is tied to whatever mContext holds at that
        // moment.
        if (dialog == null) {
            dialog = new ProgressDialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
