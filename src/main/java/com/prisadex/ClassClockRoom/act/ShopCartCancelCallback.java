/*
 * Handles the reply to a cancel request made from ShopCartActivity. A network failure shows a
 * toast, and a confirmed cancel redraws the cart adapter. It does not remove anything from
 * orderList itself.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.bean.OrderCancel;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;

class ShopCartCancelCallback extends RequestCallBack<String> {

    final ShopCartActivity activity;

    ShopCartCancelCallback(ShopCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ContextUtils.showToast("请求数据失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        OrderCancel oc = JsonUtil.fromJson3(
                responseInfo.result, OrderCancel.class);
        // The list is refreshed only for code 1 with the exact message "取消成功". A null parse result
        // or any other message shows nothing.
        if (oc != null && oc.getCode() == 1) {
            if (oc.getMsg().equals("取消成功")) {
                ContextUtils.showToast("订单已删除");
                // Only the adapter is redrawn; orderList and the totals are not recounted here.
                activity.cartAdapter.notifyDataSetChanged();
            }
        }
    }
}
