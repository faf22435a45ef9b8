package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.ResultAccount;

/**
 * 首页
 */
public interface IndexPresenter extends IBasePresenter {
    void getAccountInfo();

    void onRefresh(ResultAccount resultAccount);
}
