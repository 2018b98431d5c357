/*
 * Turns a filter-switch message into a single reusable queued job. The job parses the filter JSON,
 * can write an undo record first, and replaces the static filter with the first parsed action. It
 * then refreshes operations at the current render time.
 */
package com.zenvelor.timeline;

import com.zenvelor.action.BaseAction;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.util.LogUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedList;

import org.json.JSONObject;

public class VideoHandleFilterControl extends VideoHandleControl {
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoFilterStatus{}

    public static final int MSG_VIDEO_EDITOR_FILTER_SWITCH = 0x1180;
    private VideoSwitchFilterRunnable VIDEO_EDITOR_FILTER_SWITCH;

    public VideoHandleFilterControl(Timeline timeline, RenderContext renderContext) {
        super(timeline, renderContext);
        VIDEO_EDITOR_FILTER_SWITCH = new VideoSwitchFilterRunnable();
    }

    /**
     * Returns the queue's enqueue result, or null for another message type or msgContent.
     */
    public Object handleVideo(int msgType, @VideoFilterStatus int msgContent, JSONObject jsonObject, boolean isNeedDefaultRecord) {
        // 280: filter edit message type
        if (msgType != 280) {
            return null;
        }
        switch (msgContent) {
            case MSG_VIDEO_EDITOR_FILTER_SWITCH:
                VIDEO_EDITOR_FILTER_SWITCH.setInputJson(jsonObject);
                VIDEO_EDITOR_FILTER_SWITCH.setNeedDefaultRecord(isNeedDefaultRecord);
                return VideoProcessQueue.getInstance().enqueue(VIDEO_EDITOR_FILTER_SWITCH);
        }
        return null;
    }

    class VideoSwitchFilterRunnable extends VideoProcessAction {

        private JSONObject inputJson;
        private boolean needDefaultRecord;

        public void setInputJson(JSONObject inputJson) {
            this.inputJson = inputJson;
        }

        public void setNeedDefaultRecord(boolean needDefaultRecord) {
            this.needDefaultRecord = needDefaultRecord;
        }

        private  VideoSwitchFilterRunnable() {
            super(VideoSwitchFilterRunnable.class.getName());
        }

        @Override
        public Object process() {
            LogUtils.d(VideoHandleFilterControl.this.NAME, "VideoSwitchFilterRunnable; " +
                    "threadId = " + Thread.currentThread().getId());
            try {
                mTimeline.dynamicOperateStateCheck();
                if (needDefaultRecord) {
                    // The record is written before the switch, so a revert restores the filter
                    // that was active before it.
                    mTimeline.doInsertActionEditRecord(true);
                }
                Timeline.ParseResult parseResult = mTimeline.parseInsertInfo(inputJson);
                LinkedList<BaseAction> tempActions = parseResult.needDealActions;
                // The parsed JSON must yield at least one action; only the first is used as the
                // filter.
                BaseAction m_filter_action = tempActions.getFirst();
                boolean result = mTimeline.doChangeStaticFilter(m_filter_action);
                mTimeline.refreshActionOperationsAt(mRenderContext.getRenderAbsoluteDur());
                return result;
            } catch (CodeMessageException e) {
                e.printStackTrace();
            }
            return false;
        }
    }
}
