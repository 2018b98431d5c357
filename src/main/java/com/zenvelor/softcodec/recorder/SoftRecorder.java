package com.zenvelor.softcodec.recorder;

import android.hardware.Camera;
import android.media.MediaCodec;
import android.media.MediaFormat;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.IAudio;
import com.zenvelor.core.IEncoderPtsCallback;
import com.zenvelor.core.codec.IEncoderCallBack;
import com.zenvelor.core.recorder.BaseFrame;
import com.zenvelor.core.recorder.BaseRecorder;
import com.zenvelor.core.recorder.IRecorderMuxerApi;
import com.zenvelor.softcodec.codec.SoftEncoder;
import com.zenvelor.softcodec.codec.VideoCodec;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * The software recorder: SoftEncoder encodes the frames (H.264) and the PCM (AAC), VideoCodec
 * writes the two streams to files beside the output and, on stopRecording, joins them into the
 * mp4 at the output path.
 */
public class SoftRecorder extends BaseRecorder implements IRecorderMuxerApi {
    private final String path;
    private final SoftEncoder encoder;
    private final VideoCodec videoCodec = new VideoCodec();

    private class EncoderCallback implements IEncoderCallBack {

        @Override
        public int addTrack(boolean isVideo, MediaFormat format) {
            // Track ids are 0 for video and 1 for audio, and writeSampleData routes by these same
            // numbers.
            return isVideo ? 0 : 1;
        }

        @Override
        public void writeSampleData(int trackId, ByteBuffer buffer, MediaCodec.BufferInfo info) {
            // Copies info.size bytes starting at info.offset. get() leaves the buffer's position
            // moved past them.
            byte[] data = new byte[info.size];
            buffer.position(info.offset);
            buffer.get(data);
            if (trackId == 0) {
                // Converts presentationTimeUs to ms, e.g. 40000 µs becomes 40.
                videoCodec.writeVideoToStream(data, info.presentationTimeUs / 1000);
            } else {
                // Audio is written with its length only, no timestamp.
                videoCodec.writeAudioToStream(data, data.length);
            }
        }

        @Override
        public void onDisconnect() {
        }

        @Override
        public void onReconnect(String address) {
        }

        @Override
        public void onRecordError(int error, String message) {
        }
    }

    /**
     * @param pixelFormat the frames' pixel format, the encoder's mode (21 NV21, 43 RGBA)
     */
    public SoftRecorder(String path, int width, int height, int channels, int fps, int videoBitrate,
                        int sampleRate, int pixelFormat) {
        this.path = path;
        encoder = new SoftEncoder(new EncoderCallback(), videoBitrate, fps, sampleRate, channels, pixelFormat);
        encoder.setOutWidth(width);
        encoder.setOutHeight(height);
        // The elementary streams go beside the output, e.g. "a.mp4" gives "a.mp4.h264" and
        // "a.mp4.aac".
        videoCodec.initEncoder(null, path + ".h264", path + ".aac");
    }

    @Override
    public void setCamera(Camera camera, int cameraOrientation, boolean frontFacing) {
    }

    @Override
    public void setPreviewSize(int width, int height) {
        encoder.setPreviewSize(width, height);
    }

    @Override
    public void setEncoderPtsCallback(IEncoderPtsCallback callback) {
        encoder.setEncoderPtsCallback(callback);
    }

    @Override
    public void initialize() {
        encoder.initialize();
    }

    @Override
    public void startRecording() {
        // The mux and both stream writers start before the encoder does.
        videoCodec.startMux(path);
        videoCodec.startEncode();
        encoder.start();
    }

    @Override
    public void recordVideoFrame(BaseFrame baseFrame) {
        SoftCodecFrame frame = (SoftCodecFrame) baseFrame;
        // Frames without bytes are dropped.
        if (frame.data != null) {
            // timeStamp is BaseRecorder's field, not the frame's.
            encoder.onProcessedYuvFrame(frame.data, frame.degree, frame.isFront, frame.pixType,
                    frame.width, frame.height, timeStamp);
        }
    }

    @Override
    public void recordAudioSample(byte[] src, int offset, int length) {
        encoder.onGetPcmFrame(src, length);
    }

    @Override
    public void stopRecording() {
        // Order matters: the encoder stops before createMp4 joins the two streams, and the stream
        // files are deleted only after release. The results of delete() are ignored.
        encoder.stop();
        videoCodec.createMp4();
        videoCodec.release();
        new File(path + ".h264").delete();
        new File(path + ".aac").delete();
    }

    public static class EntityGenerator implements EntityGeneratorProtocol.EntityGenerator {

        @Override
        public <ENTITY> ENTITY generateEntity(Object[] param) throws Exception {
            // The order of VideoRecorder2's createRecorder: path, width, height, channels, frame
            // rate, video bitrate, quality, codecs, sample rate (11), gravity, orientation mode,
            // pixel format (14).
            return (ENTITY) new SoftRecorder((String) param[2], (Integer) param[3], (Integer) param[4],
                    (Integer) param[5], (Integer) param[6], (Integer) param[7], (Integer) param[11],
                    (Integer) param[14]);
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String method, Object[] param) throws Exception {
            // Audio comes in as bytes. Any other method name yields null.
            if ("getSupportAudioType".equals(method)) {
                return (RESULT) Integer.valueOf(IAudio.TYPE_OUTPUT_BYTE);
            }
            return null;
        }
    }
}
