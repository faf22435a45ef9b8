package com.evdetra.sdk.base;

/**
 * Presenter 实现的基类
 */
public class BasePresenterImpl implements IBasePresenter {
}
