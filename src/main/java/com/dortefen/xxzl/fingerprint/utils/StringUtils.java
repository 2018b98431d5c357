package com.dortefen.xxzl.fingerprint.utils;

import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern IPV4 = Pattern.compile(
            "^(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)(\\.(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)){3}$");

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isIPv4Address(String ip) {
        return ip != null && IPV4.matcher(ip).matches();
    }

    /**
     * The dotted mask of a prefix length, e.g. 24 gives "255.255.255.0".
     */
    public static String mask2Ip(int prefixLength) {
        // Java masks shift counts to 5 bits, so a shift by 32 would change nothing. Prefix 0 and
        // below is therefore handled apart; above 32 is capped to all ones.
        int mask = prefixLength <= 0 ? 0 : 0xffffffff << (32 - Math.min(prefixLength, 32));
        return ((mask >>> 24) & 0xff) + "." + ((mask >>> 16) & 0xff) + "." + ((mask >>> 8) & 0xff) + "." + (mask & 0xff);
    }
}
