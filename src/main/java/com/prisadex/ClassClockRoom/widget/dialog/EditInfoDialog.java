package com.prisadex.ClassClockRoom.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.listener.StringSelectionListener;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

/**
 * Edits one of the user's settings in a dialog: the reminder sound (showDialog), or the title and
 * description a teacher shows (showEditDialog), which the server must accept before they are kept.
 */
public class EditInfoDialog {

    /** Told of the saved title and description. */
    public interface InfoCallback {
        void onInfoUpdated(String info);
    }

    final Activity activity;
    Dialog dialog;
    InfoCallback callback;
    /** The preference keys of the info shown after a save: title, description, none. */
    final String keyOne;
    final String keyTwo;
    final String keyThree = null;
    private StringSelectionListener selectedListener;

    public EditInfoDialog(Activity activity) {
        this.activity = activity;
        keyOne = activity.getString(R.string.role_title);
        keyTwo = activity.getString(R.string.role_description);
    }

    public EditInfoDialog setOnSelectedListener(StringSelectionListener listener) {
        this.selectedListener = listener;
        return this;
    }

    /** The reminder sounds to choose from: the choice is stored, then reported. */
    public void showDialog() {
        final String[] sounds = ContextUtils.getStringArray(R.array.remind_sounds);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.remind_sound)
                .setItems(sounds, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        PrefsUtil.putString(activity, activity.getString(R.string.remember_sound), sounds[which]);
                        if (selectedListener != null) {
                            selectedListener.onSelected(sounds[which]);
                        }
                    }
                })
                .create();
        dialog.show();
    }

    /** Edits the title and description of the user uid; the dialog stays open until they are saved. */
    public void showEditDialog(final String uid, InfoCallback callback) {
        this.callback = callback;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_edit_info, null);
        final EditText titleEdit = (EditText) view.findViewById(R.id.et_edit_info_title);
        final EditText descriptionEdit = (EditText) view.findViewById(R.id.et_edit_info_description);
        titleEdit.setText(PrefsUtil.getString(activity, keyOne, ""));
        descriptionEdit.setText(PrefsUtil.getString(activity, keyTwo, ""));
        AlertDialog alert = new AlertDialog.Builder(activity)
                .setTitle(R.string.edit_info_title)
                .setView(view)
                .setPositiveButton(R.string.save, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog = alert;
        alert.show();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(uid, descriptionEdit.getText().toString(), titleEdit.getText().toString());
            }
        });
    }

    private void save(String uid, String description, String title) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "modifyRoleInfo");
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("title", title);
        params.addBodyParameter("description", description);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.USER_INFO_URL, params,
                new SaveInfoCallback(this, description, title));
    }
}
