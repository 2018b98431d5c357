/*
 * Sends push-session events as form-encoded HTTP POSTs, each carrying session identity, device and
 * SDK fields and an event-specific ext_json. Callers pick the endpoint with setUrlStr and fill the
 * session fields with setOpportunityParam, which also enables reporting. start then registers a
 * connectivity receiver and creates a single background thread. report posts work to that thread,
 * where reportData builds ext_json from the event type and sends the request. Filter and beauty
 * calls keep enough state to report the current effect names together, and release unregisters the
 * receiver, stops the thread and drops the shared instance.
 */
package com.zenvelor.pusher.report;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.zenvelor.pusher.rtmp.util.LogUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class OpportunityReportManager {
    /**
     * Values accepted by setUrlStr; any other number leaves reportUrl unchanged.
     */
    public static final int FORMAL_ENVIRONMENT = 1;
    public static final int STABLE_ENVIRONMENT = 2;
    /**
     * Created by getInstance and set back to null by release, so the next getInstance builds a
     * fresh object with reporting off.
     */
    private static OpportunityReportManager instance = null;
    private static String TAG = "OpportunityReportManager";
    private NetBroadcastReceiver netReceiver;
    private Context mContext;
    private String phoneModel = null;
    private String osType = "android";

    private String osVersion = Build.VERSION.RELEASE;
    private String sdkVersion = "3.6.2.0";
    private String appId;
    private String channelId;
    private String category;
    private String extJson;
    private String userId;
    private String authToken;
    private String biz;
    private String source;
    private int fps;
    private int kbps;
    private int videoWidth;
    private int videoHeight;
    private int audioSampleRate;
    private int audioChannels;
    private String encodeType;
    private String netType;
    private JSONObject videoEncodeParam;
    private JSONObject audioEncodeParam;
    /**
     * Fixed values sent only in the encode parameters of event 6.
     */
    private static int gop = 60;
    private static String videoCodec = "h264";
    private static String audioCodec = "aac";
    /**
     * Stored by setEncodeType and sent as both the video and the audio coding type.
     */
    public static final String ENCODE_HARD = "hard";
    public static final String ENCODE_SOFT = "soft";

    /**
     * 记忆是否开启美颜、 开启的是哪种滤镜
     */
    public static final String BEAUTY_ACTION = "BeautyAction";
    /**
     * Action name left out of filter reports.
     */
    public static final String NO_FILTER = "OpenGLAction";
    /**
     * Beauty starts on, so filter reports include BeautyAction until reportBeauty(null) turns it
     * off.
     */
    private boolean beautyEnabled = true;
    private boolean filterEnabled = false;
    /**
     * Last name kept by reportFilter; reportBeauty adds it back when a filter is on and the name
     * is not empty.
     */
    private String lastFilterName = "";

    private static String stableUrl = "http://report-stable.example/live/push_report_event";
    private static String formalUrl = "https://report.example/live/push_report_event";
    /**
     * Stays null until setUrlStr is given one of the two environment values.
     */
    private static String reportUrl;

    /**
     * Set only by setOpportunityParam and not cleared anywhere in this class; until it is set,
     * report drops every event.
     */
    private volatile boolean reportReady;
    /**
     * Written by start and release and read by report, which may run on other threads.
     */
    private volatile Handler handler;

    /**
     * Creates the object under the class lock when none exists.
     */
    public static OpportunityReportManager getInstance() {
        if (instance == null) {
            synchronized (OpportunityReportManager.class) {
                if (instance == null) {
                    instance = new OpportunityReportManager();
                }
            }
        }
        return instance;
    }

    public static void setUrlStr(int environment) {
        if (environment == FORMAL_ENVIRONMENT) {
            reportUrl = formalUrl;
        } else if (environment == STABLE_ENVIRONMENT) {
            reportUrl = stableUrl;
        }
    }

    /**
     * Stores the identity and stream fields sent with every event and enables reporting. Audio
     * parameters and encode type are set separately.
     */
    public void setOpportunityParam(int fps, int kbps, int videoWidth, int videoHeight,
                                    String biz, String appid, String source, String userid,
                                    String authToken, String channelId, String category) {
        this.fps = fps;
        this.kbps = kbps;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.userId = userid;
        this.authToken = authToken;
        this.biz = biz;
        this.appId = appid;
        this.source = source;
        this.channelId = channelId;
        this.category = category;
        this.reportReady = true;
    }

    /**
     * 音频采样率(Hz)、通道数
     */
    public void setAudioParams(int sampleRate, int channels) {
        this.audioSampleRate = sampleRate;
        this.audioChannels = channels;
    }

    public void setEncodeType(boolean isHard) {
        if (isHard) {
            encodeType = ENCODE_HARD;
        } else {
            encodeType = ENCODE_SOFT;
        }
    }

    /**
     * 网络类型发生改变的回调
     */
    private void reportNetChange(String netType) {
        // The new type is kept in a field, and reportData reads it when the posted task runs, not
        // when it is posted.
        this.netType = netType;
        // 网络变化事件
        report(3, null);
    }

    /**
     * setOpportunityParam must have run already, or the device event 6 posted here is dropped.
     * Event 6 reads the audio params and encode type when its task runs, so values set after start
     * may be missed. The thread and handler are created only once per object.
     */
    public void start(Context context, String packageName) {
        this.mContext = context;
        this.phoneModel = getPhoneModel();
        registerNetReceiver();

        if (handler == null) {
            HandlerThread thread = new HandlerThread("OpportunityReportManager");
            thread.start();
            handler = new Handler(thread.getLooper());
            //初次启动上报手机信息
            report(6, null);
        }
    }

    /**
     * Joins Build.BRAND and Build.MODEL with one space.
     */
    public String getPhoneModel() {
        String manufacturer = Build.BRAND;
        String model = Build.MODEL;
        return manufacturer + " " + model;
    }

    /**
     * 绑定网络回调的广播
     */
    private void registerNetReceiver() {
        // Needs mContext, so it works only after start stores the context; any failure, including
        // a missing context, is printed, and the listener is then not attached.
        try {
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            netReceiver = new NetBroadcastReceiver();
            mContext.registerReceiver(netReceiver, filter);
            netReceiver.setNetContentListener(new NetBroadcastReceiver.NetContentListener() {
                @Override
                public void netContent(String netContent) {
                    reportNetChange(netContent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterNetReceiver() throws Exception {
        // Does nothing when no receiver is held, so a second call has no effect.
        if (netReceiver != null) {
            mContext.unregisterReceiver(netReceiver);
            netReceiver = null;
        }
    }


    /**
     * 滤镜接口回调
     */
    public void reportFilter(JSONObject filterJson) {
        // Expects actions.video_actions to be an array of objects that each have a name. With
        // beauty on and the names OpenGLAction and Warm, event 12 carries type filter with names
        // BeautyAction and Warm, and lastFilterName becomes Warm. A null argument only turns
        // filterEnabled off and sends nothing.
        if (filterJson != null) {
            // Set before parsing, so it stays on even when the JSON lacks the expected keys and
            // nothing is reported.
            filterEnabled = true;
            try {
                JSONArray array = new JSONArray();
                if (beautyEnabled) {
                    array.put(BEAUTY_ACTION);
                }

                JSONArray jsonArray = filterJson.getJSONObject("actions").getJSONArray("video_actions");
                for (int i = 0; i < jsonArray.length(); i++) {
                    String name = jsonArray.getJSONObject(i).getString("name");
                    // 过滤掉 OpenGLAction
                    if (!name.equals(NO_FILTER)) {
                        lastFilterName = name;
                        array.put(name);
                    }
                }
                reportFilterNames(array);

            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(TAG, e.getMessage());
            }
        } else {
            filterEnabled = false;
        }
    }

    /**
     * 美颜接口回调
     */
    public void reportBeauty(JSONObject beautyJson) {
        // A non-null argument turns beauty on and reports BeautyAction, plus lastFilterName when a
        // filter is on; null only turns beauty off and sends nothing.
        if (beautyJson != null) {
            beautyEnabled = true;
            JSONArray array = new JSONArray();
            array.put(BEAUTY_ACTION);
            if (filterEnabled && !lastFilterName.equals("")) {
                array.put(lastFilterName);
            }
            reportFilterNames(array);

        } else {
            beautyEnabled = false;
        }
    }

    /**
     * Wraps the names with type filter and sends them as event 12, whose data reportData uses as
     * ext_json unchanged.
     */
    private void reportFilterNames(JSONArray array) {
        try {
            JSONObject filterObject = new JSONObject();
            filterObject.put("type", "filter");
            filterObject.put("names", array);
            report(12, filterObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * 数据上报的主方法
     *
     * @param eventType 事件类型
     * @param data      具体数据
     */
    synchronized public void report(final int eventType, final String data) {

        // Only posts a task, so callers never wait on the network. Events are dropped before
        // setOpportunityParam and whenever no handler exists, that is, before start and after
        // release.
        if (!isReportReady()) {
            return;
        }

        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    reportData(eventType, data);
                }
            });
        }
    }

    /**
     * Runs on the reporting thread when reached through report. Event types 1 and 7 send no
     * ext_json, 12 sends data as it is, and 3 and 6 build it from fields. The others wrap data
     * under one key: for example, event 2 with data timeout gives reason timeout. A type with no
     * case keeps the ext_json of the previous event, because the field is not reset.
     */
    public void reportData(int eventType, String data) {
        switch (eventType) {
            case 1: {
                extJson = null;
                break;
            }
            case 2: {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("reason", data);
                } catch (Exception e) {
                    //
                }
                extJson = jsonObject.toString();
                break;
            }
            case 3: {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("net", netType);
                } catch (Exception e) {
                    //
                }
                extJson = jsonObject.toString();
                break;
            }

            case 4: {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("change", data);
                } catch (Exception e) {
                    //
                }
                extJson = jsonObject.toString();
                break;
            }
            case 5: {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("static_picture", data);
                } catch (Exception e) {
                    //
                }
                extJson = jsonObject.toString();
                break;
            }
            case 6: {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject();
                    // Audio rate and channels are 0, and the coding type keys are left out, until
                    // setAudioParams and setEncodeType have run.
                    jsonObject.put("machine", phoneModel);
                    jsonObject.put("fps", fps);
                    jsonObject.put("kbps", kbps);
                    // Sent as width*height, for example 360*640.
                    jsonObject.put("resolution", videoWidth + "*" + videoHeight);
                    jsonObject.put("audio_sample_rate", audioSampleRate);
                    jsonObject.put("audio_channels", audioChannels);

                    // video_encode_param
                    videoEncodeParam = new JSONObject();
                    videoEncodeParam.put("video_encode", videoCodec);
                    videoEncodeParam.put("video_codeing_type", encodeType);
                    videoEncodeParam.put("GOP", gop);

                    // audio_encode_param
                    audioEncodeParam = new JSONObject();
                    audioEncodeParam.put("audio_encode", audioCodec);
                    audioEncodeParam.put("audio_codeing_type", encodeType);

                    jsonObject.put("video_encode_param", videoEncodeParam);
                    jsonObject.put("audio_encode_param", audioEncodeParam);
                } catch (Exception e) {
                    //
                }

                extJson = jsonObject.toString();
                break;
            }
            case 7: {
                extJson = null;
                break;
            }
            case 8: {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("change", data);
                } catch (Exception e) {
                    //
                }
                extJson = jsonObject.toString();
                break;
            }
            case 9: {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("filter", data);
                } catch (Exception e) {
                    //
                }
                extJson = jsonObject.toString();
                break;
            }
            case 10: {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("reason", data);
                } catch (Exception e) {
                    //
                }
                extJson = jsonObject.toString();
                break;
            }
            case 11: {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("msg", data);
                } catch (Exception e) {
                    //
                }
                extJson = jsonObject.toString();
                break;
            }
            case 12: {
                extJson = data;
                break;
            }

        }

        HttpURLConnection connection = null;

        try {
            // Values are URL encoded, and null fields are sent as the text "null".
            StringBuilder sb = new StringBuilder();
            sb.append("biz");
            sb.append("=");
            sb.append(encodeValue(biz));
            sb.append("&");

            sb.append("appid");
            sb.append("=");
            sb.append(encodeValue(appId));
            sb.append("&");

            sb.append("os_type");
            sb.append("=");
            sb.append(encodeValue(osType));
            sb.append("&");

            sb.append("os_version");
            sb.append("=");
            sb.append(encodeValue(osVersion));
            sb.append("&");

            sb.append("sdk_version");
            sb.append("=");
            sb.append(encodeValue(sdkVersion));
            sb.append("&");

            // Sent as 1 on every request, whatever the environment.
            sb.append("test");
            sb.append("=");
            sb.append("1");
            sb.append("&");

            sb.append("userid");
            sb.append("=");
            sb.append(encodeValue(userId));
            sb.append("&");

            sb.append("cate");
            sb.append("=");
            sb.append(encodeValue(category));
            sb.append("&");

            sb.append("source");
            sb.append("=");
            sb.append(encodeValue(source));
            sb.append("&");

            sb.append("authtoken");
            sb.append("=");
            sb.append(encodeValue(authToken));
            sb.append("&");

            sb.append("channel_id");
            sb.append("=");
            sb.append(encodeValue(channelId));
            sb.append("&");

            // The event type is appended as a plain number, without encoding.
            sb.append("event_type");
            sb.append("=");
            sb.append(eventType);
            sb.append("&");

            sb.append("ext_json");
            sb.append("=");
            sb.append(encodeValue(extJson));
            // 日志中隐藏 authtoken
            String logText = sb.toString();
            if (authToken != null && !authToken.isEmpty()) {
                // The token is matched in its encoded form because that is how it appears in the
                // body; only the log text changes, and the request still carries the token.
                logText = logText.replace(encodeValue(authToken), "***");
            }
            LogUtils.e(TAG, logText);

            // reportUrl is static and shared by all instances; a malformed value fails here with a
            // MalformedURLException, which the IOException handler catches.
            connection = (HttpURLConnection) new URL(reportUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            connection.connect();

            DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
            // getBytes uses the default charset, but after URL encoding the body is all ASCII, so
            // the bytes match the declared UTF-8.
            dos.write(sb.toString().getBytes());
            dos.flush();
            dos.close();

            int responseCode = connection.getResponseCode();
            LogUtils.e(TAG, "responseCode:" + responseCode);
            // Only 200 counts as success in the log; other codes still reach the read below.
            if (responseCode == 200) {
                LogUtils.i(TAG, "\u62e9\u673a\u4e0a\u62a5\u6210\u529f");
            } else {
                LogUtils.w(TAG, "\u62e9\u673a\u4e0a\u62a5\u5931\u8d25");
            }

            // For error status codes HttpURLConnection throws here, and the IOException handler
            // catches it; on success only the first response line is logged.
            InputStream inputStream = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line = reader.readLine();
            LogUtils.e(TAG, "response:" + line);

        } catch (IOException e) {
            // Only IOException is caught; the event is not retried.
            e.printStackTrace();
        } finally {
            // disconnect runs on both the success and the failure path.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private boolean isReportReady() {
        return reportReady;
    }

    /**
     * UTF-8 is always supported in Java, so the declared exception does not arise in practice.
     */
    private static String encodeValue(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    /**
     * Unregisters the receiver, drops the shared instance, quits the looper so that queued reports
     * are discarded, and clears the context. A later getInstance returns a new object that needs
     * setOpportunityParam and start again.
     */
    public void release() {
        try {
            unregisterNetReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }

        instance = null;
        if (handler != null) {
            handler.getLooper().quit();
            handler = null;
        }
        mContext = null;
    }

}
