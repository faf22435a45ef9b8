package com.company.PlaySDK;

/**
 * Registered with PLAYSetFileTimeDoneCallBack, which takes a port.
 */
public interface IPlaySDKCallBack$fFileTimeDoneCBFun {
    void invoke(int nPort, int lScaleTime, int lScalePos, long nUser);
}
