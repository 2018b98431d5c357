/*
 * Applies a clip (trim) of one timeline stage to a new range, running on the processing queue.
 * handleVideo loads the request into a single reused VideoEditorClipRunnable and enqueues it. When
 * the runnable runs, process() first re-times the stage's own actions against the old stage bounds
 * through dealActionTime and dealAction, then doStageRange resizes the stage and shifts later
 * stages and the timeline length. Unless the request is part of a divide, the net length change is
 * then passed on to music, whole-timeline actions, later actions, the grabber cache and the
 * inherited transition handling, and operations are refreshed at the current render position.
 */
package com.zenvelor.timeline;

import com.zenvelor.action.BaseAction;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.util.LogUtils;

import java.util.HashMap;
import java.util.List;

public class VideoHandleClipControl extends VideoHandleControl {
    /**
     * One instance serves every clip request; handleVideo overwrites its fields before each
     * enqueue, so it carries the parameters of the latest call.
     */
    private VideoEditorClipRunnable VIDEO_EDITOR_CLIP = new VideoEditorClipRunnable();

    public VideoHandleClipControl(Timeline timeline, RenderContext renderContext){
        super(timeline, renderContext);
    }

    /**
     * Only MSG_VIDEO_EDITOR_CLIP is handled and any other op returns null; otherwise the result is
     * whatever VideoProcessQueue.enqueue returns, and the timeline's mSynchQueueAcionFlag is
     * passed with it, which process() later resets to false.
     */
    public Object handleVideo(int op, int index, long timelineStartAt, long timelineEndWhen, boolean isDivide) {
        Object obj = null;
        switch (op) {
            case MSG_VIDEO_EDITOR_CLIP:
                VIDEO_EDITOR_CLIP.setIndex(index);
                VIDEO_EDITOR_CLIP.setTimelineStartAt(timelineStartAt);
                VIDEO_EDITOR_CLIP.setTimelineEndWhen(timelineEndWhen);
                VIDEO_EDITOR_CLIP.setDivide(isDivide);
                obj = VideoProcessQueue.getInstance().enqueue(VIDEO_EDITOR_CLIP, mTimeline.mSynchQueueAcionFlag);
                break;
            default:
                break;
        }
        return obj;
    }

    //视频处理剪辑
    class VideoEditorClipRunnable extends VideoProcessAction {
        private int index;
        private long timelineStartAt;
        private long timelineEndWhen;
        private boolean isDivide;

        public void setIndex(int index) {
            this.index = index;
        }

        public void setTimelineStartAt(long timelineStartAt) {
            this.timelineStartAt = timelineStartAt;
        }

        public void setTimelineEndWhen(long timelineEndWhen) {
            this.timelineEndWhen = timelineEndWhen;
        }

        public void setDivide(boolean isDivide) {
            this.isDivide = isDivide;
        }

        private VideoEditorClipRunnable() {
            super(VideoEditorClipRunnable.class.getName());
        }

        @Override
        public Object process() {
            LogUtils.d(NAME,"VideoEditorClipRunnable; threadId = "+ Thread.currentThread().getId() + "; isDivide = " + isDivide);
            // A non-adaptive timeline only gets a printed stack trace, because the exception is
            // caught right here, so the clip still proceeds.
            if (!"adaptive".equals(mTimeline.getType())) {
                try {
                    throw new CodeMessageException(196868,
                            "只有自适应时间轴可进行设置");
                } catch (CodeMessageException e) {
                    e.printStackTrace();
                }
            }
            HashMap<String, List<String>> actionMap = mTimeline.getActionMap();
            StageInfo stageInfo = mTimeline.getStages().get(index);
            // Actions must be re-timed before doStageRange, because dealAction compares the
            // requested range with the stage's current start and end, which after the resize would
            // already equal the request; divides skip this step.
            if (stageInfo != null && actionMap.get(stageInfo.getStageHash()) != null
                    && actionMap.get(stageInfo.getStageHash()).size() > 0
                    && !isDivide) {
                dealActionTime(index, timelineStartAt, timelineEndWhen, actionMap.get(stageInfo.getStageHash()));
            }
            // Read before the resize so that durDelta below is the net change, e.g. 60000 before
            // and 54000 after gives -6000.
            long durBeforeClip = mTimeline.getLength();
            try {
                doStageRange(index, timelineStartAt, timelineEndWhen);
                mTimeline.mSynchQueueAcionFlag = false;

                if (!isDivide) {
                    // Music, whole-timeline actions and actions after this stage are all moved by
                    // this same net change.
                    long durAfterClip = mTimeline.getLength();
                    long durDelta = durAfterClip - durBeforeClip;
                    mTimeline.dealMusicStage(durDelta);
                    //处理全局滤镜
                    mTimeline.dealWholeAction(durDelta);

                    //按时长变化量调整action的起始时间
                    mTimeline.changeActionsStartTime(index,durDelta, actionMap);

                    //刷新stage cache
                    if (mTimeline.getBaseStages().get(index) instanceof VideoStage) {
                        VideoStage videoStage = (VideoStage) mTimeline.getBaseStages().get(index);
                        long renderStartAt = videoStage.getAbsoluteStartPoint();
                        long renderEndWhen = videoStage.getAbsoluteStartPoint()
                                + videoStage.getAbsoluteLength();
                        long videoStartAt = videoStage.getAbsoluteVideoStartPoint();
                        long videoEndWhen = videoStage.getAbsoluteVideoStartPoint()
                                + videoStage.getAbsoluteVideoLength();
                        mTimeline.refreshGrabberCacheInfo(videoStage.stageId, videoStartAt, videoEndWhen, renderStartAt, renderEndWhen);
                    }
                    // Value 0 keeps transition ids unchanged, so with MSG_VIDEO_EDITOR_CLIP the
                    // inherited logic only repositions transitions and shrinks those on both sides
                    // of this stage to fit its new length.
                    restoreTimelineAndAllStageTime(index, 0, MSG_VIDEO_EDITOR_CLIP);
                    // Done after every time has moved, so the active stage and action operations
                    // match the frame currently being rendered.
                    mTimeline.refreshStageOperationListAt(mRenderContext.getRenderAbsoluteDur());

                    //按当前渲染位置刷新action和stage的操作
                    mTimeline.refreshActionOperationsAt(mRenderContext.getRenderAbsoluteDur());
                    mTimeline.refreshStageOperationsAt(mRenderContext.getRenderAbsoluteDur());

                }
                return true;
            } catch (CodeMessageException e) {
                // A CodeMessageException from doStageRange lands here; stage fields it had already
                // set are not rolled back, and process() returns false.
                e.printStackTrace();
            }
            mTimeline.mSynchQueueAcionFlag = false;
            return false;
        }
    }

    /**
     * Resizes stage index to timelineEndWhen - timelineStartAt and moves every later stage by the
     * change. A VideoStage keeps its timeline start, takes timelineStartAt as its source video
     * start and measures its old duration as source length divided by speed; a FrameStage takes
     * timelineStartAt as its new timeline start. Example: old duration 10000 and range 2000..6000
     * give length 4000 and durDelta 6000, so later stages start 6000 earlier and the timeline
     * shrinks by 6000.
     */
    private void doStageRange(int index, long timelineStartAt, long timelineEndWhen) throws CodeMessageException {
        BaseStage baseStage = mTimeline.getBaseStages().get(index);
        long curVideoTimelineLength = timelineEndWhen - timelineStartAt;
        long preDuration = 0;
        if (baseStage instanceof VideoStage) {
            VideoStage videoStage = (VideoStage) baseStage;
            preDuration = (long) (videoStage.getAbsoluteVideoLength() / videoStage.getCurSpeed());
            baseStage.setAbsoluteLength(curVideoTimelineLength);
            videoStage.setAbsoluteVideoStartPoint(timelineStartAt);
            videoStage.setVideoStartPoint(videoStage.getAbsoluteVideoStartPoint());
            videoStage.setAbsoluteVideoLength(curVideoTimelineLength);
            // Checked after the setters, so the stage already holds the negative start when the
            // exception is thrown.
            if (videoStage.getAbsoluteVideoStartPoint() < 0) {
                throw new CodeMessageException(197125,
                        "timelineStartAt设置小于当前原始视频起点");
            }
        } else if (baseStage instanceof FrameStage) {
            preDuration = baseStage.getAbsoluteLength();
            baseStage.setAbsoluteStartPoint(timelineStartAt);
            baseStage.setAbsoluteLength(curVideoTimelineLength);
        }
        long durDelta = (preDuration - curVideoTimelineLength);

        //将当前stage以后的stage的时间依次减去durDelta
        if (index + 1 < mTimeline.getBaseStages().size()) {
            for (int i = index + 1; i < mTimeline.getBaseStages().size(); i++) {
                BaseStage nextBaseStage = mTimeline.getBaseStages().get(i);
                nextBaseStage.setAbsoluteStartPoint(nextBaseStage.getAbsoluteStartPoint() - durDelta);
            }

        }
        mTimeline.changeTimeLineLength(mTimeline.getLength() - durDelta);
    }


    private void dealActionTime(int index, long timelineStartAt, long timelineEndWhen, List<String> actionIds) {
        //处理action
        if (actionIds != null && actionIds.size() != 0) {
            BaseStage baseStage = mTimeline.getBaseStages().get(index);
            dealAction(baseStage, timelineStartAt, timelineEndWhen, actionIds);
        }
    }

    /**
     * Moves and trims each of the stage's actions against the stage's current, not yet resized
     * bounds in two passes, first for a moved start and then for a moved end; the result is
     * written back and the record list updated even for an action just deleted. Ids with no action
     * are skipped.
     */
    private void dealAction(BaseStage stage, long timelineStartAt, long timelineEndWhen, List<String> actionIds) {
        for (String actionId : actionIds) {
            BaseAction action = mTimeline.getActionWithActionId(actionId);
            if (action == null) {
                continue;
            }

            long newStartTime = action.getAbsoluteStartPoint();
            long newEndTime = action.getAbsoluteLength() + newStartTime;
            LogUtils.d(NAME,"pre dealVideoAction: " + " newStartTime " + newStartTime + " newEndTime " + newEndTime + " newEndTime - newStartTime " + (newEndTime - newStartTime));
            if (timelineStartAt != stage.getAbsoluteStartPoint()) {//起点变化
                // Example: stage start 1000, new start 3000, delta -2000; an action at 5000..7000
                // moves to 3000..5000, while one at 2000..7000 starts at 1000 and ends at 5000.
                long delta = stage.getAbsoluteStartPoint() - timelineStartAt;
                if (timelineStartAt < action.getAbsoluteStartPoint()) {
                    newStartTime += delta;
                    newEndTime += delta;
                } else {
                    newStartTime = stage.getAbsoluteStartPoint();
                    newEndTime += (stage.getAbsoluteStartPoint() - timelineStartAt);
                    // An action ending at or before the new start has no overlap left and is
                    // removed from the timeline.
                    if (timelineStartAt >= action.getAbsoluteStartPoint() + action.getAbsoluteLength()) {
                        //删除 action_remove
                        mTimeline.deleteAction(action);
                    }
                }
                action.setAbsoluteStartPoint(newStartTime);
                action.setAbsoluteLength(newEndTime - newStartTime);
            }

            long curStageEndTime = stage.getAbsoluteStartPoint() + stage.getAbsoluteLength();
            if (timelineEndWhen != curStageEndTime) {//终点变化
                long delta = timelineEndWhen - curStageEndTime;
                // Example: stage 0..10000, new end 6000, delta -4000; an action 4000..12000
                // reaching past the stage end keeps its start and ends at 8000, then is capped at
                // the timeline length plus delta.
                if (timelineEndWhen < newEndTime && curStageEndTime <= newEndTime) {//action终点不早于当前stage终点
                    if (delta < 0) {
                        newEndTime += delta;
                    }
                    if (newEndTime > (mTimeline.getLength() + delta)) {//如果终点超出了新的时间轴
                        newEndTime = mTimeline.getLength() + delta;
                    }

                    if (timelineEndWhen <= newStartTime) {
                        //删除 action_remove
                        mTimeline.deleteAction(action);
                    }
                } else if (timelineEndWhen < newEndTime && curStageEndTime >= newEndTime) {//action终点不晚于当前stage终点
                    long actionDelta = timelineEndWhen - newEndTime;
                    if (actionDelta < 0) {
                        newEndTime += actionDelta;
                    }
                    if (newEndTime > (mTimeline.getLength() + delta)) {//如果终点超出了新的时间轴
                        newEndTime = mTimeline.getLength() + delta;
                    }

                    if (timelineEndWhen <= newStartTime) {
                        //删除 action_remove
                        mTimeline.deleteAction(action);
                    }

                }
                action.setAbsoluteStartPoint(newStartTime);
                action.setAbsoluteLength(newEndTime - newStartTime);
            }

            //更新记录列表中该action的数值
            mTimeline.updataAllRecordList(action);

            LogUtils.d(NAME,"dealVideoAction: " + " newStartTime " + newStartTime + " newEndTime " + newEndTime + " newEndTime - newStartTime " + (newEndTime - newStartTime));
        }
    }

}
