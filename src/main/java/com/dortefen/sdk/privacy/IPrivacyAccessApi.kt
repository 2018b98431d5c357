package com.dortefen.sdk.privacy

import android.app.Activity
import android.content.Context
import android.net.wifi.WifiInfo
import android.telephony.CellInfo

/**
 * Many methods have default bodies returning empty or neutral values, so an implementation only
 * overrides what it is allowed to collect.
 */
interface IPrivacyAccessApi {

    /**
     * Exactly one of granted, cancel or denied describes each permission request's outcome.
     */
    interface PermissionAccessCallback {
        /**
         * 权限授权结果返回
         *
         * @param result true 授权通过 false 未授权通过
         */
        fun onGranted(result: Boolean)

        /**
         * 取消权限授权
         *
         * @param isPrivacy true 因隐私弹框取消 false 因权限弹框取消
         */
        fun onCancel(isPrivacy: Boolean)

        /**
         * 拒绝权限授权
         */
        fun onDenied(permissions: List<String>)
    }

    interface PrivacyAccessDialogCallback {
        /**
         * 确定选项回调
         */
        fun onConfirm()

        /**
         * 取消选项回调
         */
        fun onCancel()
    }

    /**
     * Mode values: 1 grants all access, 0 denies all; the default getMode returns MODE_DENIED.
     */
    companion object {
        /**
         * 隐私控制模式 全开授权
         */
        const val MODE_GRANTED = 1
        /**
         * 隐私控制模式 全关闭授权
         */
        const val MODE_DENIED = 0

        /**
         * 网络类型  无网络
         */
        const val NETWORK_TYPE_NONE = 1
        /**
         * 网络类型  wifi 网络
         */
        const val NETWORK_TYPE_WIFI = 2
        /**
         * 网络类型  移动网络
         */
        const val NETWORN_MOBILE = 3

        /**
         * Extra key carried with ACTION_PRIVACY_STATE_CHANG to report the new privacy state.
         */
        const val KEY_PRIVACY_STATE = "privacy_state"
        /**
         * 隐私状态切换
         */
        const val ACTION_PRIVACY_STATE_CHANG = "com.dortefen.ACTION_PRIVACY_STATE_CHANG"
    }

    /**
     * 显示隐私授权弹框
     *
     * @param activity  activity
     * @param prompt    弹框显示文案
     * @param callback  弹框选项监听
     */
    fun showPrivacyAccessDialog(activity: Activity?, prompt: String?, callback: PrivacyAccessDialogCallback?)

    /**
     * 隐私控制模式
     *
     * @return MODE_GRANTED 全开授权 MODE_DENIED 全关闭授权
     */
    fun getMode() = MODE_DENIED

    /**
     * 权限授权
     *
     * @param activity       activity
     * @param privacyPrompt  隐私授权文案
     * @param permissions    权限列表
     * @param callback       权限授权回调
     */
    fun requestPermission(activity: Activity?, privacyPrompt: String?, permissions: Array<String?>, callback: PermissionAccessCallback?)



    /**
     * 获取 OAID
     *
     * @param context 上下文
     * @return OAID
     */
    fun getOaId(context: Context?) = ""

    /**
     * 获取 android 唯一标识
     *
     * @param context  上下文
     * return android id
     */
    fun getAndroidId(context: Context?) = ""

    /**
     * 获取 Sim 卡信息
     *
     * @param context 上下文
     * return sim 卡信息
     */
    fun getSim(context: Context?) = ""

    /**
     * 获取 sim 卡注册信息
     *
     * @param context 上下文
     * return sim 卡注册信息
     */
    fun getImsi(context: Context?): Array<String?>

    /**
     * 获取 AndroidAdId
     * @param context
     */
    fun getAndroidAdId(context: Context?) = ""

    /***
     * 打开或关闭了通知权限
     *
     * @param context 上下文
     * return 是否开启了通知权限
     */
    fun getNotificationStatus(context: Context?) = false

    /**
     * 获取手机应用列表
     *
     * @param context 上下文
     * return 手机应用列表
     */
    fun getApplist(context: Context?): Array<String?>

    /**
     * 获取最新应用列表
     *
     * @param context 上下文
     * return 最近使用应用列表
     */
    fun getRecentApplist(context: Context?): Array<String?>

    /**
     * 获取 ip 地址信息
     *
     * @param context 上下文
     * return ip 地址
     */
    fun getIp(context: Context?) = ""

    /**
     * 获取经纬度
     *
     * @param context 上下文
     * return 精准坐标
     */
    fun getLocation(context: Context?): Array<Double?> = arrayOfNulls<Double>(2).apply {
        set(0, 0.00)
        set(1, 0.00)
    }

    /**
     * 获取mac地址
     * @param context
     */
    fun getMac(context: Context?) = ""

    /**
     * 获取iccid信息
     * @param context
     */
    fun getIccid(context: Context?) = ""

    /**
     * 序列号
     *
     * @param context
     * @return 设备序列号
     */
    fun getSN(context: Context?) = ""

    /**
     * 获取imei信息
     * @param context
     */
    fun getImei(context: Context?) = ""

    /**
     * 获取 iBeacon 信息
     *
     * @param context
     */
    fun getIbeacon(context: Context?) = ""

    /**
     * 获取手机网络类型
     * @param context
     * @return 手机网络类型
     */
    fun getNetworkType(context: Context?) = NETWORN_MOBILE

    /**
     * 获取wifi状态
     * @param context
     * @return wifi状态
     */
    fun getWifiInfo(context: Context?): WifiInfo?

    /**
     * 获取基站信息
     *
     * @param context
     * @return 基站信息
     */
    fun getCellInfo(context: Context?): MutableList<CellInfo?>?
}
