package com.evdetra.sdk.presenter.iview;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.model.orderpay.ResultQuickPay;

/**
 * 短信验证码 (快捷支付确认与绑卡验证)
 */
public interface IVerifyPayCodeView {
    void showFailDialog(BaseModel baseModel);

    void showSuccessDialog();

    int getCurrentPageType();

    void verifyPayCodeTip(String tip);

    void setResultQuickPay(ResultQuickPay result);

    void setBindCardId(int bindCardId);

    void setTimePiece();
}
