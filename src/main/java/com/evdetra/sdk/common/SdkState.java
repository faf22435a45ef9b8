package com.evdetra.sdk.common;

/**
 * SDK start state
 */
public enum SdkState {
    NotStart, StartIng, StartSuccess, Fail
}
