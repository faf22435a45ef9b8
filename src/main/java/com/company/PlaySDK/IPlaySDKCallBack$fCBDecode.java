package com.company.PlaySDK;

/**
 * Registered with PLAYSetDecodeCallBack or PLAYSetVisibleDecodeCallBack.
 */
public interface IPlaySDKCallBack$fCBDecode {
    void invoke(int nPort, IPlaySDKCallBack$FRAME_DECODE_INFO PFrameDecodeInfo, IPlaySDKCallBack$FRAME_INFO_EX PFrameInfoEx, long nUser);
}
