package com.evdetra.sdk.presenter.iview;

/**
 * 失败结果页
 */
public interface IErrorView {
}
