/*
 * View side of the SMS code page: success and failure dialogs, a tip line, a countdown start, and
 * setters for the quick-pay result and the bound card id; it also reports its page type.
 */
package com.evdetra.sdk.presenter.iview;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.model.orderpay.ResultQuickPay;

/**
 * SMS code (quick-pay confirmation and card binding check)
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
