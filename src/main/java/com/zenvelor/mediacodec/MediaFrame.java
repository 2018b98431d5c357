/*
 * Holds one unit of media: video bytes or a GL texture id, audio samples, or both, plus the codec
 * BufferInfo whose presentation time serves as the frame's timestamp. Producers fill it through
 * setFrameInfo, setVideoData, copyYUVData, gatherFromGL or copyAudio. Consumers read it back as
 * YUV bytes, a Bitmap, a texture id or raw samples. The pixel type and rotation recorded on input
 * decide which conversion getYUVData and toBitmap pick. Timestamps go in and out in milliseconds
 * but are stored in microseconds inside the BufferInfo, so a frame without BufferInfo has no
 * timestamp.
 */
package com.zenvelor.mediacodec;

import android.graphics.Bitmap;
import android.media.MediaCodec;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.recorder.BaseFrame;
import com.zenvelor.core.util.BitmapUtils;
import com.zenvelor.yuv.YUVConvertor;

import java.nio.Buffer;

public class MediaFrame extends BaseFrame {
    /**
     * Codec metadata for this frame; its presentationTimeUs is the only store of the relative
     * timestamp, and it stays null until setFrameInfo, copyYUVData or gatherFromGL supplies one.
     */
    private MediaCodec.BufferInfo bufferInfo;
    private boolean hasVideo;
    private boolean hasAudio;
    /**
     * Kept apart from the BufferInfo time and never scaled, and release() does not clear it.
     */
    private long absoluteTimeStamp;
    private byte[] videoData;
    private short[] audioData;
    private int sampleRate;
    private int sampleFormat;
    private int channelCount;
    private int width;
    private int height;
    private int textureId;
    /**
     * Changed only through setEndFlag; copyFrame and release leave it as it was.
     */
    private boolean endFlag;

    /**
     * Pixel layout code set by copyYUVData or gatherFromGL: 21 selects the NV21 paths, 43 the RGBA
     * paths, and any other value reaches the RGBAToI420 branch of getYUVData.
     */
    private int pixType;
    /**
     * Rotation in degrees passed to the converters; 90 and 270 also swap the decode size in
     * toBitmap.
     */
    private int degree;

    public MediaFrame(){

    }

    @Override
    public void copyFrame(BaseFrame baseFrame,boolean deepCopy) {
        // Throws ClassCastException if the source is not a MediaFrame. With deepCopy the sample
        // arrays are duplicated, so later writes to either frame stay separate; without it both
        // frames share the same arrays.
        MediaFrame mediaFrame = (MediaFrame) baseFrame;
        byte[] videoData = null;
        short[] audioData = null;
        if(mediaFrame.videoData != null){
           if (deepCopy){
               videoData = new byte[mediaFrame.videoData.length];
               System.arraycopy(mediaFrame.videoData,0,videoData,0,mediaFrame.videoData.length);
           }else{
               videoData = mediaFrame.videoData;
           }
        }
        if(mediaFrame.audioData != null){
            if (deepCopy){
                audioData = new short[mediaFrame.audioData.length];
                System.arraycopy(mediaFrame.audioData,0,audioData,0,mediaFrame.audioData.length);
            }else{
                audioData = mediaFrame.audioData;
            }
        }
        // The BufferInfo object is shared even on a deep copy, so setTimeStamp on either frame
        // moves the other's timestamp as well.
        this.bufferInfo = mediaFrame.bufferInfo;
        this.hasVideo = mediaFrame.hasVideo;
        this.hasAudio = mediaFrame.hasAudio;
        this.absoluteTimeStamp = mediaFrame.absoluteTimeStamp;
        this.videoData = videoData;
        this.audioData = audioData;
        this.width = mediaFrame.width;
        this.height = mediaFrame.height;
        this.sampleFormat = mediaFrame.sampleFormat;
        this.sampleRate = mediaFrame.sampleRate;
        this.channelCount = mediaFrame.channelCount;
        this.textureId = mediaFrame.textureId;
    }

    public void setFrameInfo(MediaCodec.BufferInfo bufferInfo, boolean hasVideo, boolean hasAudio){
        this.bufferInfo = bufferInfo;
        this.hasVideo = hasVideo;
        this.hasAudio = hasAudio;
    }

    @Override
    public boolean hasVideoFrame() {
        return hasVideo;
    }

    @Override
    public boolean hasAudioFrame() {
        return hasAudio;
    }

    @Override
    public void setAbsoluteTimeStamp(long timestamp) {
        this.absoluteTimeStamp = timestamp;
    }

    @Override
    public long getAbsoluteTimeStamp() {
        return absoluteTimeStamp;
    }

    @Override
    public void setTimeStamp(long timestamp) {
        // Converts milliseconds to microseconds, e.g. 40 ms becomes 40000 us; with no BufferInfo
        // yet the value is dropped.
        if (bufferInfo != null){
            bufferInfo.presentationTimeUs = timestamp * 1000;
        }
    }

    @Override
    public long getTimeStamp() {
        if (bufferInfo != null){
            // Integer division truncates, so 40999 us reads back as 40 ms; -1 marks a frame with
            // no BufferInfo.
            return bufferInfo.presentationTimeUs/1000;
        }
        return -1;
    }

    @Override
    public void fromNioBufferSamples(Buffer[] samples, int outputChannels, int outputDepth) {
        // do nothing
    }

    public void setEndFlag(boolean endFlag){
        this.endFlag = endFlag;
    }

    public boolean isEndFlag(){
        return endFlag;
    }

    @Override
    public void release() {
        // Clears the buffers, codec info, stream flags and texture id. Dimensions, pixel type,
        // rotation, audio format, absolute timestamp and endFlag carry over into the next use of
        // the frame.
        videoData = null;
        audioData = null;
        bufferInfo = null;
        hasAudio = false;
        hasVideo = false;
        textureId = 0;
    }

    public static class MediaFrameGenerator implements EntityGeneratorProtocol.EntityGenerator {

        @Override
        public <ENTITY> ENTITY generateEntity(Object[] args) throws Exception {
            // Ignores args and returns an empty frame, cast to whatever type the caller asks for.
            return (ENTITY) new MediaFrame();
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] args) throws Exception {
            return null;
        }
    }

    public void setWidth(int width){
        this.width = width;
    }

    public void setHeight(int height){
        this.height = height;
    }

    public int getWidth(){
        return width;
    }

    public int getHeight(){
        return height;
    }

    public void setVideoData(byte[] data){
        this.videoData = data;
    }

    @Override
    public void setTextureId(int texture) {
        this.textureId = texture;
    }

    @Override
    public int getTextureId() {
        return textureId;
    }

    @Override
    public int toTexture(int keepRatio) {
        return textureId;
    }

    @Override
    public byte[] copyDataToParam(byte[] param) {
        // param must hold at least videoData.length bytes or arraycopy throws; with no video data,
        // param comes back unchanged.
        if (videoData != null){
            System.arraycopy(videoData,0,param,0,videoData.length);
        }
        return param;
    }

    @Override
    public void copyYUVData(byte[] data, int inputW, int inputH, int fmt, int orientation, boolean mirror) throws Exception {
        // Records size, format code and rotation for later conversion and attaches a fresh
        // BufferInfo so a timestamp can be set. The bytes go into the existing videoData array,
        // which must already be allocated and at least data.length long.
        this.width = inputW;
        this.height = inputH;
        this.pixType = fmt;
        this.degree = orientation;
        this.hasVideo = true;
        bufferInfo = new MediaCodec.BufferInfo();
        System.arraycopy(data,0,videoData,0,data.length);
    }

    @Override
    public void gatherFromGL(int defaultFBO, int textureID, int width, int height) throws Exception {
        // Records only the texture id and size, not pixel bytes. Pixel type 43 makes getYUVData
        // and toBitmap treat any videoData as RGBA, and rotation is reset to 0.
        bufferInfo = new MediaCodec.BufferInfo();
        this.textureId = textureID;
        this.width = width;
        this.height = height;
        this.degree = 0;
        this.pixType = 43;
        this.hasVideo = true;
    }

    @Override
    public byte[] getYUVData() {
        if (videoData == null){
            return new byte[0];
        }
        // The converter's output size is set through a static call before each conversion, so it
        // matches this frame's size.
        YUVConvertor.setOutputResolution(width,height);
        if (pixType == 21){
            return YUVConvertor.NV21ToNV12(videoData,width,height,false,degree);
        }else if (pixType == 43){
            return YUVConvertor.RGBAToNV12(videoData,width,height,false,degree);
        }else{
            return YUVConvertor.RGBAToI420(videoData,width,height,false,degree);
        }
    }

    @Override
    public Bitmap toBitmap(int outputW, int outputH) {
        if (pixType == 21){
            int decodeW = outputW;
            int decodeH = outputH;
            // A quarter turn decodes with width and height swapped: asking for 720x1280 at 90
            // degrees decodes 1280x720.
            if (degree == 90 || degree == 270){
                decodeW = outputH;
                decodeH = outputW;
            }
            return BitmapUtils.dataToBitmap(videoData, decodeW, decodeH, degree, decodeW, decodeH);
        }else if (pixType == 43){
            // The RGBA path ignores the requested size and uses the stored frame size; any other
            // pixel type yields null.
            return BitmapUtils.rgbaByteArray2Bitmap(videoData,width,height);
        }else{
            return null;
        }
    }

    public void setAudioFormat(int sampleRate, int format, int channelCount){
        this.sampleRate = sampleRate;
        this.sampleFormat = format;
        this.channelCount = channelCount;
    }

    public int getSampleRate(){
        return this.sampleRate;
    }

    public int getSampleFormat(){
        return this.sampleFormat;
    }

    public int getChannelCount(){
        return this.channelCount;
    }

    @Override
    public void copyAudio(short[] data) {
        // Stores the caller's array itself, not a copy.
        this.audioData = data;
    }

    @Override
    public short[] getAudioData() {
        return audioData;
    }

    @Override
    public int getSampleSize() {
        // Length of the stored sample array, counted in shorts.
        return audioData.length;
    }
}
