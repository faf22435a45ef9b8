package com.evdetra.sdk.service;

/**
 * SDK 初始化回调
 */
public interface SdkInitLister {
    void initStart();

    void initSucess();

    void initFail();
}
