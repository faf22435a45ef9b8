package com.evdetra.sdk.presenter.iview;

/**
 * Check the old pay password
 */
public interface IRememberVerifyView {
    void cleanPassWord();
}
