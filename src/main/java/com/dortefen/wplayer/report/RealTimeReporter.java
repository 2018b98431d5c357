/*
 * Batches playback samples and uploads them as a JSON POST on a dedicated background thread.
 * Callers feed RealTimeData through putRealTimeData. Once five samples have built up, the batch is
 * detached and a PlayerStatus snapshot is taken from the PlayerStatusObtain, stamped with the time
 * elapsed since the first sample. The work is then posted to the HandlerThread-backed handler.
 * There the batch, the status, the OpportunityReport base params and the CPU/memory figures from
 * PerformanceDataManager are flattened into one JSON object and sent to the formal or stable
 * endpoint.
 */
package com.dortefen.wplayer.report;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dortefen.wplayer.report.cpu.PerformanceDataManager;
import com.dortefen.wplayer.statistics.pipeline.PipelineManager;
import com.dortefen.wplayer.utils.WLogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放实时上报功能
 */
public class RealTimeReporter {

    private final static String FORMAL_DOMAIN = "https://video-report.example";
    private final static String STABLE_DOMAIN = "http://videoreport-stable.example";
    private static final String TAG = "PlayerRealTimeReporter";
    public static final String NO = "no";
    public static final String UNKOWN = "unknown";

    private OpportunityReport mOpportunityReport = null;
    private Context mContext = null;
    private PlayerStatusObtain mObtain = null;

    /**
     * Pending samples not yet sent; the worker always receives a copy, so clearing this list after
     * hand-off does not touch a batch already posted.
     */
    private List<RealTimeData> realTimeDataList; // 保存播放情况

    /**
     * Volatile because start and stop write it while report reads it to decide whether a worker
     * thread must be created.
     */
    private volatile Handler watchHandler; // 检测handler


    /**
     * -1 means no sample has arrived yet; it is set once on the first sample and is not reset by
     * clearRealTimeData or stop.
     */
    private long mOpenMillis = -1;// 记录播放时长

    private static final String VIDEO_REPORT = "/report/playSDK/fix_time";

    public RealTimeReporter(Context appContext, OpportunityReport opportunityReport, PlayerStatusObtain playerStatusObtain) {
        realTimeDataList=new ArrayList<>();
        mOpportunityReport = opportunityReport;
        // Keeps the application context, so the reporter does not hold on to whatever narrower
        // context the caller passed.
        mContext = appContext.getApplicationContext();
        mObtain = playerStatusObtain;
        PerformanceDataManager.getInstance().init(mContext);
    }

    public void putRealTimeData(RealTimeData data) {
        initOpenMillis();
        realTimeDataList.add(data);
        // Example: the fifth call brings the size to 5, so those five samples are sent and the
        // list starts empty for the next five.
        if (realTimeDataList.size() >= 5) {
            // The copy lets the live list be cleared and refilled while the worker thread is still
            // serializing the detached batch.
            List<RealTimeData> copyList = new ArrayList<>();
            copyList.addAll(realTimeDataList);
            realTimeDataList.clear();
            report(copyList);
        }
    }

    public void clearRealTimeData() {
        realTimeDataList.clear();
    }

    private void initOpenMillis() {
        if (mOpenMillis < 0) {
            mOpenMillis = SystemClock.elapsedRealtime();
        }
    }

    private void report(final List<RealTimeData> realTimeData) {
        if (realTimeData == null) {
            return;
        }
        // Restarts a fresh worker thread if stop was called earlier or start was never called.
        if (watchHandler == null) {
            start();
        }
        // The status is taken on the calling thread, so report_time reflects the moment the batch
        // filled; e.g. first sample at 10000 ms, fifth at 14000 ms gives 4000.
        final PlayerStatus status = mObtain.getPlayerStatus();
        status.report_time = SystemClock.elapsedRealtime() - mOpenMillis;

        watchHandler.post(new Runnable() {
            @Override
            public void run() {
                reportThread(realTimeData, status);
            }
        });
    }

    /**
     * 将播放信息转化为json字符串格式上报
     *
     * @param status 播放器状态信息
     */
    private void reportThread(List<RealTimeData> realTimeData,PlayerStatus status) {
        String jsonObject = createJson(realTimeData,status);

        WLogUtils.i(TAG, "reportThread createJson:" + jsonObject);
        sendHttpsRequest(jsonObject);
    }

    /**
     * Builds one flat object per batch; per-sample values become comma-joined strings, while CPU
     * and memory are sampled once at serialization time.
     */
    private String createJson(List<RealTimeData> realTimeData, PlayerStatus status) {
        JSONObject object  = new JSONObject();
        try {
            mOpportunityReport.putBasicParams(object);
            String playId=mOpportunityReport.getPlayId();
            object.put("play_id", playId);
            object.put("client_type", "app");
            // "0" marks a live stream, "1" anything else.
            object.put("type", status.isLive ? "0" : "1");
            // The URL actually sent is the originalUrl that PipelineManager keeps for this status
            // URL and play id, not status.url itself.
            object.put("url", PipelineManager.getInstance().getReportData(status.url,playId).originalUrl);
            StringBuilder fpsSb=new StringBuilder();
            StringBuilder videoSb=new StringBuilder();
            StringBuilder audioSb=new StringBuilder();


            int size=realTimeData.size();
            for(int index=0;index<size;index++){
                RealTimeData data=realTimeData.get(index);
                fpsSb.append(formatDouble(data.fps));
                audioSb.append(data.audioBitrate);
                videoSb.append(data.videoBitrate);
                // The separator is added between items only, so fps samples 24, 25 and 30 become
                // "24.0,25.0,30.0" with no trailing comma.
                if(index<size-1){
                    fpsSb.append(",");
                    audioSb.append(",");
                    videoSb.append(",");
                }
            }

            object.put("fps", fpsSb.toString());
            object.put("bitrate_video", videoSb.toString());
            object.put("bitrate_audio", audioSb.toString());

            object.put("device_info", "no");
            object.put("sdk_version", getSdkVersion());
            object.put("os_info", getVersion());
            object.put("width", String.valueOf(status.width));
            object.put("height", String.valueOf(status.height));

            float cpuData = PerformanceDataManager.getInstance().executeCpuData();
            float memoryData = PerformanceDataManager.getInstance().executeMemoryData();
            // Memory is reported both raw and as a share of getMaxMemory; e.g. 256 against a
            // maximum of 512 gives 0.5, sent as "0.5".
            float memoryRate = memoryData / PerformanceDataManager.getInstance().getMaxMemory();
            String realTimeCpu = formatDouble(cpuData);
            String realTimeMemoryRate = formatDouble(memoryRate);
            String realTimeMemory = formatDouble(memoryData);

            object.put("cpu_rate", realTimeCpu);
            object.put("mem_rate", realTimeMemoryRate);
            object.put("memory", realTimeMemory);
            object.put("network_type", NO);
            object.put("report_time", status.report_time);
            object.put("decode_frame_error_count", status.decodeFrameErrorCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * 获取手机型号
     *
     * @return
     */
    private String getPhoneModel() {
        String phoneModel = android.os.Build.BRAND + " " + android.os.Build.MODEL;
        if (TextUtils.isEmpty(phoneModel)) {
            return UNKOWN;
        }
        return phoneModel;
    }

    private String getVersion() {
        String result = "";
        try {
            result = Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(result)) {
            return UNKOWN;
        }
        return "Android";
    }

    /**
     * sdk版本号
     *
     * @return
     */
    private String getSdkVersion() {
        String version = "4.4.0.4";
        if (TextUtils.isEmpty(version)) {
            return UNKOWN;
        }
        return version;
    }

    /**
     * Uses pattern "0.0", so exactly one decimal digit is kept; e.g. 29.97 gives "30.0" and 0.456
     * gives "0.5".
     */
    public String formatDouble(double d) {
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(d);
    }

    /**
     * 获取网络类型
     *
     * @return
     */
    private String getNetWorkType() {
        String strNetworkType = "5";
        try {
            String netWorkType = NetWorkUtil.getNetWorkType(mContext);
            switch (netWorkType) {
                case "Wifi":
                    strNetworkType = "0";
                    break;
                case "2G":
                    strNetworkType = "1";
                    break;
                case "3G":
                    strNetworkType = "2";
                    break;
                case "4G":
                    strNetworkType = "3";
                    break;
                case "5G":
                    strNetworkType = "4";
                    break;
                case "mobile":
                    strNetworkType = "6";
                    break;
                default:
                    strNetworkType = "5";
                    break;

            }
        } catch (Exception e) {

        }


        return strNetworkType;
    }

    /**
     * The environment flag is read on every request, so switching environments affects the next
     * batch sent.
     */
    private String getEnvUrl() {
        String baseUrl =
                OpportunityReport.isEnvFormal() ? FORMAL_DOMAIN : STABLE_DOMAIN;
        return baseUrl + VIDEO_REPORT;
    }


    public static class RealTimeData {
        long videoBitrate;
        long audioBitrate;
        float fps;

        public RealTimeData(long videoBitrate, long audioBitrate, float fps) {
            // Both bitrates are stored multiplied by 8, e.g. 1000 becomes 8000, and these scaled
            // values are what createJson joins into the payload.
            this.videoBitrate = videoBitrate *8;
            this.audioBitrate = audioBitrate*8;
            this.fps = fps;
        }

        @Override
        public String toString() {
            return "RealTimeData{" +
                    "videoBitrate=" + videoBitrate +
                    ", audioBitrate=" + audioBitrate +
                    ", fps=" + fps +
                    '}';
        }
    }


    /**
     * 创建上报的looper
     */
    public void start() {
        // Creates the thread only when no handler exists, so repeated calls do not spawn extra
        // threads.
        if (watchHandler == null) {
            HandlerThread handlerThread = new HandlerThread("PlayerRealTimeReporterThread");
            handlerThread.start();
            watchHandler = new Handler(handlerThread.getLooper());
        }
    }

    public void stop() {
        if (watchHandler != null) {
            // Looper.quit drops messages not yet delivered, so batches still queued at this point
            // are never sent; the next report starts a new thread.
            watchHandler.getLooper().quit();
            watchHandler = null;
        }
    }


    /**
     * 使用https发送post请求
     *
     * @param paramsJson 上传的参数json
     */
    private void sendHttpsRequest(String paramsJson) {
        HttpURLConnection connection = null;
        try {
            String urlStr = getEnvUrl();
            WLogUtils.e(TAG, "sendHttpsRequest, urlStr:" + urlStr);
            // Runs on the worker thread; the target URL is re-derived for each batch.
            connection = (HttpURLConnection) new URL(urlStr).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type", "application/json");

            connection.connect();
            // The body is written as UTF-8 to match the JSON content type declared above.
            OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
            writer.write(paramsJson);
            writer.flush();

            //获取返回值，判断是否上传成功
            writer.close();
            // Any status other than 200 is only logged as a failure; the batch is not retried.
            int code = connection.getResponseCode();
            WLogUtils.e(TAG, "responseCode:" + code);
            if (code == 200) {
                WLogUtils.i(TAG, "播放器实时上报成功");
            } else {
                WLogUtils.w(TAG, "播放器实时上报失败");
            }

            // For error statuses HttpURLConnection.getInputStream throws IOException, which lands
            // in the catch below, so only the logged code remains.
            BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            WLogUtils.e(TAG, "response:" + br.readLine());

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Disconnect runs on success and failure alike, so every request releases its
            // connection.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static class PlayerStatus {
        int width = 0;
        int height = 0;
        boolean isLive = false;
        String url = "";
        int decodeFrameErrorCount = 0;
        /**
         * Stays -1 until report fills in the elapsed time just before posting.
         */
        long report_time = -1;

        /**
         * report_time is not a constructor argument because report computes it.
         */
        public PlayerStatus(int width, int height, boolean isLive, String url, int decodeFrameErrorCount) {
            this.width = width;
            this.height = height;
            this.isLive = isLive;
            this.url = url;
            this.decodeFrameErrorCount = decodeFrameErrorCount;
        }

        @Override
        public String toString() {
            return "PlayerStatus{" +
                    "width=" + width +
                    ", height=" + height +
                    ", isLive=" + isLive +
                    ", url='" + url + '\'' +
                    ", decodeFrameErrorCount=" + decodeFrameErrorCount +
                    '}';
        }
    }
}
