/*
 * Describes one member by source code, ids, display name and avatar, and can travel inside an
 * Android Parcel. writeToParcel writes source, id, userId, resumeId, name, avatar and noShowClose
 * in a fixed order, and the Parcel constructor reads them back in that same order. fontKey and obj
 * are not written, so they come back null after parceling. toString prints only source, userId
 * and, when present, resumeId.
 */
package com.dortefen.bangjob.job.videointerview.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortefen.client.core.utils.StringUtils;

public class JobMemberVo implements Parcelable {

    //来源投递箱 td
    public static final String SOURCE_DELIVERY = "td";
    //来源下载 xz
    public static final String SOURCE_DOWNLOAD = "xz";
    //来源im gt
    public static final String SOURCE_IM = "gt";

    /**
     * source：gt 来源im
     * source：td 来源投递箱
     * source：xz 来源下载
     */
    public String source = SOURCE_IM;

    public String id; //简历ID

    public String userId; //用户Ruserid
    public String resumeId; //简历id
    public String name; //用户名称
    public String avatar; //用户头像

    //不传关闭按钮（删除按钮）
    public boolean noShowClose;

    public JobMemberVo() {
    }

    /**
     * Reads must follow writeToParcel's order exactly; a new field has to be added to both methods
     * at the same position.
     */
    public JobMemberVo(Parcel in) {
        source = in.readString();
        id = in.readString();
        userId = in.readString();
        resumeId = in.readString();
        name = in.readString();
        avatar = in.readString();
        // The boolean travels as one byte, where any nonzero value means true.
        noShowClose = in.readByte() != 0;
    }

    /**
     * Android's Parcelable contract needs this static CREATOR to rebuild instances; newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<JobMemberVo> CREATOR = new Creator<JobMemberVo>() {
        @Override
        public JobMemberVo createFromParcel(Parcel in) {
            return new JobMemberVo(in);
        }

        @Override
        public JobMemberVo[] newArray(int size) {
            return new JobMemberVo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(source);
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(resumeId);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeByte((byte) (noShowClose ? 1 : 0));
    }

    @Override
    public String toString() {
        // With an empty resumeId that key is left out, e.g. source gt and userId u1 print
        // {source:'gt', userId:'u1'}.
        if (StringUtils.isEmpty(resumeId)) {
            return "{source:'" + source + "', userId:'" + userId + "'}";
        } else {
            return "{source:'" + source + "', userId:'" + userId + "', resumeId:'" + resumeId + "'}";
        }
    }

    /**
     * 字体标识
     */
    public String fontKey;
    //全部数据
    public Object obj;


}
