/*
 * Presenter contract for the verification screen: request an SMS code for a phone number, check
 * the entered code, and react to refresh events.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

public interface IVerifyStatusPresenter extends IBasePresenter{
    void setPayPassword(String phoneNumber);
    void verifyPayPwd4SMS(String verifyCode, int page_Source, String btn_action);
    void onRefresh(ClassEvent<BaseModel> event);
}
