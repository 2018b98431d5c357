/*
 * Gathers already encoded H.264 video and AAC audio chunks into two raw files, then packs them
 * into one MP4 with mp4parser. The constructor opens both files, and writeVideoToStream and
 * writeAudioToStream append chunks; the video side also counts frames and keeps each frame's time
 * in timeSamples. startMux must set the output path before closeFileAndCreateMp4 runs. That method
 * derives the frame rate, builds the tracks, rewrites video sample durations from the kept times
 * and writes the container. mEncoderState carries the outcome through these steps and is read back
 * by getIsComposeMp4.
 */
package com.zenvelor.softcodec.codec;

import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.zenvelor.core.util.LogUtils;
import com.coremedia.iso.boxes.Container;
import com.coremedia.iso.boxes.TimeToSampleBox;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.googlecode.mp4parser.authoring.tracks.H264TrackImpl;
import com.dortefen.bangjob.permission.LogProxy;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class CodecEncoder {
    private static final String TAG = "CodecEncoder";

    /**
     * The value is copied from CoderConstants when the object is built, so later changes to that
     * static field do not reach an existing encoder.
     */
    private int mVFormat = CoderConstants.VCOLORFORMAT;
    private int mVFrameRate = 24;
    private int mVGop = 24;
    private int mVBitrate = 1200000;
    private int mPreWidth = 640;
    private int mPreHeight = 480;
    private int mOutWidth = 480;
    private int mOutHeight = 480;
    private int mRotate = 90;
    private boolean mFlip = false;
    private int mSampleRate = 44100;
    private int mChannels = 2;
    private int mABitrate = 128000;
    private String yuvFileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/demo.yuv";

    private int count = 0;

    private long duration = 1;
    private boolean mRawDataEnd = false;
    private boolean vEncDataEnd = false, aEncDataEnd = false;
    private boolean vMuxDataEnd = false, aMuxDataEnd = true;
    private boolean mIspaused = false;
    private boolean hasRelease = false;
    /**
     * Starts at 25 fps in the scaled unit. calFps overwrites it once frames exist, and the video
     * track uses it as its timescale.
     */
    private int mFps = 25000;
    private int mMinFps = 10000;
    private int mEncoderState = CodecUtils.STATE_ENCODER_NEW;//0新创建的传输队列，1合成成功，-1合成失败

    private String mH264FileName;
    private String mAACFileName;
    private String mFileName;

    private long mPresentTimeUs;

    private BufferedOutputStream mH264Stream;
    private BufferedOutputStream mAACStream;


    private int yuvCount;
    private int pcmCount;
    private int audioDs;
    private int audioCount;

    /**
     * An empty or null path falls back to a fixed file name at the root of external storage. Both
     * streams are opened here, so writes can start right after construction.
     */
    public CodecEncoder(VideoCodec.EventHandler handler, String h264PathName, String aacPathName) {

        if (TextUtils.isEmpty(h264PathName)) {
            h264PathName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/video.h264";
        }

        if (TextUtils.isEmpty(aacPathName)) {
            aacPathName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/audio.aac";
        }

        mH264FileName = h264PathName;
        mAACFileName = aacPathName;

        // A failed first attempt is tried once more. If that also fails, the state stays at
        // stream-creation failure, every write returns early and closeFileAndCreateMp4 marks the
        // state failed.
        boolean createResult = createfile();
        if (!createResult){
            createfile();
        }
    }

    public void setRawDataEnd() {
        mRawDataEnd = true;
        aEncDataEnd = true;
    }


    public void addYuvFrame() {
        yuvCount++;
    }

    public int getYuvCount() {
        return yuvCount;
    }

    public void addPcmFrame() {
        pcmCount++;
    }

    public int getPcmCount() {
        return pcmCount;
    }

    public void onSendYuvFrame(CodecFrame frame) {

    }


    public void clearVideoData() {


    }

    public void onSendPcmFrame(CodecFrame frame) {

    }


    /**
     * count frames over duration milliseconds, times 1000, gives frames per second; multiplying by
     * 1000 again yields the fps×1000 scale of mFps. Example: 250 frames in 10,000 ms gives
     * 25000. The last value is kept when there are no frames.
     */
    public int calFps() {
        if (count > 0 && duration > 0) {
            // Long arithmetic keeps count×1,000,000 from overflowing. The int cast then holds
            // rates up to about 2147 fps.
            mFps = (int) (count * 1000L * 1000 / duration);

            LogProxy.d(TAG, "ailey-l eee  count = " + count + " mFps = " + mFps + " duration = " + duration + " audioDs = " + audioDs + " audioCount = " + audioCount);

        }
        return mFps;
    }

    public void setCallBack(VideoCodec.MuxCallBack callBack) {
    }

    public void setVideoFormat(int format) {
        mVFormat = format;
    }

    public void setResolution(int previewWidth, int previewHeight, int outWidth, int outHeight) {
        mPreWidth = previewWidth;
        mPreHeight = previewHeight;
        mOutWidth = outWidth;
        mOutHeight = outHeight;
    }

    public void setRotate(int rotate) {
        mRotate = rotate;
    }

    public void setFlip(boolean flip) {
        mFlip = flip;
    }

    public void setFrameRate(int frameRate) {
        mVFrameRate = frameRate;
        // The GOP becomes two seconds of frames, e.g. 24 fps gives 48.
        mVGop = frameRate * 2;
    }

    public void setBitRate(int bitRate) {
        mVBitrate = bitRate;
    }

    public void setChannels(int channels) {
        mChannels = channels;
    }

    /**
     * nanoTime divided by 1000 gives a monotonic microsecond value, not wall-clock time.
     */
    public void setTimeStamp() {
        mPresentTimeUs = System.nanoTime() / 1000;
    }

    public void start() {
        mPresentTimeUs = System.nanoTime() / 1000;
    }

    /**
     * stopRecord empties timeSamples. If stop runs before closeFileAndCreateMp4, the video sample
     * durations are left as mp4parser set them.
     */
    public void stop() {
        stopRecord();

        stopEnc();
    }

    public void pauseEncode() {
        mIspaused = true;
    }

    /**
     * Existing files at both paths are deleted first, so each encoder starts with empty raw files.
     * If opening either stream throws, the state becomes stream-creation failure and false is
     * returned; otherwise the state is reset to new.
     */
    public boolean createfile() {
        File H264File = new File(mH264FileName);
        File AACFile = new File(mAACFileName);
        try {
            if (H264File.exists()) {
                LogProxy.e(TAG, "h264file is exist then deleted! " + mH264FileName);
                H264File.delete();
            }

            if (AACFile.exists()) {
                LogProxy.e(TAG, "aacFile is exist then deleted! " + mAACFileName);
                AACFile.delete();
            }
            mH264Stream = new BufferedOutputStream(new FileOutputStream(H264File));
            mAACStream = new BufferedOutputStream(new FileOutputStream(AACFile));

        } catch (Exception e) {
            LogUtils.e(TAG, "create file exception");
            mEncoderState = CodecUtils.STATE_ENCODER_CREATE_STREAM_FAILED;
            return false;
        }

        mEncoderState = CodecUtils.STATE_ENCODER_NEW;
        return true;
    }

    public void startMux(String fileName) {
        this.mFileName = fileName;
    }

    /**
     * Holds one entry per non-empty video frame, in write order, with the spd passed in.
     * closeFileAndCreateMp4 turns neighbouring entries into per-sample durations.
     */
    private List<Long> timeSamples = new ArrayList<>();

    public void stopEnc() {
    }

    public void stopRecord() {
        mIspaused = true;
        if (timeSamples != null) {
            timeSamples.clear();
        }


    }

    public void pauseRecorde() {
        mIspaused = true;
    }

    public void resumeRecord() {
        mIspaused = false;

    }

    Handler handler = new Handler();

    /**
     * spd is taken as the frame's time since start in milliseconds; it becomes the duration used
     * by calFps. Empty frames are not counted.
     */
    public void writeVideoToStream(byte[] bytes, long spd) {
        if (mEncoderState == CodecUtils.STATE_ENCODER_CREATE_STREAM_FAILED) {
            return;
        }
        if (bytes != null && bytes.length > 0 && mH264Stream != null) {
            // The frame is counted and its time kept before the write, so a frame whose write
            // throws still adds to count and timeSamples.
            count++;
            duration = spd;
            timeSamples.add(spd);
            try {
                mH264Stream.write(bytes, 0, bytes.length);
            } catch (IOException e) {
                LogUtils.d(TAG, "writeVideoToStream failed");
                e.printStackTrace();
            }
        }
    }

    public void writeAudioToStream(byte[] bytes, int spd) {
        if (mEncoderState == CodecUtils.STATE_ENCODER_CREATE_STREAM_FAILED) {
            return;
        }
        // audioDs and audioCount update even for null or empty buffers, and they feed only the log
        // line in calFps.
        audioDs = spd;
        audioCount++;

        if (bytes != null && bytes.length > 0 && mAACStream != null) {
            try {
                mAACStream.write(bytes, 0, bytes.length);
            } catch (IOException e) {
                LogUtils.d(TAG, "writeAudioToStream failed");
                e.printStackTrace();
            }
        }
    }

    public String getFileName() {
        return mFileName;
    }

    public void closeFileAndCreateMp4() {
        // Once an MP4 has been written, later calls return at once, so repeated calls do nothing.
        if (mEncoderState == CodecUtils.STATE_ENCODER_SUCCESS){
            LogUtils.d(TAG, "has composedMp4 return");
            return;
        }

        // 文件是触发创建失败了
        if (mEncoderState == CodecUtils.STATE_ENCODER_CREATE_STREAM_FAILED){
            mEncoderState = CodecUtils.STATE_ENCODER_FAILED;
            LogUtils.d(TAG, "create stream failed ,composedMp4 failed return");
            return;
        }

        LogProxy.d(TAG, "closeFileAndCreateMp4 start");
        FileDataSourceImpl aac = null;
        FileDataSourceImpl h264 = null;

        File h264File = new File(mH264FileName);
        File aacFile = new File(mAACFileName);
        // Both raw files must exist, both streams must be open objects, and the video file must
        // already have bytes on disk; this check comes before the flush below. An empty audio file
        // passes this check.
        if (!h264File.exists() || !aacFile.exists() || mAACStream == null || mH264Stream == null || h264File.length() == 0){
            LogUtils.d(TAG, "video or aac file not exists !!!");
            mEncoderState = CodecUtils.STATE_ENCODER_FAILED;
            return;
        }

        // mFps is refreshed from all video frames written so far, so the track below uses the
        // measured rate.
        calFps();
        long startTime = System.currentTimeMillis();

        // Both streams are flushed and closed before mp4parser reopens the files, so buffered
        // bytes reach disk first. A failure here is only printed, and the build goes ahead.
        try {
            mH264Stream.flush();
            mH264Stream.close();

            mAACStream.flush();
            mAACStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        AACTrackImpl aacTrack;
        H264TrackImpl h264Track;
        try {
            aac = new FileDataSourceImpl(mAACFileName);
            h264 = new FileDataSourceImpl(mH264FileName);

            aacTrack = new AACTrackImpl(aac);
            // mFps is passed as the timescale and 1000 as the ticks per frame, so each sample
            // nominally lasts 1000/mFps seconds, which is 40 ms at 25000.
            h264Track = new H264TrackImpl(h264, "eng", mFps, 1000);
        } catch (IOException e) {
            mEncoderState = CodecUtils.STATE_ENCODER_FAILED;
            e.printStackTrace();
            return;
        } catch (Throwable t) {
            mEncoderState = CodecUtils.STATE_ENCODER_FAILED;
            LogProxy.e(TAG, "xxx" + mH264FileName);
            LogProxy.e(TAG, "xxx" + mAACFileName);
            t.printStackTrace();
            LogProxy.e("xxx", t.toString());
            return;
        } finally {
            try {
                if (aac != null) {
                    aac.close();
                }
                if (h264 != null) {
                    h264.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        Movie h264AACMovie = new Movie();
        h264AACMovie.addTrack(h264Track);
        h264AACMovie.addTrack(aacTrack);

        Container mp4 = new DefaultMp4Builder().build(h264AACMovie);
        List<TimeToSampleBox.Entry> entries = h264Track.getDecodingTimeEntries();

        // Time-to-sample entries of the video track are paired by index with timeSamples, up to
        // the shorter of the two lists.
        for (int i = 0; i < entries.size() && i < timeSamples.size(); i++) {
            TimeToSampleBox.Entry entry = entries.get(i);
            long oldDs = entry.getDelta();
            long sampleSpan = timeSamples.get(i);
            long timeMs;
            // The first sample's span is its own recorded time; each later span is the gap to the
            // previous frame. Frames at 40, 80 and 130 ms give spans of 40, 40 and 50.
            if (i == 0) {
                timeMs = sampleSpan;
            } else {
                long preSampleSpan = timeSamples.get(i - 1);
                timeMs = sampleSpan - preSampleSpan;
            }
            long differ = mFps;
            // The gap in ms times mFps/1000 gives ticks at the fps×1000 timescale. Example: a
            // 40 ms gap at 25000 gives 1000 ticks.
            entry.setDelta((long) (timeMs * differ / 1000.0));
        }

        try {
            // mFileName comes from startMux. The state becomes success only after the whole
            // container is written and the channel closed.
            FileChannel fc = new FileOutputStream(new File(mFileName)).getChannel();
            mp4.writeContainer(fc);
            fc.close();
            mEncoderState = CodecUtils.STATE_ENCODER_SUCCESS;
        } catch (FileNotFoundException e) {
            mEncoderState = CodecUtils.STATE_ENCODER_FAILED;
            e.printStackTrace();
        } catch (IOException e) {
            mEncoderState = CodecUtils.STATE_ENCODER_FAILED;
            e.printStackTrace();
        } finally {
            LogProxy.d(TAG, "closeFileAndCreateMp4 end isComposemp4 = " + (mEncoderState == CodecUtils.STATE_ENCODER_SUCCESS));
        }
    }
    /**
     * Returns a CodecUtils state: 0 before any MP4 attempt, 1 once written, -1 after a failed
     * attempt, -2 when the raw streams could not be opened.
     */
    public int getIsComposeMp4(){
        return mEncoderState;
    }
}
