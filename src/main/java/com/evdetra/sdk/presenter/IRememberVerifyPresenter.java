/*
 * Declares the old-password check's presenter: it submits the old pay password and has an event
 * refresh hook.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * Check the old pay password
 */
public interface IRememberVerifyPresenter extends IBasePresenter {
    void next(String oldPassWord);

    void onRefresh(ClassEvent<BaseModel> classEvent);
}
