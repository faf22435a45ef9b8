package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

/**
 * 协议页
 */
public interface IAgreementPresenter extends IBasePresenter {
}
