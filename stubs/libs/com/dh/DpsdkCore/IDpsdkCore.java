// Stand-in for Dahua DPSDK's IDpsdkCore (the video platform client): no video device behind it.
// Creating the SDK, signing in and opening a live stream succeed (0) and fill a handle or a sequence
// number, but no media ever arrives; channel lookup, closing a stream and logout succeed too.
package com.dh.DpsdkCore;

public class IDpsdkCore {

    private static final int SDK_HANDLE = 1;
    private static int lastStreamSeq;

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
        return 0;
    }

    public static int DPSDK_CloseRealStreamBySeq(int nPDLLHandle, int nSeq, int nTimeout) {
        return 0;
    }

    public static int DPSDK_Logout(int nPDLLHandle, int nTimeout) {
        return 0;
    }
}
