/*
 * Collects streaming statistics into per-second buckets and, every five seconds on its own handler
 * thread, sends the last five whole seconds as a form-encoded HTTP POST. The collect methods add
 * values into the bucket for the current epoch second, held in a sparse array guarded by the class
 * lock. setParam supplies the identity fields and the context and must come before start, because
 * the reporting loop only reschedules while the application context is set. stop drops the
 * singleton, quits the thread's looper and clears the context, so a later getInstance builds a
 * fresh reporter.
 */
package com.zenvelor.pusher.report;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.zenvelor.pusher.report.monitor.SysResourceMonitor;
import com.zenvelor.pusher.rtmp.util.LogUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 上报sdk 5秒上报一次sdk内部信息
 * 从start -> stop
 * 下一组start -> stop可以继续使用
 * <p>
 * 使用方法：
 * 1. start()->stop()
 * 2. start()->stop()->start()->stop()
 */
public class RealTimeReporter {

    private static RealTimeReporter instance = null;
    private Context appContext;
    private volatile Handler handler;

    private String channelId, userId, authToken, biz, appId, source, category;
    private String osVersion = Build.VERSION.RELEASE, sdkVersion = "3.6.2.0";

    /**
     * Maps an epoch second to its bucket; gets, puts and removals happen under the
     * RealTimeReporter.class lock, the same lock getInstance and stop use for the singleton.
     */
    private LongSparseArray<RealTimeData> dataMap = new LongSparseArray<>();
    /**
     * Static, so a choice made through setUrlStr outlives stop and applies to every later
     * instance.
     */
    private static String reportUrl = "https://stream.example/live/push_report_realtime";

    public interface IReportCpuMemListener {
        void onReportCpuMem(float mem, float cpu);
    }

    private IReportCpuMemListener listener;

    public static RealTimeReporter getInstance() {
        if (instance == null) {
            synchronized (RealTimeReporter.class) {
                if (instance == null) {
                    instance = new RealTimeReporter();
                }
            }
        }
        return instance;
    }

    // sysType = 1: 正式环境 sysType = 2: 测试环境
    public static void setUrlStr(int sysType) {
        // Any sysType other than 1 or 2 leaves the current URL unchanged.
        if (sysType == 1) {
            reportUrl = "https://stream.example/live/push_report_realtime";
        } else if (sysType == 2) {
            reportUrl = "http://stream-test.example/live/push_report_realtime";
        }
    }

    /**
     * One bucket per epoch second: the counters are sums of every collect call made during that
     * second, so two collectEncodeFps(15) calls in the same second give encodeFps 30. Seconds with
     * no calls are reported as zeros.
     */
    class RealTimeData {
        public RealTimeData(long timeS) {
            this.timestamp = timeS;
        }

        long upVideoBitrate; // 推流videoRawBitrate参数
        long upAudioBitrate; // 推流audioRawBitrate参数
        int preEncodeFps;  // 采集的帧率
        int encodeFps; // 编码的帧率
        int uplinkFps;  // 编码，合并回调的帧率
        long timestamp;  // 精确到秒的时间戳
        int videoMuxFrameRate; // 复用video帧率
        int audioMuxFrameRate; // 复用audio帧率
        int upStreamBitrate;

        /**
         * Raw filter durations for the second; report averages them into avgFilterTime with
         * integer division, e.g. 3, 4 and 6 give 13 / 3 = 4, and leaves 0 when the list is empty.
         */
        ArrayList<Long> filterTimes = new ArrayList<>();
        long avgFilterTime;

        @Override
        public String toString() {
            return "RealTimeData{" +
                    "upVideoBitrate=" + upVideoBitrate +
                    ", upAudioBitrate=" + upAudioBitrate +
                    ", preEncodeFps=" + preEncodeFps +
                    ", encodeFps=" + encodeFps +
                    ", uplinkFps=" + uplinkFps +
                    ", timeS=" + timestamp +
                    ", videoMuxFramerate=" + videoMuxFrameRate +
                    ", audioMuxFramerate=" + audioMuxFrameRate +
                    ", upStreamBitrate=" + upStreamBitrate +
                    ", parseFilterTime=" + avgFilterTime +
                    '}';
        }
    }

    private RealTimeReporter() {

    }

    public void setListener(IReportCpuMemListener listener) {
        this.listener = listener;
    }

    public void setParam(final Context context, final String channelId,
                         final String userId, final String authToken,
                         final String biz, final String appId, final String source, final String category) {
        // Only the application context is kept, and whether it is set decides if scheduleReport
        // keeps posting the next run.
        this.appContext = context.getApplicationContext();
        this.channelId = channelId;
        this.userId = userId;
        this.authToken = authToken;
        this.biz = biz;
        this.appId = appId;
        this.source = source;
        this.category = category;
        // 开始监听系统的资源
        SysResourceMonitor.getInstance().init(context);
    }

    public void start() {
        // A second start while the thread exists does nothing, so start cannot create two
        // reporting loops; if setParam has not run yet, scheduleReport returns without posting and
        // this reporter sends nothing.
        if (handler == null) {
            HandlerThread thread = new HandlerThread("RealTimeReporterThread");
            thread.start();
            handler = new Handler(thread.getLooper());
            scheduleReport();
        }
    }

    public void stop() {
        // Dropping the singleton first means calls made through getInstance afterwards reach a
        // new, unstarted reporter with no parameters or buckets.
        synchronized (RealTimeReporter.class) {
            instance = null;
        }

        if (handler != null) {
            // Quitting the looper ends the HandlerThread; clearing appContext below makes
            // scheduleReport return early if it runs again.
            handler.getLooper().quit();
            handler = null;
        }
        appContext = null;
    }

    public void collectPreEncodeFps(int fps) {
        currentData().preEncodeFps += fps;
    }

    public void collectEncodeFps(int fps) {
        currentData().encodeFps += fps;
    }

    public void collectUplinkFps(int fps) {
        currentData().uplinkFps += fps;
    }

    public void collectUpAudioBitrate(int bitrate) {
        currentData().upAudioBitrate += bitrate;
    }

    public void collectUpVideoBitrate(int bitrate) {
        currentData().upVideoBitrate += bitrate;
    }

    public void collectVideoMuxFrameRate(int frameRate) {
        currentData().videoMuxFrameRate += frameRate;
    }

    public void collectAudioMuxFrameRate(int frameRate) {
        currentData().audioMuxFrameRate += frameRate;
    }

    /**
     * 上行带宽
     */
    public void collectUPStreamBitrate(int bitrate) {
        currentData().upStreamBitrate += bitrate;
    }

    public void collectFilterTime(long filterTime) {
        currentData().filterTimes.add(filterTime);
    }

    /**
     * Looks up or creates the bucket for the current epoch second; e.g. a call at 1000500 ms lands
     * in key 1000.
     */
    private RealTimeData currentData() {
        long timeSec = System.currentTimeMillis() / 1000;
        RealTimeData data;
        synchronized (RealTimeReporter.class) {
            data = dataMap.get(timeSec);
        }
        if (data == null) {
            data = new RealTimeData(timeSec);
            synchronized (RealTimeReporter.class) {
                dataMap.put(timeSec, data);
            }
        }
        return data;
    }

    /**
     * Removes and returns the five whole seconds before the current one, oldest first, then keeps
     * only the current second's bucket.
     */
    private RealTimeData[] takeRecentData() {
        @SuppressWarnings("UnnecessaryLocalVariable")
        int showSeconds = 5;
        RealTimeData[] realTimeDataArray = new RealTimeData[showSeconds];
        // Despite its name this holds the current second; e.g. at second 1000 the loop reads keys
        // 995 to 999.
        long fiveSecondAgo = System.currentTimeMillis() / 1000;
        for (int i = 0; i < showSeconds; i++) {
            int time = (int) (fiveSecondAgo - 5 + i);
            RealTimeData data;
            synchronized (RealTimeReporter.class) {
                // The default argument supplies an empty bucket for a second with no collected
                // data, so each array slot gets a bucket.
                data = dataMap.get(time, new RealTimeData(time));
                dataMap.remove(time);
            }
            if (data != null) {
                realTimeDataArray[i] = data;
            } else {
                return null;
            }
        }
        LogUtils.e("RealTimeReporter","realTimeDataArray:" + dataMap.toString());
        // Buckets outside the window are discarded here, while the still-filling current second
        // survives into the next report.
        synchronized (RealTimeReporter.class) {
            RealTimeData data = dataMap.get(fiveSecondAgo);
            dataMap.clear();
            if (data != null) {
                dataMap.put(fiveSecondAgo, data);
            }
        }
        return realTimeDataArray;
    }

    private synchronized void scheduleReport() {
        // 判断找到appContext 是否是null 来判断是否还要创建handler
        if (appContext == null) return;

        if (handler != null) {
            // Each run posts the next one before reporting, so the next run is queued 5 seconds
            // after this one starts rather than after the network call finishes; all runs share
            // the single handler thread, so reports never overlap.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scheduleReport();
                    report();
                }
            }, 5 * 1000);
        }
    }

    /**
     * 复杂的一个上报
     */
    private void report() {
        RealTimeData[] realTimeDataArray;
        realTimeDataArray = takeRecentData();
        if (realTimeDataArray == null) {
            LogUtils.e("RealTimeReporter", "RealTimeData[] is null ");
            return;
        }

        // If stop has already cleared appContext, a run still executing reports net_type as
        // "null".
        String netType = getNetworkType(appContext);
        // Both rates come from the monitor set up in setParam; the listener receives memory first,
        // then CPU, matching its parameter order.
        float cpuRate = SysResourceMonitor.getInstance().getCpuRate();
        float moneryRate = SysResourceMonitor.getInstance().getMemoryRate();

        if (listener != null) {
            listener.onReportCpuMem(moneryRate, cpuRate);
        }
        //保存数据上报用的
        HashMap<String, String> reportParams = new HashMap<>();
        reportParams.put("biz", biz);
        reportParams.put("appid", appId);
        // Gives e.g. "Android-<brand> <model>" with a space between brand and model.
        String os_type = "Android" + "-" + getPhoneModel();
        reportParams.put("os_type", os_type);
        reportParams.put("os_version", osVersion);
        reportParams.put("sdk_version", sdkVersion);
        reportParams.put("test", "1");
        reportParams.put("userid", userId);
        reportParams.put("cate", category);
        reportParams.put("source", source);
        reportParams.put("authtoken", authToken);
        reportParams.put("channel_id", channelId);

        StringBuilder encodeFps = new StringBuilder();
        StringBuilder collectFps = new StringBuilder();
        StringBuilder transFps = new StringBuilder();
        StringBuilder transKbps = new StringBuilder();
        StringBuilder audioKbps = new StringBuilder();
        StringBuilder packageVideoFps = new StringBuilder();
        StringBuilder packageAudioFps = new StringBuilder();
        StringBuilder upstream_flow = new StringBuilder();
        StringBuilder effectTimes = new StringBuilder();

        // Each metric becomes five comma-separated values in window order, oldest second first,
        // e.g. ",30,29,30,0,30" for collectFps.
        for (RealTimeData realTimeData : realTimeDataArray) {
            collectFps.append(",").append(realTimeData.preEncodeFps);
            encodeFps.append(",").append(realTimeData.encodeFps);
            transFps.append(",").append(realTimeData.uplinkFps);
            transKbps.append(",").append(realTimeData.upVideoBitrate);
            audioKbps.append(",").append(realTimeData.upAudioBitrate);
            packageAudioFps.append(",").append(realTimeData.audioMuxFrameRate);
            packageVideoFps.append(",").append(realTimeData.videoMuxFrameRate);
            upstream_flow.append(",").append(realTimeData.upStreamBitrate);

            int timeLen = realTimeData.filterTimes.size();
            long sum = 0;
            for (int i = 0; i < timeLen; i++) {
                sum += realTimeData.filterTimes.get(i);
            }
            if (timeLen != 0) {
                realTimeData.avgFilterTime = sum / realTimeData.filterTimes.size();
            }
            effectTimes.append(",").append(realTimeData.avgFilterTime);
        }
        // Every builder starts with a comma and holds five entries, so deleting index 0 leaves
        // e.g. "30,29,30,0,30".
        String temp1 = collectFps.deleteCharAt(0).toString();
        String temp2 = encodeFps.deleteCharAt(0).toString();
        String temp3 = transFps.deleteCharAt(0).toString();
        String temp4 = transKbps.deleteCharAt(0).toString();
        String temp5 = audioKbps.deleteCharAt(0).toString();
        String temp6 = packageAudioFps.deleteCharAt(0).toString();
        String temp7 = packageVideoFps.deleteCharAt(0).toString();
        String temp8 = upstream_flow.deleteCharAt(0).toString();
        String temp9 = effectTimes.deleteCharAt(0).toString();


        reportParams.put("avg_collect_fps", temp1);
        reportParams.put("avg_encode_fps", temp2);
        reportParams.put("avg_trans_fps", temp3);
        reportParams.put("avg_trans_kbps", temp4);
        reportParams.put("avg_audio_kbps", temp5);

        reportParams.put("cpu", "" + cpuRate);
        reportParams.put("ram", "" + moneryRate);
        reportParams.put("net_type", "" + netType);

        // package_video_fps takes temp7 and package_audio_fps takes temp6, crossing the temp
        // numbering used above.
        reportParams.put("package_video_fps", temp7);
        reportParams.put("package_audio_fps", temp6);
        reportParams.put("upstream_flow", temp8);

        reportParams.put("effect_time", temp9);
        // keep the auth token out of the log
        HashMap<String, String> loggedParams = new HashMap<>(reportParams);
        loggedParams.remove("authtoken");
        LogUtils.e("RealTimeReporter",loggedParams + "");
        postReport(reportParams);
    }

    private String getPhoneModel() {
        return Build.BRAND + " " + Build.MODEL;
    }

    /**
     * Sends the parameters as a form-encoded body to reportUrl; an IOException is printed and
     * swallowed, so a failed report is not retried and the next run sends a new window.
     */
    private void postReport(HashMap<String, String> reportParams) {
        byte[] content;
        DataOutputStream outputStream = null;
        HttpURLConnection con = null;
        try {
            StringBuilder urlParams = new StringBuilder();
            for (Map.Entry<String, String> entry : reportParams.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Null or empty values, such as an identity field setParam received as null, are
                // left out of the body; HashMap iteration leaves the parameter order unspecified.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    urlParams.append("&");
                    urlParams.append(URLEncoder.encode(key));
                    urlParams.append("=");
                    urlParams.append(URLEncoder.encode(value));
                }
            }
            // Drops the leading '&'; report always supplies non-empty entries such as test and
            // os_type, so the builder is never empty here.
            urlParams.deleteCharAt(0);
            // the body carries the auth token, so only its size is logged
            LogUtils.e("RealTimeReporter","Request params length: " + urlParams.length());
            con = (HttpURLConnection) new URL(reportUrl).openConnection();
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setDoInput(true);
            con.setUseCaches(false);
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            con.connect();
            content = urlParams.toString().getBytes();

            outputStream = new DataOutputStream(con.getOutputStream());
            outputStream.write(content);
            outputStream.flush();
            outputStream.close();
            // getResponseCode completes the exchange after the body has been written and closed.
            int res = con.getResponseCode();

            LogUtils.e("RealTimeReporter", "responseCode:"+ res);
            if (res == 200) {
                LogUtils.i("RealTimeReporter", "推流实时上报成功");
            } else {
                LogUtils.w("RealTimeReporter", "推流实时上报失败");
            }

            // Only the first line of the response body is read and logged.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(con.getInputStream()));
            String line = bufferedReader.readLine();
            LogUtils.e("RealTimeReporter", "response:" + line);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Disconnecting in finally releases the connection after success and after an
            // IOException alike.
            if (con != null) {
                con.disconnect();
            }
        }
    }


    /**
     * Maps the active network to the net_type label: a null context or no active network gives the
     * string "null", Wi-Fi gives "wifi", and any other non-mobile type also gives "null".
     */
    private String getNetworkType(Context context) {
        String netType;
        if (context == null) {
            netType = "null";
            return netType;
        }

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetlwork = manager.getActiveNetworkInfo();
        if (activeNetlwork == null) {
            netType = "null";
            return netType;
        }
        int activeNetworkType = activeNetlwork.getType();

        if (activeNetworkType == ConnectivityManager.TYPE_WIFI) {
            netType = "wifi";
        } else if (activeNetworkType == ConnectivityManager.TYPE_MOBILE) {
            // Only LTE counts as 4G and only UMTS while not roaming as 3G; every other mobile
            // subtype, including UMTS while roaming, is reported as 2G.
            int nSubType = activeNetlwork.getSubtype();
            TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (nSubType == TelephonyManager.NETWORK_TYPE_LTE) {
                netType = "4G";
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                    && !mTelephony.isNetworkRoaming()) {
                netType = "3G";
            } else {
                netType = "2G";
            }
        } else {
            netType = "null";
        }
        return netType;
    }
}
