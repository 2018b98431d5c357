/*
 * Records one clip on a pool thread. Producers push VideoFrame and AudioSample items into the two
 * queues, and RecordTask drains them into the shared BaseRecorder. When stop(true) has been called
 * and both queues are empty, finishClip closes the recorder, reads the file's duration and hands
 * the finished Clip to the listener. release() starts CleanupTask, which waits for recording to
 * end, then frees the recorder, queued frames and bitmaps. The calling order is start, then stop,
 * then release; the recorder, clip and path fields must be assigned before start.
 */
package com.zenvelor.recorder.video;

import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.zenvelor.core.other.ThreadPoolHelper;
import com.zenvelor.core.recorder.BaseRecorder;
import com.zenvelor.core.util.VideoFileUtil;

import java.io.File;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 单个 Clip 录制器
 * <p>
 * 负责：
 * - 管理单个 clip 的录制会话
 * - 维护 audioQueue 和 videoQueue
 * - 处理录制线程（RecordTask）和清理线程（CleanupTask）
 */
public class ClipRecorder {
    // 共享数据
    public final ConcurrentLinkedQueue<AudioSample> audioQueue = new ConcurrentLinkedQueue<>();
    /**
     * Every frame polled from this queue has its BaseFrame released, whether it was encoded or
     * skipped.
     */
    public final ConcurrentLinkedQueue<VideoFrame> videoQueue = new ConcurrentLinkedQueue<>();
    public String path;
    // Clip 实例（用于回调）
    public Clip clip;

    /**
     * Read into a local before each use, because finishClip and CleanupTask set it to null.
     */
    public BaseRecorder recorder;

    // 内部状态
    private ClipFinishListener listener;

    public String outputName;

    public String outputLabel;

    public long startTime;
    /**
     * Holds the timestamp of the last encoded video frame; finishClip then replaces it with the
     * duration read from the file.
     */
    public long composeTime;

    /** 录制任务被通知停止 */
    private volatile boolean isStopped = false;
    /** 录制任务完成情况：true 完成任务并生成文件；false 立即停止任务 */
    private boolean completed = true;
    /**
     * Once true, RecordTask leaves its loop even if frames are still queued.
     */
    private boolean released = false;
    /** 录制线程是否在运行 */
    private boolean isRunning = false;

    /**
     * These two flags are only read here, by CleanupTask's wait loop.
     */
    private boolean composing = false;
    private boolean joining = false;

    // 数据缓冲区
    public byte[] pendingAudio;
    public byte[] pendingVideo;

    /**
     * Clip 完成监听器
     */
    public interface ClipFinishListener {
        void onClipFinished(Clip clip);
    }

    public ClipRecorder(ClipFinishListener listener) {
        this.listener = listener;
    }

    /**
     * 启动录制线程
     */
    public void start() {
        // Cleared before the task is submitted, so a reused instance does not finish at once.
        isStopped = false;
        ThreadPoolHelper.getThreadPool().execute(new RecordTask());
    }

    /**
     * 停止录制（通知任务完成情况）
     * @param completed true：完成任务并生成文件；false：立即停止任务
     */
    public void stop(boolean completed) {
        // This is written before the volatile isStopped, so a RecordTask that sees isStopped as
        // true also sees this value when it reaches finishClip.
        this.completed = completed;
        isStopped = true;

        // 如果不需要生成文件，则立即结束录像，否则将等待录制生成CLIP文件
        if (!completed) {
            // When completed is false, finishClip skips all file handling, so the recorder is
            // stopped here.
            recorder.stopRecording();
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Set before cleanup is queued so that RecordTask stops polling while CleanupTask waits.
        released = true;
        ThreadPoolHelper.getThreadPool().execute(new CleanupTask());
    }

    /**
     * 清理线程：等待录制结束后释放资源
     */
    private class CleanupTask implements Runnable {
        @Override
        public void run() {
            // Counts the milliseconds waited. The loop gives up after 5000 ms, about 100 sleeps of
            // 50 ms, even if work is still running.
            int times = 0;
            // 检查任务完成
            while (isRunning || composing || joining) {
                if (times >= 5000) {
                    break;
                }
                times += 50;

                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            VideoFileUtil.cleanupFileAsync(path);

            try {
                if (recorder != null) {
                    // Already null if finishClip released the recorder.
                    recorder.release();
                    recorder = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                VideoFrame frame;
                // Drains the queue one frame at a time and releases each BaseFrame, so frames
                // pushed after stop are not left holding native or GPU memory.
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
                if (clip.firstFrame != null) {
                    clip.firstFrame.recycle();
                }
                if (clip.lastFrame != null) {
                    clip.lastFrame.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Drops references so this instance does not keep the clip, listener or buffers
            // reachable.
            clip = null;
            listener = null;

            pendingAudio = null;
            pendingVideo = null;
        }
    }

    /**
     * 录制任务：处理数据队列，写入编码器
     */
    private class RecordTask implements Runnable {
        @Override
        public void run() {
            isRunning = true;
            // Android thread priorities follow nice values, so 1 is just below the default of 0.
            android.os.Process.setThreadPriority(1);
            while (!released) {
                // 任务结束
                if (videoQueue.isEmpty() && audioQueue.isEmpty() && isStopped) {
                    finishClip();
                    break;
                }

                // Each pass takes at most one video frame, then one audio sample, which
                // interleaves the two streams.
                VideoFrame vitem = videoQueue.poll();
                if (vitem != null) {
                    final BaseRecorder recorderAvailable = recorder;
                    // Frames older than the recorder's current timestamp are skipped. For example,
                    // with the recorder at 1000, a frame stamped 980 is not encoded but is still
                    // released below.
                    if (recorderAvailable != null
                            && recorderAvailable.getTimeStamp() <= vitem.timestamp
                            && !released && vitem.frame.hasVideoFrame()) {
                        composeTime = vitem.timestamp;
                        recorderAvailable.setTimeStamp(vitem.timestamp);
                        recorderAvailable.recordVideoFrame(vitem.frame);
                    }
                    vitem.frame.release();
                }

                AudioSample aitem = audioQueue.poll();
                if (aitem != null) {
                    final BaseRecorder recorderAvailable = recorder;
                    if (recorderAvailable != null) {
                        // Short samples take precedence over bytes; count is passed through
                        // unchanged.
                        if (aitem.samples != null) {
                            recorderAvailable.recordAudioSample(aitem.samples, 1, aitem.count);
                        } else if (aitem.bytes != null) {
                            recorderAvailable.recordAudioSample(aitem.bytes, 1, aitem.count);
                        }
                    }
                }

                // Sleeps only when both queues were empty, to avoid a busy loop.
                if (vitem == null && aitem == null) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Lets CleanupTask's wait loop proceed.
            isRunning = false;
        }
    }

    /**
     * 完成单个 Clip，触发完成监听器，释放 recorder 资源
     */
    private void finishClip() {
        // Runs only for a completed stop; an incomplete stop already stopped the recorder in
        // stop().
        if (clip != null && completed) {
            recorder.stopRecording();
            recorder.release();
            recorder = null;

            clip.path = path;

            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            File file = new File(clip.path);
            // For a missing or empty file, the state stays unchanged and the listener is not
            // called.
            if (file.exists() && file.length() != 0) {
                try {
                    mmr.setDataSource(clip.path);
                    // Duration is taken from the file only if none was set. Either way,
                    // composeTime becomes the file's duration in milliseconds. If the metadata is
                    // missing, parseInt throws, and the error is only logged.
                    if (clip.duration == 0) {
                        clip.duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        composeTime = clip.duration;
                    }
                    composeTime = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                } catch (Exception e) {
                    Log.e("ClipRecorder", "clip metadata " + e.getMessage());
                }
                try {
                    mmr.release();
                } catch (Exception ignored) {
                    // release throws IOException on newer platforms
                }

                // Set even when reading the metadata failed, as long as the file exists and is not
                // empty.
                clip.state = Clip.STATE_COMPOSED;
                Log.e("ailey-l", "clip finish mmr duration=" + (clip.duration) + " curComposeTime=" + composeTime);

                if (listener != null) {
                    listener.onClipFinished(clip);
                }
            }
        }
    }
}
