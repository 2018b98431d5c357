/*
 * Queues rotation of one base stage: handleVideo, for video class 275 only, writes the degree and
 * index into one reused action and enqueues it. When the action runs, it stores the degree on the
 * stage at index and rewrites that stage's clip info from its current start, length, speed and the
 * new degree.
 */
package com.zenvelor.timeline;

import com.zenvelor.core.util.LogUtils;

/**
 * 旋转
 *
 */
public class VideoHandleRotateControl extends VideoHandleControl {

    public VideoHandleRotateControl(Timeline timeline) {
        super(timeline);
    }

    /**
     * One instance shared by every call, so its degree and index are whatever the latest call set.
     */
    private VideoEditorRotateRunnable VIDEO_EDITOR_ROTATE = new VideoEditorRotateRunnable();

    public void handleVideo(@VideoClass int videoClass, int degree, int index) {
        switch (videoClass) {
            case 275:
                VIDEO_EDITOR_ROTATE.setDegree(degree);
                VIDEO_EDITOR_ROTATE.setIndex(index);
                VideoProcessQueue.getInstance().enqueue(VIDEO_EDITOR_ROTATE);
                break;

        }
    }

    class VideoEditorRotateRunnable extends VideoProcessAction {
        private int degree;
        private int index;

        public void setDegree(int degree) {
            this.degree = degree;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        private VideoEditorRotateRunnable() {
            super(VideoEditorRotateRunnable.class.getName());
        }

        @Override
        public Object process() {
            LogUtils.d(NAME, "VideoEditorRotateRunnable; threadId = " + Thread.currentThread().getId());
            if (mTimeline.getBaseStages().size() > 0) {
                BaseStage baseStage = mTimeline.getBaseStages().get(index);
                baseStage.setCurrentDegree(degree);
                try {
                    // VideoStage clip info uses the source-video start and length; any other stage
                    // is cast to FrameStage and uses its general start and length.
                    if (baseStage instanceof VideoStage) {
                        VideoStage stage = (VideoStage) baseStage;
                        stage.setStageClipInfo(stage.getAbsoluteVideoStartPoint(),
                                stage.getAbsoluteVideoLength(), stage.getCurSpeed(),
                                stage.getCurrentDegree());
                    } else {
                        FrameStage stage = (FrameStage) baseStage;
                        stage.setStageClipInfo(stage.getAbsoluteStartPoint(),
                                stage.getAbsoluteLength(), stage.getCurSpeed(),
                                stage.getCurrentDegree());
                    }
                } catch (Exception e) {
                    // A failed clip update is only logged; the new degree stays set on the stage.
                    LogUtils.e(NAME, "updateDegreeState  is Exception");
                }
            }
            // True in every case, including an empty stage list.
            return true;

        }
    }
}
