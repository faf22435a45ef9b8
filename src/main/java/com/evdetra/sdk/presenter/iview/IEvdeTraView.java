package com.evdetra.sdk.presenter.iview;

/**
 * The SDK's entry activity
 */
public interface IEvdeTraView {
}
