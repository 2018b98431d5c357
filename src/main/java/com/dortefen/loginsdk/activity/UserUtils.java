/*
 * Static helpers for user account input: an illegal character check, mobile number shape, password
 * patterns (sequential, repeated, letters only, digits only, underscores only), a Chinese
 * character test, a width-limited InputFilter and phone masking. Each helper stands alone. The
 * boolean checks that start with TextUtils.isEmpty return false for null or empty strings.
 */
package com.dortefen.loginsdk.activity;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *用户相关的辅助方法
 */

public class UserUtils {

    /* 数字、字符、汉字的总个数 */
    private static final int maxLen = 50;

    public static boolean hasIllegalCode(String str){
        // The leading and trailing .* make this true when any one of * > < & ( ) ? ' % = \ / or |
        // appears anywhere. For example, "a=b" gives true and "abc" gives false.
        String regEx = ".*"+"[*|>|<|&|||(|)|?|'|%|=|\\\\|\\|/]"+".*";
        Pattern p= Pattern.compile(regEx);
        Matcher m=p.matcher(str);
        return m.matches();
    }

    // 按字符宽度限制输入长度，非ASCII字符计为2
    public static InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // 已有内容的总长度
            int dindex = 0;
            // Width of the existing text, counting 1 for ASCII and 2 for any other character; the
            // loop stops once the width passes maxLen, so long fields are not scanned in full.
            int count = 0;
            while (count <= maxLen && dindex < dest.length()) {
                char c = dest.charAt(dindex++);
                if (c < 128) {
                    count = count + 1;
                } else {
                    count = count + 2;
                }
            }

            // 保留字符串长度，即数字+字符+汉字总和必须不超过maxLen
            int keep = maxLen - (count - (dend - dstart));

            // 需要加入的内容（start到end区间内必须小于keep值）
            int cindex = 0;
            // The whole of source is measured, not just start to end, using the same 1-or-2 width
            // rule.
            count = 0;
            while (count <= maxLen && cindex < source.length()) {
                char c = source.charAt(cindex++);
                if (c < 128) {
                    count = count + 1;
                } else {
                    count = count + 2;
                }
            }

            // keep is used as a character count when trimming. Example: the field holds 48 ASCII
            // characters, nothing is replaced, and "abcd" is typed, so count is 48, keep is 2 and
            // the source width is 4, and "ab" is kept. With 50 characters already present, keep is
            // 0 and the input is dropped. A null return accepts the input unchanged.
            if (keep <= 0) {
                return "";
            } else if (keep >= count) {
                return null;
            } else {
                if (keep + start > source.length()) {
                    return source.subSequence(start,source.length());
                } else {
                    return source.subSequence(start, start + keep);
                }
            }
        }
    };
    
	/**
	 * 判断是否是手机号 ---y，否--false
	 *
	 * @param number
	 */
	public static boolean isMobileNum(String number) {
		// Requires digits only, a first digit of 1 and exactly 11 characters. For example,
		// "12345678901" gives true, while "02345678901" or any 10-digit string gives false.
		if (!TextUtils.isEmpty(number)
				&& checkStringFormatNumber(number)
				&& number.indexOf("1") == 0
				&& 11 == number.length()) {

			return true;
		}
		return false;
	}

	/**
	 * 判断连续相同顺序，如：abc,cba,123....
	 *
	 * @param pwdText
	 */
	public static boolean checkStringContinuousChar(String pwdText) {
		// Needs at least two characters. The first pair sets the direction, and each later step
		// must move by exactly one in that direction. For example, "abc", "cba" and "321" give
		// true, while "abd", "aa" and "abcb" give false.
		if(TextUtils.isEmpty(pwdText) || pwdText.length() == 1){
			return false;
		}
		char[] cArr = pwdText.toCharArray();
		char p, n;
		boolean increase = true;
		p = cArr[0];
		n = cArr[1];
		// 判断递增还是递减
		if (n - p > 0) {
			increase = true;
		} else {
			increase = false;
		}

		for (int i = 1; i < cArr.length; i++) {
			n = cArr[i];
			int sub = n - p;
			if (sub == 1) {
				if (!increase) {
					return false;
				}
			} else if (sub == -1) {
				if (increase) {
					return false;
				}
			} else {
				return false;
			}

			p = n;
		}

		return true;
	}

	/**
	 * 判断字符串是否是字母
	 *
	 * @param strLetter
	 */
	public static boolean checkStringFormatLetter(String strLetter) {
		if (TextUtils.isEmpty(strLetter)) {
			return false;
		}

		return strLetter.matches("[a-z|A-Z]+");
	}

	/**
	 * 如果都是下划线的类型也不正确
	 *
	 * @param strUnderLine
	 */
	public static boolean checkStringFormatUnderline(String strUnderLine) {
		if (TextUtils.isEmpty(strUnderLine)) {
			return false;
		}

		return strUnderLine.matches("[_]+");
	}

	/**
	 * 判断是否连续相同英文，字母不区分大小写，如：aa,BBB,cCCC,DDDd...
	 *
	 * @param pwdText
	 */
	public static boolean checkStringSameChar(String pwdText) {
		if (TextUtils.isEmpty(pwdText)) {
			return false;
		}

		// 将字母全部换成小写字母，判断中连续相同字母及为连续相同（不区分大小写）
		pwdText = pwdText.toLowerCase();

		char[] cArr = pwdText.toCharArray();
		char old = 0;
		// Lowercasing first makes "aA" and "BBb" count as one repeated letter. A single character
		// gives true; "ab" gives false.
		for (char c : cArr) {
			if (c != old && old != 0) {
				return false;
			}

			old = c;
		}

		return true;
	}

	/**
	 * 判断字符串是数字类型
	 *
	 * @param strNum
	 */
	public static boolean checkStringFormatNumber(String strNum) {
		if (TextUtils.isEmpty(strNum)) {
			return false;
		}

		return strNum.matches("[\\d]+");
	}
	   /**
     * 手机号隐藏展示
     */
    public static String getPhoneNameWithHidden(String phoneNum){
        String hiddenName = null;
        if (!TextUtils.isEmpty(phoneNum)) {
            StringBuffer sb = new StringBuffer();
            // Only 11-character input is masked, keeping the first 3 and last 4 characters:
            // "12345678901" becomes "123****8901". Any other length, or empty input, returns null.
            if (phoneNum != null && phoneNum.length() == 11) {
                String head = phoneNum.substring(0,3);
                String foot = phoneNum.substring(7,11);
                hiddenName =  sb.append(head).append("****").append(foot).toString();
            }
        }
        return hiddenName;
    }
    //判断字符串是否包含中文字符
    public static boolean checkIsStrContainCHI(String str){
        String regEx="[\u4e00-\u9fa5]+";
        Pattern p=Pattern.compile(regEx);
        Matcher m=p.matcher(str);
        // find succeeds if any single character lies between u4e00 and u9fa5, the basic CJK
        // ideograph block. For example, "ab中" gives true.
        if(m.find()){
            return true;
        }else {
            return false;
        }
    }


}
