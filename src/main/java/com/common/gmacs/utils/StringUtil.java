/*
 * String helpers for parsing and display: precompiled regex patterns exposed through getters, MD5
 * hex digests, first-letter grouping keys, lenient number parsing, case-insensitive substring
 * search, clock-time formatting and local IPv4 lookup. The patterns are compiled once as static
 * finals and shared, and since Pattern is immutable callers create their own Matcher. Apart from
 * MD5 relying on bytesToHex, each method stands alone.
 */
package com.common.gmacs.utils;

import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.Formatter;
import java.util.regex.Pattern;

/**
 * 字符串操作的工具类
 */
public class StringUtil {

    /**
     * Matches an optional http or https prefix in any case and a host of letters, digits, hyphens
     * and dots ending in a two- or three-letter suffix. An optional port and any run of characters
     * from the final bracket class may follow.
     */
    private static final Pattern urlPattern = Pattern
            .compile("([Hh][Tt][Tt][Pp]([Ss])?(://))?[a-zA-Z0-9\\-.]+\\.[a-zA-Z]{2,3}(:[a-zA-Z0-9]*)?[?([a-zA-Z0-9\\-._?'/+&amp;%$#=~])]*");
    /**
     * 电话号正则表达式
     */
    private static final Pattern numberPattern = Pattern.compile("(10[3|8])|(11[^18])|(12([^345]))|(16[^247])|(17[^1589])|(18[0459])|(19[89])|100(00|01|10|29|50|86)|(1118[35]])|(11[68]114)|(11888)|(12122)|(123[012368]\\d)|(125[38]0)|(95[013]\\d{2})|(955\\d{2})|(1010|9510|9616)\\d{4}|400[016789]\\d{6}|" +
            "((0\\d{2,3}-?)?[2-9][0-9]{6,7}(-[0-9]{1,4})?)|" +
            "((\\+\\d{2})?13[0-9]-?\\d{4}-?\\d{4})|" +
            "((\\+\\d{2})?14[57]-?\\d{4}-?\\d{4})|" +
            "((\\+\\d{2})?15[^4]-?\\d{4}-?\\d{4})|" +
            "((\\+\\d{2})?17[^2459]-?\\d{4}-?\\d{4})|" +
            "((\\+\\d{2})?18[0-9]-?\\d{4}-?\\d{4})");
    /**
     * 座机号正则表达式
     */
    private static final Pattern phonePattern = Pattern.compile("(\\+\\d{2})?\\d*-?(\\d*-?)?\\d*");
    /**
     * Emoji表情正则表达式
     */
    private static final Pattern emojiPattern = Pattern.compile("\\[.{1,3}]");

    /**
     * Log命令正则表达式
     */
    private static final Pattern logPattern = Pattern.compile("\\*#58#:(view|upload)log(:(\\d+):(\\d+))?");

    /**
     * xId正则表达式
     */
    private static final Pattern sXIdPattern = Pattern.compile("(^((.+P:)|(ZP_))[0-9A-F]+){1,128}");

    /**
     * MD5加密的方法
     *
     * @param str
     * @return
     */
    public static String MD5(String str) {
        // Null or empty input gives "" without hashing.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String result = str;
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input is hashed in that
            // encoding. The result is 32 lowercase hex characters, and if MD5 is unavailable the
            // input comes back unchanged.
            byte[] bytes = digest.digest(str.getBytes());
            result = bytesToHex(bytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 把byte[]数组转化为字符串
     *
     * @param b
     * @return
     */
    private static String bytesToHex(byte[] b) {
        StringBuilder buf = new StringBuilder("");
        if (b != null && b.length > 0) {
            for (byte aB : b) {
                String hex = Integer.toHexString(aB & 0xFF);
                // Pads single-digit values, e.g. 0x0A becomes "0a", keeping two characters per
                // byte.
                if (hex.length() < 2) {
                    buf.append(0);
                }
                buf.append(hex);
            }
            return buf.toString();
        } else {
            // Null for a null or empty array; a 16-byte MD5 digest never reaches this branch.
            return null;
        }
    }

    /**
     * 获取字母
     *
     * @param str
     * @return
     */
    public static String getAlpha(String str) {
        if (TextUtils.isEmpty(str)) {
            return "#";
        }
        // Uppercases the first character and returns it only if it is A to Z. Anything else,
        // including empty input, gives "#", which PinyinComparator sorts last.
        String letter = str.substring(0, 1).toUpperCase();
        if (letter.matches("[A-Z]")) {
            return letter;
        }
        return "#";
    }

    /**
     * 获取Url正则表达式
     *
     * @return
     */
    public static Pattern getUrlPattern() {
        return urlPattern;
    }

    /**
     * 获取电话号码正则表达式
     *
     * @return
     */
    public static Pattern getNumberPattern() {
        return numberPattern;
    }

    /**
     * 获取座机号正则表达式
     *
     * @return
     */
    public static Pattern getPhonePattern() {
        return phonePattern;
    }

    /**
     * 获取Emoji表情正则表达式
     *
     * @return
     */
    public static Pattern getEmojiPattern() {
        return emojiPattern;
    }

    public static Pattern getLogPattern() {
        return logPattern;
    }

    public static Pattern getsXIdPattern() {
        return sXIdPattern;
    }

    /**
     * 获取字符串中指定子字符串的起始位置
     *
     * @param source
     * @param targetString
     * @return
     */
    public static int[] getAllIndex(String source, String targetString) {
        // The search ignores case, does not overlap, stops at 256 hits and returns null when
        // nothing matches; e.g. "abAB" with "ab" gives [0, 2]. An empty target matches at 0 every
        // time and so gives 256 zeros, and null arguments throw NullPointerException.
        int targetLength = targetString.length();
        source = source.toLowerCase();
        targetString = targetString.toLowerCase();
        int[] index = null;
        int indexCount = 0;
        int prevIndex = 0;
        while ((prevIndex = source.indexOf(targetString, prevIndex)) != -1 && indexCount < 256) {
            if (index == null) {
                index = new int[1];
            } else if (index.length == indexCount) {
                // Capacity doubles from 1, so 256 hits need at most eight copies.
                int[] newIndex = new int[index.length << 1];
                System.arraycopy(index, 0, newIndex, 0, index.length);
                index = newIndex;
            }
            index[indexCount] = prevIndex;
            prevIndex += targetLength;
            indexCount++;
        }
        // Trims spare capacity so that the length equals the number of hits.
        if (index != null && indexCount < index.length) {
            int[] newIndex = new int[indexCount];
            System.arraycopy(index, 0, newIndex, 0, indexCount);
            index = newIndex;
        }
        return index;
    }

    /**
     * 把秒转成时钟时间格式
     *
     * @param totalSeconds
     * @return
     */
    public static String secondsToClockTime(int totalSeconds) {
        // E.g. 3725 gives 1 hour, 2 minutes and 5 seconds, formatted "01:02:05". Under an hour
        // only minutes and seconds show, so 125 gives "02:05".
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        Formatter formatter = null;
        try {
            formatter = new Formatter();
            if (hours <= 0) {
                return formatter.format("%02d:%02d", minutes, seconds).toString();
            } else {
                return formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
            }
        } finally {
            // Runs after the string is built, so closing does not affect the returned value.
            CloseUtil.closeQuietly(formatter);
        }
    }

    /**
     * 获取字符串第一个大写字母
     *
     * @param str
     */
    public static String getFirstLetter(String str) {
        // Unlike getAlpha, empty input gives "" rather than "#", and only ASCII letters count.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        char c = str.charAt(0);
        if ('a' <= c && c <= 'z') {
            return str.substring(0, 1).toUpperCase();
        } else if ('A' <= c && c <= 'Z') {
            return str.substring(0, 1);
        } else {
            return "#";
        }
    }

    /**
     * 把字符串转成int
     *
     * @param str
     */
    public static int parseInt(String str) {
        int i = 0;
        try {
            // Null or malformed text is printed and yields 0, so a stored 0 cannot be told apart
            // from a failure. The long, float and double versions below work the same way.
            i = Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * 把字符串转成long
     *
     * @param str
     */
    public static long parseLong(String str) {
        long l = 0;
        try {
            l = Long.parseLong(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return l;
    }

    /**
     * 把字符串转成float
     *
     * @param str
     */
    public static float parseFloat(String str) {
        float f = 0;
        try {
            f = Float.parseFloat(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }

    /**
     * 把字符串转成double
     *
     * @param str
     */
    public static double parseDouble(String str) {
        double d = 0;
        try {
            d = Double.parseDouble(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    public static String getIpAddressString() {
        try {
            // Returns the first non-loopback IPv4 address in enumeration order. When none is found
            // or the lookup throws, the result is a single space, not null or empty.
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = networkInterface
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress instanceof Inet4Address && !inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return " ";
    }

    /**
     * 判断某一字符是否为emoji 表情字符
     *
     * @param codePoint 字符
     * @return true：emoji false：不是emoji
     */
    public static boolean isEmojiCharacter(char codePoint) {
        // Returns true for characters outside the listed ranges, such as surrogate halves 0xD800
        // to 0xDFFF, control characters other than tab, line feed and carriage return, and 0xFFFE
        // and 0xFFFF.
        return !(codePoint == 0x0 || codePoint == 0x9 || codePoint == 0xA || codePoint == 0xD
                || (codePoint >= 0x20 && codePoint <= 0xD7FF)
                || (codePoint >= 0xE000 && codePoint <= 0xFFFD)
                || (codePoint >= 0x10000 && codePoint <= 0x10FFFF));
    }

    public static String replaceNull(String str) {
        // Null becomes "", and any other value is returned as it is.
        return str == null ? "" : str;
    }
}
