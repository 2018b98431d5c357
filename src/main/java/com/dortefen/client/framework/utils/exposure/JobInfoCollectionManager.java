/*
 * Buffers job exposure items, each pairing a series id with a resume id, and uploads them in
 * batches as a gzipped JSON array to a configurable collector URL. put validates an item, appends
 * it to a shared list and starts a Handler timer. Each period the timer builds the JSON, empties
 * the list and posts it with OkHttp in the background. The timer stops itself after a minute
 * without new items, and the next put restarts it. Nothing is collected until setup supplies a
 * config with a target URL and the open flag set.
 */
package com.dortefen.client.framework.utils.exposure;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.dortefen.bangbang.uicomponents.v2.utils.Logger;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.module.jobresume.ExposureBaseItem;
import com.dortefen.client.framework.protoconfig.module.tracelog.vo.ExposureLog;
import com.dortefen.client.framework.rx.retrofit.HandleErrorInterceptor;
import com.dortefen.client.framework.rx.retrofit.JobEncryptInterceptor;
import com.dortefen.client.framework.rx.retrofit.JobInterceptor;
import com.dortefen.client.framework.rx.retrofit.JobNetworkInterceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobInfoCollectionManager {

    private static final String TAG = "JobInfoCollectionManager";

    /**
     * 上报超时时间设置
     */
    private static final int TIME_OUT = 30;

    /**
     * The what value of the single timer message; put and the handler both check it so that only
     * one tick is queued at a time.
     */
    private static final int MSG_ID = 100;

    /**
     * showLogger prints only while this flag is true.
     */
    private static final boolean SHOW_LOGS = false;


    // 默认触发消息的时间
    private int mPeriod = 5 * 1000;

    /**
     * Media type of the gzip part in the multipart body.
     */
    public static final MediaType FILE = MediaType.parse("application/octet-stream");

    /**
     * Buffer of accepted items; put appends to it, and buildContent clears it after turning it
     * into JSON, so each item is sent at most once.
     */
    private ArrayList<ExposureBaseItem> mCollectionBeanList;

    private OkHttpClient okHttpClient;

    private String mUrl;

    //是否打开采集 true:打开　false:关闭　默认不打开
    private boolean isUpload = false;


    /**
     * 定时上报的消息处理
     */
    private Handler mHandler;

    /**
     * 记录上一次添加bean的时间
     */
    private long mFreeTime = -1;

    /**
     * 如果超过一分钟没有进行添加信息，就移除对应的消息
     */
    private static long mFreePeriod = 1 * 60 * 1000;

    /**
     * 默认的item展示的最小时长,毫秒为单位
     */
    private static final int VIEW_SHOW_THRESHOLD = 2000;

    public static final String INFO_ID_SPECIAL = "id_special";

    private ArrayList<ExposureBaseItem> tFailList;

    private static final int FAIL_MAX_SIZE = 100;

    /**
     * 当前请求的配置的内容
     */
    private ExposureLog mTraceLog;


    private JobInfoCollectionManager() {
        mCollectionBeanList = new ArrayList<>(50);
        tFailList = new ArrayList<>(150);
        mUrl = "https://collector.example/resumeaction/zcm/loggather";
        init();
    }

    public void setup(ExposureLog traceLog) {
        Logger.d(TAG, "setup config thread name " + Thread.currentThread().getName());
        // A null config, or one without a target URL, is ignored, which leaves the default URL and
        // isUpload false, so put keeps dropping items. The config time becomes the tick period
        // and, when positive, also the minimum show time.
        if (traceLog != null && !StringUtils.isEmpty(traceLog.targeturl)) {
            mUrl = traceLog.targeturl;
            mPeriod = traceLog.time;
            isUpload = traceLog.getOpen();
            mTraceLog = traceLog;
        }
    }


    public static JobInfoCollectionManager getInstance() {
        return Singleton.single;
    }

    private void init() {
        startTimer();
    }

    private void startTimer() {
        okHttpClient = new OkHttpClient.Builder().readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(new HandleErrorInterceptor())
                .addInterceptor(new JobInterceptor())
                .addInterceptor(new JobEncryptInterceptor())
                .addNetworkInterceptor(new JobNetworkInterceptor())
                .build();
        // The no-argument Handler attaches to the Looper of the thread running this code, which is
        // the thread that first calls getInstance; ticks are handled there.
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg == null) return;
                if (MSG_ID == msg.what) {
                    // Stops only when the buffer is empty and the last put was more than
                    // mFreePeriod (60000 ms) ago. With a 5000 ms period and one put at time 0, the
                    // tick at 60000 still reschedules because 60000 is not greater than 60000, and
                    // the tick at 65000 stops the timer.
                    if ((mCollectionBeanList == null || mCollectionBeanList.isEmpty()) && SystemClock.uptimeMillis() - mFreeTime > mFreePeriod) {
                        removeTimer();
                    } else {
                        // The next tick is queued before uploading, so the timer keeps running
                        // even when reporting returns early on an empty buffer.
                        mHandler.sendEmptyMessageDelayed(MSG_ID, mPeriod);
                        reportDataCollection(mCollectionBeanList, true);
                    }
                }
            }
        };

    }

    private void removeTimer() {
        if (mHandler == null) return;
        mHandler.removeMessages(MSG_ID);
        showLogger("removeTimer");
    }

    /**
     * 上传采集数据
     */
    private void reportDataCollection(ArrayList<ExposureBaseItem> data, boolean isTimeOut) {

        // isUpload is checked here as well because uploadDataImmediately calls this without going
        // through put.
        if (data == null || data.isEmpty() || !isUpload)
            return;

        int maxSize = new ArrayList<>(data).size();

        // buildContent clears the buffer while building the string, so items leave the buffer
        // before the request is sent and are not re-added if it fails.
        String content = buildContent(data);

        if (StringUtils.isEmpty(content)) return;

        showLogger("trace content:" + content);

        RequestBody formBody = RequestBody.create(FILE, GZIPUtils.compress(content));
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", "content.gzip", formBody)
                .build();

        Request request = null;
        try {
            // Request.Builder throws on a malformed URL; the error is logged and the upload ends.
            request = new Request.Builder()
                    .url(mUrl)
                    .addHeader("Accept", "application/json")
                    .addHeader("Accept-Encoding", "gzip")
                    .post(multipartBody)
                    .build();
        } catch (Exception e) {
            showLogger(e.getMessage());
            return;
        }

        // enqueue runs the call on OkHttp's own threads, and both callbacks only log the outcome.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showLogger("请求接口失败failure");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String responseStr = response.body().string();
                    JSONObject jsonObject = new JSONObject(responseStr);
                    if (parseJsonObject(jsonObject)) {
                        showLogger("请求接口成功success");
                    } else {
                        showLogger("请求接口失败failure");
                    }
                } catch (Exception e) {
                    showLogger("接口请求成功// Exception:" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });

    }

    private boolean parseJsonObject(JSONObject obj) {
        // Success means the response JSON has integer code 0; a missing code defaults to -1 and
        // counts as failure.
        return obj.optInt("code", -1) == 0 ? true : false;
    }

    /**
     * 根据请求的数据构造上传的内容
     */
    private String buildContent(ArrayList<ExposureBaseItem> data) {
        try {
            JSONArray jsonArr = new JSONArray();

            JSONObject jSONObject;

            // Each item becomes an object such as {"seriesid":"s1","resumeid":"r1"}. A JSON error
            // returns an empty string, which the caller treats as nothing to send, and the buffer
            // stays uncleared.
            for (ExposureBaseItem bean : data) {
                jSONObject = new JSONObject();
                jSONObject.put("seriesid", bean.seriesId());
                jSONObject.put("resumeid", bean.resumeId());
                jsonArr.put(jSONObject);
            }
            data.clear();
            return jsonArr.toString();
        } catch (Exception e) {
            showLogger("e" + e.getMessage());
        }
        return "";
    }

    public void put(ExposureBaseItem bean) {
        put(bean, true);
    }

    /**
     * 添加item的入口
     */
    public void put(ExposureBaseItem bean, boolean isValidate) {
        // Items are dropped while collection is off; with isValidate set, an item also needs both
        // ids non-empty and a long enough show time.
        if (bean == null || !isUpload) return;
        if (isValidate) {
            if (StringUtils.isEmpty(bean.resumeId()) || StringUtils.isEmpty(bean.seriesId())) {
                showLogger("当前的数据有问题，当前的resumeId:" + bean.resumeId());
                return;
            } else {
                if (lessThanTimeThreshold(bean)) {
                    showLogger("当前的数据展示时长太短，当前的resumeId:" + bean.resumeId());
                    return;
                }
            }
        }
        showLogger("数据进行有效的添加");
        mCollectionBeanList.add(bean);
        // The uptime of the last accepted item drives the idle check that stops the timer.
        mFreeTime = SystemClock.uptimeMillis();
        // Schedules a tick only when none is queued, so repeated puts do not stack timers; this is
        // also what restarts the timer after it has stopped.
        if (!mHandler.hasMessages(MSG_ID)) {
            mHandler.sendEmptyMessageDelayed(MSG_ID, mPeriod);
            showLogger("sendEmptyMessageDelayed......hasMsg = false");
        } else {
            showLogger("sendEmptyMessageDelayed......hasMsg = true");
        }
    }

    /**
     * 判断一个trace是否符合规定，展示时长超过规定
     *
     * @return true 表示展示时间不够
     */
    private boolean lessThanTimeThreshold(ExposureBaseItem bean) {
        // The threshold is the config time when positive, otherwise 2000 ms; with time 3000, an
        // item shown for 2500 is rejected.
        int time = VIEW_SHOW_THRESHOLD;
        if (mTraceLog != null && mTraceLog.time > 0) {
            time = mTraceLog.time;
        }
        if (bean.getShowTime() < time) {
            showLogger("无效的item的展示resumeId:" + bean.resumeId() + " 展示时间:" + bean.getShowTime());
            return true;
        }
        return false;
    }

    /**
     * 立即上传
     */
    public void uploadDataImmediately() {
        showLogger("traceLog uploadDataImmediately");
        // Sends the current buffer at once without changing the timer; it still needs collection
        // switched on.
        reportDataCollection(mCollectionBeanList, true);
    }

    /**
     * 单例
     */
    private static class Singleton {
        /**
         * The holder class is initialized on the first getInstance call, so the instance is
         * created lazily and only once.
         */
        private static JobInfoCollectionManager single = new JobInfoCollectionManager();
    }

    private void showLogger(String msg) {
        if (SHOW_LOGS) {
            Logger.d(TAG, msg);
        }
    }

    private void uploadErrorLog(int id, int result, boolean isTofu) {
    }
}
