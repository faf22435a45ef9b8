package com.company.PlaySDK;

/**
 * Registered with PLAYSetDemuxCallBack. It gets the video and audio buffers with their sizes.
 */
public interface IPlaySDKCallBack$fDemuxCBFun {
    void invoke(int nPort, byte[] videoData, int videoSize, byte[] audioData, int audioSize, IPlaySDKCallBack$DEMUX_INFO pDemuxInfo, long nUser);
}
