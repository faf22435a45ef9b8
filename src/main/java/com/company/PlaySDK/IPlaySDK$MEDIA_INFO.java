package com.company.PlaySDK;

/**
 * Plain holder of public int fields, with no methods and no checks.
 */
public class IPlaySDK$MEDIA_INFO
{
    public int  lWidth;
    public int  lHeight;
    public int  lFrameRate;
    public int  lChannel;
    public int  lBitPerSample;
    public int  lSamplesPerSec;
}
