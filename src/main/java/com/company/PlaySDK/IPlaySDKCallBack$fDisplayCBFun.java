package com.company.PlaySDK;

/**
 * Registered with PLAYSetDisplayCallBack, which takes a port.
 */
public interface IPlaySDKCallBack$fDisplayCBFun {
    void invoke(int nPort, byte[] data, int size, int width, int height, int pts, int fetm, long nUser);
}
