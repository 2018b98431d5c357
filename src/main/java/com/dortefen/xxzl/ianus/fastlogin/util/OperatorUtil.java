package com.dortefen.xxzl.ianus.fastlogin.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dortefen.xxzl.ianus.fastlogin.IanusV2;

/**
 * The carrier of the SIM, from its operator code (MCC+MNC): 1 China Telecom, 2 China Mobile,
 * 3 China Unicom, 4 no SIM, 5 another carrier.
 */
public class OperatorUtil {

    public static int getOperatorType(Context context) {
        TelephonyManager tm = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String code = tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY ? null : tm.getSimOperator();
        if (TextUtils.isEmpty(code)) {
            return 4;
        }
        switch (code) {
            case "46003":
            case "46005":
            case "46011":
                return IanusV2.OP_TYPE_CTC;
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return IanusV2.OP_TYPE_CMC;
            case "46001":
            case "46006":
            case "46009":
                return IanusV2.OP_TYPE_CUC;
            default:
                return 5;
        }
    }
}
