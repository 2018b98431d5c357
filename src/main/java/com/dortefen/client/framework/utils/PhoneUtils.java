package com.dortefen.client.framework.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Phone numbers as typed, and what the phone tells of its mobile network.
 */
public class PhoneUtils {

    /**
     * The number without spaces, dashes and the country code +86 / 0086.
     */
    public static String optimize(String phone) {
        if (phone == null) {
            // null gives "", never null.
            return "";
        }
        // Spaces and dashes are removed anywhere, not only at the ends. Example: "+86
        // 138-0013-8000" becomes "13800138000".
        String number = phone.replaceAll("[\\s-]", "");
        // The prefix is checked after stripping, so "+86 1…" and "0086-1…" both lose their code. A
        // bare "86" prefix is kept.
        if (number.startsWith("+86")) {
            number = number.substring(3);
        } else if (number.startsWith("0086")) {
            number = number.substring(4);
        }
        return number;
    }

    /**
     * Why the number is no mobile number; empty when it is one.
     */
    public static String checkPhoneNum(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "请输入手机号";
        }
        // After optimize, exactly 11 digits starting with 1. A blank-only input passes isEmpty and
        // fails here with the second message.
        if (!optimize(phone).matches("1\\d{10}")) {
            return "请输入正确的手机号";
        }
        return "";
    }

    private static TelephonyManager telephony(Context context) {
        // Without a context every getter gives "" (or PHONE_TYPE_NONE) instead of throwing.
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getCarrier(Context context) {
        TelephonyManager tm = telephony(context);
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    public static String getSimOpertor(Context context) {
        TelephonyManager tm = telephony(context);
        // MCC+MNC of the SIM; getNetworkOperator gives those of the network the phone is
        // registered on.
        return tm == null ? "" : tm.getSimOperator();
    }

    public static String getNetworkOperator(Context context) {
        TelephonyManager tm = telephony(context);
        return tm == null ? "" : tm.getNetworkOperator();
    }

    public static String getNetworkCountryIso(Context context) {
        TelephonyManager tm = telephony(context);
        return tm == null ? "" : tm.getNetworkCountryIso();
    }

    public static int getPhoneType(Context context) {
        TelephonyManager tm = telephony(context);
        return tm == null ? TelephonyManager.PHONE_TYPE_NONE : tm.getPhoneType();
    }

    /**
     * The radio of the phone: GSM, CDMA, SIP or none.
     */
    public static String getRadioType(Context context) {
        switch (getPhoneType(context)) {
            case TelephonyManager.PHONE_TYPE_GSM:
                return "GSM";
            case TelephonyManager.PHONE_TYPE_CDMA:
                return "CDMA";
            case TelephonyManager.PHONE_TYPE_SIP:
                return "SIP";
            default:
                // PHONE_TYPE_NONE and any unlisted type give "NONE".
                return "NONE";
        }
    }
}
