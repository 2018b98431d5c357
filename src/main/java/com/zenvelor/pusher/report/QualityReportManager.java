/*
 * Gathers push-stream quality samples while a stream runs and uploads a summary as a form-encoded
 * POST. The singleton is set up with setParam and start; after that, callers feed frame,
 * byte-count, lost-frame and reconnect events into the collect methods, and a main-looper timer
 * calls each of them with zero once a second so that time keeps advancing even without traffic.
 * Frame and video byte counts are summed per whole second, and the bucket of each second divisible
 * by 10 is appended to the shared fps and bitrate lists. report() turns those lists into averages
 * and squared-deviation figures on a background thread, posts them with the counters and then
 * empties the lists; release() stops collection and drops the singleton.
 */
package com.zenvelor.pusher.report;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.zenvelor.pusher.IPusherListener;
import com.zenvelor.pusher.rtmp.util.LogUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class QualityReportManager {

    public static final int TEST_ENVIRONMENT = 0; //测试环境

    public static final int FORMAL_ENVIRONMENT = 1; //正式环境

    public static final int STABLE_ENVIRONMENT = 2; //预发布环境

    /**
     * Static, so the endpoint chosen by setUrlStr applies to every instance, including one created
     * after release().
     */
    private static String reportUrl = "https://report.example/live/push_report";

    private static String TAG = "QualityReportManager";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object;
     * release() sets it back to null.
     */
    private static volatile QualityReportManager instance = null;

    /**
     * Gate checked first by every collect method, report() and logMinuteStats; it is true only
     * between start() and release().
     */
    private volatile boolean running;

    private static int pollIntervalMs = 10000;

    /**
     * Synchronized because the timer and callers append to it while threads started by report()
     * and logMinuteStats read, copy and clear it.
     */
    private List<Integer> fpsList = Collections.synchronizedList(new ArrayList<Integer>());

    /**
     * Holds one entry per sampled second: that second's video byte sum divided by 1024, or 0 for a
     * multiple-of-10 second with no data.
     */
    private List<Long> bitrateList = Collections.synchronizedList(new ArrayList<Long>());

    /**
     * Bytes summed within the current whole second; they are handed to the listener once the
     * second changes.
     */
    private long upBitrateSum;

    private long downBitrateSum;

    /**
     * Video bytes summed within the second held in lastVideoBitrateTime; only multiple-of-10
     * seconds get copied into bitrateList.
     */
    private long videoBitrateSum;

    private volatile long lastUpBitrateTime;

    private volatile long lastVideoBitrateTime;

    private String appId;

    private String url;

    private String netType;

    private String userId;

    private String authToken;

    private String osVersion;

    private String sdkVersion;

    private String biz;

    private String channelId;

    private String source;

    /**
     * frameCount, lostFrameCount and retryCount are never reset by start() or sendReport(), so
     * each report carries totals for the life of the instance.
     */
    private int frameCount;

    private int lostFrameCount;

    private int retryCount;

    private String kbpsAvg;

    private String kbpsShake;

    private String fpsAvg;

    private String fpsShake;

    private long startTime;

    private long lastFpsTime;

    /**
     * Sum of the fps arguments received during the second held in lastFpsTime.
     */
    private int currentFps;

    private long pushTime;

    private long upVideoBitrateTotal = 0; //累计视频编码出来的数据

    /**
     * Reference values that the deviation figures are measured against, supplied by setParam.
     */
    private int targetFps;

    private int targetBitrate;

    private String category;

    private IPusherListener listener;

    private Context mContext;

    private DecimalFormat decimalFormat;

    /**
     * Non-null while the once-a-second timer is active; scheduleCollect stops re-posting after
     * release() clears it.
     */
    private volatile Handler handler;

    /**
     * Only FORMAL and STABLE replace the endpoint; TEST and unknown values leave the current
     * reportUrl as it is.
     */
    public static void setUrlStr(int environment) {
        switch (environment){
            case TEST_ENVIRONMENT:
                break;
            case FORMAL_ENVIRONMENT:
                reportUrl = "https://report.example/live/push_report";
                break;
            case STABLE_ENVIRONMENT:
                reportUrl = "http://stable-report.example/live/push_report";
                break;
            default:
                break;
        }
    }


    private QualityReportManager() {
        osVersion = Build.VERSION.RELEASE;
        sdkVersion = "3.6.2.0";
        // Two fixed decimals, so an average of 27 is sent as "27.00".
        decimalFormat = new DecimalFormat("0.00");
    }

    /**
     * Lazy creation with double-checked locking on the class; after release() the next call builds
     * a fresh instance with zeroed counters.
     */
    public static QualityReportManager getInstance() {
        if (instance == null) {
            synchronized (QualityReportManager.class) {
                if (instance == null) {
                    instance = new QualityReportManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before report(), since its values are copied into the upload body unchanged.
     */
    public void setParam(String channelId, String userId, String authToken, String biz, String appId, String source, int targetFps, int targetBitrate, String category) {
        this.channelId = channelId;
        this.userId = userId;
        this.authToken = authToken;
        this.biz = biz;
        this.appId = appId;
        this.source = source;
        this.targetFps = targetFps;
        this.targetBitrate = targetBitrate;
        this.category = category;
    }

    /**
     * Clears the sample lists and aligns every per-second clock to the same start second, but
     * leaves the cumulative counters untouched.
     */
    public void start(Context context, String pushUrl, IPusherListener pusherListner) {
        bitrateList.clear();
        fpsList.clear();
        listener = pusherListner;
        url = pushUrl;
        mContext = context;
        // Monotonic time cut to whole seconds; every bucket in this class uses that unit, so calls
        // within one second land in the same bucket.
        startTime = System.nanoTime() / 1000000000;
        lastFpsTime = startTime;
        lastUpBitrateTime = startTime;
        lastVideoBitrateTime = startTime;
        running = true;
        netType = getNetType(context);
        // Only the first start() creates the handler and begins the timer, so repeated starts do
        // not stack several one-second loops.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            scheduleCollect();
        }
    }

    public void collectLostFPS(int frameCount) {
        if (!isRunning()) return;
        lostFrameCount += frameCount;
        // Logs only positive counts so the timer's zero calls stay silent.
        if (frameCount > 0) {
            LogUtils.v(TAG, "collectLostFPS lostFrameCount: " + lostFrameCount);
        }
    }

    /**
     * Each call counts one frame, but the fps argument is summed per second and the previous
     * second's total is reported when the clock moves on.
     */
    public void collectFPS(int fps) {
        if (!isRunning()) return;
        frameCount++;
        long nowTime = System.nanoTime() / 1000000000;
        if (nowTime > lastFpsTime) {
            if (listener != null) {
                listener.onCollectFPSListener(currentFps);
            }
            //当该值到10的倍数时，采集十内满足的FPS
            while (lastFpsTime < (nowTime - 1)) {
                // Fills seconds that had no calls: with lastFpsTime 38 and nowTime 42, the loop
                // walks 38, 39 and 40, adds 0 for 40 and stops at 41, which is not sampled.
                if (lastFpsTime % 10 == 0) {
                    fpsList.add(0);
                }
                lastFpsTime = lastFpsTime + 1;
            }
            // Records the finished second only when it is a multiple of 10, e.g. lastFpsTime 30
            // and nowTime 31 append the total of second 30.
            if (lastFpsTime % 10 == 0) {
                fpsList.add(currentFps);
                LogUtils.w(TAG, "collectFPS fps_list: " + fpsList);
            }
            // Equality checks, so each summary fires only on a call landing exactly 600, 1800 or
            // 3600 seconds after start; the one-second timer makes such a call likely.
            if (nowTime - startTime == 600L) {
                logMinuteStats(10);
            }
            if (nowTime - startTime == 1800L) {
                logMinuteStats(30);
            }
            if (nowTime - startTime == 3600L) {
                logMinuteStats(60);
            }
            // Starts the new second with this call's value; later calls in the same second add to
            // it in the else branch.
            lastFpsTime = nowTime;
            currentFps = fps;
        } else {
            currentFps += fps;
        }
    }

    public void collectDownBitrate(int bitrate) {
        if (!isRunning()) return;
        downBitrateSum += bitrate;
    }

    /**
     * Per-second byte totals reported to the listener in units of 1024 bytes; seconds with no call
     * are simply skipped, not filled with zeros.
     */
    public void collectUpBitrate(int bitrate) {
        if (!isRunning()) return;
        long nowTime = System.nanoTime() / 1000000000;
        if (nowTime > lastUpBitrateTime) {
            LogUtils.v(TAG, "collectUpBitrate upBitrate: " + (upBitrateSum / 1024) + " kpbs");
            if (listener != null) {
                listener.onCollectUpBitrateListener(upBitrateSum / 1024);
            }
            // The call that opens a new second belongs to that second, so it seeds the sum instead
            // of being added to the old one.
            upBitrateSum = bitrate;
            lastUpBitrateTime = nowTime;
        } else {
            upBitrateSum += bitrate;
        }
    }

    //传入字节数
    public void collectUpAudioBitrate(int bitrate) {
        if (!isRunning()) return;
    }

    //传入字节数
    public void collectUpVideoBitrate(int bitrate) {
        if (!isRunning()) return;
        // Running total of every video byte count since construction, kept apart from the
        // per-second sum.
        upVideoBitrateTotal = upVideoBitrateTotal + bitrate;
        long nowTime = System.nanoTime() / 1000000000;
        if (nowTime > lastVideoBitrateTime) {
            //当该值到10的倍数时，采集十秒内满足的码率
            while (lastVideoBitrateTime < (nowTime - 1)) {
                // Same gap filling as collectFPS: each skipped multiple-of-10 second contributes a
                // 0 to bitrateList.
                if (lastVideoBitrateTime % 10 == 0) {
                    bitrateList.add((long) 0);
                }
                lastVideoBitrateTime = lastVideoBitrateTime + 1;
            }
            // Stores the finished second's bytes divided by 1024; 51200 bytes in second 50 become
            // 50.
            if (lastVideoBitrateTime % 10 == 0) {
                bitrateList.add(videoBitrateSum / 1024);
                LogUtils.v(TAG, "collectUpVideoBitrate bitrate_list: " + bitrateList);
            }
            videoBitrateSum = bitrate;
            lastVideoBitrateTime = nowTime;
        } else {
            videoBitrateSum += bitrate;
        }
    }

    public void collectReConnect() {
        if (!isRunning()) return;
        retryCount++;
        LogUtils.v(TAG, "collectReConnect retryCount: " + retryCount);
    }

    /**
     * Average and mean squared distance from targetFps over the sampled seconds; e.g. samples 24
     * and 30 with target 30 give "27.00" and (36+0)/2 = "18.00".
     */
    private void computeFpsStats() throws Exception {
        int szie = fpsList.size();

        float fps_sum = 0;

        for (int i = 0; i < szie; i++) {
            fps_sum += fpsList.get(i);
        }
        float fps_avg = fps_sum / szie;
        fpsAvg = decimalFormat.format(fps_avg) + "";

        float fps_shake_sum = 0;

        for (int i = 0; i < szie; i++) {
            // The deviation is measured from targetFps, not from the average computed above.
            fps_shake_sum += Math.pow((fpsList.get(i) - targetFps), 2);
        }
        float fps_shake = fps_shake_sum / szie;
        fpsShake = decimalFormat.format(fps_shake) + "";
    }

    /**
     * Same two figures for bitrateList, with the spread measured from targetBitrate.
     */
    private void computeBitrateStats() throws Exception {

        int szie = bitrateList.size();
        float kbps_sum = 0;

        for (int i = 0; i < szie; i++) {
            kbps_sum += bitrateList.get(i);
        }

        float kbps_avg = kbps_sum / szie;
        kbpsAvg = decimalFormat.format(kbps_avg) + "";

        float kbps_shake_sum = 0;
        for (int i = 0; i < szie; i++) {
            kbps_shake_sum += Math.pow((bitrateList.get(i) - targetBitrate), 2);
        }
        float kbps_shake = kbps_shake_sum / szie;
        kbpsShake = decimalFormat.format(kbps_shake) + "";

    }

    /**
     * 打印十分钟、半小时、一小时的抖动数据
     */

    private void logMinuteStats(final int time) {
        // Computes only the spread figures and writes them to the log; nothing here is uploaded or
        // cleared.
        if (!isRunning()) return;
        new Thread(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                try {
                    // Works on an array snapshot so appends from the timer during the loop cannot
                    // disturb iteration.
                    Object[] fps_objects = Arrays.copyOf(fpsList.toArray(), fpsList.size());
                    LogUtils.e("stats", "fps_time_list: " + Arrays.toString(fps_objects));
                    // compute
                    float fps_shake_sum = 0;
                    int size = fps_objects.length;
                    for (Object fps_object : fps_objects) {
                        fps_shake_sum += Math.pow(((Integer) fps_object - targetFps), 2);
                    }
                    float fps_shake = fps_shake_sum / size;
                    String shake = decimalFormat.format(fps_shake) + "";
                    LogUtils.e("stats", time + "分钟的帧率抖动：" + shake);

                    // The bitrate list is snapshotted on its own, so both arrays may reflect
                    // slightly different moments.
                    Object[] bitrate_objects = Arrays.copyOf(bitrateList.toArray(), bitrateList.size());
                    LogUtils.e("stats", "bir_time_list: " + Arrays.toString(bitrate_objects));

                    // compute
                    float bitrate_shake_sum = 0;
                    int size1 = bitrate_objects.length;
                    for (Object bitrate_object : bitrate_objects) {
                        bitrate_shake_sum += Math.pow(((Long) bitrate_object - targetBitrate), 2);
                    }
                    float bitrate_shake = bitrate_shake_sum / size1;
                    String bit_shake = decimalFormat.format(bitrate_shake) + "";
                    LogUtils.e("stats", time + "分钟的码率抖动：" + bit_shake);
                    LogUtils.e("stats", time + "分钟的丢帧数：" + lostFrameCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Skips the upload when either list is empty and runs the network work off the calling thread.
     */
    public void report() {
        if (!isRunning()) return;
        if (!hasData()) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendReport();
            }
        }).start();
    }

    /**
     * Stops before any network work if the statistics throw, leaving the lists intact for a later
     * attempt.
     */
    private void sendReport() {
        try {
            computeFpsStats();
            computeBitrateStats();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.w(TAG, "reportData:" + e);
            return;
        }

        // Seconds elapsed since start(), on the same whole-second clock used everywhere else.
        pushTime = System.nanoTime() / 1000000000 - startTime;

        HttpURLConnection urlConnection = null;
        try {
            StringBuilder builder = new StringBuilder();


            // Only the push url is passed through URLEncoder; all other values are appended to the
            // form body as they are.
            builder.append("biz").append("=").append(biz)
                    .append("&").append("appid").append("=").append(appId)
                    .append("&").append("os_type").append("=").append("android")
                    .append("&").append("os_version").append("=").append(osVersion)
                    .append("&").append("sdk_version").append("=").append(sdkVersion)
                    .append("&").append("test").append("=").append("1")
                    .append("&").append("userid").append("=").append(userId)
                    .append("&").append("cate").append("=").append(category)
                    .append("&").append("source").append("=").append(source)
                    .append("&").append("authtoken").append("=").append(authToken)
                    .append("&").append("reconnect_count").append("=").append(retryCount)
                    .append("&").append("video_fps_shake_dot").append("=").append(fpsShake)
                    .append("&").append("video_fps_avg_dot").append("=").append(fpsAvg)
                    .append("&").append("video_kbps_shake_dot").append("=").append(kbpsShake)
                    .append("&").append("video_kbps_avg_dot").append("=").append(kbpsAvg)
                    .append("&").append("video_frame_lose_count").append("=").append(lostFrameCount)
                    .append("&").append("video_frame_all").append("=").append(frameCount)
                    .append("&").append("url").append("=").append(URLEncoder.encode(url))
                    .append("&").append("push_time").append("=").append(pushTime)
                    .append("&").append("net_type").append("=").append( netType)
                    .append("&").append("channel_id").append("=").append(channelId);

            URL reportURL = new URL(reportUrl);
            urlConnection = (HttpURLConnection) reportURL.openConnection();

            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            urlConnection.connect();

            DataOutputStream dataOutputStream = new DataOutputStream(urlConnection.getOutputStream());
            dataOutputStream.write(builder.toString().getBytes());
            dataOutputStream.flush();
            dataOutputStream.close();

            // Result is logged only; neither success nor failure changes any counter.
            int responseCode = urlConnection.getResponseCode();
            LogUtils.e(TAG, "responseCode:" + responseCode);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                LogUtils.i(TAG, "上传成功");
            } else {
                LogUtils.w(TAG, "上传失败");
            }

            // HttpURLConnection throws IOException here for error status codes, which the catch
            // below absorbs.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String response = bufferedReader.readLine();
            LogUtils.e(TAG, "response:" + response);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            // Runs on every outcome past statistics, so each successful or failed upload starts
            // the next report from empty lists.
            bitrateList.clear();
            fpsList.clear();
        }
    }

    /**
     * Only the first call after start() has any effect; it stops collection, ends the timer loop
     * and drops the singleton.
     */
    public void release() {
        if (!isRunning()) return;
        running = false;
        handler = null;
        instance = null;
        if (listener != null) {
            listener.onReleased();
        }
    }

    private boolean isRunning() {
        return running;
    }


    /**
     * Both lists must hold samples, since the statistics divide by each list's size.
     */
    private boolean hasData() {
        return fpsList.size()!=0&&bitrateList.size()!=0;
    }

    /**
     * Returns "wifi", "4G", "3G" or "2G", or the text "null" when there is no active network or it
     * is neither wifi nor mobile.
     */
    private String getNetType(Context mContext) {
        String netType = "null";
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = "wifi";
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            int networkType = networkInfo.getSubtype();
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // Any mobile subtype other than LTE, or UMTS while roaming, falls through to "2G".
            if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                netType = "4G";
            } else if (networkType == TelephonyManager.NETWORK_TYPE_UMTS && !telephonyManager.isNetworkRoaming()) {
                netType = "3G";
            } else {
                netType = "2G";
            }
        }
        return netType;
    }

    /**
     * Re-posts itself every 1000 ms on the main looper for as long as handler is non-null.
     */
    private synchronized void scheduleCollect() {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Zero values advance each per-second clock without changing the sums, so
                    // quiet seconds are still closed and sampled.
                    collectFPS(0);
                    collectDownBitrate(0);
                    collectLostFPS(0);
                    collectUpAudioBitrate(0);
                    collectUpBitrate(0);
                    collectUpVideoBitrate(0);
                    scheduleCollect();
                }
            }, 1000);
        }
    }
}
