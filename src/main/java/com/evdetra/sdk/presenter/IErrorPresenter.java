package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

/**
 * 失败结果页
 */
public interface IErrorPresenter extends IBasePresenter {
}
