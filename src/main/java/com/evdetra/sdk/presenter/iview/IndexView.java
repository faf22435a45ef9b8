/*
 * View side of the home page, which only shows a balance string.
 */
package com.evdetra.sdk.presenter.iview;

/**
 * Home page
 */
public interface IndexView {
    void setBalanceValue(String value);
}
