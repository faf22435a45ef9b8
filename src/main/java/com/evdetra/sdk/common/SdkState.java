package com.evdetra.sdk.common;

/**
 * SDK 启动状态
 */
public enum SdkState {
    NotStart, StartIng, StartSuccess, Fail
}
