/*
 * Removes a stage from the timeline on the video process queue and repairs everything that
 * referred to it. handleVideo acts only on type 272: it sets the index on one reused runnable and
 * enqueues it. The runnable checks state, runs doRemoveStage, then restores timeline times and
 * refreshes stage and action operations at the current render position. doRemoveStage shifts
 * effects and music, unlinks the stage from the timeline's lists, table, input JSON and textures,
 * re-places the following stages and resets the length, and it re-seeks when playback is limited
 * to a shown range.
 */
package com.zenvelor.timeline;

import android.opengl.GLES20;
import android.text.TextUtils;

import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.util.LogUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoDeleteControl extends VideoHandleControl{

    /**
     * One instance serves every delete, and handleVideo sets its index just before enqueuing it.
     */
    private VideoEditorDeleteRunnable VIDEO_EDITOR_DELETE = new VideoEditorDeleteRunnable();

    public VideoDeleteControl(Timeline timeline, RenderContext renderContext) {
        super(timeline, renderContext);
    }

    public Object handleVideo(int type, int index) {
        Object o = null;
        if(type == 272) {
            VIDEO_EDITOR_DELETE.setIndex(index);
            // Returns whatever enqueue returns; any other type gives null.
            o = VideoProcessQueue.getInstance().enqueue(VIDEO_EDITOR_DELETE);
        }
        return o;
    }

    /**
     * 实际执行删除操作
     *
     * @param deleteIndex 要删除的stage下标
     * @return 下标合法并删除完成时返回true
     * @throws CodeMessageException 时间轴处理失败
     */
    protected boolean doRemoveStage(final int deleteIndex) throws CodeMessageException {
        if (deleteIndex < 0 || deleteIndex >= mTimeline.getBaseStages().size()) {
            LogUtils.e(NAME, "doRemoveStage index:" + deleteIndex
                    + ",size:" + mTimeline.getBaseStages().size());
            return false;
        }

        //保存删除前的状态，删除完毕后seek回原地
        long showingStartTime = -1;
        if(mTimeline.getShowingStageIndex()!=-1) {
            BaseStage showingStage = mTimeline.getBaseStages().get((int) mTimeline.getShowingStageIndex());
            // Records where the shown stage's own content starts, past its doubled left
            // transition: a start of 1000 with a left transition of 250 gives 1500.
            showingStartTime = (long) (showingStage.absoluteStartPoint + showingStage.getStageInfo().getLeftTransitDuration() * 2);
        }

        // This is the overlap total before removal; subtracting the total after removal later
        // adjusts the length by the change in overlap.
        long overlapTransTime = mTimeline.caculateOverlapTransitNum();

        BaseStage deleteStage = mTimeline.getBaseStages().get(deleteIndex);

        // Runs while the stage is still in the lists, with a negative offset of the deleted
        // length, so music, selection and later effects move back by that amount.
        updateRemoveInfo(deleteIndex, -deleteStage.absoluteLength);

        //清除前一个stage的右转场和后一个stage的左转场
        int previousIndex = deleteIndex - 1;
        // The neighbours will no longer face the deleted stage, so their transitions toward it are
        // dropped, and the next stage then starts with no overlap.
        if (previousIndex >= 0)
            mTimeline.getBaseStages().get(previousIndex).getStageInfo().rightTransitDuration = 0.0f;

        int nextIndex = deleteIndex + 1;
        if (nextIndex < mTimeline.getBaseStages().size())
            mTimeline.getBaseStages().get(nextIndex).getStageInfo().leftTransitDuration = 0.0f;

        deleteStage.onRemoved(mRenderContext);
        mTimeline.getBaseStages().remove(deleteIndex);

        mTimeline.getStagesTable().remove(deleteStage.stageId);
        // The stage is queued for release rather than freed here.
        mTimeline.getStagesReleaseQueue().add(deleteStage);

        //删除stage的时候，将当前stage从前景数组移除
        mTimeline.getForegroundStages().remove(deleteStage);
        mTimeline.getPreForegroundStages().remove(deleteStage);

        //从inputjson中移除stage
        removeStageFromJson(deleteStage);
        removeStageTexture(deleteStage); //清空 stage 对应的纹理

        //修改剩余的stage的timeline
        long timeLineLength = mTimeline.getLength() - deleteStage.absoluteLength + overlapTransTime;
        // Stages after the deleted one are laid out from this cursor. Each starts earlier by its
        // doubled left transition, and the cursor moves to the stage's end when that is later:
        // from 2000, a 3000-long stage with no left transition spans 2000 to 5000, and a following
        // one with transition 500 starts at 4000.
        long nextStartPoint = (long) (deleteStage.absoluteStartPoint + deleteStage.getStageInfo().getLeftTransitDuration() * 2);

        for (int i = deleteIndex; i < mTimeline.getBaseStages().size(); i++) {
            BaseStage stage = mTimeline.getBaseStages().get(i);
            float leftTransiTime = stage.getStageInfo().getLeftTransitDuration() * 2;
            long absoluteStartPoint = (long) (nextStartPoint - leftTransiTime);
            long absoluteLength = stage.absoluteLength;
            long nextStageEnd = absoluteStartPoint + absoluteLength;
            if (nextStageEnd > nextStartPoint)
                nextStartPoint = nextStageEnd;

            try {
                // The table entry is removed and put back under the same id around the timing
                // update, and any failure there becomes CodeMessageException 196880.
                mTimeline.getStagesTable().remove(stage.stageId);
                stage.setAbsoluteStartPoint(absoluteStartPoint);
                stage.setTimeline(absoluteStartPoint, absoluteLength);
                // The stored index is one above the list position.
                stage.index = i + 1;
                mTimeline.getStagesTable().put(stage.stageId, stage);
            }catch (Exception e){
                throw new CodeMessageException(196880,"时间轴处理失败");
            }
        }

        // Example: a length of 10000, a deleted length of 3000, an overlap of 1000 before and 600
        // after gives 10000 - 3000 + 1000 - 600 = 7400.
        timeLineLength = timeLineLength - mTimeline.caculateOverlapTransitNum();
        mTimeline.changeTimeLineLength(timeLineLength);

        // Sorting by the rewritten index makes the list order match it.
        if (mTimeline.getBaseStages().size() > 1)
            Collections.sort(mTimeline.getBaseStages(), mTimeline.getStageComparator());


        //指定区域播放时，删除后重新定位到正在展示的stage
        if(mTimeline.getNeedShowCertainRange()) {
            if(showingStartTime!=-1) {
                // How far playback was into the shown stage, kept so the seek lands at the same
                // spot in it.
                long timeOffset = mRenderContext.getRenderAbsoluteDur() - showingStartTime;
                // If the shown stage itself was deleted, the stage that slid into its slot is
                // shown from its start, or the new last stage is shown when the deleted one was
                // last. If the shown stage came after the deleted one, its index drops by one.
                int oldShowingIndex = (int) mTimeline.getShowingStageIndex();

                //如果删除的是当前播放的stage，那么更新mShowCertainLength 和 mShowCertainStartAt。
                if (mTimeline.getShowingStageIndex() == deleteIndex) {
                    if (deleteIndex >= mTimeline.getBaseStages().size()) {
                        mTimeline.changeShowingStageIndex(mTimeline.getBaseStages().size() - 1);
                    } else {
                        mTimeline.changeShowingStageIndex(deleteIndex);
                    }
                    timeOffset = 0;
                }
                else if (mTimeline.getShowingStageIndex() > deleteIndex) {
                    mTimeline.changeShowingStageIndex(oldShowingIndex - 1);
                }
                // Deleting the only stage leaves the index at -1, so there is nothing to seek to.
                if (mTimeline.getShowingStageIndex() < 0)
                    return true;

                BaseStage showingStage = mTimeline.getBaseStages().get((int) mTimeline.getShowingStageIndex());
                long seekTime = timeOffset + showingStage.absoluteStartPoint;
                // The shown range is narrowed to the stage's new placement before seeking into it.
                mTimeline.mShowCertainStartAt = showingStage.absoluteStartPoint;
                mTimeline.mShowCertainLength = showingStage.absoluteLength;
                mTimeline.mRenderContextHelper.setSeekAbsoluteTime(mRenderContext, seekTime);
            }
        }

        return true;
    }

    /**
     * 删除stage的时候，同时要清空stage对应的纹理
     */
    private void removeStageTexture(BaseStage stage){
        if(stage==null)
            return;
        String stageId=stage.stageId;
        // glDeleteTextures needs a GL context current on the calling thread. Only ids above 0 are
        // deleted, and the cache entry is cleared afterwards.
        int[] mTextureId=new int[1];
        TextureBundle textureBundle = mRenderContext.getTexture("stage", stageId);
        if(textureBundle!=null&&textureBundle.textureId>0){
            mTextureId[0]=textureBundle.textureId;
            GLES20.glDeleteTextures(1, mTextureId, 0);
            mTimeline.mRenderContextHelper.clearTexture(mRenderContext, "stage", stageId);
        }
    }

    private void removeStageFromJson(BaseStage stage){
        if(stage==null)
            return;
        String stageId = stage.stageId;
        String resourceId = stage.resourceId;

        //统计仍引用该资源的stage数量
        int count = 0;
        // The count runs after the stage has left getBaseStages, so the stage does not count
        // itself; 0 means no stage still uses the resource.
        for (BaseStage baseStage : mTimeline.getBaseStages()) {
            if (TextUtils.equals(baseStage.resourceId, resourceId)) {
                count++;
            }
        }

        boolean isVideoRes = stage instanceof VideoStage;

        try {
            JSONObject timelineJson = mTimeline.getInputJson().getJSONObject("timeline");
            JSONArray stages = timelineJson.getJSONArray("stages");
            // Scans backward and removes only the first entry with a matching id.
            for (int i = stages.length() -1 ;i >=0; i--) {
                JSONObject stageJson = stages.getJSONObject(i);
                if(TextUtils.equals(stageId, stageJson.getString("id"))){
                    stages.remove(i);
                    break;
                }
            }
            if (count == 0) {//没有stage再引用resourceId指定的资源，那么需要删除该资源
                JSONObject resource = mTimeline.getInputJson().getJSONObject("resource");
                // Non-video stages are treated as image resources, and their texture is released
                // before the map entry is removed.
                if (isVideoRes){
                    mTimeline.getVideoResource().remove(resourceId);
                    JSONArray jsonR = resource.getJSONArray("video");
                    for (int i=jsonR.length()-1;i>=0; i--) {
                        JSONObject jsonResource=jsonR.getJSONObject(i);
                        if(TextUtils.equals(resourceId, jsonResource.getString("id"))){
                            jsonR.remove(i);
                            break;
                        }
                    }
                } else {
                    if(mTimeline.getImageResource().containsKey(resourceId))
                        mTimeline.releaseImageTexture(resourceId, mTimeline.getImageResource().get(resourceId));
                    mTimeline.getImageResource().remove(resourceId);
                    JSONArray jsonR = resource.getJSONArray("image");
                    for (int i=jsonR.length()-1;i>=0; i--) {
                        JSONObject jsonResource=jsonR.getJSONObject(i);
                        if(TextUtils.equals(resourceId, jsonResource.getString("id"))){
                            jsonR.remove(i);
                            break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A JSON error stops the edit where it happened; earlier removals stay, and the delete
            // goes on.
            e.printStackTrace();
            LogUtils.w(NAME, "removeStageFromJson error:" + e.getMessage());
        }
    }

    /**
     * 处理选区、特效、音乐删除、添加stage后
     * @param index 删除的stage下标
     * @param durationOffset 时间差
     */
    private void updateRemoveInfo(int index, long durationOffset) {

        //处理音乐
        mTimeline.dealMusicStage(durationOffset);
        //处理选区
        mTimeline.dealWholeAction(durationOffset);
        //处理特效
        HashMap<String, List<String>> actionMap = deleteEffectAction(index);
        mTimeline.changeActionsStartTime(index, durationOffset, actionMap);
    }

    /**
     * 删除要删除的stage上的特效
     * @param index 删除的stage下标
     * @return 特效表
     */
    private HashMap<String, List<String>> deleteEffectAction(int index) {
        // Deletes every live action listed under the deleted stage's hash, then returns the whole
        // action map for changeActionsStartTime.
        HashMap<String,List<String>> actionMap=mTimeline.getActionMap();
        StageInfo stageInfo= mTimeline.getStages().get(index);
        List<String> arrayList = actionMap.get(stageInfo.getStageHash());
        if (arrayList != null && arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                if(mTimeline.getActionWithActionId(arrayList.get(i))!=null)
                    mTimeline.deleteAction(mTimeline.getActionWithActionId(arrayList.get(i)));
            }
        }
        return actionMap;
    }

    class VideoEditorDeleteRunnable extends VideoProcessAction {

        private int index;

        public void setIndex(int index) {
            this.index = index;
        }

        private VideoEditorDeleteRunnable() {
            super(VideoEditorDeleteRunnable.class.getName());
        }

        @Override
        public Object process() {
            LogUtils.d(NAME, "VideoEditorDeleteRunnable; threadId = " + Thread.currentThread().getId());
            try {
                // A CodeMessageException from these steps is logged, and the result is false.
                mTimeline.dynamicOperateStateCheck();
                boolean b = doRemoveStage(index);
                // Runs even when doRemoveStage returned false.
                restoreTimelineAndAllStageTime(index, 1 , 272);

                mTimeline.refreshStageOperationsAt(mRenderContext.getRenderAbsoluteDur());
                mTimeline.refreshActionOperationsAt(mRenderContext.getRenderAbsoluteDur());

                return b;
            } catch (CodeMessageException e) {
                e.printStackTrace();
            }
            return false;
        }
    }

}
