/*
 * Buffers one clip's audio and video frames in two concurrent queues and drains them on a pool
 * thread into a BaseRecorder. start() launches the drain loop. After stop(true) the loop empties
 * both queues, then finalizes the clip from the written file's metadata and reports it to the
 * listener. stop(false) stops the recorder at once and the finishing step is skipped. Thumbnails
 * are built in the background from stored NV21 bytes. release() ends the loop and schedules a
 * cleanup that waits up to five seconds for the background tasks before deleting the file and
 * freeing frames and bitmaps.
 */
package com.zenvelor.recorder.video;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.MediaMetadataRetriever;

import com.zenvelor.core.other.ThreadPoolHelper;
import com.zenvelor.core.recorder.BaseRecorder;
import com.zenvelor.core.util.LogUtils;
import com.zenvelor.core.util.VideoFileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

public class RecorderClip {

    private static final String TAG = "RecorderClip";
    /**
     * Passed as the second argument of recordAudioSample for byte audio; the short-array path
     * passes the literal 1, so both paths pass the same value.
     */
    private static final int SHORT = 1;

    public String clipPath;
    public String workPath;
    public Clip clip;
    public long startTime;
    /**
     * Holds the last encoded video timestamp while recording, then is overwritten with the file's
     * duration once the clip finishes.
     */
    public long curComposeTime;
    public final ConcurrentLinkedQueue<RecAudioFrame> audioQueue = new ConcurrentLinkedQueue<>();
    public final ConcurrentLinkedQueue<RecVideoFrame> videoQueue = new ConcurrentLinkedQueue<>();
    public BaseRecorder recorder;
    public byte[] firstFrameData;
    public byte[] lastFrameData;
    public String clipId;
    /**
     * Written by stop() on the caller's thread and read by the drain loop, hence volatile.
     */
    private volatile boolean isStopped = false;
    private boolean isToFinishRecord = true;
    private boolean isCancel = false;
    /**
     * These three flags are polled by ReleaseRunnable so cleanup does not free the recorder or
     * bitmaps while a task still uses them.
     */
    private boolean isRunning = false;
    private boolean isFirstRunning = false;
    private boolean isLastRunning = false;
    private IRecorderClipListener mListener;
    private JSONObject mReportData;
    /**
     * True only while a thread is parked in recordWait; the wake paths notify only when it is set,
     * then clear it.
     */
    private volatile boolean isRecordLock;
    private final Object mRecordLock = new Object();

    public RecorderClip(IRecorderClipListener l) {
        mListener = l;
    }

    /**
     * The running flag is set before the task is scheduled, so a release() that follows
     * immediately still waits for it; without data nothing is scheduled.
     */
    public void loadFirstFrame() {
        if (firstFrameData != null && firstFrameData.length > 0) {
            isFirstRunning = true;
            ThreadPoolHelper.getThreadPool().execute(new BitmapCreateRunnable(true));
        }
    }

    public void loadLastFrame() {
        if (lastFrameData != null && lastFrameData.length > 0) {
            isLastRunning = true;
            ThreadPoolHelper.getThreadPool().execute(new BitmapCreateRunnable(false));
        }
    }

    public void start() {
        isStopped = false;
        ThreadPoolHelper.getThreadPool().execute(new RecordRunnable());
    }

    /**
     * isToFinishRecord is written before the volatile isStopped, so the loop sees the right mode
     * once it sees the stop. With false, the recorder is stopped here on the caller's thread and
     * must be non-null.
     */
    public void stop(boolean toFinishRecord) {
        isToFinishRecord = toFinishRecord;
        isStopped = true;
        if (!toFinishRecord) {
            recorder.stopRecording();
        }
    }

    /**
     * isCancel is set first so the drain loop exits at its next check. Any thread blocked in
     * recordWait is woken before cleanup is scheduled.
     */
    public void release() {
        isCancel = true;
        synchronized (mRecordLock) {
            if (isRecordLock){
                mRecordLock.notify();
                isRecordLock=false;
            }
        }
        ThreadPoolHelper.getThreadPool().execute(new ReleaseRunnable());
    }

    /**
     * Runs only for a finishing stop with a clip attached. The recorder is stopped, released and
     * nulled before the file is read, so it is complete on disk. A missing or empty file returns
     * early and the listener is not told.
     */
    private void clipRecordFinished() {
        if (clip != null && isToFinishRecord) {
            recorder.stopRecording();
            recorder.release();
            recorder = null;
            clip.path = clipPath;
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            File file = new File(clip.path);
            if (!file.exists() || file.length() == 0) {
                return;
            }
            // Any parse failure is swallowed, keeping the fields set before it. Example: a
            // duration of "4000" gives clipDur 4.0.
            try {
                mmr.setDataSource(clip.path);
                // An already-set duration is kept. curComposeTime is overwritten by the metadata
                // duration on the next statement either way.
                if (clip.duration == 0) {
                    clip.duration = Integer.parseInt(mmr.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_DURATION));
                    curComposeTime = clip.duration;
                }
                curComposeTime = Integer.parseInt(mmr.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_DURATION));
                clip.orientation = Integer.valueOf(mmr.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                clip.clipDur = curComposeTime / 1000f;
                clip.clipBitrate = Integer.valueOf(mmr.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_BITRATE));
            } catch (Exception ignored) {
            }
            try {
                mmr.release();
            } catch (Exception ignored) {
                // release throws IOException on newer platforms
            }
            LogUtils.i(TAG, "clip fn mmr-dur:" + clip.duration + " curComposeTime:" + curComposeTime);
            // No finish callback is sent once release() has cancelled the clip.
            if (mListener != null && !isCancel) {
                mListener.onRecordFinish(clip);
            }
        }
    }

    public JSONObject getReportData() {
        return mReportData;
    }

    public void setReportData(JSONObject reportData) {
        this.mReportData = reportData;
    }

    /**
     * Blocks the caller on mRecordLock until notifyLock() or release() wakes it. An interrupt also
     * ends the wait and clears the flag.
     */
    public void recordWait() {
        synchronized (mRecordLock) {
            try {
                isRecordLock = true;
                mRecordLock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
                isRecordLock = false;
                LogUtils.e(TAG, "clip wait error:" + e.getMessage());
            }
        }
    }

    public void notifyLock() {
        synchronized (mRecordLock) {
            if (isRecordLock) {
                mRecordLock.notify();
                isRecordLock = false;
            }
        }
    }

    /**
     * Each pass polls at most one video and one audio frame, interleaving the two streams. The
     * loop keeps going while not cancelled and either a queue holds data or no stop was requested.
     * Only a stopped, fully drained state leads to clipRecordFinished.
     */
    private class RecordRunnable implements Runnable {

        @Override
        public void run() {
            isRunning = true;
            android.os.Process.setThreadPriority(1);
            long startTs = 0;
            while (!isCancel) {
                if (!videoQueue.isEmpty() || !audioQueue.isEmpty() || !isStopped) {
                    RecVideoFrame videoFrame = videoQueue.poll();
                    if (videoFrame != null) {
                        // Frames older than the recorder's timestamp are skipped. Example:
                        // recorder at 1000 and frame at 990 means the frame is not encoded but is
                        // still released below.
                        if (recorder != null && recorder.getTimeStamp() <= videoFrame.timestamp && !isCancel) {
                            if (videoFrame.frame.hasVideoFrame()) {
                                curComposeTime = videoFrame.timestamp;
                                recorder.setTimeStamp(videoFrame.timestamp);
                                recorder.recordVideoFrame(videoFrame.frame);
                                startTs = recorder.getTimeStamp();
                            }
                        }
                        // Frame buffers are released whether or not they were encoded.
                        videoFrame.frame.release();
                    }
                    RecAudioFrame frame = audioQueue.poll();
                    if (frame != null && recorder != null) {
                        if (frame.shortData != null) {
                            recorder.recordAudioSample(frame.shortData, 1, frame.count);
                        } else if (frame.byteData != null) {
                            recorder.recordAudioSample(frame.byteData, SHORT, frame.count);
                        }
                        long audioTs = recorder.getTimeStampAudio();
                        // Audio running more than 200 ahead of the last video timestamp is only
                        // logged; nothing is corrected.
                        if (audioTs > (startTs + 200)) {
                            LogUtils.i(TAG, "audio codec.pts=" + audioTs + " video codec.pts=" +startTs);
                        }
                    }
                    // Sleeps 10 ms when both queues were empty, so the loop does not spin while
                    // waiting for input.
                    if (videoFrame == null && frame == null) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Both queues drained after stop: finish the clip
                    clipRecordFinished();
                    break;
                }
            }
            isRunning = false;
        }
    }

    /**
     * The flag for the chosen frame is cleared in finally even on failure, so ReleaseRunnable does
     * not wait out its full timeout. Width, height and orientation come from the clip.
     */
    private class BitmapCreateRunnable implements Runnable {

        private boolean mIsFirst = true;

        private BitmapCreateRunnable(boolean isFirst) {
            mIsFirst = isFirst;
        }

        @Override
        public void run() {
            try {
                byte[] data;
                if (mIsFirst) {
                    data = firstFrameData;
                } else {
                    data = lastFrameData;
                }
                if (clip != null) {
                    Bitmap bitmap = dataToBitmap(data, clip.width, clip.height, clip.orientation);
                    if (bitmap != null) {
                        if (mIsFirst) {
                            clip.firstFrame = bitmap;
                        } else {
                            clip.lastFrame = bitmap;
                        }
                        if (mListener != null) {
                            mListener.onFrameCreated(clip, mIsFirst);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mIsFirst) {
                    isFirstRunning = false;
                } else {
                    isLastRunning = false;
                }
            }
        }

        /**
         * Converts NV21 bytes to a JPEG at quality 50, decodes it, and rotates it by orientation
         * degrees when non-zero, recycling the unrotated bitmap. Empty data yields null.
         */
        private Bitmap dataToBitmap(byte[] data, int width, int height,int orientation) {
            if (data == null || data.length == 0) {
                return null;
            }
            YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, width, height, null);
            Rect rect = new Rect(0, 0, width, height);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            yuvImage.compressToJpeg(rect, 50, baos);
            byte[] rawImage = baos.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);
            if (orientation != 0){
                Matrix matrix = new Matrix();
                matrix.postRotate(orientation);
                Bitmap resizedBitmap = Bitmap.createBitmap(
                        bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                        matrix, true);
                if (bitmap != null && !bitmap.isRecycled()){
                    bitmap.recycle();
                }
                return resizedBitmap;
            }
            return bitmap;
        }
    }

    /**
     * Waits in 50 ms steps for the drain and thumbnail tasks, up to 5000 ms (100 polls), then
     * proceeds regardless. Each later step has its own try, so one failure does not skip the rest.
     */
    private class ReleaseRunnable implements Runnable {

        @Override
        public void run() {
            int wait = 0;
            while (isRunning || isFirstRunning || isLastRunning) {
                if (wait < 5000) {
                    wait += 50;
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    break;
                }
            }
            VideoFileUtil.cleanupFileAsync(clipPath);
            try {
                if (recorder != null) {
                    recorder.release();
                    recorder = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                RecVideoFrame frame = null;
                // Polls until empty so every queued frame buffer is released, not just dropped
                // from the queue.
                do {
                    frame = videoQueue.poll();
                    if (frame != null) {
                        frame.frame.release();
                    }
                } while (frame != null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                audioQueue.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // A null clip throws here and is caught, so the reference clearing below still
                // runs.
                if (clip.firstFrame != null) {
                    clip.firstFrame.recycle();
                }
                if (clip.lastFrame != null) {
                    clip.lastFrame.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            clip = null;
            mListener = null;
            firstFrameData = null;
            lastFrameData = null;
        }
    }

    /**
     * onFrameCreated is called from a thumbnail task thread and onRecordFinish from the drain
     * thread, not the thread that started recording.
     */
    public interface IRecorderClipListener {
        void onFrameCreated(Clip clip, boolean first);

        void onRecordFinish(Clip clip);
    }

}
