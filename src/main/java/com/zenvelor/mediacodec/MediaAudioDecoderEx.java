/*
 * Decodes the first audio track of a file into 16-bit PCM samples and fills a MediaFrame with
 * them, one decoded chunk per successful call. MediaExtractor supplies compressed samples and
 * MediaCodec decodes them. SamplerateTool converts the rate when the source rate differs from
 * outputRateInHz, and mono output is duplicated into two channels. The expected order is
 * initDecoder, optionally setSampleRate, start, then repeated grabFrame calls, with seekTo or
 * reset to reposition and release or stop to free everything. The fields alreadyAtEnd,
 * afterRelease, needPreCheck and mCurrentState link the lifecycle methods to the grabFrame loop.
 */
package com.zenvelor.mediacodec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;

import com.zenvelor.core.util.LogUtils;
import com.zenvelor.pcm.libsamplerate.SamplerateTool;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Arrays;

public class MediaAudioDecoderEx {
    private static final String TAG = "MediaAudioDecoder";
    //decoder
    private MediaExtractor mAudioExtractor;     // 音频分离类
    private MediaCodec mAudioDecoder;           // 音频解码器
    private MediaFormat mVideoFormat;

    /**
     * A zero timeout makes every dequeue call return at once instead of blocking, so grabFrame
     * polls in a loop until it gets output or a condition ends it.
     */
    private static final long TIMEOUT_USEC = 0;

    //audio
    private int channelCount;           //通道数
    private String filePath;              //资源路径

    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    /**
     * Uninitialized state.
     */
    public static final int CREATE = 0;

    /**
     * 编解码器配置好、未start的状态
     */
    public static final int STOPPED_CONFIGURED = 1;
    /**
     * 编解码器未配置，等同于未创建
     */
    public static final int STOPPED_UNINIT = 2;
    /**
     * Error state.
     */
    public static final int STOPPED_ERROR = 3;

    /**
     * start后的初始状态
     */
    public static final int EXECUTING_FLUSHED = 4;
    /**
     * start后的正常运行状态
     */
    public static final int EXECUTING_RUNNING = 5;
    /**
     * start后的运行至尾帧状态
     */
    public static final int EXECUTING_EOS = 6;

    /**
     * release之后的状态
     */
    public static final int RELEASE = 7;

    /**
     * Starts true and is set back to true when end of stream is drained, so the first chunk after
     * start and after each end of stream is overwritten.
     */
    private boolean needPreCheck = true;
    private int outputRateInHz = 44100;     //输出采样率，默认为44100
    private int outputChannelCount = 2;     //输出通道个数，默认为双声道
    private int mTrackIndex = -1;
    private String mMediaMime;
    private int sampleRate;                 // 采样率
    private long durTimeUs;                 // 时长
    private SamplerateTool mSamplerateTool;
    private ByteBuffer mOutputByteBuffer;
    private boolean needResample = false;
    private boolean alreadyAtEnd = false;
    /**
     * True until start() succeeds and again after release(). grabFrame and seekTo do nothing while
     * it is true, and reset uses it to decide whether to rebuild the decoder.
     */
    private boolean afterRelease = true;
    private int pcmEncoding;
    private int audioBitrate;               //比特率
    private String audioMime;               //音频编码类型
    private int mCurrentState = CREATE;
    /**
     * Written by exitGrabFrame and read on each pass of the grabFrame loop. It is volatile so a
     * write from another thread is seen by a loop that is already running.
     */
    private volatile String mExitGrabFrameStageId;

    /**
     * 用途：封装好的AudioDecoder
     * 基本流程：
     * 1、通过MediaExtractor拿到原始音频
     * 2、使用MediaCodec对音频进行解码，输出原始pcm数据
     * 3、使用libsamplerate，对原始pcm进行采样率转换
     *
     * @param filePath 资源路径
     */
    public MediaAudioDecoderEx(String filePath) {
        this.filePath = filePath;
    }

    public boolean isAlreadyAtEnd() {
        return alreadyAtEnd;
    }

    public int getOutputRateInHz() {
        return outputRateInHz;
    }

    public int getSelfRateInHz() {
        return this.sampleRate;
    }

    public int getOutputChannelCount() {
        return outputChannelCount;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public String getAudioMime() {
        return audioMime;
    }

    /**
     * Each pass queues at most one extractor sample and tries to drain one output buffer. It
     * returns true only after copying a non-empty decoded chunk into frame. It returns false on a
     * codec-config buffer, at end of stream, on a matching exit request, or once the decoder is
     * missing, released or finished. Negative dequeue results such as INFO_TRY_AGAIN_LATER just
     * start another pass.
     */
    public boolean grabFrame(MediaFrame frame, String stageId) {
        // Clearing the stage id here means an exitGrabFrame call made before this method starts
        // has no effect. Only a request made while the loop runs stops it.
        mExitGrabFrameStageId = null;

        while (!alreadyAtEnd
                && !afterRelease
                && mTrackIndex != -1
                && mAudioExtractor != null
                && mAudioDecoder != null) {

            if (!TextUtils.isEmpty(stageId)
                    && TextUtils.equals(mExitGrabFrameStageId, stageId)) {
                LogUtils.d(TAG, stageId + " audioCodec grabFrame return after called exitGrabFrame!");
                return false;
            }

            int index = mAudioDecoder.dequeueInputBuffer(TIMEOUT_USEC);

            if (index >= 0) {
                ByteBuffer buffer = mAudioDecoder.getInputBuffers()[index];
                if (buffer != null) {
                    buffer.clear();
                    // A negative size means the extractor has no more samples. An empty buffer
                    // flagged END_OF_STREAM is then queued so the codec drains its remaining
                    // output.
                    int sampleSize = mAudioExtractor.readSampleData(buffer, 0);
                    if (sampleSize >= 0) {
                        int sampleFlags = mAudioExtractor.getSampleFlags();
                        long presentationTimeUs = mAudioExtractor.getSampleTime();
                        // Advance only after reading flags and time, because both getters describe
                        // the current sample.
                        mAudioExtractor.advance();
                        mAudioDecoder.queueInputBuffer(index, 0, sampleSize, presentationTimeUs, sampleFlags);
                    } else {
                        mAudioDecoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        mCurrentState = EXECUTING_EOS;
                    }
                }
            }

            // exitGrabFrame ignores requests unless the state is EXECUTING_RUNNING, which every
            // pass sets here.
            mCurrentState = EXECUTING_RUNNING;
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

            index = mAudioDecoder.dequeueOutputBuffer(info, TIMEOUT_USEC);
            if (index >= 0) {
                ByteBuffer buffer = mAudioDecoder.getOutputBuffers()[index];

                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    info.size = 0;
                    mAudioDecoder.releaseOutputBuffer(index, false);
                    return false;
                } else if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    alreadyAtEnd = true;
                    needPreCheck = true;
                    mAudioDecoder.releaseOutputBuffer(index, false);
                    return false;
                } else {
                    // Empty output buffers are returned to the codec and the loop continues rather
                    // than returning.
                    if (info.size <= 0) {
                        mAudioDecoder.releaseOutputBuffer(index, false);
                    } else {
                        int chunkSize = info.size;
                        // The buffer's limit is passed to doResample as the base size for its
                        // output buffer.
                        int capacity = buffer.limit();
                        byte[] pcmData = null;

                        if (needResample) {
                            // doResample returns null when there is no tool or it produces no
                            // bytes. The raw decoded bytes are then used unchanged.
                            pcmData = doResample(buffer, capacity, chunkSize);
                        }

                        if (pcmData == null) {
                            pcmData = new byte[chunkSize];
                            // Copies the first chunkSize bytes of the codec buffer into a new
                            // array, so the codec buffer can be released afterwards.
                            buffer.position(0);
                            buffer.limit(chunkSize);
                            buffer.get(pcmData);
                        }

                        //首帧数据填充为0xFF
                        if (needPreCheck) {
                            // Every byte becomes 0xFF, so each little-endian 16-bit sample reads
                            // as -1.
                            Arrays.fill(pcmData, (byte) 0xFF);
                            needPreCheck = false;
                        }

                        short[] shortSamples;
                        if (channelCount == 1) {
                            //单声道转换为立体声
                            shortSamples = doMono2Stero(pcmData);
                        } else {
                            shortSamples = doBytesToShort(pcmData);
                        }

                        // The codec buffer is released only after its bytes have been copied out.
                        // After this point the buffer must not be read again.
                        mAudioDecoder.releaseOutputBuffer(index, false);
                        frame.setFrameInfo(info, false, true);
                        frame.setAudioFormat(outputRateInHz, pcmEncoding, outputChannelCount);
                        //解码成功，存入缓存
                        frame.copyAudio(shortSamples);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 终止这次grabFrame
     *
     * @param stageId
     */
    public void exitGrabFrame(String stageId) {
        // Requests are accepted only while a grabFrame loop has marked the decoder as running.
        if (mCurrentState != EXECUTING_RUNNING) {
            return;
        }
        mExitGrabFrameStageId = stageId;
        LogUtils.d(TAG, stageId + " audioCodec exitGrabFrame stageId:" + stageId);

    }

    /**
     * Resamples one decoded chunk into mOutputByteBuffer, which is reused between calls, and
     * returns a copy of the result. It returns null when there is no tool or the result is empty.
     */
    private byte[] doResample(ByteBuffer byteBuffer, int capacity, int chunkSize) {
        byte[] pcmData = null;
        if (mSamplerateTool != null) {
            //重采样部分已将通道改为两通道，需要再次处理bufferSize的大小
            if (outputRateInHz > sampleRate) {
                // Integer division grows the buffer when upsampling. From 22050 to 44100 Hz,
                // 44100/22050 = 2, plus 2 gives four times the input capacity. From 44100 to 48000
                // Hz it gives 1 + 2 = 3 times. Downsampling keeps the input capacity.
                capacity = capacity * (outputRateInHz / sampleRate + 2);
            }

            // The direct buffer is reallocated only when a larger size is needed. Smaller requests
            // reuse it.
            if (mOutputByteBuffer == null || capacity > mOutputByteBuffer.capacity()) {
                mOutputByteBuffer = ByteBuffer.allocateDirect(capacity);
            }

            if (mOutputByteBuffer != null) {
                mOutputByteBuffer.clear();
                mOutputByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                int len = mSamplerateTool.resample(byteBuffer, mOutputByteBuffer, chunkSize);
                // Rounds down to a whole number of 4-byte units, for example 1030 becomes 1028.
                // The trailing partial unit is dropped.
                len = len / 4 * 4;
                //return buffer info signed data size,return data to the same buffer which send into 'samplerate'処理データサイズを返す
                if (len > 0) {
                    mOutputByteBuffer.position(0);
                    mOutputByteBuffer.limit(len);
                    pcmData = new byte[len];
                    mOutputByteBuffer.get(pcmData);
                }
                mOutputByteBuffer.clear();
            }
        }

        return pcmData;
    }

    /**
     * Writes each little-endian 16-bit mono sample twice, once for each channel. The output length
     * equals the byte count: 1024 input bytes are 512 mono samples, which become 1024 shorts. If
     * either weak reference yields null, the array comes back all zeros.
     */
    private short[] doMono2Stero(byte[] pcmData) {
        int capacity = pcmData.length;
        short[] shortSamples = new short[capacity];

        WeakReference<ByteBuffer> srcWeakRef = new WeakReference<>(ByteBuffer.wrap(pcmData));
        WeakReference<ShortBuffer> shortSamplesWeakRef = new WeakReference<>(ShortBuffer.allocate(capacity));
        ByteBuffer srcByteBuffer = srcWeakRef.get();
        ShortBuffer shortBuffer = shortSamplesWeakRef.get();
        if (srcByteBuffer != null && shortBuffer != null) {
            srcByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            ShortBuffer samples = srcByteBuffer.asShortBuffer();
            int limitPos = samples.limit();
            while (samples.position() < limitPos) {
                short sh = samples.get();
                shortBuffer.put(sh);
                shortBuffer.put(sh);
            }

            shortBuffer.flip();
            shortBuffer.get(shortSamples);

            shortBuffer.clear();
            samples.clear();
            srcByteBuffer.clear();
        }
        return shortSamples;
    }

    /**
     * Reads the bytes as little-endian 16-bit samples. An odd final byte is ignored because the
     * length is pcm.length / 2.
     */
    private short[] doBytesToShort(byte[] pcmData) {
        if (pcmData == null) {
            return null;
        }
        short[] shortSamples = new short[pcmData.length / 2];
        WeakReference<ByteBuffer> dstWeakRef = new WeakReference<>(ByteBuffer.wrap(pcmData));
        ByteBuffer byteBuffer = dstWeakRef.get();

        if (byteBuffer != null) {
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
                    .asShortBuffer()
                    .get(shortSamples);
        }

        return shortSamples;
    }

    /**
     * Opens filePath, selects the first track whose MIME type starts with "audio/", and reads its
     * duration, rate, channels, encoding, bit rate and MIME. It then creates the resampler and
     * decoder. If there is no audio track or an IOException occurs, mAudioDecoder stays null, so
     * start and grabFrame do nothing.
     */
    void initDecoder() {
        try {
            // audio
            mAudioExtractor = new MediaExtractor();
            mAudioExtractor.setDataSource(filePath);
            mTrackIndex = -1;
            for (int i = 0; i < mAudioExtractor.getTrackCount(); i++) {
                MediaFormat format = mAudioExtractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("audio/")) {
                    mAudioExtractor.selectTrack(i);
                    mMediaMime = format.getString(MediaFormat.KEY_MIME);
                    mTrackIndex = i;
                    mVideoFormat = format;
                    break;
                }
            }
            //没有音频轨道
            if (mTrackIndex == -1) {
                return;
            }

            MediaFormat mediaFormat = mAudioExtractor.getTrackFormat(mTrackIndex);
            if (mediaFormat.containsKey(MediaFormat.KEY_DURATION)) {
                durTimeUs = mediaFormat.getLong(MediaFormat.KEY_DURATION);
            }

            if (mediaFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
                sampleRate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);

                if (mediaFormat.containsKey(MediaFormat.KEY_AAC_PROFILE)) {
                    int aacProfile = mediaFormat.getInteger(MediaFormat.KEY_AAC_PROFILE);
                    // For HE-AAC profiles the reported rate is doubled. 22050 becomes 44100, which
                    // matches the default output rate so no resampling is needed.
                    if (aacProfile == MediaCodecInfo.CodecProfileLevel.AACObjectHE
                            || aacProfile == MediaCodecInfo.CodecProfileLevel.AACObjectHE_PS)
                        sampleRate *= 2;
                }
            }

            if (mediaFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
                channelCount = mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            }
            if (mediaFormat.containsKey(MediaFormat.KEY_PCM_ENCODING)) {
                pcmEncoding = mediaFormat.getInteger(MediaFormat.KEY_PCM_ENCODING);
            }
            if (mediaFormat.containsKey(MediaFormat.KEY_BIT_RATE)) {
                audioBitrate = mediaFormat.getInteger(MediaFormat.KEY_BIT_RATE);
            }
            if (mediaFormat.containsKey(MediaFormat.KEY_MIME)) {
                audioMime = mediaFormat.getString(MediaFormat.KEY_MIME);
            }

            // Uses the current outputRateInHz, so a rate passed to setSampleRate before this call
            // is respected.
            mSamplerateTool = new SamplerateTool(channelCount, sampleRate, outputRateInHz);
            mAudioDecoder = MediaCodec.createDecoderByType(mMediaMime);
            needResample = sampleRate != outputRateInHz;

        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e(TAG, "initDecoder error:" + e.getMessage());
        }
    }

    /**
     * 设置采样率
     *
     * @param sampleRate
     */
    public void setSampleRate(int sampleRate) {
        // A value of 0 or the current output rate keeps the existing resampler. Any other value
        // closes it and builds a new one for the new rate.
        if (!(sampleRate == 0 || sampleRate == outputRateInHz)) {
            outputRateInHz = sampleRate;
            if (mSamplerateTool != null) {
                mSamplerateTool.close();
            }
            mSamplerateTool = new SamplerateTool(channelCount, this.sampleRate, outputRateInHz);
        }
        // Recomputed even when the rate is unchanged. For example, source 48000 with output 44100
        // sets needResample to true.
        needResample = this.sampleRate != outputRateInHz;
    }

    private void paramsReset() {
        // Clearing the end flag lets the grabFrame loop run again after a previous end of stream.
        alreadyAtEnd = false;
    }

    /**
     * 开始解码, 状态设置为EXECUTING_FLUSHED
     */
    public void start() {
        if (mTrackIndex == -1 || mAudioExtractor == null || mAudioDecoder == null) {
            return;
        }

        MediaFormat format = mAudioExtractor.getTrackFormat(mTrackIndex);
        // The track format is configured with its bit rate overridden to 64000.
        format.setInteger(MediaFormat.KEY_BIT_RATE, 64000);

        mAudioDecoder.configure(format, null, null, 0);
        paramsReset();
        mAudioDecoder.start();
        afterRelease = false;
        mCurrentState = EXECUTING_FLUSHED;
    }

    /**
     * reStart
     *
     * @param timestampUs 设置起始时刻,单位是us
     */
    public void reset(long timestampUs) {
        LogUtils.d(TAG, "reStart() called start");
        paramsReset();
        // A live decoder only needs a seek. After release, the extractor and codec are recreated
        // from filePath and started before seeking.
        if (!afterRelease && mAudioExtractor != null && mAudioDecoder != null) {
            seekTo(timestampUs);
        } else {
            //已经结束过一次，需要重新创建一次
            initDecoder();
            start();
            seekTo(timestampUs);
            mCurrentState = EXECUTING_FLUSHED;
        }

        LogUtils.d(TAG, "reStart() called end");
    }

    public void seekTo(long timestampUs) {
        if (!afterRelease && mAudioExtractor != null) {
            // The extractor lands on the sync sample at or before timestampUs, so decoding can
            // resume slightly earlier than asked.
            mAudioExtractor.seekTo(timestampUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            if (mAudioDecoder != null
                    && mCurrentState == EXECUTING_RUNNING) {
                mAudioDecoder.flush();
            }
        }
    }

    /**
     * 停止并释放编解码器
     * 调用stop()后，之前Configure调用过的的信息都会被置空
     */
    public void stop() {
        release();
        // Overrides the RELEASE state that release() just set.
        mCurrentState = STOPPED_UNINIT;
    }

    /**
     * 释放分离器、解码器和重采样工具
     */
    public void release() {
        LogUtils.d(TAG, "release() called " + afterRelease);
        // A second call does nothing, so this method is safe to call more than once. reset()
        // recreates everything after it.
        if (afterRelease) {
            return;
        }
        afterRelease = true;
        if (mAudioExtractor != null) {
            mAudioExtractor.release();
        }
        if (mAudioDecoder != null) {
            mAudioDecoder.release();
        }
        if (mSamplerateTool != null)
            mSamplerateTool.close();
        if (mOutputByteBuffer != null) {
            mOutputByteBuffer.clear();
        }
        mCurrentState = RELEASE;
    }
}
