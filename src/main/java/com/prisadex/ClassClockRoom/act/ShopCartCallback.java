/*
 * Receives the shop cart data request. A success passes the raw body to
 * ShopCartActivity.handleCartData, and a failure only shows a toast.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class ShopCartCallback extends RequestCallBack<String> {

    final ShopCartActivity activity;

    ShopCartCallback(ShopCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ContextUtils.showToast("请求数据失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.handleCartData(responseInfo.result);
    }
}
