/*
 * Static helpers that read network connectivity and the SIM's carrier through Android system
 * services. isNetworkAvailable and getNetworkConnectType report whether and how the device is
 * online. getSimOperator classifies a ready SIM by its operator code string, and toOperatorCode
 * turns that class into the numeric gateway code the login agreement line keys on. The three
 * lookups catch their own exceptions and fall back to false, NORMAL or Default.
 */
package com.dortefen.loginsdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;

public class NetworkUtil {
    private static final String TAG = "NetworkUtil";

    /**
     * 手机网络状态 运营类型
     */
    public enum SimOperator {
        /** 未检测到SIM卡或者SIM有问题 **/
        Default,
        /** 中国电信 **/
        ChinaTelecom,
        /** 中国移动 **/
        ChinaMobile,
        /** 中国联通 **/
        ChinaUnicom,
    }

    /**
     * 网络连接类型
     */
    public enum NetworkConnectType {
        /** 未连接数据网络或WiFi **/
        NORMAL,
        /** 数据网路连接 **/
        MOBILE,
        /** WiFi网络连接 **/
        WIFI
    }


    /**
     * 判断当前网络是否可用
     * @return boolean
     */
    public static boolean isNetworkAvailable() {
        try {
            // Uses LoginSettings.appContext rather than a parameter, so that field must be set
            // first. If it is null, the resulting exception is caught and false is returned.
            ConnectivityManager connectivity = (ConnectivityManager) LoginSettings.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();

            // This tests availability, which is not the same as an established connection.
            return networkInfo != null && networkInfo.isAvailable();

        } catch (Exception e) {
            LOGGER.d(TAG, "isNetworkAvailable:" + e.getMessage());
            return false;
        }
    }

    /**
     * 获取当前网络连接状态类型
     * @param context 应用环境
     * @return NetworkConnectType
     */
    public static NetworkConnectType getNetworkConnectType(Context context) {
        // Stays NORMAL when there is no manager, nothing is connected, the active network is
        // neither mobile nor WiFi, or an exception is thrown.
        NetworkConnectType networkType = NetworkConnectType.NORMAL;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivityManager != null) {

                // Below API 23 the mobile and WiFi entries are polled separately. Mobile is tested
                // first, so when both are up the result is MOBILE.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                    if (mobileNetworkInfo != null && mobileNetworkInfo.isConnectedOrConnecting()) {
                        networkType = NetworkConnectType.MOBILE;
                    } else if (wifiNetworkInfo !=null && wifiNetworkInfo.isConnectedOrConnecting()) {
                        networkType = NetworkConnectType.WIFI;
                    }

                } else {
                    // From API 23 on, only the active network is consulted, so the result follows
                    // whichever network the system is routing through.
                    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                    if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                        if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                            networkType = NetworkConnectType.MOBILE;
                        } else if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                            networkType = NetworkConnectType.WIFI;
                        }
                    }
                }

            }

        } catch (Exception e) {
            Log.d(TAG, "getMasterSimOperator:catch" + e.toString());
        }

        return networkType;
    }


    // SIM卡运营商转换为网关类型码
    public static int toOperatorCode(SimOperator operator) {
        // The codes match the gatewayType branches in LoginProtocolController.parseCompact: 2 for
        // mobile, 1 for telecom, 3 for unicom. Default leaves the switch and returns 0, and a null
        // operator throws NullPointerException when the switch reads it.
        switch (operator) {

            case ChinaMobile:
                return 2;

            case ChinaTelecom:
                return 1;

            case ChinaUnicom:
                return 3;

        }
        return 0;
    }


    /**
     * @brief  获取SIM卡运营商类型
     */
    public static SimOperator getSimOperator(Context context) {
        try {
            // Without READ_PHONE_STATE nothing is read, and the method falls through to Default.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                    if (telephonyManager != null) {

                        // getPhoneCount exists only from API 23, so the count is logged only
                        // there.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Log.d(TAG, "getMasterSimOperator:当前手机可用卡个数是" + telephonyManager.getPhoneCount());
                        }

                        boolean isSimReady = false;
                        String simOperator = "";
                        int simState = TelephonyManager.SIM_STATE_UNKNOWN;
                        String imsi = null;
                        String netOperator = "";

                        // The state is kept in simState for the log line below. Only
                        // SIM_STATE_READY sets isSimReady; every other state just logs and leaves
                        // it false.
                        switch (simState = telephonyManager.getSimState()) {

                            case TelephonyManager.SIM_STATE_ABSENT: {
                                LOGGER.d(TAG, "当前没有卡");
                            }
                            break;

                            case TelephonyManager.SIM_STATE_NETWORK_LOCKED: {
                                LOGGER.d(TAG, "需要networkpin解锁");
                            }
                            break;

                            case TelephonyManager.SIM_STATE_PIN_REQUIRED: {
                                LOGGER.d(TAG, "需要pin解锁");
                            }
                            break;

                            case TelephonyManager.SIM_STATE_PUK_REQUIRED: {
                                LOGGER.d(TAG, "需要puk解锁");
                            }
                            break;

                            case TelephonyManager.SIM_STATE_READY: {
                                LOGGER.d(TAG, "SIM_STATE_READY");

                                isSimReady = true;
                            }
                            break;

                            case TelephonyManager.SIM_STATE_UNKNOWN: {
                                LOGGER.d(TAG, "未知状态");
                            }
                            break;
                            default: {
                                LOGGER.d(TAG, "default");
                            }
                        }

                        if (isSimReady) {

                            // imsi and netOperator are only logged; classification uses
                            // simOperator alone.
                            imsi = telephonyManager.getSubscriberId();
                            simOperator = telephonyManager.getSimOperator();
                            netOperator = telephonyManager.getNetworkOperator();

                            Log.d(TAG, "  imsi : " + imsi
                                    + " simOperator:" + simOperator
                                    + " state:" + simState
                                    + " netOperator:" + netOperator);

                            // The string is matched against the three code lists in the comment
                            // below. For example, 46001 is in the unicom group and returns
                            // ChinaUnicom, while any code outside the lists logs no match and ends
                            // at Default.
                            if (!TextUtils.isEmpty(simOperator)) {
                                /**
                                 * 46000, 46002, 46004, 46007 中国移动
                                 * 46001, 46006, 46009 中国联通
                                 * 46003, 46005, 46011 中国电信
                                 */
                                // 根据运营商码返回运营商类型
                                if ("46000".equalsIgnoreCase(simOperator)
                                        || "46002".equalsIgnoreCase(simOperator)
                                        || "46004".equalsIgnoreCase(simOperator)
                                        || "46007".equalsIgnoreCase(simOperator)) {
                                    // 中国移动
                                    LOGGER.d(TAG, "中国移动");
                                    return SimOperator.ChinaMobile;
                                } else if ("46001".equalsIgnoreCase(simOperator)
                                        || "46006".equalsIgnoreCase(simOperator)
                                        || "46009".equalsIgnoreCase(simOperator)) {
                                    // 中国联通
                                    LOGGER.d(TAG, "中国联通");
                                    return SimOperator.ChinaUnicom;
                                } else if ("46003".equalsIgnoreCase(simOperator)
                                        || "46005".equalsIgnoreCase(simOperator)
                                        || "46011".equalsIgnoreCase(simOperator)) {
                                    // 中国电信
                                    LOGGER.d(TAG, "中国电信");
                                    return SimOperator.ChinaTelecom;
                                } else {
                                    LOGGER.d(TAG, "未匹配到运营商");
                                }
                            } else {
                                Log.d(TAG, "getMasterSimOperator:simOperator is empty");
                            }
                        } else {
                            Log.d(TAG, "getMasterSimOperator:sim is not ready");
                        }

                    } else {
                        Log.d(TAG, "getMasterSimOperator:telephonyManager is null");
                    }

                } catch (Exception e) {
                    Log.d(TAG, "getMasterSimOperator:catch" + e.toString());
                }

            } else {
                Log.d(TAG, "getMasterSimOperator:READ_PHONE_STATE is not allowed");
            }
        } catch (Exception e) {
            // This outer catch covers failures in the permission check itself.
            Log.d(TAG, "checkSelfPermission:", e);
        }

        // Reached on every path that does not return a carrier: no permission, no manager, SIM not
        // ready, an empty or unmatched code, or an exception.
        return SimOperator.Default;
    }
}
