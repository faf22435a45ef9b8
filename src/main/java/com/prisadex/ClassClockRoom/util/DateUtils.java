/*
 * Provides date string helpers built on SimpleDateFormat with the default locale. They reformat a
 * date between two patterns, format the current time, compare two yyyy-MM-dd dates and turn a
 * seconds timestamp into text. Each call builds its own formatter, so callers share no formatter
 * state.
 */
package com.prisadex.ClassClockRoom.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 转换时间格式
     */
    public static String convertDateFormat(String str, String fromFormat, String toFormat) {
        // Any null argument gives the empty string.
        String newDate = "";
        if (str == null || fromFormat == null || toFormat == null)
            return newDate;
        SimpleDateFormat inputFormater = new SimpleDateFormat(fromFormat, Locale.getDefault());
        SimpleDateFormat outputFormatter = new SimpleDateFormat(toFormat, Locale.getDefault());

        Date date = null;
        // A date that does not match fromFormat gives the empty string.
        try {
            date = inputFormater.parse(str);
            newDate = outputFormatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newDate;
    }

    /**
     * 获取当前时间，以format的格式显示出来
     *
     * @param format 时间格式
     * @return String
     */
    public static String formatCurrentDate(String format) {
        Date date = new Date(); //获得系统时间.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(date);
    }

    public static int compareDates(String dateStr, String dateStr2) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Both calendars start at the current time. If parsing fails, any calendar not yet set
        // keeps the current time and the comparison still runs.
        Calendar cd = Calendar.getInstance();
        Calendar cd2 = Calendar.getInstance();

        try {
            Date dateFormat = formatter.parse(dateStr);
            cd.setTime(dateFormat);
            Date dateFormat2 = formatter.parse(dateStr2);
            cd2.setTime(dateFormat2);
        } catch (ParseException e) {
            e.printStackTrace();
            System.err.println("---时间格式不正确");
        }
        // The result is negative, zero or positive as the first date is before, equal to or after
        // the second.
        return cd.compareTo(cd2);

    }

    /**
     * 时间戳转时间
     */
    public static String formatTimestamp(String str) {
        // Appending three zeros turns seconds into milliseconds, so "1" becomes 1000 ms. A
        // non-numeric string throws NumberFormatException.
        long lt = new Long(str + "000");
        Date date = new Date(lt);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return simpleDateFormat.format(date);
    }
}
