/*
 * Handles the reply to a price request for one chosen coupon, which is held in entity. A valid
 * reply returns the price string, the coupon's id and its batch name to the caller under result
 * code 2, then finishes CouponActivity. A failed request shows a toast. A reply that fails the
 * checks does nothing.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.bean.Coupon;
import com.prisadex.ClassClockRoom.bean.CouponPrice;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.LogUtils;

class CouponPriceCallback extends RequestCallBack<String> {

    final CouponActivity activity;
    final Coupon.CouponDataEntity entity;

    CouponPriceCallback(CouponActivity activity, Coupon.CouponDataEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ContextUtils.showToast("请求数据失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.debug("coupon", "uuuuuuuuuuuuuuuuuu" + responseInfo.result);
        CouponPrice bean = JsonUtil.fromJson3(responseInfo.result, CouponPrice.class);
        // The reply counts only when parsing gave a bean, the code is 1 and the message is exactly
        // ok. Any other reply leaves the activity open and shows no message.
        if (bean != null && bean.getCode() == 1 && bean.getMsg().equals("ok")) {
            String couponPrice = bean.getData();
            Intent intent = new Intent();
            intent.putExtra("couponPrice", couponPrice);
            intent.putExtra("coupon_id", entity.getId());
            intent.putExtra("batch_name", entity.getBatch_name());
            activity.setResult(2, intent);
            activity.finish();
        }
    }
}
