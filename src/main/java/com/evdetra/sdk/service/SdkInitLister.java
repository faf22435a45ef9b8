/*
 * Callbacks for SDK start-up: its beginning, its success, and its failure.
 */
package com.evdetra.sdk.service;

/**
 * SDK start callback
 */
public interface SdkInitLister {
    void initStart();

    void initSucess();

    void initFail();
}
