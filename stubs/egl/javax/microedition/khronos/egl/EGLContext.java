package javax.microedition.khronos.egl;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL;

/**
 * The test host's EGLContext. The framework's one gives an EGL made of native code the host
 * (Robolectric) has not; this one gives a device that draws nothing: its display, config, context
 * and window surfaces are made and released with success. Only the calls the video player makes
 * are answered. Robolectric loads no javax class through its sandbox, so no shadow reaches this
 * class: this copy comes before android-all on the test class path instead.
 */
public abstract class EGLContext {

    /** The window surfaces made and not yet destroyed, with the window each was made for. */
    private static final Map<EGLSurface, Object> windows = new HashMap<>();
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> call(method, args));

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();

    /** Whether a window surface made for window is there (made and not yet destroyed). */
    public static synchronized boolean hasWindowSurface(Object window) {
        return windows.containsValue(window);
    }

    private static synchronized Object call(Method method, Object[] args) {
        switch (method.getName()) {
            case "eglGetDisplay":
                return new EGLDisplay() {
                };
            case "eglChooseConfig":
                ((int[]) args[4])[0] = 1;
                if (args[2] != null) {
                    ((EGLConfig[]) args[2])[0] = new EGLConfig() {
                    };
                }
                return true;
            case "eglCreateContext":
                return new EGLContext() {
                    @Override
                    public GL getGL() {
                        return null;
                    }
                };
            case "eglCreateWindowSurface":
                EGLSurface surface = new EGLSurface() {
                };
                windows.put(surface, args[2]);
                return surface;
            case "eglDestroySurface":
                return windows.remove(args[1]) != null;
            case "eglInitialize":
            case "eglMakeCurrent":
            case "eglDestroyContext":
            case "eglTerminate":
                return true;
            default:
                throw new UnsupportedOperationException(method.getName());
        }
    }
}
