/*
 * Thin front end that passes recording and encoding calls to a CodecEncoder and playback and
 * decoding calls to a Decoder. initEncoder and initDecoder create those two objects. Only some
 * methods check for a missing encoder: frame sending, stream writes, counts, createMp4, release
 * and getComposed. Every other encoder or decoder call dereferences the field directly, so the
 * matching init method must run first. release stops the encoder and drops it, which turns the
 * guarded calls into no-ops.
 */
package com.zenvelor.softcodec.codec;

import com.zenvelor.softcodec.decoder.Decoder;

/**
 * 软编转码客户端，提供转码，编码，录像等客户端界面
 */
public class VideoCodec {
    private static final String TAG = "VideoCodec";
    private CodecEncoder mEncoder;	//编码器对象
    private Decoder mDecoder;	//解码器对象
    private boolean mStart = false;

    /**
     * Forwards the mux-end callback straight to the encoder, so initEncoder must have been called
     * or this throws NullPointerException.
     */
    public void setCallBack(MuxCallBack callBack) {
        mEncoder.setCallBack(callBack);
    }

    public interface MuxCallBack {
        void onProcessEnd();
    }

    /**
     * 初始化编码器
     *
     * @param handler 录像事件返回监听
     * @param outPath 录像文件输出目录
     * @param fileName 录像文件名
     */
    public void initEncoder(final EventHandler handler, final String outPath, final String fileName) {
        // Each call builds a fresh encoder, so format, resolution, rotation and flip set through
        // the setters below must be applied again afterwards.
        mEncoder = new CodecEncoder(handler, outPath, fileName);
    }

    /**
     * 用于重置视频数据计数 开启下一段的录像
     */
    public void clearVideoData() {
        mEncoder.clearVideoData();
    }

    public String getFileName() {
        return mEncoder.getFileName();
    }

    /**
     * 设置视频格式
     */
    public void setVideoFormat(int format) {
        mEncoder.setVideoFormat(format);
    }

    /**
     * 设置解码格式
     */
    public void setDecodeFormat(int format) {
        mDecoder.setDecodeFormat(format);
    }

    /**
     * 设置视频输出分辨率
     *
     */
    public void setResolution(final int resx, final int resy, final int resx_real, final int resy_real) {
        mEncoder.setResolution(resx, resy, resx_real, resy_real);
    }

    /**
     * 设置视频旋转角度
     * @param angle 顺时针旋转角度
     */
    public void setRotate(final int angle) {
        mEncoder.setRotate(angle);
    }

    /**
     * 设置视频翻转
     * @param vertical 是否翻转
     */
    public void setFlip(final boolean vertical) {
        mEncoder.setFlip(vertical);
    }

    /**
     * 初始化解码器
     */
    public void initDecoder(final int width, final int height, final String path) {
        mDecoder = new Decoder();
        // init runs right after construction. Every decoder method here except stopDecode
        // dereferences mDecoder without a check, so initDecoder must come first.
        mDecoder.init(width, height, path);
    }

    /**
     * 发送视频帧
     */
    public void sendYuvFrame(final CodecFrame codecFrame) {
        // A frame sent before initEncoder or after release is dropped silently instead of failing.
        if (mEncoder != null)
            mEncoder.onSendYuvFrame(codecFrame);
    }

    /**
     * 发送音频帧
     * @param codecFrame PCM数据
     */
    public void sendPcmFrame(final CodecFrame codecFrame) {
        if (mEncoder != null)
            mEncoder.onSendPcmFrame(codecFrame);
    }

    public void addYuvFrameCount() {
        if (mEncoder != null)
            mEncoder.addYuvFrame();
    }

    /**
     * 将视频数据写入编码器
     */
    public void writeVideoToStream(final byte[] videoByte, final long timeStample) {
        if (mEncoder != null)
            mEncoder.writeVideoToStream(videoByte, timeStample);
    }

    /**
     * 将音频数据写入编码器
     */
    public void writeAudioToStream(final byte[] videoByte, final int len) {
        if (mEncoder != null)
            mEncoder.writeAudioToStream(videoByte, len);
    }

    public int getVideoEncCount() {
        if (mEncoder != null)
            return mEncoder.getYuvCount();
        // Reports 0 when no encoder exists, the same as an encoder with no counted frames.
        return 0;
    }

    public void createMp4() {
        if (mEncoder != null)
            mEncoder.closeFileAndCreateMp4();
    }

    /**
     * 销毁编码器
     */
    public void release() {
        if (mEncoder == null)
            return;
        // The encoder is stopped before the reference is cleared. Afterwards the guarded methods
        // do nothing, while unguarded ones such as startEncode throw NullPointerException.
        mEncoder.stop();
        mEncoder = null;
    }

    /**
     * 开启编码（不开始录像）
     */
    public void startEncode() {
        mEncoder.start();
    }

    /**
     * 开始录像
     * @param path 视频暂存目录
     */
    public void startMux(String path) {
        mEncoder.startMux(path);
        // mStart is set only after the encoder accepted the mux call without throwing.
        mStart = true;
    }

    public void stopEncode() {
        mEncoder.stopEnc();
    }

    public void stopMux() {
        mEncoder.stopRecord();
    }

    /**
     * 停止编码器
     */
    public void stop() {
        // Unlike release, this keeps mEncoder, so later guarded calls still reach the stopped
        // encoder.
        mEncoder.stop();
    }

    /**
     * 恢复录像
     */
    public void resumeRecorde() {
        mEncoder.resumeRecord();
    }

    /**
     * 暂停录像
     */
    public void pauseRecorde() {
        mEncoder.pauseRecorde();
    }

    public void pauseEncode() {
        mEncoder.pauseEncode();
    }

    /**
     * 获取媒体中metadata的信息
     */
    public void getMediaInfo() {
        mDecoder.getMediaInfo();
    }

    /**
     * 获取媒体的时长
     */
    public long getDuration() {
        return mDecoder.getDuration();
    }

    /**
     * 获取媒体中视频流的时长
     */
    public long getVideoDuration() {
        return mDecoder.getVideoDuration();
    }

    /**
     * 读取一帧数据
     */
    public CodecFrame readFrame() throws NullPointerException, IllegalArgumentException {
        // Both listed exceptions are unchecked, so callers are not forced to catch them.
        return mDecoder.readFrame();
    }

    /**
     * 解码音频帧
     */
    public CodecFrame decodeAudioFrame(CodecFrame frame) {
        return mDecoder.decodeAudioFrame(frame);
    }

    /**
     * 解码视频帧
     */
    public CodecFrame decodeVideoFrame(CodecFrame frame) {
        return mDecoder.decodeVideoFrame(frame);
    }

    /**
     * 定位到指定时间
     */
    public void seekFrame(long timeTemp) {
        mDecoder.seekFrame(timeTemp);
    }

    /**
     * 标记原始数据结束
     */
    public void setRawDataEnd() {
        mEncoder.setRawDataEnd();
    }

    /**
     * 停止解码
     */
    public void stopDecode() {
        // This is the only decoder call that tolerates initDecoder never having run.
        if (mDecoder != null) {
            mDecoder.stop();
        }
    }

    /**
     * 获得合成录像结果
     */
    public int getComposed() {
        if (mEncoder != null) {
            return mEncoder.getIsComposeMp4();
        }
        // -1 marks that no encoder exists.
        return -1;
    }

    /**
     * 改变解码器状态
     */
    public void changeState(int state) {
        mDecoder.changeStation(state);
    }

    /**
     * 开始解码
     */
    public void startDecode() {
        mDecoder.startDecode();
    }

    /**
     * 开始视频帧解码
     */
    public CodecFrame startDecodeVideoFrame() {
        return mDecoder.startDecodeVideoFrame();
    }

    /**
     * 开始音频帧解码
     */
    public CodecFrame startDecodeAudioFrame() {
        return mDecoder.startDecodeAudioFrame();
    }

    /**
     * 编码器事件接口
     */
    public interface EventHandler {
        void onRecordFinished(String path);
        void onRecordStarted(String path);
        void onRecordPause(String path);
        void onRecordResume(String path);
    }
}
