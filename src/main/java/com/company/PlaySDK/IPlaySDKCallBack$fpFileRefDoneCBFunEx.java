package com.company.PlaySDK;

/**
 * Registered with PLAYSetFileRefCallBackEx, which takes a port.
 */
public interface IPlaySDKCallBack$fpFileRefDoneCBFunEx {
    void invoke(int nPort, int dwStatus, long nUser);
}
