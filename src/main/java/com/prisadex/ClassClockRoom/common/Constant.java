package com.prisadex.ClassClockRoom.common;

/**
 * Intent extra keys shared by several screens.
 */
public class Constant {

    /** The id of the teacher, course or theme a detail screen opens. */
    public static final String TAG_TWO = "id";
}
