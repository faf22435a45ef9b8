package com.prisadex.ClassClockRoom.util;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.instance.InstanceRegistry;

import java.util.Locale;

public class StringUtil extends InstanceRegistry {


    /**
     * The signed-in user's id, or "-1" when nobody is signed in.
     */
    public static String getUid() {
        return PrefsUtil.getString(ContextUtils.getAppContext(), ContextUtils.getString2(R.string.userId), "-1");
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
        return (date.replaceAll("-", "/"));
    }

    /*String 转 Time*/
    public static String formatTime(String s) {
        String hour;
        String minute;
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
}
