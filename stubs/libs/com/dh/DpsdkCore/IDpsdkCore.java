// Stand-in for Dahua DPSDK's IDpsdkCore (the video platform client): no video device behind it.
// Creating the SDK, signing in and opening a live stream succeed (0) and fill a handle or a sequence
// number, but no media ever arrives; channel lookup, logout and destroying succeed too, and closing
// succeeds for an open stream's sequence number.
package com.dh.DpsdkCore;

import java.util.HashSet;
import java.util.Set;

public class IDpsdkCore {

    private static final int SDK_HANDLE = 1;
    private static final int STREAM_NOT_OPEN = -1;
    private static int lastStreamSeq;
    private static final Set<Integer> openStreams = new HashSet<>();

    private IDpsdkCore() {
    }

    public static int DPSDK_Create(int nType, Return_Value_Info_t handle) {
        handle.nReturnValue = SDK_HANDLE;
        return 0;
    }

    public static int DPSDK_Login(int nPDLLHandle, Login_Info_t info, int nTimeout) {
        return 0;
    }

    public static int DPSDK_GetChannelInfoById(int nPDLLHandle, byte[] szCameraId, Enc_Channel_Info_Ex_t info) {
        return 0;
    }

    public static synchronized int DPSDK_GetRealStream(int nPDLLHandle, Return_Value_Info_t seq,
            Get_RealStream_Info_t info, fMediaDataCallback callback, int nTimeout) {
        seq.nReturnValue = ++lastStreamSeq;
        openStreams.add(seq.nReturnValue);
        return 0;
    }

    public static synchronized int DPSDK_CloseRealStreamBySeq(int nPDLLHandle, int nSeq, int nTimeout) {
        return openStreams.remove(nSeq) ? 0 : STREAM_NOT_OPEN;
    }

    public static int DPSDK_Logout(int nPDLLHandle, int nTimeout) {
        return 0;
    }

    public static int DPSDK_Destroy(int nPDLLHandle) {
        return 0;
    }
}
