package com.evdetra.sdk.service;

/**
 * Result callback of recharge, withdrawal and password change (codes in EvdeTraResultCode)
 */
public interface IEvdeTraResult {
    void callResult(int code, String msg, String data);
}
