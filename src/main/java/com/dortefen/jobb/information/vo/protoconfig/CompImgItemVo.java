/*
 * One company display image. It stores a relative url plus a domain, and as a BaseTagPicVo it
 * supplies the full address and uses labelName as its tag. It is Parcelable, writing url, labelId,
 * labelName and domain in that order and reading them back in the same order.
 */
package com.dortefen.jobb.information.vo.protoconfig;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 公司展示图片列表
 */
public class CompImgItemVo extends BaseTagPicVo implements Parcelable {

    private String url; // 图片地址 相对地址，完整 url 需拼接 domain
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
     * Joins domain and url by plain concatenation with no separator added. Domain "D/" and url
     * "p.jpg" give "D/p.jpg", so the slash must already be present in one of the two parts.
     */
    @Override
    public String getUrl() {
        return domain + url;
    }

    /**
     * Returns the stored relative path without the domain.
     */
    public String getUrlStr() { return url; }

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

    public CompImgItemVo() {
    }

    /**
     * The read order url, labelId, labelName, domain must stay identical to writeToParcel.
     */
    protected CompImgItemVo(Parcel in) {
        url = in.readString();
        labelId=in.readString();
        labelName=in.readString();
        domain= in.readString();
    }
}
