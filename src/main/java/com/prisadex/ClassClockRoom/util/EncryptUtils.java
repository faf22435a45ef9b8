package com.prisadex.ClassClockRoom.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Signs request values: the MD5 of the text, as lower-case hex.
 */
public class EncryptUtils {

    public static String encrypt(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
