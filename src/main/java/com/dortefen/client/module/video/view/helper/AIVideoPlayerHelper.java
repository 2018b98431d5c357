package com.dortefen.client.module.video.view.helper;

import android.app.Activity;

import com.dortefen.client.module.video.view.activity.AIVideoPlayerActivity;
import com.dortefen.client.module.video.vo.AIVideoPlayerVo;

import java.util.Locale;

/**
 * Opens the AI interview video player and formats its times.
 */
public class AIVideoPlayerHelper {

    public static void startAIVideoPlayHelper(AIVideoPlayerVo playerVo, Activity activity) {
        AIVideoPlayerActivity.startActivity(activity, playerVo);
    }

    /**
     * Plays one delivery's video; isTextVideo opens it on its text (the questions and answers).
     */
    public static void startAIVideoPlayHelper(String deliverId, Activity activity, boolean isTextVideo) {
        AIVideoPlayerVo playerVo = new AIVideoPlayerVo();
        playerVo.deliverid = deliverId;
        // The list holds only this delivery, so the player has this single video.
        playerVo.deliverIdList.add(deliverId);
        playerVo.isTextVideo = isTextVideo;
        AIVideoPlayerActivity.startActivity(activity, playerVo);
    }

    /** Seconds as mm:ss, e.g. 75 as "01:15". */
    public static String getShowProgressText(long seconds) {
        // Negative seconds show as "00:00". Minutes are not capped, so 3600 s gives "60:00".
        long s = Math.max(seconds, 0);
        // The digits follow the default locale.
        return String.format(Locale.getDefault(), "%02d:%02d", s / 60, s % 60);
    }

    /** The played time, as getShowProgressText. */
    public static String getShowProgressCurrentText(long seconds) {
        return getShowProgressText(seconds);
    }

    /** Milliseconds as mm:ss. */
    public static String getTimeString(long millis) {
        // The part of a second is dropped, so 75500 ms shows "01:15".
        return getShowProgressText(millis / 1000);
    }
}
