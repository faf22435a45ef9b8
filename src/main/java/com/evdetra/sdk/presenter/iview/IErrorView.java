package com.evdetra.sdk.presenter.iview;

/**
 * Failure result page
 */
public interface IErrorView {
}
