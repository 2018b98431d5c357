/*
 * Turns effect-edit messages into three reusable jobs that run on VideoProcessQueue. The start job
 * parses insert JSON, inserts any stages and builds temporary preview copies of the parsed actions
 * at the current render time. The finish job tears those previews down and commits the touch-added
 * actions over the span from the stored start time to the current render time. The revert job pops
 * undo records and swaps the timeline's actions for the chosen record's. Start must run before
 * finish, because finish reads the start time and touch-add list that start leaves on the
 * Timeline.
 */
package com.zenvelor.timeline;

import android.text.TextUtils;

import com.zenvelor.action.BaseAction;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.util.LogUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoHandleEffectControl extends VideoHandleControl {
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoEffectStatus {
    }

    /**
     * Values accepted as msgContent by handleVideo, one for each of the three jobs below.
     */
    public static final int MSG_VIDEO_EDITOR_EFFECT_INSERT_START = 0x1190;
    public static final int MSG_VIDEO_EDITOR_EFFECT_INSERT_FINISH = 0x1191;
    public static final int MSG_VIDEO_EDITOR_EFFECT_REMOVE = 0x1192;
    /**
     * A single instance of each job is created here and reused for every request; handleVideo sets
     * its parameters on that shared instance just before enqueueing it.
     */
    private VideoEditorEffectStartRunnable VIDEO_EDITOR_EFFECT_START;
    private VideoEditorEffectFinishRunnable VIDEO_EDITOR_EFFECT_FINISH;
    private VideoEditorEffectRevertRunnable VIDEO_EDITOR_EFFECT_REVERT;

    public VideoHandleEffectControl(Timeline timeline, RenderContext renderContext) {
        super(timeline, renderContext);
        VIDEO_EDITOR_EFFECT_START = new VideoEditorEffectStartRunnable();
        VIDEO_EDITOR_EFFECT_FINISH = new VideoEditorEffectFinishRunnable();
        VIDEO_EDITOR_EFFECT_REVERT = new VideoEditorEffectRevertRunnable();
    }

    /**
     * Passes revertCount -1, so a REMOVE message sent through this overload reaches
     * doRevertActionEditRecord with a non-positive count and returns false without changing
     * anything.
     */
    public Object handleVideo(int msgType, @VideoEffectStatus int msgContent, JSONObject jsonObject, boolean forceCover) {
        return handleVideo(msgType, msgContent, jsonObject, forceCover, -1);
    }

    /**
     * Returns whatever the queue's enqueue returns, or null for another message type or an unknown
     * msgContent. forceCover means two things here: the cover flag for INSERT_START, and the
     * choice of the default undo stack for REMOVE.
     */
    public Object handleVideo(int msgType, @VideoEffectStatus int msgContent, JSONObject jsonObject, boolean forceCover, int revertCount) {
        // 281: effect edit message type
        if (msgType != 281) {
            return null;
        }
        switch (msgContent) {
            case MSG_VIDEO_EDITOR_EFFECT_INSERT_START:
                VIDEO_EDITOR_EFFECT_START.setInputJson(jsonObject);
                VIDEO_EDITOR_EFFECT_START.setCover(forceCover);
                return VideoProcessQueue.getInstance().enqueue(VIDEO_EDITOR_EFFECT_START);
            case MSG_VIDEO_EDITOR_EFFECT_INSERT_FINISH:
                return VideoProcessQueue.getInstance().enqueue(VIDEO_EDITOR_EFFECT_FINISH);
            case MSG_VIDEO_EDITOR_EFFECT_REMOVE:
                VIDEO_EDITOR_EFFECT_REVERT.setCount(revertCount);
                VIDEO_EDITOR_EFFECT_REVERT.setUseDeafultStack(forceCover);
                return VideoProcessQueue.getInstance().enqueue(VIDEO_EDITOR_EFFECT_REVERT);
        }
        return null;
    }

    /**
     * Preview-start job; inputJson and cover must be set before it is enqueued.
     */
    class VideoEditorEffectStartRunnable extends VideoProcessAction {
        private JSONObject inputJson;
        private boolean cover;

        public void setInputJson(JSONObject inputJson) {
            this.inputJson = inputJson;
        }

        public void setCover(boolean cover) {
            this.cover = cover;
        }

        private VideoEditorEffectStartRunnable() {
            super(VideoEditorEffectStartRunnable.class.getName());
        }

        @Override
        public Object process() {
            LogUtils.d(VideoHandleEffectControl.this.NAME, "VideoEditorEffectStartRunnable; threadId = " + Thread.currentThread().getId());
            try {
                mTimeline.dynamicOperateStateCheck();
                JSONObject jsonObject;
                // Parsing works on a copy rebuilt from the string form, so the caller's JSONObject
                // is not handed to parseInsertInfo.
                jsonObject = new JSONObject(inputJson.toString());
                Timeline.ParseResult parseResult = mTimeline.parseInsertInfo(jsonObject);
                LinkedList<BaseStage> tempStages = parseResult.needDealStages;
                LinkedList<BaseAction> tempActions = parseResult.needDealActions;
                if (tempStages != null) {
                    // Stages are inserted first, then stage operations are refreshed at the
                    // current render position so they take effect immediately.
                    mTimeline.doInsertStage(tempStages, 0);
                    mTimeline.refreshStageOperationsAt(mRenderContext.getRenderAbsoluteDur());
                }
                if (tempActions != null) {
                    doDynamicInsertStart(cover, tempActions);
                }
                // This is the time stored by doDynamicInsertStart; if the parse produced no
                // actions, it is whatever value was stored before.
                return mTimeline.getTouchAddActionStartAt();
            } catch (CodeMessageException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return -1;
        }
    }

    /**
     * Commit job that ends an insert begun by the start job; it takes no parameters.
     */
    class VideoEditorEffectFinishRunnable extends VideoProcessAction {
        private VideoEditorEffectFinishRunnable() {
            super(VideoEditorEffectFinishRunnable.class.getName());
        }

        @Override
        public Object process() {
            LogUtils.d(VideoHandleEffectControl.this.NAME, "VideoEditorEffectFinishRunnable; " +
                    "threadId = " + Thread.currentThread().getId());
            boolean result = false;
            try {
                // The edit record is written before the timeline changes, so a later revert can
                // return to the state before this insert.
                mTimeline.doInsertActionEditRecord(true);
                if (mTimeline.getTouchAddActions() != null) {
                    // Stays true only while the commit runs; it is reset to false further down.
                    mTimeline.mNotUpdateForeActions = true;
                    long insertStartAt = mTimeline.getTouchAddActionStartAt();
                    long insertEndWhen = mRenderContext.getRenderAbsoluteDur();
                    // state 16: playback completed, insert until the end of the timeline
                    if (mTimeline.getState() == 16 && insertEndWhen == 0) {
                        insertEndWhen = mTimeline.getLength();
                    }
                    LogUtils.e("SP_Action:: ", "insertStartAt:: " + insertStartAt + "; insertEndWhen:: "
                            + insertEndWhen + " mState " + mTimeline.getState());
                    // The preview copies are removed and their temporary table entries and
                    // textures cleared before the real insert.
                    removeTempActionOperationNow();
                    result = mTimeline.doInsertAction(mTimeline.getTouchAddActions(),
                            insertStartAt, insertEndWhen);
                    // Each committed action is also indexed by its absolute start point.
                    for (BaseAction action : mTimeline.getTouchAddActions()) {
                        mTimeline.setActionWithTime(action.getAbsoluteStartPoint(), action);
                    }
                    // Operations are refreshed at a point 10 past the end of the inserted span.
                    mTimeline.refreshActionOperationsAt(insertEndWhen + 10);
                    mTimeline.getTouchAddActions().clear();
                }
                // The touch state is reset even when there were no touch-added actions; the start
                // time goes back to -1.
                mTimeline.needTouchActionsCover = true;
                mTimeline.mNotUpdateForeActions = false;
                mTimeline.changeTouchAddActionStartAt(-1);
                // Returns doInsertAction's result; it is false when there were no touch-added
                // actions or when a CodeMessageException is caught.
                return result;
            } catch (CodeMessageException e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Undo job; count is how many records to pop, and useDeafultStack selects the record stack.
     */
    class VideoEditorEffectRevertRunnable extends VideoProcessAction {
        private int count;
        private boolean useDeafultStack;

        public void setCount(int count) {
            this.count = count;
        }

        public void setUseDeafultStack(boolean useDeafultStack) {
            this.useDeafultStack = useDeafultStack;
        }

        private VideoEditorEffectRevertRunnable() {
            super(VideoEditorEffectRevertRunnable.class.getName());
        }

        @Override
        public Object process() {
            LogUtils.d(VideoHandleEffectControl.this.NAME, "VideoEditorEffectRevertRunnable; " +
                    "threadId = " + Thread.currentThread().getId());
            try {
                return doRevertActionEditRecord(count, useDeafultStack);
            } catch (CodeMessageException e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    // 动态插入一个action时，action被添加到timeline.getTouchAddActions()，插入结束时通过doInsertAction进入timeline.getActions()
    private void doDynamicInsertStart(boolean isCover, LinkedList<BaseAction> tempActions) throws CodeMessageException {
        // The two linked maps translate between each parsed action's real id and the id of its
        // temporary copy.
        HashMap<String, String> realId2TempId = new LinkedHashMap<>();
        HashMap<String, String> tempId2RealId = new LinkedHashMap<>();
        LinkedList<BaseAction> touchAddActions = new LinkedList<>();
        // The preview starts at the current render position; the finish job later reads this value
        // as insertStartAt.
        mTimeline.changeTouchAddActionStartAt(mRenderContext.getRenderAbsoluteDur());
        LogUtils.e("SP_Action:: ", "mTouchAddActionStartAt:: " + mTimeline.getTouchAddActionStartAt());
        // Makes sure a temporary operation list exists before its size is read.
        mTimeline.changeTempActionList(mTimeline.getTempActionList() == null ?
                new LinkedList<OperationStruct>() : mTimeline.getTempActionList());
        // Temporary ids continue from the list's current size. Example: with 2 entries already
        // present and two clones made, the ids are temp_insert2 and temp_insert3.
        int count = mTimeline.getTempActionList().size();
        for (int i = 0; i < tempActions.size(); i++) {
            BaseAction action = tempActions.get(i);
            String baseName = action.getActionName();
            try {
                JSONObject jsonObject = new JSONObject(action.getInputJson().toString());
                // Each clone is built by action name from a copy of the original's input JSON; a
                // null clone is skipped and uses no temporary id.
                BaseAction temp = (BaseAction) EntityGeneratorProtocol.generateEntity(baseName,
                        new Object[]{jsonObject});
                if (temp != null) {
                    String tempId = "temp_insert" + (count ++);
                    temp.setAbsoluteStartPoint(mTimeline.getTouchAddActionStartAt());
                    // A clone starts at the preview start time with zero length; its real span is
                    // set when the finish job commits it.
                    temp.setAbsoluteLength(0);
                    temp.setActionIdJson(tempId);
                    realId2TempId.put(action.getActionId(), tempId);
                    tempId2RealId.put(tempId, action.getActionId());
                    touchAddActions.add(temp);
                }
            } catch (Exception e) {
                // Any failure while cloning is reported as the same CodeMessageException code.
                throw new CodeMessageException(196872,
                        "临时特效添加失败");
            }
        }
        // Second pass, run only after every id mapping exists, so each clone can rewrite its
        // references to other actions.
        HashMap<String, FrameBufferActionBundle> actionsTable = new HashMap<>();
        for (BaseAction action : touchAddActions) {
            try {
                // References to real ids in the clone's inputs are replaced with the matching
                // temporary ids.
                action.setCloneInputIdJson(realId2TempId);
                String tempId = action.getActionId();
                String actionId = tempId2RealId.get(tempId);
                // The frame-buffer bundle is looked up with the real id, then bound under the
                // temporary id.
                FrameBufferActionBundle bundle = mTimeline.getFrameBufferActionBundle(action, actionId);
                bundle.bindAction(tempId, action);
                actionsTable.put(tempId, bundle);
                action.onInitialized();
                action.attachCacheManager(mTimeline.mGLCachePoolsManager);
                addTempActionOperationNow(action);
            } catch (Exception e) {
                throw new CodeMessageException(196872, e.getMessage());
            }
        }
        // The touch-add list and the actions table are published only after both loops finish.
        mTimeline.changeTouchAddActions(touchAddActions);
        mTimeline.getActionsTable().putAll(actionsTable);
    }

    // 移除action，立即执行删除操作
    private synchronized void removeActionOperationImmediately() {
        // Calls onRemoved on every timeline action except the reserved ones (benchmark, watermark,
        // text_layer, any id containing gifmark, ids starting with transit_insert), then clears
        // the action operation list.
        for (int i = 0; i < mTimeline.getActions().size(); i++) {
            BaseAction action = mTimeline.getActions().get(i);
            if (action == null || TextUtils.equals(action.getActionId(), "benchmark") ||
                    TextUtils.equals(action.getActionId(), "watermark") ||
                    action.getActionId().contains("gifmark") ||
                    TextUtils.equals(action.getActionId(), "text_layer") ||
                    action.getActionId().startsWith("transit_insert")) {
                continue;
            }
            action.onRemoved(mRenderContext);
        }
        mTimeline.getActionOperationList().clear();
    }

    /**
     * Rebuilds the foreground list as benchmark followed by matching ids in their original order,
     * stopping once one of each kind has been seen. Example: [a_watermark, x, b_text_layer,
     * c_gifmark, d_watermark] becomes [benchmark, a_watermark, b_text_layer, c_gifmark]. A
     * ConcurrentModificationException is logged, and the old list is left as it was if it is
     * thrown during the scan.
     */
    private void resetForegroundActionList() {
        try {
            LinkedList<String> list = new LinkedList<>();
            list.add("benchmark");
            boolean foundAny1 = false, foundAny2 = false, foundAny3 = false;
            for (String id : mTimeline.getForegroundActions()) {
                if (id.contains("watermark")) {
                    list.add(id);
                    foundAny1 = true;
                } else if (id.contains("text_layer")) {
                    list.add(id);
                    foundAny2 = true;
                } else if (id.contains("gifmark")) {
                    list.add(id);
                    foundAny3 = true;
                }
                if (foundAny1 && foundAny2 && foundAny3) {
                    break;
                }
            }
            mTimeline.getForegroundActions().clear();
            mTimeline.getForegroundActions().addAll(list);
            list.clear();
        } catch (ConcurrentModificationException e) {
            LogUtils.e("TimelineRender", "at resetForegroundActionList: " + e.getMessage());
        }
    }

    /**
     * Queues operation code 3 for the action at its start time into the temporary operation list;
     * a null action is ignored.
     */
    private void addTempActionOperationNow(BaseAction action) {
        if (action == null) {
            return;
        }
        OperationStruct struct = new OperationStruct();
        struct.id = action.getActionId();
        struct.timestamp = action.getAbsoluteStartPoint();
        struct.operation = 3;
        OperationStruct.setOperationStruct(struct, mTimeline.getTempActionList());
    }

    /**
     * Undoes doDynamicInsertStart's previews: every touch-added action except the reserved ids
     * gets onRemoved, loses its actions-table entry and has its texture cleared. The temporary
     * operation list is then emptied.
     */
    private synchronized void removeTempActionOperationNow() {
        for (int i = 0; i < mTimeline.getTouchAddActions().size(); i++) {
            BaseAction action = mTimeline.getTouchAddActions().get(i);
            if (action == null || TextUtils.equals(action.getActionId(), "benchmark") ||
                    TextUtils.equals(action.getActionId(), "watermark") ||
                    action.getActionId().contains("gifmark") ||
                    TextUtils.equals(action.getActionId(), "text_layer") ||
                    action.getActionId().startsWith("transit_insert")) {
                continue;
            }
            action.onRemoved(mRenderContext);
            mTimeline.getActionsTable().remove(action.getActionId());
            mTimeline.mRenderContextHelper.clearTexture(mRenderContext, "action", action.getActionId());
        }
        mTimeline.getTempActionList().clear();
    }
    /**
     * Pops up to revertCount records but applies only the last one popped. Example: with count 3
     * and two records, both are popped and the older one is applied. Returns false for a count of
     * zero or less, or when nothing could be popped.
     */
    private boolean doRevertActionEditRecord(int revertCount, boolean userDeafult) throws CodeMessageException {
        if (revertCount <= 0) {
            return false;
        }
        // On the default stack with no revert history yet, the current actions are first saved as
        // a revert record.
        if (userDeafult && mTimeline.getRevertRecords().size() == 0) {
            doInitializeRevertRecord();
        }
        ActionRevertInfo ret = null;
        for (; revertCount > 0; revertCount--) {
            LinkedList<ActionRevertInfo> source = userDeafult ? mTimeline.getActionRecords() : mTimeline.getSelfDoRecords();
            ActionRevertInfo polled = source.pollLast();
            if (polled == null) {
                break;
            }
            ret = polled;
            // Only the default stack moves popped records onto the revert records.
            if (userDeafult) {
                mTimeline.getRevertRecords().add(ret);
            }
        }
        if (ret != null) {
            LinkedList<BaseAction> ac1 = ret.actions;
            HashMap<String, FrameBufferActionBundle> atb1 = ret.actionsTable;
            // 确保每一个record的第一个都是 benchmarks 和 watermark
            for (int k = 0; k < ac1.size(); k++) {
                BaseAction temp2 = ac1.get(k);
                if (temp2 == null || (!TextUtils.equals(temp2.getActionId(), "benchmark") &&
                        !TextUtils.equals(temp2.getActionId(), "watermark") &&
                        !temp2.getActionId().contains("gifmark") &&
                        !TextUtils.equals(temp2.getActionId(), "text_layer"))) {
                    continue;
                }
                // Reserved-id actions are dropped from the record, so the timeline keeps its own
                // copies; k-- re-checks the element that shifted into slot k.
                ac1.remove(k);
                atb1.remove(temp2.getActionId());
                k--;
            }
            for (int l = 0; l < mTimeline.getActions().size(); l++) {
                BaseAction temp1 = mTimeline.getActions().get(l);
                if (temp1 == null || TextUtils.equals(temp1.getActionId(), "benchmark") ||
                        TextUtils.equals(temp1.getActionId(), "watermark") ||
                        temp1.getActionId().contains("gifmark") ||
                        TextUtils.equals(temp1.getActionId(), "text_layer")) {
                    continue;
                }
                // Each non-reserved action leaves the timeline, is queued for removal and has its
                // texture cleared; --l compensates for the shift.
                mTimeline.getActions().remove(l);
                mTimeline.getActionsTable().remove(temp1.getActionId());
                mTimeline.getActionsRemoveQueue().add(temp1);
                mTimeline.mRenderContextHelper.clearTexture(mRenderContext, "action", temp1.getActionId());
                --l;
            }
            // The record's actions are appended after the reserved actions that were kept.
            mTimeline.getActions().addAll(ac1);
            mTimeline.getActionsTable().putAll(atb1);
            // For each time key, action ids that no longer resolve to an action are removed; the
            // loop runs over a copy so removal does not disturb it.
            for (String key : mTimeline.getActionMap().keySet()) {
                if (!ac1.containsAll(Objects.requireNonNull(mTimeline.getActionMap().get(key)))) {
                    ArrayList<String> curTimeActionsCopy = new ArrayList<>(Objects.requireNonNull(mTimeline.getActionMap().get(key)));
                    for (String actionId : curTimeActionsCopy) {
                        if (mTimeline.getActionWithActionId(actionId) == null) {
                            Objects.requireNonNull(mTimeline.getActionMap().get(key)).remove(actionId);
                        }
                    }
                }
            }
            // Operations are refreshed at the current render position so the restored set takes
            // effect immediately.
            mTimeline.refreshActionOperationsAt(mRenderContext.getRenderAbsoluteDur());
            return true;
        }
        return false;
    }

    /**
     * Snapshots the timeline as fresh clones with the same start and length, bound under the
     * original ids and stamped with the current render time. A null clone is skipped, and any
     * failure becomes a CodeMessageException.
     */
    private void doInitializeRevertRecord() throws CodeMessageException {
        LinkedList<BaseAction> ac2 = new LinkedList<>();
        HashMap<String, FrameBufferActionBundle> atb2 = new HashMap<>();
        for (BaseAction action : mTimeline.getActions()) {
            try {
                String bindId = action.getActionId();
                BaseAction temp1 = (BaseAction) EntityGeneratorProtocol.generateEntity(action.getActionName(),
                        new Object[]{new JSONObject(action.getInputJson().toString())});
                if (temp1 != null) {
                    temp1.setAbsoluteStartPoint(action.getAbsoluteStartPoint());
                    temp1.setAbsoluteLength(action.getAbsoluteLength());
                    temp1.onInitialized();
                    temp1.attachCacheManager(mTimeline.mGLCachePoolsManager);
                    FrameBufferActionBundle bundle = mTimeline.getFrameBufferActionBundle(temp1, bindId);
                    bundle.bindAction(bindId, temp1);
                    ac2.add(temp1);
                    atb2.put(bindId, bundle);
                }
            } catch (Exception e) {
                throw new CodeMessageException(196872,
                        "回退记录生成出错！");
            }
        }
        ActionRevertInfo info = new ActionRevertInfo(mRenderContext.getRenderAbsoluteDur(), ac2, atb2);
        mTimeline.getRevertRecords().add(info);
    }
}
