// Stand-in for Dahua DPSDK's Get_RealStream_Info_t: no video device behind it; the fields the
// app sets to ask for a live stream.
package com.dh.DpsdkCore;

public class Get_RealStream_Info_t {
    /** The camera id, NUL-padded. */
    public byte[] szCameraId = new byte[64];
    public int nMediaType;
    public int nRight;
    public int nStreamType;
    public int nTransType;
}
