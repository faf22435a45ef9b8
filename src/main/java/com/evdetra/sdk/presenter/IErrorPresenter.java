package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

/**
 * Failure result page
 */
public interface IErrorPresenter extends IBasePresenter {
}
