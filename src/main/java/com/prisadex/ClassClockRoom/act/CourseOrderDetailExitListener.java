/*
 * Dialog button handler that closes the dialog and then finishes CourseOrderDetailActivity with
 * RESULT_OK. The page that opened it receives that result.
 */
package com.prisadex.ClassClockRoom.act;

import android.app.Activity;
import android.content.DialogInterface;

class CourseOrderDetailExitListener implements DialogInterface.OnClickListener {
    
    private final CourseOrderDetailActivity activity;
    
    CourseOrderDetailExitListener(CourseOrderDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override public void onClick(DialogInterface dialog, int which) {
        //关闭对话框，并退出页面
        dialog.dismiss();
        // Set before finish so the result travels with the closing page.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
    
}
