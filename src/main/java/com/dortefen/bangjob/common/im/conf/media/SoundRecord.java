package com.dortefen.bangjob.common.im.conf.media;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.dortefen.bangjob.common.im.utils.IMLog;

import java.io.File;

/**
 * Records one voice message (AMR) into the app's cache; the listener gets the file and its length
 * in seconds. A recording the user cancels, or one under a second, is dropped.
 */
public class SoundRecord {

    private static final String TAG = "SoundRecord";

    /**
     * The longest voice message, in seconds.
     */
    public static final int MAX_SECONDS = 60;

    public interface RecordListener {
        void onSucessRecord(String filePath, int audioLen);

        void onFailedRecord();
    }

    /**
     * Main-looper handler: the automatic stop runs on the main thread, whatever thread started the
     * recording.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaRecorder mRecorder;
    private File mFile;
    private long mStartTime;
    private RecordListener mListener;
    private boolean mUserCancelRecord;

    /**
     * Kept as a single instance so removeCallbacks can find the posted runnable.
     */
    private final Runnable mAutoStop = this::stopRecord;

    /**
     * @param autoStop whether the recording ends by itself after {@link #MAX_SECONDS}
     */
    public synchronized void startRecord(Context context, boolean autoStop, RecordListener listener) {
        // Ends any recording still running. Its listener is dropped without being told.
        release();
        mListener = listener;
        mUserCancelRecord = false;
        File dir = new File(context.getCacheDir(), "im_audio");
        // When the directory cannot be made, fail tells the listener set just above.
        if (!dir.exists() && !dir.mkdirs()) {
            fail();
            return;
        }
        mFile = new File(dir, "audio_" + System.currentTimeMillis() + ".amr");
        MediaRecorder recorder = new MediaRecorder();
        try {
            // MediaRecorder requires this order: source, then format, then encoder and output
            // file, all before prepare.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(mFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // Set only after start succeeds, so isRecording stays false when the start fails.
            mRecorder = recorder;
            mStartTime = SystemClock.elapsedRealtime();
            if (autoStop) {
                // After 60 s stopRecord runs and delivers the file just as a manual stop would.
                mHandler.postDelayed(mAutoStop, MAX_SECONDS * 1000L);
            }
        } catch (Exception e) {
            IMLog.logD(TAG, "startRecord failed: " + e);
            recorder.release();
            fail();
        }
    }

    /**
     * Ends the recording and hands the file to the listener.
     */
    public synchronized void stopRecord() {
        mHandler.removeCallbacks(mAutoStop);
        if (mRecorder == null) {
            return;
        }
        // Measured before stopping and rounded down to whole seconds: 1.9 s gives 1 and 0.8 s
        // gives 0, which is dropped below.
        int seconds = (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000);
        boolean stopped = stopRecorder();
        RecordListener listener = mListener;
        // Cleared before the call, so the listener hears at most once per recording, and a new
        // startRecord made from inside the call keeps its own listener.
        mListener = null;
        if (!stopped || seconds < 1 || mFile == null || !mFile.exists()) {
            deleteFile();
            if (listener != null) {
                listener.onFailedRecord();
            }
            return;
        }
        if (listener != null) {
            // Capped so a late automatic stop, or a 75 s recording without autoStop, is reported
            // as 60.
            listener.onSucessRecord(mFile.getAbsolutePath(), Math.min(seconds, MAX_SECONDS));
        }
    }

    /**
     * The user dragged off the button: the recording is dropped, nothing is sent.
     */
    public synchronized void cancelRecord() {
        // The listener is not told about a cancelled recording. The flag stays true until the next
        // startRecord.
        mUserCancelRecord = true;
        mHandler.removeCallbacks(mAutoStop);
        stopRecorder();
        deleteFile();
        mListener = null;
    }

    public boolean isUserCancelRecord() {
        return mUserCancelRecord;
    }

    public synchronized boolean isRecording() {
        return mRecorder != null;
    }

    public synchronized void release() {
        mHandler.removeCallbacks(mAutoStop);
        stopRecorder();
        mListener = null;
    }

    /**
     * Returns false when nothing was recording or when stop threw, for example right after start
     * with no data. The recorder is released either way.
     */
    private boolean stopRecorder() {
        if (mRecorder == null) {
            return false;
        }
        boolean ok = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        mRecorder.release();
        mRecorder = null;
        return ok;
    }

    private void deleteFile() {
        if (mFile != null && mFile.exists()) {
            mFile.delete();
        }
        mFile = null;
    }

    private void fail() {
        // Taken and cleared before the call, for the same reason as in stopRecord.
        RecordListener listener = mListener;
        mListener = null;
        if (listener != null) {
            listener.onFailedRecord();
        }
    }
}
