package com.evdetra.sdk.presenter.iview;

/**
 * Phone check before setting the pay password
 */
public interface IVerifyStatusView {
    void setTimeCount();
}
