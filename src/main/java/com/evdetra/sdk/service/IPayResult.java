package com.evdetra.sdk.service;

/**
 * Pay result callback: 1000 success, 1001 failure, 1003 cancelled
 */
public interface IPayResult {
    void payResult(int code, String msg, String detail);
}
