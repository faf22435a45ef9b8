/*
 * Declares the account-opening presenter: submits the real name, the ID number, and the pay
 * password with its confirmation, plus an event refresh hook.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * Open an account
 */
public interface IOpenAccountPresenter extends IBasePresenter {
    void OpenAccountInfo(String realName, String idNumber, String payPassword, String confirmPayPassword);

    void onRefresh(ClassEvent<BaseModel> classEvent);
}
