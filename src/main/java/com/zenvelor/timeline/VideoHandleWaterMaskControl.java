/*
 * Manages the single global watermark action on the timeline. A request with message code 277 is
 * handed to one reused runnable, which runs on the shared process queue while the caller waits for
 * its Boolean result. The runnable checks the timeline state, optionally records an edit, parses
 * the input JSON into actions and passes the first one to doChangeStaticMark. That method removes
 * any current action whose id is "watermark" and, unless it is given null, builds a fresh copy of
 * the action that spans the whole timeline and inserts it. A null input JSON therefore only
 * removes the watermark.
 */
package com.zenvelor.timeline;

import android.text.TextUtils;

import com.zenvelor.action.BaseAction;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.util.LogUtils;

import org.json.JSONObject;

/**
 * @说明 用于提供方法操作水印
 */
public class VideoHandleWaterMaskControl extends VideoHandleControl {
    private final String NAME = VideoHandleWaterMaskControl.class.getName();

    /**
     * One runnable instance is reused for every call; its fields are set right before enqueue, and
     * enqueue waits for the result.
     */
    private VideoEditorWaterMaskRunnable VIDEO_EDITOR_WATER_MASK = new VideoEditorWaterMaskRunnable();


    public VideoHandleWaterMaskControl(Timeline timeline, RenderContext renderContext) {
        super(timeline, renderContext);
    }

    public Object handleVideo(int msg, JSONObject inputJson, boolean needDefaultRecord) {
        // Any other message code returns null without queueing anything.
        if (msg == 277) {
            VIDEO_EDITOR_WATER_MASK.setInputJson(inputJson);
            VIDEO_EDITOR_WATER_MASK.setNeedDefaultRecord(needDefaultRecord);
            return VideoProcessQueue.getInstance().enqueue(VIDEO_EDITOR_WATER_MASK);
        }
        return null;
    }

    /**
     * Returns true after a plain removal or a successful insert, and false when the entity factory
     * yields null. Every exception while building the new action is rethrown as
     * CodeMessageException 196872. The removal happens first and stays in place even when the
     * rebuild fails.
     */
    private synchronized boolean doChangeStaticMark(BaseAction action) throws CodeMessageException {
        // remove the existing watermark action
        for (int index = 0; index < this.mTimeline.getActions().size(); index++) {
            BaseAction baseAction = this.mTimeline.getActions().get(index);
            if (TextUtils.equals(baseAction.getActionId(), "watermark")) {
                this.mTimeline.getActions().remove(index);
                this.mTimeline.getActionsRemoveQueue().add(baseAction);
                break;
            }
        }
        if (action == null) {
            return true;
        }
        BaseAction newBaseAction;
        try {
            // Round-tripping the JSON through its string gives the new action its own object
            // rather than sharing the parsed action's.
            JSONObject copyInputJson = new JSONObject(action.getInputJson().toString());
            newBaseAction = (BaseAction) EntityGeneratorProtocol.generateEntity(action.getActionName(), new Object[]{copyInputJson});
            if (newBaseAction != null) {
                newBaseAction.setActionIdJson("watermark");
                // Start 0 and length equal to the timeline length make the watermark cover the
                // whole timeline.
                newBaseAction.setAbsoluteStartPoint(0);
                newBaseAction.setAbsoluteLength(this.mTimeline.getLength());
                newBaseAction.setTimeline(0, this.mTimeline.getLength());
                newBaseAction.onInitialized();
                newBaseAction.attachCacheManager(this.mTimeline.mGLCachePoolsManager);
                this.mTimeline.getFrameBufferActionBundle(newBaseAction, "watermark").bindAction("watermark", newBaseAction);
                //keep the watermark action right after the first action
                if (this.mTimeline.getActions().size() < 1) {
                    this.mTimeline.getActions().add(newBaseAction);
                } else {
                    this.mTimeline.getActions().add(1, newBaseAction);
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            throw new CodeMessageException(196872, "全局水印修改失败");
        }
        return true;
    }

    class VideoEditorWaterMaskRunnable extends VideoProcessAction {
        private JSONObject inputJson;
        private boolean needDefaultRecord;

        public void setInputJson(JSONObject inputJson) {
            this.inputJson = inputJson;
        }

        public void setNeedDefaultRecord(boolean needDefaultRecord) {
            this.needDefaultRecord = needDefaultRecord;
        }

        private VideoEditorWaterMaskRunnable() {
            super(VideoEditorWaterMaskRunnable.class.getName());
        }

        @Override
        public Object process() {
            LogUtils.d(NAME, "VideoEditorWaterMaskRunnable; threadId = " + Thread.currentThread().getId());
            try {
                mTimeline.dynamicOperateStateCheck();
                if(needDefaultRecord){
                    mTimeline.doInsertActionEditRecord(true);
                }
                boolean result = false;
                if (inputJson != null) {
                    // Only the first parsed action is used; any further entries in needDealActions
                    // are ignored.
                    BaseAction action = mTimeline.parseInsertInfo(inputJson).needDealActions.getFirst();
                    result = doChangeStaticMark(action);
                } else {
                    result = doChangeStaticMark(null);
                }
                // Actions are re-evaluated at the current render position after the change.
                mTimeline.refreshActionOperationsAt(mRenderContext.getRenderAbsoluteDur());
                return result;
            } catch (CodeMessageException ce) {
                ce.printStackTrace();
                return false;
            }
        }
    }



}
