package com.evdetra.sdk.base;

/**
 * Base of the presenter implementations
 */
public class BasePresenterImpl implements IBasePresenter {
}
