/*
 * Collects a large set of device, network, environment-check and app attributes on a background
 * thread, packs them into an AndroidDeviceProto.DeviceInfoReqBody and uploads the serialized bytes
 * through NetworkManage. gather schedules a GatherAssembleClosure on the shared executor, and
 * gatherDispose then does the collection only when it is the caller that flips the static
 * gatherFlag from false to true. Each run first reads a JSON blacklist from ConfigInfoPreferences
 * into the static blackList, and any field whose config key is listed is sent as an empty string
 * instead of being gathered. Gathered values pass through the native-backed nullJudge before
 * reaching the builder, and the upload outcome is handed to GatherAssembleClosure2 together with
 * the context and the caller's callback.
 */
package com.dortefen.xxzl.fingerprint.network;

import android.content.Context;

import androidx.core.util.Consumer;

import com.fort.andJni.JniLib1682500762;
import com.dortefen.xxzl.fake_gps.GPSChecker;
import com.dortefen.xxzl.fingerprint.FingerPrintSDK;
import com.dortefen.xxzl.fingerprint.UniversalCallBack;
import com.dortefen.xxzl.fingerprint.gather.AppInfo;
import com.dortefen.xxzl.fingerprint.gather.JudgeType;
import com.dortefen.xxzl.fingerprint.gather.SystemParam;
import com.dortefen.xxzl.fingerprint.local.ConfigInfoPreferences;
import com.dortefen.xxzl.fingerprint.local.GatherConfigPreferences;
import com.dortefen.xxzl.fingerprint.proto.AndroidDeviceProto;
import com.dortefen.xxzl.fingerprint.utils.BatteryUtils;
import com.dortefen.xxzl.fingerprint.utils.BuildUtils;
import com.dortefen.xxzl.fingerprint.utils.CameraUtil;
import com.dortefen.xxzl.fingerprint.utils.LogUtil;
import com.dortefen.xxzl.fingerprint.utils.NetInfoUtils;
import com.dortefen.client.framework.utils.PhoneUtils;
import com.dortefen.xxzl.fingerprint.utils.SystemFileUtils;
import com.dortefen.xxzl.fingerprint.utils.ThreadMananger;
import com.dortefen.xxzl.fingerprint.utils.TimeUtils;
import com.dortefen.xxzl.safeEnv.EnvChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Singleton coordinator for one collection-and-upload cycle; all mutable state lives in static
 * fields shared by every caller.
 */
public class GatherAssemble {

    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly constructed
     * instance to another thread.
     */
    private volatile static GatherAssemble instance;
    /**
     * Run guard for gatherDispose: only the thread whose compareAndSet moves it from false to true
     * collects. This class only ever sets it; access$100 hands the same flag to other code in the
     * package.
     */
    private final static AtomicBoolean gatherFlag = new AtomicBoolean(false);
    /**
     * Field keys to skip, rebuilt by getBlacklist at the start of each run. It is null until the
     * first run, and blacklistJudge treats null as "collect everything".
     */
    private static List<String> blackList;

    /**
     * Package-level entry point that lets other classes in this package, such as the scheduled
     * closure, run the private gatherDispose on a given instance.
     */
    static void access$000(GatherAssemble assemble, Context context, UniversalCallBack universalCallBack) {
        assemble.gatherDispose(context, universalCallBack);
    }

    /**
     * Exposes the shared run guard to package code so it can be inspected or changed outside this
     * class.
     */
    static AtomicBoolean access$100() {
        return gatherFlag;
    }

    /**
     * Private so getInstance is the only way to obtain the shared instance.
     */
    private GatherAssemble() {
    }

    /**
     * Lazily creates the single instance using double-checked locking on the class object.
     */
    public static GatherAssemble getInstance() {
        // Unsynchronized fast path: once the instance exists, callers return without taking the
        // lock.
        if (instance == null) {
            synchronized (GatherAssemble.class) {
                // Checked again under the lock because two threads may both have seen null before
                // either of them entered.
                if (instance == null) {
                    instance = new GatherAssemble();
                }
            }
        }
        return instance;
    }


    /**
     * Starts an asynchronous collection; the work runs later on the ThreadMananger executor, not
     * on the calling thread.
     */
    public void gather(final Context context, final UniversalCallBack universalCallBack) {
        // A null context ends the call silently: nothing is scheduled and universalCallBack is
        // never invoked.
        if (context == null) {
            return;
        }
        // The closure receives this instance, the context and the callback. The delay is 500 in
        // TimeUnit.MICROSECONDS, so the task is queued to start about half a millisecond later.
        ThreadMananger.getInstance().getExecutorService().schedule(new GatherAssembleClosure(this, context, universalCallBack), 500, TimeUnit.MICROSECONDS);
    }

    /**
     * Runs one full collection: guard, interval step, blacklist load, gathering every field,
     * building the proto, then the upload. drmId is gathered only when none of emuFile,
     * emuFileContent or emuFilePath contains the character 1. For example, emuFile of "0,1" blanks
     * drmId, while a blacklisted emuFile is "" and blocks nothing.
     */
    private void gatherDispose(final Context context, final UniversalCallBack universalCallBack) {

        // compareAndSet makes the check and the set one atomic step, so concurrent calls cannot
        // both pass. Any call made while the flag is already true does nothing and leaves
        // universalCallBack uncalled.
        if (gatherFlag.compareAndSet(false, true)) {
            // Runs before the blacklist is read and before any value is gathered; it passes the
            // context to the native routine with index 178.
            intervalTime(context);
            // Must come before the first blacklistJudge call, because every field below reads the
            // static blackList that this call replaces.
            getBlacklist(context);

            // 记录采集时间
            long time = TimeUtils.getCurrentTime();
            // 模拟器
            String emuFile = blacklistJudge("emuFile", blackList) ? nullJudge(EnvChecker.getEmuFile()) : "";
            // Each field follows the same pattern: blacklistJudge returns true when the key is not
            // listed, and the getter's result is then passed through nullJudge; otherwise the
            // field is "". For example, with a blacklist of ["magisk"], magisk becomes "" and
            // EnvChecker.getMagisk is never called.
            String emuFileContent = blacklistJudge("emuFileContent", blackList) ? nullJudge(EnvChecker.getEmuFileContent()) : "";
            String emuFilePath = blacklistJudge("emuFilePath", blackList) ? nullJudge(EnvChecker.getEmuFilePath()) : "";
            String riruloader = blacklistJudge("riruloader", blackList) ? nullJudge(EnvChecker.getRiruloader()) : "";
            String hookSoKeyWord = blacklistJudge("hookSoKeyWord", blackList) ? nullJudge(EnvChecker.getHookSoKeyWord()) : "";
            String hookFileKeyWord = blacklistJudge("hookFileKeyWord", blackList) ? nullJudge(EnvChecker.getHookFileKeyWord()) : "";
            String hookApp = blacklistJudge("hookApp", blackList) ? nullJudge(EnvChecker.getHookApp()) : "";
            String hookSoInject = blacklistJudge("hookSoInject", blackList) ? nullJudge(EnvChecker.getHookSoInject()) : "";
            String xposeInject = blacklistJudge("xposeInject", blackList) ? nullJudge(EnvChecker.getXposeInject()) : "";
            String hasTracerPid = blacklistJudge("hasTracerPid", blackList) ? nullJudge(EnvChecker.getHasTracerPid()) : "";
            String tcpPort = blacklistJudge("tcpPort", blackList) ? nullJudge(EnvChecker.getTcpPort()) : "";
            String zygote = blacklistJudge("zygote", blackList) ? nullJudge(EnvChecker.getZygote()) : "";
            String debuggerConnecte = blacklistJudge("debuggerConnecte", blackList) ? nullJudge(EnvChecker.getDebuggerConnecte()) : "";
            String rootApp = blacklistJudge("rootApp", blackList) ? nullJudge(EnvChecker.getRootApp()) : "";
            String rootSu = blacklistJudge("rootSu", blackList) ? nullJudge(EnvChecker.getRootSu()) : "";
            String magisk = blacklistJudge("magisk", blackList) ? nullJudge(EnvChecker.getMagisk()) : "";
            String dataDirF = blacklistJudge("dataDirF", blackList) ? nullJudge(EnvChecker.getDataDirF()) : "";
            String dataDir12 = blacklistJudge("dataDir12", blackList) ? nullJudge(EnvChecker.getDataDir12()) : "";
            // The config key is "certMD5" while the value comes from EnvChecker.getAppSign; keys
            // are matched exactly, so the blacklist must use this spelling.
            String certMd5 = blacklistJudge("certMD5", blackList) ? nullJudge(EnvChecker.getAppSign()) : "";

            // GPS 模拟检测
            GPSChecker gpsChecker = new GPSChecker(context);
            // Appending "" turns the mock result into text. If the getter returns a null
            // reference, the concatenation yields the text null rather than a null reference.
            String gpsMock = blacklistJudge("gpsMock", blackList) ? nullJudge(gpsChecker.getMockResult() + "") : "";

            // 设备信息
            String osType = blacklistJudge("osType", blackList) ? nullJudge("2") : ""; // 操作系统类型 android固定为2
            // From here on, the device fields use keys that mostly match their variable names; the
            // exceptions below must be blacklisted by their exact key text.
            String clientId1 = blacklistJudge("clientId1", blackList) ? nullJudge(BuildUtils.getClientId1()) : "";
            String clientId2 = blacklistJudge("clientId2", blackList) ? nullJudge(BuildUtils.getClientId2(context)) : "";
            String sdkVersion = blacklistJudge("sdkVersion", blackList) ? nullJudge(BuildUtils.getSdkVersion()) : "";
            String releaseVersion = blacklistJudge("releaseVersion", blackList) ? nullJudge(BuildUtils.getAppVersion(context)) : "";
            String model = blacklistJudge("model", blackList) ? nullJudge(BuildUtils.getModel()) : "";
            String product = blacklistJudge("product", blackList) ? nullJudge(BuildUtils.getProduct()) : "";
            String brand = blacklistJudge("brand", blackList) ? nullJudge(BuildUtils.getBrand()) : "";
            String display = blacklistJudge("display", blackList) ? nullJudge(BuildUtils.getDisPlay()) : "";
            String host = blacklistJudge("host", blackList) ? nullJudge(BuildUtils.getHost()) : "";
            String deviceName = blacklistJudge("deviceName", blackList) ? nullJudge(BuildUtils.getDeviceName()) : "";
            String hardware = blacklistJudge("hardware", blackList) ? nullJudge(BuildUtils.getHardWare()) : "";
            display = blacklistJudge("display", blackList) ? nullJudge(BuildUtils.getDisPlay()) : display;
            String tags = blacklistJudge("tags", blackList) ? nullJudge(BuildUtils.getTags()) : "";
            String fingerprint = blacklistJudge("fingerprint", blackList) ? nullJudge(BuildUtils.getFingerprint()) : "";
            // Controlled by the key "wifiIp", not "wifiIP"; blacklistJudge compares with equals,
            // so case matters.
            String wifiIP = blacklistJudge("wifiIp", blackList) ? nullJudge(NetInfoUtils.getWifiIP(context) + "") : "";
            String ssid = blacklistJudge("ssid", blackList) ? nullJudge(NetInfoUtils.getSsid(context)) : "";
            String gateway = blacklistJudge("gateway", blackList) ? nullJudge(NetInfoUtils.getGateway(context) + "") : "";
            // Controlled by the key "wifiNetmask", although the variable and its getter are called
            // netmask.
            String netmask = blacklistJudge("wifiNetmask", blackList) ? nullJudge(NetInfoUtils.getNetmask(context) + "") : "";
            // Host and port are joined with a colon before nullJudge, so the value passed in is
            // always a non-null string, such as host:port or, for null parts, the text null around
            // the colon.
            String proxyInfo = blacklistJudge("proxyInfo", blackList) ? nullJudge(NetInfoUtils.getProxyHost() + ":" + NetInfoUtils.getProxyPort()) : "";
            String dnsAddress = blacklistJudge("dnsAddress", blackList) ? nullJudge(NetInfoUtils.getDNSAddress(context)) : "";
            String cellIP = blacklistJudge("cellIP", blackList) ? nullJudge(NetInfoUtils.getLocalIpAddress() + "") : "";
            String netWorkType = blacklistJudge("netWorkType", blackList) ? nullJudge(NetInfoUtils.getNetworkState(context) + "") : "";
            // Read separately from the time captured at the start of the run, so it can be later
            // than the value used for collectTime.
            String currentTime = blacklistJudge("currentTime", blackList) ? nullJudge(TimeUtils.getCurrentTime() + "") : "";
            String upTime = blacklistJudge("upTime", blackList) ? nullJudge(TimeUtils.getUpTime() + "") : "";
            String activeTime = blacklistJudge("activeTime", blackList) ? nullJudge(TimeUtils.getActiveTime() + "") : "";

            String fileAbsolutePath = blacklistJudge("fileAbsolutePath", blackList) ? nullJudge(BuildUtils.getFileAbsolutePath(context)) : "";
            String timeZone = blacklistJudge("timeZone", blackList) ? nullJudge(TimeUtils.getTimeZone()) : "";
            String language = blacklistJudge("language", blackList) ? nullJudge(TimeUtils.getLanguage()) : "";
            String brightness = blacklistJudge("brightness", blackList) ? nullJudge(TimeUtils.getBrightness(context) + "") : "";
            String batteryLevel = blacklistJudge("batteryLevel", blackList) ? nullJudge(BatteryUtils.getLevel(context)) : "";
            String batteryStatus = blacklistJudge("batteryStatus", blackList) ? nullJudge(BatteryUtils.getStatus(context) + "") : "";
            String batteryTemp = blacklistJudge("batteryTemp", blackList) ? nullJudge(GatherConfigPreferences.getBatteryTemp(context) + "") : "";

            String sensorList = blacklistJudge("sensorList", blackList) ? nullJudge(SystemParam.getSensorList(context)) : "";
            String screenRes = blacklistJudge("screenRes", blackList) ? nullJudge(SystemParam.getScreenRes(context)) : "";
            String fontHash = blacklistJudge("fontHash", blackList) ? nullJudge(SystemParam.getFontHash()) : "";

            String basebandVersion = blacklistJudge("basebandVersion", blackList) ? nullJudge(SystemParam.getBasebandVersion()) : "";
            String kernelVersion = blacklistJudge("kernelVersion", blackList) ? nullJudge(SystemParam.getKernelVersion()) : "";
            String cpuFrequency = blacklistJudge("cpuFrequency", blackList) ? nullJudge(SystemParam.getCpuFrequency()) : "";
            String cpuHardware = blacklistJudge("cpuHardware", blackList) ? nullJudge(SystemParam.getCpuHardware()) : "";
            String cpuType = blacklistJudge("cpuType", blackList) ? nullJudge(SystemParam.getCpuType()) : "";
            String totalMemory = blacklistJudge("totalMemory", blackList) ? nullJudge(SystemParam.getTotalMemory(context)) : "";
            String availableMemory = blacklistJudge("availableMemory", blackList) ? nullJudge(SystemParam.getAvailableMemory(context)) : "";
            String totalStorage = blacklistJudge("totalStorage", blackList) ? nullJudge(SystemParam.getTotalStorage()) : "";
            String availableStorage = blacklistJudge("availableStorage", blackList) ? nullJudge(SystemParam.getAvailableStorage()) : "";
            String packageName = blacklistJudge("packageName", blackList) ? nullJudge(AppInfo.getPackageName(context)) : "";
            String isFileExist = blacklistJudge("isFileExist", blackList) ? nullJudge(JudgeType.isFileExist()) : "";
            String allowMockLocation = blacklistJudge("allowMockLocation", blackList) ? nullJudge(SystemParam.allowMockLocation(context) + "") : "";
            // Blacklisted through the capitalized key "InitTime".
            String initTime = blacklistJudge("InitTime", blackList) ? nullJudge(AppInfo.getInitTime(context) + "") : "";
            String tarpList = blacklistJudge("tarpList", blackList) ? nullJudge(SystemParam.getTarpList()) : "";
            String traffic = blacklistJudge("traffic", blackList) ? nullJudge(SystemParam.getTrafficStats()) : "";
            String cloudtype = blacklistJudge("cloudtype", blackList) ? nullJudge(JudgeType.getCloudtype(context)) : "";
            String virtualNumber = blacklistJudge("virtualNumber", blackList) ? nullJudge(JudgeType.getVirtualNumber(context)) : "";
            // Blacklisted through the key "google_aid", with an underscore, unlike the camel-case
            // variable.
            String googleAid = blacklistJudge("google_aid", blackList) ? nullJudge(SystemParam.getGoogleAid(context)) : "";
            String ipv6 = blacklistJudge("ipv6", blackList) ? nullJudge(SystemParam.getLocalIpV6()) : "";
            String accessbt = blacklistJudge("Accessbt", blackList) ? nullJudge(SystemParam.getAccessbt(context)) : "";
            String inputMethod = blacklistJudge("InputMethod", blackList) ? nullJudge(SystemParam.getDefaultInputMethodPkgName(context)) : "";
            String bTime = blacklistJudge("bTime", blackList) ? nullJudge(TimeUtils.getBTime() + "") : "";
            String simSlotState = blacklistJudge("simSlotState", blackList) ? nullJudge(SystemParam.getSimSlotState(context)) : "";
            String simState = blacklistJudge("simState", blackList) ? nullJudge(SystemParam.getSimState(context)) : "";
            accessbt = blacklistJudge("Accessbt", blackList) ? nullJudge(SystemParam.getAccessbt(context)) : accessbt;
            String adbstate = blacklistJudge("adbState", blackList) ? nullJudge(SystemParam.getAdbstate(context)) : "";

            // 模拟器检测结果含 "1" 时不采集 drmId
            String drmId = blacklistJudge("drmId", blackList) && !emuFile.contains("1") && !emuFileContent.contains("1")
                    && !emuFilePath.contains("1") ? nullJudge(SystemParam.getDrmId()) : "";
            String riskProp = blacklistJudge("riskProp", blackList) ? nullJudge(JudgeType.getRiskProp()) : "";
            String mappkg = blacklistJudge("mappkg", blackList) ? nullJudge(JudgeType.getMappkg()) : "";
            String mapso = blacklistJudge("mapso", blackList) ? nullJudge(JudgeType.getMapso()) : "";
            String riskrom = blacklistJudge("riskrom", blackList) ? nullJudge(JudgeType.getRishrom()) : "";
            String scriptFrame = blacklistJudge("scriptFrame", blackList) ? nullJudge(JudgeType.getScriptFrame()) : "";
            String testFrame = blacklistJudge("TestFrame", blackList) ? nullJudge(JudgeType.getTestFrameGetter()) : "";
            String cpumodel = blacklistJudge("cpumodel", blackList) ? nullJudge(BuildUtils.getCpuModel()) : "";
            String systemApp = blacklistJudge("systemApp", blackList) ? nullJudge(AppInfo.getSystemApp(context) + "") : "";
            String metaData = blacklistJudge("metaData", blackList) ? nullJudge(AppInfo.getMetaData(context)) : "";
            String instrumentation = blacklistJudge("instrumentation", blackList) ? nullJudge(AppInfo.getInstrumentation()) : "";
            // The "" prefix converts the keyboard value to text before nullJudge, the same way the
            // "" suffix does in other fields.
            String keyboard = blacklistJudge("keyboard", blackList) ? nullJudge("" + SystemParam.getKeyboard(context)) : "";
            String isHarmonyOs = blacklistJudge("IsHarmonyOS", blackList) ? nullJudge(SystemParam.isHarmonyOs() + "") : "";
            String androidId = blacklistJudge("androidId", blackList) ? nullJudge(SystemParam.getAndroidId(context)) : "";
            String appTime = blacklistJudge("appTime", blackList) ? nullJudge(AppInfo.getAppTime(context)) : "";
            String countryIso = blacklistJudge("countryIso", blackList) ? nullJudge(PhoneUtils.getNetworkCountryIso(context)) : "";
            String gpsSwitch = blacklistJudge("gpsSwitch", blackList) ? nullJudge(AppInfo.getGpsSwitch(context) + "") : "";
            String phoneType = blacklistJudge("phoneType", blackList) ? nullJudge(PhoneUtils.getPhoneType(context) + "") : "";
            String radioType = blacklistJudge("radioType", blackList) ? nullJudge(PhoneUtils.getRadioType(context)) : "";
            String vpnNetMask = blacklistJudge("vpnNetmask", blackList) ? nullJudge(SystemParam.getVpnNetmask(context)) : "";
            String vmAppList = blacklistJudge("vmAppList", blackList) ? nullJudge(JudgeType.getVMAppList(context)) : "";
            String upacakges = blacklistJudge("Upackages", blackList) ? nullJudge(JudgeType.getUPackagesTime(context)) : "";
            String carrier = blacklistJudge("carrier", blackList) ? nullJudge(PhoneUtils.getCarrier(context)) : "";
            String simOperator = blacklistJudge("simOperator", blackList) ? nullJudge(PhoneUtils.getSimOpertor(context)) : "";
            String vpnIp = blacklistJudge("vpnIp", blackList) ? nullJudge(SystemParam.getVpnIP(context)) : "";
            String networkOperator = blacklistJudge("networkOperator", blackList) ? nullJudge(PhoneUtils.getNetworkOperator(context)) : "";
            String alarm = blacklistJudge("alarm", blackList) ? nullJudge(SystemParam.getAlarm(context)) : "";
            // 音频输入
            String audio_input = blacklistJudge("audio_input", blackList) ? nullJudge(SystemParam.getAudioInput(context)) : "";
            //音频输出
            String audio_output = blacklistJudge("audio_output", blackList) ? nullJudge(SystemParam.getAudioOutput(context)) : "";
            String build_bootloader = blacklistJudge("build_bootloader", blackList) ? nullJudge(BuildUtils.getBuildBootloader()) : "";
            String build_id = blacklistJudge("build_id", blackList) ? nullJudge(BuildUtils.getBuildID()) : "";
            String camera_size = blacklistJudge("camera_size", blackList) ? nullJudge(CameraUtil.getMaxSize(context)) : "";
            String cpu_min_freq = blacklistJudge("cpu_min_freq", blackList) ? nullJudge(SystemParam.getCpuMinFrequency()) : "";
            String notification = blacklistJudge("notification", blackList) ? nullJudge(SystemParam.getNotification(context)) : "";
            String ram = blacklistJudge("ram", blackList) ? nullJudge(SystemParam.getRam(context)) : "";
            String ringtone = blacklistJudge("ringtone", blackList) ? nullJudge(SystemParam.getRingtone(context)) : "";
            String volume = blacklistJudge("volume", blackList) ? nullJudge(SystemParam.getVolume(context)) : "";
            String country = blacklistJudge("country", blackList) ? nullJudge(Locale.getDefault().getCountry()) : "";
            String intranet_ip = blacklistJudge("intranet_ip", blackList) ? nullJudge(SystemParam.getIpAddress(context)) : "";
            String orientation = blacklistJudge("orientation", blackList) ? nullJudge(SystemParam.getMobileOrientation(context)) : "";
            // Starts as "" so it stays empty when the key "xxid" is blacklisted; only the branch
            // below fills it.
            String xxid = "";
            if (blacklistJudge("xxid", blackList)) {
                // xxid
                String xxidResult = AppInfo.getXxid(context);
                // The raw AppInfo result goes through nullJudge like every other field before
                // being logged and sent.
                xxid = nullJudge(xxidResult);
                // Logs the value being reported at error level on every run in which xxid is
                // collected.
                LogUtil.e("本次上报xxid:" + xxid);
            }

            // oaid
            String oaid = blacklistJudge("oaid", blackList) ? nullJudge(AppInfo.getOaid(context)) : "";
            String networkNames = blacklistJudge("networkNames", blackList) ? nullJudge(SystemParam.getNetworkNames(context)) : "";
            // Uses the time captured before any gathering began, so collectTime reflects the start
            // of the run rather than the moment this line runs.
            String collectTime = blacklistJudge("collectTime", blackList) ? nullJudge(AppInfo.getCollectTime(time)) : "";
            String bootId = blacklistJudge("bootId", blackList) ? nullJudge(SystemFileUtils.getBootId()) : "";
            // Defaults to "" when the key "userId" is blacklisted.
            String userId = "";
            if(blacklistJudge("userId", blackList)){
                // Reads the static FingerPrintSDK.mUid at collection time, so a uid set after this
                // point only appears in a later run.
                userId = nullJudge(FingerPrintSDK.mUid);
            }


            // Generated protobuf string setters reject null with a NullPointerException, so every
            // argument here must be non-null: gathered fields come from nullJudge or "", and the
            // rest are literals. Several fields are always sent as "", and CheckId always carries
            // the same literal.
            AndroidDeviceProto.DeviceInfoReqBody deviceInfoReqBody = AndroidDeviceProto.DeviceInfoReqBody
                    .newBuilder()
                    .setEmuFile(emuFile)
                    .setEmuFileContent(emuFileContent)
                    .setEmuFilePath(emuFilePath)
                    .setRiruloader(riruloader)
                    .setHookSoKeyWord(hookSoKeyWord)
                    .setHookFileKeyWord(hookFileKeyWord)
                    .setHookApp(hookApp)
                    .setHookSoInject(hookSoInject)
                    .setXposeInject(xposeInject)
                    .setHasTracerPid(hasTracerPid)
                    .setTcpPort(tcpPort)
                    .setZygote(zygote)
                    .setDebuggerConnecte(debuggerConnecte)
                    .setRootApp(rootApp)
                    .setRootSu(rootSu)
                    .setMagisk(magisk)
                    .setDataDirF(dataDirF)
                    .setDataDir12(dataDir12)
                    .setGpsMock(gpsMock)
                    .setCertMD5(certMd5)
                    .setOsType(osType)
                    .setClientId1(clientId1)
                    .setClientId2(clientId2)
                    .setCheckId("10000999999")
                    .setSdkVersion(sdkVersion)
                    .setReleaseVersion(releaseVersion)
                    .setModel(model)
                    .setProduct(product)
                    .setBrand(brand)
                    .setDisplay(display)
                    .setHost(host)
                    .setDeviceName(deviceName)
                    .setHardware(hardware)
                    .setTags(tags)
                    .setFingerprint(fingerprint)
                    .setWifiIp(wifiIP)
                    .setSsid(ssid)
                    .setGateway(gateway)
                    .setWifiNetmask(netmask)
                    .setProxyInfo(proxyInfo)
                    .setDnsAddress(dnsAddress)
                    .setCellIP(cellIP)
                    .setNetWorkType(netWorkType)
                    .setCurrentTime(currentTime)
                    .setUpTime(upTime)
                    .setActiveTime(activeTime)
                    .setIsRoot("")
                    .setFileAbsolutePath(fileAbsolutePath)
                    .setIsHook("")
                    .setIsMutliopen("")
                    .setIsDebug("")
                    .setAndroidId(androidId)
                    .setIsEmu("")
                    .setCertMD5(certMd5)
                    .setDebuggerInfo("")
                    .setTimeZone(timeZone)
                    .setLanguage(language)
                    .setBrightness(brightness)
                    .setBatteryLevel(batteryLevel)
                    .setBatteryStatus(batteryStatus)
                    .setBatteryTemp(batteryTemp)
                    .setScreenRes(screenRes)
                    .setFontHash(fontHash)
                    .setBasebandVersion(basebandVersion)
                    .setKernelVersion(kernelVersion)
                    .setCpuFrequency(cpuFrequency)
                    .setCpuHardware(cpuHardware)
                    .setCpuType(cpuType)
                    .setTotalMemory(totalMemory)
                    .setAvailableMemory(availableMemory)
                    .setAvailableStorage(availableStorage)
                    .setPackageName(packageName)
                    .setIsFileExist(isFileExist)
                    .setAllowMockLocation(allowMockLocation)
                    .setGravityData("")
                    .setInitTime(initTime)
                    .setTarpList(tarpList)
                    .setAcceleratorData("")
                    .setTraffic(traffic)
                    .setCloudtype(cloudtype)
                    .setVirtualNumber(virtualNumber)
                    .setMangeticFieldSensor("")
                    .setGyroscopeSensor("")
                    .setLightSensor("")
                    .setGoogleAid(googleAid)
                    .setIpv6(ipv6)
                    .setAccessbt(accessbt)
                    .setInputMethod(inputMethod)
                    .setBTime(bTime)
                    .setSimSlotState(simSlotState)
                    .setSimState(simState)
                    .setAdbState(adbstate)
                    .setDrmId(drmId)
                    .setRiskProp(riskProp)
                    .setMappkg(mappkg)
                    .setMapso(mapso)
                    .setRiskrom(riskrom)
                    .setScriptFrame(scriptFrame)
                    .setTestFrame(testFrame)
                    .setCpumodel(cpumodel)
                    .setMetaData(metaData)
                    .setInstrumentation(instrumentation)
                    .setKeyboard(keyboard)
                    .setIsHarmonyOS(isHarmonyOs)
                    .setSensorList(sensorList)
                    .setTotalStorage(totalStorage)
                    .setAppTime(appTime)
                    .setCollectTime(collectTime)
                    .setCountryIso(countryIso)
                    .setGpsSwitch(gpsSwitch)
                    .setPhoneType(phoneType)
                    .setRadioType(radioType)
                    .setSystemApp(systemApp)
                    .setVpnNetmask(vpnNetMask)
                    .setVmAppList(vmAppList)
                    .setUpackages(upacakges)
                    .setAlarm(alarm)
                    .setAudioInput(audio_input)
                    .setAudioOutput(audio_output)
                    .setBuildBootloader(build_bootloader)
                    .setBuildId(build_id)
                    .setCameraSize(camera_size)
                    .setCpuMinFreq(cpu_min_freq)
                    .setNotification(notification)
                    .setRam(ram)
                    .setRingtone(ringtone)
                    .setVolume(volume)
                    .setCountry(country)
                    .setCarrier(carrier)
                    .setSimOperator(simOperator)
                    .setVpnIp(vpnIp)
                    .setNetworkOperator(networkOperator)
                    .setCpuNumber("")
                    .setIntranetIp(intranet_ip)
                    .setOrientation(orientation)
                    .setNetworkNames(networkNames)
                    .setXxid(xxid)
                    .setOaid(oaid)
                    .setBootId(bootId)
                    .setUserId(userId)
                    .build();

            // Logs the userId actually placed in the request, which is "" when it is blacklisted.
            LogUtil.e("采集上报userId:"+userId);

            // Serializes the built message into its protobuf wire bytes, which are the whole
            // payload handed to the upload.
            byte[] protoData = deviceInfoReqBody.toByteArray();

            // 数据上传
            NetworkManage.getInstance(context).dataUpload(protoData, new GatherAssembleClosure2(this, context, universalCallBack));

        }
    }

    /**
     * Returns true when the field should be collected and false when the item appears in the list.
     * A null list or null item means collect; for example, "ssid" against ["ssid","oaid"] returns
     * false.
     */
    private static boolean blacklistJudge(String item, List<String> list) {
        // This is the path taken before getBlacklist has ever run, so every field is collected
        // then.
        if (list == null || item == null) {
            return true;
        }
        for (String param : list) {
            // Exact, case-sensitive match: "initTime" does not match a blacklist entry of
            // "InitTime".
            if (item.equals(param)) {
                return false;
            }
        }
        // Reached for an empty list or when no entry matches, so the field is collected.
        return true;
    }


    /**
     * Replaces the static blackList with a fresh list parsed from the stored JSON array string,
     * such as ["ssid","oaid"].
     */
    private void getBlacklist(Context context) {
        // A new list is created first, so a missing or unparsable setting leaves an empty list
        // (collect all) rather than the previous run's keys.
        blackList = new ArrayList<>();
        String blacklist = ConfigInfoPreferences.getBlacklist(context);
        // With no stored setting, the list stays empty.
        if (blacklist != null) {
            try {
                JSONArray jsonArray = new JSONArray(blacklist);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // optString turns each element into text, so a non-string entry is matched by
                    // its string form.
                    String blackParam = jsonArray.optString(i);
                    blackList.add(blackParam);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Passes this instance, the class string and the consumer to the native routine with index
     * 177; no result is returned here.
     */
    private void gatherJudge(String cls, Consumer<String> consumer) {
        JniLib1682500762.cV(this, cls, consumer, 177);
    }


    /**
     * Hands this instance and the context to the native routine with index 178; called at the
     * start of each gather run before the blacklist is loaded.
     */
    private void intervalTime(Context context) {
        JniLib1682500762.cV(this, context, 178);
    }

    /**
     * Returns whatever the native routine with index 179 yields for this value, cast to String.
     * Every gathered field passes through it before being set on the request builder.
     */
    private String nullJudge(String obj) {
        return (String) JniLib1682500762.cL(this, obj, 179);
    }


}
