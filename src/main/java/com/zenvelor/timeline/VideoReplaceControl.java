/*
 * Replaces stages at a given index with stages parsed from input JSON. Only message code 291 is
 * handled: a new runnable is built per call and the caller waits on the process queue for its
 * Boolean result, while other codes give null. The runnable checks timeline state, calls
 * insertStage with code 291, restores stage times, then refreshes stage and action operations at
 * the current render time.
 */
package com.zenvelor.timeline;

import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.util.LogUtils;

import java.util.LinkedList;

import org.json.JSONObject;

public class VideoReplaceControl extends VideoHandleControl {


    public VideoReplaceControl(Timeline timeline, RenderContext renderContext) {
        super(timeline, renderContext);
    }

    public Object handleVideo(int msg, JSONObject inputJson, int index) {
        if (msg == 291) {
            // A fresh runnable per call means no field state is carried between requests.
            VideoEditorReplaceRunnable replaceAction = new VideoEditorReplaceRunnable();
            replaceAction.setInputJson(inputJson);
            replaceAction.setIndex(index);
            return VideoProcessQueue.getInstance().enqueue(replaceAction);
        }
        return null;
    }

    class VideoEditorReplaceRunnable extends VideoProcessAction {
        private JSONObject inputJson;
        private int index;

        public void setInputJson(JSONObject inputJson) {
            this.inputJson = inputJson;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        private VideoEditorReplaceRunnable() {
            super(VideoEditorReplaceRunnable.class.getName());
        }

        @Override
        public Object process() {
            LogUtils.d(NAME, "VideoEditorReplaceRunnable; threadId = " + Thread.currentThread().getId());
            try {
                mTimeline.dynamicOperateStateCheck();
                LinkedList<BaseStage> insertInfoStage = mTimeline.parseInsertInfo(inputJson).needDealStages;
                boolean done = mTimeline.insertStage(insertInfoStage, index, 291);
                // Timing restoration starts from index - 1, unlike insertion. It runs before the
                // result is checked, so it happens even when the replacement fails.
                restoreTimelineAndAllStageTime(index - 1, insertInfoStage.size(), 291);
                if (!done) {
                    return false;
                }
                mTimeline.refreshStageOperationsAt(mRenderContext.getRenderAbsoluteDur());
                mTimeline.refreshActionOperationsAt(mRenderContext.getRenderAbsoluteDur());
                return true;
            } catch (CodeMessageException ce) {
                ce.printStackTrace();
                return false;
            }
        }
    }


}
