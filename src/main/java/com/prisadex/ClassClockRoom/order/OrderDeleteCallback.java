/*
 * Takes the response of an order_delete request and passes its body text to the owning fragment's
 * handleDeleteResult; a network failure only shows a toast and leaves the list as it is.
 */
package com.prisadex.ClassClockRoom.order;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

/**
 * 删除订单请求的回调
 */
class OrderDeleteCallback extends RequestCallBack<String> {

    final MineOrderFragment owner;

    OrderDeleteCallback(MineOrderFragment mineOrderFragment) {
        owner = mineOrderFragment;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        ContextUtils.showToast("请求网络失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        owner.handleDeleteResult(responseInfo.result);
    }

}
