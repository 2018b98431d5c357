/*
 * Decodes one video track on demand into frames for a MediaFrame. MediaExtractor feeds a
 * MediaCodec that renders into an OutputSurface. That surface lives on the shared EGL thread and
 * turns each rendered frame into a texture id or a byte array. reset() reads the track parameters,
 * then start() opens the extractor, creates the decoder and surface, and configures the codec.
 * grabFrame() then feeds samples and drains output until it reaches a frame at or past the seek
 * target, and seekTo() decides whether the codec must be flushed first. An integer state in
 * mCurrentState gates every public operation. Two CountDownLatches tie the caller thread to work
 * done on the EGL thread.
 */
package com.zenvelor.mediacodec;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;

import com.zenvelor.core.preview.gl.EGLShareContext;
import com.zenvelor.core.preview.gl.OutputSurface;
import com.zenvelor.core.util.LogUtils;
import com.dortefen.bangjob.permission.LogProxy;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

public class MediaVideoDecoderEx implements EGLShareContext.EGLStateObserver {
    /**
     * Both timeouts are zero, so dequeue calls return at once and grabFrame polls in a loop
     * instead of blocking inside the codec.
     */
    private static final long INPUT_TIMEOUT_USEC = 0;
    private static final long OUTPUT_TIMEOUT_USEC = 0;
    private static final long STRATEGY_LAST_FRAME_IN_GOP_COST = 300L;

    private static final String TAG = "MediaVideoDecoder";

    ///编码&解码 状态枚举
    public static final int CREATE = 0; //初始状态
    /**
     * Values kept in mCurrentState. grabFrame and seekTo accept only the three EXECUTING states.
     * release and stop accept every state except CREATE and RELEASE.
     */
    public static final int STOPPED_CONFIGURED = 1;
    public static final int STOPPED_UNINIT = 2;
    public static final int STOPPED_ERROR = 3;
    public static final int EXECUTING_FLUSHED = 4;
    public static final int EXECUTING_RUNNING = 5; //执行抓帧 状态
    public static final int EXECUTING_EOS = 6;
    public static final int RELEASE = 7; //end

    /**
     * Source-only marker for ints that hold one of the state constants above; it carries no value
     * check of its own.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    private EGLShareContext eglShareContext;

    private int width;
    private int height;
    private int rotation;
    /**
     * Track duration in microseconds; it is also reported as the PTS of the end-of-stream frame.
     */
    private long durTimeUs;
    /**
     * Default used when the track format has no frame rate; frameInterval is derived from it, e.g.
     * 25 fps gives 1000000 / 25 = 40000 us.
     */
    private int frameRate = 24;
    private int videoBitrate;
    private String videoMime;
    private int frameNumGop = -1;
    /**
     * Microseconds between the first two sync samples, measured once in initExtractorParams.
     */
    private volatile long keyInterval = -1; //关键帧间隔时间
    /**
     * Microseconds per frame; seek targets are aligned to multiples of it.
     */
    private long frameInterval = -1;
    /**
     * Largest PTS gap between consecutive output frames, stays -1 until two frames have been seen.
     */
    private long maxFrameInterval = -1;
    private String mMediaMime;
    private MediaExtractor mVideoExtractor;
    private OutputSurface mOutputSurface;
    private MediaCodec mVideoDecoder;
    private MediaFormat mVideoFormat;
    private String filePath;
    private int mTrackIndex = -1;
    //存储关键帧位置
    private volatile long mLastKeyFrameAt = -1;
    /**
     * PTS of the last sample queued into the codec.
     */
    private long mLastInputStampAt = -1;
    /**
     * Also compared by seekTo to decide whether decoded frames can be reused without a flush.
     */
    private volatile long mLastOutputStampAt = -1; //最近一次的输出帧位置


    /**
     * Target PTS; grabFrame drops output frames that end more than one frameInterval before it.
     */
    private volatile long mSeekStampTo = -1;

    /**
     * Holds the PTS of the previous output frame, used to compute maxFrameInterval. It is set to
     * -1 on each seek or reset so the gap never spans a jump.
     */
    private long lastFrameInterval = -1;//计算起始帧差值

    /**
     * releaseDecoder waits on this until the EGL thread has released the surface, or until
     * onStateEnd counts it down.
     */
    private CountDownLatch mCodecReleaseLock;
    //同步取帧
    private CountDownLatch mSeekerSyncLock;

    //视频数据 两种方式
    private int mConvertTextureId = -1; //fbroid texture
    private byte[] mConvertData = null; //gl buffer

    /**
     * Running average in ms between output frames, each new sample halving the sum. For example,
     * -1 then 40 gives 19, then 30 gives 24.
     */
    private long grabAvgCost = -1;
    private long grabStartAt = -1;
    private long curSeekBoost = -1;
    /**
     * Ensures the key-interval probe in initExtractorParams runs only once per instance.
     */
    private boolean afterInitial = false;
    /**
     * Set when the codec emits end-of-stream; cleared by paramsReset and by a flushing seekTo.
     */
    private boolean alreadyAtEnd = false;

    /**
     * Read by the frame-available callback to choose between texture id and byte output.
     */
    private boolean useTextureMode = true;

    private String mStageId;

    /**
     * Set from another thread by exitGrabFrame; grabFrame stops when it equals the stageId it was
     * called with.
     */
    private volatile String mExitGrabFrameStageId;

    @State
    private int mCurrentState = CREATE;

    /**
     * Only stores arguments. A width or height of zero or less is later taken from the track
     * format, and nothing is opened until reset() runs.
     */
    public MediaVideoDecoderEx(String filePath, int width, int height) {
        this.width = width;
        this.height = height;
        this.filePath = filePath;
        eglShareContext = EGLShareContext.getInstance();
    }

    /**
     * Returns true if the current state equals any listed state and logs otherwise; an empty list
     * always yields false.
     */
    private boolean checkState(String logTag, @State int... states) {
        int mainFlag = 0;
        for (@State int state : states) {
            if (state == mCurrentState) {
                mainFlag++;
            }
        }
        if (mainFlag <= 0) {
            LogProxy.e(TAG, logTag + "\n状态值不符合条件，当前状态值：" + mCurrentState);
        }
        return mainFlag > 0;
    }

    //只初始化一次
    private void confirmDecoderCreated() {
        try {
            if (mOutputSurface == null) {
                LogProxy.w(TAG, "confirmDecoderCreated() called: Surface");
                final CountDownLatch initSyncLock = new CountDownLatch(1);
                // The OutputSurface must be created on the shared EGL thread. When the post is
                // accepted, this thread blocks on initSyncLock until that work has run, so the
                // surface exists before startDecoder configures the codec with it.
                boolean posted = eglShareContext.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the EGL thread because the field may have been set
                        // between the post and this run.
                        if (mOutputSurface == null) {
                            mOutputSurface = new OutputSurface(width, height, rotation);
                            mOutputSurface.init(new OutputSurface.OnFrameAvailableListener() {
                                @Override
                                public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                                    if (mOutputSurface != null) {
                                        // Runs on the EGL thread. The converted result is stored
                                        // in fields that grabFrame reads after seekerSyncAwait
                                        // returns.
                                        if (useTextureMode) {
                                            mConvertTextureId = mOutputSurface.convertOESTexture();
                                        } else {
                                            mConvertData = mOutputSurface.convertOESTextureToBytes();
                                        }
                                    }
                                    // Counted down even when the surface is gone, so a waiting
                                    // grabFrame is never left blocked.
                                    seekerSyncCountDown();
                                }
                            });
                        }
                        initSyncLock.countDown();
                    }
                });
                // If the post is refused, no wait happens and mOutputSurface stays null, so
                // startDecoder later returns without configuring.
                if (posted) {
                    initSyncLock.await();
                }
            }
            // The decoder uses the mime chosen in initExtractorParams, with Dolby Vision mapped to
            // HEVC. Registering as an observer lets onStateEnd free waiters if the EGL context
            // goes away.
            if (mVideoDecoder == null) {
                LogProxy.w(TAG, mStageId + " confirmDecoderCreated() called: VideoDecoder  " + mMediaMime);
                mVideoDecoder = MediaCodec.createDecoderByType(mMediaMime);
                eglShareContext.registerEGLStateObserver(this);
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e(TAG, "confirmDecoderCreated error:" + e.getMessage());
        } catch (InterruptedException e) {
            e.printStackTrace();
            LogUtils.e(TAG, "confirmDecoderCreated error:" + e.getMessage());
        }
    }

    /**
     * The codec is reset back to uninitialized, then reset() rebuilds it through start() at the
     * last seek target. That argument is read before reset's paramsReset clears mSeekStampTo.
     * Without a decoder the state stays STOPPED_ERROR.
     */
    private void errorRecover() {
        mCurrentState = STOPPED_ERROR;
        if (mVideoDecoder != null) {
            mVideoDecoder.reset();
            mCurrentState = STOPPED_UNINIT;
            reset(mSeekStampTo > 0 ? mSeekStampTo : 0, mStageId);
        }
    }

    /**
     * Flushes only in RUNNING or EOS; in FLUSHED nothing has been queued since the last start or
     * flush.
     */
    private void flushDecoder() {
        LogProxy.d(TAG, "flushDecoder curState=" + mCurrentState);
        if (mVideoDecoder != null && (mCurrentState == EXECUTING_RUNNING || mCurrentState == EXECUTING_EOS)) {
            mVideoDecoder.flush();
        }
    }

    /**
     * Runs only in CREATE. It selects the first video track, reads size, duration, frame rate,
     * bitrate and mime, and moves to STOPPED_UNINIT. startExtractor later replaces this extractor
     * with a fresh one.
     */
    void initExtractorParams() {
        if (!checkState("create", CREATE)) {
            return;
        }
        try {
            //配置分离器
            mVideoExtractor = new MediaExtractor();
            mVideoExtractor.setDataSource(filePath);
            for (int i = 0; i < mVideoExtractor.getTrackCount(); i++) {
                MediaFormat oFormat = mVideoExtractor.getTrackFormat(i);
                String mime = oFormat.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("video/")) {
                    //获取视频所在轨道
                    mVideoExtractor.selectTrack(i);
                    mMediaMime = oFormat.getString(MediaFormat.KEY_MIME);
                    if (mMediaMime.equals("video/dolby-vision")) {//不支持杜比格式
                        mMediaMime = MediaFormat.MIMETYPE_VIDEO_HEVC;
                    }
                    mTrackIndex = i;
                    mVideoFormat = oFormat;
                    break;
                }
            }
            // If no video track exists, the extractor is released and the state stays CREATE.
            if (mTrackIndex == -1) {
                mVideoExtractor.release();
                mVideoExtractor = null;
                return;
            }
            MediaFormat mediaFormat = mVideoExtractor.getTrackFormat(mTrackIndex);
            // Sizes from the file are used only when the caller passed none.
            if (width <= 0 && mediaFormat.containsKey(MediaFormat.KEY_WIDTH)) {
                this.width = mediaFormat.getInteger(MediaFormat.KEY_WIDTH);
            }
            if (height <= 0 && mediaFormat.containsKey(MediaFormat.KEY_HEIGHT)) {
                this.height = mediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
            }
            //时长
            if (mediaFormat.containsKey(MediaFormat.KEY_DURATION)) {
                durTimeUs = mediaFormat.getLong(MediaFormat.KEY_DURATION);
            }
            //帧率
            if (mediaFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                frameRate = mediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
            }
            //码率
            if (mediaFormat.containsKey(MediaFormat.KEY_BIT_RATE)) {
                videoBitrate = mediaFormat.getInteger(MediaFormat.KEY_BIT_RATE);
            }
            //mime
            if (mediaFormat.containsKey(MediaFormat.KEY_MIME)) {
                videoMime = mediaFormat.getString(MediaFormat.KEY_MIME);
                if (videoMime.equals("video/dolby-vision")) {//不支持杜比格式
                    LogUtils.i(TAG, "videoMime " + videoMime);
                    videoMime = MediaFormat.MIMETYPE_VIDEO_HEVC;
                }
            }
            // Probe: with a first sync sample at 0 and the next one at 2000000, keyInterval
            // becomes 2 s. The extractor is then put back at the start.
            if (keyInterval == -1 && !afterInitial) {
                frameInterval = (1000000 / frameRate);
                long prepareStartBasicTime = System.currentTimeMillis();
                mVideoExtractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                long first_key_frame = mVideoExtractor.getSampleTime();
                mVideoExtractor.advance();
                long second_frame = mVideoExtractor.getSampleTime();
                // Starting from the second sample means a key frame at time 0 is not found again.
                mVideoExtractor.seekTo(second_frame, MediaExtractor.SEEK_TO_NEXT_SYNC);
                long second_key_frame = mVideoExtractor.getSampleTime();
                //关键帧间隔
                keyInterval = second_key_frame - first_key_frame;
                LogProxy.d(TAG, "keyInterVal=" + keyInterval + " cost=" + (System.currentTimeMillis() - prepareStartBasicTime));
                mVideoExtractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                afterInitial = true;
            }
            mCurrentState = STOPPED_UNINIT;
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e(TAG, "initExtractorParams error:" + e.getMessage());
        }
    }

    private void logDetailInfo() {
        LogProxy.w(TAG, "\n [\n " +
                "                seekTo: " + mSeekStampTo / 1000 + "\n " +
                "                mLastKeyFrameAt: " + mLastKeyFrameAt / 1000 + "\n " +
                "                mLastInputStampAt: " + mLastInputStampAt / 1000 + "\n " +
                "                mLastOutputStampAt: " + mLastOutputStampAt / 1000 + "\n " +
                "                inGOPIndex " + ((mSeekStampTo - mLastKeyFrameAt) / frameInterval) + "\n " +
                "                seekSpeed " + curSeekBoost + "\n " +
                "                seekSpeed2 " + (curSeekBoost * (grabAvgCost)) + "\n " +
                "                frameInterval " + (frameInterval / 1000) + "\n " +
                "                keyInterval " + keyInterval / 1000 + "\n " +
                "                frameNumGop " + frameNumGop + "\n " +
                "                grabAvgCost " + grabAvgCost + "\n " +
                "                grabAvgCost_cur_MAX " + (grabAvgCost * (frameNumGop)) + "\n " +
                "]");
    }

    private void logInputInfo(int inputBufIndex, int sampleSize, int currentInputState, long inputInfo) {
        LogProxy.w(TAG, "grabFrame: input at " + inputInfo / 1000 +
                " index " + inputBufIndex + " size " + sampleSize + " currentInputState " + currentInputState);
    }

    private void logOutputInfo(MediaCodec.BufferInfo bufferInfo, final int outBufIndex) {
        LogProxy.w(TAG, "grabFrame() outputBufIndex " + outBufIndex + "/" + mVideoDecoder.getOutputBuffers().length +
                " mLastInputStampAt: " + mLastInputStampAt / 1000 + " mSeekStampTo: " + mSeekStampTo / 1000 + " PTS: " + bufferInfo.presentationTimeUs / 1000);
    }

    /**
     * Clears only seek and position tracking; maxFrameInterval, grabAvgCost and lastFrameInterval
     * are kept.
     */
    private void paramsReset() {
        alreadyAtEnd = false;
        grabStartAt = -1;
        curSeekBoost = -1;
        mSeekStampTo = -1;
        mLastKeyFrameAt = -1;
        mLastInputStampAt = -1;
        mLastOutputStampAt = -1;
    }

    /**
     * The codec is released on the calling thread. The surface is released and the observer
     * dropped on the EGL thread, and the caller blocks until the latch is counted down. If the
     * post is refused, there is no wait.
     */
    private void releaseDecoder(final String stageId) {
        LogProxy.d(TAG, stageId + " releaseDecoder");
        if (mVideoDecoder != null) {
            mVideoDecoder.release();
        }
        mCodecReleaseLock = new CountDownLatch(1);
        boolean post = eglShareContext.post(new Runnable() {
            @Override
            public void run() {
                releaseOutputSurface();
                mCodecReleaseLock.countDown();
                eglShareContext.unRegisterEGLStateObserver(MediaVideoDecoderEx.this);
            }
        });
        if (post) {
            try {
                mCodecReleaseLock.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void releaseExtractor() {
        if (mVideoExtractor != null) {
            mVideoExtractor.release();
        }
    }

    private void releaseOutputSurface() {
        if (mOutputSurface != null) {
            mOutputSurface.release();
            mOutputSurface = null;
        }
    }

    /**
     * Returns the codec to the uninitialized state so start() can configure it again.
     */
    private void resetDecoder() {
        if (mVideoDecoder != null) {
            mVideoDecoder.reset();
        }
    }

    private void safeRunDecodeCommand(String logTag, Runnable action, @State int... states) {
        if (action != null && checkState(logTag, states)) {
            try {
                action.run();
            } catch (IllegalStateException e) {
                errorRecover();
                LogProxy.e(TAG, logTag + "\n操作异常，当前状态值：" + mCurrentState);
            }
        }
    }

    /**
     * SEEK_TO_PREVIOUS_SYNC lands on the key frame at or before the target, so decoding starts at
     * a decodable point. grabFrame then discards frames up to the target.
     */
    private void seekExtractor(long seekStampToUs) {
        if (mVideoExtractor != null) {
            mVideoExtractor.seekTo(seekStampToUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        }
    }

    /**
     * Blocks until the frame callback or onStateEnd counts down. The field is then cleared so the
     * next render gets a new latch.
     */
    private void seekerSyncAwait() {
        try {
            mSeekerSyncLock.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            mSeekerSyncLock = null;
        }
    }

    private void seekerSyncCountDown() {
        if (mSeekerSyncLock != null) {
            mSeekerSyncLock.countDown();
        }
    }

    private void seekerSyncLock() {
        if (mSeekerSyncLock == null) {
            mSeekerSyncLock = new CountDownLatch(1);
        }
    }

    /**
     * Needs both decoder and surface. It overrides mime and size in the track format and
     * configures the codec to render into the OutputSurface. Position fields are cleared before
     * starting, and start() then sets the state to EXECUTING_FLUSHED.
     */
    private void startDecoder() {
        if (mVideoDecoder == null || mOutputSurface == null) return;
        MediaFormat mediaFormat = mVideoExtractor.getTrackFormat(mTrackIndex);
        mediaFormat.setString(MediaFormat.KEY_MIME, mMediaMime);
        mediaFormat.setInteger(MediaFormat.KEY_WIDTH, width);
        mediaFormat.setInteger(MediaFormat.KEY_HEIGHT, height);
        mVideoDecoder.configure(mediaFormat, mOutputSurface.getSurface(), null, 0);
        mCurrentState = STOPPED_CONFIGURED;
        paramsReset();
        mVideoDecoder.start();
    }

    /**
     * Reopens the file and selects the track found by initExtractorParams, leaving the read
     * position at the start of the track.
     */
    private void startExtractor() {
        if (mVideoExtractor != null) {
            mVideoExtractor.release();
        }
        try {
            mVideoExtractor = new MediaExtractor();
            mVideoExtractor.setDataSource(filePath);
            mVideoExtractor.selectTrack(mTrackIndex);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e(TAG, "startExtractor error:" + e.getMessage());
        }
    }

    /**
     * Copies timing, size and the last converted texture or bytes into the frame. It also clears
     * grabStartAt so the next grab's timing starts fresh.
     */
    private void updateFrame(MediaFrame mediaFrame, MediaCodec.BufferInfo bufferInfo) {
        mediaFrame.setFrameInfo(bufferInfo, true, false);
        mediaFrame.setWidth(width);
        mediaFrame.setHeight(height);
        if (useTextureMode) {
            mediaFrame.setTextureId(mConvertTextureId);
        } else {
            mediaFrame.setVideoData(mConvertData);
        }
        grabStartAt = -1;
    }

    //确保在播放过程中，不同线程可以中断
    public void exitGrabFrame(String stageId) {
        // Accepted only while RUNNING. grabFrame clears the request on entry, so a request made
        // before grabFrame starts is discarded.
        if (!checkState("exitGrabFrame", EXECUTING_RUNNING)) {
            return;
        }
        this.mExitGrabFrameStageId = stageId;
        LogUtils.d(TAG, stageId + " videoCodec exitGrabFrame stageId:" + stageId);
    }

    public long getDurTimeUs() {
        return durTimeUs;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getHeight() {
        return height;
    }

    public long getKeyInterval() {
        return keyInterval;
    }

    public long getLastKeyFrameAt() {
        return mLastKeyFrameAt;
    }

    /**
     * PTS of the last decoded output frame, or -1 after a reset.
     */
    public long getLastNormFrameAt() {
        return mLastOutputStampAt;
    }

    public long getMaxFrameInterval() {
        return maxFrameInterval;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public String getVideoMime() {
        return videoMime;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Polls input and output in a loop. It returns true only after a frame at or near the seek
     * target has been rendered and converted. It returns false on an exit request, a wrong state,
     * codec-config output, end of stream, an exhausted cached source, or an IllegalStateException,
     * which triggers errorRecover.
     */
    public boolean grabFrame(MediaFrame mediaFrame, String stageId) {
        try {
            if (grabStartAt == -1) {
                grabStartAt = System.currentTimeMillis();
            }
            // Each call starts with no pending exit request.
            mExitGrabFrameStageId = null;
            while (mTrackIndex != -1 && mVideoExtractor != null && mVideoDecoder != null) {
                if (!TextUtils.isEmpty(stageId) && TextUtils.equals(mExitGrabFrameStageId, stageId)) {
                    LogUtils.d(TAG, stageId + " videoCodec grabFrame return after called exitGrabFrame!");
                    return false;
                }

                if (!checkState("grabFrame:in", EXECUTING_FLUSHED, EXECUTING_RUNNING, EXECUTING_EOS)) {
                    return false;
                }
                // With a zero timeout this is negative when no input buffer is free, and input is
                // skipped for this pass.
                int inputBufIndex = mVideoDecoder.dequeueInputBuffer(INPUT_TIMEOUT_USEC);
                mCurrentState = EXECUTING_RUNNING;
                if (inputBufIndex >= 0) {
                    ByteBuffer inputBuffer = mVideoDecoder.getInputBuffers()[inputBufIndex];
                    if (inputBuffer != null) {
                        ((Buffer) inputBuffer).clear();
                        // A negative size means the track has no more samples, so an end-of-stream
                        // buffer is queued instead.
                        int sampleSize = mVideoExtractor.readSampleData(inputBuffer, 0);
                        if (sampleSize >= 0) {
                            //获取sampleFlags flags
                            int currentInputState = mVideoExtractor.getSampleFlags();
                            // Flags and time are read before advance() moves to the next sample.
                            long inputInfo = mVideoExtractor.getSampleTime();
                            mVideoExtractor.advance();
                            mVideoDecoder.queueInputBuffer(inputBufIndex, 0, sampleSize, inputInfo, currentInputState);
                            // Records a key frame only when the flags equal exactly
                            // BUFFER_FLAG_KEY_FRAME, with no other bits set.
                            if (currentInputState == MediaCodec.BUFFER_FLAG_KEY_FRAME) {
                                mLastKeyFrameAt = inputInfo;
                            }
                            mLastInputStampAt = inputInfo;
                        } else {
                            mVideoDecoder.queueInputBuffer(inputBufIndex, 0, 0, 0L,
                                    MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            mCurrentState = EXECUTING_EOS;
                        }
                    }
                }

                if (!checkState("grabFrame:out", EXECUTING_FLUSHED, EXECUTING_RUNNING, EXECUTING_EOS))
                    return false;
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                final int outBufIndex = mVideoDecoder.dequeueOutputBuffer(bufferInfo, OUTPUT_TIMEOUT_USEC);
                if (outBufIndex >= 0) {
                    // Codec-config output carries no picture, so the buffer is dropped and the
                    // call ends with no frame.
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        bufferInfo.size = 0;
                        mVideoDecoder.releaseOutputBuffer(outBufIndex, false);
                        return false;
                    } else if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        alreadyAtEnd = true;
                        bufferInfo.presentationTimeUs = durTimeUs;
                        mVideoDecoder.releaseOutputBuffer(outBufIndex, false);
                        updateFrame(mediaFrame, bufferInfo);
                        mVideoDecoder.flush();
                        return false;
                    } else if (bufferInfo.size > 0) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Milliseconds since the previous output frame, or since the grab began.
                        long seekCost = (currentTimeMillis - grabStartAt);
                        long PTS = bufferInfo.presentationTimeUs;
                        if (lastFrameInterval != -1) {
                            maxFrameInterval = Math.max(maxFrameInterval, PTS - lastFrameInterval);
                        }
                        lastFrameInterval = PTS;
                        mLastOutputStampAt = PTS;
                        grabAvgCost = (grabAvgCost + seekCost) / 2;
                        grabStartAt = currentTimeMillis;
                        //如果还未到seekTo的位置
                        if (mSeekStampTo > PTS + frameInterval) {
                            mVideoDecoder.releaseOutputBuffer(outBufIndex, false);
                            continue;
                        }
                        // The latch must exist before rendering with true. The frame callback on
                        // the EGL thread counts it down once the frame is converted.
                        seekerSyncLock();
                        mVideoDecoder.releaseOutputBuffer(outBufIndex, true);
                        seekerSyncAwait();
                        updateFrame(mediaFrame, bufferInfo);
                        return true;
                    } else {
                        mVideoDecoder.releaseOutputBuffer(outBufIndex, false);
                    }
                }
                // Gives up only when both dequeues timed out and the extractor reports cached data
                // reaching the end. getCachedDuration is -1 for sources without cache info, so
                // such files keep looping.
                if (inputBufIndex == MediaCodec.INFO_TRY_AGAIN_LATER && outBufIndex == MediaCodec.INFO_TRY_AGAIN_LATER &&
                        mVideoExtractor.getCachedDuration() != -1 && mVideoExtractor.hasCacheReachedEndOfStream()) {
                    return false;
                }
            }
        } catch (IllegalStateException e) {
            // The codec was used in a state it rejects; recovery rebuilds it and the call reports
            // no frame.
            errorRecover();
            LogUtils.e(TAG, e.getMessage() + "\nGrabFrame Fail，当前状态值：" + mCurrentState);
        }
        return false;
    }

    public boolean isAlreadyAtEnd() {
        return alreadyAtEnd;
    }

    @Override
    public void onStateEnd() {
        releaseOutputSurface();
        // The EGL context ended, so the surface is dropped here and any thread blocked in
        // releaseDecoder or waiting for a rendered frame is freed.
        if (mCodecReleaseLock != null && mCodecReleaseLock.getCount() > 0) {
            mCodecReleaseLock.countDown();
        }
        seekerSyncCountDown();
    }

    /**
     * Frees extractor, codec and surface. Afterwards the state is RELEASE, which none of the shown
     * state checks accept.
     */
    public void release(String stageId) {
        LogProxy.e(TAG, stageId + " release() called ");
        if (!checkState("release", STOPPED_CONFIGURED, STOPPED_UNINIT, STOPPED_ERROR, EXECUTING_FLUSHED, EXECUTING_RUNNING, EXECUTING_EOS)) {
            LogUtils.e(TAG, "release checkState err state is " + mCurrentState);
            return;
        }
        paramsReset();
        releaseExtractor();
        releaseDecoder(stageId);
        mCurrentState = RELEASE;
    }

    /**
     * On the first call, CREATE leads through initExtractorParams to STOPPED_UNINIT and start().
     * Later calls skip initialization and run start() only from STOPPED_UNINIT, e.g. after stop or
     * errorRecover. The flush happens before the state is forced to EXECUTING_FLUSHED, and unlike
     * seekTo the target is not aligned to frameInterval.
     */
    public void reset(long seekTo, String stageId) {
        lastFrameInterval = -1;
        this.mStageId = stageId;
        LogProxy.e(TAG, mStageId + " reset() called " + seekTo / 1000);
        paramsReset();
        initExtractorParams();
        if (checkState("reset init", STOPPED_UNINIT)) {
            start();
        }
        seekExtractor(seekTo);
        flushDecoder();
        mSeekStampTo = seekTo;
        mCurrentState = EXECUTING_FLUSHED;
    }

    /**
     * Aligns the target down to the frame grid, e.g. 1030000 with 40000 becomes 1000000. It
     * flushes only when no frame has been output yet, when the target lies past the next expected
     * key frame, or when it lies behind the last output. Example: key at 0, keyInterval 2000000,
     * last output 400000. A seek to 1000000 keeps decoding forward, while 300000 flushes.
     */
    public void seekTo(long mSeekStampToUs) {
        lastFrameInterval = -1;
        if (!checkState("seekTo", EXECUTING_FLUSHED, EXECUTING_RUNNING, EXECUTING_EOS))
            return;
        if (mSeekStampToUs != mLastOutputStampAt) {
            //按照帧率对齐
            long realSeek = (mSeekStampToUs / frameInterval) * frameInterval;
            // curSeekBoost is only written to logs.
            long seekAdjustToFNum = mSeekStampTo == -1 ? 0 : (realSeek - mSeekStampTo) / frameInterval;
            curSeekBoost = (seekAdjustToFNum - curSeekBoost) / 2;
            mSeekStampTo = realSeek;
            //如果新的seek位置与旧的seek位置接近，无须清空解码器缓存
            long lastCacheIndex = mLastOutputStampAt;
            long lastKeyIndex = mLastKeyFrameAt + keyInterval;//在这个范围内有缓存
            if (mLastOutputStampAt == -1 || realSeek > lastKeyIndex || realSeek < lastCacheIndex) {
                seekExtractor(realSeek);
                flushDecoder();
                alreadyAtEnd = false;
                mCurrentState = EXECUTING_FLUSHED;
            }
        }
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Before the surface exists the value is only stored and applied when the surface is created.
     */
    public void setRotation(int rotation) {
        this.rotation = rotation;
        if (mOutputSurface != null) {
            mOutputSurface.updateRotation(rotation);
        }
    }

    public void setUseTextureMode(boolean useTextureMode) {
        this.useTextureMode = useTextureMode;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Valid only from STOPPED_UNINIT. It reopens the extractor, creates the decoder and surface if
     * missing, configures and starts the codec, and ends in EXECUTING_FLUSHED.
     */
    public void start() {
        LogProxy.e(TAG, mStageId + " start() called");
        if (!checkState("start", STOPPED_UNINIT)) {
            return;
        }
        startExtractor();
        confirmDecoderCreated();
        startDecoder();
        mCurrentState = EXECUTING_FLUSHED;
    }

    /**
     * Resets rather than releases the codec and surface, so a later reset() can reconfigure them
     * through start().
     */
    public void stop() {
        LogProxy.e(TAG, "stop() called");
        if (!checkState("stop", STOPPED_CONFIGURED, STOPPED_UNINIT, STOPPED_ERROR, EXECUTING_FLUSHED, EXECUTING_RUNNING, EXECUTING_EOS)) {
            return;
        }
        paramsReset();
        releaseExtractor();
        resetDecoder();
        mCurrentState = STOPPED_UNINIT;
    }

    /**
     * Moves only the target, with no extractor seek or flush. grabFrame reaches it only by
     * decoding forward from the current position.
     */
    public void updateSeekToTime(long newSeekDuration) {
        if (!checkState("seekTo", EXECUTING_FLUSHED, EXECUTING_RUNNING, EXECUTING_EOS))
            return;
        if (newSeekDuration != mLastOutputStampAt) {
            //按照帧率对齐
            long realSeek = (newSeekDuration / frameInterval) * frameInterval;
            mSeekStampTo = realSeek;
        }
    }
}
