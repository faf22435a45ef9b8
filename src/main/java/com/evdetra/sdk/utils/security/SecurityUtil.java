package com.evdetra.sdk.utils.security;

import android.util.Base64;

import com.evdetra.sdk.EvdeTraManager;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求签名与敏感字段加密. 签名: md5Hex(请求体 + 签名Key); 加密: AES (ECB, PKCS5) 以加密Key 的
 * MD5 为密钥, 结果 Base64. 两个 Key 都来自接入方的配置 (EvdeTraConfigBuilder).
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

    /** 小写十六进制的 MD5 */
    public String md5Hex(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : md5(text)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /** 加密密码、卡号、证件号; null 仍为 null */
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
