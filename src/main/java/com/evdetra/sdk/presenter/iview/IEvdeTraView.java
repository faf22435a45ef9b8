package com.evdetra.sdk.presenter.iview;

/**
 * SDK 入口 Activity
 */
public interface IEvdeTraView {
}
