package com.dortefen.client.core.utils;

import java.util.regex.Pattern;

public class RegexUtil {

    public static boolean checkMobile(String mobile) {
        // "1" followed by ten digits, eleven in all. Spaces, dashes and a country prefix do not
        // match.
        return mobile != null && Pattern.matches("^1\\d{10}$", mobile);
    }

    /**
     * A landline with optional area code and extension, or a mobile number.
     */
    public static boolean checkTelphone(String phone) {
        // For example "010-12345678-123" matches: an area code with its dash, eight digits, and an
        // extension.
        return phone != null && (checkMobile(phone) || Pattern.matches("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$", phone));
    }

    public static boolean checkEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /**
     * A name of Chinese characters only.
     */
    public static boolean checkName(String name) {
        // The middle dot is allowed alongside the characters. Letters, digits and spaces are not.
        return name != null && Pattern.matches("^[\\u4e00-\\u9fa5·]+$", name);
    }
}
