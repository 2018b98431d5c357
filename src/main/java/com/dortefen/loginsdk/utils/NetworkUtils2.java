package com.dortefen.loginsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dortefen.loginsdk.login.LoginSettings;

/** The network state and the SIM's operator. */
public final class NetworkUtils2 {
    /** Operator types, as the one-click login SDK numbers them. */
    public static final int OPERATOR_UNKNOWN = 0;
    public static final int OPERATOR_TELECOM = 1;
    public static final int OPERATOR_MOBILE = 2;
    public static final int OPERATOR_UNICOM = 3;

    private NetworkUtils2() {
    }

    public static boolean isNetworkAvailable() {
        // Uses the SDK's app context, so it returns false until that is set.
        return isNetworkConnected(LoginSettings.appContext);
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // No active network gives null, which counts as offline.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The SIM operator from its MCC+MNC code (China Mobile, Unicom, Telecom), else unknown. */
    public static int getOperatorType(Context context) {
        if (context == null) {
            return OPERATOR_UNKNOWN;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM operator is the MCC followed by the MNC. It is empty when no SIM is ready, which
        // maps to unknown.
        String op = tm == null ? null : tm.getSimOperator();
        if (TextUtils.isEmpty(op)) {
            return OPERATOR_UNKNOWN;
        }
        // The match is exact: any code not listed, including every other country's, is unknown.
        switch (op) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return OPERATOR_MOBILE;
            case "46001":
            case "46006":
            case "46009":
                return OPERATOR_UNICOM;
            case "46003":
            case "46005":
            case "46011":
                return OPERATOR_TELECOM;
            default:
                return OPERATOR_UNKNOWN;
        }
    }
}
