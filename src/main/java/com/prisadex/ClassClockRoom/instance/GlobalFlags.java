package com.prisadex.ClassClockRoom.instance;

/**
 * App-wide flags of the current run.
 */
public class GlobalFlags {

    /** True while the app is being launched from its icon. */
    public static boolean launchFlag;

    /** Resets the flags at the start of a run. */
    public static void init() {
        launchFlag = true;
    }
}
