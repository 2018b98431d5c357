/*
 * Converts Chinese text to toneless lowercase pinyin with pinyin4j and rewrites a fixed set of
 * whole pinyin strings to other readings. getPinYin joins the pinyin of each character that
 * isChinese accepts and copies every other character as it is. filterPolyphonicCharacters is a
 * separate step applied to such results.
 */
package com.dortefen.client.module.number.publish.utils;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class UIPinyinUtils {

    /**
     * 获取汉字拼音
     */
    public static String getPinYin(String inputString) {
        // inputString must not be null.
        char[] input = inputString.toCharArray();
        String[] output = new String[input.length];

        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // ü is written as v.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        String output_str = "";

        try {
            for (char anInput : input) {
                if (UIPinyinUtils.isChinese(anInput)) {
                    // Only temp[0], the first reading listed for a character with several
                    // readings, is kept.
                    String temp[] = PinyinHelper.toHanyuPinyinStringArray(anInput, format);
                    // A character with no reading is dropped from the output rather than copied.
                    if (temp == null || temp.length <= 0) {
                        continue;
                    }
                    output_str += temp[0];
                } else {
                    output_str += java.lang.Character.toString(anInput);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // On this exception the string built so far is returned.
            e.printStackTrace();
        }
        return output_str;
    }

    /**
     * 对下面的多音字进行处理
     */
    public static String filterPolyphonicCharacters(String str){
        // Matches whole strings only: "zhongqing" becomes "chongqing", but "zhongqingshi" is
        // returned unchanged, and null is returned as null.
        if(TextUtils.equals(str, "zuoge")){
            return "ouge";
        }else if(TextUtils.equals(str, "zhongqing")){
            return "chongqing";
        }else if(TextUtils.equals(str, "zhangan")){
            return "changan";
        }else if(TextUtils.equals(str, "zhangcheng")){
            return "changcheng";
        }else if(TextUtils.equals(str, "zhangfeng")){
            return "changfeng";
        }else if(TextUtils.equals(str, "zhangankeche")){
            return "changankeche";
        }else if(TextUtils.equals(str, "zhangankuayue")){
            return "changankuayue";
        }else if(TextUtils.equals(str, "zhanganzhongqi")){
            return "changanzhongqi";
        }else if(TextUtils.equals(str, "zhangzheng")){
            return "changzheng";
        }
        return str;
    }
    /**
     * 判断字符是否为汉字
     */
    public static boolean isChinese(char c) {
        // getPinYin relies on this test to decide which characters go to the pinyin lookup.
        return c >= 0x4E00 && c <= 0x29FA5;
    }

}
