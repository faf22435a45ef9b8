/*
 * Declares the single-method interfaces that IPlaySDK's registration calls accept, plus the data
 * classes native code fills in for some of them. Each interface's invoke receives back the long
 * user value given when it was registered, so one implementation can serve several registrations.
 * Most also receive the port; the record-error and audio-record callbacks do not.
 */
package com.company.PlaySDK;

/**
 * Holds the callback interfaces and structures that IPlaySDK's calls take.
 */
public class IPlaySDKCallBack
{
    /**
     * Describes one demuxed unit delivered to fDemuxCBFun beside its separate video and audio byte
     * arrays.
     */
    public static class DEMUX_INFO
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

    /**
     * nStride, nWidth and nHeight are preallocated with three entries each, the same count as the
     * Y, U and V buffers.
     */
    public static class FRAME_DECODE_INFO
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

    public static class FRAME_INFO
    {
    	public int       nWidth;     
        public int       nHeight;     
        public int       nStamp;     
        public int       nType;	
        public int       nFrameRate;
    }

    /**
     * Delivered together with FRAME_DECODE_INFO in fCBDecode. Its fields are grouped into video,
     * audio and timestamp parts.
     */
    public static class FRAME_INFO_EX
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

    public interface GetWaterMarkInfoCallbackFuncEx {
        void invoke(int nPort, byte[] pBufferInfo, int nBufferLen, int lnBufferType, int lPosX, int lPosY, int nReserved, long nUser);
    }

    /**
     * Taken by both PLAYSetDecodeCallBack and PLAYSetVisibleDecodeCallBack.
     */
    public interface fCBDecode {
        void invoke(int nPort, IPlaySDKCallBack.FRAME_DECODE_INFO PFrameDecodeInfo, IPlaySDKCallBack.FRAME_INFO_EX PFrameInfoEx, long nUser);
    }

    /**
     * Taken by PLAYSetDemuxCallBack.
     */
    public interface fDemuxCBFun {
        void invoke(int nPort, byte[] videoData, int videoSize, byte[] audioData, int audioSize, IPlaySDKCallBack.DEMUX_INFO pDemuxInfo, long nUser);
    }

    public interface fDisplayCBFun {
        void invoke(int nPort, byte[] data, int size, int width, int height, int pts, int fetm, long nUser);
    }

    /**
     * Taken by PLAYRigisterDrawFun, with num as the region number.
     */
    public interface fDrawCBFun {
        void invoke(int nPort, int num, long hvdc, long nUser);
    }

    public interface fFileTimeDoneCBFun {
        void invoke(int nPort, int lScaleTime, int lScalePos, long nUser);
    }

    /**
     * Taken by PLAYStartDataRecord. It carries only an error code, not the port.
     */
    public interface fRecordErrorCallBack {
        void invoke(int error, long nUser);
    }

    /**
     * Taken by both PLAYSetDecCallBackEx and PLAYSetVisibleDecCallBack.
     */
    public interface fVisibleDecCBFun {
        void invoke(int nPort, byte[] videoData, int videoSize, IPlaySDKCallBack.FRAME_INFO pFrameInfo, long nUser);
    }

    public interface fpFileEndCBFun {
        void invoke(int nPort, long nUser);
    }

    public interface fpFileRefDoneCBFunEx {
        void invoke(int nPort, int dwStatus, long nUser);
    }

    /**
     * Taken by PLAYOpenAudioRecord. It has no port argument because audio recording is opened
     * without one.
     */
    public interface pCallFunction {
        void invoke(byte[] pBuffer,int nSize,long nUser);
    }
}
