/*
 * Decides, frame by frame, whether to drop an incoming video frame. The decision compares how fast
 * frames enter a queue with how fast they leave it, over windows of at least two seconds. Callers
 * call isDropVideoFrame for every input frame and updateCurrentVideoFrameQueueSize with the new
 * size after each enqueue. A window is only evaluated when a frame arrives, and the chosen pattern
 * stays in force until a later window changes it. init() clears all counters and the pattern.
 */
package com.zenvelor.recorder.video;

import com.zenvelor.core.util.LogUtils;

public class VideoRecorderStrategy {

    public static final String TAG = "RecorderStrategy";

    /**
     * Minimum window length in milliseconds before speeds are recomputed.
     */
    private static final int COMPUTE_DROP_VIDEO_FRAME_INTERVAL_TIME_MS = 2 * 1000;

    /**
     * Dropping patterns. 5_1, 4_1, 3_1 and 2_1 drop a frame whenever the total input count is a
     * multiple of 5, 4, 3 or 2. 3_2 drops every frame whose count is not a multiple of 3.
     */
    private static final int DROP_VIDEO_FRAME_STRATEGY_NONE = 0;
    private static final int DROP_VIDEO_FRAME_STRATEGY_5_1 = 1;
    private static final int DROP_VIDEO_FRAME_STRATEGY_4_1 = 2;
    private static final int DROP_VIDEO_FRAME_STRATEGY_3_1 = 3;
    private static final int DROP_VIDEO_FRAME_STRATEGY_2_1 = 4;
    private static final int DROP_VIDEO_FRAME_STRATEGY_3_2 = 5;

    /**
     * A pattern is chosen only if input fps times that pattern's factor reaches 10.
     */
    private static final int MIN_DROP_FPS = 10;
    // 队列内帧数不超过此值，不丢帧
    private static final int MIN_VIDEO_FRAME_QUEUE_SIZE = 10;
    //---------------------- 丢帧策略 ----------------------
    // 是否开启丢帧策略
    private static final boolean IS_OPEN_DROP_VIDEO_FRAME_STRATEGY = true;

    // 视频帧丢帧策略
    private int mDropVideoFrameStrategy = DROP_VIDEO_FRAME_STRATEGY_NONE;
    /**
     * Window start in epoch ms; 0 means no frame has arrived yet.
     */
    private long mDropVideoFrameStartTime;
    /**
     * Queue size when the window began, used to estimate how many frames left the queue.
     */
    private int mStartVideoFrameQueueSize = 0;
    private int mCurrentVideoFrameQueueSize = 0;

    // 视频帧总数
    private int mVideoFrameInputCount = 0;
    // 当前统计周期内输入的视频帧数
    private int mSegmentVideoFrameInputCount = 0;
    // 当前统计周期内入队的视频帧数
    private int mVideoFrameEnQueueCount = 0;
    // 视频帧进入队列的速度
    private float mVideoFrameInputSpeed = 0;
    // 视频帧出队列的速度
    private float mVideoFrameDeQueueSpeed = 0;

    protected void init() {
        mStartVideoFrameQueueSize = 0;
        mCurrentVideoFrameQueueSize = 0;
        mVideoFrameInputCount = 0;
        mSegmentVideoFrameInputCount = 0;
        mVideoFrameEnQueueCount = 0;
        mVideoFrameInputSpeed = 0;
        mVideoFrameDeQueueSpeed = 0;
        mDropVideoFrameStartTime = 0;
        mDropVideoFrameStrategy = DROP_VIDEO_FRAME_STRATEGY_NONE;
    }

    /**
     * 是否丢帧
     */
    protected boolean isDropVideoFrame() {
        if (!IS_OPEN_DROP_VIDEO_FRAME_STRATEGY) {
            return false;
        }

        // The total count is reset only by init and is what the dropping patterns are keyed on;
        // the segment count is per window.
        mVideoFrameInputCount++;
        mSegmentVideoFrameInputCount++;

        // The first frame only starts the clock.
        if (mDropVideoFrameStartTime == 0) {
            mDropVideoFrameStartTime = System.currentTimeMillis();
        } else {
            // 每2秒计算一次视频参数，决定是否需要丢帧
            updateDropVideoFrameStrategy();
        }

        return isDropVideoFrameImp();
    }

    /**
     * 视频帧丢帧策略
     */
    private void updateDropVideoFrameStrategy() {
        long curTime = System.currentTimeMillis();
        long dValue = curTime - mDropVideoFrameStartTime;
        // Nothing changes until at least 2000 ms of the window have passed.
        if (dValue >= COMPUTE_DROP_VIDEO_FRAME_INTERVAL_TIME_MS) {
            LogUtils.d(TAG, "update drop video frame strtegy");
            // 如果当前视频帧队列不超过最小队列值，则不丢帧
            if (mCurrentVideoFrameQueueSize <= MIN_VIDEO_FRAME_QUEUE_SIZE) {
                // A short queue clears the window and stops dropping, whatever the speeds.
                resetVideoFrameConfig();
                mDropVideoFrameStrategy = DROP_VIDEO_FRAME_STRATEGY_NONE;
                return;
            }

            // 计算两个参数：
            // mVideoFrameInputSpeed：进入视频帧队列的帧速度
            // mVideoFrameDeQueueSpeed：从视频帧队列出队的帧速度
            mVideoFrameInputSpeed = mSegmentVideoFrameInputCount * 1000 / dValue;
            // Frames that left = enqueued + start size - current size. Both speeds use long
            // division truncated to whole fps. Example: 60 inputs, 50 enqueued, sizes 12→30 over
            // 2000 ms gives input 30 and dequeue (50+12-30)*1000/2000 = 16.
            mVideoFrameDeQueueSpeed = (mVideoFrameEnQueueCount + mStartVideoFrameQueueSize
                    - mCurrentVideoFrameQueueSize) * 1000 / dValue;
            LogUtils.d(TAG, "Video Frame Input Speed Speed: " + mVideoFrameInputSpeed
                    + ",Video Frame DeQueue Speed: " + mVideoFrameDeQueueSpeed);

            // Only when input outpaces output is a pattern picked; otherwise the window resets and
            // dropping stops.
            if (mVideoFrameInputSpeed != 0 && mVideoFrameInputSpeed > mVideoFrameDeQueueSpeed) {
                // Example: 16/30 ≈ 0.53 falls in the >0.5 bucket; 30*0.5 = 15 ≥ 10, so every
                // second frame is dropped.
                float rate = mVideoFrameDeQueueSpeed / mVideoFrameInputSpeed;
                if (rate > 0.8) {
                    // 不丢帧
                    mDropVideoFrameStrategy = DROP_VIDEO_FRAME_STRATEGY_NONE;
                } else if (rate > 0.7) {
                    // Each bucket tries its heaviest pattern first and falls back to lighter ones.
                    // If none passes the fps check, or the rate is 0.2 or less, the previous
                    // pattern stays. Example: 12 fps at rate 0.65 gives 8, 9 and 9.6, all below
                    // 10, so nothing changes.
                    if ((mVideoFrameInputSpeed * 0.75) >= MIN_DROP_FPS) {
                        // 每4帧丢1帧
                        mDropVideoFrameStrategy = DROP_VIDEO_FRAME_STRATEGY_4_1;
                    } else if ((mVideoFrameInputSpeed * 0.8) >= MIN_DROP_FPS) {
                        // 每5帧丢1帧
                        mDropVideoFrameStrategy = DROP_VIDEO_FRAME_STRATEGY_5_1;
                    }
                } else if (rate > 0.6) {
                    if ((mVideoFrameInputSpeed * 0.667) >= MIN_DROP_FPS) {
                        // 每3帧丢1帧
                        mDropVideoFrameStrategy = DROP_VIDEO_FRAME_STRATEGY_3_1;
                    } else if ((mVideoFrameInputSpeed * 0.75) >= MIN_DROP_FPS) {
                        // 每4帧丢1帧
                        mDropVideoFrameStrategy = DROP_VIDEO_FRAME_STRATEGY_4_1;
                    } else if ((mVideoFrameInputSpeed * 0.8) >= MIN_DROP_FPS) {
                        // 每5帧丢1帧
                        mDropVideoFrameStrategy = DROP_VIDEO_FRAME_STRATEGY_5_1;
                    }
                } else if (rate > 0.5) {
                    if ((mVideoFrameInputSpeed * 0.5) >= MIN_DROP_FPS) {
                        // 每2帧丢1帧
                        mDropVideoFrameStrategy = DROP_VIDEO_FRAME_STRATEGY_2_1;
                    } else if ((mVideoFrameInputSpeed * 0.667) >= MIN_DROP_FPS) {
                        // 每3帧丢1帧
                        mDropVideoFrameStrategy = DROP_VIDEO_FRAME_STRATEGY_3_1;
                    } else if ((mVideoFrameInputSpeed * 0.75) >= MIN_DROP_FPS) {
                        // 每4帧丢1帧
                        mDropVideoFrameStrategy = DROP_VIDEO_FRAME_STRATEGY_4_1;
                    } else if ((mVideoFrameInputSpeed * 0.8) >= MIN_DROP_FPS) {
                        // 每5帧丢1帧
                        mDropVideoFrameStrategy = DROP_VIDEO_FRAME_STRATEGY_5_1;
                    }
                } else if (rate > 0.2) {
                    if ((mVideoFrameInputSpeed * 0.4) >= MIN_DROP_FPS) {
                        // 每3帧丢2帧
                        mDropVideoFrameStrategy = DROP_VIDEO_FRAME_STRATEGY_3_2;
                    } else if ((mVideoFrameInputSpeed * 0.5) >= MIN_DROP_FPS) {
                        // 每2帧丢1帧
                        mDropVideoFrameStrategy = DROP_VIDEO_FRAME_STRATEGY_2_1;
                    }else if ((mVideoFrameInputSpeed * 0.667) >= MIN_DROP_FPS) {
                        // 每3帧丢1帧
                        mDropVideoFrameStrategy = DROP_VIDEO_FRAME_STRATEGY_3_1;
                    } else if ((mVideoFrameInputSpeed * 0.75) >= MIN_DROP_FPS) {
                        // 每4帧丢1帧
                        mDropVideoFrameStrategy = DROP_VIDEO_FRAME_STRATEGY_4_1;
                    } else if ((mVideoFrameInputSpeed * 0.8) >= MIN_DROP_FPS) {
                        // 每5帧丢1帧
                        mDropVideoFrameStrategy = DROP_VIDEO_FRAME_STRATEGY_5_1;
                    }
                }

                LogUtils.e(TAG, "rate: " + rate);

                // 重置视频帧数据
                resetVideoFrameConfig();
            } else {
                // 重置视频帧数据
                resetVideoFrameConfig();
                // 不丢帧
                mDropVideoFrameStrategy = DROP_VIDEO_FRAME_STRATEGY_NONE;
            }
        }
    }

    /**
     * 重置视频帧参数
     */
    private void resetVideoFrameConfig() {
        // Starts a new window; the current queue size becomes its start size, so frames already
        // queued are not counted as dequeued later.
        mDropVideoFrameStartTime = System.currentTimeMillis();
        mVideoFrameEnQueueCount = 0;
        mSegmentVideoFrameInputCount = 0;
        mStartVideoFrameQueueSize = mCurrentVideoFrameQueueSize;
    }

    /**
     * Applies the pattern to the running count. The last term binds as its own alternative because
     * && binds tighter than ||. Example with 3_2: counts 1 and 2 are dropped and 3 is kept; with
     * 4_1, counts 4 and 8 are dropped.
     */
    private boolean isDropVideoFrameImp() {
        if (mDropVideoFrameStrategy == DROP_VIDEO_FRAME_STRATEGY_NONE) {
            // 不丢帧
            return false;
        }
        boolean isDrop = (mDropVideoFrameStrategy == DROP_VIDEO_FRAME_STRATEGY_5_1
                && mVideoFrameInputCount % 5 == 0)
                || ((mDropVideoFrameStrategy == DROP_VIDEO_FRAME_STRATEGY_4_1)
                && mVideoFrameInputCount % 4 == 0)
                || ((mDropVideoFrameStrategy == DROP_VIDEO_FRAME_STRATEGY_3_1)
                && mVideoFrameInputCount % 3 == 0)
                || ((mDropVideoFrameStrategy == DROP_VIDEO_FRAME_STRATEGY_2_1)
                && mVideoFrameInputCount % 2 == 0)
                || (mDropVideoFrameStrategy == DROP_VIDEO_FRAME_STRATEGY_3_2)
                && mVideoFrameInputCount % 3 != 0;
        LogUtils.d(TAG, "drop video frame strtegy : " + mDropVideoFrameStrategy);
        LogUtils.d(TAG, "is drop this video frame : " + isDrop);

        return isDrop;
    }

    /**
     * 更新视频帧队列中帧数量
     */
    protected void updateCurrentVideoFrameQueueSize(int newQueueSize) {
        // Must be called once per enqueued frame, since each call counts one enqueue in the
        // current window.
        mVideoFrameEnQueueCount++;
        mCurrentVideoFrameQueueSize = newQueueSize;
    }
}
