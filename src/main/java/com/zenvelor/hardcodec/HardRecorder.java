/*
 * Records camera or GL frames and PCM audio into an MP4 file by pairing a HardEncoder with a
 * MediaMuxer. The encoder reports track formats and encoded samples through the inner
 * EncoderCallback, which adds tracks and starts the muxer once both video and audio exist. Samples
 * that arrive before that are deep-copied into a pending list and written, in arrival order, ahead
 * of the next sample after the start. Calls are expected in the order initialize, startRecording,
 * record calls, stopRecording.
 */
package com.zenvelor.hardcodec;

import android.hardware.Camera;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.IEncoderPtsCallback;
import com.zenvelor.core.codec.IBaseCodec;
import com.zenvelor.core.codec.IEncoderCallBack;
import com.zenvelor.core.constant.EncoderConstants;
import com.zenvelor.core.recorder.BaseFrame;
import com.zenvelor.core.recorder.BaseRecorder;
import com.zenvelor.core.recorder.IRecorderMuxerApi;
import com.zenvelor.core.util.LogUtils;
import com.zenvelor.yuv.YUVConvertor;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;

/**
 *
 * 硬件编码实现录制模块
 *
 */
public class HardRecorder extends BaseRecorder implements IRecorderMuxerApi {
    private IBaseCodec encoder;
    private MediaMuxer muxer;
    /**
     * Both stay at -1 until the encoder reports that track's format; the muxer starts only when
     * neither is negative.
     */
    private int videoTrackIndex = -1;
    private int audioTrackIndex = -1;
    private boolean muxerStarted = false;
    /**
     * Created by startRecording and set back to null by stopRecording; while it is null, early
     * samples are not buffered.
     */
    private List<PendingBuffer> pendingBuffers;
    
    /**
     * One encoded sample held back until the muxer has started.
     */
    private class PendingBuffer{
        int trackId;
        ByteBuffer buffer;
        MediaCodec.BufferInfo bufferInfo;
        void clear(){
            if(buffer != null){
                buffer.clear();
            }
            trackId = -1;
            bufferInfo = null;
        }
    }
    

    private class EncoderCallback implements IEncoderCallBack {

        @Override
        public int addTrack(boolean isVideo, MediaFormat mediaFormat) {
            int trackId;
            if(isVideo) {
                videoTrackIndex = muxer.addTrack(mediaFormat);
                trackId = videoTrackIndex;
            }else {
                audioTrackIndex = muxer.addTrack(mediaFormat);
                trackId = audioTrackIndex;
            }
            // Runs on every addTrack call but starts the muxer only once both indexes are set,
            // because MediaMuxer needs all tracks before start.
            if(videoTrackIndex >= 0 && audioTrackIndex >= 0) {
                muxer.start();
                muxerStarted = true;
            }
            return trackId;
        }

        /**
         * Synchronized so video and audio writers cannot interleave a flush of the pending list
         * with a direct write.
         */
        @Override
        public synchronized void writeSampleData(int trackId, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
            //混合器停止工作时不写入，尚未开始时先缓存
            if(muxer != null && muxerStarted) {
                // Pending samples are written first so that they reach the file before the current
                // one.
                if(pendingBuffers != null && !pendingBuffers.isEmpty()) {
                    for (PendingBuffer pendingBuffer : pendingBuffers) {
                        muxer.writeSampleData(pendingBuffer.trackId, pendingBuffer.buffer, pendingBuffer.bufferInfo);
                        pendingBuffer.clear();
                    }
                    pendingBuffers.clear();
                }
                muxer.writeSampleData(trackId, byteBuffer, bufferInfo);
            } else if(muxer != null && pendingBuffers != null && trackId >= 0) {
                pendingBuffers.add(copyBuffer(trackId, byteBuffer, bufferInfo));
            }
        }

        /**
         * Copies only the valid bytes, because the codec reuses its buffer after release. For
         * example, offset 16 and size 1000 give a 1000-byte copy whose info has offset 0 and size
         * 1000 with the same pts and flags.
         */
        private PendingBuffer copyBuffer(int trackId, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
            ByteBuffer source = byteBuffer.duplicate();
            source.position(bufferInfo.offset);
            source.limit(bufferInfo.offset + bufferInfo.size);
            ByteBuffer copy = ByteBuffer.allocate(bufferInfo.size);
            copy.put(source);
            copy.flip();
            PendingBuffer pendingBuffer = new PendingBuffer();
            pendingBuffer.trackId = trackId;
            pendingBuffer.buffer = copy;
            pendingBuffer.bufferInfo = new MediaCodec.BufferInfo();
            pendingBuffer.bufferInfo.set(0, bufferInfo.size, bufferInfo.presentationTimeUs, bufferInfo.flags);
            return pendingBuffer;
        }

        @Override
        public void onDisconnect() {

        }

        @Override
        public void onReconnect(String address) {

        }
        
        @Override
        public void onRecordError(int error, String message){

        }
    }
    
    /**
     * The muxer is created first; the dimensions are then rounded up to multiples of 16 by the
     * encoder.
     */
    public HardRecorder(String path, int recordWidth, int recordHeight, int sampleRate, int channel, int aBitrate, int vBitrate){
        try {
            // If the muxer cannot be created the constructor throws.
            muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            e.printStackTrace();
            throw new IllegalStateException("Cannot create muxer", e);
        }
        encoder = new HardEncoder(new EncoderCallback(), sampleRate, channel, aBitrate, vBitrate);
        encoder.setOutWidth(recordWidth);
        encoder.setOutHeight(recordHeight);
    }

    @Override
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public void setPreviewSize(int width, int height) {
        Log.d("HardRecorder", "setPreviewSize " + width + " " + height);
        // Static fields, so the preview size is shared by every recorder in the process.
        EncoderConstants.VPREV_WIDTH = width;
        EncoderConstants.VPREV_HEIGHT = height;
        encoder.setPreviewSize(width, height);
    }

    @Override
    public void setCamera(Camera cameraRef, int cameraId, boolean addDegree) {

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
        LogUtils.d("HardRecorder", "startRecording: outWidth=" + encoder.getOutWidth() + " outHeight=" + encoder.getOutHeight());
        // The list must exist before the encoder starts, or samples produced before the muxer
        // starts are dropped.
        initPendingBuffers();
        // The converter targets the same 16-aligned size the encoder was configured with.
        YUVConvertor.setOutputResolution(encoder.getOutWidth(), encoder.getOutHeight());
        encoder.start();
    }

    @Override
    public void stopRecording() {
        LogUtils.e("HardRecorder", "stopRecording");
        // The encoder stops before the muxer is released so no more samples reach it.
        if(encoder != null) {
            encoder.stop();
        }
        if(muxer != null) {
            muxer.release();
        }
        releasePendingBuffers();
    }

    @Override
    public void recordVideoFrame(BaseFrame baseFrame) {
        // Only HardCodecFrame instances are accepted; any other frame type throws
        // ClassCastException.
        HardCodecFrame hardCodecFrame = (HardCodecFrame) baseFrame;
        // Converts to the encoder's color format; null means the format or pixel type was not
        // handled.
        byte[] data = hardCodecFrame.getYUVData(encoder.getVideoColorFormat());
        if(data != null){
            // The pixel format argument is fixed at 21 whatever the frame held, and the timestamp
            // is the last one passed to setTimeStamp.
            encoder.onProcessedYuvFrame(data, hardCodecFrame.degree, hardCodecFrame.isFront, 21, hardCodecFrame.width, hardCodecFrame.height, timeStamp);
        }else{
            Log.d("HardRecorder", "libyuv failure");
        }
    }

    @Override
    public void recordAudioSample(byte[] src, int offset, int length) {
        if(encoder != null) {
            // The offset is not used, and the whole src array is passed on.
            encoder.onGetPcmFrame(src, length);
        }
    }

    private void initPendingBuffers() {
        if (pendingBuffers == null) {
            pendingBuffers = new LinkedList<>();
        }
    }

    private void releasePendingBuffers() {
        if(pendingBuffers != null) {
            for (PendingBuffer pendingBuffer : pendingBuffers) {
                pendingBuffer.clear();
            }
            pendingBuffers.clear();
            pendingBuffers = null;
        }
    }

    public static class HardRecorderGenerator implements EntityGeneratorProtocol.EntityGenerator {

        @Override
        public <ENTITY> ENTITY generateEntity(Object[] param) throws Exception {
            // Reads the path from index 2, the size, sample rate, channels and audio bitrate from
            // indexes 3 to 7, and the video bitrate from index 11; other entries are ignored.
            HardRecorder recorder = new HardRecorder(
                    (String) param[2],
                    (Integer) param[3],
                    (Integer) param[4],
                    (Integer) param[5],
                    (Integer) param[6],
                    (Integer) param[7],
                    (Integer) param[11]);
            return (ENTITY) recorder;
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String method, Object[] param) throws Exception {
            if("getSupportAudioType".equals(method)){
                // Answers getSupportAudioType with 16; every other method name returns null.
                return (RESULT) new Integer(16);
            }
            return null;
        }
    }
}
