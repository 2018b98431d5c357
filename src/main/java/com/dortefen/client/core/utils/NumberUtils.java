package com.dortefen.client.core.utils;

import java.math.BigDecimal;

/**
 * Number parsing that gives a default instead of throwing.
 */
public class NumberUtils {

    public static int parseInt(String s) {
        return parseInt(s, 0);
    }

    public static int parseInt(String s, int defValue) {
        try {
            // Trimmed, so " 12 " gives 12. Null or bad text gives the default.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static float parseFloat(String s, float defValue) {
        try {
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0d;
        }
    }

    /**
     * The value with that many decimals, rounded by the BigDecimal rounding mode given.
     */
    public static double round(double value, int scale, int roundingMode) {
        // Going through Double.toString keeps the decimal as printed. new BigDecimal(2.675) is
        // 2.67499..., which rounds half-up to 2.67, while "2.675" gives 2.68.
        return new BigDecimal(Double.toString(value)).setScale(scale, roundingMode).doubleValue();
    }
}
