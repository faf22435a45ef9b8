package com.company.PlaySDK;

/**
 * Passed to fVisibleDecCBFun.invoke together with the frame's byte data.
 */
public class IPlaySDKCallBack$FRAME_INFO
{
	public int       nWidth;     
    public int       nHeight;     
    public int       nStamp;     
    public int       nType;	
    public int       nFrameRate;
}
