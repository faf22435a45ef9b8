/*
 * Presenter contract for the second password entry, with separate paths for the remembered branch,
 * the forgotten branch and creating a new payment password, each taking both entries.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

public interface ISetPassWordAginPresenter extends IBasePresenter {
    void setPassWordByRemember(String passWord, String aginPassword);
    void setPassWordByForget(String passWord, String aginPassword);
    /** 设置支付密码 */
    void createPayPassword(String passWord, String aginPassword, int withDraw, String withDrawCardId);

    void onRefresh(ClassEvent<BaseModel> classEvent);
}
