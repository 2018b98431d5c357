/*
 * Validates the fields of a job-posting form. Every check method returns "" when the value is
 * valid, or the message for the first rule that fails, so callers test for an empty result. Most
 * checks test emptiness first, then length, then allowed characters or content. Only checkJobInfo
 * shows a toast itself. checkJobInfo and checkWorkPlace read messages from resources and so need
 * an Activity.
 */
package com.dortefen.client.framework.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.rx.retrofit.RequestParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GanjiJobPublishParamsCheckUtils {
    /**
     * 职位名称合法性校验
     *
     * @param jobname
     * @return
     */
    public static String checkJobName(String jobname) {
        String errorTip = "";
        if (StringUtils.isNullOrEmpty(jobname)) {
            errorTip = "请输入职位名称";
            return errorTip;
        }

        // '.' does not match line terminators, so a title containing a newline fails the length
        // rule. Length counts UTF-16 chars, from 4 to 18.
        String regex = "^(.){4,18}$";
        // Allows word characters, the CJK range, half- and full-width parentheses, and + # /.
        String regexJobTitTle = "^[\\w\\u4e00-\\u9fa5（）()\\+#/]*$";
        // Flags a title containing a landline, mobile, 400/800 or 95013 number anywhere. The area
        // code and dash are optional, so any run of 7 digits starting with 2-9 counts, for example
        // "销售2345678".
        String regex58tel = "(^.*(0\\d{2,3})?-?([2-9]\\d{6,7})(-\\d{1,5})?.*$)|(^.*((\\(\\d{3}\\))|(\\d{0}))?(13|14|15|17|18|16|19)\\d{9}.*$)|(^.*(400|800)\\d{7}(-\\d{1,6})?.*$)|(^.*(95013)\\d{6,8}.*$)";//相当于校验手机号

        Pattern pattern = Pattern.compile(regex);
        Pattern patternJobTitle = Pattern.compile(regexJobTitTle);
        Pattern pattern58tel = Pattern.compile(regex58tel);
        Matcher matcher = pattern.matcher(jobname);
        Matcher matcherJobTitle = patternJobTitle.matcher(jobname);
        Matcher matcher58tel = pattern58tel.matcher(jobname);
        // Length is checked first, so a 20-character title reports the length message even if it
        // also has symbols.
        if (!matcher.matches()) {
            errorTip = "职位标题只能输入4-18个字";
        } else if (!matcherJobTitle.matches()) {
            errorTip = "职位标题不能输入特殊符号";
        } else if (matcher58tel.matches()) {
            errorTip = "职位标题不能输入电话";
        }
        return errorTip;
    }

    /**
     * 职位简介的校验
     *
     * @param string
     * @param activity
     * @return
     */
    public static String checkJobInfo(String string, Activity activity) {
        String errorTip = "";
        if (StringUtils.isNullOrEmpty(string)) {
            // Only the empty case shows a toast; the over-length message is just returned.
            errorTip = activity.getResources().getString(
                    R.string.client_framework_job_publish_info_info_pattern);
            IMCustomToast.makeText(activity, errorTip, IMCustomToast.TYPE_FAIL).show();
            return errorTip;
        }
        // The \s* branch alone strips all whitespace. Length is counted after stripping, so 2100
        // characters that include 200 spaces count as 1900 and pass. Only the 2000 limit is
        // enforced here.
        Pattern p = Pattern.compile("\\s*|\t|\r|\n");
        Matcher m = p.matcher(string);
        String noSpaceStr = m.replaceAll("");
        if (!StringUtils.isNullOrEmpty(noSpaceStr)) {
            if (noSpaceStr.length() > 2000) {
                errorTip = "职位简介不能超过2000字，请勿输入电话/QQ等联系方式";
            }
        }
        return errorTip;
    }

    /**
     * 人数检验
     *
     * @return
     */
    public static String checkperpleNumber(String number) {
        String errorTip = "";
        if (TextUtils.isEmpty(number)) {
            return "招聘人数不能是0或者负数";
        }
        // Accepts a positive integer with no leading zero: "12" passes, while "0", "-3", "012" and
        // "1.5" fail. Any number of digits is allowed.
        String regex = "^[1-9][0-9]*$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(number);
        if (!matcher.matches()) {
            errorTip = "招聘人数不能是0或者负数";
        }
        return errorTip;
    }

    /**
     * 工作地址校验
     *
     * @param activity
     * @param editText
     * @param spaceId
     * @param spaceTypeId
     * @return
     */
    public static String checkWorkPlace(Activity activity, String editText, int spaceId, int spaceTypeId) {
        String error = "";
        if (StringUtils.isNullOrEmpty(editText)) {
            return "请输入公司或店铺地址";
        }
        int length = editText.length();
        // Allows 7 to 40 characters inclusive. The location error appears only when both ids are
        // negative; spaceId -1 with spaceTypeId 3 passes.
        if (length < 7) {
            error = "公司或店铺地址不能少于7个字";
        } else if (length > 40) {
            error = "公司或店铺地址不能多于40个字";
        } else if (spaceTypeId < 0 && spaceId < 0) {
            error = activity.getResources().getString(R.string.client_framework_job_check_work_space_id_error);
        }
        return error;
    }

    /**
     * 公司店铺名称校验
     *
     * @return
     */
    public static String checkCompanyName(String string) {
        String error = "";
        if (StringUtils.isNullOrEmpty(string)) {
            error = "请输入公司或店铺名称";
            return error;
        }
        int length = string.length();
        // Allows 2 to 50 characters, then only letters, digits, CJK and both kinds of parentheses,
        // so a space fails.
        if (length < 2) {
            error = "公司或店铺名称不能少于2个字";
        } else if (length > 50) {
            error = "公司或店铺名称不能多于50个字";
        } else {
            String companyNameRegex = "^[a-zA-Z0-9\\u4E00-\\u9FA5()（）]+$";
            Pattern patternCompanyName = Pattern.compile(companyNameRegex);
            Matcher matcherCompanyName = patternCompanyName.matcher(string);
            boolean matchComNamed = matcherCompanyName.matches();
            if (!matchComNamed) {
                error = "公司或店铺名称只允许输入汉字、字母、数字及括号";
            }
        }

        return error;
    }

    /**
     * Checks emptiness only; length and characters are not checked here.
     */
    public static String checkNewCompanyName(String string) {
        String error = "";
        if (StringUtils.isNullOrEmpty(string)) {
            error = "请输入公司或店铺名称";
        }
        return error;
    }

    /**
     * 公司简介的检验
     *
     * @param string
     * @return
     */
    public static String checkCompanyInfo(String string) {
        String error = "";
        if (StringUtils.isNullOrEmpty(string)) {
            error = "请输入公司简介";
            return error;
        }
        int length = string.length();
        // Allows 10 to 800 characters inclusive, with any characters.
        if (length < 10) {
            error = "公司简介不能少于10个字";
        } else if (length > 800) {
            error = "公司简介不能大于800个字";
        }
        return error;
    }

    /**
     * 联系人检验
     *
     * @return
     */
    public static String checkContact(String string) {
        String error = "";
        if (StringUtils.isNullOrEmpty(string)) {
            error = "请输入姓名";
            return error;
        }
        int length = string.length();
        // Allows 2 to 6 characters, letters and CJK only, so "张 三" fails on the space.
        if (length < 2) {
            error = "姓名不能少于2个字";
        } else if (length > 6) {
            error = "姓名不能多于6个字";
        } else {
            String contactRegex = "^[a-zA-Z\\u4e00-\\u9fa5]+$";
            Pattern patternContact = Pattern.compile(contactRegex);
            Matcher matcherContact = patternContact.matcher(string);
            boolean contactMatch = matcherContact.matches();
            if (!contactMatch) {
                error = "姓名只允许输入汉字、字母";
            }
        }


        return error;
    }


    /**
     * 手机号码校验
     *
     * @return
     */
    public static String checkPhone(String string) {
        String error = "";
        if (StringUtils.isNullOrEmpty(string)) {
            error = "请输入联系电话";
            return error;
        }
        //电话号码匹配规则
        String phoneRegex = "(^(0\\d{2,3})?-?([2-9]\\d{6,7})(-\\d{1,5})?$)|(^((\\(\\d{3}\\))|(\\d{0}))?(13|14|15|16|17|18|19)\\d{9}$)|(^(400|800)\\d{7}(-\\d{1,6})?$)|(^(95013)\\d{6,8}$)";
        // The whole string must match one form: a landline such as "010-62345678", a mobile number
        // of 13-19 followed by 9 digits, such as "13812345678", "4001234567" with an optional
        // extension, or 95013 followed by 6 to 8 digits.
        Pattern patternphone = Pattern.compile(phoneRegex);
        Matcher matcherphone = patternphone.matcher(string);
        boolean phoneMatch = matcherphone.matches();
        if (!phoneMatch) {
            error = "请输入有效电话号码";
        }

        return error;
    }

    /**
     * 身份证号码校验
     *
     * @return
     */
    public static String checkIDCardNum(String string) {
        String error = "";
        if (StringUtils.isNullOrEmpty(string)) {
            error = "请输入身份证号";
            return error;
        }
        // Matches 17 digits followed by a digit or an uppercase X, 18 characters in all. Only this
        // shape is tested, and a lowercase x fails.
        String IDnumRegex = "^(\\d{6})(\\d{4})(\\d{2})(\\d{2})(\\d{3})([0-9]|X)$";
        Pattern patternIDnum = Pattern.compile(IDnumRegex);
        Matcher matcherIDnum = patternIDnum.matcher(string);
        boolean IDnumMatch = matcherIDnum.matches();
        if (!IDnumMatch) {
            error = "请输入有效身份证号";
        }
        return error;
    }

    /**
     * 法人代表合法性校验
     *
     * @param string
     * @return
     */
    public static String checkLegalName(String string) {
        String errorTip = "";
        if (StringUtils.isNullOrEmpty(string)) {
            errorTip = "请输入法人代表";
            return errorTip;
        }

        String regex = "^(.){2,6}$";
        String regex2 = "^[\\w\\d\\u4e00-\\u9fa5]*$";

        Pattern pattern = Pattern.compile(regex);
        Pattern pattern2 = Pattern.compile(regex2);
        Matcher matcher = pattern.matcher(string);
        Matcher matcher2 = pattern2.matcher(string);
        // Both failures give the same message. \w also admits underscore, so "张_三" passes.
        if (!matcher.matches()) {
            errorTip = "法人代表名字只能输入2-6个字";
        } else if (!matcher2.matches()) {
            errorTip = "法人代表名字只能输入2-6个字";
        }
        return errorTip;
    }

    /**
     * 营业执照注册号合法性校验
     *
     * @param string
     * @return
     */
    public static String checkRegisterNum(String string) {
        String errorTip = "";
        if (StringUtils.isNullOrEmpty(string)) {
            errorTip = "请输入营业执照注册号";
            return errorTip;
        }

        // Allows 1 to 30 letters, digits or CJK characters.
        String registerRegex = "^[a-zA-Z0-9\\u4e00-\\u9fa5]{1,30}$";
        Pattern patternRegister = Pattern.compile(registerRegex);
        Matcher matcherRegister = patternRegister.matcher(string);
        if (!matcherRegister.matches()) {
            errorTip = "请输入正确的营业执照注册号";
        }
        return errorTip;
    }

    /**
     * 职位或身份合法性校验
     *
     * @return
     */
    public static String checkIdentity(String string) {
        String errorTip = "";
        if (StringUtils.isNullOrEmpty(string)) {
            errorTip = "请输入职位/身份";
            return errorTip;
        }

        int length = string.length();
        // Allows 2 to 7 characters, letters and CJK only.
        if (length < 2) {
            errorTip = "职位或身份不能少于2个字";
        } else if (length > 7) {
            errorTip = "职位或身份不能多于7个字";
        } else {
            String identityRegex = "^[a-zA-Z\\u4e00-\\u9fa5]+$";
            Pattern patternIdentity = Pattern.compile(identityRegex);
            Matcher matcherIdentity = patternIdentity.matcher(string);
            boolean identityMatch = matcherIdentity.matches();
            if (!identityMatch) {
                errorTip = "职位或身份只允许输入汉字、字母";
            }
        }
        return errorTip;
    }

    private static void setParams(RequestParams requestParams, String key, String value) {
        // Adds the pair only when the value is non-empty, so empty fields are left out of the
        // request.
        if (!TextUtils.isEmpty(value)) {
            requestParams.put(key, value);
        }
    }
}
