package com.dortefen.zpb.settle.in.util;

import com.dortefen.zpb.settle.in.common.view.widgets.UIPinyinUtils;

/**
 * Pinyin of city names: the full pinyin ("beijing") and the lower-case initials ("bj").
 */
public class PinyinUtils {

    public static String getPinyin(String text) {
        // Null gives an empty string and never reaches the pinyin library.
        return text == null ? "" : UIPinyinUtils.getPinYin(text);
    }

    /**
     * Identical to toLowerLetter.
     */
    public static String getChaineseShortPinyinName(String text) {
        return toLowerLetter(text);
    }

    public static String toLowerLetter(String text) {
        return com.dortefen.client.core.utils.PinyinUtils.toLowerLetter(text);
    }
}
