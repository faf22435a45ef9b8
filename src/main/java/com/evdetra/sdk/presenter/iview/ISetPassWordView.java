package com.evdetra.sdk.presenter.iview;

/**
 * Set the pay password
 */
public interface ISetPassWordView {
}
