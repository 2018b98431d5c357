/*
 * Wraps a native FFmpeg decoder for one media file and exposes it through IGrabber. The
 * constructor allocates native state for the path, init() starts decoding, and each grabFrame call
 * fills a caller-supplied Frame until the native side reports the end, which is tracked in a Java
 * flag. restart(long) rewinds and optionally seeks both streams, and release() frees native state.
 * Most getters and setters are direct native calls. getVideoMime and getAudioMime are the
 * exception: they translate native codec ids into MIME strings. Instances come from createDefault
 * or from the EntityGenerator registered by name.
 */
package com.zenvelor.codec.ffmpeg;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.IGrabber;
import com.zenvelor.core.recorder.BaseFrame;

public class FFmpegGrabber implements IGrabber {
    private static final String TAG = "FFmpegGrabber";
    private String mFilePath = "";
    /**
     * The value -1 means no native allocation is held. The Java code here only reads it, or resets
     * it to -1, inside synchronized methods.
     */
    private int nativeId = -1;
    /**
     * Set by both grabFrame overloads from the native result, and read by isAlreadyAtEnd. Neither
     * restart method clears it.
     */
    private boolean isAlreadReachEnd=false;
    private boolean useTextureMode=true;
    static {
        Frame.loadLibrary();
    }
    /**
     * The path is stored for getFilePath before native state is allocated for it. The boolean
     * result of nativeAllocate is not checked.
     */
    private FFmpegGrabber(String filePath) {
        mFilePath = filePath;
        nativeAllocate(filePath);
    }

    @Deprecated
    public static FFmpegGrabber createDefault(String filePath) {
        return new FFmpegGrabber(filePath);
    }

    private native boolean nativeAllocate(String filePath);

    private native boolean nativeDeallocate();

    private native void nativeRelease();

    @Override
    public void setGrabEnable(boolean grabVedio, boolean grabAudio) {
        grabEnable(grabVedio,grabAudio);
    }

    @Override
    public void useTextureMode(boolean is) {
        useTextureMode=is;
    }

    @Override
    public String getFilePath() {
        return mFilePath;
    }

    @Override
    public String getVideoMime() {
        // Maps the native video codec id to a MIME string. Any id that is not listed falls to the
        // default branch, which asks native code for the id a second time and returns it as
        // decimal text; for example, an id of 5 yields "5".
        int codec = getVideoCodec();
        String mime = "";
        switch (codec) {
            case 13:// MPEG4
                mime = "video/mp4v-es";
                break;
            case 28:
                mime = "video/avc";
                break;
            case 141:
                mime = "video/x-vnd.on2.vp8";
                break;
            case 169:
                mime = "video/x-vnd.on2.vp9";
                break;
            default:
                mime += getVideoCodec();
                break;
        }
        return mime;
    }

    /**
     * 这个方法为了不与getSampleRate不同。getSampleRate内部处理需要将稀疏音频进行处理，
     * 为正确解析时取其采样率而添加的方法。
     */
    public int getAudioSample() {
        return getSelfSampleRate();
    }

    @Override
    public String getAudioMime() {
        // Only one id maps to the AAC MIME type. Any other id comes back as its decimal text, for
        // example 7 gives "7".
        int codec = getAudioCodec();
        String mime = "";
        switch (codec) {
            case 86018: // AAC
                mime = "audio/mp4a-latm";
                break;
            default:
                mime += getAudioCodec();
                break;
        }
        return mime;
    }

    @Override
    public long getDuration() {
        // Always 0, whatever the file is; the native getAudioDuration is separate.
        return 0L;
    }

    @Override
    public boolean isAlreadyAtEnd(){return isAlreadReachEnd;}

    @Override
    public void init() throws Exception {
        // Initialization is just the native start, and its FFmpegException propagates to the
        // caller.
        start();
    }

    @Override
    public void restart(long timeStamp) throws Exception {
        // The native rewind runs before any seek, so the seek applies to the restarted stream.
        restart();
        // A timestamp of 0 skips seeking entirely. Any other value seeks the video timestamp first
        // and then the audio timestamp.
        if (timeStamp != 0) {
            setTimestamp(timeStamp);
            setAudioTimestamp(timeStamp);
        }
    }

    @Override
    public boolean grabFrame(BaseFrame baseFrame,boolean grabVideo,boolean grabAudio) {
        // Only Frame instances can be filled. Any other BaseFrame returns false and leaves the end
        // flag untouched.
        if(baseFrame instanceof Frame){
            try {
                // A false native result marks the end of the stream. The method returns the
                // inverse, so true means a frame was filled.
                isAlreadReachEnd=grabFrame1((Frame) baseFrame,grabVideo,grabAudio)==false;
            } catch (FFmpegException e) {
                // On a native exception the method reports false but keeps the previous end flag,
                // so isAlreadyAtEnd can still say false.
                e.printStackTrace();
                return false;
            }
            return !isAlreadReachEnd;
        }else {
            return false;
        }

    }

    /**
     * Same contract as the three-argument overload, but without per-call stream flags.
     */
    @Override
    public boolean grabFrame(BaseFrame baseFrame) {
        if(baseFrame instanceof Frame){
            try {
                isAlreadReachEnd=grabFrame((Frame) baseFrame)==false;
            } catch (FFmpegException e) {
                e.printStackTrace();
                return false;
            }
            return !isAlreadReachEnd;
        }else {
            return false;
        }

    }

    @Override
    public void release() {
        nativeRelease();
        if (hasNativeAllocation()) {
            releaseNativeAllocation();
        }
    }

    @Override
    public native boolean hasVideoStream();

    @Override
    public native boolean hasAudioStream();

    public native void grabEnable(boolean grabVedio, boolean grabAudio);

    /**
     * Grabs the next frame into the given Frame; returns false when the end is reached.
     *
     * @throws FFmpegException
     */
    public native boolean grabFrame(Frame frame) throws FFmpegException;
    /**
     * Grabs the next video and/or audio frame into the given Frame; returns false when the end is reached.
     *
     * @throws FFmpegException
     */
    private native boolean grabFrame1(Frame frame,boolean grabVedio,boolean grabAudio)throws FFmpegException;

    @Override
    public native void setSampleFormat(int sampleFormat);

    @Override
    public native int getSampleFormat();

    @Override
    public native void setTimestamp(long timestamp) throws FFmpegException;

    @Override
    public native long getTimestamp();

    /**
     * call it when AudioTimestamp changed.
     */
    @Override
    public native void setAudioTimestamp(long timestamp) throws FFmpegException;

    public native long getAudioStartTime();

    public native long getAudioDuration();

    @Override
    public native int getImageWidth();

    @Override
    public native void setImageWidth(int imageWidth);

    @Override
    public native int getImageHeight();

    @Override
    public native void setImageHeight(int imageHeight);

    @Override
    public native int getAudioChannels();

    @Override
    public native void setAudioChannels(int audioChannels);

    @Override
    public native int getImageMode();

    @Override
    public native void setImageMode(int imageMode);

    @Override
    public native void setFrameRate(double frameRate);

    @Override
    public native double getFrameRate();

    @Override
    public native int getVideoBitrate();

    public native int getVideoCodec();

    @Override
    public native int getAudioBitrate();

    public native int getAudioCodec();

    @Override
    public native int getSampleRate();

    @Override
    public native int getSelfSampleRate();

    @Override
    public native void setSampleRate(int sampleRate);

    @Override
    public native void stop();

    /**
     * @throws FFmpegException
     */
    public native void restart() throws FFmpegException;

    /**
     * 设置video矩阵镜像翻转
     * @param mirror true:水平镜像翻转 false：不翻转
     */
    public native void setMirror(boolean mirror);
    /**
     * 获取video矩阵的视网角度
     * @return videoRotate
     */
    public native String getVideoRotate();

    @Override
    public native int getPixelFormat();
    @Override
    public native int getOrientation();

    @Override
    public native void setOrientation(int mOrientation);
    @Override
    public native void start() throws FFmpegException;

    /**
     * Synchronized with releaseNativeAllocation, so the check and the reset of nativeId use the
     * same object lock.
     */
    private synchronized boolean hasNativeAllocation() {
        return nativeId != -1;
    }

    private synchronized void releaseNativeAllocation() {
        nativeDeallocate();
        nativeId = -1;
    }

    /**
     * Builds a grabber whose file path is paramsObj[0]. A missing element or one that is not a
     * String throws, and the exception passes straight out. invokeStaticMethod returns null for
     * every name.
     */
    public static class EntityGenerator implements EntityGeneratorProtocol.EntityGenerator{
        @Override
        public <ENTITY> ENTITY generateEntity(Object[] paramsObj) throws Exception {
            return (ENTITY) new FFmpegGrabber((String) paramsObj[0]);
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName,Object[] params) throws Exception {
            return null;
        }
    }

}
