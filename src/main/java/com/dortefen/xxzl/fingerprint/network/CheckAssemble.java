/*
 * Gathers environment-check results on the device and uploads them as one serialized
 * DeviceInfoReqBody through NetworkManage.checkDataUpload, with CheckAssemble$2 receiving the
 * outcome. checkInfoGather schedules a CheckAssemble$1 task, and access$000 lets code outside the
 * class run the private checkInfoDispose. That method is guarded by the static checkFlag, so only
 * a caller whose compareAndSet flips it from false to true does the work. Before each probe, the
 * blacklist stored in ConfigInfoPreferences decides whether it runs, and a skipped probe leaves
 * its field as an empty string. The request also carries mCheckId and a bbid built from mContext
 * and mCallBack, while isLocation decides whether the GPS results are filled.
 */
package com.dortefen.xxzl.fingerprint.network;

import android.content.Context;

import com.fort.andJni.JniLib1682500762;
import com.dortefen.xxzl.fake_gps.GPSChecker;
import com.dortefen.xxzl.fingerprint.FingerPrintSDK;
import com.dortefen.xxzl.fingerprint.UniversalCallBack;
import com.dortefen.xxzl.fingerprint.bbid.BbidFactory;
import com.dortefen.xxzl.fingerprint.local.ConfigInfoPreferences;
import com.dortefen.xxzl.fingerprint.proto.AndroidDeviceProto;
import com.dortefen.xxzl.fingerprint.utils.CheckOption;
import com.dortefen.xxzl.fingerprint.utils.LogUtil;
import com.dortefen.xxzl.fingerprint.utils.ThreadMananger;
import com.dortefen.xxzl.safeEnv.EnvChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * check通道组装
 */
public class CheckAssemble {
    /**
     * Lazily created singleton; volatile so that the double-checked locking in getInstance
     * publishes a fully built object.
     */
    private static volatile CheckAssemble instance;
    /**
     * Shared by every call: once it is true, checkInfoDispose skips its body until something sets
     * it back to false, and access$100 exposes it for that.
     */
    private static final AtomicBoolean checkFlag = new AtomicBoolean(false);
    /**
     * mCheckId is copied into the upload request as its check id.
     */
    private String mUUID, mCheckId, mBizExt;
    private UniversalCallBack mCallBack;
    /**
     * mContext and mCallBack, not the context argument, are what BbidFactory.BuildBbid receives
     * when the request is built.
     */
    private Context mContext;
    /**
     * Static list of check names to skip; each getBlacklist call rebuilds it and
     * checkBlacklistJudge reads it.
     */
    private static List<String> blackList;
    /**
     * Only CheckOption.GPS enables the gpsLocation and isFromMockProvider probes; any other value,
     * including null, leaves them empty.
     */
    private CheckOption isLocation;

    // Entry points for CheckAssemble$1 and CheckAssemble$2, whose bodies run natively
    static void access$000(CheckAssemble assemble, Context context) {
        assemble.checkInfoDispose(context);
    }

    /**
     * Returns the shared AtomicBoolean itself, so the holder can read or reset the run guard.
     */
    static AtomicBoolean access$100() {
        return checkFlag;
    }

    private CheckAssemble() {
    }

    /**
     * Double-checked locking: the unsynchronized read skips the lock once the instance exists, and
     * the second check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    static public CheckAssemble getInstance() {
        if (instance == null) {
            synchronized (CheckAssemble.class) {
                if (instance == null) {
                    instance = new CheckAssemble();
                }
            }
        }
        return instance;
    }

    /**
     * Receives the request values, the callback and a CheckOption that later decides whether the
     * GPS probes run, and hands them with this to JniLib1682500762.cV.
     */
    public void checkALL(final Context context, final String uuid, final String checkId, final CheckOption isLocation, final String bizExt, final UniversalCallBack callBack) {
        // Implemented in the native library
        JniLib1682500762.cV(this, context, uuid, checkId, isLocation, bizExt, callBack, 161);
    }

    private void checkInfoGather(final Context context) {
        if (context != null) {
            // Schedules the task after a 10-microsecond delay on the shared scheduled executor;
            // with a null context nothing is scheduled and no error is raised.
            ThreadMananger.getInstance().getExecutorService().schedule(new CheckAssemble$1(this, context), 10, TimeUnit.MICROSECONDS);
        }
    }

    private void getBlacklist(Context context) {
        // Starts with a new list so entries from an earlier call do not carry over; a null
        // preference leaves the list empty, which lets every check run.
        blackList = new ArrayList<>();
        String blacklist = ConfigInfoPreferences.getBlacklist(context);
        if (blacklist != null) {
            try {
                JSONArray jsonArray = new JSONArray(blacklist);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // optString stores each element as text, so a numeric element such as 5 is
                    // added as "5".
                    String optString = jsonArray.optString(i);
                    blackList.add(optString);
                }
            } catch (JSONException e) {
                // The JSONArray constructor fails before any element is added, so a malformed
                // preference leaves the list empty and every check still runs.
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when the check named black should run, and false only if the name exactly
     * equals an entry (case-sensitive); a null list or null name also gives true. Example: with
     * the list ["magisk"], "magisk" gives false and "Magisk" gives true.
     */
    private static boolean checkBlacklistJudge(String black, List<String> blackList) {
        if (blackList != null && black != null) {
            for (String blackStr : blackList) {
                if (black.equals(blackStr)) {
                    //blackList内存在，不进行检测
                    return false;
                }
            }
        }
        return true;
    }


    private void checkInfoDispose(Context context) {
        // A null context returns before checkFlag is touched, so the guard stays unset.
        if (context == null) {
            return;
        }
        // Atomic test-and-set: of concurrent callers, only the one that changes false to true runs
        // the checks, and the rest return without doing anything.
        if (checkFlag.compareAndSet(false, true)) {
            // Reloaded here so the probes below see the blacklist currently stored in preferences.
            getBlacklist(context);
            // Every result starts as an empty string, so a skipped or non-GPS probe is still sent
            // in the request, as an empty value.
            String emuFile = "";
            String emuFileContent = "";
            String mEmuFilePath = "";
            String riruloader = "";
            String hookKeyWord = "";
            String hookFileKeyWord = "";
            String hookApp = "";
            String hookSoInject = "";
            String xposeInject = "";
            String hasTracerPid = "";
            String tcpport = "";
            String zygote = "";
            String debuggerConnecte = "";
            String rootApp = "";
            String rootSu = "";
            String magisk = "";
            String dataDirF = "";
            String dataDir12 = "";
            String gpsMock = "";
            String gpsLocation = "";
            String isFromMockProvider = "";
            String certMD5 = "";
            String mUid = "";

            // A blacklist entry must use the key string tested here, such as "tcpPort" or
            // "hookSoKeyWord", which differ from the local variable names.
            if (checkBlacklistJudge("emuFile", blackList)) {
                emuFile = EnvChecker.getEmuFile();
                LogUtil.e("emuFile:" + emuFile);
            }
            if (checkBlacklistJudge("emuFileContent", blackList)) {
                emuFileContent = EnvChecker.getEmuFileContent();
                LogUtil.e("emuFileContent:" + emuFileContent);
            }
            if (checkBlacklistJudge("emuFilePath", blackList)) {
                mEmuFilePath = EnvChecker.getEmuFilePath();
                LogUtil.e("emuFilePath:" + mEmuFilePath);
            }
            if (checkBlacklistJudge("riruloader", blackList)) {
                riruloader = EnvChecker.getRiruloader();
                LogUtil.e("riruloader:" + riruloader);
            }
            if (checkBlacklistJudge("hookSoKeyWord", blackList)) {
                hookKeyWord = EnvChecker.getHookSoKeyWord();
                LogUtil.e("hookSoKeyWord:" + hookKeyWord);
            }
            if (checkBlacklistJudge("hookFileKeyWord", blackList)) {
                hookFileKeyWord = EnvChecker.getHookFileKeyWord();
                LogUtil.e("hookFileKeyWord:" + hookFileKeyWord);
            }
            if (checkBlacklistJudge("hookApp", blackList)) {
                hookApp = EnvChecker.getHookApp();
                LogUtil.e("hookApp:" + hookApp);
            }
            if (checkBlacklistJudge("hookSoInject", blackList)) {
                hookSoInject = EnvChecker.getHookSoInject();
                LogUtil.e("hookSoInject:" + hookSoInject);
            }
            if (checkBlacklistJudge("xposeInject", blackList)) {
                xposeInject = EnvChecker.getXposeInject();
                LogUtil.e("xposeInject:" + xposeInject);
            }
            if (checkBlacklistJudge("hasTracerPid", blackList)) {
                hasTracerPid = EnvChecker.getHasTracerPid();
                LogUtil.e("hasTracerPid:" + hasTracerPid);
            }
            if (checkBlacklistJudge("tcpPort", blackList)) {
                tcpport = EnvChecker.getTcpPort();
                LogUtil.e("tcpPort:" + tcpport);
            }
            if (checkBlacklistJudge("zygote", blackList)) {
                zygote = EnvChecker.getZygote();
                LogUtil.e("zygote:" + zygote);
            }
            if (checkBlacklistJudge("debuggerConnecte", blackList)) {
                debuggerConnecte = EnvChecker.getDebuggerConnecte();
                LogUtil.e("debuggerConnecte:" + debuggerConnecte);
            }
            if (checkBlacklistJudge("rootApp", blackList)) {
                rootApp = EnvChecker.getRootApp();
                LogUtil.e("rootApp:" + rootApp);
            }
            if (checkBlacklistJudge("rootSu", blackList)) {
                rootSu = EnvChecker.getRootSu();
                LogUtil.e("rootSu:" + rootSu);
            }
            if (checkBlacklistJudge("magisk", blackList)) {
                magisk = EnvChecker.getMagisk();
                LogUtil.e("magisk:" + magisk);
            }
            if (checkBlacklistJudge("dataDirF", blackList)) {
                dataDirF = EnvChecker.getDataDirF();
                LogUtil.e("dataDirF:" + dataDirF);
            }
            if (checkBlacklistJudge("dataDir12", blackList)) {
                dataDir12 = EnvChecker.getDataDir12();
                LogUtil.e("dataDir12:" + dataDir12);
            }
            //gpsMock
            GPSChecker checker = new GPSChecker(context);
            // The GPSChecker is built even when all three GPS probes are blacklisted; the mock
            // result becomes text by concatenation with an empty string.
            if (checkBlacklistJudge("gpsMock", blackList)) {
                gpsMock = checker.getMockResult() + "";
                LogUtil.e("gpsMock:" + gpsMock);
            }
            //gpsLocation
            if (checkBlacklistJudge("gpsLocation", blackList)) {
                // When isLocation is not GPS the probe is not blacklisted but still yields an
                // empty string, and the log below records that empty value.
                if (isLocation == CheckOption.GPS) {
                    gpsLocation = checker.getGPSCheckResult();
                    LogUtil.e("User gpsLocation:" + gpsLocation);
                }
                LogUtil.e("gpsLocation:" + gpsLocation);
            }
            //isFromMockProvider
            if (checkBlacklistJudge("isFromMockProvider", blackList)) {
                // Same GPS-only rule as gpsLocation above.
                if (isLocation == CheckOption.GPS) {
                    isFromMockProvider = checker.getMockProvider() + "";
                    LogUtil.e("User isFromMockProvider:" + isFromMockProvider);
                }
                LogUtil.e("isFromMockProvider:" + isFromMockProvider);
            }
            //签名MD5数据
            if (checkBlacklistJudge("certMD5", blackList)) {
                // certMD5 is filled from EnvChecker.getAppSign.
                certMD5 = EnvChecker.getAppSign();
                LogUtil.e("MD5数据-->certMD5:" + certMD5);
            }
            //用户id
            if (checkBlacklistJudge("userId", blackList)) {
                // Reads the static FingerPrintSDK.mUid at this moment; the blacklist key for it is
                // "userId".
                mUid = FingerPrintSDK.mUid;
                LogUtil.e("检测接口userId-->:" + mUid);
            }

            // The bbid is built at this point from mContext and mCallBack, and currentTime is the
            // wall-clock milliseconds as decimal text, so 12345 becomes "12345".
            AndroidDeviceProto.DeviceInfoReqBody deviceInfoInfo =
                    AndroidDeviceProto.DeviceInfoReqBody.newBuilder()
                            .setCheckId(mCheckId).setBbid(BbidFactory.getInstance().BuildBbid(mContext, mCallBack)).setCurrentTime(System.currentTimeMillis() + "")
                            .setEmuFile(emuFile).setEmuFileContent(emuFileContent).setEmuFilePath(mEmuFilePath).setRiruloader(riruloader)
                            .setHookSoKeyWord(hookKeyWord).setHookFileKeyWord(hookFileKeyWord).setHookApp(hookApp).setHookSoInject(hookSoInject).setXposeInject(xposeInject)
                            .setHasTracerPid(hasTracerPid).setTcpPort(tcpport).setZygote(zygote).setDebuggerConnecte(debuggerConnecte)
                            .setRootApp(rootApp).setRootSu(rootSu).setMagisk(magisk).setDataDirF(dataDirF).setDataDir12(dataDir12)
                            .setGpsMock(gpsMock).setGpsLocation(gpsLocation).setIsFromMockProvider(isFromMockProvider).setCertMD5(certMD5).setUserId(mUid)
                            .build();
            LogUtil.e("检测上报userId:" + mUid);
            // These serialized bytes are the whole upload payload.
            byte[] bytes = deviceInfoInfo.toByteArray();
            // Uses the NetworkManage instance for this context, and CheckAssemble$2 receives
            // success or failure of the upload.
            NetworkManage.getInstance(context).checkDataUpload(bytes, new CheckAssemble$2(this));
        }
    }

}
