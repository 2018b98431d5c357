package com.zenvelor.timeline;

import android.graphics.Bitmap;

import com.zenvelor.core.IUnProguard;
import com.zenvelor.core.recorder.BaseFrame;

import java.nio.Buffer;

/**
 * 空白音频数据
 */
public class EmptyAudioFrame extends BaseFrame implements IUnProguard {

    // 当前时间戳
    private long mTimestamp;

    /**
     * Placeholder audio frame with no samples, used to fill the audio queue at a fixed timestamp
     * when the source has no audio stream.
     */
    public EmptyAudioFrame() {
        this.mTimestamp = 0;
    }

    /**
     * 设置时间戳
     *
     * @param timestamp 待设置时间戳
     */
    @Override
    public void setTimeStamp(long timestamp) {
        mTimestamp = timestamp;
    }

    /**
     * 获取时间戳
     *
     * @return 时间戳
     */
    @Override
    public long getTimeStamp() {
        return mTimestamp;
    }

    /**
     * 设置绝对时间戳
     *
     * @param timestamp The timestamp
     */
    @Override
    public void setAbsoluteTimeStamp(long timestamp) {
        // Absolute and relative timestamps share one field, so setting either overwrites the
        // other.
        mTimestamp = timestamp;
    }

    /**
     * 获取绝对时间戳
     *
     * @return 绝对时间戳
     */
    @Override
    public long getAbsoluteTimeStamp() {
        return mTimestamp;
    }

    /**
     * 拷贝音频数据，空白帧不做处理
     *
     * @param audioData 待拷贝音频数据
     */
    @Override
    public void copyAudio(short[] audioData) {

    }

    /**
     * 空白帧无数据，返回 null
     *
     * @param byteArray 待拷贝byte数据
     * @return null
     */
    @Override
    public byte[] copyDataToParam(byte[] byteArray) {
        return null;
    }

    /**
     * 拷贝帧数据，空白帧不做处理
     *
     * @param src 待拷贝帧
     */
    @Override
    public void copyFrame(BaseFrame src, boolean flipV) {

    }

    /**
     * 拷贝YUV数据，空白帧不做处理
     *
     * @param YUVData    待拷贝YUV数据
     * @param width      YUV数据图像宽
     * @param height     YUV数据图像高
     * @param rowWidth   YUV数据行宽
     * @param uvRowWidth UV数据行宽
     * @param flipV      是否做上下镜像
     * @throws Exception
     */
    @Override
    public void copyYUVData(byte[] YUVData, final int width, final int height, final int rowWidth, final int uvRowWidth, boolean flipV) throws Exception {

    }

    /**
     * 设置音频数据，空白帧不做处理
     *
     * @param buffers    The nio buffer array (single audio channel)
     * @param sampleSize The current sample size
     * @param bufferSize The current buffer size
     */
    @Override
    public void fromNioBufferSamples(Buffer[] buffers, int sampleSize, int bufferSize) {

    }

    @Override
    public void release() {

    }

    @Override
    public void gatherFromGL(int x, int y, int width, int height) throws Exception {

    }

    /**
     * 是否包含音频数据
     *
     * @return true-包含音频数据 false-反之
     */
    @Override
    public boolean hasAudioFrame() {
        // Reports audio so consumers treat it as an audio frame even though getAudioData yields
        // zero samples.
        return true;
    }

    /**
     * 是否包含视频数据
     *
     * @return true-包含视频数据 false-反之
     */
    @Override
    public boolean hasVideoFrame() {
        return false;
    }

    /**
     * 获取音频数据
     *
     * @return 空的音频数据
     */
    @Override
    public short[] getAudioData() {
        // Returns a fresh zero-length array rather than null, so callers can read length without a
        // null check.
        return new short[0];
    }

    /**
     * 获取byte类型的yuv数据
     *
     * @return null
     */
    @Override
    public byte[] getYUVData() {
        return null;
    }

    /**
     * NIOBuffer获取到的样本数
     *
     * @return 0
     */
    @Override
    public int getSampleSize() {
        return 0;
    }

    /**
     * 返回Texture id
     *
     * @return 0
     */
    @Override
    public int getTextureId() {
        return 0;
    }

    /**
     * set texture id
     *
     * @param tex the texture id wanted to be set
     */
    @Override
    public void setTextureId(int tex) {

    }

    /**
     * 将 OES Texture 转换为 Texture
     *
     * @param oesTexId 待转换的 OES Texture id
     * @return -1
     */
    @Override
    public int toTexture(int oesTexId) {
        // -1 signals that no texture was produced; 0 is used by getTextureId for the same "none"
        // state.
        return -1;
    }

    /**
     * 转换为 Bitmap
     *
     * @param width  宽
     * @param height 高
     * @return null
     */
    @Override
    public Bitmap toBitmap(int width, int height) {
        return null;
    }
}
