package com.evdetra.sdk.presenter.iview;

/**
 * Open an account
 */
public interface IOpenAccountView {
}
