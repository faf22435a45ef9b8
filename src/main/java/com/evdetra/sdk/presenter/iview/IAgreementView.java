package com.evdetra.sdk.presenter.iview;

/**
 * Agreement page
 */
public interface IAgreementView {
}
