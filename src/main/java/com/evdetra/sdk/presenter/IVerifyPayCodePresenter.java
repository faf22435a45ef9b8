/*
 * Presenter contract for SMS code steps: sending and checking recharge codes, sending and checking
 * bind codes, and receiving network results through onRefresh.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

public interface IVerifyPayCodePresenter extends IBasePresenter {
    void sendRechargeCode(String brandId, int bankId, String categoryCode, int cardId, String mobile);

    void checkRechargeCode(String code, String cardId);     // 充值

    void checkBindCode(String verifyCode, String payUrl);   // 绑定

    void onRefresh(ClassEvent<BaseModel> classEvent);

    /**
     * Two overloads: this one takes only the card number and holder details, and the next one also
     * carries brand, mobile, bank, category and tool codes.
     */
    void sendBindCode(String cardNum, String certName, String certNumber);

    void sendBindCode(String cardNum, String certName, String brandId, String certNumber, String mobile, String bankCode, String categoryCode, String toolCode);
}
