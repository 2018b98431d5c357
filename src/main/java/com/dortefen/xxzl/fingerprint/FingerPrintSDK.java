/*
 * Process-wide entry point of the fingerprint SDK. init stores the context, app key and uid, then
 * reads an on/off switch from ConfigInfoPreferences. Only when the switch equals 1 does it set up
 * WLog, register a battery receiver, gather configuration and record the init time. The other
 * public methods hand this object and their arguments to JniLib1682500762.
 */
package com.dortefen.xxzl.fingerprint;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.fort.andJni.JniLib1682500762;
import com.dortefen.wblog.WLog;
import com.dortefen.wblog.WLogConfig;
import com.dortefen.xxzl.fingerprint.listener.BatteryReceiver;
import com.dortefen.xxzl.fingerprint.local.ConfigInfoPreferences;
import com.dortefen.xxzl.fingerprint.utils.CheckOption;
import com.dortefen.xxzl.fingerprint.utils.LogUtil;
import com.dortefen.xxzl.fingerprint.utils.TimeUtils;

public class FingerPrintSDK {

    private static final String TAG                 = "DeviceIdSDK";
    /**
     * Defaults to 1, but each init overwrites it from preferences.
     */
    private static       long   switchStatus        = 1L;
    //上下文
    private              Context mContext           = null;
    /**
     * These are static but written through the instance in init, so the latest init's values apply
     * everywhere.
     */
    public static        String mAppKey  = "";
    public static        String mUid     = "";
    private static       volatile FingerPrintSDK _instance = null;
    /**
     * Replaced by each init that runs with the switch on.
     */
    public static        BatteryReceiver mReceiver;
    UniversalCallBack   universalCallBack;    //本地回调

    /**
     * Lets other classes in the package read the private context.
     */
    static Context access$000(FingerPrintSDK sdk) {
        return sdk.mContext;
    }

    public FingerPrintSDK() {
        JniLib1682500762.cV(this, 29);
    }

    /**
     * Double-checked lazy creation; _instance is volatile so other threads see a fully built
     * object.
     */
    public static FingerPrintSDK getInstance() {
        if (_instance == null) {
            synchronized (FingerPrintSDK.class) {
                if (_instance == null) {
                    _instance = new FingerPrintSDK();
                }
            }
        }
        return _instance;
    }

    //SDK初始化
    public void init(Context context, String appKey, String uid) {
        // A null or empty argument is only logged. init goes on and stores it anyway, so a null
        // context throws at registerReceiver when the switch is 1.
        if (context == null || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(uid)) {
            LogUtil.e("SDK初始-->参数为空appKey:" + appKey + "-->uid:" + uid);
        }
        this.mContext = context;

        this.mAppKey=appKey;
        this.mUid=uid;
        // Read again on every init, so a changed stored switch takes effect at the next init.
        switchStatus=ConfigInfoPreferences.isusing(context);

        //开关为1，sdk才工作
        if (switchStatus == 1L) {
            // WLog is set up at most once, so a later init with a different uid does not update
            // the user that WLog saved.
            if(!WLog.isInit()){
                //WLog日志框架
                WLog.init(mContext, new WLogConfig.Builder().setDebugLogEnable(false).build());
                WLog.saveUserInfo(mUid);
            }

            mReceiver=new BatteryReceiver();
            // BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
            // state as soon as it is registered.
            IntentFilter filter=new IntentFilter("android.intent.action.BATTERY_CHANGED");
            mContext.registerReceiver(mReceiver,filter);
            configAndGather(mContext);
            //缓存SDK初始化上报时间
            ConfigInfoPreferences.setSdkInitTime(mContext,TimeUtils.getCurrentTime());
        }
        // Logged at error level whatever the switch value, including the app key and uid.
        LogUtil.e("SDK初始-->appkey:" + mAppKey + " -->uid:" + mUid + " -->开关状态:" + switchStatus + "  -->brand:" + Build.BRAND);
    }

    private void configAndGather(Context context) {
        JniLib1682500762.cV(this, context, 30);
    }

    public void checkAll(Context context, String usrID, String key, CheckOption checkOption, String data) {
        JniLib1682500762.cV(this, context, usrID, key, checkOption, data, 24);
    }

    //外部调用-校验码
    public String getBBid(Context paramContext) {
        return (String) JniLib1682500762.cL(this, paramContext, 25);
    }

    //外部调用-版本号
    public String getVersion() {
        return (String) JniLib1682500762.cL(this, 26);
    }

    //外部调用-设备唯一标识
    public String getXxid(Context context) {
        return (String) JniLib1682500762.cL(this, context, 27);
    }


    /**
     * 业务方传入初始化参数
     */
    public void setInitParam(Context context, String paramTag){
        JniLib1682500762.cV(this, context, paramTag, 28);
    }

}
