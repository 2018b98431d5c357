/*
 * City entry with an id, a display name, an index letter and two pinyin forms of the name. The
 * three-argument constructor derives the full pinyin and the initials from the name through
 * getPinyin and getChaineseShortPinyinName, which call UIPinyinUtils once per character. The
 * five-argument constructor takes both forms as given and skips that work. getId substitutes "0"
 * for an empty id.
 */
package com.dortefen.client.module.number.publish.bean.address;

import android.text.TextUtils;

import com.dortefen.client.module.number.publish.utils.UIPinyinUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class City implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;// the identify of the city
    private final String name;// the name of the city
    private final String letter;// initial letter
    private String pinyinName;// the pinyin of the city
    private String shortName;// 首位拼音 shenzhen--sz

    /**
     * This list is never filled here, so getPinyin takes each character's pinyin from pinyin4j
     * instead of looking it up in getPinyin2.
     */
    private ArrayList pinyin = new ArrayList(395);

    public City(String id, String name, String letter) {
        super();
        this.id = id;
        this.name = name;
        this.letter = letter;
        // Both derived values come from name alone, so name must be non-null here. The initials
        // step calls getPinyin again for each character rather than reusing the full pinyin.
        this.pinyinName = getPinyin(name);
        this.shortName = getChaineseShortPinyinName(name);
    }

    public City(String id, String name, String letter, String pinyinName,
                String shortName) {
        super();
        this.id = id;
        this.name = name;
        this.letter = letter;
        this.pinyinName = pinyinName;
        this.shortName = shortName;
    }

    public String getId() {
        // A null or empty id is reported as "0", so callers always get a non-empty string.
        if (TextUtils.isEmpty(id)) {
            return "0";
        }
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLetter() {
        return letter;
    }

    public String getPinyinName() {
        return pinyinName;
    }

    public String getShortName() {
        return shortName;
    }

    public String getPinyin(String chStr) {
        // Concatenates the pinyin of each character in input order; an empty input string gives an
        // empty result.
        String result = "";
        for (int i = 0; i < chStr.length(); i++) {
            String pinyin = UIPinyinUtils.getPinYin(String.valueOf(chStr.charAt(i)));
            result = result + pinyin;
        }
        return result;
    }

    private String getPinyin2(int code) {
        String pyStr = "";
        if (code > 0 && code < 160) {
            pyStr += code;
        } else if (code <= -10247 && code >= -20319) {
            PinyinCode temp = null;
            int i = 0;
            for (i = pinyin.size() - 1; i >= 0; i--) {
                temp = (PinyinCode) pinyin.get(i);
                if (temp.code <= code)
                    break;
            }
            if (i >= 0) {
                pyStr += temp.pinyin;
            }
        }
        return pyStr;
    }

    private int getCode(char ch) {
        int code = ch;
        byte[] by = new byte[2];
        try {
            by = String.valueOf(ch).getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (by.length >= 2) {
            code = (by[0] << 8) | (by[1] & 0xff);
        }
        return code;
    }

    /**
     * 获取汉字字符串的简拼，对于非汉字不做处理 比如: 朝阳--> cy
     */
    public String getChaineseShortPinyinName(String giveStr) {
        String result = "";
        for (int i = 0; i < giveStr.length(); i++) {
            String eachWord = String.valueOf(giveStr.charAt(i));
            String pinyin = getPinyin(eachWord);// 得到全拼
            // Keeps only the first letter of each character's full pinyin. A character whose
            // pinyin comes back empty contributes nothing, so the result can be shorter than the
            // input.
            if (!TextUtils.isEmpty(pinyin) && pinyin.length() > 0) {
                result += pinyin.charAt(0);
            }
        }
        return result;
    }

    private class PinyinCode implements Serializable {
        public String pinyin = null;
        public int code = 0;

        public PinyinCode(String p, int c) {
            pinyin = p;
            code = c;
        }

    }

}
