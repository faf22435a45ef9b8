package com.evdetra.sdk.presenter.iview;

/**
 * 开户
 */
public interface IOpenAccountView {
}
