/*
 * Exposes a native playback library as static JNI calls keyed by an integer port, and keeps one
 * EGL display, context and window surface per port for rendering into a SurfaceView. The static
 * initializer loads the decoder libraries and then the play and JNI libraries. UpdateSurface
 * builds the EGL objects and stores them in the shared surfacemap. PLAYPlay and InitSurface hand
 * those objects to native code. PLAYStop and UinitSurface first tell native code to drop them and
 * then destroy them. UpdateSurface tears down any existing entry for the port before creating a
 * new one, so a second call for the same port destroys the earlier EGL objects first.
 */
package com.company.PlaySDK;

import android.graphics.PixelFormat;
import android.opengl.EGL14;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class IPlaySDK {

    //play the decoded video data
    protected native static int PLAYPlayN(int nPort,Object DecoderDisplayEglDisplay, Object DecoderDisplayEglContext, Object DecoderDisplayEglSurface, int sdkLevel);
    /**
     * Runs once, when the class is first used. All loads share one try, so the first library that
     * fails to load skips every library after it in the list. The error is only logged, so later
     * native calls fail with UnsatisfiedLinkError rather than this block.
     */
    static 
    {
    	try
    	{
    		System.loadLibrary("h264dec_ansic");
    	    System.loadLibrary("h264dec_neon");
    	    System.loadLibrary("h26ldec");
    	    System.loadLibrary("svac_dec");
    	    System.loadLibrary("hevcdec");
    	    System.loadLibrary("mpeg4dec");
    	    System.loadLibrary("mjpegdec");
    	    System.loadLibrary("postproc");
    	    System.loadLibrary("aacdec");
    	    System.loadLibrary("amrdec");
    	    System.loadLibrary("mp2dec");
    	    System.loadLibrary("mp3dec");
    	    System.loadLibrary("oggdec");
    	    System.loadLibrary("adpcmdec");
    		System.loadLibrary("play"); 
    	    System.loadLibrary("jniplay");
    	}
    	catch(UnsatisfiedLinkError e)
    	{
    	   	Log.i("native","Can not load library");
    		e.printStackTrace();
    	}
    }

    /**
     * Native stop, reached only through PLAYStop, which also releases the port's EGL objects
     * afterwards.
     */
    protected native static int PLAYStopN(int nPort);

    public native static int PLAYQueryInfo( int nPort,int cmdType,byte[] inBuffer,int inLen,Integer outLen);

    public native static int PLAYOpenAudioRecord(IPlaySDKCallBack.pCallFunction  callBackfun,int channel,int samplerate,int bitpersample,long lUser);

    public native static int PLAYCloseAudioRecord();
    
    public native static int PLAYOpenStream(int nPort,byte[] pHeader,int dwHeadSize,int nBufPoolSize);

    public native static int PLAYRigisterDrawFun(int nPort,int nRegionNum,IPlaySDKCallBack.fDrawCBFun pDrawCBFun,long nUser);
    
    public native static int PLAYPlaySound(int nPort);
        
    public native static int PLAYStopSound();
    
    public native static int PLAYPlaySoundShare(int nPort);
        
    public native static int PLAYStopSoundShare(int nPort);
    
    public native static int PLAYInputData(int nPort,byte[] pBuf,int nSize);
    
    public native static int PLAYGetBufferValue(int  nPort,int nBufType);   
    
    public native static int PLAYResetSourceBuffer(int  nPort);
    
    public native static int PLAYResetBuffer(int nPort,int nBufType);
    
    public native static int PLAYSetVolume(int nPort,int nVolume);
    
    public native static int PLAYGetVolume(int nPort);
     
    public native static int PLAYCloseStream(int nPort);
 
    public native static int PLAYSetFileEndCallBack(int nPort,IPlaySDKCallBack.fpFileEndCBFun pFileDoneCBFun,long nUser);
    
    public native static int PLAYGetFileTotalFrames(int nPort);   
    
    public native static int PLAYGetCurrentFrameNum(int nPort);       
    
    public native static int PLAYSetCurrentFrameNum(int nPort,int nFrameNum);   

    public native static int PLAYGetPlayedTime(int nPort);
    
    public native static int PLAYGetPlayedTimeEx(int nPort);
    
    public native static int PLAYSetPlayedTimeEx(int nPort, int nTime);
    
    public native static int PLAYGetPlayedFrames(int nPort);
        
    public native static int PLAYSetPlayMethod(int nPort,int nPlayMethod,int nEnable, int nValue,int nAlign);
    
    public native static int PLAYGetFileTime(int nPort);
    
    public native static int PLAYStartDataRecord(int nPort, String sFileName,int nSysHeader,IPlaySDKCallBack.fRecordErrorCallBack pcallback,long nUser);
    
    public native static int PLAYStopDataRecord(int nPort);
    
    public native static int PLAYCatchPic(int nPort, String sFileName);
    
    public native static int PLAYCatchResizePic(int nPort,String sFileName,int nWidth,int nHeight,int ntype);

    public native static int PLAYCatchPicEx(int nPort, String sFileName, int ntype);
    
    public native static int PLAYGetPicJPEG(int nPort,byte[] pPicBuff, int nPicBuffLen, Integer nOutLen,int quality);
    
    public native static int PLAYGetPicBMPEx(int nPort,byte[] pPicBuff, int nPicBuffLen, Integer nOutLen, int nSrcWidth, int nSrcHeight, int nYInvert);
    
    public native static int PLAYGetPicBMP (int nPort,byte[] pPicBuff, int nPicBuffLen, Integer nOutLen);
    
    public native static float PLAYGetScale(int nPort, int nRegionNum);
    
    public native static int PLAYScale( int nPort,float fFrameRate,int nRegionNum);
    
    public native static int PLAYGetRealFrameBitRate ( int nPort, Integer nBitRate );
    
    /**
     * pSrcRect is a CUSTOMRECT whose four int edges are read by the native side.
     */
    public native static int PLAYSetDisplayRegion(int nPort,int nRegionNum, CUSTOMRECT pSrcRect, long hDestWnd, int bEnable);
    
    public native static int PLAYRefreshPlay(int nPort);

    public native static int PLAYSetDecCallBackEx(int nPort, IPlaySDKCallBack.fVisibleDecCBFun DecCBFun,long nUser);    
    
    public native static int PLAYSetFileTimeDoneCallBack(int nPort, IPlaySDKCallBack.fFileTimeDoneCBFun FileTimeDoneCBFun,long nUser);    
	
	public native static int PLAYSetPlayPos(int nPort,float fRelativePos);
	
	public native static float PLAYGetPlayPos(int nPort);
	
	public  native static int PLAYGetStreamOpenMode(int nPort);

	public  native static void PLAYSetStreamOpenMode(int nPort, int nMode); 
	
	public native static int PLAYSetFileRefCallBackEx(int nPort, IPlaySDKCallBack.fpFileRefDoneCBFunEx pFileRefDoneCBFunEx, long nUser);

	public native static int PLAYAdjustWaveAudio( int nPort, int nBit);
	
    public native static int PLAYOpenFile(int nPort,String sFileName);

	public native static int PLAYCloseFile(int nPort);
	
	public native static int PLAYCreateFile(String sFileName);
	
	public native static int PLAYDestroyFile(int nPort);
		
	public native static int PLAYGetColor(int nPort,int nRegionNum,Integer pBrightness,Integer pContrast,Integer pSaturation,Integer pHue);
	
	public native static int PLAYSetColor(int nPort,int nRegionNum,int nBrightness,int nContrast,int nSaturation,int nHue);

	public native static int PLAYSetPicQuality(int nPort,int bHighQuality);
	
	/**
	 * Width and height come back through the int arrays, because Java has no out-parameters for
	 * primitives.
	 */
	public native static int PLAYGetPictureSize(int nPort,int[] pWidth,int[] pHeight);

	public native static int PLAYOneByOne( int nPort );
	
	public native static int PLAYOneByOneBack(int nPort);

	public native static int PLAYSetDemuxCallBack( int nPort, IPlaySDKCallBack.fDemuxCBFun pDemuxCBFun,long nUser );

	public native static int PLAYSetDisplayCallBack( int nPort, IPlaySDKCallBack.fDisplayCBFun pDisplayCBFun,long nUser );
	
	public native static int PLAYSetPlaySpeed(int nPort,float fSlowSpeed);
	
	public native static int PLAYSetPlayDirection(int nPort,short flag);
	
	public native static int PLAYPause(int nPort,short flag);

	public native static int PLAYVerticalSyncEnable(int nPort,int enable);
	
	//choose zoom or pan of the picure
	public native static int PLAYTranslate(int nPort,float xOffset, float yOffset, int screenid);
	
	public native static float	PLAYGetTranslateX(int nPort, int screenId);
	
	public native static float	PLAYGetTranslateY(int nPort, int screenId);
	
	public native static int PLAYViewResolutionChanged(int nPort, int screenWidth, int screenHeight,int screenid);
	
	public native static int	PLAYCreateStream(int maxbuffernum);
	
	public native static int	PLAYDestroyStream( int nPort);
	
	public native static int  PLAYFast(int nPort);
	
	public native static int  PLAYSlow(int nPort);

	public native static int   PLAYGetAudioRecScaling(Double scaling);
	
	public native static int   PLAYSetAudioRecScaling(float scaling);
	
	public native static int  PLAYGetFreePort();
	
	public native static int  PLAYReleasePort(int nPort);
	
	public native static int  PLAYGetLastError(int nPort);
	
	public native static int  PLAYWriteData( int nPort, byte[] data, int size );
	
	public native static int PLAYSetVisibleDecCallBack(int nPort, IPlaySDKCallBack.fVisibleDecCBFun DecCBFun,long nUser);
	
	public native static int PLAYSetDecCBStream(int nPort,int nStream);
	
	public native static int PLAYConvertToBmpFile(byte[] inputbuffer, int width, int height, int stride,int size,String output);
	
	public native static int PLAYConvertToJpegFile(byte[] inputbuffer, int width,int height, int stride, int quality,String output);
	
	public native static int PLAYGetCurrentFrameRate(int nPort);
	
	public native static int PLAYGetSdkVersion();
	
	public native static int PLAYSetDelayTime(int nPort,int type,int time);
	
	public native static int PLAYSetDecodeCallBack(int nPort, IPlaySDKCallBack.fCBDecode DecodeCBFun,long nUser);
	
	public native static int PLAYSetVisibleDecodeCallBack(int nPort, IPlaySDKCallBack.fCBDecode VisibleDecodeCBFun,long nUser);
	
	public native static int PLAYSetIdentity(int nPort,int nIdentity);
	
	public native static int PLAYSetSecurityKey(int nPort,String szKey,int nKeyLen);
	
	public native static int PLAYSetWaterMarkCallBackEx(int nPort, IPlaySDKCallBack.GetWaterMarkInfoCallbackFuncEx pFunc,long nUser);
	
	public native static int PLAYCleanScreen(int nPort,float R, float G, float B,float alpha,int coordinateType);
	
	/**
	 * Port to EGL objects. Entries are added only by UpdateSurface and removed only by
	 * UinitSurface. PLAYPlay, InitSurface and UinitSurface all read it.
	 */
	static Map<Integer, SurfaceObj> surfacemap = new HashMap<Integer, SurfaceObj>();
	
	/**
	 * Returns the native play result. The view is used only when the port has no stored surface
	 * yet.
	 */
	public static int PLAYPlay(int nPort,SurfaceView hwnd)
	{           
		// An existing entry is reused as is, so passing a different SurfaceView for an
		// already-bound port does not rebind it; InitSurface or UpdateSurface must be called for
		// that.
		if (surfacemap.get(nPort)==null)
		{
			IPlaySDK.UpdateSurface(nPort,hwnd);
		}
        // API level compared with 5.0, used only for its sign: 4.4 gives -1, 5.0 gives 0,
        // 5.1 and later give 1.
        int sdklevel =Integer.compare(Build.VERSION.SDK_INT, Build.VERSION_CODES.LOLLIPOP);
		// Still null if hwnd was null or EGL setup failed inside UpdateSurface.
		SurfaceObj surface=surfacemap.get(nPort);

		if (surface!=null)
		{
			return IPlaySDK.PLAYPlayN(nPort,surface.mEglDisplay,surface.mEglContext,surface.mEglSurface,sdklevel);
		}
		// no EGL surface available: let the native side play without one
		return IPlaySDK.PLAYPlayN(nPort,EGL10.EGL_NO_DISPLAY,EGL10.EGL_NO_CONTEXT,EGL10.EGL_NO_SURFACE,sdklevel);
	}

	/**
	 * The native stop result is returned unchanged, since UinitSurface returns 1 in every case.
	 */
	public static int PLAYStop(int nPort)
	{  
		// Playback stops before the surface is destroyed, so the native side is not left drawing
		// into EGL objects that are being released.
		int ret=IPlaySDK.PLAYStopN(nPort); 
		IPlaySDK.UinitSurface(nPort);
		return ret;
	}
	
	/**
	 * Passes EGL objects to the native side without starting playback. UinitSurface calls it with
	 * EGL_NO_* values to clear what the native side holds.
	 */
	protected native static void InitNativeObj(int nPort,Object DecoderDisplayEglDisplay, Object DecoderDisplayEglContext, Object DecoderDisplayEglSurface, int sdkLevel);
	
	/**
	 * Returns 1 when a surface was built and registered natively. Returns 0 for a null view or a
	 * failed EGL setup, in which case any earlier surface for the port has already been torn down
	 * by UpdateSurface.
	 */
	public static int InitSurface(int nPort,SurfaceView hwnd)
	{           
		int ret=IPlaySDK.UpdateSurface(nPort,hwnd);
		if (ret>0)
		{
			SurfaceObj surface=surfacemap.get(nPort);
			if (surface!=null)
			{
				 int sdklevel =Integer.compare(Build.VERSION.SDK_INT, Build.VERSION_CODES.LOLLIPOP);
				 IPlaySDK.InitNativeObj(nPort,surface.mEglDisplay,surface.mEglContext,surface.mEglSurface,sdklevel);
			}
		}
		return ret;
	}
	
	/**
	 * Returns 1 both when an entry was released and when the port had none, so callers cannot tell
	 * the two apart.
	 */
	public static int UinitSurface(int nPort)
	{
		if (surfacemap.containsKey(nPort))
		{
			SurfaceObj surface=surfacemap.get(nPort);
			if (surface!=null)
			{
				int sdklevel =Integer.compare(Build.VERSION.SDK_INT, Build.VERSION_CODES.LOLLIPOP);
				// Native references are cleared before the EGL objects are destroyed, so native
				// code never keeps handles to freed objects.
				IPlaySDK.InitNativeObj(nPort,EGL10.EGL_NO_DISPLAY,EGL10.EGL_NO_CONTEXT,EGL10.EGL_NO_SURFACE,sdklevel);
				EGLDisplay DecoderDisplayEglDisplay=surface.mEglDisplay;
				EGLContext DecoderDisplayEglContext=surface.mEglContext;
				EGLSurface DecoderDisplayEglSurface=surface.mEglSurface;
				EGL10 egl = (EGL10) EGLContext.getEGL(); 
				if(DecoderDisplayEglSurface!=null)
				{
					// The context is unbound from the current thread before destruction, so the
					// surface and context are not still current while being destroyed.
					egl.eglMakeCurrent( DecoderDisplayEglDisplay,EGL10.EGL_NO_SURFACE,  EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
					egl.eglDestroySurface(DecoderDisplayEglDisplay, DecoderDisplayEglSurface);
				}
				if(DecoderDisplayEglContext != null)
				{
					egl.eglMakeCurrent(DecoderDisplayEglDisplay,EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
					egl.eglDestroyContext(DecoderDisplayEglDisplay, DecoderDisplayEglContext);					
				}
				if(DecoderDisplayEglDisplay != null)
				{
					// Terminating the display ends this port's EGL connection. Each UpdateSurface
					// call initializes the display again.
					egl.eglTerminate(DecoderDisplayEglDisplay);					
				}
			}
			// Removed even when the stored value was null, so containsKey stays consistent with
			// the EGL state.
			surfacemap.remove(nPort);
			return 1;
		}
		return 1;
	}
	
    /**
     * Returns 0 for a null view, when no config matches, or when the window surface cannot be
     * made. Returns 1 once the new objects are stored for the port.
     */
    protected static int UpdateSurface(int nPort,SurfaceView hwnd)
    { 
    	if (hwnd==null)
    	{
    		return 0;
    	}
        SurfaceHolder holder = hwnd.getHolder();
        
		// Matches the 8-bit red, green, blue and alpha config requested below.
		holder.setFormat(PixelFormat.RGBA_8888);
		
   		// Frees any previous EGL objects for this port before new ones are made, and detaches them
   		// from the native side.
   		UinitSurface(nPort);
   		
   		EGL10 egl = (EGL10) EGLContext.getEGL();      
        EGLDisplay DecoderDisplayEglDisplay=	egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        egl.eglInitialize(DecoderDisplayEglDisplay, version);
        // EGL attribute lists are key/value pairs ending in EGL_NONE. Here there are five pairs
        // (10 ints) plus the terminator, giving 11.
        int[] configSpec = new int[11]; 
        configSpec[0] = EGL10.EGL_RED_SIZE;
        configSpec[1] = 8;
        configSpec[2] = EGL10.EGL_GREEN_SIZE;
        configSpec[3] = 8;
        configSpec[4] = EGL10.EGL_BLUE_SIZE;
        configSpec[5] = 8;
        configSpec[6] = EGL10.EGL_ALPHA_SIZE;
        configSpec[7] = 8;
        configSpec[8] = EGL10.EGL_RENDERABLE_TYPE;
        configSpec[9] = EGL14.EGL_OPENGL_ES2_BIT;
        configSpec[10] = EGL10.EGL_NONE;
         
        int[] NumConfig = new int[1]; 
        // First pass with a null array only counts the matching configs into NumConfig[0].
        egl.eglChooseConfig(DecoderDisplayEglDisplay, configSpec, null, 0, NumConfig);
        
        int configsNumber = NumConfig[0]; // number of supported configurations
        
        // With no usable config, only the display was initialized, so terminating it is the only
        // cleanup needed.
        if (configsNumber <= 0)
        {
        	if (DecoderDisplayEglDisplay != null) 
        	{
        	egl.eglTerminate(DecoderDisplayEglDisplay);
        	}
        	
        	return 0;
        }
        
        EGLConfig[] configs = new EGLConfig[configsNumber];        
        // Second pass fills an array sized from the count found above.
        egl.eglChooseConfig(DecoderDisplayEglDisplay, configSpec, configs, configsNumber, NumConfig);
        
        // The first returned config is used. EGL sorts matches by its own preference rules.
        EGLConfig DecoderDisplayEglConfig = configs[0];
        // Requests an OpenGL ES 2 context, in line with the EGL_OPENGL_ES2_BIT required of the
        // config.
        int[] contextSpec =  new int[3];
        contextSpec[0] = EGL14.EGL_CONTEXT_CLIENT_VERSION;
        contextSpec[1] = 2;
        contextSpec[2] = EGL10.EGL_NONE;
        
        EGLContext DecoderDisplayEglContext = egl.eglCreateContext(DecoderDisplayEglDisplay,
                DecoderDisplayEglConfig, EGL10.EGL_NO_CONTEXT, contextSpec);
        //get surface from view
        EGLSurface DecoderDisplayEglSurface = EGL10.EGL_NO_SURFACE;

        // An exception here leaves the surface at EGL_NO_SURFACE, so it falls into the same
        // cleanup path as a plain failure.
        try{
            DecoderDisplayEglSurface = egl.eglCreateWindowSurface(DecoderDisplayEglDisplay,DecoderDisplayEglConfig, holder, null);
		}catch(Exception e){
			Log.d("playsdk_log","playsdk eglCreateWindowSurface catch exception. port="+nPort);
		}

        // On failure, the context and display created above are released and nothing is stored, so
        // surfacemap never holds a port without a window surface.
        if (DecoderDisplayEglSurface==EGL10.EGL_NO_SURFACE)
        {
        	egl.eglMakeCurrent(DecoderDisplayEglDisplay,EGL10.EGL_NO_SURFACE,  EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        	egl.eglDestroyContext(DecoderDisplayEglDisplay, DecoderDisplayEglContext);
        	egl.eglTerminate(DecoderDisplayEglDisplay);
        	Log.d("playsdk_log","playsdk eglCreateWindowSurface failed. port="+nPort);
        	
        	return 0;
        }
        
		SurfaceObj surfaceObj=new SurfaceObj();
		surfaceObj.mEglDisplay=DecoderDisplayEglDisplay;
		surfaceObj.mEglContext=DecoderDisplayEglContext;
		surfaceObj.mEglSurface=DecoderDisplayEglSurface;
		// Replaces nothing, because UinitSurface already removed any old entry for this port.
		surfacemap.put(nPort, surfaceObj);

   		return 1;
    } 

    /**
     * Rectangle given to PLAYSetDisplayRegion as the source region, in edge coordinates rather
     * than width and height.
     */
    public static class CUSTOMRECT
    {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    public static class MEDIA_INFO
    {
        public int  lWidth;
        public int  lHeight;
        public int  lFrameRate;
        public int  lChannel;
        public int  lBitPerSample;
        public int  lSamplesPerSec;
    }

    /**
     * Holds the three EGL handles for one port. The fields are filled only by UpdateSurface and
     * read by PLAYPlay, InitSurface and UinitSurface.
     */
    public static class SurfaceObj
    {
    	EGLDisplay mEglDisplay;
    	EGLSurface mEglSurface;
    	EGLContext mEglContext; 
    }
}
