package com.evdetra.sdk.utils.security;

import android.util.Base64;

import com.evdetra.sdk.EvdeTraManager;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signing and encryption of sensitive fields. Signature: md5Hex(body + signature key);
 * encryption: AES (ECB, PKCS5) keyed with the MD5 of the cipher key, output in Base64. Both keys
 * come from the host's configuration (EvdeTraConfigBuilder).
 */
public class SecurityUtil {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static SecurityUtil instance;

    public static SecurityUtil getInstance() {
        synchronized (SecurityUtil.class) {
            if (instance == null) {
                instance = new SecurityUtil();
            }
            return instance;
        }
    }

    /** MD5 as lower-case hex */
    public String md5Hex(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : md5(text)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /** Encrypts pay passwords, card numbers and ID numbers; null stays null */
    public String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            SecretKeySpec key = new SecretKeySpec(md5(EvdeTraManager.getInstance().getBuilder().getCipherKey()), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
