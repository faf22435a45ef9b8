package com.company.PlaySDK;

/**
 * Registered with PLAYSetFileEndCallBack, which takes a port.
 */
public interface IPlaySDKCallBack$fpFileEndCBFun {
    void invoke(int nPort, long nUser);
}
