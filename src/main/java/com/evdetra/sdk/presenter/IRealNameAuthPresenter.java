/*
 * Presenter contract for the real-name step, which takes a name and ID number with withdrawal
 * context and receives network results through onRefresh.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

public interface IRealNameAuthPresenter extends IBasePresenter {
    void onNext(String certName, String certNumber, int withDraw, String withDrawCardId);

    void onRefresh(ClassEvent<BaseModel> classEvent);
}
