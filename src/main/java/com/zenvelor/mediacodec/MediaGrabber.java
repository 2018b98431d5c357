/*
 * Reads a media file. The constructor probes its metadata with MediaMetadataRetriever and opens a
 * VideoDecoder and/or an AudioDecoder, only for streams that exist and were requested. The
 * IGrabber setters record the requested size, rotation and sample rate, and some of them forward
 * these to the matching decoder. After start(), each grabFrame call fills a MediaFrame from one
 * decoder; when both streams are active it pulls from whichever stream lags. restart and the seek
 * setters turn milliseconds into the microseconds the decoders take, and release frees whichever
 * decoders were opened.
 */
package com.zenvelor.mediacodec;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.IGrabber;
import com.zenvelor.core.recorder.BaseFrame;
import com.zenvelor.core.util.LogUtils;

public class MediaGrabber implements IGrabber {

    private int width;
    private int height;
    private int orientation;
    private int sampleRate;
    private int sampleFormat;
    private int frameRate;
    /**
     * Millisecond timestamps of the last frames grabBoth took from each stream; restart zeroes
     * them, and a stream that has ended is pinned to the duration.
     */
    private long lastAudioTimestamp;
    private long lastVideoTimestamp;

    /**
     * Kept as given by the decoders or retriever; the getters divide by 1000.
     */
    private int video_bitrate;
    private int audio_bitrate;
    private String videoMime;
    private String audioMime;

    private String filePath;
    private int audioChannels;
    /**
     * Set only when the file has the stream and it was requested at construction, that is exactly
     * when the decoder exists; after that they never change.
     */
    private boolean videoReady;
    private boolean audioReady;
    private long duration;

    private VideoDecoder videoDecoder;
    private AudioDecoder audioDecoder;

    /**
     * Runtime switches; together with the ready flags they decide hasVideoStream and
     * hasAudioStream.
     */
    private boolean grabVideo = true;
    private boolean grabAudio = true;

    public MediaGrabber(String filePath, int maxWidth, int maxHeight, boolean grabVideo, boolean grabAudio){
        try {
            this.filePath = filePath;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(filePath);
            String hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
            String hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // Duration in milliseconds, the same unit as the frame timestamps grabBoth compares it
            // with; a missing value makes Long.valueOf throw, and the catch rethrows that.
            duration = Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            if(grabVideo && !TextUtils.isEmpty(hasVideo)){
                videoReady = true;
                // Size, frame rate, bitrate and mime are read from the decoder, which was given
                // maxWidth and maxHeight, not from the retriever.
                videoDecoder = new VideoDecoder(filePath,maxWidth,maxHeight);
                width = videoDecoder.getWidth();
                height = videoDecoder.getHeight();
                frameRate = videoDecoder.getFrameRate();
                video_bitrate = videoDecoder.getVideoBitrate();
                videoMime = videoDecoder.getVideoMime();
            }
            if(grabAudio && !TextUtils.isEmpty(hasAudio)){
                audioReady = true;
                audioDecoder = new AudioDecoder(filePath);
                audioChannels = audioDecoder.getChannelCount();
                sampleRate = audioDecoder.getSampleRate();
                audio_bitrate = audioDecoder.getAudioBitrate();
                audioMime = audioDecoder.getAudioMime();
            }
            // Fallback when the decoder gives no video bitrate: the file's total bitrate minus
            // audio, e.g. 2,000,000 - 128,000 = 1,872,000. With no audio decoder, audio_bitrate is
            // 0 and the whole file bitrate is used.
            if (video_bitrate == 0){
                video_bitrate = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)) - audio_bitrate;
            }
            retriever.release();
        } catch (Throwable t) {
            // passes checked exceptions on unchanged without declaring them
            throw sneakyThrow(t);
        }
    }

    @Override
    public void setGrabEnable(boolean grabVideo,boolean grabAudio){
        LogUtils.e("MediaGrabber", "setGrabEnable grabVideo: " + grabVideo + " grabAudio:" + grabAudio);
        this.grabVideo = grabVideo;
        this.grabAudio = grabAudio;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void useTextureMode(boolean b) {
        if(videoDecoder != null){
            videoDecoder.useTextureMode(b);
        }
    }

    @Override
    public void setImageWidth(int width) {
        LogUtils.d("MediaGrabber","setImageWidth(): "+width);
        this.width = width;
        if(videoDecoder != null){
            videoDecoder.setWidth(width);
        }
    }

    @Override
    public void setImageHeight(int height) {
        LogUtils.d("MediaGrabber","setImageHeight(): "+height);
        this.height = height;
        if(videoDecoder != null){
            videoDecoder.setHeight(height);
        }
    }

    @Override
    public void setOrientation(int orientation) {
        LogUtils.d("MediaGrabber","setOrientation(): "+orientation);
        this.orientation = orientation;
        if(videoDecoder != null){
            videoDecoder.setRotation(orientation);
        }
    }

    @Override
    public void setAudioChannels(int audioChannels) {
        // Only logs; the channel count stays the one read from the audio decoder.
        LogUtils.d("MediaGrabber","setAudioChannels()");
    }

    @Override
    public void setFrameRate(double frameRate) {
        LogUtils.d("MediaGrabber","setFrameRate(): "+frameRate);
        // Truncates, so 29.97 is stored as 29, and the value is not passed on to the decoder.
        this.frameRate = (int) frameRate;
    }

    @Override
    public void setImageMode(int i) {
        LogUtils.d("MediaGrabber","setImageMode(): "+i);
    }

    @Override
    public void setSampleFormat(int sampleFormat) {
        LogUtils.d("MediaGrabber","setSampleFormat(): "+sampleFormat);
        this.sampleFormat = sampleFormat;
    }

    @Override
    public void setSampleRate(int sampleRate) {
        LogUtils.d("MediaGrabber","setSampleRate(): "+sampleRate);
        this.sampleRate = sampleRate;
        // Unlike setSampleFormat and setFrameRate, this setter also reaches the decoder.
        if(audioDecoder != null){
            audioDecoder.setSampleRate(sampleRate);
        }
    }

    @Override
    public void setTimestamp(long timestamp) {
        LogUtils.e("MediaGrabber","setTimestamp(): "+timestamp);
        if(videoDecoder != null && videoReady) {
            // Seeks video only, converting 1500 ms to 1,500,000 us; audio is moved separately by
            // setAudioTimestamp.
            videoDecoder.seekTo(timestamp * 1000);
        }
    }

    @Override
    public void setAudioTimestamp(long timestamp) {
        LogUtils.e("MediaGrabber","setAudioTimestamp(): "+timestamp);
        if(audioDecoder != null && audioReady) {
            audioDecoder.seekTo(timestamp * 1000);
        }
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    /**
     * A stream counts only if it was opened and is still enabled, so disabling it after
     * construction hides an existing decoder from start and stop.
     */
    @Override
    public boolean hasAudioStream() {
        return audioReady && grabAudio;
    }

    @Override
    public boolean hasVideoStream() {
        return videoReady && grabVideo;
    }

    @Override
    public int getImageWidth() {
        return width;
    }

    @Override
    public int getImageHeight() {
        return height;
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    @Override
    public int getAudioChannels() {
        return audioChannels;
    }

    @Override
    public double getFrameRate() {
        return frameRate;
    }

    @Override
    public int getImageMode() {
        return 0;
    }

    @Override
    public int getPixelFormat() {
        return -1;
    }

    @Override
    public int getSampleFormat() {
        return sampleFormat;
    }

    @Override
    public int getSelfSampleRate() {
        return audioDecoder != null ? audioDecoder.getSelfSampleRate() : 0;
    }

    @Override
    public int getSampleRate() {
        return sampleRate;
    }

    @Override
    public long getTimestamp() {
        // Always 0, whatever has been seeked or grabbed.
        return 0;
    }

    @Override
    public int getVideoBitrate() {
        // Integer division, e.g. 1,872,000 becomes 1872.
        return video_bitrate/1000;
    }

    @Override
    public int getAudioBitrate() {
        return audio_bitrate/1000;
    }

    @Override
    public String getVideoMime() {
        return videoMime;
    }

    @Override
    public String getAudioMime() {
        return audioMime;
    }

    @Override
    public boolean isAlreadyAtEnd() {
        // Returns true when every active stream has ended: both, when both are active, or else the
        // single active one. With no active stream it returns false.
        boolean videoEnd = false;
        boolean audioEnd = false;
        if (hasVideoStream()) {
            videoEnd = videoDecoder.isAlreadyAtEnd();
        }

        if (hasAudioStream()) {
            audioEnd = audioDecoder.isAlreadyAtEnd();
        }
        return (videoEnd && audioEnd) || (videoEnd && !hasAudioStream()) || (audioEnd && !hasVideoStream());
    }

    @Override
    public void init() throws Exception {
        LogUtils.e("MediaGrabber","init(): "+grabVideo + " - "+grabAudio);

    }

    @Override
    public void start() {
        LogUtils.e("MediaGrabber","start(): "+grabVideo + " - "+grabAudio);
        // Call setGrabEnable before start: stop reads the same flags, and it stops a decoder
        // started here only if that stream is still enabled.
        if(hasVideoStream()){
            videoDecoder.start();
        }
        if(hasAudioStream()){
            audioDecoder.start();
        }
    }

    @Override
    public void restart(long timestamp) {
        LogUtils.e("MediaGrabber","restart(): "+grabVideo + " - "+grabAudio+"   hash: "+hashCode());
        // Zeroing both makes grabBoth start again with video, since a tie goes to video.
        lastVideoTimestamp = 0;
        lastAudioTimestamp = 0;
        if(hasVideoStream()){
            videoDecoder.restart(timestamp * 1000);
        }
        if(hasAudioStream()){
            audioDecoder.restart(timestamp * 1000);
        }
    }

    @Override
    public void stop() {
        LogUtils.e("MediaGrabber","stop(): "+grabVideo + " - "+grabAudio);
        if(hasVideoStream()){
            videoDecoder.stop();
        }
        if(hasAudioStream()){
            audioDecoder.stop();
        }
    }

    @Override
    public void release() {
        LogUtils.e("MediaGrabber","release()");
        // Releases every decoder that was opened, whether or not its stream is still enabled.
        if(videoDecoder != null){
            videoDecoder.release();
        }
        if(audioDecoder != null){
            audioDecoder.release();
        }
    }

    @Override
    public boolean grabFrame(BaseFrame frame, boolean doVideo, boolean doAudio) {
        // This overload ignores its flags, reads nothing and returns false.
        LogUtils.v("MediaGrabber","grabFrame(BaseFrame frame, boolean processImage, boolean doAudio)");
        return false;
    }

    @Override
    public boolean grabFrame(BaseFrame frame) {
        // The frame must be a MediaFrame. With no active stream nothing is read and true is
        // returned.
        MediaFrame mediaFrame = (MediaFrame) frame;
        boolean result[] = {true};
        if (hasVideoStream() && hasAudioStream()){
            result[0] = grabBoth(mediaFrame);
        }else if (hasVideoStream()){
            result[0] = videoDecoder.grabFrame(mediaFrame);
        }else if (hasAudioStream()){
            result[0] = audioDecoder.grabFrame(mediaFrame);
        }
        return result[0];
    }

    // Reads from whichever stream is behind, unless one of them has already ended.
    private boolean grabBoth(MediaFrame mediaFrame) {
        // Video is read when audio is level with or ahead of it, or audio has ended, and video
        // itself has not ended: lastAudio 400 with lastVideo 366 picks video, and 400 with 433
        // picks audio.
        boolean isGrabVideo = (lastAudioTimestamp >= lastVideoTimestamp || audioDecoder.isAlreadyAtEnd()) && !videoDecoder.isAlreadyAtEnd();
        if (isGrabVideo) {
            boolean ret = videoDecoder.grabFrame(mediaFrame);
            if (ret) {
                this.lastVideoTimestamp = mediaFrame.getTimeStamp();
            } else {
                // A failed read at the end pins this stream to the duration, so it no longer looks
                // behind. A failed read before the end keeps the old time, so the same stream is
                // tried again on the next call.
                this.lastVideoTimestamp = videoDecoder.isAlreadyAtEnd() ? getDuration() : this.lastVideoTimestamp;
            }
            return ret;
        } else {
            boolean ret = audioDecoder.grabFrame(mediaFrame);
            if (ret) {
                this.lastAudioTimestamp = mediaFrame.getTimeStamp();
            } else {
                this.lastAudioTimestamp = audioDecoder.isAlreadyAtEnd() ? getDuration() : this.lastAudioTimestamp;
            }
            return ret;
        }
    }

    /**
     * The cast to T is unchecked and erased at runtime, so the original throwable propagates. At
     * the call site T is inferred as RuntimeException, so no throws clause is needed, and the
     * return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static class MediaGrabberGenerator implements EntityGeneratorProtocol.EntityGenerator {
        @Override
        public <ENTITY> ENTITY generateEntity(Object[] params) throws Exception {
            // Five params are path, max width, max height, grabVideo and grabAudio, and three
            // params open video only. Any other count opens audio only from params[0] with -1 for
            // both limits, and an empty array fails on params[0].
            if (params.length == 5){
                MediaGrabber grabber = new MediaGrabber((String)params[0],(Integer)params[1],(Integer)params[2],(Boolean)params[3],(Boolean)params[4]);
                return (ENTITY) grabber;
            }else if (params.length == 3){
                MediaGrabber grabber = new MediaGrabber((String)params[0],(Integer)params[1],(Integer)params[2],true,false);
                return (ENTITY) grabber;
            }else{
                MediaGrabber grabber = new MediaGrabber((String)params[0],-1,-1,false,true);
                return (ENTITY) grabber;
            }
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] args) throws Exception {
            return null;
        }
    }
}
