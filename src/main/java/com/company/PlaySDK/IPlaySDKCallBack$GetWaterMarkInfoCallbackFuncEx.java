package com.company.PlaySDK;

/**
 * Registered with PLAYSetWaterMarkCallBackEx, which takes the same long nUser type.
 */
public interface IPlaySDKCallBack$GetWaterMarkInfoCallbackFuncEx {
    void invoke(int nPort, byte[] pBufferInfo, int nBufferLen, int lnBufferType, int lPosX, int lPosY, int nReserved, long nUser);
}
