package com.dortefen.bangbang.uicomponents.utils;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Chinese text.
 */
public class UIPinyinUtils {

    /**
     * The pinyin of each Chinese character (lower case, no tones); other characters stay as they
     * are. On a format error what was converted so far is returned.
     */
    public static String getPinYin(String str) {
        // str must not be null.
        StringBuilder ret = new StringBuilder();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            for (char word : str.toCharArray()) {
                // The basic CJK ideograph block. Digits, Latin letters, punctuation and rarer
                // ideographs are copied as they are.
                if (word >= 0x4E00 && word <= 0x9FA5) {
                    String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(word, format);
                    if (pinyin != null && pinyin.length > 0) {
                        // Characters with several readings get their first one, and readings are
                        // joined with no separator. filterPolyphonicCharacters mends some place
                        // names this gets wrong.
                        ret.append(pinyin[0]);
                    }
                } else {
                    ret.append(word);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    /**
     * Mends the reading of common place names whose first character has several readings and
     * whose first reading is wrong there.
     */
    public static String filterPolyphonicCharacters(String text) {
        // Compares the whole string exactly and case-sensitively, so it only matches the
        // lower-case, unseparated output of getPinYin for the full name.
        if (TextUtils.equals(text, "zhongqing")) {
            return "chongqing";
        } else if (TextUtils.equals(text, "zhangan")) {
            return "changan";
        } else if (TextUtils.equals(text, "zhangcheng")) {
            return "changcheng";
        } else if (TextUtils.equals(text, "zhangzheng")) {
            return "changzheng";
        }
        return text;
    }
}
