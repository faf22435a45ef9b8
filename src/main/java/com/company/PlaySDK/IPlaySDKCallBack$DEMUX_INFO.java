package com.company.PlaySDK;

/**
 * Passed to fDemuxCBFun.invoke alongside the demuxed video and audio buffers.
 */
public class IPlaySDKCallBack$DEMUX_INFO
{
    public int type;
    public int encode;
    public int subtype;
    public int width;
    public int height;
    public int rate;
    public int channels;
    public int samplespersecond;
    public int bitspersample;
    public int timestamp;
    public int sequence;
    public int year; //time
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int secode;
}
