/*
 * Carries a chosen value and two lists of video entries, common and custom, and moves them across
 * Android Parcels. writeToParcel writes selected, then common, then custom, and the protected
 * Parcel constructor, reached through CREATOR, reads them back in that same order. Each nested
 * bean does the same with its ten string fields, in an order that differs from their declaration
 * order. A newly constructed instance starts with empty lists and a null selected value.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CompanyVideoNewVo implements Parcelable {

    private String selected;
    /**
     * Starts as an empty ArrayList, so getCommon on a fresh object returns a list rather than
     * null. setCommon may still replace it with null; writeList writes a null list as a marker
     * that readArrayList turns back into null.
     */
    private List<CommonBean> common = new ArrayList<>();
    private List<CustomBean> custom = new ArrayList<>();

    public CompanyVideoNewVo() {
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    /**
     * Returns the stored list itself, not a copy. Items a caller adds or removes change this
     * object and what writeToParcel later writes.
     */
    public List<CommonBean> getCommon() {
        return common;
    }

    /**
     * Stores the given reference as it is, so the caller's list and this object share one instance
     * afterwards.
     */
    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    public List<CustomBean> getCustom() {
        return custom;
    }

    public void setCustom(List<CustomBean> custom) {
        this.custom = custom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.selected);
        dest.writeList(this.common);
        dest.writeList(this.custom);
    }

    /**
     * The class loaders let Parcel resolve CommonBean and CustomBean while unmarshalling.
     * readArrayList returns a raw ArrayList, so element types are not checked at this assignment.
     */
    protected CompanyVideoNewVo(Parcel in) {
        this.selected = in.readString();
        this.common = in.readArrayList(CommonBean.class.getClassLoader());
        this.custom = in.readArrayList(CustomBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by the name CREATOR when it recreates the object.
     * newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<CompanyVideoNewVo> CREATOR = new Creator<CompanyVideoNewVo>() {
        @Override
        public CompanyVideoNewVo createFromParcel(Parcel source) {
            return new CompanyVideoNewVo(source);
        }

        @Override
        public CompanyVideoNewVo[] newArray(int size) {
            return new CompanyVideoNewVo[size];
        }
    };

    /**
     * One video entry, with every field held as a string and passed through unchanged, including
     * width, height and time.
     */
    public static class CommonBean implements Parcelable {

        private String videoId;
        private String videoWidth;
        private String videoHeight;
        private String videoUrl;
        private String videoPicture;
        private String videoTagList;
        private String videoStatus;
        private String createTime;
        private String videoTime;
        private String videoMark;

        public CommonBean() {
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoPicture() {
            return videoPicture;
        }

        public void setVideoPicture(String videoPicture) {
            this.videoPicture = videoPicture;
        }

        public String getVideoTagList() {
            return videoTagList;
        }

        public void setVideoTagList(String videoTagList) {
            this.videoTagList = videoTagList;
        }

        public String getVideoWidth() {
            return videoWidth;
        }

        public void setVideoWidth(String videoWidth) {
            this.videoWidth = videoWidth;
        }

        public String getVideoHeight() {
            return videoHeight;
        }

        public void setVideoHeight(String videoHeight) {
            this.videoHeight = videoHeight;
        }

        public String getVideoStatus() {
            return videoStatus;
        }

        public void setVideoStatus(String videoStatus) {
            this.videoStatus = videoStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(String videoTime) {
            this.videoTime = videoTime;
        }

        public String getVideoMark() {
            return videoMark;
        }

        public void setVideoMark(String videoMark) {
            this.videoMark = videoMark;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.videoId);
            dest.writeString(this.videoUrl);
            dest.writeString(this.videoWidth);
            dest.writeString(this.videoHeight);
            dest.writeString(this.videoPicture);
            dest.writeString(this.videoStatus);
            dest.writeString(this.createTime);
            dest.writeString(this.videoTime);
            dest.writeString(this.videoTagList);
            dest.writeString(this.videoMark);
        }

        /**
         * Mirrors writeToParcel field for field; null strings written there come back as null
         * here.
         */
        protected CommonBean(Parcel in) {
            this.videoId = in.readString();
            this.videoUrl = in.readString();
            this.videoWidth = in.readString();
            this.videoHeight = in.readString();
            this.videoPicture = in.readString();
            this.videoStatus = in.readString();
            this.createTime = in.readString();
            this.videoTime = in.readString();
            this.videoTagList = in.readString();
            this.videoMark = in.readString();
        }

        public static final Creator<CommonBean> CREATOR = new Creator<CommonBean>() {
            @Override
            public CommonBean createFromParcel(Parcel source) {
                return new CommonBean(source);
            }

            @Override
            public CommonBean[] newArray(int size) {
                return new CommonBean[size];
            }
        };
    }

    /**
     * Has the same ten fields and the same parcel order as CommonBean. Changes to one layout are
     * not reflected in the other, so both pairs of write and read methods need matching edits.
     */
    public static class CustomBean implements Parcelable {

        private String videoId;
        private String videoWidth;
        private String videoHeight;
        private String videoUrl;
        private String videoPicture;
        private String videoTagList;
        private String videoStatus;
        private String createTime;
        private String videoTime;
        private String videoMark;


        public CustomBean() {
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoPicture() {
            return videoPicture;
        }

        public void setVideoPicture(String videoPicture) {
            this.videoPicture = videoPicture;
        }

        public String getVideoTagList() {
            return videoTagList;
        }

        public void setVideoTagList(String videoTagList) {
            this.videoTagList = videoTagList;
        }

        public String getVideoWidth() {
            return videoWidth;
        }

        public void setVideoWidth(String videoWidth) {
            this.videoWidth = videoWidth;
        }

        public String getVideoHeight() {
            return videoHeight;
        }

        public void setVideoHeight(String videoHeight) {
            this.videoHeight = videoHeight;
        }

        public String getVideoStatus() {
            return videoStatus;
        }

        public void setVideoStatus(String videoStatus) {
            this.videoStatus = videoStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(String videoTime) {
            this.videoTime = videoTime;
        }

        public String getVideoMark() {
            return videoMark;
        }

        public void setVideoMark(String videoMark) {
            this.videoMark = videoMark;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.videoId);
            dest.writeString(this.videoUrl);
            dest.writeString(this.videoWidth);
            dest.writeString(this.videoHeight);
            dest.writeString(this.videoPicture);
            dest.writeString(this.videoStatus);
            dest.writeString(this.createTime);
            dest.writeString(this.videoTime);
            dest.writeString(this.videoTagList);
            dest.writeString(this.videoMark);
        }

        /**
         * Reads in exactly the write order above.
         */
        protected CustomBean(Parcel in) {
            this.videoId = in.readString();
            this.videoUrl = in.readString();
            this.videoWidth = in.readString();
            this.videoHeight = in.readString();
            this.videoPicture = in.readString();
            this.videoStatus = in.readString();
            this.createTime = in.readString();
            this.videoTime = in.readString();
            this.videoTagList = in.readString();
            this.videoMark = in.readString();
        }

        /**
         * Used by Parcel when each CustomBean element of the outer object's custom list is read
         * back.
         */
        public static final Creator<CustomBean> CREATOR = new Creator<CustomBean>() {
            @Override
            public CustomBean createFromParcel(Parcel source) {
                return new CustomBean(source);
            }

            @Override
            public CustomBean[] newArray(int size) {
                return new CustomBean[size];
            }
        };
    }
}
