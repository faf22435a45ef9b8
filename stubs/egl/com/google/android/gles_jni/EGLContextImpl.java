package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * The test host's EGLContextImpl, of which EGL10 makes its EGL_NO_ handles: a handle without
 * the framework's GL (GLImpl), whose native set-up the host has not. See EGLContext.
 */
public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        return null;
    }
}
