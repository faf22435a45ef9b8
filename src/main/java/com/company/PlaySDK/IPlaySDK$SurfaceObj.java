package com.company.PlaySDK;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * EGL handles of one port, kept in IPlaySDK.surfacemap and set only by UpdateSurface.
 */
public class IPlaySDK$SurfaceObj
{
	EGLDisplay mEglDisplay;
	EGLSurface mEglSurface;
	EGLContext mEglContext; 
}
