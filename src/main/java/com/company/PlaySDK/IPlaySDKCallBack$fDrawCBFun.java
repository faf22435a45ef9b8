package com.company.PlaySDK;

/**
 * Registered with PLAYRigisterDrawFun, which takes a port and region number.
 */
public interface IPlaySDKCallBack$fDrawCBFun {
    void invoke(int nPort, int num, long hvdc, long nUser);
}
