package com.evdetra.sdk.presenter.iview;

import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.ResultOrder;

/**
 * 余额支付与提现的支付密码
 */
public interface IVerifyPayPassWordView {
    ResultOrder getOrder();

    Card getCard();

    void cleanPassWord();
}
