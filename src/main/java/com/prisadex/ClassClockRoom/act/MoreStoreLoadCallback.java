/*
 * Completes a paged list load for MoreStoreActivity, whose page field is set by
 * MoreStoreRefreshListener before loadData runs. Both outcomes end the pull-to-refresh animation;
 * a failure also rolls the page counter back, and a success passes the body to handleResponse.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class MoreStoreLoadCallback extends RequestCallBack<String> {

    final MoreStoreActivity activity;

    MoreStoreLoadCallback(MoreStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException httpException, String s) {
        ContextUtils.showToast("\u8BF7\u6C42\u7F51\u7EDC\u5931\u8D25");
        // A failed later page is asked for again on the next pull-up.
        if (activity.page > 1) {
            // Example: a pull-up moved page from 2 to 3 and failed, so page returns to 2 and the
            // next pull-up asks for 3 again; page 1 is never lowered to 0.
            activity.page--;
        }
        activity.refreshListView.onRefreshComplete();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The spinner is stopped before handleResponse runs, so it ends even if that method
        // throws.
        activity.refreshListView.onRefreshComplete();
        activity.handleResponse(responseInfo.result);
    }
}
