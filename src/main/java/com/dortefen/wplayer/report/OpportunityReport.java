/*
 * Sends one JSON report per playback event to a reporting endpoint by HTTP POST. A state machine
 * gates the events: setReportParams moves UNINIT to INIT once a biz is known, and reportPlayerOpen
 * moves to OPEN; close or error then moves to CLOSE, and most events are sent only while OPEN.
 * Played time is summed in total_duration across pause and resume using startTimeMillis and the
 * pause flag. Each event builds its parameter map on the calling thread and queues it to one
 * background thread, which adds the shared fields and posts it. A connectivity receiver is
 * registered on open and removed on close or error, and it turns network changes into events.
 */
package com.dortefen.wplayer.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.dortefen.wplayer.player.FFStatistic;
import com.dortefen.wplayer.statistics.StatisticsManager;
import com.dortefen.wplayer.statistics.pipeline.PipelineManager;
import com.dortefen.wplayer.statistics.pipeline.ReportData;
import com.dortefen.wplayer.utils.WLogUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnNetChangeListener so its own NetBroadcastReceiver can call back through onNetChange
 * into reportNetChangeed.
 */
public class OpportunityReport implements OnNetChangeListener {

    private static String TAG = "OpportunityReport";
    private static final int FORMAL_ENVIRONMENT = 1;
    private static final int STABLE_ENVIRONMENT = 2;
    /**
     * Defaults to the formal environment, but urlStr below is only assigned inside setEnv, so it
     * stays null until setEnv is called.
     */
    private static int sEnvFlag = FORMAL_ENVIRONMENT;
    private static String onLineUrl = "https://video-report.example/report/playSDK/tigger";
    private static String stableUrlStr = "http://videoreport-stable.example/report/playSDK/tigger";
    /**
     * Target of every POST in reportData; it is read on the worker thread at send time, not when
     * the event is queued.
     */
    private static String urlStr;
    private Executor executor;
    /**
     * Lifecycle gate: UNINIT until setReportParams sees a non-empty biz, INIT until the first
     * open, OPEN while playing, and CLOSE after close or error. reportPlayerOpen accepts both INIT
     * and CLOSE, so one instance can be reopened and keeps its play id.
     */
    private ReporterState state;

    private String biz;//biz 必传
    /**
     * Volatile because getPlayId is called both from the caller's thread and from the reporting
     * thread inside reportData.
     */
    private volatile String playId;//必传  播放id,用来标识播放是否是同一个播放
    private String url;//必传
    private int type;//必传 直播(0)或者非直播(1)
    private int decode_type;//必传 硬解(0)或者软解(1)
    private Map<String, String> extra;//非必传 额外字段
    private long total_duration;//必传 请求时没有总时长
    private String client_type = "app";//必传
    private String business_line;//非必传 业务线id
    private String channel_id;//非必传 渠道id
    private String user_id;//非必传 用户id
    private List<String> userInfos;//非必传 用户信息
    private String os_info = "Android";//必传
    private String device_info;//非必传 设备信息(xiaomi mi2)
    private String token;//非必传 token
    private String sdk_version = "4.4.0.4";//必传
    private int network_type;//必传 网络类型  0：Wifi  1：2G  2：3G  3：4G  4：5G  5：other  6：mobile
    /**
     * Start of the current timed stretch. It is reset on open, resume and auto replay. On pause,
     * done, close, error and auto replay, the span from it up to now is added to total_duration.
     */
    private long startTimeMillis;
    /**
     * True after pause or done until resume; while it is set, close and error add no time, so time
     * spent paused is not counted.
     */
    private boolean pause;

    /**
     * Picks the endpoint for all instances. A flag other than 1 or 2 updates sEnvFlag but leaves
     * urlStr at its previous value.
     */
    public static void setEnv(int flag) {
        sEnvFlag = flag;
        if (sEnvFlag == FORMAL_ENVIRONMENT) {
            urlStr = onLineUrl;
        } else if (sEnvFlag == STABLE_ENVIRONMENT) {
            urlStr = stableUrlStr;
        }
    }

    public static boolean isEnvFormal() {
        return sEnvFlag == FORMAL_ENVIRONMENT;
    }

    enum ReporterState {
        UNINIT,
        INIT,
        OPEN,
        CLOSE
    }

    public OpportunityReport() {
        extra = new LinkedHashMap<>();
        userInfos = new LinkedList<>();
        // One thread runs the queued reports one at a time, so they are posted in the order the
        // events were reported.
        executor = Executors.newSingleThreadExecutor();
        state = ReporterState.UNINIT;

        init();
    }

    /**
     * Lazily creates the play id with double-checked locking so that concurrent callers agree on
     * one UUID. Once set, it is not replaced for the life of this instance.
     */
    private void init() {
        if (TextUtils.isEmpty(playId)) {
            synchronized (this) {
                if (TextUtils.isEmpty(playId)) {
                    playId = UUID.randomUUID().toString();
                }
            }
        }
    }

    public String getPlayId() {
        init();
        return playId;
    }

    /**
     * biz comes from StatisticsManager, not from reportParams. These fields are read later by
     * putBasicParams on the worker thread, so values set here after an event is queued may appear
     * in that event's body.
     */
    public void setReportParams(ReportParams reportParams) {
        this.user_id = reportParams.user_id;
        this.userInfos = obtainUserInfos(reportParams);
        this.token = reportParams.token;

        this.biz = StatisticsManager.getBiz();

        this.business_line = reportParams.business_line;
        this.channel_id = reportParams.channel_id;

        this.extra = reportParams.extra;

        this.device_info = getPhoneModel();

        // Only moves the state out of UNINIT; a later call does not move it back. A call with an
        // empty biz leaves UNINIT, so needReport stays false and open is ignored.
        if (state == ReporterState.UNINIT && !TextUtils.isEmpty(biz)) {
            state = ReporterState.INIT;
        }

    }

    /**
     * Caller-supplied entries come first, then those from StatisticsManager; for example, caller
     * ["a"] and manager ["b","c"] give ["a","b","c"]. An empty caller list returns the manager's
     * list as it is.
     */
    private List<String> obtainUserInfos(ReportParams reportParams) {
        List<String> infos = StatisticsManager.getUserInfos();
        if (reportParams.userInfos.isEmpty()) {
            return infos;
        } else {
            List<String> resultlist = new ArrayList<>();
            resultlist.addAll(reportParams.userInfos);
            resultlist.addAll(infos);
            return resultlist;
        }
    }

    public boolean needReport() {
        return state != ReporterState.UNINIT;
    }

    /**
     * Should run before events are sent: url is the key for the pipeline lookups, and type becomes
     * 0 for live and 1 otherwise.
     */
    public void setPlayerParams(Uri uri, boolean isLive) {
        WLogUtils.e(TAG, "uri: " + uri + "，" + "isLive:" + isLive);
        this.url = uri.toString();
        this.type = isLive ? 0 : 1;
    }

    /**
     * @param context
     * @param useMediaCodec 是否硬解
     */
    public void reportPlayerOpen(Context context, boolean useMediaCodec) {
        // Ignored before params are set and while already open. From INIT or CLOSE it resets
        // total_duration to zero, starts the timer, and sends status 0 with every timing field set
        // to -1.
        WLogUtils.d(TAG, "reportPlayerOpen()  ---> useMediaCodec:" + useMediaCodec + " , state:" + state);
        if (state == ReporterState.UNINIT) {
            return;
        }
        if (state == ReporterState.OPEN) {
            return;
        }

        decode_type = useMediaCodec ? 0 : 1;
        total_duration = 0;
        startTimeMillis = System.currentTimeMillis();

        HashMap<String, String> params = new HashMap<>();
        params.put("total_play_duration", String.valueOf(0));
        params.put("decode_type", String.valueOf(decode_type));
        params.put("error_reason", null);
        initFFStatistic(params, null);
        reportDataOnIOThread(0, params);
        state = ReporterState.OPEN;
        pause = false;

        // Records the starting network so that reportNetChangeed reports only a real change;
        // "none" or an unknown name maps to -1 and keeps the previous value.
        String netWorkType = NetWorkUtil.getNetWorkType(context);
        if (getNetWorkType(netWorkType) != -1) {
            network_type = getNetWorkType(netWorkType);
        }

        // Registered once per open; close or error removes it.
        registerNetReceiver(context);
    }

    /**
     * 渲染后上报，更加准确地上报开启窗口
     *
     * @param useMediaCodec
     */
    public void reportPlayerFrameShown(boolean useMediaCodec, FFStatistic ffStatistic, long openMillis) {
        // Sends status 8 after the first frame without touching total_duration or the timer. The
        // time sent is the span since the last start; for example, 1250 ms gives "1.250000".
        if (state != ReporterState.OPEN)
            return;
        long endTimeMillis = System.currentTimeMillis();
        long duration = endTimeMillis - startTimeMillis;
        // "%2f" sets a minimum width of 2 with the default six decimals and the default locale's
        // separator, so 1.25 s prints "1.250000", or "1,250000" under a comma locale; the other
        // events format the same way.
        String totalDuration = String.format(Locale.getDefault(), "%2f", duration / 1000f);
        decode_type = useMediaCodec ? 0 : 1;

        HashMap<String, String> params = new HashMap<>();
        params.put("total_play_duration", totalDuration);
        params.put("decode_type", String.valueOf(decode_type));
        params.put("error_reason", null);

        if (ffStatistic != null) {
            // receive_first_packet is recomputed as the pipeline's first-packet time minus
            // openMillis; for example, 10450 - 10000 = 450. With no pipeline entry it stays -1.
            // Either value is written into the caller's ffStatistic.
            ReportData reportData = PipelineManager.getInstance().getReportData(url, getPlayId());
            long receiveFirstPacket = -1; // 代表失败
            if (reportData != null) {
                receiveFirstPacket = (reportData.receiveFirstPacket - openMillis);
            }
            ffStatistic.setReceiveFirstPacket(receiveFirstPacket);
            WLogUtils.d(TAG, "reportPlayerFrameShown receiveFirstPacket:" + (reportData != null ? reportData.receiveFirstPacket : -1L) + "_  openMillis:" + openMillis
                    + "_ cha:" + receiveFirstPacket + "___ \n url:" + url + "---\nffStatistic:" + ffStatistic);
        }

        initFFStatistic(params, ffStatistic);
        reportDataOnIOThread(8, params);
    }

    /**
     * Adds the eight first-packet, unpack and decode timings to params. With no FFStatistic, or
     * for any negative value, fixData makes the entry -1, so all eight keys are always present.
     */
    private void initFFStatistic(HashMap<String, String> params, FFStatistic ffStatistic) {
        boolean ffStatisticSet = ffStatistic != null;
        params.put("receive_first_packet", String.valueOf(ffStatisticSet ? fixData(ffStatistic.getReceiveFirstPacket(), -1L) : -1L)); //ms
        params.put("unpack_first_video", String.valueOf(ffStatisticSet ? fixData(ffStatistic.getUnpackFirstVideo(), -1L) : -1L));
        params.put("unpack_first_audio", String.valueOf(ffStatisticSet ? fixData(ffStatistic.getUnpackFirstAudio(), -1L) : -1L));
        params.put("receive_first_audio", String.valueOf(ffStatisticSet ? fixData(ffStatistic.getReceiveFirstAudioTime(), -1L) : -1L));
        params.put("receive_first_video", String.valueOf(ffStatisticSet ? fixData(ffStatistic.getReceiveFirstVideoTime(), -1L) : -1L));
        params.put("unpack_first_sps_pps", String.valueOf(ffStatisticSet ? fixData(ffStatistic.getSpsPpsUnpackTime(), -1L) : -1L));
        params.put("decode_first_video_pkt", String.valueOf(ffStatisticSet ? fixData(ffStatistic.getDecodeFirstVideo(), -1L) : -1L));
        params.put("decode_first_audio_pkt", String.valueOf(ffStatisticSet ? fixData(ffStatistic.getDecodeFirstAudio(), -1L) : -1L));
    }

    /**
     * Sends status 1 only while OPEN. The running stretch is added unless paused; for example,
     * 4000 ms so far plus an unpaused 2000 ms stretch reports "6.000000". It then sets CLOSE and
     * removes the receiver.
     */
    public void reportPlayerClose(Context context, boolean useMediaCodec) {
        if (state != ReporterState.OPEN)
            return;
        long endTimeMillis = System.currentTimeMillis();
        long duration = pause ? 0L : endTimeMillis - startTimeMillis;
        total_duration += duration;
        String totalDuration = String.format(Locale.getDefault(), "%2f", total_duration / 1000f);
        decode_type = useMediaCodec ? 0 : 1;

        HashMap<String, String> params = new HashMap<>();
        params.put("total_play_duration", totalDuration);
        params.put("decode_type", String.valueOf(decode_type));
        params.put("error_reason", null);
        initFFStatistic(params, null);
        reportDataOnIOThread(1, params);
        state = ReporterState.CLOSE;

        unregisterNetReceiver(context);
    }

    /**
     * Unlike the other events, an error is also sent from INIT, with no time added, so a failure
     * before open is still reported. From UNINIT or CLOSE it is dropped, and setting CLOSE makes
     * later errors ignored.
     */
    public void reportPlayerError(Context context, int error_reason, boolean useMediaCodec) {
        long duration = 0L;
        switch (state) {
            case INIT:
                duration = 0L;
                break;
            case OPEN:
                duration = pause ? 0L : System.currentTimeMillis() - startTimeMillis;
                break;
            default:
                return;
        }
        total_duration += duration;
        String totalDuration = String.format(Locale.getDefault(), "%2f", total_duration / 1000f);
        decode_type = useMediaCodec ? 0 : 1;

        HashMap<String, String> params = new HashMap<>();
        // Only this event carries a real error_reason; the other events put null under this key.
        params.put("error_reason", String.valueOf(error_reason));
        params.put("total_play_duration", totalDuration);
        params.put("decode_type", String.valueOf(decode_type));
        initFFStatistic(params, null);
        reportDataOnIOThread(2, params);
        state = ReporterState.CLOSE;

        unregisterNetReceiver(context);
    }

    /**
     * Stores any new known network type even when not open, but sends status 3 only while OPEN.
     * Repeated broadcasts with the same type send nothing.
     */
    private void reportNetChangeed(String netWorkType) {
        WLogUtils.e(TAG, "netType:" + netWorkType);
        int nt = getNetWorkType(netWorkType);
        if (nt == -1) {
            return;
        }
        if (nt == network_type) {
            return;
        }
        network_type = nt;

        if (state != ReporterState.OPEN) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("total_play_duration", String.valueOf(0));
        params.put("decode_type", String.valueOf(decode_type));
        params.put("error_reason", null);
        initFFStatistic(params, null);
        reportDataOnIOThread(3, params);
    }

    /**
     * Maps the NetWorkUtil names to the codes listed at network_type. "none" and any unrecognised
     * name give -1, which callers treat as keeping the old value.
     */
    private int getNetWorkType(String netWorkType) {
        int nt = -1;
        switch (netWorkType) {
            case "none":
                nt = -1;
                break;
            case "Wifi":
                nt = 0;
                break;
            case "2G":
                nt = 1;
                break;
            case "3G":
                nt = 2;
                break;
            case "4G":
                nt = 3;
                break;
            case "5G":
                nt = 4;
                break;
            case "other":
                nt = 5;
                break;
            case "mobile":
                nt = 6;
                break;
        }
        return nt;
    }

    /**
     * Status 6 at the end of playback. It closes the current stretch and sets pause, so a
     * following close adds nothing more and resume restarts timing.
     */
    public void reportPlayerDone(boolean useMediaCodec) {
        if (state != ReporterState.OPEN)
            return;

        if (pause)
            return;

        long endTimeMillis = System.currentTimeMillis();
        long duration = endTimeMillis - startTimeMillis;
        total_duration += duration;
        String totalDuration = String.format(Locale.getDefault(), "%2f", total_duration / 1000f);
        decode_type = useMediaCodec ? 0 : 1;

        HashMap<String, String> params = new HashMap<>();
        params.put("total_play_duration", totalDuration);
        params.put("decode_type", String.valueOf(decode_type));
        params.put("error_reason", null);
        initFFStatistic(params, null);
        reportDataOnIOThread(6, params);
        pause = true;
    }

    /**
     * Status 4, ignored if already paused, so repeated pauses do not add the same stretch twice;
     * for example, a start at 1000 and a pause at 4000 add 3000 ms.
     */
    public void reportPlayerPause(boolean useMediaCodec) {
        if (state != ReporterState.OPEN)
            return;

        if (pause)
            return;

        long endTimeMillis = System.currentTimeMillis();
        long duration = endTimeMillis - startTimeMillis;
        total_duration += duration;
        String totalDuration = String.format(Locale.getDefault(), "%2f", total_duration / 1000f);
        decode_type = useMediaCodec ? 0 : 1;

        HashMap<String, String> params = new HashMap<>();
        params.put("total_play_duration", totalDuration);
        params.put("decode_type", String.valueOf(decode_type));
        params.put("error_reason", null);
        initFFStatistic(params, null);
        reportDataOnIOThread(4, params);
        pause = true;
    }

    /**
     * Status 5, accepted only after a pause or done. It reports the total so far without adding to
     * it, then restarts the timer from now.
     */
    public void reportPlayerResume(boolean useMediaCodec) {
        if (state != ReporterState.OPEN)
            return;

        if (!pause)
            return;

        String totalDuration = String.format(Locale.getDefault(), "%2f", total_duration / 1000f);
        startTimeMillis = System.currentTimeMillis();
        decode_type = useMediaCodec ? 0 : 1;

        HashMap<String, String> params = new HashMap<>();
        params.put("total_play_duration", totalDuration);
        params.put("decode_type", String.valueOf(decode_type));
        params.put("error_reason", null);
        initFFStatistic(params, null);
        reportDataOnIOThread(5, params);
        pause = false;
    }

    /**
     * Status 7 adds the stretch since the last start and restarts the timer, keeping the OPEN
     * state; it does not consult the pause flag.
     */
    public void reportPlayerAutoReplay(boolean useMediaCodec) {
        if (state != ReporterState.OPEN)
            return;

        long endTimeMillis = System.currentTimeMillis();
        long duration = endTimeMillis - startTimeMillis;
        total_duration += duration;
        startTimeMillis = System.currentTimeMillis();
        String totalDuration = String.format(Locale.getDefault(), "%2f", total_duration / 1000f);
        decode_type = useMediaCodec ? 0 : 1;

        HashMap<String, String> params = new HashMap<>();
        params.put("total_play_duration", totalDuration);
        params.put("decode_type", String.valueOf(decode_type));
        params.put("error_reason", null);
        initFFStatistic(params, null);
        reportDataOnIOThread(7, params);
    }

    /**
     * Runs reportData on the single worker thread so the network I/O stays off the caller's
     * thread.
     */
    private void reportDataOnIOThread(final int status, final Map<String, String> params) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                reportData(status, params);
            }
        });
    }

    /**
     * @param status 0:开启 1：关闭 2:报错 3:网络切换 4:暂停 5:暂停后复播 6:播完 7:自动复播 8:首帧渲染
     * @param params
     */
    private void reportData(int status, Map<String, String> params) {
        WLogUtils.d(TAG, "reportData " + status);
        HttpURLConnection httpConn = null;
        try {
            // The event's own params form the base object. A JSONException in the inner block
            // stops only the remaining shared fields, and the body built so far is still sent.
            JSONObject jsonObject = new JSONObject(params);
            try {
                // 基本公参
                putBasicParams(jsonObject);
                // 统计类型
                jsonObject.put("play_id", getPlayId());
                jsonObject.put("client_type", client_type);
                jsonObject.put("type", type);
                // If the pipeline has no data for this url and play id, the player url is sent.
                ReportData pipelineData = PipelineManager.getInstance().getReportData(url, getPlayId());
                jsonObject.put("url", pipelineData != null ? pipelineData.originalUrl : url);
                // The literal "no" is sent here and for network_type, whatever the stored
                // device_info and network_type hold.
                jsonObject.put("device_info", "no");
                jsonObject.put("os_info", os_info);
                jsonObject.put("network_type", "no");
                jsonObject.put("sdk_version", sdk_version);
                jsonObject.put("status", status);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            String httpParams = jsonObject.toString();
            WLogUtils.e(TAG, "reportData status:" + status + ", body" + httpParams);
            // urlStr is read here on the worker thread, so a setEnv call affects every report not
            // yet sent. A null urlStr makes new URL throw MalformedURLException, an IOException
            // that the handler below logs.
            httpConn = (HttpURLConnection) new URL(urlStr).openConnection();
            httpConn.setRequestMethod("POST");
            httpConn.setConnectTimeout(5000);
            httpConn.setReadTimeout(5000);
            httpConn.setDoOutput(true);
            httpConn.setDoInput(true);
            httpConn.setUseCaches(false);
            httpConn.setRequestProperty("Content-Type", "application/json");
            httpConn.connect();

            DataOutputStream wr = new DataOutputStream(httpConn.getOutputStream());
            wr.write(httpParams.getBytes());
            wr.flush();
            wr.close();
            // getResponseCode waits for the reply within the 5 s read timeout; a timeout lands in
            // the IOException handler.
            int responseCode = httpConn.getResponseCode();
            WLogUtils.e(TAG, "responseCode:" + responseCode);
            if (responseCode == 200) {
                WLogUtils.d(TAG, "择机上报成功");
            } else {
                WLogUtils.w(TAG, "择机上报失败");
            }

            // Only the first line of the reply is read and logged. For error status codes
            // getInputStream throws, so that case is logged by the handler below.
            BufferedReader rd = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
            String line = rd.readLine();
            WLogUtils.e(TAG, "response:" + line);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // disconnect runs on every path, success or exception, and releases the connection.
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }
    }

    /**
     * Adds the fields shared by every event. All exceptions are swallowed, so a failure partway
     * leaves out only the fields after it.
     */
    public void putBasicParams(JSONObject jsonObject) {
        try {
            jsonObject.put("biz", biz);
            jsonObject.put("business_line", business_line);
            jsonObject.put("user_id", user_id);

            // A null or empty list still produces an empty user_infos array.
            JSONArray infos = new JSONArray();
            if (userInfos != null && userInfos.size() > 0) {
                for (String info : userInfos) {
                    infos.put(info);
                }
            }
            jsonObject.put("user_infos", infos);

            jsonObject.put("token", token);
            jsonObject.put("channelId", channel_id);

            // extra is copied entry by entry into a nested JSON object under "extra".
            JSONObject extraJson = new JSONObject();
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                extraJson.put(key, value);
            }

            jsonObject.put("extra", extraJson);

        } catch (Exception e) {

        }
    }

    public boolean checkParams() {
        return true;
    }


    private NetBroadcastReceiver mNetBroadcastReceiver;

    /**
     * The null check stops a second open from registering a second receiver; failures are logged,
     * not thrown.
     */
    private void registerNetReceiver(Context ctx) {
        try {
            if (mNetBroadcastReceiver == null) {
                IntentFilter iFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                mNetBroadcastReceiver = new NetBroadcastReceiver(this);
                ctx.registerReceiver(mNetBroadcastReceiver, iFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the field after unregistering so the next open can register again. With no receiver
     * registered it does nothing.
     */
    private void unregisterNetReceiver(Context ctx) {
        try {
            if (mNetBroadcastReceiver != null) {
                ctx.unregisterReceiver(mNetBroadcastReceiver);
                mNetBroadcastReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetChange(String netWorkState) {
        reportNetChangeed(netWorkState);
    }

    /**
     * Static, so it holds no hidden reference to the outer instance. On each connectivity
     * broadcast it forwards the current network name to the listener and discards any exception.
     */
    static class NetBroadcastReceiver extends BroadcastReceiver {

        private OnNetChangeListener mOnNetChangeListener;

        public NetBroadcastReceiver(OnNetChangeListener onNetChangeListener) {
            mOnNetChangeListener = onNetChangeListener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String netType = NetWorkUtil.getNetWorkType(context);
                if (mOnNetChangeListener != null) {
                    mOnNetChangeListener.onNetChange(netType);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Replaces negative values with the default; for example, fixData(-5, -1) gives -1 and
     * fixData(0, -1) gives 0.
     */
    private long fixData(long data, long deafultValue) {
        if (data < 0L) {
            return deafultValue;
        } else {
            return data;
        }
    }

    public static final String NO = "no";

    /**
     * Brand and model joined by one space, stored as device_info by setReportParams.
     */
    private String getPhoneModel() {
        return Build.BRAND + " " + Build.MODEL;
    }
}
