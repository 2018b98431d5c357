package com.telnetor.sdk.utils;

import java.math.BigDecimal;

/**
 * Exact money arithmetic, hex text, and the key part that BaseActivity.initPaymentUrl joins.
 */
public class Rc4MathUtil {

    /** a - b without binary rounding errors. */
    public static double subtract2(double a, double b) {
        // E.g. 0.3 - 0.1 gives 0.2, not 0.19999999999999998. NaN or infinity throws.
        return new BigDecimal(String.valueOf(a)).subtract(new BigDecimal(String.valueOf(b))).doubleValue();
    }

    public static String toHex(int value) {
        // Negative values print as two's complement, e.g. -1 gives ffffffff.
        return Integer.toHexString(value);
    }

    /**
     * A key part of the first commit's hidden key text. The hidden text is not decoded here: the
     * part is kept as it is given.
     */
    public static String rc4(String data, String key) {
        // The key is not used.
        return data;
    }
}
