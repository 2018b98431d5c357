/*
 * Measures, per window, how fast sent data is confirmed and how fast the encoder produces data,
 * and feeds aligned pairs of these rates to an AdaptiveBitrateAgent. prePublishPkt and
 * publishPktSuccess drive send windows on wall-clock time. computeEncodedData drives encode
 * windows on data timestamps and, once a send window has closed, reports a pair at most every five
 * seconds. Each side keeps a current and a previous window. Everything is ignored while adaptation
 * is off or paused, and onResume re-runs init, wiping the windows and the agent's history.
 */
package com.zenvelor.pusher.rtmp.adaptivebitrate;

import com.zenvelor.core.util.LogUtils;

public class PublishBitrateManager {
    /**
     * Bytes credited per publishPktSuccess call, so a five-second window measures the send rate in
     * steps of 50000×8/5/1024 ≈ 78 Kbps.
     */
    public static final int SERVER_ACK_WINDOW_SIZE = 50000;
    private static final String TAG = "AdaptiveBit";
    private static final int DEFAULT_WINDOWSIZE = 5;
    /**
     * Added to every encode window as 64000/1024 = 62 Kbps after integer division.
     */
    private static final int AUDIO_BITRATE = 64000;
    private static final int DEFAULT_COMPUTE_AVG__BITRATE_INTERVAL = 5000;
    private long mStartTimeMills;
    private long mWindowStartTimeMills;
    private long mLastComputeAVGBitrateTimeMills;
    private int mWindowSizeInSecs = DEFAULT_WINDOWSIZE;
    private int mComputeAVGBitrateInterval = DEFAULT_COMPUTE_AVG__BITRATE_INTERVAL;
    private long mSendSuccessSizeInWindow;
    private long mSendSizeInWindow; // total  video+audio
    private long mCompressedTotalLength;
    /**
     * -1 means no encode window is open; mWindowStartTimeMills uses the same sentinel for send
     * windows.
     */
    private double mCompressedStartTimeMills;
    private boolean isPushPaused = false;
    /**
     * True until the first send window closes; encode windows that close before then give no
     * feedback.
     */
    private  boolean isFirstComputeSendBitrate = true;
	private  boolean mUseAdaptiveBitrate;

    private int mAdaptiveMaxBitrate = AdaptiveBitrateAgent.DEFAULT_MAX_ADAPTIVE_BITRATE;
    private AdaptiveBitrateAgent mAdaptiveBitrateAgent;
    private WindowBitRate mSendLastWindowAVGBitrate;
    private WindowBitRate mSendCurWindowAVGBitrate;
    private WindowBitRate mCompressLastWindowAVGBitrate;
    private WindowBitRate mCompressCurWindowAVGBitrate;
    private static volatile PublishBitrateManager mInstance;


    private PublishBitrateManager() {

        mAdaptiveBitrateAgent = new AdaptiveBitrateAgent();
        mSendLastWindowAVGBitrate = new WindowBitRate();
        mSendCurWindowAVGBitrate = new WindowBitRate();
        mCompressLastWindowAVGBitrate = new WindowBitRate();
        mCompressCurWindowAVGBitrate = new WindowBitRate();
    }

    /**
     * Double-checked locking; the volatile field lets other threads see a fully built instance.
     */
    public static PublishBitrateManager getInstance() {
        if (mInstance == null) {
		    synchronized (PublishBitrateManager.class) {
				if (mInstance == null) {
					mInstance = new PublishBitrateManager();
				}			
			}
        }
        return mInstance;
    }

    /**
     * maxBitrate is in bits per second, and the agent divides it by 1000. All windows, counters
     * and the agent's history are reset, and send-window times restart from now.
     */
    public void init(boolean useAdaptiveBitrate,int maxBitrate) {
        isPushPaused = false;
		mUseAdaptiveBitrate = useAdaptiveBitrate;
		mAdaptiveMaxBitrate = maxBitrate;

        mStartTimeMills = System.currentTimeMillis();
        mWindowStartTimeMills = -1;
        mLastComputeAVGBitrateTimeMills = mStartTimeMills;
        mSendSuccessSizeInWindow = 0;
        mSendSizeInWindow = 0;
        mCompressedTotalLength = 0;
        mCompressedStartTimeMills = -1;
        isFirstComputeSendBitrate = true;

        try {
            mSendLastWindowAVGBitrate.clear();
            mSendCurWindowAVGBitrate.clear();
            mCompressLastWindowAVGBitrate.clear();
            mCompressCurWindowAVGBitrate.clear();
            mAdaptiveBitrateAgent.init(maxBitrate);
        }catch(Exception ex) {

            ex.printStackTrace();
            LogUtils.e(TAG, "初始化异常: " + ex.toString());

        }

    }

    public void onPause() {
        isPushPaused = true;
    }

    public void onResume() {
        isPushPaused = false;
		init(mUseAdaptiveBitrate,mAdaptiveMaxBitrate); 
    }

    public void setAdaptiveBitrateCallBack(AdaptiveBitrateCallback adaptiveBitrateCallback) {

        if (mAdaptiveBitrateAgent != null)
            mAdaptiveBitrateAgent.setAdaptiveBitrateCallBack(adaptiveBitrateCallback);
    }

    public void publishPktSuccess() {

        if(!mUseAdaptiveBitrate)
          return;
 
        if ( isPushPaused)
            return;

        mSendSuccessSizeInWindow += SERVER_ACK_WINDOW_SIZE;
    }

    public void prePublishPkt(int size) {
        if(!mUseAdaptiveBitrate)
          return;
        if(isPushPaused)
         return;

        long currTime = System.currentTimeMillis();
        if (mWindowStartTimeMills == -1) {
            mWindowStartTimeMills = currTime;
        }

        mSendSizeInWindow += size;
        try {
            // The window closes on the first packet after more than five seconds, using the real
            // elapsed time and only the credited bytes. E.g. 10 credits = 500000 bytes over 5.2 s:
            // 500000 / 5.2 × 8 / 1024 ≈ 751 Kbps.
            if (mWindowStartTimeMills + mWindowSizeInSecs * 1000 < currTime) {
                if (isFirstComputeSendBitrate) {
                    isFirstComputeSendBitrate = false;
                }
                float seconds = (float) (currTime - mWindowStartTimeMills) / 1000;
                int bitrate = (int) ((float) (mSendSuccessSizeInWindow) / seconds * 8 / 1024);

                // Bounds are whole seconds since init; the old current window is copied into the
                // previous one before being overwritten.
                int startTime = (int) ((mWindowStartTimeMills - mStartTimeMills) / 1000);
                int endTime = (int) ((currTime - mStartTimeMills) / 1000);

                mSendLastWindowAVGBitrate.clone(mSendCurWindowAVGBitrate);
                mSendCurWindowAVGBitrate.update(startTime, endTime, bitrate);
                mWindowStartTimeMills = currTime;
                mSendSuccessSizeInWindow = 0;
                mSendSizeInWindow = 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "异常：" + e.toString());
        }

    }

    public void computeEncodedData(long timeStamp, int dataSize) {
        if (!mUseAdaptiveBitrate)
            return;
        if (isPushPaused)
            return;
        if (mCompressedStartTimeMills == -1) {
            mCompressedStartTimeMills = timeStamp;
        }

        try {
            if (mWindowSizeInSecs != 0) {
                // Timestamps are treated as milliseconds, as the divisions by 1000 below show; the
                // window closes once it spans at least five seconds.
                if ((double) (timeStamp) - mCompressedStartTimeMills >= mWindowSizeInSecs * 1000) {

                    // Divides by the nominal five seconds, not the actual span. E.g. 400000 bytes:
                    // 400000×8/5/1024 = 625, plus 62 for audio, gives 687 Kbps.
                    int compressBitrateInWindow = (int) (mCompressedTotalLength * 8 / (mWindowSizeInSecs) / 1024) + AUDIO_BITRATE / 1024;

                    int startTime = (int) (mCompressedStartTimeMills / 1000);
                    int endTime = (int) (timeStamp / 1000);
                    mCompressLastWindowAVGBitrate.clone(mCompressCurWindowAVGBitrate);
                    mCompressCurWindowAVGBitrate.update(startTime, endTime, compressBitrateInWindow);

                    mCompressedTotalLength = 0;  //reset
                    mCompressedStartTimeMills = timeStamp;

                    // If no send window closed within a second after it was due, or none opened
                    // (start still -1), send statistics are cleared. Feedback then carries a send
                    // rate of 0 until the next send window closes.
                    if (System.currentTimeMillis() > mWindowStartTimeMills + (mWindowSizeInSecs + 1) * 1000) {
                        mSendSuccessSizeInWindow = 0;
                        mSendSizeInWindow = 0;
                        mSendLastWindowAVGBitrate.clear();
                        mSendCurWindowAVGBitrate.clear();  //重置
                    }
                    if (isFirstComputeSendBitrate) {
                        LogUtils.d(TAG, "还未计算发送窗口码率，不调整码率");
                        return;
                    }
                    computeAVGBitrateAndFeedBack();
                }
            }
        }  catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "异常：" + e.toString());
        }
        // The chunk that closes a window counts toward the next one, since its size is added after
        // the check.
        mCompressedTotalLength += dataSize;
    }

    /**
     * Picks the pairing of current or previous encode and send windows whose start seconds are
     * closest. Ties go to current/current, because the other branches must beat it strictly. E.g.
     * encode starts 10 and 5, send starts 11 and 6: current/current and previous/previous both
     * differ by 1, and current/current wins.
     */
    private void computeAVGBitrateAndFeedBack() {
        long currTime = System.currentTimeMillis();
        if (currTime - mLastComputeAVGBitrateTimeMills >= mComputeAVGBitrateInterval) {
            mLastComputeAVGBitrateTimeMills = currTime;
            int compressBitrate = mCompressCurWindowAVGBitrate.bitRate;
            int sendBitrate = mSendCurWindowAVGBitrate.bitRate;

            int diffCurToCur =  Math.abs(mCompressCurWindowAVGBitrate.startTimeInSecs - mSendCurWindowAVGBitrate.startTimeInSecs);
            int diffCurToPre =  Math.abs(mCompressCurWindowAVGBitrate.startTimeInSecs - mSendLastWindowAVGBitrate.startTimeInSecs);
            int diffPreToCur =  Math.abs(mCompressLastWindowAVGBitrate.startTimeInSecs - mSendCurWindowAVGBitrate.startTimeInSecs);
            int diffPreToPre =  Math.abs(mCompressLastWindowAVGBitrate.startTimeInSecs - mSendLastWindowAVGBitrate.startTimeInSecs);

            if (diffCurToCur <= diffCurToPre && diffCurToCur <= diffPreToCur && diffCurToCur <= diffPreToPre) {
                //current compress window == current send window
                compressBitrate = mCompressCurWindowAVGBitrate.bitRate;
                sendBitrate = mSendCurWindowAVGBitrate.bitRate;
            }
            else if (diffCurToPre < diffCurToCur && diffCurToPre <= diffPreToCur &&  diffCurToPre <= diffPreToPre) {
                //current compress window == previous window
                compressBitrate = mCompressCurWindowAVGBitrate.bitRate;
                sendBitrate = mSendLastWindowAVGBitrate.bitRate;
            }
            else if (diffPreToCur < diffCurToCur && diffPreToCur <= diffCurToPre &&  diffPreToCur <= diffPreToPre) {
                //previous compress window == current window
                compressBitrate = mCompressLastWindowAVGBitrate.bitRate;
                sendBitrate = mSendCurWindowAVGBitrate.bitRate;
            }
            else if (diffPreToPre < diffCurToCur && diffPreToPre <= diffCurToPre && diffPreToPre <= diffPreToCur) {
                //previous compress window == previous window
                compressBitrate = mCompressLastWindowAVGBitrate.bitRate;
                sendBitrate = mSendLastWindowAVGBitrate.bitRate;
            }

            if (mAdaptiveBitrateAgent != null)
                mAdaptiveBitrateAgent.bitrateFeedback(sendBitrate, compressBitrate);
        }

    }

    /**
     * Drops the callback and the singleton reference, so the next getInstance builds a fresh
     * manager and agent.
     */
    public void release() {

        if (mAdaptiveBitrateAgent != null)
            mAdaptiveBitrateAgent.setAdaptiveBitrateCallBack(null);

        mInstance = null;
    }

}
