/*
 * Splits one stage into two at a given time on the video process queue. handleVideo acts only on
 * type 256, loading index and divideTime into one reused runnable. The runnable's process builds
 * the JSON for the second part, trims the original stage through setTimelineRange, then parses the
 * new stage and inserts it right after the original with the original speed and rotation. It then
 * re-places the split stage's actions, restores times, re-prepares rendering and refreshes
 * operations at the render position. Any failure is logged and reported as false.
 */
package com.zenvelor.timeline;

import com.zenvelor.action.BaseAction;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class VideoDivideControl extends VideoHandleControl {

    private VideoEditorDivideRunnable VIDEO_EDITOR_DIVIDE = new VideoEditorDivideRunnable();

    public VideoDivideControl(Timeline timeline, RenderContext renderContext) {
        super(timeline, renderContext);
    }

    public Object handleVideo(int type, int index, long time) {
        Object o = null;
        if(type == 256) {
            VIDEO_EDITOR_DIVIDE.setIndex(index);
            VIDEO_EDITOR_DIVIDE.setDivideTime(time);
            o = VideoProcessQueue.getInstance().enqueue(VIDEO_EDITOR_DIVIDE);
        }
        return o;
    }

    class VideoEditorDivideRunnable extends VideoProcessAction {

        private long divideTime;
        private int index;

        public void setIndex(int index) {
            this.index = index;
        }

        public void setDivideTime(long divideTime) {
            this.divideTime = divideTime;
        }

        private VideoEditorDivideRunnable() {
            super(VideoEditorDivideRunnable.class.getName());
        }

        @Override
        public Object process() {
            LogUtils.d(NAME, "VideoEditorDivideRunnable; threadId = " + Thread.currentThread().getId());
            try {
                mTimeline.generateFinalEditorResult();
                LinkedList<BaseStage> stages = mTimeline.getBaseStages();
                if (stages.size() == 0 || index >= stages.size()) {
                    LogUtils.e(NAME, "divideVideoStage mStage is illegal index:"
                            + index + ",size:" + stages.size());
                    return false;
                }

                // Requested while the stage at index is still whole, before setTimelineRange
                // changes it.
                JSONObject insertJson = mTimeline.getInsertJson(index,divideTime);

                if (insertJson == null) {
                    LogUtils.e(NAME, "divideVideoStage insertJson is null");
                    return false;
                }

                float curSpeed=0;
                boolean res=true;
                int degree=0;

                BaseStage currentStage=stages.get(index);
                if(currentStage instanceof VideoStage){
                    VideoStage videoStage = (VideoStage) currentStage;
                    long absoluteStartPoint = videoStage.getAbsoluteStartPoint();
                    // The flag is raised before each setTimelineRange call, for both stage kinds.
                    mTimeline.mSynchQueueAcionFlag=true;
                    res = mTimeline.setTimelineRange(index, absoluteStartPoint, divideTime, true);
                    // Speed is read only from video stages, after trimming; rotation is read from
                    // both kinds, and both values are later copied to the new stage.
                    curSpeed = videoStage.getCurSpeed();
                    degree = videoStage.getCurrentDegree();
                    //切割第一部分之后，更新GrabberInfo，以免预取需要划分为两部分
                    if(res) {
                        // The first part now adjoins the new second part, so its right transition
                        // is cleared, and its new video and timeline spans are pushed to the
                        // grabber cache.
                        stages.get(index).getStageInfo().rightTransitDuration = 0f;
                        long divideStageStart = videoStage.getAbsoluteStartPoint();
                        long divideStageEnd = videoStage.getAbsoluteStartPoint() + videoStage.getAbsoluteLength();
                        long divideVideoStart = videoStage.getAbsoluteVideoStartPoint();
                        long divideVideoEnd = videoStage.getAbsoluteVideoStartPoint() + videoStage.getAbsoluteVideoLength();
                        mTimeline.refreshGrabberCacheInfo(videoStage.stageId,divideVideoStart,divideVideoEnd,divideStageStart,divideStageEnd);
                    }
                }else if(currentStage instanceof FrameStage){
                    FrameStage frameStage = (FrameStage) currentStage;
                    degree = frameStage.getCurrentDegree();
                    long absoluteStartPoint = frameStage.getAbsoluteStartPoint();
                    mTimeline.mSynchQueueAcionFlag=true;
                    res = mTimeline.setTimelineRange(index, absoluteStartPoint, divideTime, true);
                }

                if (!res) {
                    LogUtils.e(NAME, "divideVideoStage setTimelineRange is fail");
                    return false;
                }

                LinkedList<BaseStage> appendStages = mTimeline.parseSpecialStage(insertJson);
                if (appendStages.size() > 0) {
                    // The inserted part takes the next stage's left transition as its right
                    // transition, so the join with the following stage keeps its transition.
                    if(index+1 < stages.size()) {
                        float leftTransitDuration = stages.get(index + 1).getStageInfo().getLeftTransitDuration();
                        appendStages.get(0).getStageInfo().rightTransitDuration = leftTransitDuration;
                    }
                }
                // Inserted at index + 1 with the same type code, directly after the trimmed first
                // part.
                boolean b = mTimeline.insertStage(appendStages, index + 1, 256);
                if (!b) {
                    LogUtils.e(NAME, "divideVideoStage insertVideoStage is fail");
                    return false;
                }

                // stages.get(index + 1) is the inserted second part.
                stages.get(index+1).setCurrentSpeed(curSpeed);
                stages.get(index+1).setCurrentDegree(degree);
                stages.get(index+1).setAbsoluteLength(stages.get(index+1).getAbsoluteLength());//刷新动态特效

                // Looks up the info at index, which is the first part, after the insert.
                StageInfo stageInfo = mTimeline.getStages().get(index);
                HashMap<String, List<String>> actionMap = mTimeline.getActionMap();
                if(stageInfo!=null&&actionMap.get(stageInfo.getStageHash())!=null
                		&& actionMap.get(stageInfo.getStageHash()).size() > 0) {
                	// Loops over a copy of the stage's action ids, so any change setActionWithTime
                	// makes to the map's list does not disturb the loop. Each action is placed
                	// again at its unchanged start time.
                	ArrayList<String> arrayList = new ArrayList<String>(actionMap.get(stageInfo.getStageHash()));
                    if(arrayList.size()>0){
                    	for (String arrayStr : arrayList) {
                			BaseAction action = mTimeline.getActionWithActionId(arrayStr);
                    		if(action==null)
                    			continue;
                    		mTimeline.setActionWithTime(action.getAbsoluteStartPoint(), action);
    					}
                    }
                }

                // Runs the same follow-up as deletion, with the split's type code.
                restoreTimelineAndAllStageTime(index, 1, 256);
                mTimeline.repreparedRender();

                mTimeline.refreshStageOperationsAt(mRenderContext.getRenderAbsoluteDur());
                mTimeline.refreshActionOperationsAt(mRenderContext.getRenderAbsoluteDur());

                return true;
            }catch (CodeMessageException ex){
                ex.printStackTrace();
                LogUtils.e(NAME, "divideVideoStage exception:"+ex.getMessage());
            }
            catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(NAME, "divideVideoStage exception:"+e.getMessage());
            }
            return false;
        }
    }
}
