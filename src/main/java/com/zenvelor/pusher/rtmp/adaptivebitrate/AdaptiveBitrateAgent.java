/*
 * Turns pairs of sent and encoded bitrates (Kbps) into a target encoder bitrate, which it hands to
 * the callback in bits per second. bitrateFeedback stores nonzero samples and then takes one of
 * two paths. The rapid path jumps straight to the send rate after two large gaps in a row.
 * Otherwise the samples are averaged, and adaptBitrate raises or lowers the rate by 15% depending
 * on the encode-minus-send gap. adjustmentBitrate clamps every result to the min/max range and
 * skips repeats through preAdaptiveRate, and init sets the ceiling and clears per-session state.
 */
package com.zenvelor.pusher.rtmp.adaptivebitrate;

import com.zenvelor.core.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AdaptiveBitrateAgent {

    private static final String TAG = "AdaptiveAgent";
    protected static final int DEFAULT_MAX_ADAPTIVE_BITRATE = 800;
    protected static final int DEFAULT_MIN_ADAPTIVE_BITRATE = 300;

    /**
     * With a cycle of 1, (count + 1) % 1 is always 0, so every feedback that misses the rapid path
     * runs a full averaging and adjustment.
     */
    private static final int AJUSTMENT_BITRATE_CIRCLE = 1;

    private static final float BITERATE_CHANGERATIO = 0.15f;

    private static final int RAPID_CHANGE_BITRATE_INTERVAL = 30;//有大幅变化时，设置码率的时间间隔（秒）
    private static final int DIFF_BIIRATE_RISE_THRESHOLD = 60 ; //码率差不大于该值时升码率
    private static final int DIFF_BIIRATE_REDUATION_THRESHOLD = 120 ; //码率差不小于该值时降码率
    private static final int RAPID_CHANGE_THRESHOLD = 300 ; //码率大幅变化的阈值
    private static final int MAX_RAPID_CHANGE_TIME_THRESHOLD = 2;

    private AdaptiveBitrateCallback mAdaptiveBitrateCallback;

    private int mMaxBitrate = DEFAULT_MAX_ADAPTIVE_BITRATE;
    private int mMinBitrate = DEFAULT_MIN_ADAPTIVE_BITRATE;

    private int mFeedBackCount;

    private int rapidChangeTimes = 0;
    private long lastRapidChangeBitrateTime;
    private int avgSendRatePerCircle = 0;
    private int avgCompressRatePerCircle =0;
    private int avgDiffPerCircle = 0;
    /**
     * Last rate (Kbps) handed to the callback; 0 means none yet, which makes getUpRate use the
     * encode average and turns off the first rapid-change test.
     */
    private int preAdaptiveRate = 0;
    private List<Integer> sendBitRateList = new ArrayList<>();
    private List<Integer> compressBitRateList = new ArrayList<>();
    //****************************************************************码率自适应策略代码************************

    protected AdaptiveBitrateAgent() {

    }

    public void setAdaptiveBitrateCallBack(AdaptiveBitrateCallback adaptiveBitrateCallback) {
        this.mAdaptiveBitrateCallback = adaptiveBitrateCallback;
    }

    // 自适应调整
    private void adaptBitrate() {
        // The gap is average encoded minus average sent. E.g. encoded 700 and sent 500 give 200,
        // at least 120, so the rate falls: with no earlier rate the base is min(500, 700) = 500
        // and 500 × 0.85 = 425. A gap of 60 or less rises by 15%, and a gap strictly between 60
        // and 120 changes nothing.
        LogUtils.d(TAG, "avgDiffPerCircle: " + avgDiffPerCircle);
        if (avgDiffPerCircle > DIFF_BIIRATE_RISE_THRESHOLD && avgDiffPerCircle < DIFF_BIIRATE_REDUATION_THRESHOLD) {
            // 在稳定区域不做调整
            LogUtils.e(TAG, "稳定模式，码率不做调整");
        } else if (avgDiffPerCircle <= DIFF_BIIRATE_RISE_THRESHOLD) {
            // 进入上升区域
            int adaptBitrate = (int)(getUpRate() * (1f + BITERATE_CHANGERATIO));
            LogUtils.d(TAG, "升码率:" + adaptBitrate);
            adjustmentBitrate(adaptBitrate);
        } else if (avgDiffPerCircle >= DIFF_BIIRATE_REDUATION_THRESHOLD) {
            // 进入下降区域
            int adaptBitrate = (int)(getUpRate() * (1f - BITERATE_CHANGERATIO));
            LogUtils.d(TAG, "降码率:" + adaptBitrate);
            adjustmentBitrate(adaptBitrate);
        }

    }

    /**
     * The first adjustment uses the lower of the send and encode averages; later ones use the
     * lower of the send average and the last applied rate, so the base never exceeds the average
     * send rate.
     */
    private float getUpRate() {
        // 首次取发送码率与编码码率中的较小值，之后取发送码率与上次调整码率中的较小值
        int upRate = preAdaptiveRate == 0
                ? (avgSendRatePerCircle <= avgCompressRatePerCircle ? avgSendRatePerCircle : avgCompressRatePerCircle)
                : (avgSendRatePerCircle > preAdaptiveRate ? preAdaptiveRate : avgSendRatePerCircle);

        return upRate;
    }
    /**
     * Clamps first, e.g. 200 becomes 300, and 1200 with a ceiling of 800 becomes 800. A result
     * equal to the last one applied returns without a callback; otherwise it is recorded and
     * multiplied by 1000, turning Kbps into bits per second.
     */
    private void adjustmentBitrate(int adaptBitrate) {
        if (adaptBitrate == 0 || adaptBitrate < mMinBitrate) {
            LogUtils.d(TAG, "码率值: " + adaptBitrate + "小于最小码率:" + mMinBitrate + ", 设为最小码率 ");
            adaptBitrate = mMinBitrate;
        }

        if (adaptBitrate > mMaxBitrate) {
            LogUtils.d(TAG, "码率值: " + adaptBitrate + "大于最大码率:" + mMaxBitrate + ", 设为最大码率:");
            adaptBitrate = mMaxBitrate;
        }

        if (adaptBitrate == preAdaptiveRate) {
            LogUtils.d(TAG, "同上次设置的码率相同，不需要调整: " + adaptBitrate);
            return;
        }

        LogUtils.d(TAG, "调整码率:" + adaptBitrate);
        preAdaptiveRate = adaptBitrate;

        if (mAdaptiveBitrateCallback != null) {
            mAdaptiveBitrateCallback.onAdaptiveBitrateCallBack(adaptBitrate * 1000);
        }
    }

    /**
     * 码率反馈，单位为Kbps
     * @param sendAVGBitrate include audio
     * @param encodeBitrate include audio
     */
    protected void bitrateFeedback(int sendAVGBitrate, int encodeBitrate) {
        mFeedBackCount = (mFeedBackCount + 1) % AJUSTMENT_BITRATE_CIRCLE;

        LogUtils.d(TAG, "current mFeedBackCount:" + mFeedBackCount);

        if (sendAVGBitrate != 0) {
            sendBitRateList.add(sendAVGBitrate);
        }

        if (encodeBitrate != 0) {
            compressBitRateList.add(encodeBitrate);
        }

        // The rapid test needs more than 30 whole seconds since the last rapid jump (always true
        // after init zeroes the time). It also needs either a send rate over 300 away from the
        // applied rate, or an encoder outrunning sending by over 300 while sending is still at
        // least the floor. E.g. applied 800 and sent 450 qualifies.
        if ((System.currentTimeMillis() - lastRapidChangeBitrateTime) / 1000 > RAPID_CHANGE_BITRATE_INTERVAL &&
                (Math.abs(preAdaptiveRate - sendAVGBitrate) > RAPID_CHANGE_THRESHOLD && preAdaptiveRate !=0 ||
                encodeBitrate - sendAVGBitrate > RAPID_CHANGE_THRESHOLD && sendAVGBitrate >= mMinBitrate)) {
            // 当码率变化较大时，立刻调整
            rapidChangeTimes++;
            // A first qualifying feedback only counts and adjusts nothing; a second in a row jumps
            // to the send rate and discards the collected samples. Any non-rapid feedback in
            // between resets the count.
            if (rapidChangeTimes >= MAX_RAPID_CHANGE_TIME_THRESHOLD) {
                LogUtils.d(TAG, "网络变化较大，立刻调整");
                lastRapidChangeBitrateTime = System.currentTimeMillis();
                adjustmentBitrate(sendAVGBitrate);
                resetAvgBitrateData();
            }
        } else {
            if (mFeedBackCount == 0) {
                rapidChangeTimes = 0;
                getAvgBitrateDataInCircle();
                adaptBitrate();
                resetAvgBitrateData();
            }
        }
    }

    /**
     * Averages use integer division; an empty list leaves the previous average in place, so a
     * cycle whose readings were all zero reuses the last value.
     */
    private void getAvgBitrateDataInCircle() {
        int sendRateTotal = sendBitRateList.size();
        int compressRateTotal = compressBitRateList.size();
        int sendRateSum = 0, compressRateSum = 0;
        for (int i = 0; i < sendRateTotal; i++) {
            sendRateSum += sendBitRateList.get(i);
            if (i == sendRateTotal - 1) {
                avgSendRatePerCircle = sendRateSum / sendRateTotal;
            }
        }
        for (int i = 0; i < compressRateTotal; i++) {
            compressRateSum += compressBitRateList.get(i);
            if (i == compressRateTotal - 1) {
                avgCompressRatePerCircle = compressRateSum / compressRateTotal;
            }
        }
        avgDiffPerCircle = avgCompressRatePerCircle - avgSendRatePerCircle;
        LogUtils.d(TAG, "avgCompressRatePerCircle: " + avgCompressRatePerCircle);
        LogUtils.d(TAG, "avgSendRatePerCircle: " + avgSendRatePerCircle);
    }

    public void init(int adaptiveMaxBitrate) {
        lastRapidChangeBitrateTime = 0;
        avgSendRatePerCircle = 0;
        avgDiffPerCircle = 0;
        preAdaptiveRate = 0;
        mFeedBackCount = 0;
        resetAvgBitrateData();
        // The caller passes bits per second, e.g. 1,500,000 becomes a 1500 Kbps ceiling; the floor
        // stays at 300.
        mMaxBitrate = adaptiveMaxBitrate / 1000;
    }

    private void resetAvgBitrateData() {
        mFeedBackCount = 0;
        rapidChangeTimes = 0;
        sendBitRateList.clear();
        compressBitRateList.clear();
    }
}
