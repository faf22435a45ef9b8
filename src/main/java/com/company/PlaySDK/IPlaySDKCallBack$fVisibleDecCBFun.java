package com.company.PlaySDK;

/**
 * Registered with PLAYSetDecCallBackEx or PLAYSetVisibleDecCallBack.
 */
public interface IPlaySDKCallBack$fVisibleDecCBFun {
    void invoke(int nPort, byte[] videoData, int videoSize, IPlaySDKCallBack$FRAME_INFO pFrameInfo, long nUser);
}
