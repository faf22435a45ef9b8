package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * 银行卡支付的支付密码校验
 */
public interface IVerifyPayPresenter extends IBasePresenter {
    void sendRechargeCode(String service, int orderId, String payAmount, int cardId, String payPassword);

    void checkRechargeCode(String verifyCode, String payMode);

    void onRefresh(ClassEvent<BaseModel> classEvent);
}
