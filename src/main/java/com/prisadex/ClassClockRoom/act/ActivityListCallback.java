/*
 * Handles the reply for one page of PersonMineActivitlyActivity's activity list. Either way it
 * closes the shared loading dialog first. A success hands the body to the activity; a failure
 * rolls the page back, ends the pull and shows a toast.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

/**
 * The reply of a page of the user's activities.
 */
class ActivityListCallback extends RequestCallBack<String> {

    final PersonMineActivitlyActivity activity;

    ActivityListCallback(PersonMineActivitlyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LoadingDialog.getInstance().dismiss();
        activity.handleActivitiesResponse(responseInfo.result);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingDialog.getInstance().dismiss();
        // A failed later page is asked for again on the next pull-up.
        if (activity.page > 1) {
            activity.page--;
        }
        activity.listView.onRefreshComplete();
        ContextUtils.showToast(R.string.network_error);
    }
}
