/*
 * Number parsing that falls back to a given default, plus two-decimal and trimmed-decimal
 * formatting without thousands separators.
 */
package com.renladex.bike.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 数值相关工具类
 */

public class NumericUtil {

	/**
	 * A null or unparsable string, such as "12a" or an overflowing value, yields defaultValue. The
	 * same holds for the long and double variants.
	 */
	public static int parseIntFromString(String str, int defaultValue) {
		int num = defaultValue;
		if (str != null) {
			try {
				num = Integer.parseInt(str);
			} catch (NumberFormatException e) {
			}
		}
		return num;
	}

	public static long parseLongFromString(String str, long defaultValue) {
		long num = defaultValue;
		if (str != null) {
			try {
				num =Long.parseLong(str);
			} catch (NumberFormatException e) {
			}
		}
		return num;
	}

	public static double parseDoubleFromString(String str, double defaultValue) {
		double num = defaultValue;
		if (str != null) {
			try {
				num =Double.parseDouble(str);
			} catch (NumberFormatException e) {
			}
		}
		return num;
	}

	/**
	 * Rounds half-up to two places, converts to a double, then formats through the flooring
	 * overload below.
	 */
	public static String doubleWithTwoTrailZero(BigDecimal doublel){
		return doubleWithTwoTrailZero(Double.valueOf(doublel.setScale(2, BigDecimal.ROUND_HALF_UP).toString()).doubleValue());
    }
    
    public static String doubleWithTwoTrailZero(double doublel) {
        DecimalFormat df = new DecimalFormat("#,###,##0.00");
        // Digits past the second decimal are dropped toward negative infinity. For example, 2.349
        // gives "2.34" and -2.341 gives "-2.35".
        df.setRoundingMode(RoundingMode.FLOOR);
        df.setGroupingUsed(false); // 去除千分位
        return df.format(doublel);
    }

    public static String doubleRemovedTrailZero(double doublel) {
        // Keeps up to two decimals and drops trailing zeros. For example, 3.0 gives "3" and 2.50
        // gives "2.5".
        DecimalFormat df = new DecimalFormat("#,###,##0.##");
        df.setGroupingUsed(false); // 去除千分位
        return df.format(doublel);
    }

    public static String doubleRemovedTrailZero(String doublel) {
        DecimalFormat df = new DecimalFormat("#,###,##0.##");
        df.setGroupingUsed(false); // 去除千分位
        // Unparsable or null input is formatted as 0, giving "0".
        return df.format(parseDoubleFromString(doublel, 0));
    }
	
}
