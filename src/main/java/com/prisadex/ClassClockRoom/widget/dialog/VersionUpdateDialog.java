/*
 * Shows an uncancelable, screen-wide dialog announcing a new version. Its title names the version
 * and its body is a bullet list built from the version's comma-separated description. The
 * VersionBean's update value decides which buttons respond: 1 wires only the update button, 2
 * wires both. Tapping update first checks storage permissions. When they are denied it requests
 * them and keeps the dialog open; otherwise it dismisses and hands the trimmed download URL to the
 * UrlSelectListener.
 */
package com.prisadex.ClassClockRoom.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.BaseApplication;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.VersionBean;
import com.prisadex.ClassClockRoom.util.CommonUtils;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.PermissionUtils;

public class VersionUpdateDialog implements View.OnClickListener {

    private Activity activity;
    private VersionBean version;
    private AlertDialog dialog;
    private UrlSelectListener listener;

    public VersionUpdateDialog(Activity activity, VersionBean version, UrlSelectListener listener) {
        this.activity = activity;
        this.version = version;
        this.listener = listener;
    }

    public void showDialog() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.communication_dialog, null);
        dialog = new AlertDialog.Builder(activity, R.style.MyChooseCityNewDialog).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Neither the back key nor outside touches can close the dialog, so the wired buttons are
        // the only way out.
        dialog.setCancelable(false);
        // AlertDialog installs its own layout on first show, so the custom view is set after show
        // or it would be replaced.
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = CommonUtils.getScreenWidth();
        dialog.setContentView(contentView, lp);

        TextView titleTv = (TextView) contentView.findViewById(R.id.communication_tv3);
        TextView contentTv = (TextView) contentView.findViewById(R.id.communication_tv2);
        TextView negativeButton = (TextView) contentView.findViewById(R.id.communication_tv4);
        TextView positiveButton = (TextView) contentView.findViewById(R.id.communication_tv5);

        // For any value other than 1 or 2, neither button gets a listener.
        int update = version.getUpdate();
        if (update == 1) {
            // Only the update button reacts; the negative button stays inactive
            positiveButton.setOnClickListener(VersionUpdateDialog.this);
            negativeButton.setTextColor(ContextUtils.getColor(R.color.bg_gray));
        } else if (update == 2) {
            negativeButton.setOnClickListener(VersionUpdateDialog.this);
            positiveButton.setOnClickListener(VersionUpdateDialog.this);
            negativeButton.setTextColor(ContextUtils.getColor(R.color.black2));
        }

        String desc = version.getData().getDesc();
        String newVersion = version.getData().getVersion();

        // Each comma-separated item becomes one bullet line, and every line except the last ends
        // with a semicolon. For "fix a,add b" the text is "·fix a;\r\n·add b\r\n".
        StringBuilder sb = new StringBuilder();
        String[] split = desc.split(",");
        for (int i = 0; i < split.length; i++) {
            if (i == split.length - 1) {
                sb.append("·").append(split[i]).append("\r\n");
            } else {
                sb.append("·").append(split[i]).append(";").append("\r\n");
            }
        }

        // A fixed Chinese prefix followed by the new version string.
        titleTv.setText("检测到新版本,更新至" + newVersion);
        contentTv.setText(sb.toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.communication_tv4:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case R.id.communication_tv5:

                if (PermissionUtils
                        .checkPermissionsDenied(PermissionUtils.STORAGE_PERMISSIONS)) {
                    // The dialog stays open while permission is requested, so the user taps update
                    // again once it is granted.
                    PermissionUtils.requestPermissions(BaseApplication.getCurrentActivity(),
                            PermissionUtils.STORAGE_PERMISSIONS);
                } else {
                    // The dialog is dismissed before the listener runs, so it is already closed
                    // when the download URL is handled.
                    dialog.dismiss();
                    listener.onUrlSelected(version.getData().getUrl().trim());
                }
                break;

            default:
                break;
        }
    }
}
