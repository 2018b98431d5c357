/*
 * Obtains the device OAID through the miitmdid SDK and holds it in a lazily created process-wide
 * singleton. init decides by API level and device brand whether to start the SDK, then starts it
 * with the application context and registers this object as the listener. The SDK reports back
 * through OnSupport, which stores the OAID that getOAID returns. Until that callback arrives, or
 * when init skips the SDK, getOAID returns null.
 */
package com.dortefen.client.framework.miit;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;

public class MiitManager implements IIdentifierListener {

    private String mOAID;

    private boolean enable=true;




    public static MiitManager getInstance() {
        // Double-checked creation: the outer check skips locking once the instance exists, and the
        // check inside the lock keeps two threads from each creating one.
        if (mMiitManager == null) {
            synchronized (MiitManager.class) {
                if (mMiitManager == null) {
                    mMiitManager = new MiitManager();
                }
            }
        }
        return mMiitManager;
    }

    private static MiitManager mMiitManager;

    private MiitManager() {

    }

    public String getOAID() {
        return mOAID;
    }

    public void init(Context ctx) {
        // Below API 25 (N_MR1) the SDK is never started, so the OAID stays null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }
        int result = 0;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                // Android 10及以上的三星设备不初始化
                if (isSamSung()) {
                    Logger.d("MiitManager", "miitmdid init [ BRAND ] = " + Build.BRAND + "<====> [MANUFACTURER] = " + Build.MANUFACTURER);
                    return;
                }
            }
            // The application context is passed rather than ctx itself, so an Activity given as
            // ctx is not handed to the SDK; passing this makes OnSupport the listener.
            result = CallFromReflect(ctx.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logs the SDK's return code, or 0 if InitSdk threw; the early returns above skip this
        // log.
        Log.d(getClass().getSimpleName(), "return value: " + result);
    }

    /**
     * The form the launch and login screens call, with the calling page; the page adds nothing to
     * the init.
     */
    public void init(Context ctx, PageInfo pageInfo) {
        init(ctx);
    }

    private int CallFromReflect(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    /**
     * @param b 是否支持
     * @param idSupplier 可唯一识别设备id的封装类（OAID= 国内安卓系统保留的匿名设备标识符;VAID= Vendor标识符;AAID= 应用匿名标识符）
     */
    @Override
    public void OnSupport(boolean b, IdSupplier idSupplier) {
        // The support flag b is not consulted, so any non-null supplier has its OAID stored,
        // replacing a value from an earlier callback.
        if (idSupplier == null) {
            return;
        }
        String oaid = idSupplier.getOAID();
        // VAID and AAID are fetched but their values are discarded; only the OAID is kept.
        idSupplier.getVAID();
        idSupplier.getAAID();
        mOAID=oaid;
    }



    /**
     * 判断是否为三星手机
     **/
    public static boolean isSamSung(){
        // Each Build field is lowercased before the search, so any capitalisation of the Latin
        // brand keyword matches; the Chinese keyword is unaffected by lowercasing.
        boolean flag = Build.BRAND.toLowerCase().contains("samsung") ||
                Build.MANUFACTURER.toLowerCase().contains("samsung") ||
                Build.MANUFACTURER.toLowerCase().contains("三星") ||
                Build.MODEL.toLowerCase().contains("samsung") ||
                Build.MODEL.toLowerCase().contains("三星") ||
                Build.PRODUCT.toLowerCase().contains("samsung") ||
                Build.PRODUCT.toLowerCase().contains("三星") ||
                Build.VERSION.CODENAME.toLowerCase().contains("samsung");

        // 上述判断不出来时，再读取 /sys/block/mmcblk0/device/name 文件内容判断
        if (flag == false){
            String KEY_DEVICE_NAME = "samsung";
            String samsungName = "三星";
            String deviceName = getDevideName();
            if (!TextUtils.isEmpty(deviceName)){
                // The file text is matched as read, without lowercasing, so here only the
                // lowercase Latin keyword or the Chinese keyword matches.
                if (deviceName.contains(samsungName) || deviceName.contains(KEY_DEVICE_NAME)){
                    flag = true;
                }
            }
        }

        return flag;
    }


    /**
     * 读取 /sys/block/mmcblk0/device/name 的第一行作为设备名，文件不存在时返回空串
     * */
    public static String getDevideName() {
        // 用来存放设备信息的临时变量
        String readMsg = "";
        // Only the first line is read. A missing or empty file gives an empty string, and if
        // reading throws, readMsg is returned as it stood.
        try {
            // 用来装载读到的设备信息
            StringBuilder fileContent = new StringBuilder();
            String fileName = "/sys/block/mmcblk0/device/name";
            // 如果文件存在则读取内容，文件不存在则返回空，
            // 避免没权限的异常发生
            if (new File(fileName).exists()) {
                FileReader fileReader = new FileReader(fileName);
                BufferedReader br = new BufferedReader(fileReader);
                // 读取文件
                readMsg = br.readLine();
                if (readMsg != null) {
                    fileContent.append(readMsg);
                }
                br.close();
            }
            return fileContent.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return readMsg;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
