/*
 * Holds one chat message for display. Its id, type, direction and timestamp are fixed at
 * construction, while content fields are filled afterwards through setters and grouped by comments
 * by message kind (text, audio, image, post, resume). The constructor formats the time once
 * through DateUtil.formatDate and caches the result, which stays consistent because mTime is
 * final. Nothing checks that the fields set match mType, so any field not set stays null, false or
 * 0.
 */
package com.dortefen.bangjob.common.model.bean.common;

import com.dortefen.client.core.utils.DateUtil;

import java.util.Map;

public class NewMessageItem {
    private final long mMessageID;
    private final int mType;
    private final long mTime;
    private final String mTimeString;
    private final boolean mIsRecrived;
    //TEXT, AUDIO
    private String mText;
    //AUDIO
    private Integer mAudioTime;
    /**
     * mPlaying and mIsSend are the only mutable boolean status fields; both start false.
     */
    private boolean mPlaying;
    private boolean mIsSend;
    //IMAGE, AUDIO
    private String mPath;
    //POST
    private String mPostID;
    private String mPostType;
    private String mCatentryName;
    private String mRecommendInfo;
    /**
     * setPostInfo stores the caller's map by reference, so later changes to that map show through
     * getPostInfo.
     */
    private Map<String, String> mPostInfo;
    /**
     * Stays 0 until setRecommendTime is called.
     */
    private long mRecommendTime;
    //RESUME
    private String mFootprintFrom;

    private String mSearchKey;
    private String mFilterParams;

    public NewMessageItem(long messageID, int type, boolean isRecrived, long time){
        mMessageID = messageID;
        mType = type;
        mTime = time;
        // Formatted here once; getTimeString never reformats.
        mTimeString = DateUtil.formatDate(time);
        mIsRecrived = isRecrived;
    }

    public long getMessageID() {
        return mMessageID;
    }

    public int getType() {
        return mType;
    }

    public long getTime() {
        return mTime;
    }

    public String getTimeString() {
        return mTimeString;
    }

    public boolean getIsRecrived() {
        return mIsRecrived;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public Integer getAudioTime() {
        return mAudioTime;
    }

    public void setAudioTime(Integer audioTime) {
        this.mAudioTime = audioTime;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void setPlaying(boolean playing) {
        this.mPlaying = playing;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public String getPostID() {
        return mPostID;
    }

    public void setPostID(String postID) {
        this.mPostID = postID;
    }

    public String getPostType() {
        return mPostType;
    }

    public void setPostType(String postType) {
        this.mPostType = postType;
    }

    public Map<String, String> getPostInfo() {
        return mPostInfo;
    }

    public void setPostInfo(Map<String, String> postInfo) {
        this.mPostInfo = postInfo;
    }

    public boolean isSend() {
        return mIsSend;
    }

    public void setSend(boolean send) {
        this.mIsSend = send;
    }

    public String getCatentryName() {
        return mCatentryName;
    }

    public void setCatentryName(String catentryName) {
        this.mCatentryName = catentryName;
    }

    public String getRecommendInfo() {
        return mRecommendInfo;
    }

    public void setRecommendInfo(String recommendInfo) {
        this.mRecommendInfo = recommendInfo;
    }

    public long getRecommendTime() {
        return mRecommendTime;
    }

    public void setRecommendTime(long recommendTime) {
        this.mRecommendTime = recommendTime;
    }

    public String getFootprintFrom() {
        return mFootprintFrom;
    }

    public void setFootprintFrom(String footprintFrom) {
        this.mFootprintFrom = footprintFrom;
    }

    public String getSearchKey() {
        return mSearchKey;
    }

    public void setSearchKey(String mSearchKey) {
        this.mSearchKey = mSearchKey;
    }

    public String getFilterParams() {
        return mFilterParams;
    }

    public void setFilterParams(String filterParams) {
        this.mFilterParams = filterParams;
    }
}
