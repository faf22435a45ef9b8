package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

/**
 * SDK 入口 Activity
 */
public interface IEvdeTraPresenter extends IBasePresenter {
}
