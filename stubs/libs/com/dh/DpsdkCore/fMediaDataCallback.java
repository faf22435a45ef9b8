// Stand-in for Dahua DPSDK's fMediaDataCallback: no video device behind it, so it is never
// called. The method is the plain signature of a DPSDK media callback, chosen here: the SDK
// handle, the stream sequence, the media type, the node (camera) id, a parameter, and the data
// with its length.
package com.dh.DpsdkCore;

public interface fMediaDataCallback {

    void invoke(int nPDLLHandle, int nSeq, int nMediaType, byte[] szNodeId, int nParamVal, byte[] szData, int nDataLen);
}
