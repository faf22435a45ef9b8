package com.evdetra.sdk.service;

/**
 * 支付结果回调: 1000 成功, 1001 失败, 1003 取消
 */
public interface IPayResult {
    void payResult(int code, String msg, String detail);
}
