/*
 * Requests popup data from "job.aiinterviewpopup", sending only the user id, and deserializes it
 * into the nested Result. Result is a plain holder with public fields for ranking, user, activity
 * and share content, plus a toString that prints them all.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.client.framework.rx.task.BaseEncryptTask;

public class VideoInterviewDialogTask extends BaseEncryptTask<VideoInterviewDialogTask.Result> {

    public VideoInterviewDialogTask() {
        super("job.aiinterviewpopup");
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

    /**
     * Response body for this request; every field is public and filled by deserialization, so no
     * setters exist.
     */
    public static class Result {
        public static final int SUCCESS = 1;
        public static final int FAIL = 2;

        public String rankingPeriod;
        public String ownerTitle;
        public String userAvatar;
        public String nickname;
        public String entName;
        public int lastWeekReadNum;
        public String showContext;
        public String activityMark;
        /**
         * Boolean flag for the activity, kept apart from the activityMark text.
         */
        public boolean activityActveFlag;
        public String shareImgUrl;
        public String shareUrl;
        public String shareTitle;
        public String shareContext;

        @Override
        public String toString() {
            // String fields are printed in single quotes except showContext; the int and boolean
            // fields are printed bare.
            return "Result{" +
                    "rankingPeriod='" + rankingPeriod + '\'' +
                    ", ownerTitle='" + ownerTitle + '\'' +
                    ", userAvatar='" + userAvatar + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", entName='" + entName + '\'' +
                    ", lastWeekReadNum=" + lastWeekReadNum +
                    ", showContext=" + showContext +
                    ", activityMark='" + activityMark + '\'' +
                    ", activityActveFlag=" + activityActveFlag +
                    ", shareImgUrl='" + shareImgUrl + '\'' +
                    ", shareUrl='" + shareUrl + '\'' +
                    ", shareTitle='" + shareTitle + '\'' +
                    ", shareContext='" + shareContext + '\'' +
                    '}';
        }
    }
}
