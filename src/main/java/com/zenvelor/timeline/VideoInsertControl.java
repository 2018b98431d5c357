/*
 * Inserts stages parsed from input JSON into the timeline at a caller-given index. handleVideo
 * accepts only message code 273: it loads the shared runnable and waits on the process queue for
 * its Boolean result, while other codes give null. The runnable checks the timeline state, inserts
 * the stages, restores timeline and stage times, then refreshes stage and action operations at the
 * current render time.
 */
package com.zenvelor.timeline;

import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.util.LogUtils;

import java.util.LinkedList;

import org.json.JSONObject;

public class VideoInsertControl extends VideoHandleControl {
    /**
     * Reused across calls; the setters overwrite its fields before each enqueue.
     */
    private VideoEditorInsertRunnable VIDEO_EDITOR_INSERT = new VideoEditorInsertRunnable();


    public VideoInsertControl(Timeline timeline, RenderContext renderContext) {
        super(timeline, renderContext);
    }

    public Object handleVideo(int msg, JSONObject inputJson, int index) {
        if (msg == 273) {
            VIDEO_EDITOR_INSERT.setInputJson(inputJson);
            VIDEO_EDITOR_INSERT.setIndex(index);
            return VideoProcessQueue.getInstance().enqueue(VIDEO_EDITOR_INSERT);
        }
        return null;
    }

    class VideoEditorInsertRunnable extends VideoProcessAction {
        private JSONObject inputJson;
        private int index;

        public void setInputJson(JSONObject inputJson) {
            this.inputJson = inputJson;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        private VideoEditorInsertRunnable() {
            super(VideoEditorInsertRunnable.class.getName());
        }

        @Override
        public Object process() {
            LogUtils.d(NAME, "VideoEditorInsertRunnable; threadId = " + Thread.currentThread().getId());
            try {
                mTimeline.dynamicOperateStateCheck();
                LinkedList<BaseStage> insertInfoStage = mTimeline.parseInsertInfo(inputJson).needDealStages;
                boolean done = mTimeline.insertStage(insertInfoStage, index, 273);
                // Timing is restored with the same index, the inserted stage count and code 273
                // before the result is checked, so it runs even when insertion reports failure.
                restoreTimelineAndAllStageTime(index, insertInfoStage.size(), 273);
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
