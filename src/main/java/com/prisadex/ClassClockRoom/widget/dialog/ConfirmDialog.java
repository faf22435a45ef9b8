/*
 * Shows a centered, screen-wide confirm dialog with a message and two buttons, and reports which
 * button was tapped to a ToggleListener. Callers get the object from getInstance, chain setMessage
 * and setListener, then call show. getInstance reuses the cached instance only while it belongs to
 * the current activity. show inflates the layout, binds the views, text and click handlers, and
 * only then creates and displays the AlertDialog, so the message must be set before show to
 * appear. onClick reports false for the positive button and true for the negative one, and
 * dismisses the dialog in both cases.
 */
package com.prisadex.ClassClockRoom.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import com.prisadex.ClassClockRoom.BaseApplication;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.listener.ToggleListener;
import com.prisadex.ClassClockRoom.util.CommonUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;

public class ConfirmDialog implements View.OnClickListener {

    /**
     * Held weakly so the cached dialog, and the activity it points to, can be garbage collected.
     * getInstance and currentOrThis treat a cleared reference the same as no instance.
     */
    private static WeakReference<ConfirmDialog> instance;
    private Activity activity;
    private AlertDialog dialog;
    private String message;
    private TextView messageView;
    private TextView confirmButton;
    private TextView cancelButton;
    private ToggleListener listener;

    private ConfirmDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds a new instance when none is cached, when the cached one was collected, or when its
     * activity is not BaseApplication's current activity. The class lock stops two threads from
     * replacing the instance at the same time.
     */
    public static ConfirmDialog getInstance() {
        synchronized (ConfirmDialog.class) {
            ConfirmDialog current = instance == null ? null : instance.get();
            if (current == null
                    || current.activity == null
                    || current.activity != BaseApplication.getCurrentActivity()) {
                current = new ConfirmDialog(BaseApplication.getCurrentActivity());
                instance = new WeakReference<ConfirmDialog>(current);
            }
            return current;
        }
    }

    public void show() {

        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm,
                null);

        //Bind views & listeners to user interface view.
        bindViews(contentView);
        bindMessage();
        bindListeners();

        // The dialog is created only after the views are bound, so this field is non-null only
        // once content exists. onClick checks it before dismissing.
        dialog = new AlertDialog.Builder(activity, R.style.MyDialog).create();

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new BitmapDrawable());
        // Outside touches do not close the dialog, but it stays cancelable by the back key because
        // setCancelable is never called.
        dialog.setCanceledOnTouchOutside(false);

        // AlertDialog installs its own layout when it is first shown. The custom view is therefore
        // set after show, together with params widened to the screen width; setting it earlier
        // would be replaced.
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = CommonUtils.getScreenWidth();
        lp.gravity = Gravity.CENTER;
        dialog.setContentView(contentView, lp);
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void bindMessage() {
        messageView.setText(StringUtil.emptyIfBlank(message));
    }

    public ConfirmDialog setMessage(String message) {
        this.message = message;
        // Returns the cached instance, or this when the reference is empty or cleared, so chained
        // calls continue on the cached object.
        return currentOrThis();
    }

    private void bindViews(View contentView) {
        messageView = (TextView) contentView.findViewById(R.id.dialog_confirm_tv_message);
        confirmButton = (TextView) contentView.findViewById(R.id.dialog_confirm_btn_positive);
        cancelButton = (TextView) contentView.findViewById(R.id.dialog_confirm_btn_negative);

        messageView.setText(StringUtil.emptyIfBlank(message));
    }

    @Override
    public void onClick(View v) {

        // The listener is called without a null check, so setListener must run before either
        // button can be tapped.
        switch (v.getId()) {
            case R.id.dialog_confirm_btn_positive:
                listener.onToggled(false);
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case R.id.dialog_confirm_btn_negative:
                listener.onToggled(true);
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    public ConfirmDialog setListener(ToggleListener listener) {
        this.listener = listener;
        return currentOrThis();
    }

    private ConfirmDialog currentOrThis() {
        ConfirmDialog current = instance == null ? null : instance.get();
        return current != null ? current : this;
    }
}
