/*
 * Compares two version strings segment by segment and returns a positive, negative or zero result.
 * Each run of letters and digits is one segment, and numeric segments compare by value before
 * text.
 */
package com.dortefen.client.core.utils;

/**
 * 版本比较工具类
 */
public class VersionUtil {

    /**
     * 比较两个版本号的大小,前者大则返回一个正数,后者大返回一个负数,相等则返回0
     *
     * @param version1
     * @param version2
     * @return
     */
    public static int compare(String version1, String version2) {
        if (version1 == null && version2 == null) {
            return 0;
        } else if (version1 == null) {
            return -1;
        } else if (version2 == null) {
            return 1;
        }

        version1 = version1.trim().trim();
        if ("".equals(version1) && "".equals(version2)) {
            return 0;
        } else if ("".equals(version1)) {
            return -1;
        } else if ("".equals(version2)) {
            return 1;
        }
        // Any run of characters other than letters and digits separates segments, so "1.10-beta"
        // splits to [1, 10, beta].
        String[] versionArr1 = version1.split("[^a-zA-Z0-9]+");
        String[] versionArr2 = version2.split("[^a-zA-Z0-9]+");

        final int length = Math.min(versionArr1.length, versionArr2.length);
        int diff = 0;
        // Runs one step past the shorter array so the length checks settle a shared prefix: "1.2"
        // against "1.2.3" reaches i = 2 and returns -1.
        for (int i = 0; i <= length; i++) {
            if (i == versionArr1.length) {
                return (i == versionArr2.length) ? 0 : -1;
            } else if (i == versionArr2.length) {
                return 1;
            }

            // A segment that is not a number, or is too big for int, keeps Integer.MAX_VALUE, so
            // "1.2" against "1.beta" gives 2 - MAX_VALUE, a negative result.
            int num1 = Integer.MAX_VALUE;
            int num2 = Integer.MAX_VALUE;
            try {
                num1 = Integer.parseInt(versionArr1[i]);
            } catch (Exception e) {
            }

            try {
                num2 = Integer.parseInt(versionArr2[i]);
            } catch (Exception e) {
            }
            if (num1 != num2) {
                // The result is the numeric gap, not just a sign: "1.10" against "1.9" returns 1.
                return num1 - num2;
            } else {
                // Equal numbers still compare as text, so "01" against "1" returns a negative
                // value.
                diff = versionArr1[i].compareTo(versionArr2[i]);
                if (diff != 0) {
                    return diff;
                }
            }
        }

        return 0;
    }
}
