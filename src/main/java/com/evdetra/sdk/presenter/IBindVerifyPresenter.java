/*
 * Declares the second card-binding step's presenter: sending and checking the bind code, a bank
 * lookup by name, jumps to bank choice and the agreement, and an event refresh hook.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * Card binding, step 2
 */
public interface IBindVerifyPresenter extends IBasePresenter {
    void sendBindCode(int bankId, String certName, String certNumber);

    void checkBindCode(String verifyCode);

    void onRefresh(ClassEvent<BaseModel> classEvent);

    void skipCardTypeFragment(int bankId, int pageSource);

    /**
     * Overload of sendBindCode that takes the full card and holder details instead of a bank id.
     */
    void sendBindCode(String cardNum, String certName, String brandId, String certNumber, String mobile, String bankCode, String categoryCode, String toolCode);

    void queryBanks(String bankName, int pageSource);

    void skipAgreement();
}
