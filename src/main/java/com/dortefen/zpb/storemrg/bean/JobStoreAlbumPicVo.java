/*
 * One album picture: its url, an int type, a selected flag, a label id and name, a domain, and
 * whether to show its edit button. It implements Parcelable so it can travel through an Android
 * Parcel. writeToParcel and the protected Parcel constructor must handle the same fields in the
 * same order, and CREATOR rebuilds objects through that constructor.
 */
package com.dortefen.zpb.storemrg.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Description:图片信息
 */

public class JobStoreAlbumPicVo implements Parcelable {
    private String url;
    private int type;
    private boolean isSeleted;//是否被选中

    //门店标签
    private String labelID = "-1";
    private String labelName;
    private String domain;
    /**
     * Starts true, so the edit button shows unless a caller turns it off.
     */
    private boolean showEditBtn = true;

    public boolean isShowEditBtn() {
        return showEditBtn;
    }

    public void setShowEditBtn(boolean showEditBtn) {
        this.showEditBtn = showEditBtn;
    }

    /**
     * Leaves type 0, url null and labelID "-1".
     */
    public JobStoreAlbumPicVo() {
    }

    public JobStoreAlbumPicVo(int type) {
        this.type = type;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSeleted() {
        return isSeleted;
    }

    public void setSeleted(boolean seleted) {
        isSeleted = seleted;
    }

    /**
     * Turns a null or empty label into "-1" and stores it, so after setLabelID("") this returns
     * "-1".
     */
    public String getLabelID() {
        if (TextUtils.isEmpty(labelID))
            labelID = "-1";
        return labelID;
    }

    /**
     * Stores the value as given, even null; writeToParcel writes this raw field and not the
     * repaired one from getLabelID.
     */
    public void setLabelID(String labelID) {
        this.labelID = labelID;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeInt(this.type);
        // A boolean is written as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.isSeleted ? (byte) 1 : (byte) 0);
        dest.writeString(this.labelID);
        dest.writeString(this.labelName);
        dest.writeString(this.domain);
        dest.writeByte(this.showEditBtn ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a new field must go at the
     * same place in both.
     */
    protected JobStoreAlbumPicVo(Parcel in) {
        this.url = in.readString();
        this.type = in.readInt();
        this.isSeleted = in.readByte() != 0;
        this.labelID = in.readString();
        this.labelName = in.readString();
        this.domain = in.readString();
        this.showEditBtn = in.readByte() != 0;
    }

    public static final Parcelable.Creator<JobStoreAlbumPicVo> CREATOR = new Parcelable.Creator<JobStoreAlbumPicVo>() {
        @Override
        public JobStoreAlbumPicVo createFromParcel(Parcel source) {
            return new JobStoreAlbumPicVo(source);
        }

        @Override
        public JobStoreAlbumPicVo[] newArray(int size) {
            return new JobStoreAlbumPicVo[size];
        }
    };
}
