/*
 * Adds, removes and resizes transitions between adjacent stages of a Timeline. handleVideo accepts
 * one command value, and handleVideoAction loads the matching reusable runnable with its inputs
 * and enqueues it on the shared VideoProcessQueue, so each edit runs later in process(). A transit
 * action's id is "transit_insert" plus its left stage index. Each runnable finds or builds that
 * action and sets the transit durations of the two stages beside it. Overlapping transitions also
 * shrink or grow the timeline and shift every later stage and action, after which the runnables
 * refresh the timeline's operation lists at the current render position.
 */
package com.zenvelor.timeline;

import com.zenvelor.action.BaseAction;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.util.JsonUtil;
import com.zenvelor.core.util.LogUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Timeline control for transition edits; all timeline changes go through the inherited mTimeline
 * and mRenderContext.
 */
public class VideoHandleTransitControl extends VideoHandleControl {

    /**
     * 转场操作：添加
     */
    public static final int MSG_VIDEO_EDITOR_TRANSIT_SWITCH = 0x1140;
    /**
     * 转场操作：删除
     */
    public static final int MSG_VIDEO_EDITOR_TRANSIT_REMOVE = 0x1141;
    /**
     * 转场操作：修改
     */
    public static final int MSG_VIDEO_EDITOR_TRANSIT_UPDATE = 0x1142;


    /**
     * Marker annotation with no members, kept only in source, so it has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoTransitStatus {
    }


    /**
     * One runnable instance per operation is reused for every request, so the setters in
     * handleVideoAction overwrite its inputs each time before it is enqueued again.
     */
    private VideoTransitSwitchRunnable VIDEO_TRANSIT_SWITCH = new VideoTransitSwitchRunnable();
    private VideoTransitRemoveRunnable VIDEO_TRANSIT_REMOVE = new VideoTransitRemoveRunnable();
    private VideoTransitUpdateRunnable VIDEO_TRANSIT_UPDATE = new VideoTransitUpdateRunnable();

    public VideoHandleTransitControl(Timeline timeline, RenderContext renderContext) {
        super(timeline, renderContext);

    }


    /**
     * Short overload forwarding with no JSON and zero start and end points, which suits the remove
     * operation since it reads only the index.
     */
    @Override
    public Object handleVideo(int command, int type, int index) {
        return handleVideo(command, type, index, null, 0, 0);
    }

    @Override
    public Object handleVideo(int command, int type, int index, JSONObject inputJson, long insertStartAt, long insertEndWhen) {
        // The logged offset maps the three message types to 0 for add, 1 for remove and 2 for
        // update, e.g. 0x1142 minus 0x1140 gives 2.
        LogUtils.d(NAME, "转场操作-0添加-1删除-2修改 = " + (type - MSG_VIDEO_EDITOR_TRANSIT_SWITCH) + "; 转场切入点的索引 = " + index + "; 转场timeline的起始时间点 = "
                + insertStartAt + "; 转场timeline的结束时间点 = " + insertEndWhen);
        switch (command) {
            // Only this command is handled; any other command falls through and returns null.
            case 276:
                return handleVideoAction(type, index, inputJson, insertStartAt, insertEndWhen);
            default:
                break;
        }
        return null;
    }

    /**
     * Returns whatever the queue's enqueue returns for the loaded runnable; an unknown action type
     * enqueues nothing and returns null.
     */
    private Object handleVideoAction(int actionType, int index, JSONObject inputJson, long insertStartAt, long insertEndWhen) {
        switch (actionType) {
            case MSG_VIDEO_EDITOR_TRANSIT_SWITCH: {
                VIDEO_TRANSIT_SWITCH.setInputJson(inputJson);
                VIDEO_TRANSIT_SWITCH.setInsertStartAt(insertStartAt);
                VIDEO_TRANSIT_SWITCH.setInsertEndWhen(insertEndWhen);
                VIDEO_TRANSIT_SWITCH.setTransitIndex(index);
                return VideoProcessQueue.getInstance().enqueue(VIDEO_TRANSIT_SWITCH);
            }
            case MSG_VIDEO_EDITOR_TRANSIT_REMOVE: {
                // For removal the index is the left stage index that forms the transit action id
                // "transit_insert" + index.
                VIDEO_TRANSIT_REMOVE.setCurrentActionId(index);
                return VideoProcessQueue.getInstance().enqueue(VIDEO_TRANSIT_REMOVE);
            }
            case MSG_VIDEO_EDITOR_TRANSIT_UPDATE: {
                VIDEO_TRANSIT_UPDATE.setInsertStartAt(insertStartAt);
                VIDEO_TRANSIT_UPDATE.setInsertEndWhen(insertEndWhen);
                VIDEO_TRANSIT_UPDATE.setUpdateIndex(index);
                return VideoProcessQueue.getInstance().enqueue(VIDEO_TRANSIT_UPDATE);
            }
            default:
                break;
        }
        return null;
    }

    /**
     * Rewrites the transition's JSON in place before it is parsed, so the parsed actions bind to
     * the stages at transitIndex and transitIndex + 1 and sit at the requested time range.
     */
    protected void resetTransitActionInputs(JSONObject inputJson, int transitIndex, long insertStartAt, long insertEndWhen) {
        try {
            int nextTransitIndex = transitIndex + 1;
            // With no stage to the right of transitIndex there is nothing to join, and the JSON is
            // left untouched.
            if (nextTransitIndex < mTimeline.getBaseStages().size()) {
                BaseStage leftStage = mTimeline.getBaseStages().get(transitIndex);
                BaseStage rightStage = mTimeline.getBaseStages().get(nextTransitIndex);

                // Inputs are matched to these ids by position: the first input becomes the left
                // stage and the second the right stage.
                String[] resetInputsId = {leftStage.stageId, rightStage.stageId};

                if (inputJson != null && JsonUtil.hasParameter(inputJson, "actions")) {
                    JSONObject actionObject = JsonUtil.getParameterFromJson(inputJson, "actions", new JSONObject());

                    if (actionObject != null && JsonUtil.hasParameter(actionObject, "video_actions")) {
                        JSONArray videoActions = JsonUtil.getParameterFromJson(actionObject, "video_actions", new JSONArray());

                        for (int i = 0; i < videoActions.length(); i++) {
                            JSONObject videoAction = videoActions.getJSONObject(i);

                            if (videoAction != null && videoAction.has("inputs")) {
                                JSONArray inputs = JsonUtil.getParameterFromJson(videoAction,"inputs", new JSONArray());

                                for (int j = 0; j < inputs.length(); j++) {
                                    JSONObject input = inputs.getJSONObject(j);

                                    input.put("type", "transit");
                                    input.put("id", resetInputsId[j]);
                                }
                            }

                            if (videoAction != null && videoAction.has("name")) {
                                String actionName = videoAction.getString("name");
                                if (!BaseAction.mTransitNoOverLapList.contains(actionName)) {
                                }

                                // Only an action that already carries a timeline object is
                                // repositioned; e.g. start 5000 and end 6000 give start_point
                                // "5000" and length "1000", counted from the timeline start rather
                                // than its end.
                                if(videoAction.has("timeline")) {
                                    JSONObject timeline = JsonUtil.getParameterFromJson(videoAction,"timeline", new JSONObject());
                                    timeline.put("base", "timeline");
                                    timeline.put("from_end", false);
                                    timeline.put("start_point", String.valueOf(insertStartAt));
                                    timeline.put("length", String.valueOf(insertEndWhen - insertStartAt));

                                    videoAction.put("timeline", timeline);
                                }

                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A JSON error is printed and swallowed, so the input may be left partly rewritten and
            // the caller goes on to parse it.
            e.printStackTrace();
        }
    }


    /**
     * Synchronized on this control, this places the parsed actions at the requested range,
     * registers them with the timeline and returns false for a null list or a range shorter than
     * 100.
     */
    protected synchronized boolean doInsertTransitAction(LinkedList<BaseAction> needDealActions,
                                                         long insertStartAt, long insertEndWhen, int transitIndex) throws CodeMessageException {
        if (needDealActions != null) {
            long actionLength = insertEndWhen - insertStartAt;
            if (actionLength < 100) {
                return false;
            }

            // Two maps give the forward and reverse lookups between each action's own id and the
            // transit id; actions sharing a transit id keep only the last action id in the reverse
            // map.
            LinkedHashMap<String, String> inputJsonTable = new LinkedHashMap<>();
            LinkedHashMap<String, String> inputTableJson = new LinkedHashMap<>();

            LinkedList<BaseAction> cloneActions = new LinkedList<>();

            for (int i = 0; i < needDealActions.size(); i++) {
                BaseAction action = needDealActions.get(i);

                // The other operations in this class find transit actions by an id of this form,
                // e.g. transitIndex 3 gives "transit_insert3".
                String actionIdJson = "transit_insert" + transitIndex;

                try {
                    action.setAbsoluteStartPoint(insertStartAt);
                    action.setAbsoluteLength(actionLength);

                    action.setTimeline(insertStartAt, actionLength);
                    action.setActionIdJson(actionIdJson);

                    inputJsonTable.put(action.getActionId(), actionIdJson);
                    inputTableJson.put(actionIdJson, action.getActionId());

                    cloneActions.add(action);
                } catch (Exception e) {
                    // Any failure while positioning an action is turned into a
                    // CodeMessageException, which the switch runnable catches and reports as
                    // false.
                    throw new CodeMessageException(196872, "时间轴处理失败");
                }
            }

            HashMap<String, FrameBufferActionBundle> actionBundles = new HashMap<>();

            for (BaseAction copiedAction : cloneActions) {
                try {
                    copiedAction.setCloneInputIdJson(inputJsonTable);
                    String actionId = copiedAction.getActionId();

                    String actionName = inputTableJson.get(actionId);

                    // Each action gets a frame buffer bundle keyed by its transit id and is bound,
                    // initialized and attached to the GL cache pools before it can render.
                    FrameBufferActionBundle actionBundle = mTimeline.getFrameBufferActionBundle(copiedAction, actionName);
                    actionBundle.bindAction(actionId, copiedAction);

                    actionBundles.put(actionId, actionBundle);
                    copiedAction.onInitialized();

                    copiedAction.attachCacheManager(mTimeline.mGLCachePoolsManager);
                } catch (Exception e) {
                    throw new CodeMessageException(196872, e.getMessage());
                }
            }

            // The timeline's action list and table are only extended after both loops finish
            // without throwing.
            mTimeline.getActions().addAll(cloneActions);
            mTimeline.getActionsTable().putAll(actionBundles);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Splits a transition's length evenly between the right edge of the left stage and the left
     * edge of the right stage, e.g. 1000 gives 500 each; removal sets both to 0.
     */
    protected void setStageTransitDuration(long actionLength, int leftIndex, boolean isAdd) {
        BaseStage leftStage = mTimeline.getBaseStages().get(leftIndex);
        // Dividing by 2.0f keeps half values, so a length of 1001 gives 500.5.
        leftStage.getStageInfo().rightTransitDuration = (isAdd ? actionLength : 0L) / 2.0f;
        int nextTransitIndex = leftIndex + 1;
        if (nextTransitIndex < mTimeline.getBaseStages().size()) {
            BaseStage rightStage = mTimeline.getBaseStages().get(nextTransitIndex);
            rightStage.getStageInfo().leftTransitDuration = (isAdd ? actionLength : 0.0f) / 2.0f;
        }
    }


    /**
     * Moves everything after the left stage by actionLength: adding an overlapping transition
     * pulls later content earlier and shortens the timeline, and removing pushes it back.
     */
    protected void changeTimelineStageStartPoint(long actionLength, int transitIndex, long newActionLen, boolean isAdd) {

        try {

            // E.g. a 10000 timeline with a 1000 overlap becomes 9000 on add and 11000 on remove; a
            // length of 0 leaves it unchanged.
            long newTotalLen = isAdd ? mTimeline.getLength() - actionLength : mTimeline.getLength() + actionLength;
            mTimeline.changeTimeLineLength(newTotalLen);

            int nextStageIndex = transitIndex + 1;

            // Actions are shifted before the stage loop, because changeActionsStartPoint compares
            // them with the next stage's start point before that stage moves.
            changeActionsStartPoint(actionLength, nextStageIndex, newActionLen, isAdd);

            //后续所有stage起点随之平移
            for (int i = nextStageIndex; i < mTimeline.getBaseStages().size(); i++) {
                BaseStage baseStage = mTimeline.getBaseStages().get(i);

                if (isAdd) {
                    baseStage.absoluteStartPoint -= actionLength;
                } else {
                    baseStage.absoluteStartPoint += actionLength;
                }

                baseStage.setTimeline(baseStage.absoluteStartPoint, baseStage.absoluteLength);

                // Stored again by id so lookups through the stages table see the new position.
                mTimeline.getStagesTable().put(baseStage.stageId, baseStage);

                if (baseStage instanceof VideoStage) {

                    VideoStage videoStage = (VideoStage) baseStage;

                    long renderStart = videoStage.getAbsoluteStartPoint();
                    long renderEnd = videoStage.getAbsoluteStartPoint() + videoStage.getAbsoluteLength();
                    long grabStart = videoStage.getAbsoluteVideoStartPoint();
                    long grabEnd = videoStage.getAbsoluteVideoStartPoint() + videoStage.getAbsoluteVideoLength();
                    // Video stages also refresh their grabber cache with the moved render window
                    // and the unchanged source window, e.g. start 4000 and length 3000 render from
                    // 4000 to 7000.
                    mTimeline.refreshGrabberCacheInfo(videoStage.stageId, grabStart, grabEnd, renderStart, renderEnd);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shifts every action that follows the joined stages by the same delta as the stages, and
     * always applies the signed delta to whole-timeline actions and the music stage.
     */
    private void changeActionsStartPoint(long actionLength, int nextStageIndex, long newActionLen, boolean isAdd) {
        // The range check skips per-action shifting when no stage follows the transition.
        if (nextStageIndex < mTimeline.getBaseStages().size() && nextStageIndex > 0) {
            BaseStage baseStage = mTimeline.getBaseStages().get(nextStageIndex);
            long nextStageAbsoluteStartPoint = baseStage.absoluteStartPoint;

            for (BaseAction action : mTimeline.getActions()) {

                // Only transit actions starting at or after the next stage's current start are
                // moved; earlier transitions stay where they are.
                if (!action.getActionId().startsWith("transit_insert") || action.getAbsoluteStartPoint() < nextStageAbsoluteStartPoint) {
                    continue;
                }

                try {
                    if (isAdd) {
                        action.setAbsoluteStartPoint(action.getAbsoluteStartPoint() - actionLength);
                    } else {
                        action.setAbsoluteStartPoint(action.getAbsoluteStartPoint() + actionLength);
                    }

                    action.setTimeline(action.getAbsoluteStartPoint(), action.getAbsoluteLength());

                    // Each moved action is written back to the timeline's record lists so they
                    // match its new position.
                    mTimeline.updataAllRecordList(action);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Actions attached to a stage are listed under its hash in the action map, so every
            // stage from nextStageIndex on carries its own actions along.
            if (mTimeline.getActionMap().size() > 0) {
                if (nextStageIndex < mTimeline.getBaseStages().size()) {
                    for (int i = nextStageIndex; i < mTimeline.getBaseStages().size(); i++) {
                        String stageHash = mTimeline.getStages().get(i).getStageHash();

                        if (mTimeline.getActionMap().get(stageHash) != null) {
                            for (String actionHash : mTimeline.getActionMap().get(stageHash)) {
                                BaseAction baseAction = mTimeline.getActionWithActionId(actionHash);
                                if (baseAction != null) {
                                    try {
                                        if (isAdd) {
                                            baseAction.setAbsoluteStartPoint(baseAction.getAbsoluteStartPoint() - actionLength);
                                        } else {
                                            baseAction.setAbsoluteStartPoint(baseAction.getAbsoluteStartPoint() + actionLength);
                                        }

                                        baseAction.setTimeline(baseAction.getAbsoluteStartPoint(), baseAction.getAbsoluteLength());

                                        mTimeline.updataAllRecordList(baseAction);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    LogUtils.e(NAME, " changeActionsStartPoint " + baseAction.outputInfo());
                                }
                            }
                        }
                    }
                }
            }
        }

        // A negative delta on add moves whole-timeline actions and the music stage earlier,
        // matching the shorter timeline.
        mTimeline.dealWholeAction(isAdd ? -actionLength : actionLength);

        mTimeline.dealMusicStage(isAdd ? -actionLength : actionLength);
    }

    /**
     * Moves the transit action whose id suffix equals leftIndex by timeRange; only the first match
     * moves.
     */
    protected void updateCurrentActionStartPoint(long timeRange, int leftIndex) {
        for (BaseAction action : mTimeline.getActions()) {
            if (!action.getActionId().startsWith("transit_insert")) {
                continue;
            }

            // The suffix is parsed as an integer, which holds for ids built in
            // doInsertTransitAction since they always end in the stage index.
            if (Integer.parseInt(action.getActionId().replace("transit_insert", "")) == leftIndex) {
                try {
                    action.setAbsoluteStartPoint(action.getAbsoluteStartPoint() + timeRange);
                    action.setTimeline(action.getAbsoluteStartPoint(), action.getAbsoluteLength());

                    mTimeline.updataAllRecordList(action);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }


    /**
     * Queued task that inserts a transition described by inputJson between stage transitIndex and
     * the next one.
     */
    class VideoTransitSwitchRunnable extends VideoProcessAction {

        private JSONObject inputJson;
        private long insertStartAt;
        private long insertEndWhen;
        private int transitIndex;

        public void setInputJson(JSONObject inputJson) {
            this.inputJson = inputJson;
        }

        public void setInsertStartAt(long insertStartAt) {
            this.insertStartAt = insertStartAt;
        }

        public void setInsertEndWhen(long insertEndWhen) {
            this.insertEndWhen = insertEndWhen;
        }

        public void setTransitIndex(int transitIndex) {
            this.transitIndex = transitIndex;
        }

        private VideoTransitSwitchRunnable() {
            super(VideoTransitSwitchRunnable.class.getName());
        }

        /**
         * Returns true only when the insertion succeeded; any CodeMessageException from the state
         * check or the insertion makes it return false.
         */
        @Override
        public Object process() {

            boolean isInsertSuccess = false;

            LogUtils.d(NAME, "VideoTransitSwitchRunnable; threadId = " + Thread.currentThread().getId());

            try {
                mTimeline.dynamicOperateStateCheck();

                // An edit record is taken before any change so the insertion is part of the
                // editing history.
                mTimeline.doInsertActionEditRecord(true);

                // The JSON must be rewritten before parseInsertInfo reads it, otherwise the parsed
                // actions would keep their old inputs and timing.
                resetTransitActionInputs(inputJson, transitIndex, insertStartAt, insertEndWhen);

                ActionInsertInfo actionInsertInfo = mTimeline.parseInsertInfo(inputJson);
                LinkedList<BaseAction> needDealActions = actionInsertInfo.needDealActions;
                BaseAction srcAction = needDealActions.get(0);
                if (needDealActions != null) {
                    isInsertSuccess = doInsertTransitAction(needDealActions, insertStartAt, insertEndWhen, transitIndex);

                    // The first timeline action sharing the source action's name is used to apply
                    // the stage and timeline changes once, then the loop stops.
                    for (BaseAction action : mTimeline.getActions()) {
                        if (isInsertSuccess && srcAction.getActionName().equals(action.getActionName())) {
                            // A non-overlapping transition passes 0, so the stages keep their
                            // positions and no transit duration is recorded.
                            setStageTransitDuration(srcAction.isOverLap() ? (insertEndWhen - insertStartAt) : 0, transitIndex, true);
                            changeTimelineStageStartPoint(srcAction.isOverLap() ? (insertEndWhen - insertStartAt) : 0, transitIndex, (insertEndWhen - insertStartAt), true);

                            if (mTimeline.mGLFeatureMapManager != null) {
                                // The feature map, when present, gets the new length and the
                                // source action's extra value.
                                mTimeline.mGLFeatureMapManager.updateCertainFeature(action, "length", String.valueOf(insertEndWhen - insertStartAt));
                                mTimeline.mGLFeatureMapManager.updateCertainFeature(action, "extra", String.valueOf(srcAction.getExtra()));
                            }

                            break;
                        }
                    }
                }

                // Operation lists are rebuilt at the current render position whether or not the
                // insertion succeeded.
                mTimeline.refreshStageOperationListAt(mRenderContext.getRenderAbsoluteDur());
                mTimeline.refreshActionOperationsAt(mRenderContext.getRenderAbsoluteDur());

                mTimeline.refreshStageOperationsAt(mRenderContext.getRenderAbsoluteDur());
            } catch (CodeMessageException e) {
                e.printStackTrace();
                return false;
            }
            return isInsertSuccess;
        }
    }

    /**
     * Queued task that deletes the transit action of left stage currentActionId and restores the
     * timeline around it.
     */
    class VideoTransitRemoveRunnable extends VideoProcessAction {

        /**
         * Left stage index, not an action id itself; it is turned into "transit_insert" + index.
         */
        int currentActionId;

        public void setCurrentActionId(int currentActionId) {
            this.currentActionId = currentActionId;
        }


        private VideoTransitRemoveRunnable() {
            super(VideoTransitRemoveRunnable.class.getName());
        }

        @Override
        public Object process() {

            boolean result = false;
            LogUtils.d(NAME, "VideoTransitRemoveRunnable; threadId = " + Thread.currentThread().getId());

            try {
                mTimeline.dynamicOperateStateCheck();

                String srcActionId = "transit_insert" + currentActionId;

                BaseAction removeAction = null;
                int index = 0;
                // Searching from the end removes the last action with this id if more than one
                // exists.
                for (int i = mTimeline.getActions().size() - 1; i >= 0; i--) {
                    BaseAction baseAction = mTimeline.getActions().get(i);
                    if (srcActionId.equals(baseAction.getActionId())) {
                        removeAction = mTimeline.getActions().get(i);
                        index = i;
                        break;
                    }
                }

                if (removeAction != null) {
                    mTimeline.getActions().remove(index);
                    // The removed action goes to the timeline's remove queue rather than being
                    // dropped outright.
                    mTimeline.getActionsRemoveQueue().add(removeAction);
                    mTimeline.getActionsTable().remove(srcActionId);
                    // Durations are cleared, and an overlapping transition's length is given back
                    // to the timeline, moving later stages to where they were.
                    setStageTransitDuration(removeAction.isOverLap() ? removeAction.getAbsoluteLength() : 0, currentActionId, false);
                    changeTimelineStageStartPoint(removeAction.isOverLap() ? removeAction.getAbsoluteLength() : 0, currentActionId, removeAction.getAbsoluteLength(), false);

                    mTimeline.refreshStageOperationListAt(mRenderContext.getRenderAbsoluteDur());
                    mTimeline.refreshActionOperationsAt(mRenderContext.getRenderAbsoluteDur());

                    // True only if a matching action was found; otherwise nothing changes and no
                    // refresh is done.
                    result = true;
                }
            } catch (CodeMessageException e) {
                e.printStackTrace();
                return false;
            }


            return result;
        }
    }

    /**
     * Queued task that changes the length of the transit action at updateIndex to insertEndWhen
     * minus insertStartAt.
     */
    class VideoTransitUpdateRunnable extends VideoProcessAction {

        private int updateIndex;
        private long insertStartAt;
        private long insertEndWhen;

        public int getUpdateIndex() {
            return updateIndex;
        }

        public void setUpdateIndex(int updateIndex) {
            this.updateIndex = updateIndex;
        }

        public long getInsertStartAt() {
            return insertStartAt;
        }

        public void setInsertStartAt(long insertStartAt) {
            this.insertStartAt = insertStartAt;
        }

        public long getInsertEndWhen() {
            return insertEndWhen;
        }

        public void setInsertEndWhen(long insertEndWhen) {
            this.insertEndWhen = insertEndWhen;
        }

        private VideoTransitUpdateRunnable() {
            super(VideoTransitUpdateRunnable.class.getName());

        }

        @Override
        public Object process() {

            boolean result = false;
            LogUtils.d(NAME, "VideoTransitUpdateRunnable; threadId = " + Thread.currentThread().getId());

            try {
                mTimeline.dynamicOperateStateCheck();

                String currentActionId = "transit_insert" + updateIndex;

                BaseAction currentAction = null;

                for (BaseAction baseAction : mTimeline.getActions()) {
                    if (currentActionId.equals(baseAction.getActionId())) {
                        currentAction = baseAction;
                        break;
                    }
                }

                if (currentAction != null) {
                    try {
                        // The old length is kept because the shift applied below is the difference
                        // between old and new lengths.
                        long srcActionLen = currentAction.getAbsoluteLength();

                        currentAction.setAbsoluteLength(insertEndWhen - insertStartAt);
                        if (currentAction.isOverLap()) {
                            setStageTransitDuration(insertEndWhen - insertStartAt, updateIndex, true);
                            // The difference is passed with isAdd false, e.g. old 1000 and new 600
                            // give 400, so the timeline grows by 400 and later stages move 400
                            // later; a new 1400 gives -400 and they move earlier.
                            changeTimelineStageStartPoint(srcActionLen - (insertEndWhen - insertStartAt), updateIndex, insertEndWhen - insertStartAt, false);
                        } else {
                            // A non-overlapping transition keeps its centre by moving its start by
                            // half the change, e.g. 1000 to 600 moves it 200 later.
                            updateCurrentActionStartPoint((srcActionLen - (insertEndWhen - insertStartAt)) / 2, updateIndex);
                        }

                        if (mTimeline.mGLFeatureMapManager != null && currentAction != null) {
                            mTimeline.mGLFeatureMapManager.updateCertainFeature(currentAction, "length", String.valueOf(insertEndWhen - insertStartAt));
                            mTimeline.mGLFeatureMapManager.updateCertainFeature(currentAction, "start_point", String.valueOf(insertStartAt));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Success here means the transit action was found; errors inside the
                    // adjustment are only printed.
                    result = true;
                }

                // Unlike insertion, updating rebuilds only the stage operation list and the action
                // operations.
                mTimeline.refreshStageOperationListAt(mRenderContext.getRenderAbsoluteDur());
                mTimeline.refreshActionOperationsAt(mRenderContext.getRenderAbsoluteDur());
            } catch (CodeMessageException e) {
                e.printStackTrace();
                return false;
            }

            return result;
        }
    }

}
