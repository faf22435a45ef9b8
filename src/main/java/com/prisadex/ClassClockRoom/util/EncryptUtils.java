package com.prisadex.ClassClockRoom.util;

/**
 * Signs request values: the MD5 of the text, as lower-case hex (DigestUtil).
 */
public class EncryptUtils {

    public static String encrypt(String text) throws Exception {
        return DigestUtil.digest(text);
    }
}
