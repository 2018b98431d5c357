/*
 * Holds one page of interview video entries: summary texts, a font key and URL, a total count and
 * a list of InterviewListBean items. The outer class is a plain bean with getters and setters.
 * Each item implements Parcelable, so it can travel through a Parcel on its own. An item's fields
 * are written in writeToParcel and read back in the Parcel constructor in exactly the same
 * sequence, which is what keeps the two in step.
 */
package com.dortefen.bangjob.common.im.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IMQuickHandleVideoList {

    private String resultDesc;
    private String interviewTips;
    private String fontKey;
    private String fontUrl;
    /**
     * Stored on its own; nothing here ties it to the size of interviewList.
     */
    private int totalCount;
    /**
     * Has no initializer, so getInterviewList returns null until setInterviewList is called.
     */
    private List<InterviewListBean> interviewList;

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getInterviewTips() {
        return interviewTips;
    }

    public void setInterviewTips(String interviewTips) {
        this.interviewTips = interviewTips;
    }

    public String getFontKey() {
        return fontKey;
    }

    public void setFontKey(String fontKey) {
        this.fontKey = fontKey;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public void setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
    }

    public List<InterviewListBean> getInterviewList() {
        return interviewList;
    }

    public void setInterviewList(List<InterviewListBean> interviewList) {
        this.interviewList = interviewList;
    }

    /**
     * An item with person, job and video details; every field is a String except the unread flag.
     */
    public static class InterviewListBean implements Parcelable {

        private String name;
        private String photo;
        private String jobname;
        private boolean isunread;
        private String age;
        private String experience;
        private String education;
        private String detailurl;
        private String deliverid;
        private String time;
        private String markStatus;
        private String videoCoverUrl;
        /**
         * A per-item font key, separate from the list-level fontKey above.
         */
        private String fontKey;

        /**
         * The sole constructor takes a Parcel. Its reads must follow writeToParcel's order field
         * for field, because Parcel values are positional and a mismatch shifts them into the
         * wrong fields.
         */
        protected InterviewListBean(Parcel in) {
            name = in.readString();
            photo = in.readString();
            jobname = in.readString();
            // The boolean travels as one byte, and any nonzero value reads as true.
            isunread = in.readByte() != 0;
            age = in.readString();
            experience = in.readString();
            education = in.readString();
            detailurl = in.readString();
            deliverid = in.readString();
            time = in.readString();
            markStatus = in.readString();
            videoCoverUrl = in.readString();
            fontKey = in.readString();
        }

        /**
         * Parcelable needs this public static CREATOR to rebuild items; newArray supplies typed
         * arrays for lists of items.
         */
        public static final Creator<InterviewListBean> CREATOR = new Creator<InterviewListBean>() {
            @Override
            public InterviewListBean createFromParcel(Parcel in) {
                return new InterviewListBean(in);
            }

            @Override
            public InterviewListBean[] newArray(int size) {
                return new InterviewListBean[size];
            }
        };

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getJobname() {
            return jobname;
        }

        public void setJobname(String jobname) {
            this.jobname = jobname;
        }

        /**
         * The getter name follows the field isunread, hence the doubled prefix.
         */
        public boolean isIsunread() {
            return isunread;
        }

        public void setIsunread(boolean isunread) {
            this.isunread = isunread;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getDetailurl() {
            return detailurl;
        }

        public void setDetailurl(String detailurl) {
            this.detailurl = detailurl;
        }

        public String getDeliverid() {
            return deliverid;
        }

        public void setDeliverid(String deliverid) {
            this.deliverid = deliverid;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getMarkStatus() {
            return markStatus;
        }

        public void setMarkStatus(String markStatus) {
            this.markStatus = markStatus;
        }

        public String getVideoCoverUrl() {
            return videoCoverUrl;
        }

        public void setVideoCoverUrl(String videoCoverUrl) {
            this.videoCoverUrl = videoCoverUrl;
        }

        public String getFontKey() {
            return fontKey;
        }

        public void setFontKey(String fontKey) {
            this.fontKey = fontKey;
        }

        /**
         * Returning 0 means the parcel carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the parcel layout, so a new field must be added at the same position
            // here and in the constructor.
            dest.writeString(name);
            dest.writeString(photo);
            dest.writeString(jobname);
            // Written as 1 or 0 to match the byte the constructor reads.
            dest.writeByte((byte) (isunread ? 1 : 0));
            dest.writeString(age);
            dest.writeString(experience);
            dest.writeString(education);
            dest.writeString(detailurl);
            dest.writeString(deliverid);
            dest.writeString(time);
            dest.writeString(markStatus);
            dest.writeString(videoCoverUrl);
            dest.writeString(fontKey);
        }
    }
}
