package com.evdetra.sdk.service;

/**
 * 充值、提现、改密结果回调 (编码见 EvdeTraResultCode)
 */
public interface IEvdeTraResult {
    void callResult(int code, String msg, String data);
}
