/*
 * Swaps two stages by index. Message code 293 sets the source and destination on the reused
 * runnable and waits for its Boolean result on the process queue; other codes give null. The
 * runnable checks the timeline state, requires a render context, calls doSwitchStage, and
 * refreshes stage and action operations at the current render time.
 */
package com.zenvelor.timeline;

import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.struct.RenderContext;

/**
 * @说明 用于提供方法交换两个 stage 的位置
 */
public class VideoSwitchStageControl extends VideoHandleControl {

    /**
     * Shared by every call; both indices are overwritten before each enqueue.
     */
    private final VideoSwitchStageRunnable VIDEO_SWITCH_STAGE = new VideoSwitchStageRunnable();


    public VideoSwitchStageControl(Timeline timeline, RenderContext renderContext) {
        super(timeline, renderContext);
    }

    public Object handleVideo(int msg, int srcIndex, int dstIndex) {
        if (msg == 293) {
            VIDEO_SWITCH_STAGE.setStageSrcIndex(srcIndex);
            VIDEO_SWITCH_STAGE.setStageDstIndex(dstIndex);
            return VideoProcessQueue.getInstance().enqueue(VIDEO_SWITCH_STAGE);
        }
        return null;
    }

    class VideoSwitchStageRunnable extends VideoProcessAction {
        private int srcIndex;
        private int dstIndex;

        public void setStageSrcIndex(int stageSrcIndex) {

            srcIndex = stageSrcIndex;
        }

        public void setStageDstIndex(int stageDstIndex) {

            dstIndex = stageDstIndex;
        }

        private VideoSwitchStageRunnable() {
            super(VideoSwitchStageRunnable.class.getName());
        }

        @Override
        public Object process() {
            try {
                mTimeline.dynamicOperateStateCheck();
                // The render context is checked before the swap because both refresh calls read
                // its current time.
                if (mRenderContext == null) {
                    return false;
                }
                boolean done = mTimeline.doSwitchStage(srcIndex, dstIndex);
                // Refreshing runs whether or not the swap succeeded, and the swap's result is
                // returned as is.
                mTimeline.refreshStageOperationsAt(mRenderContext.getRenderAbsoluteDur());
                mTimeline.refreshActionOperationsAt(mRenderContext.getRenderAbsoluteDur());
                return done;
            } catch (CodeMessageException ce) {
                ce.printStackTrace();
                return false;
            }
        }
    }


}
