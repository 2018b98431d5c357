/*
 * Encodes video and audio with Android MediaCodec in synchronous buffer mode and passes the
 * encoded samples to an IEncoderCallBack. start creates and configures an AAC encoder and an AVC
 * encoder, so it must run before any frame or PCM call. onProcessedYuvFrame and onGetPcmFrame each
 * queue input and then drain whatever output is ready. A format-change event registers a track
 * through the callback, and later samples are written under that track id. stop releases both
 * codecs.
 */
package com.zenvelor.hardcodec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.zenvelor.core.IEncoderPtsCallback;
import com.zenvelor.core.codec.BaseEncoder;
import com.zenvelor.core.codec.IEncoderCallBack;
import com.zenvelor.core.constant.EncoderConstants;
import com.zenvelor.core.util.LogUtils;

import java.io.IOException;
import java.nio.ByteBuffer;

public class HardEncoder extends BaseEncoder {

    private MediaCodec videoEncoder;
    private MediaCodec audioEncoder;
    /**
     * Set to the video encoder at the end of start and read by onProcessedYuvFrame to pick its
     * codec.
     */
    private MediaCodec videoCodecRef;

    private IEncoderPtsCallback ptsCallback;

    public HardEncoder(IEncoderCallBack callBack, int sampleRate, int channel, int aBitrate, int vBitrate) {
        super(callBack, sampleRate, channel, aBitrate, vBitrate);
        try {
            // The color format comes from DispatchUnCallbackMessageTask and is used as
            // KEY_COLOR_FORMAT in start; if the lookup throws, the inherited value stays.
            mVideoColorFormat = DispatchUnCallbackMessageTask.getColorFormat();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setEncoderPtsCallback(IEncoderPtsCallback callback) {
        ptsCallback = callback;
    }

    @Override
    public void setPreviewSize(int previewWidth, int previewHeight) {
    }

    /**
     * Rounds up, for example 1080 becomes (1080 + 15) / 16 * 16 = 1088, and 1088 stays 1088.
     */
    @Override
    public void setOutWidth(int outWidth) {
        //视频宽高调整为16的倍数
        vOutWidth = (outWidth + 15)/16*16;
    }

    @Override
    public void setOutHeight(int outHeight) {
        //视频宽高调整为16的倍数
        vOutHeight = (outHeight + 15)/16*16;
    }


    /**
     * Counts video frames for the log lines only.
     */
    int index = 0;
    @Override
    public void start() {
        Log.d("HardEncoder", "HardEncoder start");
        try {
            audioEncoder = MediaCodec.createEncoderByType("audio/mp4a-latm");
        } catch (IOException e) {
            if(mCallback != null) {
                mCallback.onRecordError(EncoderConstants.ERROR_HARD_ENCODER, "create aencoder failed.");
                Log.e("HardEncoder", "create aencoder failed.");
            }
        }
        // Audio format uses the sample rate, channel count and bitrate given to the constructor.
        MediaFormat aFormat = MediaFormat.createAudioFormat("audio/mp4a-latm", mASampleRate, mAudioChannel);
        aFormat.setInteger(MediaFormat.KEY_BIT_RATE, mABitrate);
        aFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
        audioEncoder.configure(aFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        audioEncoder.start();

        try {
            videoEncoder = MediaCodec.createByCodecName(DispatchUnCallbackMessageTask.getCodecName());
        } catch (IOException e) {
            if(mCallback != null){
                mCallback.onRecordError(EncoderConstants.ERROR_HARD_ENCODER, "create vencoder failed.");
                Log.e("HardEncoder", "create vencoder failed.");
            }
        } catch (IllegalStateException e) {
            if(mCallback != null){
                mCallback.onRecordError(EncoderConstants.ERROR_HARD_ENCODER, "create vencoder failed.");
                Log.e("HardEncoder", "create vencoder failed.e = " + e.getMessage());
            }
        }
        Log.d("HardEncoder", "mVBitrate:" + mVBitrate + " vOutWidth=" + vOutWidth + " vOutHeight=" + vOutHeight);
        // The size is the 16-aligned output size, not the preview size.
        MediaFormat vFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, vOutWidth, vOutHeight);
        vFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, mVideoColorFormat);
        vFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
        vFormat.setInteger(MediaFormat.KEY_BIT_RATE, mVBitrate);
        vFormat.setInteger(MediaFormat.KEY_FRAME_RATE, mVFps);
        // Integer division gives whole seconds, for example gop 60 at 30 fps gives a 2 second
        // interval; a gop smaller than the fps gives 0.
        vFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, mVGop / mVFps);
        // From API 26 on, High profile is requested with the first level the codec lists for it;
        // if none is listed, the codec default is used.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (MediaCodecInfo.CodecProfileLevel codecProfileLevel: videoEncoder.getCodecInfo().
                    getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC).profileLevels) {
                if(codecProfileLevel.profile == MediaCodecInfo.CodecProfileLevel.AVCProfileHigh) {
                    vFormat.setInteger(MediaFormat.KEY_PROFILE, codecProfileLevel.profile);
                    vFormat.setInteger(MediaFormat.KEY_LEVEL, codecProfileLevel.level);
                    break;
                }
            }
        }
        videoEncoder.configure(vFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        videoEncoder.start();
        videoCodecRef = videoEncoder;
    }

    private MediaCodec currentVideoCodec;
    @Override
    public void onProcessedYuvFrame(byte[] data, int degree, boolean isFront, int pixFmt,
                                    int width, int height, long timeStamp) {
        long time0 = System.currentTimeMillis();
        Log.e("HardEncoder","第" + (++index) + "帧开始");
        currentVideoCodec =  videoCodecRef;
        ByteBuffer[] inBuffers = currentVideoCodec.getInputBuffers();
        ByteBuffer[] outBuffers = currentVideoCodec.getOutputBuffers();
        // A timeout of 0 does not wait, so when no input buffer is free this frame is skipped, but
        // ready output is still drained.
        int inBufferIndex = currentVideoCodec.dequeueInputBuffer(0);
        Log.e("HardEncoder", "inBufferIndex="+inBufferIndex);
        if (inBufferIndex >= 0) {
            ByteBuffer byteBuffer = inBuffers[inBufferIndex];
            byteBuffer.clear();
            byteBuffer.put(data, 0, data.length);
            // The frame timestamp is in milliseconds and is converted to microseconds plus the
            // base offset, for example 40 ms with offset 0 gives 40000 us.
            long pts = 0 + mPresentTimeUs + timeStamp * 1000;
            currentVideoCodec.queueInputBuffer(inBufferIndex, 0, data.length, pts, 0);
        }
        int i = 0;
        // Drains output until the codec has nothing ready or reports a format change.
        for (;;) {
            int outBufferIndex = currentVideoCodec.dequeueOutputBuffer(videoBufferInfo, 0);
            Log.d("HardEncoder", " outBufferIndex=" + outBufferIndex);
            // The first output is the format change; the track is added and the loop stops, so
            // encoded data left in the codec is drained on the next frame.
            if (outBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat mf = videoEncoder.getOutputFormat();
                videoTrack = mCallback.addTrack(true, mf);
                break;
            } else if (outBufferIndex >= 0) {
                // Buffers with size 0 are released without writing.
                if (videoBufferInfo.size > 0) {
                    long time1 = System.currentTimeMillis();
                    i++;
                    Log.e("HardEncoder", "循环开始_" + i);
                    ByteBuffer outBuffer = outBuffers[outBufferIndex];
                    // Limits the buffer to the valid range the codec reported before handing it to
                    // the muxer callback.
                    outBuffer.position(videoBufferInfo.offset);
                    outBuffer.limit(videoBufferInfo.offset + videoBufferInfo.size);
                    if(ptsCallback != null) {
                        // The callback gets the pts in milliseconds.
                        ptsCallback.onEncoderPts(videoBufferInfo.presentationTimeUs / 1000);
                    }
                    writeVideoSample(outBuffer, videoBufferInfo);
                    // Bytes are counted only when the quality range allows bitrate changes.
                    if (mHighestQuality != mLowestQuality) {
                        totalBytes += videoBufferInfo.size;
                    }
                    calcFps();
                    Log.e("HardEncoder", "循环开始_" + i + "，耗时:" + (System.currentTimeMillis() - time1));
                }
                currentVideoCodec.releaseOutputBuffer(outBufferIndex, false);
                // One cached frame is released per output buffer returned to the codec.
                yuvCacheNum.getAndDecrement();
            } else {
                // Any other negative code, such as try-again-later, ends the drain.
                break;
            }
        }
        Log.e("HardEncoder","第" + index + "帧结束，耗时：" + (System.currentTimeMillis() - time0));
    }

    private void writeVideoSample(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        try {
            mCallback.writeSampleData(videoTrack, buffer, info);
        } catch (Exception e) {
            Log.e("HardEncoder", "muxer write video sample failed.");
            e.printStackTrace();
        }
    }

    private long audioPtsUs;
    private MediaCodec.BufferInfo videoBufferInfo = new MediaCodec.BufferInfo();
    private MediaCodec.BufferInfo audioBufferInfo = new MediaCodec.BufferInfo();

    @Override
    public void onGetPcmFrame(byte[] data, int size) {
        // The size argument is not used; the whole array is encoded, split into chunks no larger
        // than the codec's input buffer.
        ByteBuffer[] inBuffers = audioEncoder.getInputBuffers();
        ByteBuffer[] outBuffers = audioEncoder.getOutputBuffers();
        for (int offset = 0; offset < data.length; ) {
            // A timeout of -1 blocks until an input buffer is free, so PCM is never dropped here.
            int inBufferIndex = audioEncoder.dequeueInputBuffer(-1);
            if (inBufferIndex < 0) {
                break;
            }
            ByteBuffer inBuffer = inBuffers[inBufferIndex];
            inBuffer.clear();
            int capacity = 0;
            // Copies byte by byte until the input is used up or the buffer's limit is reached;
            // capacity ends as the number of bytes copied.
            for (int i = offset; i != data.length && capacity < inBuffer.limit(); i++, capacity++) {
                inBuffer.put(data[i]);
            }
            offset += capacity;
            // This assumes 16-bit samples. For example, 4096 bytes at 44100 Hz stereo is
            // 4096*1000000/44100/2/2 = 23219 us. mPresentTimeUs is added once to the queued pts.
            audioPtsUs += capacity * 1000L * 1000L / mASampleRate / mAudioChannel / 2L;
            audioEncoder.queueInputBuffer(inBufferIndex, 0, capacity, 0 + mPresentTimeUs + audioPtsUs, 0);
            // Drains ready AAC output after each chunk and stops at the first format change or
            // negative code.
            for (; ; ) {
                int outBufferIndex = audioEncoder.
                        dequeueOutputBuffer(audioBufferInfo, 0);
                if (outBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat mf = audioEncoder.getOutputFormat();
                    audioTrack = mCallback.addTrack(false,mf);
                    break;
                } else if (outBufferIndex < 0) {
                    break;
                }
                // The codec buffer is copied before it is released, and the copy is written with
                // the offsets from audioBufferInfo.
                writeAudioSample(clone(outBuffers[outBufferIndex]), audioBufferInfo);
                audioEncoder.releaseOutputBuffer(outBufferIndex, false);
            }
        }
    }


    /**
     * rewind keeps the limit, so the copy covers position 0 up to the original's current limit.
     * After flip the copy is ready to read, and the original is left at position 0.
     */
    public ByteBuffer clone(ByteBuffer original) {
        ByteBuffer clone = ByteBuffer.allocate(original.capacity());
        original.rewind();//copy from the beginning
        clone.put(original);
        original.rewind();
        clone.flip();
        return clone;
    }

    private void writeAudioSample(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        try {
            mCallback.writeSampleData(audioTrack, buffer, info);
        } catch (Exception e) {
            Log.e("HardEncoder", "muxer write audio sample failed.");
            e.printStackTrace();
        }
    }

    /**
     * From API 19 the new bitrate is applied to the running video encoder without restarting it;
     * the stored value is updated on every API level.
     */
    @Override
    public void onChangeState(int mVBitrate) {
        this.mVBitrate = mVBitrate;
        LogUtils.e("HardEncoder", "onChangeState mVBitrate:" + this.mVBitrate);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ){
            Bundle param = new Bundle();
            param.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, this.mVBitrate);
            videoEncoder.setParameters(param);
        }
    }

    @Override
    public void stop() {
        // Each codec is nulled after release so that a second stop call skips it.
        if (videoEncoder != null) {
            Log.i("HardEncoder", "stop vencoder");
            videoEncoder.stop();
            videoEncoder.release();
            videoEncoder = null;
        }
        if (audioEncoder != null) {
            Log.i("HardEncoder", "stop aencoder");
            audioEncoder.stop();
            audioEncoder.release();
            audioEncoder = null;
        }
    }
}
