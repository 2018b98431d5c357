package com.zenvelor.pusher.rtmp;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.os.Bundle;

import com.zenvelor.core.struct.AudioInfo;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.pusher.PusherParameters;
import com.zenvelor.pusher.rtmp.adaptivebitrate.PublishBitrateManager;
import com.zenvelor.pusher.rtmp.util.LogUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Encodes the rendered frames (H.264) and the microphone's PCM (AAC) with MediaCodec and hands the
 * output to the FLV muxer. While paused, sound is dropped and pictures (the pause picture) still go
 * out.
 */
public class SrsEncoderWrapper {
    public static final int STATE_UNKNOWN = 0;
    public static final int STATE_STOPPED = 1;
    public static final int STATE_WORKING = 2;
    public static final int STATE_PAUSED = 3;

    private static final String TAG = "SrsEncoderWrapper";
    private static final String VIDEO_MIME = MediaFormat.MIMETYPE_VIDEO_AVC;
    private static final String AUDIO_MIME = MediaFormat.MIMETYPE_AUDIO_AAC;
    private static final int AUDIO_BITRATE = 64000;
    private static final int I_FRAME_INTERVAL_SECS = 2;
    private static final int ERROR_ENCODE = -10;

    private final SrsFlvMuxer muxer;
    private final ISrsListener listener;
    private final AudioInfo audioInfo;
    private final boolean isReplace;
    private volatile int state = STATE_UNKNOWN;
    private MediaCodec videoCodec;
    private MediaCodec audioCodec;
    private Thread drainThread;
    private int frameRate = PusherParameters.DEFAULT_FRAME_RATE;
    private int bitrate = PusherParameters.DEFAULT_BIT_RATE;
    private int outWidth = PusherParameters.DEFAULT_WIDTH;
    private int outHeight = PusherParameters.DEFAULT_HEIGHT;
    private int retryCount = PusherParameters.DEFAULT_RETRY_COUNT;
    private int retryInterval = PusherParameters.DEFAULT_RETRY_INTERVAL;
    private long lastVideoFrameNs = -1;
    private long startNs;

    /**
     * @param isReplace use the next H.264 encoder of the device instead of the first, after the
     *                  first one failed to start
     */
    public SrsEncoderWrapper(SrsFlvMuxer muxer, ISrsListener listener, AudioInfo audioInfo,
                             PusherParameters params, boolean isReplace) {
        this.muxer = muxer;
        this.listener = listener;
        this.audioInfo = audioInfo;
        this.isReplace = isReplace;
        if (params != null) {
            frameRate = params.getFrameRate();
            bitrate = params.getBitRate();
            outWidth = params.getWidth();
            outHeight = params.getHeight();
        }
        PublishBitrateManager.getInstance().setAdaptiveBitrateCallBack(this::onChangeBitrate);
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setOutWidth(int width) {
        outWidth = width;
    }

    public void setOutHeight(int height) {
        outHeight = height;
    }

    public void setRetryCount(int count) {
        retryCount = count;
    }

    public void setRetryInterval(int intervalSecs) {
        retryInterval = intervalSecs;
    }

    /** The camera's preview size; frames are scaled to the output size whatever it is. */
    public void setPreviewSize(int width, int height) {
        LogUtils.d(TAG, "preview size " + width + "x" + height);
    }

    public int getState() {
        return state;
    }

    public synchronized void start(String url) throws Exception {
        try {
            videoCodec = MediaCodec.createByCodecName(pickVideoEncoder());
            MediaFormat video = MediaFormat.createVideoFormat(VIDEO_MIME, outWidth, outHeight);
            video.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            video.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
            video.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            video.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL_SECS);
            videoCodec.configure(video, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            audioCodec = MediaCodec.createEncoderByType(AUDIO_MIME);
            MediaFormat audio = MediaFormat.createAudioFormat(AUDIO_MIME, audioInfo.sampleRate,
                    audioInfo.audioChannels);
            audio.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            audio.setInteger(MediaFormat.KEY_BIT_RATE, AUDIO_BITRATE);
            audioCodec.configure(audio, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            videoCodec.start();
            audioCodec.start();
        } catch (Exception e) {
            releaseCodecs();
            throw e;
        }
        startNs = System.nanoTime();
        lastVideoFrameNs = -1;
        state = STATE_WORKING;
        drainThread = new Thread(this::drainLoop, "SrsEncoderDrain");
        drainThread.start();
        muxer.setRetry(retryCount, retryInterval, listener);
        muxer.start(url);
    }

    private String pickVideoEncoder() {
        String first = null;
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (VIDEO_MIME.equalsIgnoreCase(type)) {
                    if (!isReplace) {
                        return info.getName();
                    }
                    if (first != null) {
                        return info.getName();
                    }
                    first = info.getName();
                }
            }
        }
        if (first != null) {
            return first;
        }
        throw new IllegalStateException("no H.264 encoder");
    }

    public boolean pause() {
        if (state != STATE_WORKING) {
            return false;
        }
        state = STATE_PAUSED;
        return true;
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            state = STATE_WORKING;
        }
    }

    /** Stops encoding and publishing; the flag (false from every caller) changes nothing here. */
    public void stop(boolean isReplace) {
        synchronized (this) {
            if (state != STATE_WORKING && state != STATE_PAUSED) {
                return;
            }
            state = STATE_STOPPED;
            if (drainThread != null) {
                drainThread.interrupt();
                try {
                    drainThread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                drainThread = null;
            }
            releaseCodecs();
        }
        muxer.stop();
    }

    public void release() {
        stop(false);
        PublishBitrateManager.getInstance().setAdaptiveBitrateCallBack(null);
    }

    public void onChangeBitrate(int newBitrate) {
        bitrate = newBitrate;
        MediaCodec codec = videoCodec;
        if (codec != null && state != STATE_STOPPED) {
            Bundle params = new Bundle();
            params.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, newBitrate);
            try {
                codec.setParameters(params);
            } catch (IllegalStateException e) {
                LogUtils.e(TAG, "bitrate change failed: " + e.getMessage());
                return;
            }
        }
        listener.onBitrateChanged(newBitrate);
    }

    /** PCM from the microphone, 16-bit, as AudioInfo describes it. */
    public void onGetAudioFrame(byte[] data, int size) {
        if (state != STATE_WORKING || size <= 0) {
            return;
        }
        queueInput(audioCodec, data, size);
    }

    /**
     * A rendered frame: its texture is read back on the calling (GL) thread and encoded, at most
     * frameRate frames a second.
     */
    public void onGetYuvFrame(int displayId, TextureBundle bundle, int rotation, boolean isFront) {
        if ((state != STATE_WORKING && state != STATE_PAUSED) || bundle.width <= 0 || bundle.height <= 0) {
            return;
        }
        long now = System.nanoTime();
        if (lastVideoFrameNs >= 0 && now - lastVideoFrameNs < 1_000_000_000L / Math.max(1, frameRate)) {
            return;
        }
        lastVideoFrameNs = now;
        int w = bundle.width;
        int h = bundle.height;
        ByteBuffer rgba = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.nativeOrder());
        int[] fbo = new int[1];
        GLES20.glGenFramebuffers(1, fbo, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, bundle.textureId, 0);
        GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rgba);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glDeleteFramebuffers(1, fbo, 0);
        byte[] nv12 = rgbaToNv12(rgba, w, h, outWidth, outHeight);
        queueInput(videoCodec, nv12, nv12.length);
    }

    /** RGBA (rows bottom-up, as GL reads them) scaled to the output size, as NV12. */
    static byte[] rgbaToNv12(ByteBuffer rgba, int w, int h, int outW, int outH) {
        byte[] out = new byte[outW * outH * 3 / 2];
        int uv = outW * outH;
        for (int y = 0; y < outH; y++) {
            int srcY = h - 1 - y * h / outH;
            for (int x = 0; x < outW; x++) {
                int p = (srcY * w + x * w / outW) * 4;
                int r = rgba.get(p) & 0xff;
                int g = rgba.get(p + 1) & 0xff;
                int b = rgba.get(p + 2) & 0xff;
                out[y * outW + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((y & 1) == 0 && (x & 1) == 0) {
                    int i = uv + (y / 2) * outW + x;
                    out[i] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    out[i + 1] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
        return out;
    }

    private void queueInput(MediaCodec codec, byte[] data, int size) {
        if (codec == null) {
            return;
        }
        try {
            int index = codec.dequeueInputBuffer(10_000);
            if (index < 0) {
                return;
            }
            ByteBuffer input = codec.getInputBuffer(index);
            input.clear();
            int n = Math.min(size, input.remaining());
            input.put(data, 0, n);
            codec.queueInputBuffer(index, 0, n, (System.nanoTime() - startNs) / 1000, 0);
        } catch (IllegalStateException e) {
            LogUtils.e(TAG, "encode failed: " + e.getMessage());
            listener.onRecordError(ERROR_ENCODE, e.getMessage());
        }
    }

    private void drainLoop() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (!Thread.currentThread().isInterrupted()) {
            MediaCodec video = videoCodec;
            MediaCodec audio = audioCodec;
            if (video == null || audio == null) {
                return;
            }
            try {
                drain(video, SrsFlvMuxer.VIDEO_TRACK, info);
                drain(audio, SrsFlvMuxer.AUDIO_TRACK, info);
            } catch (IllegalStateException e) {
                return; // stopped meanwhile
            }
        }
    }

    private void drain(MediaCodec codec, int track, MediaCodec.BufferInfo info) {
        int index = codec.dequeueOutputBuffer(info, 5_000);
        if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            // Some encoders give their codec headers only in the output format.
            MediaFormat format = codec.getOutputFormat();
            for (String key : new String[]{"csd-0", "csd-1"}) {
                ByteBuffer csd = format.getByteBuffer(key);
                if (csd != null) {
                    MediaCodec.BufferInfo config = new MediaCodec.BufferInfo();
                    config.set(0, csd.remaining(), 0, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
                    muxer.writeSampleData(track, csd.duplicate(), config);
                }
            }
            return;
        }
        if (index < 0) {
            return;
        }
        ByteBuffer output = codec.getOutputBuffer(index);
        if (output != null && info.size > 0) {
            muxer.writeSampleData(track, output, info);
        }
        codec.releaseOutputBuffer(index, false);
    }

    private void releaseCodecs() {
        for (MediaCodec codec : new MediaCodec[]{videoCodec, audioCodec}) {
            if (codec != null) {
                try {
                    codec.stop();
                } catch (IllegalStateException ignored) {
                    // not started
                }
                codec.release();
            }
        }
        videoCodec = null;
        audioCodec = null;
    }
}
