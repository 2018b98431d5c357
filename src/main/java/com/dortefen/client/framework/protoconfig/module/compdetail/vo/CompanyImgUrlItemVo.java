/*
 * Holds one company picture URL with its label id and name, and passes it as a Parcelable. Unlike
 * CompImgItemVo, it keeps no domain, and getUrl returns the stored url as it is. writeToParcel and
 * the Parcel constructor handle url, labelId and labelName in that order.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyImgUrlItemVo implements Parcelable {
    private String url;
    private String labelId;
    private String labelName;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(labelId);
        dest.writeString(labelName);
    }

    public CompanyImgUrlItemVo() {}

    /**
     * Sets all three fields at once; the no-argument form leaves each field null until a setter
     * runs.
     */
    public CompanyImgUrlItemVo(String url, String labelId, String labelName) {
        this.url = url;
        this.labelId = labelId;
        this.labelName = labelName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this creator to rebuild items, including when CompanyImgUrlVo reads its list
     * with createTypedArrayList.
     */
    public static final Creator<CompanyImgUrlItemVo> CREATOR = new Creator<CompanyImgUrlItemVo>() {
        @Override
        public CompanyImgUrlItemVo createFromParcel(Parcel in) {
            return new CompanyImgUrlItemVo(in);
        }

        @Override
        public CompanyImgUrlItemVo[] newArray(int size) {
            return new CompanyImgUrlItemVo[size];
        }
    };

    protected CompanyImgUrlItemVo(Parcel in) {
        url = in.readString();
        labelId = in.readString();
        labelName = in.readString();
    }
}
