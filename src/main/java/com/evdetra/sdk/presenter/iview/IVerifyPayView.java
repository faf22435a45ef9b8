package com.evdetra.sdk.presenter.iview;

/**
 * Pay password for paying by card
 */
public interface IVerifyPayView {
    int getCurrentPageType();

    void finshFragment();

    void cleanPassWord();
}
