package com.evdetra.sdk.presenter.iview;

/**
 * Identity check for a forgotten pay password
 */
public interface IForgetVerifyView {
}
