/*
 * Handles the reply to a balance payment and dismisses the loading dialog in every branch. Codes
 * "1" and "2" store the outcome in the activity's resultType and open the result page with the
 * activity's order details. Other codes show the server's message and clear the password so it can
 * be typed again.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.bean.base.BaseEntity;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

/**
 * Reply of paying an order from the balance: code "1" paid (result 1), "2" not paid (result 2);
 * any other code (e.g. a wrong pay password) is shown and the password is typed again.
 */
class PayCallback extends RequestCallBack<String> {

    private final PayPasswordActivity activity;

    PayCallback(PayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        LoadingDialog.getInstance().dismiss();
        ContextUtils.showToast("请求网络失败");
        // A network failure clears the typed password so the six digits can be entered again.
        activity.passwordView.clearPassword();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LoadingDialog.getInstance().dismiss();
        BaseEntity result = JsonUtil.fromJson(responseInfo.result, BaseEntity.class);
        // A reply that cannot be parsed opens no page and leaves the password as it was typed.
        if (result == null) {
            return;
        }
        if ("1".equals(result.getCode())) {
            activity.resultType = 1;
        } else if ("2".equals(result.getCode())) {
            activity.resultType = 2;
            ContextUtils.showToast(result.getMsg());
        } else {
            ContextUtils.showToast(result.getMsg());
            activity.passwordView.clearPassword();
            return;
        }
        // This line is reached only for codes "1" and "2", and resultType has just been set for
        // either one.
        activity.startPayResult(activity.resultType, activity.entrance, activity.roomCount,
                activity.typeDesc, activity.orderId);
    }
}
