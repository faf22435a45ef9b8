/*
 * Handles the response of a list request made for a ListPageItem: success hands the body text to
 * the static ListPageItem.handleResult, while failure shows a toast, calls stop on the item's
 * loader and hides its content view.
 */
package com.prisadex.ClassClockRoom.order;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class OrderListLoadCallback extends RequestCallBack<String> {
    final ListPageItem listPageItem;

    OrderListLoadCallback(final ListPageItem listPageItem) {
        this.listPageItem = listPageItem;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        ContextUtils.showToast("请求网络失败");
        listPageItem.loader.stop();
        listPageItem.contentView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ListPageItem.handleResult(listPageItem, responseInfo.result);
    }
}
