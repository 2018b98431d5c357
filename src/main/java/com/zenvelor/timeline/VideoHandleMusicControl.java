/*
 * Turns music add and remove requests into actions on the shared VideoProcessQueue, whose process
 * methods later edit the timeline's music stages. handleVideo acts only for video class 288 with
 * one of the two message ids below. The add action copies its JSON, lets the timeline parse it
 * into MusicStage objects and inserts them through doInsertMusicStage. The remove action deletes
 * one stage id through removeMusicStageImmediately. Each action first calls
 * dynamicOperateStateCheck and returns false if a CodeMessageException escapes.
 */
package com.zenvelor.timeline;

import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.util.LogUtils;
import com.dortefen.bangjob.permission.LogProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:编辑器音乐相关控制类
 *
 */

public class VideoHandleMusicControl extends VideoHandleControl {


    public VideoHandleMusicControl(Timeline timeline, RenderContext renderContext) {
        super(timeline, renderContext);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoMusicStatus {
    }

    public static final int MSG_VIDEO_EDITOR_MUSIC_ADD = 0x1200;
    public static final int MSG_VIDEO_EDITOR_MUSIC_REMOVE = 0x1201;


    /**
     * Returns whatever enqueue returns for a matched pair, and null for any other video class or
     * message id; the music work itself happens later, when the queue runs the action.
     */
    public Object handleVideo(@VideoClass int videoClass, @VideoMusicStatus int msgId, JSONObject inputJson, String stageId) {
        switch (videoClass) {
            case 288:
                switch (msgId) {
                    case MSG_VIDEO_EDITOR_MUSIC_ADD:
                        // A fresh action per request, so queued adds never share their input JSON.
                        VideoEditorAddMusicRunnable addMusic = new VideoEditorAddMusicRunnable();
                        addMusic.setInputJson(inputJson);
                        return VideoProcessQueue.getInstance().enqueue(addMusic);
                    case MSG_VIDEO_EDITOR_MUSIC_REMOVE:
                        VideoEditorRemoveMusicRunnable removeMusic = new VideoEditorRemoveMusicRunnable();
                        removeMusic.setStageId(stageId);
                        return VideoProcessQueue.getInstance().enqueue(removeMusic);
                }
                break;
        }
        return null;
    }

    class VideoEditorAddMusicRunnable extends VideoProcessAction {

        private JSONObject inputJson;

        public void setInputJson(JSONObject inputJson) {
            this.inputJson = inputJson;
        }

        private VideoEditorAddMusicRunnable() {
            super(VideoEditorAddMusicRunnable.class.getName());
        }

        @Override
        public Object process() {
            LogUtils.d(NAME, "VideoEditorAddMusicRunnable; threadId = " + Thread.currentThread().getId());
            try {
                mTimeline.dynamicOperateStateCheck();
                // Parsing a copy built from the string keeps parseInsertInfo off the caller's
                // JSONObject.
                JSONObject jsonObject = new JSONObject(inputJson.toString());
                // A null needDealMusics inserts nothing and skips the refresh, yet process still
                // returns true.
                LinkedList<MusicStage> musicStages = mTimeline.parseInsertInfo(jsonObject).needDealMusics;
                if (musicStages != null) {
                    doInsertMusicStage(musicStages);
                    mTimeline.refreshMusicStageOperationsAt(mRenderContext.getRenderAbsoluteDur());
                }
                return true;
            } catch (CodeMessageException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    class VideoEditorRemoveMusicRunnable extends VideoProcessAction {

        private String stageId;

        public void setStageId(String stageId) {
            this.stageId = stageId;
        }

        private VideoEditorRemoveMusicRunnable() {
            super(VideoEditorRemoveMusicRunnable.class.getName());
        }

        @Override
        public Object process() {
            LogUtils.d(NAME, "VideoEditorRemoveMusicRunnable; threadId = " + Thread.currentThread().getId());
            try {
                mTimeline.dynamicOperateStateCheck();
                // Returns true even when no stage carries stageId.
                removeMusicStageImmediately(stageId);
                return true;
            } catch (CodeMessageException e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Each stage is checked against the table, which already holds those added earlier in this
     * loop, so inputs A, B, A insert A and B and then throw 196870 for the second A.
     */
    private boolean doInsertMusicStage(LinkedList<MusicStage> musicStages) throws CodeMessageException {
        if (musicStages == null) {
            return false;
        }
        for (int i = 0; i < musicStages.size(); i++) {
            MusicStage com = musicStages.get(i);

            if (mTimeline.getMusicStagesTable().get(com.stageId) != null) {
                throw new CodeMessageException(196870, "MusicId冲突：" + com.stageId);
            }
            mTimeline.getMusicStages().add(com);
            mTimeline.getMusicStagesTable().put(com.stageId, com);
        }
        return true;
    }

    /**
     * Synchronized on this control. A matching stage gets onRemoved with the render context, then
     * leaves the audio resources (by its resourceId), the music list, the foreground list and the
     * table.
     */
    private synchronized void removeMusicStageImmediately(String stageId) {

        for (int i = 0; i < mTimeline.getMusicStages().size(); i++) {
            MusicStage com = mTimeline.getMusicStages().get(i);
            if (com != null && com.stageId.equals(stageId)) {
                com.onRemoved(mRenderContext);
                LogProxy.e("katherine_test", "removeMusicStageImmediately: " + com.resourceId);
                mTimeline.getAudioResource().remove(com.resourceId);
                mTimeline.getMusicStages().remove(com);
                mTimeline.getForegroundMusicStages().remove(com);
                mTimeline.getMusicStagesTable().remove(stageId);
            }
        }
        // Runs even when nothing matched, recomputing music operations at the render context's
        // current absolute duration.
        mTimeline.refreshMusicStageOperationsAt(mRenderContext.getRenderAbsoluteDur());
    }
}
