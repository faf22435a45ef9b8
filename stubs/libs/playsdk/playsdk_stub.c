/*
 * Stand-in for the Dahua PlaySDK native player (libjniplay.so): no decoder or display behind
 * it, a player that shows nothing. Only the JNI entry points of com.company.PlaySDK.IPlaySDK
 * that the app reaches are defined: a free port comes from a small counter; a port's stream
 * opens only while it is closed; playing, feeding data, sound, stopping and closing succeed (1,
 * as the player's TRUE) without doing anything else. The other 15 libraries that IPlaySDK loads
 * are empty (see build.sh).
 */
#include <jni.h>

#define MAX_PORT 500

static int last_port;
static char open_ports[MAX_PORT + 1];

JNIEXPORT jint JNICALL
Java_com_company_PlaySDK_IPlaySDK_PLAYGetFreePort(JNIEnv *env, jclass cls)
{
    /* 1..MAX_PORT, then round again */
    last_port = last_port % MAX_PORT + 1;
    return last_port;
}

JNIEXPORT jint JNICALL
Java_com_company_PlaySDK_IPlaySDK_PLAYOpenStream(JNIEnv *env, jclass cls, jint port,
        jbyteArray header, jint header_size, jint buffer_pool_size)
{
    if (port < 0 || port > MAX_PORT || open_ports[port])
        return 0;
    open_ports[port] = 1;
    return 1;
}

JNIEXPORT jint JNICALL
Java_com_company_PlaySDK_IPlaySDK_PLAYInputData(JNIEnv *env, jclass cls, jint port,
        jbyteArray data, jint size)
{
    return 1;
}

JNIEXPORT jint JNICALL
Java_com_company_PlaySDK_IPlaySDK_PLAYPlayN(JNIEnv *env, jclass cls, jint port,
        jobject egl_display, jobject egl_context, jobject egl_surface, jint sdk_level)
{
    return 1;
}

JNIEXPORT void JNICALL
Java_com_company_PlaySDK_IPlaySDK_InitNativeObj(JNIEnv *env, jclass cls, jint port,
        jobject egl_display, jobject egl_context, jobject egl_surface, jint sdk_level)
{
}

JNIEXPORT jint JNICALL
Java_com_company_PlaySDK_IPlaySDK_PLAYPlaySoundShare(JNIEnv *env, jclass cls, jint port)
{
    return 1;
}

JNIEXPORT jint JNICALL
Java_com_company_PlaySDK_IPlaySDK_PLAYStopSoundShare(JNIEnv *env, jclass cls, jint port)
{
    return 1;
}

JNIEXPORT jint JNICALL
Java_com_company_PlaySDK_IPlaySDK_PLAYStopN(JNIEnv *env, jclass cls, jint port)
{
    return 1;
}

JNIEXPORT jint JNICALL
Java_com_company_PlaySDK_IPlaySDK_PLAYCloseStream(JNIEnv *env, jclass cls, jint port)
{
    if (port >= 0 && port <= MAX_PORT)
        open_ports[port] = 0;
    return 1;
}
