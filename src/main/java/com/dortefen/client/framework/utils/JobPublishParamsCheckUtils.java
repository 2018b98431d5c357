/*
 * Static validators for the job-publishing, company and contact forms: each check returns "" on
 * success or the user-facing message for the first rule the input breaks, usually testing
 * emptiness, then length, then a regex. The patterns are compiled once as static fields and shared
 * by the checks. The *Logger methods turn a returned message back into a trace event key by exact
 * string equality, so changing a message's text means changing the matching logger too.
 * checkJobInfo also shows a toast on empty input, and checkWorkArea reads its message from a
 * string resource through Docker's global context.
 */
package com.dortefen.client.framework.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 职位发布相关参数校验，返回空串表示校验通过，否则返回错误提示
 */
public class JobPublishParamsCheckUtils {

    /**
     * \s\S 匹配包括换行在内的任何字符，至少2个
     */
    private static Pattern exp = Pattern.compile("^[\\s\\S]{2,}$");

    /**
     * 2-12个任意字符
     */
    private static Pattern exp1 = Pattern.compile("^(.){2,12}$");

    /**
     * 只能有字母、数字、下划线、汉字,（,),#,+,/
     */
    private static Pattern exp2 = Pattern.compile("^[\\w\\u4e00-\\u9fa5（）()\\+#/]*$");

    /**
     * 只能有字母、数字
     */
    private static Pattern exp3 = Pattern.compile("^[a-zA-Z0-9]*$");

    /**
     * 只能有字母、数字、汉字及括号，最少一个字符
     */
    private static Pattern exp4 = Pattern.compile("^[a-zA-Z0-9\\u4E00-\\u9FA5()（）]+$");

    /**
     * 匹配空白字符、制表符\t、回车\r、换行\n
     */
    private static Pattern exp5 = Pattern.compile("\\s*|\t|\r|\n");

    /**
     * 只允许输入数字（阿拉伯数字）
     */
    private static Pattern exp6 = Pattern.compile("^[0-9]*$");

    /**
     * 只能有字母或者汉字，最少一个字符
     */
    private static Pattern exp7 = Pattern.compile("^[a-zA-Z\\u4e00-\\u9fa5]+$");

    /**
     * 匹配电话
     */
    private static Pattern exp8 = Pattern.compile("(^(0\\d{2,3})?-?([2-9]\\d{6,7})(-\\d{1,5})?$)|(^((\\(\\d{3}\\))|(\\d{0}))?(13|14|15|17|18|16|19)\\d{9}$)|(^(400|800)\\d{7}(-\\d{1,6})?$)|(^(95013)\\d{6,8}$)");

    /**
     * 匹配身份证号
     */
    private static Pattern exp9 = Pattern.compile("^(\\d{6})(\\d{4})(\\d{2})(\\d{2})(\\d{3})([0-9]|X)$");

    /**
     * 2-6个任意字符
     */
    private static Pattern exp10 = Pattern.compile("^(.){2,6}$");

    /**
     * 字母数字汉字
     */
    private static Pattern exp11 = Pattern.compile("^[\\w\\d\\u4e00-\\u9fa5]*$");

    /**
     * 只能有字母、数字、汉字，1-30个字符
     */
    private static Pattern exp12 = Pattern.compile("^[a-zA-Z0-9\\u4e00-\\u9fa5]{1,30}$");

    /**
     * 职位名称允许的字符集，最少一个字符
     */
    private static Pattern exp13 = Pattern.compile("^[\\u4e00-\\u9fa5\\w.+-。\\、_\\#\\(\\)\\（\\）\\[\\]\\@/]{1,}$");

    /**
     * 至少包含一个汉字
     */
    private static Pattern exp14 = Pattern.compile("^.*[\\u4e00-\\u9fa5]{1,}.*");

    /**
     * 只能有汉字、字母、数字及 .+-。、_#()（）[]@/
     */
    private static Pattern exp15 = Pattern.compile("^[\u4e00-\u9fa5\\w\\.\\+\\-\\。\\、_\\#\\(\\)\\（\\）\\[\\]\\@/]+$");

    /**
     * True when the text holds at least one Chinese character (a search keyword's kind).
     */
    public static boolean checkChinese(String text) {
        // matches() applies to the whole text and '.' does not match line breaks, so "abc\n中"
        // returns false although it contains a Chinese character.
        return text != null && exp14.matcher(text).matches();
    }

    /**
     * True when the text is letters only.
     */
    public static boolean checkLetter(String text) {
        // Only ASCII letters count; an empty string returns false because of '+'.
        return text != null && text.matches("^[a-zA-Z]+$");
    }

    public static String checkJobName(String jobname) {
        if (StringUtils.isNullOrEmpty(jobname)) {
            return "请输入职位名称";
        }
        // The checks run in order: at least two characters, allowed characters, at least one
        // Chinese character, then a second character-set test. For example, "Java" passes the
        // first two and fails exp14 with the request to add a Chinese description.
        Matcher matcher = exp.matcher(jobname);
        Matcher matcher1 = exp13.matcher(jobname);
        Matcher matcher2 = exp14.matcher(jobname);
        Matcher matcher3 = exp15.matcher(jobname);
        if (!matcher.matches()) {
            return "职位名称只能输入2-12个字";
        } else if (!matcher1.matches()) {
            return "职位名称只能输入汉字、字母或数字";
        } else if (!matcher2.matches()) {
            return "请添加中文描述";
        } else if (!matcher3.matches()) {
            return "请输入有效的职位名称";
        }
        return "";
    }

    public static String checkAlias(String alias) {
        if (StringUtils.isNullOrEmpty(alias)) {
            return "请输入公司或店铺别称";
        } else if (alias.length() < 2) {
            return "公司或店铺别称不能少于2个字";
        }
        return "";
    }

    public static String checkJobInfo(String jobinfo, Context context) {
        if (StringUtils.isNullOrEmpty(jobinfo)) {
            // Only this empty-input branch shows a toast; the length failures below just return
            // their message.
            String content = context.getResources().getString(R.string.client_framework_job_publish_info_info_pattern);
            IMCustomToast.makeText(context, content, IMCustomToast.TYPE_FAIL).show();
            return content;
        }
        // Every whitespace run is removed before counting, so 12 typed characters with 3 spaces
        // count as 9 and fail the 10-character minimum.
        String jobInfoTemp = exp5.matcher(jobinfo).replaceAll("");
        // If the input was all whitespace, the stripped text is empty and fails the length check.
        if (jobInfoTemp != null) {
            if (jobInfoTemp.length() < 10) {
                return "请至少输入10个字";
            } else if (jobInfoTemp.length() > 2000) {
                return "职位简介不能超过2000字，请勿输入电话/QQ等联系方式";
            }
        }
        return "";
    }

    public static String checkperpleNumber(String pepoleNumber) {
        if (StringUtils.isNullOrEmpty(pepoleNumber)) {
            return "请输入招聘人数";
        } else if (!"若干".equals(pepoleNumber)) {
            if (!exp6.matcher(pepoleNumber).matches() || "0".equals(pepoleNumber) || pepoleNumber.length() > 3) {
                return "招聘人数只能输入1-999的阿拉伯数字或“若干”";
            }
        }
        return "";
    }

    public static String checkCompanyAddress(String address) {
        if (StringUtils.isNullOrEmpty(address)) {
            return "请完善公司地址信息";
        }

        int addressLength = address.length();
        // Both bounds are inclusive, so lengths 4 to 50 pass.
        if (addressLength < 4 || addressLength > 50) {
            return "详细地址请填写4-50个字";
        }
        return "";
    }

    public static String checkWorkAddress(String address) {
        if (StringUtils.isNullOrEmpty(address)) {
            return "请输入详细地址";
        }

        int addressLength = address.length();
        if (addressLength < 4 || addressLength > 50) {
            return "详细地址请填写4-50个字";
        }
        return "";
    }

    /**
     * Returns exactly what checkWorkAddress returns; checkCompanyPlace does the same for
     * checkCompanyAddress.
     */
    public static String checkWorkPlace(String address) {
        String error = checkWorkAddress(address);
        if (!TextUtils.isEmpty(error)) {
            return error;
        }
        return "";
    }

    public static String checkCompanyPlace(String address) {
        String error = checkCompanyAddress(address);
        if (!TextUtils.isEmpty(error)) {
            return error;
        }
        return "";
    }

    public static String checkWorkArea(String workArea) {
        if (TextUtils.isEmpty(workArea)) {
            // Unlike the other checks, this message comes from a string resource, read through the
            // global context rather than a passed-in Context.
            return Docker.getGlobalContext().getString(R.string.client_framework_job_check_work_area_empty_error);
        }
        return "";
    }

    public static void workPlaceLogger(PageInfo info, String error, String errorPoint) {
        // Traces only when error equals one of these two exact texts; any other value, including
        // "", records nothing.
        if ("公司或店铺地址不能少于4个字".equals(error)) {
            ZCMTrace.trace(info, "bjob_grzl_company_address_min", errorPoint);
        } else if ("公司或店铺地址不能多于50个字".equals(error)) {
            ZCMTrace.trace(info, "bjob_grzl_company_address_max", errorPoint);
        }
    }

    /**
     * Length is tested before the character pattern, so "A" gets the too-short message rather than
     * the character one.
     */
    public static String checkCompanyName(String companyName) {
        if (StringUtils.isNullOrEmpty(companyName)) {
            return "请输入公司或店铺名称";
        } else if (companyName.length() < 2) {
            return "公司或店铺名称不能少于2个字";
        } else if (companyName.length() > 50) {
            return "公司或店铺名称不能多于50个字";
        }
        // exp4 accepts letters, digits, Chinese characters and brackets, as the message says.
        // For example, "ABC公司1" is accepted.
        Matcher matcher = exp4.matcher(companyName);
        if (!matcher.matches()) {
            return "公司或店铺名称只允许输入汉字、字母、数字及括号";
        }
        return "";
    }

    /**
     * Checks emptiness only, with no length or character rules.
     */
    public static String checkNewCompanyName(String companyName) {
        if (StringUtils.isNullOrEmpty(companyName)) {
            return "请输入公司或店铺名称";
        }
        return "";
    }

    public static void companyNameLogger(PageInfo info, String error, String errorPoint) {
        // The keys match checkCompanyName's three non-empty failure texts; the empty-input message
        // is not traced.
        if ("公司或店铺名称不能少于2个字".equals(error)) {
            ZCMTrace.trace(info, "bjob_grzl_company_name_min", errorPoint);
        } else if ("公司或店铺名称不能多于50个字".equals(error)) {
            ZCMTrace.trace(info, "bjob_grzl_company_name_max", errorPoint);
        } else if ("公司或店铺名称只允许输入汉字、字母、数字及括号".equals(error)) {
            ZCMTrace.trace(info, "bjob_grzl_company_name_violatestr", errorPoint);
        }
    }

    public static String checkContact(String contact) {
        if (StringUtils.isNullOrEmpty(contact)) {
            return "请输入姓名";
        } else if (contact.length() < 2) {
            return "姓名不能少于2个字";
        } else if (contact.length() > 6) {
            return "姓名不能多于6个字";
        }
        // exp7 allows only ASCII letters and Chinese characters, so "Tom1" or a name with a space
        // fails here after passing the length checks.
        Matcher matcher = exp7.matcher(contact);
        if (!matcher.matches()) {
            return "姓名只允许输入汉字、字母";
        }
        return "";
    }

    /**
     * Same rules as checkContact, except that the upper bound is 12 characters instead of 6.
     */
    public static String newCheckContact(String name) {
        if (StringUtils.isNullOrEmpty(name)) {
            return "请输入姓名";
        } else if (name.length() < 2) {
            return "姓名不能少于2个字";
        } else if (name.length() > 12) {
            return "姓名不能多于12个字";
        }
        Matcher matcher = exp7.matcher(name);
        if (!matcher.matches()) {
            return "姓名只允许输入汉字、字母";
        }
        return "";
    }

    public static void contactLogger(PageInfo pageInfo, String error, String errorPoint) {
        if ("姓名不能少于2个字".equals(error)) {
            ZCMTrace.trace(pageInfo, "bjob_grzl_person_name_min", errorPoint);
        } else if ("姓名不能多于6个字".equals(error)) {
            ZCMTrace.trace(pageInfo, "bjob_grzl_person_name_max", errorPoint);
        } else if ("姓名只允许输入汉字、字母".equals(error)) {
            ZCMTrace.trace(pageInfo, "bjob_grzl_person_name_violatestr", errorPoint);
        }
    }

    public static String checkPhone(String phone) {
        if (StringUtils.isNullOrEmpty(phone)) {
            return "请输入联系电话";
        }
        // exp8 accepts four shapes: a landline with an optional 0-led area code and an optional
        // extension; an 11-digit mobile number starting 13 to 19, optionally led by a bracketed
        // three-digit prefix; a 400 or 800 number of 10 digits with an optional extension; or
        // 95013 followed by 6 to 8 digits.
        Matcher matcher = exp8.matcher(phone);
        if (!matcher.matches()) {
            return "请输入有效电话号码";
        }
        return "";
    }

    public static String checkIDCardNum(String idCardNum) {
        if (StringUtils.isNullOrEmpty(idCardNum)) {
            return "请输入身份证号";
        } else {
            // Only the shape is checked: 17 digits followed by a digit or an uppercase X, 18
            // characters in all. A lowercase x fails, and no checksum or date is tested.
            Matcher matcher = exp9.matcher(idCardNum);
            if (!matcher.matches()) {
                return "请输入有效身份证号";
            }
        }
        return "";
    }

    public static String checkLegalName(String legalName) {
        if (StringUtils.isNullOrEmpty(legalName)) {
            return "请输入法人代表";
        }
        // Both failures return the same message. exp11 also admits '_', because \w includes
        // underscore.
        Matcher matcher = exp10.matcher(legalName);
        Matcher matcher1 = exp11.matcher(legalName);
        if (!matcher.matches()) {
            return "法人代表名字只能输入2-6个字";
        } else if (!matcher1.matches()) {
            return "法人代表名字只能输入2-6个字";
        }
        return "";
    }

    public static String checkRegisterNum(String registerNum) {
        if (StringUtils.isNullOrEmpty(registerNum)) {
            return "请输入营业执照注册号";
        } else if (!exp12.matcher(registerNum).matches()) {
            return "请输入正确的营业执照注册号";
        }
        return "";
    }

    public static String checkIdentity(String identity) {
        if (StringUtils.isNullOrEmpty(identity)) {
            return "请输入职位/身份";
        } else if (identity.length() < 2) {
            return "职位或身份不能少于2个字";
        } else if (identity.length() > 7) {
            return "职位或身份不能多于7个字";
        }
        Matcher matcher = exp7.matcher(identity);
        if (!matcher.matches()) {
            return "职位或身份只允许输入汉字、字母";
        }
        return "";
    }

    public static void identityLogger(PageInfo pageInfo, String error, String errorPoint) {
        // The keys are tied to checkIdentity's three non-empty failure texts by exact equality.
        if ("职位或身份不能少于2个字".equals(error)) {
            ZCMTrace.trace(pageInfo, "bjob_grzl_person_identity_min", errorPoint);
        } else if ("职位或身份不能多于7个字".equals(error)) {
            ZCMTrace.trace(pageInfo, "bjob_grzl_person_identity_max", errorPoint);
        } else if ("职位或身份只允许输入汉字、字母".equals(error)) {
            ZCMTrace.trace(pageInfo, "bjob_grzl_person_identity_violatestr", errorPoint);
        }
    }

}
