/*
 * Shows the stage at a given index. Message code 292 loads the reused runnable and waits on the
 * process queue for its Boolean result; other codes give null. The runnable checks the timeline
 * state, requires a render context, re-prepares rendering and asks the timeline to show the stage.
 * It then refreshes stage and action operations at the current render time.
 */
package com.zenvelor.timeline;

import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.util.LogUtils;

/**
 * @说明 用于展示指定的 stage
 */
public class VideoShowCertainStageControl extends VideoHandleControl {

    private final VideoShowCertainStageRunnable VIDEO_SHOW_CERTAIN = new VideoShowCertainStageRunnable();


    public VideoShowCertainStageControl(Timeline timeline, RenderContext renderContext) {
        super(timeline, renderContext);
    }

    public Object handleVideo(int msg, int index) {
        if (msg == 292) {
            VIDEO_SHOW_CERTAIN.setStageIndex(index);
            return VideoProcessQueue.getInstance().enqueue(VIDEO_SHOW_CERTAIN);
        }
        return null;
    }

    class VideoShowCertainStageRunnable extends VideoProcessAction {
        private int index;

        public void setStageIndex(int stageIndex) {
            index = stageIndex;
        }

        private VideoShowCertainStageRunnable() {
            super(VideoShowCertainStageRunnable.class.getName());
        }

        @Override
        public Object process() {
            LogUtils.d(NAME, "showCertainStage " + index);
            try {
                // A failed state check is logged and the show does not go ahead.
                mTimeline.dynamicOperateStateCheck();
            } catch (CodeMessageException ce) {
                ce.printStackTrace();
                return false;
            }
            // A missing render context returns false before any rendering work, since the refresh
            // calls below read its time.
            if (mRenderContext == null) {
                return false;
            }
            mTimeline.repreparedRender();
            boolean done = mTimeline.doShowCertainStage(index);

            // The refresh happens whatever doShowCertainStage returned, and that result is passed
            // back unchanged.
            mTimeline.refreshStageOperationsAt(mRenderContext.getRenderAbsoluteDur());
            mTimeline.refreshActionOperationsAt(mRenderContext.getRenderAbsoluteDur());
            return done;
        }
    }



}
