package com.dortefen.client.module.video.live.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Counts as shown in the live screens: below ten thousand as they are, above in units of
 * ten thousand (万) with one decimal.
 */
public class LiveFormatUtils {

    public static String getFormatCount(long count) {
        if (count < 10000) {
            // Negative counts show as "0".
            return String.valueOf(Math.max(count, 0));
        }
        // Rounds down to one decimal, with trailing zeros stripped: 12,399 gives "1.2万", 10,000
        // gives "1万", and 15,000 gives "1.5万".
        BigDecimal wan = new BigDecimal(count).divide(new BigDecimal(10000), 1, RoundingMode.DOWN);
        return wan.stripTrailingZeros().toPlainString() + "万";
    }
}
