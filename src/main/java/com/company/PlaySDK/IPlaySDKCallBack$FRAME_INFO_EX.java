package com.company.PlaySDK;

/**
 * Passed to fCBDecode.invoke with FRAME_DECODE_INFO. nReserved comes preallocated with 64 entries.
 */
public class IPlaySDKCallBack$FRAME_INFO_EX
{
    public int nStamp;
    public int nFrameType;
    //video
    public int nWidth;
    public int nHeight;
    public int nFrameRate;
    public int nFrameSeq;//帧序号
    //audio
    public int nChannels;//通道数
    public int nBitPerSample;//采样精度（单位：位)
    public int nSamplesPerSec;//采样率
    //time
    public int nYear;//年
    public int nMonth;//月
    public int nDay;//日
    public int nHour;//时
    public int nMinute;//分
    public int nSecond;//秒
    public int[] nReserved = new int[64];
}
