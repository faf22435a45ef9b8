package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

/**
 * The SDK's entry activity
 */
public interface IEvdeTraPresenter extends IBasePresenter {
}
