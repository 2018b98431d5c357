/*
 * Shared base for stage edit handlers that holds the timeline and render context and, through
 * restoreTimelineAndAllStageTime, keeps transition actions consistent after an edit. A transition
 * between stage n and stage n+1 is found by the action id "transit_insert" + n. Depending on the
 * op, the call removes transitions touching the edited stage, renumbers and repositions the rest,
 * then shrinks transitions near the edit to at most half the shorter neighbouring stage. When an
 * overlapping transition changes, later stages, effect actions and the timeline length are shifted
 * to match. The int constants at the end are the op codes these branches test.
 */
package com.zenvelor.timeline;

import com.zenvelor.action.BaseAction;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.util.JsonUtil;
import com.zenvelor.core.util.LogUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoHandleControl {
    /**
     * Log tag; taken from this class, so subclasses log under the same value.
     */
    public final String NAME = VideoHandleControl.class.getName();
    protected Timeline mTimeline;
    protected RenderContext mRenderContext;
    /**
     * Upper bound for a recomputed transition length in refreshTransitDurationWhenStageChange,
     * which also starts from the literal 2500.
     */
    public final int MAX_TRANSIT_DURATION = 2500;

    /**
     * This constructor leaves mRenderContext null.
     */
    public VideoHandleControl(Timeline timeline) {
        mTimeline = timeline;
    }

    public VideoHandleControl(Timeline timeline, RenderContext renderContext) {
        mTimeline = timeline;
        mRenderContext = renderContext;
    }

    /**
     * Order matters: transitions next to the edit are removed first, the survivors are then
     * renumbered and repositioned by refreshAllTransitActionInput, and only then are lengths
     * refitted, so the refit finds transitions under their final ids. value shifts transition ids
     * and is negated for delete; op selects which steps run.
     */
    protected void restoreTimelineAndAllStageTime(int index, int value, int op) {
        if (op == MSG_VIDEO_EDITOR_INSERT) {
            // After an insert at index, the transition that joined stage index-1 to its old
            // neighbour is dropped.
            removeStageTransitAction(index - 1, op);
        } else if (op == MSG_VIDEO_EDITOR_REPLACE || op == MSG_VIDEO_EDITOR_DELETE) {
            // Replace and delete drop the transitions on both sides of the stage; for both calls
            // the effect shift starts at stage index.
            removeStageTransitAction(index - 1, op, false);
            removeStageTransitAction(index, op);
        }

        refreshAllTransitActionInput(index, value, op);

        if (op == MSG_VIDEO_EDITOR_CHANGE_SPEED || op == MSG_VIDEO_EDITOR_CLIP) {
            //clip或变速时，刷新当前stage两侧的转场时长
            refreshTransitDurationWhenStageChange(index - 1 > 0 ? index - 1 : 0, index + 1, op);
        } else if (op == MSG_VIDEO_EDITOR_DIVIDE) {
            //拆分时，刷新拆分出的两个stage两侧的转场时长
            refreshTransitDurationWhenStageChange(index - 1 > 0 ? index - 1 : 0, index + 2, op);
        }
    }


    private void removeStageTransitAction(int index, int op) {
        removeStageTransitAction(index, op, true);
    }

    /**
     * A negative index means the edited stage has no left transition. Only an overlapping
     * transition passes its length as the offset that moves later effect actions; a
     * non-overlapping one passes 0. With isCurOperation false the shift starts one stage later.
     */
    private void removeStageTransitAction(int index, int op, boolean isCurOperation) {
        if (index < 0) {
            return;
        }
        BaseAction transitAction = null;
        String transitActionId = "transit_insert" + index;
        int i = 0;
        for (; i < mTimeline.getActions().size(); i++) {
            if (transitActionId.equals(mTimeline.getActions().get(i).getActionId())) {
                transitAction = mTimeline.getActions().get(i);
                break;
            }
        }

        if (transitAction != null) {
            long preLength = 0;
            if (transitAction.isOverLap()) {
                preLength = transitAction.getAbsoluteLength();
            }
            // Removed by the position i found above, queued for removal and dropped from the id
            // table, so later lookups by id no longer find it.
            mTimeline.getActions().remove(i);
            mTimeline.getActionsRemoveQueue().add(transitAction);
            mTimeline.getActionsTable().remove(transitActionId);
            if (isCurOperation) {
                changeEffectActionTime(index, preLength, op);
            } else {
                changeEffectActionTime(index + 1, preLength, op);
            }

        }
    }

    /**
     * Moves every action registered under the stage hashes from index to the last stage by
     * offsetQuotaTime. For clip, speed change, insert and divide the edited stage's own actions
     * are excluded by starting one stage later. getStages() is indexed with bounds from
     * getBaseStages(), so the two lists are read in parallel. A JSONException from setTimeline is
     * printed and the loop goes on, with the start point already moved and the record list not
     * updated.
     */
    private void changeEffectActionTime(int index, long offsetQuotaTime, int op) {
        if (mTimeline.getActionMap().size() <= 0) {
            return;
        }
        if (index >= mTimeline.getBaseStages().size()) {
            return;
        }

        if (op == MSG_VIDEO_EDITOR_CHANGE_SPEED || op == MSG_VIDEO_EDITOR_CLIP
                || op == MSG_VIDEO_EDITOR_INSERT
                || op == MSG_VIDEO_EDITOR_DIVIDE) {
            index += 1;
        }

        for (int i = index; i < mTimeline.getBaseStages().size(); i++) {
            StageInfo nextStageInfo = mTimeline.getStages().get(i);
            String stageHash = nextStageInfo.getStageHash();
            if (mTimeline.getActionMap().get(stageHash) != null) {
                for (String actionId : mTimeline.getActionMap().get(stageHash)) {
                    BaseAction newRemoveAction = mTimeline.getActionWithActionId(actionId);
                    if (newRemoveAction == null) {
                        continue;
                    }
                    try {
                        LogUtils.e(NAME," changeEffectActionTime  pre " + newRemoveAction.outputInfo() + " offset " + offsetQuotaTime  + " editorStatus:" + op + " index:" + index);
                        newRemoveAction.setAbsoluteStartPoint(newRemoveAction.getAbsoluteStartPoint() + offsetQuotaTime);
                        newRemoveAction.setTimeline(newRemoveAction.getAbsoluteStartPoint(),
                                newRemoveAction.getAbsoluteLength());
                        //更新记录列表中该action的数值
                        mTimeline.updataAllRecordList(newRemoveAction);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    LogUtils.e(NAME," changeEffectActionTime " + newRemoveAction.outputInfo() + " editorStatus:" + op + " index:" + index);
                }
            }
        }

    }

    /**
     * Rewrites every transition after stage indices shift by value; e.g. deleting stage 2 with
     * value 1 turns transit_insert3 into transit_insert2, with a two-entry inputs array pointing
     * at stages 2 and 3. Transitions before index only refresh their length and extra features.
     * Renamed transitions leave the id table and are rebound after the loop, once all ids are
     * final. Any exception, such as an id suffix that is not a number, is printed and ends the
     * whole pass, rebinding included.
     */
    private void refreshAllTransitActionInput(int index, int value, int op) {
        try {
            if (op == MSG_VIDEO_EDITOR_DELETE) {
                value = value * -1;
            }
            //刷新所有转场Action的inputJson
            List<BaseAction> transitCacheList = new ArrayList<>();
            for (int i = 0; i < mTimeline.getActions().size(); i++) {
                BaseAction baseAction = mTimeline.getActions().get(i);
                String actionId = baseAction.getActionId();
                if (actionId.contains("transit_insert")) {
                    String actionName = baseAction.getActionName();
                    // True for overlapping transitions (name absent from mTransitNoOverLapList);
                    // these start at the right stage's start, while the others are centred on the
                    // boundary.
                    boolean isCloneInputIdJson = !BaseAction.mTransitNoOverLapList.contains(actionName);
                    JSONObject inputIdJson = baseAction.getInputJson();
                    //旧的转场关联的index
                    int actionRelatedIndex = Integer.parseInt(actionId.replace("transit_insert", ""));
                    if (actionRelatedIndex < index) {
                        if (mTimeline.mGLFeatureMapManager != null) {
                            mTimeline.mGLFeatureMapManager.updateCertainFeature(baseAction, "length",
                                    String.valueOf(baseAction.getAbsoluteLength()));
                            mTimeline.mGLFeatureMapManager.updateCertainFeature(baseAction, "extra",
                                    String.valueOf(baseAction.getExtra()));
                        }
                        continue;
                    } else {
                        // Clip and speed change keep stage order, so ids and inputs stay as they
                        // are and only the timeline position below is recomputed.
                        if (op != MSG_VIDEO_EDITOR_CHANGE_SPEED && op != MSG_VIDEO_EDITOR_CLIP) {
                            //其他情况转场需要重新转场重置inputs
                            mTimeline.getActionsTable().remove(actionId);
                            if (inputIdJson.has("inputs")) {
                                JSONArray jsonObjectArray = JsonUtil.getParameterFromJson(inputIdJson, "inputs", new JSONArray());
                                for (int j = 0; j < jsonObjectArray.length(); j++) {
                                    JSONObject jsonObject = jsonObjectArray.getJSONObject(j);
                                    jsonObject.put("id", getStageIdByIndex(actionRelatedIndex + value + j));
                                }
                                inputIdJson.put("id", "transit_insert" + (actionRelatedIndex + value));
                            }
                            baseAction.setActionId("transit_insert" + (actionRelatedIndex + value));
                            transitCacheList.add(baseAction);

                        }

                        if (inputIdJson.has("timeline")) {
                            // Example for a non-overlapping transition of length 1000 whose right
                            // stage starts at 10000: start_point becomes 9500, half before and
                            // half after the boundary.
                            long startPoint = mTimeline.getBaseStages().get(actionRelatedIndex + value + 1).getAbsoluteStartPoint();
                            if (!isCloneInputIdJson) {
                                startPoint = startPoint - baseAction.getAbsoluteLength() / 2;
                            }
                            JSONObject timeLineObj = JsonUtil.getParameterFromJson(inputIdJson, "timeline", new JSONObject());
                            timeLineObj.put("base", "timeline");
                            timeLineObj.put("from_end", false);
                            timeLineObj.put("start_point", startPoint);
                            timeLineObj.put("length", baseAction.getAbsoluteLength());
                            inputIdJson.put("timeline", timeLineObj);

                            baseAction.setAbsoluteStartPoint(startPoint);
                            baseAction.setAbsoluteLength(baseAction.getAbsoluteLength());
                            if (isCloneInputIdJson) {
                                baseAction.setCloneInputIdJson(null);
                            }

                        }
                        if (mTimeline.mGLFeatureMapManager != null) {
                            mTimeline.mGLFeatureMapManager.updateCertainFeature(baseAction, "length",
                                    String.valueOf(baseAction.getAbsoluteLength()));
                            mTimeline.mGLFeatureMapManager.updateCertainFeature(baseAction, "extra",
                                    String.valueOf(baseAction.getExtra()));
                        }
                    }

                }
            }

            //延迟创建
            for (BaseAction action : transitCacheList) {
                // Runs after the loop so each renamed action is bound under its final id, then
                // initialised and attached to the GL cache pools.
                mTimeline.getFrameBufferActionBundle(action, action.getActionId()).bindAction(action.getActionId(), action);
                action.onInitialized();
                action.attachCacheManager(mTimeline.mGLCachePoolsManager);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getStageIdByIndex(int index) {
        return mTimeline.getBaseStages().get(index).stageId;
    }

    /**
     * For each edge in [index, endIndex) that has a transition and a right stage, the new length
     * is half the shorter stage's absoluteLength, limited to 2500, and it is applied only if
     * shorter than the current one. Example: stages of 8000 and 3000 give 1500; 10000 and 6000
     * give 3000, over the limit, so 2500 stays. Equal lengths use the left stage.
     */
    private void refreshTransitDurationWhenStageChange(int index, int endIndex, int op) {
        for (; index < endIndex; index++) {

            String actionId = "transit_insert" + index;
            BaseAction transitAction = null;
            int i = 0;
            for (; i < mTimeline.getActions().size(); i++) {
                if (actionId.equals(mTimeline.getActions().get(i).getActionId())) {
                    transitAction = mTimeline.getActions().get(i);
                    break;
                }
            }

            if (transitAction != null && index + 1 < mTimeline.getBaseStages().size()) {
                BaseStage leftStage = mTimeline.getBaseStages().get(index);
                BaseStage rightStage = mTimeline.getBaseStages().get(index + 1);
                long oldTransitDuration = transitAction.getAbsoluteLength();
                long newTransitDuration = 2500;
                if (leftStage.absoluteLength > rightStage.absoluteLength) {
                    if (rightStage.absoluteLength / 2 <= MAX_TRANSIT_DURATION) {
                        newTransitDuration = rightStage.absoluteLength / 2;
                    }
                } else {
                    if (leftStage.absoluteLength / 2 <= MAX_TRANSIT_DURATION) {
                        newTransitDuration = leftStage.absoluteLength / 2;
                    }
                }
                String actionName = transitAction.getActionName();
                boolean isCloneInputIdJson = !BaseAction.mTransitNoOverLapList.contains(actionName);
                // Only shortening happens; if the allowed length is not smaller, the transition
                // stays as it is.
                if (newTransitDuration < transitAction.getAbsoluteLength()) {//需要修剪
                    long offsetQuotaTime = oldTransitDuration - newTransitDuration;
                    try {
                        if (isCloneInputIdJson) {
                            // An overlapping transition overlaps the right stage by its length, so
                            // shortening it moves the right stage later by the difference, e.g.
                            // 2500 to 1500 moves a start of 20000 to 21000. Each neighbour then
                            // records half the new length; both branches set the same values.
                            long newStartPoint = rightStage.getAbsoluteStartPoint() + transitAction.getAbsoluteLength() - newTransitDuration;
                            rightStage.setAbsoluteStartPoint(newStartPoint);
                            rightStage.setTimeline(rightStage.getAbsoluteStartPoint(), rightStage.absoluteLength);
                            if (op == MSG_VIDEO_EDITOR_DIVIDE) {
                                float newWhirlDur = (float) newTransitDuration / 2;
                                ((StageInfo)leftStage.getStageInfo()).rightTransitDuration = newWhirlDur;
                                ((StageInfo)rightStage.getStageInfo()).leftTransitDuration = newWhirlDur;
                            } else {
                                float newWhirlDur = (float) newTransitDuration / 2;
                                ((StageInfo)rightStage.getStageInfo()).leftTransitDuration = newWhirlDur;
                                ((StageInfo)leftStage.getStageInfo()).rightTransitDuration = newWhirlDur;
                            }
                        }
                        //变化了transit的duration
                        JSONObject inputIdJson = transitAction.getInputJson();
                        // The transition's own timeline entry and its length feature are rewritten
                        // only when its input JSON has a timeline object.
                        if (inputIdJson.has("timeline")) {
                            long startPoint = rightStage.getAbsoluteStartPoint();
                            if (!isCloneInputIdJson) {
                                startPoint = startPoint - newTransitDuration / 2;
                            }
                            JSONObject timeLineObj = JsonUtil.getParameterFromJson(inputIdJson, "timeline", new JSONObject());
                            timeLineObj.put("base", "timeline");
                            timeLineObj.put("from_end", false);
                            timeLineObj.put("start_point", startPoint);
                            timeLineObj.put("length", newTransitDuration);
                            inputIdJson.put("timeline", timeLineObj);

                            transitAction.setAbsoluteStartPoint(startPoint);
                            transitAction.setAbsoluteLength(newTransitDuration);
                            if (mTimeline.mGLFeatureMapManager != null) {
                                mTimeline.mGLFeatureMapManager.updateCertainFeature(transitAction, "length",
                                        String.valueOf(transitAction.getAbsoluteLength()));
                            }
                        }

                        //更新整体数据
                        if (isCloneInputIdJson) {
                            // Stages after the right stage, the timeline length and the effect
                            // actions all move by old minus new, the same amount the right stage
                            // moved.
                            for (int j = index + 2; j < mTimeline.getBaseStages().size(); j++) {
                                BaseStage nextBaseStage = mTimeline.getBaseStages().get(j);
                                long newStartPoint = nextBaseStage.getAbsoluteStartPoint() + oldTransitDuration - newTransitDuration;
                                nextBaseStage.setAbsoluteStartPoint(newStartPoint);
                                nextBaseStage.setTimeline(nextBaseStage.getAbsoluteStartPoint(), nextBaseStage.absoluteLength);
                            }
                        }
                        if (isCloneInputIdJson) {
                            mTimeline.changeTimeLineLength(mTimeline.getLength() + oldTransitDuration - newTransitDuration);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //改变offsetQuotaTime点以后的特效时间
                    if (isCloneInputIdJson) {
                        // For clip, speed change and divide the shift starts at stage index+1, the
                        // right stage of this edge.
                        changeEffectActionTime(index, offsetQuotaTime, op);
                    }
                }
            }
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoEditorStatus {
    }

    /**
     * Op codes: DIVIDE is 1 << 8 = 256 and the rest are offsets from it (e.g. DELETE 272, CLIP
     * 290), so NORMAL at 1 is the only one below 256.
     */
    public static final int MSG_VIDEO_EDITOR_NORMAL = 1;
    public static final int MSG_VIDEO_EDITOR_DIVIDE = MSG_VIDEO_EDITOR_NORMAL << 8;
    public static final int MSG_VIDEO_EDITOR_DELETE = MSG_VIDEO_EDITOR_DIVIDE + 16;
    public static final int MSG_VIDEO_EDITOR_INSERT = MSG_VIDEO_EDITOR_DIVIDE + 17;
    public static final int MSG_VIDEO_EDITOR_ROTATE = MSG_VIDEO_EDITOR_DIVIDE + 19;
    public static final int MSG_VIDEO_EDITOR_TRANSIT = MSG_VIDEO_EDITOR_DIVIDE + 20;

    public static final int MSG_VIDEO_EDITOR_WATER_MASK = MSG_VIDEO_EDITOR_DIVIDE + 21;
    public static final int MSG_VIDEO_EDITOR_TEXT = MSG_VIDEO_EDITOR_DIVIDE + 22;
    public static final int MSG_VIDEO_EDITOR_FILTER = MSG_VIDEO_EDITOR_DIVIDE + 24;
    public static final int MSG_VIDEO_EDITOR_EFFECT = MSG_VIDEO_EDITOR_DIVIDE + 25;
    public static final int MSG_VIDEO_EDITOR_GIF_MASK = MSG_VIDEO_EDITOR_DIVIDE + 23;
    public static final int MSG_VIDEO_EDITOR_CHANGE_SPEED = MSG_VIDEO_EDITOR_DIVIDE + 18;
    public static final int MSG_VIDEO_EDITOR_MUSIC = MSG_VIDEO_EDITOR_DIVIDE + 32;
    public static final int MSG_VIDEO_EDITOR_SEEK = MSG_VIDEO_EDITOR_DIVIDE + 33;
    public static final int MSG_VIDEO_EDITOR_CLIP = MSG_VIDEO_EDITOR_DIVIDE + 34;
    public static final int MSG_VIDEO_EDITOR_REPLACE = MSG_VIDEO_EDITOR_DIVIDE + 35;
    public static final int MSG_VIDEO_SHOW_CERTAIN = MSG_VIDEO_EDITOR_DIVIDE + 36;
    public static final int MSG_VIDEO_SWITCH_STAGE = MSG_VIDEO_EDITOR_DIVIDE + 37;

}
