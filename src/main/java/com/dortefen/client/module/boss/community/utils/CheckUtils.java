/*
 * Validates form input for job-posting, company and identity fields, with one static method per
 * field. Each method returns an empty string when the text passes, or a Chinese message naming the
 * first rule it broke, so callers test the result for emptiness. Text flagged by
 * StringUtils.isNullOrEmpty gets a prompt-to-fill message before any pattern runs. The compiled
 * patterns are static fields shared by all calls, and each call makes its own Matcher from them.
 */
package com.dortefen.client.module.boss.community.utils;

import com.dortefen.client.core.utils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckUtils {

    /**
     * Any two or more characters, line breaks included, so the only rule it enforces is a minimum
     * length of 2.
     */
    private static Pattern exp = Pattern.compile("^[\\s\\S]{2,}$");
    private static Pattern exp1 = Pattern.compile("^(.){2,12}$");
    private static Pattern exp2 = Pattern.compile("^[\\w\\u4e00-\\u9fa5（）()\\+#/]*$");
    private static Pattern exp3 = Pattern.compile("^[a-zA-Z0-9]*$");
    /**
     * One or more ASCII letters, digits, CJK ideographs, or ASCII or full-width parentheses.
     */
    private static Pattern exp4 = Pattern.compile("^[a-zA-Z0-9\\u4E00-\\u9FA5()（）]+$");
    private static Pattern exp5 = Pattern.compile("\\s*|\t|\r|\n");//去除\n \t
    /**
     * Zero or more ASCII digits; the earlier null-or-empty check already turns away empty text.
     */
    private static Pattern exp6 = Pattern.compile("^[0-9]*$");
    /**
     * ASCII letters and CJK ideographs only, with no digits, spaces or punctuation.
     */
    private static Pattern exp7 = Pattern.compile("^[a-zA-Z\\u4e00-\\u9fa5]+$");
    /**
     * The text must fully match one of four alternatives, because each branch carries its own ^
     * and $ anchors.
     */
    private static Pattern exp8 = Pattern.compile("(^(0\\d{2,3})?-?([2-9]\\d{6,7})(-\\d{1,5})?$)|(^((\\(\\d{3}\\))|(\\d{0}))?(13|14|15|17|18|16|19)\\d{9}$)|(^(400|800)\\d{7}(-\\d{1,6})?$)|(^(95013)\\d{6,8}$)");
    /**
     * Exactly 18 characters: seventeen digits grouped 6-4-2-2-3, then a final digit or uppercase
     * X, so a lowercase x fails.
     */
    private static Pattern exp9 = Pattern.compile("^(\\d{6})(\\d{4})(\\d{2})(\\d{2})(\\d{3})([0-9]|X)$");
    /**
     * 2 to 6 characters of any kind except line terminators, because . does not match those
     * without DOTALL.
     */
    private static Pattern exp10 = Pattern.compile("^(.){2,6}$");
    /**
     * Word characters (letters, digits, underscore) and CJK ideographs, and the empty string also
     * matches.
     */
    private static Pattern exp11 = Pattern.compile("^[\\w\\d\\u4e00-\\u9fa5]*$");
    /**
     * 1 to 30 letters, digits or CJK ideographs, with no spaces or punctuation.
     */
    private static Pattern exp12 = Pattern.compile("^[a-zA-Z0-9\\u4e00-\\u9fa5]{1,30}$");
    //汉字、数字、字母、点、括号及部分符号
    private static Pattern exp13 = Pattern.compile("^[\\u4e00-\\u9fa5\\w.+-。\\、_\\#\\(\\)\\（\\）\\[\\]\\@/]{1,}$");
    //必须包含中文
    private static Pattern exp14 = Pattern.compile("^.*[\\u4e00-\\u9fa5]{1,}.*");

    /**
     * Checks run in a fixed order: minimum length, then allowed characters (exp13), then at least
     * one Chinese character, and the first failure is returned. For example, "AB" passes the first
     * two checks and fails with the add-Chinese message.
     */
    public static String checkJobName(String text) {
        if (StringUtils.isNullOrEmpty(text)) {
            return "请输入职位名称";
        }
        Matcher m = exp.matcher(text);
        Matcher m1 = exp13.matcher(text);

        Matcher m3 = exp14.matcher(text);

        if (!m.matches()) {
            return "职位名称只能输入2-12个字";
        }
        if (!m1.matches()) {
            return "职位名称只能输入汉字、字母或数字";
        }
        if (!m3.matches()) {
            return "请添加中文描述";
        }
        return "";
    }

    public static String checkAlias(String text) {
        if (StringUtils.isNullOrEmpty(text)) {
            return "请输入公司或店铺别称";
        }
        // Length counts UTF-16 units through length() and is bounded to 2..50 before the character
        // check, so a valid 51-character string gets the too-long message.
        int length = text.length();
        if (length < 2) {
            return "公司或店铺别称不能少于2个字";
        } else if (length > 50) {
            return "公司或店铺别称不能多于50个字";
        }
        Matcher m = exp4.matcher(text);
        if (!m.matches()) {
            return "公司或店铺别称只允许输入汉字、字母、数字及括号";
        }
        return "";
    }

    public static String checkperpleNumber(String text) {
        if (StringUtils.isNullOrEmpty(text)) {
            return "请输入招聘人数";
        }
        Matcher m = exp6.matcher(text);

        // The literal 若干 skips every numeric check. Any other value must be all digits, not
        // exactly "0", and at most 3 characters long. For example, "1000" fails on length and
        // "12a" fails on the digit pattern.
        if (!"若干".equals(text)) {
            if (!m.matches() || "0".equals(text)) {
                return "招聘人数只能输入1-999的阿拉伯数字或“若干”";
            }
            if (text.length() > 3) {
                return "招聘人数只能输入1-999的阿拉伯数字或“若干”";
            }
        }

        return "";
    }

    public static String checkCompanyName(String text) {
        if (StringUtils.isNullOrEmpty(text)) {
            return "请输入公司或店铺名称";
        }
        int length = text.length();
        if (length < 2) {
            return "公司或店铺名称不能少于2个字";
        } else if (length > 50) {
            return "公司或店铺名称不能多于50个字";
        }
        // This pattern allows Chinese characters, letters, digits and brackets, as the message
        // states.
        Matcher m = exp4.matcher(text);
        if (!m.matches()) {
            return "公司或店铺名称只允许输入汉字、字母、数字及括号";
        }
        return "";
    }

    /**
     * Only requires non-empty text and applies no length or character rules.
     */
    public static String checkNewCompanyName(String text) {
        if (StringUtils.isNullOrEmpty(text)) {
            return "请输入公司或店铺名称";
        }
        return "";
    }

    public static String checkContact(String text) {
        if (StringUtils.isNullOrEmpty(text)) {
            return "请输入姓名";
        }
        // Bounds the length to 2..6 and then allows only letters and CJK ideographs, so digits,
        // spaces and the middle dot all fail.
        int length = text.length();
        if (length < 2) {
            return "姓名不能少于2个字";
        } else if (length > 6) {
            return "姓名不能多于6个字";
        }
        Matcher m = exp7.matcher(text);
        if (!m.matches()) {
            return "姓名只允许输入汉字、字母";
        }
        return "";
    }

    public static String checkPhone(String text) {
        if (StringUtils.isNullOrEmpty(text)) {
            return "请输入联系电话";
        }
        Matcher m = exp8.matcher(text);
        if (!m.matches()) {
            return "请输入有效电话号码";
        }
        return "";
    }

    public static String checkIDCardNum(String text) {
        if (StringUtils.isNullOrEmpty(text)) {
            return "请输入身份证号";
        }
        // Only the shape of the text is checked here, through exp9.
        Matcher m = exp9.matcher(text);
        if (!m.matches()) {
            return "请输入有效身份证号";
        }
        return "";
    }

    public static String checkLegalName(String text) {
        if (StringUtils.isNullOrEmpty(text)) {
            return "请输入法人代表";
        }

        Matcher m = exp10.matcher(text);


        Matcher m2 = exp11.matcher(text);

        // Both patterns return the same message. For example, "ab!" passes the 2–6 length pattern
        // but fails exp11 because of the "!".
        if (!m.matches()) {
            return "法人代表名字只能输入2-6个字";
        }
        if (!m2.matches()) {
            return "法人代表名字只能输入2-6个字";
        }


        return "";
    }

    public static String checkRegisterNum(String text) {
        if (StringUtils.isNullOrEmpty(text)) {
            return "请输入营业执照注册号";
        }
        // For example, a 31-character alphanumeric string, or one containing a hyphen, is
        // rejected.
        Matcher m = exp12.matcher(text);
        if (!m.matches()) {
            return "请输入正确的营业执照注册号";
        }
        return "";
    }

    public static String checkIdentity(String text) {
        if (StringUtils.isNullOrEmpty(text)) {
            return "请输入职位/身份";
        }
        // Same flow as checkContact, but the upper bound is 7.
        int length = text.length();
        if (length < 2) {
            return "职位或身份不能少于2个字";
        } else if (length > 7) {
            return "职位或身份不能多于7个字";
        }
        Matcher m = exp7.matcher(text);
        if (!m.matches()) {
            return "职位或身份只允许输入汉字、字母";
        }
        return "";
    }
}
