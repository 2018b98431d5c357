package com.zenvelor.mediacodec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.opengl.EGL14;
import android.opengl.GLES20;

import com.zenvelor.codec.ffmpeg.FFmpegRecorder;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.IEncoderPtsCallback;
import com.zenvelor.core.IGrabber;
import com.zenvelor.core.preview.gl.EGLShareContext;
import com.zenvelor.core.recorder.BaseFrame;
import com.zenvelor.core.recorder.BaseRecorder;
import com.zenvelor.core.recorder.IEditorMuxerApi;
import com.zenvelor.core.util.LogUtils;
import com.zenvelor.editor.audio.PcmUtils;
import com.zenvelor.yuv.YUVConvertor;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The editor's MediaCodec muxer ("MediaRecorder" of EditorCodecManager): video frames (a texture,
 * read back, or RGBA bytes) are turned to YUV and encoded to H.264 (MPEG-4 for codec id 13), PCM
 * goes to AAC through MediaAudioEncoderEx, and the platform's MediaMuxer writes the mp4. The
 * muxer starts once each expected track has its format; samples that come before are kept.
 */
public class MediaRecorder extends BaseRecorder implements IEditorMuxerApi {
    /**
     * TIMEOUT_US is 10 ms for each dequeue; at the end of the stream the video drain retries it up
     * to 100 times, about 1 s.
     */
    private static final String TAG = "MediaRecorder";
    private static final long TIMEOUT_US = 10000;
    /** PCM samples per channel in one AAC frame: one block in gives one frame out. */
    private static final int AAC_FRAME_SAMPLES = 1024;

    /** Where the encoders put their tracks and encoded samples. */
    public interface MuxerCallback {
        int addTrack(MediaFormat format);

        void writeSampleData(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo info);
    }

    private final MediaMuxer muxer;
    private final int expectedTracks;
    /**
     * Each entry is {track index, copied bytes, BufferInfo with offset 0}, in arrival order.
     */
    private final List<Object[]> pendingSamples = new ArrayList<>();
    private int addedTracks;
    private boolean muxerStarted;

    private int width;
    private int height;
    private final int frameRate;
    private final int videoBitrate;
    private final String videoMime;
    private final boolean hasVideo;
    private MediaCodec videoEncoder;
    private int videoColorFormat;
    private int videoTrack = -1;

    private final int sampleRate;
    private final int channels;
    private MediaAudioEncoderEx audioEncoder;
    private long audioSamples;

    private IEncoderPtsCallback ptsCallback;
    private IGrabber musicGrabber;
    private int audioMixMode = FFmpegRecorder.AUDIO_MIX_MODE_ALL;
    private double musicVolumeRate = 1;
    private double ownerVolumeRate = 1;
    private boolean sourceHasAudio = true;

    /**
     * The synchronized methods of this object also guard muxerStarted, and stopRecording locks it
     * before stopping the muxer.
     */
    private final MuxerCallback muxerCallback = new MuxerCallback() {
        @Override
        public synchronized int addTrack(MediaFormat format) {
            int track = muxer.addTrack(format);
            // MediaMuxer takes no track after start, so it starts only when the last expected
            // track comes. With no track expected it never starts and stopRecording leaves it
            // alone.
            if (++addedTracks == expectedTracks) {
                muxer.start();
                muxerStarted = true;
                // Flushed under the lock, so no new sample can slip in ahead of the held ones.
                for (Object[] sample : pendingSamples) {
                    muxer.writeSampleData((Integer) sample[0], (ByteBuffer) sample[1], (MediaCodec.BufferInfo) sample[2]);
                }
                pendingSamples.clear();
            }
            return track;
        }

        @Override
        public synchronized void writeSampleData(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo info) {
            if (muxerStarted) {
                muxer.writeSampleData(trackIndex, buffer, info);
                return;
            }
            // the codec takes its buffer back: keep a copy until every track is there
            ByteBuffer copy = ByteBuffer.allocate(info.size);
            // Narrows the codec's buffer to the sample's bytes; the copy starts at 0, hence offset
            // 0 in copyInfo.
            buffer.position(info.offset);
            buffer.limit(info.offset + info.size);
            copy.put(buffer).flip();
            MediaCodec.BufferInfo copyInfo = new MediaCodec.BufferInfo();
            copyInfo.set(0, info.size, info.presentationTimeUs, info.flags);
            pendingSamples.add(new Object[]{trackIndex, copy, copyInfo});
        }
    };

    public MediaRecorder(String path, int width, int height, int audioChannels, int frameRate, int videoBitrate,
                         int videoCodec, int sampleRate, boolean hasVideo, boolean hasAudio) throws IOException {
        this.muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        this.width = width;
        this.height = height;
        this.channels = audioChannels;
        // A rate of 0 or below is replaced by FFmpegRecorder's default.
        this.frameRate = frameRate > 0 ? frameRate : FFmpegRecorder.DEFAULT_FRAME_RATE;
        this.videoBitrate = videoBitrate;
        // the editor's codec ids are FFmpeg's: 13 is MPEG-4, 28 H.264
        this.videoMime = videoCodec == 13 ? MediaFormat.MIMETYPE_VIDEO_MPEG4 : MediaFormat.MIMETYPE_VIDEO_AVC;
        this.sampleRate = sampleRate;
        this.hasVideo = hasVideo;
        // Video only gives 1, so the muxer starts on the video format alone.
        this.expectedTracks = (hasVideo ? 1 : 0) + (hasAudio ? 1 : 0);
        if (hasAudio) {
            audioEncoder = new MediaAudioEncoderEx(sampleRate, audioChannels, muxerCallback);
        }
    }

    @Override
    public void setEncoderPtsCallback(IEncoderPtsCallback callback) {
        ptsCallback = callback;
    }

    /** Configures the video encoder at the final size, with the YUV layout it takes. */
    @Override
    public void initialize() {
        // Audio only: no video encoder, and recordVideoFrame then returns before converting.
        if (!hasVideo) {
            return;
        }
        MediaCodecInfo encoder = null;
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder() && Arrays.asList(info.getSupportedTypes()).contains(videoMime)) {
                encoder = info;
                break;
            }
        }
        if (encoder == null) {
            throw new IllegalStateException("no " + videoMime + " encoder");
        }
        // semi-planar before planar; an encoder listing neither is given semi-planar
        videoColorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
        for (int format : encoder.getCapabilitiesForType(videoMime).colorFormats) {
            if (format == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
                videoColorFormat = format;
            } else if (format == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                videoColorFormat = format;
                break;
            }
        }
        try {
            videoEncoder = MediaCodec.createByCodecName(encoder.getName());
        } catch (IOException e) {
            throw new IllegalStateException("cannot open " + encoder.getName(), e);
        }
        MediaFormat format = MediaFormat.createVideoFormat(videoMime, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, videoColorFormat);
        format.setInteger(MediaFormat.KEY_BIT_RATE, videoBitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        // One key frame a second.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        // The encoder keeps this size, so swapWAndH has to come before initialize.
        videoEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    }

    @Override
    public void startRecording() {
        if (videoEncoder != null) {
            videoEncoder.start();
        }
        if (audioEncoder != null) {
            audioEncoder.start();
        }
    }

    @Override
    public void recordVideoFrame(BaseFrame baseFrame) {
        MediaFrame frame = (MediaFrame) baseFrame;
        // A size of 0 means the recorder's own size.
        int frameWidth = frame.getWidth() > 0 ? frame.getWidth() : width;
        int frameHeight = frame.getHeight() > 0 ? frame.getHeight() : height;
        byte[] rgba;
        if (frame.getTextureId() > 0) {
            rgba = readTexture(frame.getTextureId(), frameWidth, frameHeight);
        } else {
            // RGBA, 4 bytes a pixel: 720x1280 needs 3,686,400 bytes.
            rgba = frame.copyDataToParam(new byte[frameWidth * frameHeight * 4]);
        }
        // rgba is null when the read-back could not be posted or the wait was interrupted; the
        // frame is then skipped.
        if (rgba == null || videoEncoder == null) {
            return;
        }
        YUVConvertor.setOutputResolution(width, height);
        // The layout has to match the color format configured in initialize.
        byte[] yuv = videoColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar
                ? YUVConvertor.RGBAToI420(rgba, frameWidth, frameHeight, false, 0)
                : YUVConvertor.RGBAToNV12(rgba, frameWidth, frameHeight, false, 0);
        int index = videoEncoder.dequeueInputBuffer(TIMEOUT_US);
        if (index >= 0) {
            ByteBuffer input = videoEncoder.getInputBuffer(index);
            input.clear();
            // A frame larger than the input buffer is cut to fit.
            input.put(yuv, 0, Math.min(yuv.length, input.remaining()));
            // Frame times are ms and the codec takes µs: 40 ms goes in as 40000.
            videoEncoder.queueInputBuffer(index, 0, input.position(), frame.getTimeStamp() * 1000, 0);
            // Kept so stopRecording can stamp the end of stream; a dropped frame leaves it as it
            // was.
            timeStamp = frame.getTimeStamp();
        } else {
            LogUtils.w(TAG, "no encoder input free, frame at " + frame.getTimeStamp() + " dropped");
        }
        // Drained without waiting after every frame, so the output buffers do not fill up.
        drainVideo(false);
    }

    /** Reads an RGBA texture back where it lives: this thread's context, else the shared one. */
    private byte[] readTexture(final int textureId, final int w, final int h) {
        // With a context on this thread the texture is read here; otherwise the read runs on the
        // shared context and this thread waits.
        if (EGL14.eglGetCurrentContext() != EGL14.EGL_NO_CONTEXT) {
            return readCurrentTexture(textureId, w, h);
        }
        // A one-element holder, since the Runnable can only write into an effectively final
        // variable.
        final byte[][] pixels = new byte[1][];
        final CountDownLatch done = new CountDownLatch(1);
        boolean posted = EGLShareContext.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    pixels[0] = readCurrentTexture(textureId, w, h);
                } finally {
                    // In finally, so a failing read-back cannot leave the caller waiting forever.
                    done.countDown();
                }
            }
        });
        try {
            // When the post fails nothing is awaited and null comes back.
            if (posted) {
                done.await();
            }
        } catch (InterruptedException e) {
            // The interrupt flag is restored; the result may still be null.
            Thread.currentThread().interrupt();
        }
        return pixels[0];
    }

    private static byte[] readCurrentTexture(int textureId, int w, int h) {
        int[] fbo = new int[1];
        GLES20.glGenFramebuffers(1, fbo, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, textureId, 0);
        // Rows come back packed, w * 4 bytes each, with no padding.
        GLES20.glPixelStorei(GLES20.GL_PACK_ALIGNMENT, 1);
        ByteBuffer pixels = ByteBuffer.allocate(w * h * 4);
        // Rows come bottom-up, as GL reads them.
        GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glDeleteFramebuffers(1, fbo, 0);
        return pixels.array();
    }

    /** Hands the encoded video to the muxer; at the end, waits (a while) for the last sample. */
    private void drainVideo(boolean toEnd) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int waits = 0;
        while (true) {
            // Without toEnd the drain returns at the first "try again"; with it, it waits 10 ms
            // each time, up to 100 times.
            int index = videoEncoder.dequeueOutputBuffer(info, toEnd ? TIMEOUT_US : 0);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The format comes once, before the first sample; adding the track may start the
                // muxer.
                videoTrack = muxerCallback.addTrack(videoEncoder.getOutputFormat());
            } else if (index >= 0) {
                // Codec-config buffers are skipped, since the muxer takes them from the track
                // format; empty buffers such as a bare end of stream are skipped too.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                    muxerCallback.writeSampleData(videoTrack, videoEncoder.getOutputBuffer(index), info);
                    if (ptsCallback != null) {
                        // Reported in ms.
                        ptsCallback.onEncoderPts(info.presentationTimeUs / 1000);
                    }
                }
                videoEncoder.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            } else if (index == MediaCodec.INFO_TRY_AGAIN_LATER && (!toEnd || ++waits > 100)) {
                return;
            }
        }
    }

    /**
     * The editor's PCM (already mixed by it), mixed here with the music grabber when one is set,
     * as the mix mode says. Only samples[0, length) are read: the editor passes 1 as offset.
     */
    @Override
    public void recordAndMixAudioSample(short[] samples, int offset, int length) {
        // A copy, so the gain never changes the caller's array.
        short[] pcm = Arrays.copyOf(samples, length);
        if (!sourceHasAudio || audioMixMode == FFmpegRecorder.AUDIO_MIX_MODE_ONLY_MUSIC
                || audioMixMode == FFmpegRecorder.AUDIO_MIX_MODE_MUTE) {
            // In ONLY_MUSIC the owner's sound becomes silence of the same length, and the music is
            // still mixed in below.
            Arrays.fill(pcm, (short) 0);
        } else {
            PcmUtils.applyGain((float) ownerVolumeRate, pcm);
        }
        if (musicGrabber != null && (audioMixMode == FFmpegRecorder.AUDIO_MIX_MODE_ALL
                || audioMixMode == FFmpegRecorder.AUDIO_MIX_MODE_ONLY_MUSIC)) {
            MediaFrame music = new MediaFrame();
            if (musicGrabber.grabFrame(music) && music.hasAudioFrame()) {
                // The gain goes on a copy, not on the grabber's frame.
                short[] musicPcm = PcmUtils.applyGain((float) musicVolumeRate, music.getAudioData().clone());
                pcm = PcmUtils.mixSamples(new short[][]{pcm, musicPcm});
            }
        }
        encodeAudio(pcm);
    }

    /** Silence up to the given time (ms) where the timeline has no sound. */
    @Override
    public void recordEmptyFrame(long timestamp) {
        // 2000 ms at 44100 Hz stereo is 176400 interleaved samples, less those already written.
        long missing = timestamp * sampleRate / 1000 * channels - audioSamples;
        // 0 or less means the audio already reaches that time.
        if (missing > 0) {
            encodeAudio(new short[(int) missing]);
        }
    }

    /** In blocks of one AAC frame, stamped by the samples written before them. */
    private void encodeAudio(short[] pcm) {
        if (audioEncoder == null || channels <= 0 || sampleRate <= 0) {
            return;
        }
        // Interleaved: 1024 per channel, so 2048 shorts in stereo.
        int block = AAC_FRAME_SAMPLES * channels;
        for (int start = 0; start < pcm.length; start += block) {
            MediaFrame frame = new MediaFrame();
            frame.setFrameInfo(new MediaCodec.BufferInfo(), false, true);
            // 176400 samples written in stereo at 44100 Hz stamp the next block at 2000 ms. The
            // last block may be shorter.
            frame.setTimeStamp(audioSamples / channels * 1000 / sampleRate);
            short[] chunk = Arrays.copyOfRange(pcm, start, Math.min(pcm.length, start + block));
            frame.copyAudio(chunk);
            audioEncoder.encodeFrame(frame);
            audioSamples += chunk.length;
        }
    }

    @Override
    public void stopRecording() {
        LogUtils.i(TAG, "stopRecording");
        // End of stream goes with the last frame's time; if no input is free, drainVideo still
        // waits about 1 s and then gives up.
        if (videoEncoder != null) {
            int index = videoEncoder.dequeueInputBuffer(TIMEOUT_US);
            if (index >= 0) {
                videoEncoder.queueInputBuffer(index, 0, 0, timeStamp * 1000, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            }
            drainVideo(true);
            videoEncoder.stop();
        }
        if (audioEncoder != null) {
            audioEncoder.stop();
        }
        // Locked so a late track or sample cannot race the stop; MediaMuxer.stop throws on a muxer
        // that was never started.
        synchronized (muxerCallback) {
            if (muxerStarted) {
                muxer.stop();
                muxerStarted = false;
            }
        }
    }

    @Override
    public void release() {
        if (videoEncoder != null) {
            videoEncoder.release();
            videoEncoder = null;
        }
        if (audioEncoder != null) {
            audioEncoder.release();
            audioEncoder = null;
        }
        // The muxer is released after both encoders.
        muxer.release();
    }

    /** The muxer needs no total length. */
    @Override
    public void setTimeTotal(long total) {
    }

    /** Written as the mp4's orientation: the frames stay as they come. */
    @Override
    public void setRotate(int rotate) {
        // MediaMuxer takes the hint only before it starts, and only 0, 90, 180 or 270.
        muxer.setOrientationHint(rotate);
    }

    /** Only 90 and 270 swap width and height. */
    @Override
    public void swapWAndH(int rotate) {
        // 0 and 180 keep the size.
        if (rotate == 90 || rotate == 270) {
            int w = width;
            width = height;
            height = w;
        }
    }

    @Override
    public void setMusicMixIGrabber(IGrabber grabber) {
        musicGrabber = grabber;
    }

    /** Mixes frame2's samples into frame1; gives the mixed length. */
    @Override
    public int mixAudioWithBaseFrame(BaseFrame frame1, BaseFrame frame2) {
        short[] mixed = PcmUtils.mixSamples(new short[][]{frame1.getAudioData(), frame2.getAudioData()});
        frame1.copyAudio(mixed);
        return mixed.length;
    }

    @Override
    public void setSourceHasAudioStream(boolean hasAudio) {
        sourceHasAudio = hasAudio;
    }

    @Override
    public void setAudioMixMode(int mode) {
        audioMixMode = mode;
    }

    @Override
    public void setMusicMixVolumeRate(double musicVolumeRate, double ownerVolumeRate) {
        this.musicVolumeRate = musicVolumeRate;
        this.ownerVolumeRate = ownerVolumeRate;
    }

    public static class MediaRecorderGenerator implements EntityGeneratorProtocol.EntityGenerator {
        /**
         * The positions of EditorCodecManager.getRecorder, read as FFmpegRecorder reads them;
         * 15 and 16 say whether a video and an audio track come.
         */
        @Override
        public <ENTITY> ENTITY generateEntity(Object[] params) throws Exception {
            // 2 path, 3 width, 4 height, 5 audio channels, 6 frame rate, 7 video bitrate, 9 video
            // codec id, 11 sample rate. A null boxed value throws on unboxing.
            return (ENTITY) new MediaRecorder((String) params[2], (Integer) params[3], (Integer) params[4],
                    (Integer) params[5], (Integer) params[6], (Integer) params[7], (Integer) params[9],
                    (Integer) params[11], (Boolean) params[15], (Boolean) params[16]);
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] args) throws Exception {
            // No static methods here: always null.
            return null;
        }
    }
}
