/*
 * Handles the cancel button of the mien edit dialog. It only cancels the dialog and leaves
 * CourseMienEditActivity open and unchanged.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

/**
 * 编辑风采 取消
 */
class MienEditCancelListener implements DialogInterface.OnClickListener {

    final CourseMienEditActivity activity;

    MienEditCancelListener(CourseMienEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
