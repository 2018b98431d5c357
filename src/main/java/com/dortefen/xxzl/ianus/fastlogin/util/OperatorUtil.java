package com.dortefen.xxzl.ianus.fastlogin.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * The carrier of the SIM, from its operator code (MCC+MNC): 1 China Telecom, 2 China Mobile,
 * 3 China Unicom, 4 no SIM, 5 another carrier.
 */
public class OperatorUtil {

    /**
     * The result depends on the SIM's operator code, not on the network the phone is roaming on.
     */
    public static int getOperatorType(Context context) {
        TelephonyManager tm = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A SIM that is absent, locked or not yet ready gives no code, so it counts as no SIM (4),
        // the same as an empty code.
        String code = tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY ? null : tm.getSimOperator();
        if (TextUtils.isEmpty(code)) {
            return 4;
        }
        // Codes are matched as whole strings, so any other code, even one with an extra digit,
        // falls through to 5.
        switch (code) {
            case "46003":
            case "46005":
            case "46011":
                return 1;
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return 2;
            case "46001":
            case "46006":
            case "46009":
                return 3;
            default:
                return 5;
        }
    }
}
