/*
 * Queues a speed change for one base stage and reflows the timeline around it. handleVideo, for
 * video class 274 only, fills one reused action with speed and index. Its process first moves
 * actions through dealSpeedAction while the stage still holds its old speed. It then sets the new
 * speed, rescales a VideoStage's length and clip info, refreshes the grabber cache, and shifts
 * later stages and the timeline length through doSpeedStageRange. Finally it restores stage times
 * and refreshes render, stage and action operations.
 */
package com.zenvelor.timeline;

import com.zenvelor.action.BaseAction;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.util.LogUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 变速
 *
 */
public class VideoHandleSpeedControl extends VideoHandleControl {

    public VideoHandleSpeedControl(Timeline timeline, RenderContext renderContext) {
        super(timeline, renderContext);
    }

    /**
     * Shared by every call; a later handleVideo overwrites speed and index on the same object.
     */
    private VideoEditorChangeSpeedRunnable VIDEO_EDITOR_CHANGE_SPEED = new VideoEditorChangeSpeedRunnable();

    public void handleVideo(@VideoClass int videoClass, float speed, int index) {
        switch (videoClass) {
            case 274:
                VIDEO_EDITOR_CHANGE_SPEED.setSpeed(speed);
                VIDEO_EDITOR_CHANGE_SPEED.setIndex(index);
                VideoProcessQueue.getInstance().enqueue(VIDEO_EDITOR_CHANGE_SPEED);
                break;
        }

    }

    class VideoEditorChangeSpeedRunnable extends VideoProcessAction {
        private float speed;
        private int index;

        public void setSpeed(float speed) {
            this.speed = speed;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        private VideoEditorChangeSpeedRunnable() {
            super(VideoEditorChangeSpeedRunnable.class.getName());
        }

        @Override
        public Object process() {
            LogUtils.d(NAME, "VideoEditorChangeSpeedRunnable; threadId = " + Thread.currentThread().getId() + "; updateSpeedState = " + index + " speed = " + speed);
            // Must run before setCurrentSpeed, since dealSpeedAction derives its rate from the
            // stage's current speed.
            dealSpeedAction(speed, index);
            BaseStage baseStage;
            VideoStage videoStage;
            if (mTimeline.getBaseStages().size() > 0 && index < mTimeline.getBaseStages().size()) {
                baseStage = mTimeline.getBaseStages().get(index);
                long lastTime = baseStage.getAbsoluteLength();
                //反正这个是拿来旧速度
                float lastSpeed = baseStage.getCurSpeed();
                baseStage.setCurrentSpeed(speed);
                if (baseStage instanceof VideoStage) {
                    videoStage = (VideoStage) baseStage;
                    // Length scales by old over new speed, truncated to long: 10000 at speed 1 set
                    // to 3 gives 3333.
                    videoStage.setAbsoluteLength((long) (videoStage.getAbsoluteLength() * lastSpeed / speed));
                    videoStage.setAbsoluteVideoLength(baseStage.getAbsoluteLength());
                    try {
                        videoStage.setStageClipInfo(baseStage.getAbsoluteStartPoint(),
                                baseStage.getAbsoluteLength(), baseStage.getCurSpeed(),
                                baseStage.getCurrentDegree());
                    } catch (Exception e) {
                        LogUtils.e(NAME, "updateSpeedState Json Write  is Exception");
                    }
                    // Timeline span and source-video span of the stage, both passed to
                    // refreshGrabberCacheInfo.
                    long entirestartCutTime = videoStage.getAbsoluteStartPoint();
                    long entireendCutTime = videoStage.getAbsoluteStartPoint() + videoStage.getAbsoluteLength();

                    long videoStartTime = videoStage.getAbsoluteVideoStartPoint();
                    long videoendCutTime = videoStage.getAbsoluteVideoLength() + videoStage.getAbsoluteVideoStartPoint();

                    mTimeline.refreshGrabberCacheInfo(videoStage.stageId, videoStartTime, videoendCutTime, entirestartCutTime, entireendCutTime);
                } else {
                    // A stage that is not a VideoStage has already had its speed set and its
                    // actions moved, but returns here without shifting stages or refreshing render
                    // state.
                    return false;
                }

                long oldTimeStamp = baseStage.getAbsoluteStartPoint();
                // Positive when the stage got shorter: 10000 at speed 1 changed to 2 gives 5000,
                // so later stages start 5000 earlier, the timeline shrinks by 5000 and
                // dealWholeAction receives -5000.
                long delta = lastTime - baseStage.getAbsoluteLength();
                try {
                    doSpeedStageRange(index, oldTimeStamp, delta);
                    mTimeline.dealWholeAction(-delta);
                } catch (Exception e) {
                    LogUtils.e(NAME, "updateSpeedState  is Exception");
                }
            }
            //restore the state
            restoreTimelineAndAllStageTime(index, 0, 274);
            // These refreshes use the render context's current absolute duration and also run when
            // index is past the stage list.
            mTimeline.repreparedRender();
            mTimeline.refreshStageOperationsAt(mRenderContext.getRenderAbsoluteDur());
            mTimeline.refreshActionOperationsAt(mRenderContext.getRenderAbsoluteDur());
            return true;
        }
    }

    /**
     * detail:进行变速
     *
     * @param beginIndex  起始index
     * @param oldDuration 旧时间点
     * @param delta       相差值
     * @throws CodeMessageException
     */
    protected void doSpeedStageRange(int beginIndex, long oldDuration, long delta) throws CodeMessageException {
        // Every stage after beginIndex moves its start by -delta; the negative-start check on
        // oldDuration comes after that shift, so a throw of 197126 leaves later stages moved and
        // the timeline length unchanged.
        int cursor;
        cursor = beginIndex + 1;
        BaseStage baseStage;
        if (cursor < mTimeline.getBaseStages().size()) {
            for (int i = cursor; i < mTimeline.getBaseStages().size(); i++) {
                baseStage = mTimeline.getBaseStages().get(i);
                long oldposi = baseStage.getAbsoluteStartPoint();
                baseStage.setAbsoluteStartPoint(oldposi - delta);
            }

        }
        if (oldDuration < 0) {
            throw new CodeMessageException(197126, "设置长度超过当前原始视频总时长");
        }
        // Length changes by -delta, matching the shift applied to the later stages.
        mTimeline.changeTimeLineLength(mTimeline.getLength() - delta);
    }

    /**
     * detail: 要注意这里只会改变action的时间戳，不会改变画面顺序问题，这里只针对ACTION，不会对于变速对Stage重新计算的那种情况
     *
     * @param curSpeed 新速度
     * @param index    变速的stage index
     */
    protected void dealSpeedAction(float curSpeed, int index) {
        BaseStage baseStage;
        // An index past the stages changes no action, as in process.
        if (mTimeline.getBaseStages().size() > 0 && index < mTimeline.getBaseStages().size()) {
            baseStage = mTimeline.getBaseStages().get(index);
            // Ratio of old to new speed: going from 1 to 2 gives 0.5, so a 10000 stage becomes
            // 5000 and deltaLength is -5000.
            float speedRate = baseStage.mCurSpeed / curSpeed;
            BaseAction mAction;
            String actionhash;
            List<String> actionHash;
            long absoluteLength = baseStage.getAbsoluteLength();
            long newLength = (long) (speedRate * absoluteLength);
            long deltaLength = 0;
            deltaLength = newLength - absoluteLength;

            mTimeline.getLength();

            HashMap<String, List<String>> hmap = mTimeline.getActionMap();

            // Index i of getStages() is taken as the StageInfo of base stage i; its hash keys the
            // action id list in the action map.
            StageInfo stageInfo = mTimeline.getStages().get(index);
            actionhash = stageInfo.getStageHash();
            actionHash = hmap.get(actionhash);
            long newStartTime;
            /*本段内的action按变速比例重新计算起始时间*/
            if (actionHash != null && actionHash.size() > 0) {
                for (String actionId : actionHash) {
                    mAction = mTimeline.getActionWithActionId(actionId);
                    if (mAction == null) {
                        continue;
                    }
                    // Offsets inside the stage scale by speedRate around its start: a stage at
                    // 2000 with an action at 6000 and rate 0.5 moves that action to 4000. Only
                    // start points change; action lengths stay.
                    long preStartTime = baseStage.getAbsoluteStartPoint();
                    newStartTime = preStartTime
                            + (long) ((mAction.getAbsoluteStartPoint() - preStartTime) * speedRate);
                    mAction.setAbsoluteStartPoint(newStartTime);
                    LogUtils.d(NAME, " pre dealSpeedAction: newStartTime" + newStartTime + " newEndTime " + (newStartTime + mAction.getAbsoluteLength()));
                    mTimeline.updataAllRecordList(mAction);
                }
            }

            int nextIndex = index + 1;
            /*该index之后的index相应的action时间戳会进行一个累加*/
            if (nextIndex < mTimeline.getBaseStages().size()) {
                for (int i = nextIndex; i < mTimeline.getBaseStages().size(); i++) {
                    stageInfo = mTimeline.getStages().get(i);
                    actionhash = stageInfo.getStageHash();
                    actionHash = hmap.get(actionhash);
                    if (actionHash == null || actionHash.size() == 0) {
                        continue;
                    }
                    for (String actionId : actionHash) {
                        mAction = mTimeline.getActionWithActionId(actionId);
                        if (mAction == null) {
                            continue;
                        }
                        // Actions in later stages keep their offsets and just move by deltaLength,
                        // e.g. -5000 in the example above; ids with no action are skipped.
                        newStartTime = mAction.getAbsoluteStartPoint() + deltaLength;
                        mAction.setAbsoluteStartPoint(newStartTime);
                        mTimeline.updataAllRecordList(mAction);
                    }
                }
            }
        }
    }
}
