/*
 * Decides, frame by frame, whether to drop video frames when the queue fills faster than it
 * empties. shouldDrop is called for each incoming frame, and onFrameDequeued for each frame taken
 * off the queue together with the new queue size. Every 2 seconds it compares the input and
 * dequeue rates and picks a drop level from 0 to 5. Each level maps to a fixed pattern of
 * frameCount positions to drop. init resets all counters and should be called before a new
 * recording.
 */
package com.zenvelor.recorder.video;

import com.zenvelor.core.util.LogUtils;

/**
 * 丢帧策略
 */

public class FrameDropStrategy {
    /** 当前丢帧级别 */
    private int dropLevel = 0;

    /**
     * Queue size at the end of the previous window, used to correct the dequeue count.
     */
    private int prevQueueSize = 0;

    /** 队列长度 */
    private int queueSize = 0;
    /**
     * 上一次更新策略时间点
     */
    private long windowStart;

    /** 采样窗口内出队的帧数 */
    private int queuedFrames;

    /** 输入速率(帧/秒) */
    private float inputSpeed;
    /** 出队列的速率（帧/秒） */
    private float dequeueSpeed;

    private int windowInputCount;

    private static final String TAG = "RecorderStrategy";

    private int frameCount = 0;

    /**
     * 重置统计状态
     */
    protected void init() {
        // 队列大小
        prevQueueSize = 0;
        queueSize = 0;
        frameCount = 0;
        windowInputCount = 0;
        queuedFrames = 0;
        inputSpeed = 0;
        dequeueSpeed = 0;
        windowStart = 0;
        dropLevel = 0;
    }




    /**
     * The first call only starts the window; later calls may update the level before this frame is
     * judged.
     */
    protected boolean shouldDrop() {
        frameCount++;
        windowInputCount++;
        // 第一次输入帧
        if (windowStart == 0) {
            windowStart = System.currentTimeMillis();
        } else {
            updateDropLevel();
        }
        return isDropThisFrame();
    }

    private void updateDropLevel() {
        //检测间隔
        long period = System.currentTimeMillis() - windowStart;
        // Levels change only after a window of at least 2000 ms; in between, the current level
        // keeps applying.
        if (period >= 2000) {
            LogUtils.d(TAG, "update drop video frame strtegy");
            // 队列太小
            if (queueSize <= 10) {
                resetWindow();
                dropLevel = 0;
                return;
            }

            // The division is done on integers before conversion to float. For example, 59 frames
            // over 2100 ms gives 59000 / 2100 = 28.
            inputSpeed = windowInputCount * 1000 / period;
            // Dequeued frames plus the queue shrinkage since the last window; if the queue grew,
            // the result is lower than the raw dequeue count.
            dequeueSpeed = (queuedFrames + prevQueueSize - queueSize) * 1000 / period;

            LogUtils.d(TAG, "Video Frame Input Speed Speed: " + inputSpeed + ",Video Frame DeQueue Speed: " + dequeueSpeed);
            // 入队不快于出队，不丢帧
            if (inputSpeed == 0 || inputSpeed <= dequeueSpeed) {
                resetWindow();
                dropLevel = 0;
                return;
            }
            // A lower ratio allows a higher level, but only while the kept share of input still
            // gives at least 10 fps. For example, at 30 fps input and a ratio of 0.55, 30 × 0.5 =
            // 15 meets 10, so the level is 4. A ratio of 0.2 or less, or no qualifying branch,
            // leaves the level unchanged.
            float i = dequeueSpeed / inputSpeed;
            if (i > 0.8) {
                dropLevel = 0;
            } else if (i > 0.7) {
                if (inputSpeed * 0.75 >= 10)
                    dropLevel = 2;
                else if (inputSpeed * 0.8 >= 10)
                    dropLevel = 1;
            } else if (i > 0.6) {
                if (inputSpeed * 0.667 >= 10)
                    dropLevel = 3;
                else if (inputSpeed * 0.75 >= 10)
                    dropLevel = 2;
                else if (inputSpeed * 0.8 >= 10)
                    dropLevel = 1;
            } else if (i > 0.5) {
                if (inputSpeed * 0.5 >= 10)
                    dropLevel = 4;
                else if (inputSpeed * 0.667 >= 10)
                    dropLevel = 3;
                else if (inputSpeed * 0.75 >= 10)
                    dropLevel = 2;
                else if (inputSpeed * 0.8 >= 10)
                    dropLevel = 1;
            } else if (i > 0.2) {
                if (inputSpeed * 0.4 >= 10)
                    dropLevel = 5;
                else if (inputSpeed * 0.5 >= 10)
                    dropLevel = 4;
                else if (inputSpeed * 0.667 >= 10)
                    dropLevel = 3;
                else if (inputSpeed * 0.75 >= 10)
                    dropLevel = 2;
                else if (inputSpeed * 0.8 >= 10)
                    dropLevel = 1;
            }
            LogUtils.e(TAG, "rate: " + i);
            resetWindow();
        }
    }

    private void resetWindow() {
        windowStart = System.currentTimeMillis();
        queuedFrames = 0;
        windowInputCount = 0;
        prevQueueSize = queueSize;
    }

    private boolean isDropThisFrame() {
        if (dropLevel == 0) {
            return false;
        }
        // Level 1 drops every 5th frame, level 2 every 4th, level 3 every 3rd and level 4 every
        // 2nd. Level 5 drops two of every three frames.
        boolean isDrop = ((dropLevel == 1 && frameCount % 5 == 0)
                || (dropLevel == 2 && frameCount % 4 == 0)
                || (dropLevel == 3 && frameCount % 3 == 0)
                || (dropLevel == 4 && frameCount % 2 == 0)
                || (dropLevel == 5 && frameCount % 3 != 0));
        LogUtils.d(TAG, "drop video frame strtegy : " + dropLevel);
        LogUtils.d(TAG, "is drop this video frame : " + isDrop);
        return isDrop;
    }

    /**
     * The caller passes the queue length after the dequeue; it becomes the queueSize read by the
     * next update.
     */
    protected void onFrameDequeued(int queueSize) {
        queuedFrames++;
        this.queueSize = queueSize;
    }
}
