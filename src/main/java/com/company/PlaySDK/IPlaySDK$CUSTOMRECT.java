package com.company.PlaySDK;

/**
 * Rectangle passed as pSrcRect to PLAYSetDisplayRegion, with plain public fields.
 */
public class IPlaySDK$CUSTOMRECT
{
    public int left;
    public int top;
    public int right;
    public int bottom;
}
