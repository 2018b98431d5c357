/*
 * Rewrites a picture URL so it points at the tiny, small or big size of the same image, picked by
 * one of three int type codes. getNewIconUrl dispatches on the code to one private rewriter per
 * size. Each rewriter leaves null, empty and non-http(s) URLs untouched, then tries a fixed chain
 * of path patterns and applies only the first that matches. Every pattern passed to replaceAll
 * holds only slashes and letters, so the regex match is literal.
 */
package com.dortefen.bangjob.job.utils;

import com.dortefen.client.core.utils.StringUtils;

public class JobHeadUtils {
    public static final int PIC_TYPE_BIG = 1;
    public static final int PIC_TYPE_SMALL = 2;
    public static final int PIC_TYPE_TINY = 3;

    /**
     * Sized forms of the /userauth/pp/ path; each rewriter swaps one of these for the segment of
     * its target size.
     */
    public static final String NO_WATERMARK_TINY_PIC = "/userauth/pp/tiny/";
    public static final String NO_WATERMARK_BIG_PIC = "/userauth/pp/big/";
    public static final String NO_WATERMARK_SMALL_PIC = "/userauth/pp/small/";

    /**
     * A type that is none of the three codes, such as 0 or 4, returns url exactly as given.
     */
    public static String getNewIconUrl(String url, int type) {
        if (type == PIC_TYPE_TINY) {
            return getTinyPicUrl(url);
        } else if (type == PIC_TYPE_SMALL) {
            return getSmallPicUrl(url);
        } else if (type == PIC_TYPE_BIG) {
            return getBigPicUrl(url);
        } else {
            return url;
        }
    }

    private static String getTinyPicUrl(String url) {
        // Any other URL, such as null or a relative path, comes back as given.
        if (!StringUtils.isNullOrEmpty(url) && StringUtils.isHttpOrHttpsUrl(url)) {
            if (url.contains(NO_WATERMARK_BIG_PIC)) {
                url = url.replaceAll(NO_WATERMARK_BIG_PIC, NO_WATERMARK_TINY_PIC);
            } else if (url.contains(NO_WATERMARK_SMALL_PIC)) {
                url = url.replaceAll(NO_WATERMARK_SMALL_PIC, NO_WATERMARK_TINY_PIC);
            } else if (url.contains("/bidding/big/")) {
                // Both replaceAll calls act on every match in the whole URL, not only the segment
                // after /bidding, so .../bidding/big/x.jpg becomes .../bidding/tiny/x.jpg.
                url = url.replaceAll("/big/", "/tiny/").replaceAll("/small/", "/tiny/");
            } else if (url.contains("/p1/big/")) {
                url = url.replaceAll("/big/", "/tiny/").replaceAll("/small/", "/tiny/");
            } else if (url.contains("/userauth/pp/")) {
                // A bare path with no size segment gains one: .../userauth/pp/x.jpg becomes
                // .../userauth/pp/tiny/x.jpg.
                url = url.replaceAll("/userauth/pp/", NO_WATERMARK_TINY_PIC);
            }
        }

        return url;
    }

    /**
     * The bare "/userauth/pp/" check comes last here, as in the tiny case, so a sized URL such as
     * ".../pp/big/" has its size segment swapped rather than a second one added.
     */
    private static String getSmallPicUrl(String url) {
        if (!StringUtils.isNullOrEmpty(url) && StringUtils.isHttpOrHttpsUrl(url)) {
            if (url.contains(NO_WATERMARK_BIG_PIC)) {
                url = url.replaceAll(NO_WATERMARK_BIG_PIC, NO_WATERMARK_SMALL_PIC);
            } else if (url.contains(NO_WATERMARK_TINY_PIC)) {
                url = url.replaceAll(NO_WATERMARK_TINY_PIC, NO_WATERMARK_SMALL_PIC);
            } else if (url.contains("/bidding/big/")) {
                url = url.replaceAll("/big/", "/small/").replaceAll("/tiny/", "/small/");
            } else if (url.contains("/p1/big/")) {
                url = url.replaceAll("/big/", "/small/").replaceAll("/tiny/", "/small/");
            } else if (url.contains("/userauth/pp/")) {
                url = url.replaceAll("/userauth/pp/", NO_WATERMARK_SMALL_PIC);
            }
        }

        return url;
    }

    /**
     * Same order as the small case. A URL already on a sized path is handled before the last
     * branch.
     */
    private static String getBigPicUrl(String url) {
        if (!StringUtils.isNullOrEmpty(url) && StringUtils.isHttpOrHttpsUrl(url)) {
            if (url.contains(NO_WATERMARK_SMALL_PIC)) {
                url = url.replaceAll(NO_WATERMARK_SMALL_PIC, NO_WATERMARK_BIG_PIC);
            } else if (url.contains(NO_WATERMARK_TINY_PIC)) {
                url = url.replaceAll(NO_WATERMARK_TINY_PIC, NO_WATERMARK_BIG_PIC);
            } else if (url.contains("/bidding/big/")) {
                // Reached only when the URL already holds /bidding/big/, yet any other /tiny/ or
                // /small/ segments in it are still turned into /big/.
                url = url.replaceAll("/tiny/", "/big/").replaceAll("/small/", "/big/");
            } else if (url.contains("/p1/big/")) {
                url = url.replaceAll("/tiny/", "/big/").replaceAll("/small/", "/big/");
            } else if (url.contains("/userauth/pp/")) {
                url = url.replaceAll("/userauth/pp/", NO_WATERMARK_BIG_PIC);
            }
        }

        return url;
    }

}
