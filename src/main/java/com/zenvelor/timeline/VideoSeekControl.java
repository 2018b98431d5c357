/*
 * Moves playback to a requested time. handleVideo queues a new runnable only for outer code 289
 * paired with MSG_VIDEO_SEEK and discards the result, though the call still blocks until the seek
 * finishes. The runnable clamps the time into the timeline and derives a time relative to the
 * timeline start for the render context. It then refreshes stage, music and action operations, and
 * seeks every foreground stage and music stage.
 */
package com.zenvelor.timeline;

import com.zenvelor.core.IStage;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.util.LogUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VideoSeekControl extends VideoHandleControl {

    private final String NAME = VideoSeekControl.class.getName();

    public static final int MSG_VIDEO_SEEK = 0x1210;


    public VideoSeekControl(Timeline timeline, RenderContext renderContext) {
        super(timeline, renderContext);
    }

    /**
     * With source retention this member-less annotation is not kept in compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoSeekStatus {}

    public void handleVideo(int outerMsg, int innerMsg, long timestamp, Runnable seekAfterAction, boolean isNeedCheckSync) {
        if (outerMsg == 289 && innerMsg == VideoSeekControl.MSG_VIDEO_SEEK) {
            VideoSeekRunnable seekAction = new VideoSeekRunnable();
            seekAction.setTimestamp(timestamp);
            seekAction.setSeekAfterAction(seekAfterAction);
            seekAction.setNeedCheckSync(isNeedCheckSync);
            VideoProcessQueue.getInstance().enqueue(seekAction);
        }
    }

    class VideoSeekRunnable extends VideoProcessAction {
        private long timestamp;
        private boolean isNeedCheckSync;
        private Runnable seekAfterAction;
        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setNeedCheckSync(boolean needCheckSync) {
            isNeedCheckSync = needCheckSync;
        }

        public void setSeekAfterAction(Runnable seekAfterAction) {
            this.seekAfterAction = seekAfterAction;
        }

        private VideoSeekRunnable() {
            super(VideoSeekRunnable.class.getName());
        }

        @Override
        public Object process() {
            // mState is set to 20 while seeking and to 24 once all stages have been told to seek.
            mTimeline.mState = 20;
            LogUtils.d(NAME, "renderSeekTo " + timestamp);
            long length = mTimeline.getLength();
            long startAt = mTimeline.getStartAt();
            // With zero length there is nothing to seek, so false is returned.
            if (length == 0) {
                return false;
            }
            long seekTimestamp = timestamp;
            long timeline_end = length + startAt;
            // Times within 100 of the end snap to the end minus 10, and values at or below 0
            // become 0. For example, with startAt 1000 and length 5000, a request of 5950 becomes
            // 5990.
            if (seekTimestamp >= (timeline_end - 100)) {
                seekTimestamp = timeline_end - 10;
            } else if (seekTimestamp <= 0) {
                seekTimestamp = 0;
            }
            long seekTimestampFor;
            // 系统seek时间轴和主体时间不对齐
            seekTimestampFor = seekTimestamp - startAt;
            if (seekTimestampFor >= (length - 100)) {
                seekTimestampFor = length - 10;
            } else if (seekTimestampFor <= 0) {
                seekTimestampFor = 1;
            }
            //更新seek时间点
            if (mTimeline.mRenderContextHelper != null) {
                mTimeline.mRenderContextHelper.setSeekAbsoluteTime(mRenderContext, seekTimestampFor);
                mTimeline.mRenderContextHelper.setNextTimestampToSeekTime(mRenderContext, seekTimestampFor);
            }
            mTimeline.refreshStageOperationsAt(seekTimestamp, isNeedCheckSync);
            mTimeline.refreshMusicStageOperationsAt(seekTimestamp);
            mTimeline.refreshActionOperationsAt(seekTimestamp);
            for (BaseStage stage : mTimeline.getForegroundStages()) {
                stage.seekTo(seekTimestamp,new IStage.SeekGrabCallback(){

                    @Override
                    public void onSeekGrabPrepared(long timeMs) {

                    }

                    @Override
                    public void onSeekGrabRequestRender() {
                        // The follow-up runs from each foreground stage that requests a render, so
                        // with several stages it can run more than once.
                        if (seekAfterAction != null){
                            seekAfterAction.run();
                        }
                    }
                });
            }
            for (MusicStage stage : mTimeline.getForegroundMusicStages()) {
                // Music stages seek without a callback.
                stage.seekTo(seekTimestamp, null);
            }
            mTimeline.mState = 24;
            return true;
        }
    }

}
