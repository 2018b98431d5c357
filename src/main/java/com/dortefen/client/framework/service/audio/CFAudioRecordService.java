/*
 * Records microphone audio in AMR_NB format through one MediaRecorder, configured in init.
 * startRecord prepares a fresh output file, starts the recorder and schedules a task every 100 ms.
 * That task reports a volume level from 1 to 10 and calls stopRecord once mMaxTime milliseconds
 * have passed. stopRecord stops and releases the recorder, shuts down the scheduler and reports
 * the duration. It nulls the recorder and scheduler, and only init creates them.
 */
package com.dortefen.client.framework.service.audio;

import android.media.MediaRecorder;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.docker.BaseService;

import java.io.File;
import java.io.IOException;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 音频录制服务
 */
public class CFAudioRecordService extends BaseService<CFAudioRecordConfig> {

    private MediaRecorder mMediaRecorder;
    private ScheduledExecutorService mTimer;
    private IRecordAudioListener mListener;
    /**
     * Guards against a second startRecord while one is in progress; set only after recording and
     * scheduling succeed.
     */
    private boolean isRunning = false;
    private long mMaxTime;
    private long startTime;

    @Override
    protected void init(CFAudioRecordConfig config) {
        mMaxTime = config.getMaxTime();
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC); // 设置音频来源为麦克风
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB); // 设置输出格式(包含编码)
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB); // 设置音频编码格式
        // A pool of five threads backs the periodic volume and time-limit task.
        mTimer = Executors.newScheduledThreadPool(5);
        isRunning = false;
    }

    @Override
    protected void destory() {
        isRunning = false;
        if (mTimer != null) {
            mTimer.shutdownNow();
            mTimer = null;
        }
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /**
     * 开始录音
     */
    public void startRecord(String audioPath, String audioName, final IRecordAudioListener listener) {
        if (isRunning) {
            return;
        }
        if (StringUtils.isNullOrEmpty(audioPath) || StringUtils.isNullOrEmpty(audioName)) {
            return;
        }
        try {
            startTime = System.currentTimeMillis();
            mListener = listener;
            File dir = new File(audioPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File recordFile = new File(dir.getCanonicalPath() + File.separator + audioName);
            // Any existing file with this name is deleted and recreated, so each recording starts
            // empty.
            if (dir.exists()) {
                recordFile.delete();
            }
            recordFile.createNewFile();
            mMediaRecorder.setOutputFile(recordFile.getCanonicalPath()); // 设置输出文件
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            // The listener must be non-null; it is called here and from the periodic task without
            // a check.
            mListener.recordStart(recordFile.getCanonicalPath());
            // The first run is immediate, but isRunning is still false until after scheduling, so
            // early ticks may skip the volume report.
            mTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (mMediaRecorder != null && isRunning) {
                        // getMaxAmplitude gives the peak since the last call. For example, 3200 /
                        // 500 gives 6, 7000 gives 14 and is clamped to 10, and 0 is raised to 1.
                        int volume = mMediaRecorder.getMaxAmplitude() / 500;
                        if (volume > 10) {
                            volume = 10;
                        } else if (volume <= 0) {
                            volume = 1;
                        }
                        mListener.recordVolume(volume);
                    }
                    // Runs on a scheduler thread, so stopRecord and recordStop can be called from
                    // there rather than from the caller's thread.
                    if ((System.currentTimeMillis() - startTime) > mMaxTime) {
                        stopRecord();
                    }
                }
            }, 0, 100, TimeUnit.MILLISECONDS);
            isRunning = true;
        } catch (IOException e) {
            e.printStackTrace();
            // On failure, isRunning stays false so that a later startRecord is not blocked.
            isRunning = false;
        } catch (RuntimeException e) {
            e.printStackTrace();
            isRunning = false;
        }
    }

    /**
     * 停止录音
     */
    public void stopRecord() {
        if (null == mMediaRecorder) {
            return;
        }
        isRunning = false;
        // Duration in milliseconds from startRecord to now, passed to recordStop.
        int recordTime = (int) (System.currentTimeMillis() - startTime);
        if (recordTime < 1000) {
            mMediaRecorder.setOnErrorListener(null);
        }
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, which
            // is common for very short recordings, so the error is only logged.
            mMediaRecorder.stop();
        } catch (Exception e) {
            Logger.te("RecordAudio", "MediaRecorder stop error! ", e);
        }
        mMediaRecorder.release();
        mMediaRecorder = null;
        // shutdown lets a running task finish, which matters when stopRecord is called from inside
        // that task.
        mTimer.shutdown();
        mTimer = null;
        if (mListener != null) {
            mListener.recordStop(recordTime);
        }
    }

    public interface IRecordAudioListener {
        void recordStart(String audioPath);

        void recordVolume(int volume);

        void recordStop(int recordTime);
    }
}
