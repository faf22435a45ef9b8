package com.company.PlaySDK;

/**
 * Passed to fCBDecode.invoke. nStride, nWidth and nHeight each hold three entries, one for each
 * pVideoData buffer.
 */
public class IPlaySDKCallBack$FRAME_DECODE_INFO
{
	public int            nFrameType;	
	public byte[]           pVideoDataY;
	public byte[]           pVideoDataU;
	public byte[]           pVideoDataV;
	public int[]            nStride = new int[3];
	public int[]            nWidth = new int[3];	
	public int[]            nHeight = new int[3];	
	public int[]            nReserved = new int[64];
    public byte[]           pAudioData;
    public int              nAudioDataLen;		
}
