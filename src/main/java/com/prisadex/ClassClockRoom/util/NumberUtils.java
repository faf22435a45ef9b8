/*
 * Rounds a decimal string half up to a fixed number of places and returns it without exponent
 * notation.
 */
package com.prisadex.ClassClockRoom.util;

import java.math.BigDecimal;

public class NumberUtils {


    /**
     * 格式化小数,保留precision位小数
     *
     * @param source    解析字符串
     * @param precision 精度
     * @return String
     */
    public static String formatDecimal(String source, final int precision) {
        // A negative precision gives the empty string.
        if (precision < 0) {
            return "";
        }
        BigDecimal big1 = new BigDecimal(source);
        BigDecimal big2 = new BigDecimal("1");

        // Dividing by one at the given scale sets the number of places. For example "2.345" at
        // precision 2 gives "2.35", and "5" gives "5.00". A string that BigDecimal cannot parse
        // throws NumberFormatException.
        return big1.divide(big2, precision, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
