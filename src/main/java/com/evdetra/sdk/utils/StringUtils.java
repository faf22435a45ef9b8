package com.evdetra.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文本工具
 */
public class StringUtils {

    /** null 或空串 */
    public static boolean isNullString(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotNullString(String s) {
        return !isNullString(s);
    }

    /** 去掉空白后仍有内容,且不是 "null" */
    public static boolean isNotNullStrings(String s) {
        return s != null && s.trim().length() > 0 && !"null".equalsIgnoreCase(s.trim());
    }

    /** null 显示为空串 */
    public static String formatNullString(String s) {
        return s == null ? "" : s;
    }

    /** 卡号尾号 (后四位) */
    public static String formatCardNumber(String cardNum) {
        if (cardNum == null) {
            return "";
        }
        return cardNum.length() > 4 ? cardNum.substring(cardNum.length() - 4) : cardNum;
    }

    /** 卡号只显示后四位: **** **** **** 1234 */
    public static String cardNumberReplaceWithStar(String cardNum) {
        return "**** **** **** " + formatCardNumber(cardNum);
    }

    /** 手机号中间四位隐藏: 138****5678 */
    public static String formatPhoneNumber(String mobile) {
        if (mobile == null || mobile.length() != 11 || mobile.contains("*")) {
            return formatNullString(mobile);
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /** 明细时间 (毫秒) */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /** 姓名只显示最后一个字 */
    public static String maskcertName(String name) {
        if (isNullString(name)) {
            return formatNullString(name);
        }
        StringBuilder masked = new StringBuilder();
        for (int i = 1; i < name.length(); i++) {
            masked.append('*');
        }
        return masked.append(name.charAt(name.length() - 1)).toString();
    }

    /** 证件号只显示前三位和后四位 */
    public static String maskcertNum(String number) {
        if (number == null || number.length() <= 7) {
            return formatNullString(number);
        }
        StringBuilder masked = new StringBuilder(number.substring(0, 3));
        for (int i = 3; i < number.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(number.substring(number.length() - 4)).toString();
    }
}
