package com.evdetra.sdk.presenter.iview;

/**
 * Change the pay password
 */
public interface IModifiedPasswordView {
}
