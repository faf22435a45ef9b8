package com.prisadex.ClassClockRoom.account;

import java.util.Arrays;
import java.util.List;

/**
 * How long before a class its reminder comes, in minutes.
 */
public class RemindTimeOptions {

    public static final List<String> times = Arrays.asList("5", "15", "30", "60");

    /** The name shown for a lead time, e.g. 15 → "提前15分钟", 60 → "提前1小时". */
    public static String getTimeName(int minutes) {
        if (minutes >= 60 && minutes % 60 == 0) {
            return "提前" + minutes / 60 + "小时";
        }
        return "提前" + minutes + "分钟";
    }
}
