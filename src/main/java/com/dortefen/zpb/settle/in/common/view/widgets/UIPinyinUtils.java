/*
 * Converts Chinese characters to lowercase toneless pinyin with pinyin4j, passing every other
 * character through unchanged. A separate lookup replaces a few whole-string pinyin results with
 * fixed alternatives.
 */
package com.dortefen.zpb.settle.in.common.view.widgets;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

public class UIPinyinUtils {
    /**
     * 汉字转拼音
     * @param str 汉字字符串
     * @return 对应的汉语拼音，出错时返回已转换的部分
     */
    public static String getPinYin(String str) {
        char[] words = str.toCharArray();
        String[] pinyin = new String[words.length];
        // Built up step by step, so if the catch block runs, the characters converted so far are
        // returned.
        String ret = "";
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        // 设置大小写
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        // 设置声调
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // 设置V如何处理
        defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            for (char word : words) {
                if (isChinese(word)) {
                    // Chinese characters with no known reading return null or an empty array, and
                    // then nothing is appended for them.
                    pinyin = PinyinHelper.toHanyuPinyinStringArray(word, defaultFormat);
                    if (pinyin != null && pinyin.length > 0) {
                        // For a character with several readings, only the first one is used. This
                        // is why filterPolyphonicCharacters corrects some results afterwards.
                        ret += pinyin[0];
                    }
                } else {
                    // Non-Chinese characters, such as Latin letters or digits, are copied
                    // unchanged.
                    ret += Character.toString(word);
                }
            }
            return ret;
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * 判断一个字是不是汉字
     * @param c 字
     * @return true Yes, False No
     */
    public static boolean isChinese(char c) {
        return c >= 0x4E00 && c <= 0x29FA5;
    }

    /**
     * 由于多音字，无法用程序判断，只能用字面量判断
     * @param text  汉字字段对应的拼音
     * @return 修正后的拼音
     */
    public static String filterPolyphonicCharacters(String text) {
        String pinYin;
        // Only an exact match of the whole string is replaced. For example, "zhangan" becomes
        // "changan", while "zhanganx" is returned unchanged.
        if (TextUtils.equals(text, "zuoge")) {
            pinYin = "ouge";
        } else if (TextUtils.equals(text, "zhongqing")) {
            pinYin = "chongqing";

            // 常用多音字汉字-拼音
        } else if (TextUtils.equals(text, "zhangan")) {
            pinYin = "changan";
        } else if (TextUtils.equals(text, "zhangcheng")) {
            pinYin = "changcheng";
        } else if (TextUtils.equals(text, "zhangfeng")) {
            pinYin = "changfeng";
        } else if (TextUtils.equals(text, "zhangankeche")) {
            pinYin = "changankeche";
        } else if (TextUtils.equals(text, "zhangankuayue")) {
            pinYin = "changankuayue";
        } else if (TextUtils.equals(text, "zhanganzhongqi")) {
            pinYin = "changanzhongqi";
        } else if (TextUtils.equals(text, "zhangzheng")) {
            pinYin = "changzheng";
        } else {
            // Any string not listed, including null, is returned as it was.
            pinYin = text;
        }
        return pinYin;
    }
}
