package com.evdetra.sdk.presenter.iview;

/**
 * 协议页
 */
public interface IAgreementView {
}
