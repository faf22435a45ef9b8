package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

/**
 * Agreement page
 */
public interface IAgreementPresenter extends IBasePresenter {
}
