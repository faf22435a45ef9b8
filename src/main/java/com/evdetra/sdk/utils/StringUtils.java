package com.evdetra.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers
 */
public class StringUtils {

    /** null or empty */
    public static boolean isNullString(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotNullString(String s) {
        return !isNullString(s);
    }

    /** Not blank once trimmed, and not "null" */
    public static boolean isNotNullStrings(String s) {
        return s != null && s.trim().length() > 0 && !"null".equalsIgnoreCase(s.trim());
    }

    /** null shown as an empty string */
    public static String formatNullString(String s) {
        return s == null ? "" : s;
    }

    /** A card number's tail (its last four digits) */
    public static String formatCardNumber(String cardNum) {
        if (cardNum == null) {
            return "";
        }
        return cardNum.length() > 4 ? cardNum.substring(cardNum.length() - 4) : cardNum;
    }

    /** A card number showing only its last four digits: **** **** **** 1234 */
    public static String cardNumberReplaceWithStar(String cardNum) {
        return "**** **** **** " + formatCardNumber(cardNum);
    }

    /** A mobile number with its middle four digits hidden: 138****5678 */
    public static String formatPhoneNumber(String mobile) {
        if (mobile == null || mobile.length() != 11 || mobile.contains("*")) {
            return formatNullString(mobile);
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /** A flow's time (milliseconds) */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /** A name showing only its last character */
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

    /** An ID number showing only its first three and last four characters */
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
