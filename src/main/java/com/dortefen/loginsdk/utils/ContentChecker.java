/*
 * Validates login and registration input and shows the message of the first failing rule as a
 * toast through ToastUtils. The methods named is...Valid return true when the input is accepted,
 * while isPasswordTooSimple and checkIsStrContainCHI return true when it is rejected. The phone
 * and SMS checks take an isTipToast flag that suppresses the toast without changing the result.
 * Combined checks run the user-name or phone check first and stop there on failure.
 * isFastDoubleClick compares against a time kept in one static field shared by every caller, which
 * is why it is synchronized.
 */
package com.dortefen.loginsdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.UserUtils;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

public class ContentChecker {
    private static long lastClickTime;

    /** True for a click that comes within 500 ms of the one before it. */
    public static synchronized boolean isFastDoubleClick() {
        long now = android.os.SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < 500;
        // lastClickTime is updated even on a fast click, so clicks 400 ms apart keep counting as
        // fast: for calls at 1000, 1400 and 1800 ms, the last two return true.
        lastClickTime = now;
        return fast;
    }

    public static boolean isUserNameAndPasswordValid(Context context, String userName, String password) {
        if (!isUserNameValid(context, userName)) {
            return false;
        }
        String tips = null;
        if (TextUtils.isEmpty(password)) {
            tips = context.getString(R.string.reg_check_format_6);
        } else if (!password.matches("^(.){6,16}$")) {
            tips = context.getString(R.string.login_check_4);
        }

        if (tips != null) {
            ToastUtils.showToast(tips);
            return false;
        }

        return true;
    }

    public static boolean isUserNameValid(Context context, String userName) {
        String tips = null;
        try {
            if (TextUtils.isEmpty(userName)) {
                tips = context.getString(R.string.login_check_format_5);
            } else if (userName.getBytes("GBK").length > 50) {
                tips = context.getString(R.string.login_check_1);
            } else if (userName.getBytes("GBK").length < 2) {
                tips = context.getString(R.string.login_check_2);
            } else if (UserUtils.hasIllegalCode(userName)) {
                tips = context.getString(R.string.login_check_3);
            }

            if (tips != null) {
                ToastUtils.showToast(tips);
                return false;
            }

            return true;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return false;
    }


    public static boolean isPhoneAndSMSCodeValid(Context context, String phone, String smsCode) {
        return isPhoneAndSMSCodeValid(context, phone, smsCode, true);
    }

    public static boolean isPhoneAndSMSCodeValid(Context context, String phone, String smsCode, boolean isTipToast) {
        if (!isPhoneValid(context, phone, isTipToast)) {
            return false;
        }
        String tips = null;
        // Only emptiness is checked here; the code's length and digits are not.
        if (TextUtils.isEmpty(smsCode)) {
            tips = "请输入验证码";
        }

        if (tips != null) {
            if (isTipToast) {
                ToastUtils.showToast(tips);
            }
            return false;
        }

        return true;
    }

    public static boolean isPhoneValid(Context context, String phone) {
        return isPhoneValid(context, phone, true);
    }

    public static boolean isPhoneValid(Context context, String phone, boolean isTipToast) {
        String tips = null;
        if (TextUtils.isEmpty(phone)) {
            tips = "请输入手机号";
        } else if (!UserUtils.isMobileNum(phone)) {
            tips = "请输入正确的手机号";
        }

        if (tips != null) {
            if (isTipToast) {
                ToastUtils.showToast(tips);
            }
            return false;
        }

        return true;
    }

    public static boolean isSecurePhoneValid(String securePhone) {
        return isSecurePhoneValid(securePhone, true);
    }

    public static boolean isSecurePhoneValid(String securePhone, boolean isTipToast) {
        String tips = null;
        if (TextUtils.isEmpty(securePhone)) {
            tips = "请输入手机号";
        } else if (securePhone.contains("*")) {
            // A masked number such as "138****1234" passes on its length of 11 alone and skips the
            // mobile-number pattern.
            if (securePhone.length() == 11) {
                return true;
            } else {
                tips = "请输入正确的手机号";
            }
        }

        if (tips != null) {
            if (isTipToast) {
                ToastUtils.showToast(tips);
            }
            return false;
        }

        // isPhoneValid never reads its context, so passing null is accepted here.
        return isPhoneValid(null, securePhone, isTipToast);
    }

    public static boolean isPasswordTooSimple(Context context, String password) {
        String tips = null;
        // The checks run in this order and only the first failure's message is shown; a true
        // result means the password is rejected.
        if (password.equals("") || !password.matches("^(.){6,16}$")) {
            tips = "密码为空或长度错误，请输入正确的密码";
        } else if (UserUtils.checkStringContinuousChar(password)) {
            tips = "不能使用连续的密码";
        } else if (UserUtils.checkStringSameChar(password)) {
            tips = "不能使用重复的密码";
        } else if (UserUtils.checkStringFormatUnderline(password)) {
            tips = "密码不能都是下划线";
        }

        if (tips != null) {
            ToastUtils.showToast(tips);
            return true;
        }
        return false;
    }

    public static boolean checkIsStrContainCHI(Context context, String content) {
        if (context == null || TextUtils.isEmpty(content)) {
            return false;
        }
        // A single character in the range U+4E00 to U+9FA5 is enough to match. A null context or
        // empty input has already returned false before this point.
        if (Pattern.compile("[\u4e00-\u9fa5]+").matcher(content).find()) {
            ToastUtils.showToast("密码中不能含有中文字符");
            return true;
        }

        return false;
    }

    public static boolean checkHeaderValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            for (int i = 0, length = value.length(); i < length; i++) {
                char charChar = value.charAt(i);
                // Rejects control characters below U+0020 except tab, plus DEL and every non-ASCII
                // character, so "a\nb" or any Chinese character fails; null or empty input returns
                // true.
                if ((charChar <= '\u001f' && charChar != '\t') || charChar >= '\u007f') {
                    return false;
                }
            }
        }

        return true;
    }
}
