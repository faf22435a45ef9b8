/*
 * Reads the signed-in account's fields from PrefsUtil's preferences through the app context, and
 * holds string helpers for blank checks, amounts, clock times, dates, weekday lists and distances.
 * Several getters are aliases that read the same key as another getter.
 */
package com.prisadex.ClassClockRoom.util;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.instance.InstanceRegistry;

import java.util.Locale;

public class StringUtil extends InstanceRegistry {


    /**
     * The signed-in user's id, or "-1" when nobody is signed in.
     */
    public static String getUid() {
        // The key's name comes from a string resource rather than a literal, so it changes with
        // that resource.
        return PrefsUtil.getString(ContextUtils.getAppContext(), ContextUtils.getString(R.string.userId), "-1");
    }

    /** The signed-in account's name, password and third-party source, sent with the wallet requests. */
    public static String getUsername() {
        return PrefsUtil.getString(ContextUtils.getAppContext(), "username", "");
    }

    public static String getPassword() {
        return PrefsUtil.getString(ContextUtils.getAppContext(), "password", "");
    }

    public static String getThirdSource() {
        return PrefsUtil.getString(ContextUtils.getAppContext(), "third_source", "");
    }

    /** The signed-in account's mobile number; empty while none is bound. */
    public static String getMobile() {
        return PrefsUtil.getString(ContextUtils.getAppContext(), "mobile", "");
    }

    /** The mobile number saved for this device's account; empty while none is saved. */
    public static String getSavedMobile() {
        // Reads the same "mobile" key as getMobile, so both return the same value.
        return getMobile();
    }

    public static String getUserId() {
        // Same value as getUid, including "-1" when nobody is signed in.
        return getUid();
    }

    /** The signed-in account's nickname and avatar address; empty while unknown. */
    public static String getNickname() {
        return PrefsUtil.getString(ContextUtils.getAppContext(), "nickname", "");
    }

    public static String getNickName() {
        return getNickname();
    }

    public static String getAvatar() {
        return PrefsUtil.getString(ContextUtils.getAppContext(), "avatar", "");
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /** An amount with two decimals, e.g. "12.5" gives "12.50"; an unreadable amount gives "0.00". */
    public static String formatAmount(String amount) {
        try {
            // Formats with the device's default locale, so the decimal separator can differ from
            // "." in some locales; a null amount also gives "0.00" through the caught
            // NullPointerException.
            return String.format(Locale.getDefault(), "%.2f", Double.valueOf(amount));
        } catch (NumberFormatException | NullPointerException e) {
            return "0.00";
        }
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 判断是否为空
     */
    public static boolean isBlank(String str) {
        // Besides null and whitespace, the literal text "null" in any letter case counts as blank;
        // for example, " NULL " is blank after trimming and lower-casing.
        return str == null || str.trim().isEmpty() || "null".equals(str.trim().toLowerCase(Locale.getDefault()));
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /*若字符串为空，返回""*/
    public static String emptyIfBlank(String str) {
        if (isNotBlank(str))
            return str;
        else
            return "";
    }

    /* 将 - 转换为 / */
    public static String dashToSlash(String date) {
        // replaceAll reads "-" as a regex that matches a literal dash, so "2016-08-20" gives
        // "2016/08/20"; a null date throws.
        return (date.replaceAll("-", "/"));
    }

    /*String 转 Time*/
    public static String formatTime(String s) {
        String hour;
        String minute;
        // Expects digits only: three digits are read as H plus mm, so "930" gives "09:30", and
        // four as HH plus mm, so "1415" gives "14:15".
        if (s.length() < 4) {
            hour = "0" + s.substring(0, 1);
            minute = s.substring(1);
        } else {
            hour = s.substring(0, 2);
            minute = s.substring(2);
        }
        return hour + ":" + minute;
    }

    /*string 转星期*/
    public static String formatWeekdays(String s) {
        String result = "";
        if ("".equals(s)) {
            return "";
        } else {
            String[] split = s.split(",");
            StringBuilder weekday = new StringBuilder();
            String times = "";
            for (int i = 0; i < split.length; i++) {
                // Each comma-separated part must parse as an integer, or Integer.valueOf throws
                // NumberFormatException, as for "1,a".
                switch (Integer.valueOf(split[i])) {
                    case 1:
                        times = "";
                        break;
                    case 2:
                        times = "";
                        break;
                    case 3:
                        times = "";
                        break;
                    case 4:
                        times = "";
                        break;
                    case 5:
                        times = "";
                        break;
                    case 6:
                        times = "";
                        break;
                    case 7:
                        times = "";
                        break;
                }
                if (i == split.length - 1) {
                    weekday.append(times);
                } else {
                    weekday.append(times).append("");
                }
            }
            result = weekday.toString();
        }
        return result;
    }

    /**
     * The distance from the current location to a point, e.g. "350m" or "1.2km"; "0m" when either
     * place is unknown.
     */
    public static String getDistance(String lat, String lng) {
        double fromLat, fromLng, toLat, toLng;
        try {
            // The current position comes as text from ContextUtils; a missing or non-numeric
            // coordinate on either side gives "0m".
            fromLat = Double.parseDouble(ContextUtils.getLatitudeText());
            fromLng = Double.parseDouble(ContextUtils.getLongitudeText());
            toLat = Double.parseDouble(lat);
            toLng = Double.parseDouble(lng);
        } catch (NumberFormatException | NullPointerException e) {
            return "0m";
        }
        // Haversine formula on a sphere of radius 6371000 m: a is the squared half-chord, and
        // 2·atan2(√a, √(1−a)) is the central angle in radians.
        double dLat = Math.toRadians(toLat - fromLat);
        double dLng = Math.toRadians(toLng - fromLng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(fromLat))
                * Math.cos(Math.toRadians(toLat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        long meters = Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
        // Rounding happens before this check, so 999.6 m becomes 1000 and shows as "1.0km", while
        // 1234 m shows as "1.2km".
        if (meters < 1000) {
            return meters + "m";
        }
        // Locale.US keeps "." as the decimal separator here, unlike formatAmount.
        return String.format(Locale.US, "%.1fkm", meters / 1000.0);
    }
}
