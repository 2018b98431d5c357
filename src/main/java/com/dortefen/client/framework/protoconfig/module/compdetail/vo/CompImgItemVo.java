/*
 * Describes one company picture with a label id and name and an optional URL prefix. It can be
 * read through the BaseTagPicVo tag-and-URL view and passed as a Parcelable. Four strings are
 * written and read in the same order: url, labelId, labelName, domain.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class CompImgItemVo extends BaseTagPicVo implements Parcelable {
    private String url;
    private String labelId;
    private String labelName;
    private String domain;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Builds the full address by joining domain and url with no separator, so domain "img/" and
     * url "a.jpg" give "img/a.jpg"; any slash between them must already be in domain. getUrlStr
     * returns url alone.
     */
    @Override
    public String getUrl() {
        return domain + url;
    }

    public String getUrlStr() {
        return url;
    }

    /**
     * The tag is the label name, not the label id.
     */
    @Override
    public String getTag() {
        return labelName;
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

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelName() {
        return labelName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(labelId);
        dest.writeString(labelName);
        dest.writeString(domain);
    }

    public CompImgItemVo() {}

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CompImgItemVo> CREATOR = new Creator<CompImgItemVo>() {
        @Override
        public CompImgItemVo createFromParcel(Parcel in) {
            return new CompImgItemVo(in);
        }

        @Override
        public CompImgItemVo[] newArray(int size) {
            return new CompImgItemVo[size];
        }
    };

    protected CompImgItemVo(Parcel in) {
        url = in.readString();
        labelId = in.readString();
        labelName = in.readString();
        domain = in.readString();
    }
}
