/*
 * Handles the confirm button of the mien edit dialog. It closes the dialog, returns the edited
 * item's position under RESULT_SAVE, and finishes CourseMienEditActivity.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 风采编辑侦听器 确定
 */
class MienEditOkListener implements DialogInterface.OnClickListener {

    final CourseMienEditActivity activity;

    MienEditOkListener(CourseMienEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before finish so it is not left attached to a closing window.
        dialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("pos", activity.position);
        activity.setResult(CourseMienEditActivity.RESULT_SAVE, intent);
        activity.finish();
    }

}
