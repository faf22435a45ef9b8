/*
 * Callback for one blacklist-removal request that remembers which list row it was made for,
 * handing the server's raw reply together with that row index to onRemoveResult; failure shows
 * only a network-failure toast.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class BlacklistRemoveCallback extends RequestCallBack<String> {

    final OrganizationBlacklistManagementActivity activity;
    /**
     * Row index fixed when the request is made, not re-read when the reply arrives.
     */
    final int position;

    BlacklistRemoveCallback(OrganizationBlacklistManagementActivity activity, int i) {
        this.activity = activity;
        this.position = i;
    }

	@Override
	public void onSuccess(ResponseInfo<String> info) {
        this.activity.onRemoveResult(info.result, this.position);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ContextUtils.showToast("请求网络失败");
	}
}
