package com.prisadex.ClassClockRoom.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Turns the server's times ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" or a Unix time
 * in seconds) into the texts the screens show. A time that reads as none of these is shown as it
 * came.
 */
public class DateFormatUtils {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /** The current date in the given pattern. */
    public static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** A class start, e.g. "2016年8月20日 09:00". */
    public static String formatDate(String time) {
        Date date = parse(time);
        return date == null ? time : new SimpleDateFormat("yyyy年M月d日 HH:mm", Locale.getDefault()).format(date);
    }

    /** A comment's time, e.g. "08-20 10:30". */
    public static String formatTime(String time) {
        Date date = parse(time);
        return date == null ? time : new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date);
    }

    /** A comment's time relative to now: 刚刚, N分钟前, N小时前, then the date. */
    public static String formatCommentTime(String time) {
        Date date = parse(time);
        if (date == null) {
            return time;
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return (minutes / 60) + "小时前";
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) ? "MM-dd HH:mm" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static Date parse(String time) {
        if (StringUtil.isBlank(time)) {
            return null;
        }
        if (time.matches("\\d{9,10}")) {
            return new Date(Long.parseLong(time) * 1000);
        }
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }
}
