package com.evdetra.sdk.base;

/**
 * 所有 Presenter 的标记接口
 */
public interface IBasePresenter {
}
