/*
 * Handles the server reply to a course action sent from the course detail screen, with the action
 * name fixed when the callback is made. The reply's JSON code decides the outcome: 1 applies the
 * action's effect, and any other value goes to showErrorMessage.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class PersonMineCourseDetailResultCallback extends RequestCallBack<String> {
    final PersonMineCourseDetialActivity activity;
    final String action;

    PersonMineCourseDetailResultCallback(PersonMineCourseDetialActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onFailure(HttpException error, String message) {
        ContextUtils.showToast("请求网络失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        JSONTokener jsonParser = new JSONTokener(response.result);
        try {
            // A reply that isn't JSON or lacks an integer code throws JSONException, which is only
            // printed, so the user sees nothing.
            int code = new JSONObject(jsonParser).getInt("code");
            if (code == 1) {
                switch (this.action) {
                    // A successful delete closes the screen through finishWithResult(1).
                    case "delete_course":
                        this.activity.finishWithResult(1);
                        return;
                    case "cancel_course":
                        // A successful cancel marks the course changed, sets status 3 and restyles
                        // the header as invalid, hiding the action and footer areas.
                        this.activity.courseChanged = true;
                        this.activity.courseStatus = "3";
                        this.activity.statusText.setText(this.activity.getString(R.string.course_invalid));
                        this.activity.headerLayout.setBackgroundColor(ContextUtils.getColor(R.color.invalid_course));
                        this.activity.actionLayout.setVisibility(View.GONE);
                        this.activity.footerLayout.setVisibility(View.GONE);
                        return;
                    // Any other action name succeeds silently.
                    default:
                        return;
                }
            }
            this.activity.showErrorMessage(code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
