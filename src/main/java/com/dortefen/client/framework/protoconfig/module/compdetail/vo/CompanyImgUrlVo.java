/*
 * Holds a list of company picture URL items together with settings for them: a first-add flag, a
 * count limit that starts at 9, and a show-tag flag that starts true. It passes all of these as a
 * Parcelable. Both Parcel methods use the same order: the list through writeTypedList and
 * createTypedArrayList with CompanyImgUrlItemVo.CREATOR, then the first flag as a byte, the limit
 * as an int, and the second flag as a byte.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CompanyImgUrlVo implements Parcelable {
    private List<CompanyImgUrlItemVo> companyUrls;

    private boolean key_first_add;
    /**
     * These defaults apply only to instances built with the no-argument constructor; the Parcel
     * constructor overwrites them with the written values.
     */
    private int countLimit = 9;
    private boolean isShowTag = true;

    public CompanyImgUrlVo() {

    }

    /**
     * Booleans travel as single bytes, 1 for true and 0 for false, and any non-zero byte reads
     * back as true. A null list round-trips as null, because Parcel writes a -1 length for it.
     */
    protected CompanyImgUrlVo(Parcel in) {
        companyUrls = in.createTypedArrayList(CompanyImgUrlItemVo.CREATOR);
        key_first_add = in.readByte() != 0;
        countLimit = in.readInt();
        isShowTag = in.readByte() != 0;
    }

    public List<CompanyImgUrlItemVo> getCompanyUrls() {
        return companyUrls;
    }

    public void setCompanyUrls(List<CompanyImgUrlItemVo> companyUrls) {
        this.companyUrls = companyUrls;
    }

    public boolean isKey_first_add() {
        return key_first_add;
    }

    public void setKey_first_add(boolean key_first_add) {
        this.key_first_add = key_first_add;
    }

    /**
     * Returns the same field as isKey_first_add; both names read one flag.
     */
    public boolean isFirstAdd() {
        return key_first_add;
    }

    public int getCountLimit() {
        return countLimit;
    }

    public void setCountLimit(int countLimit) {
        this.countLimit = countLimit;
    }

    public boolean isShowTag() {
        return isShowTag;
    }

    public void setShowTag(boolean showTag) {
        isShowTag = showTag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(companyUrls);
        dest.writeByte((byte) (key_first_add ? 1 : 0));
        dest.writeInt(countLimit);
        dest.writeByte((byte) (isShowTag ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CompanyImgUrlVo> CREATOR = new Creator<CompanyImgUrlVo>() {
        @Override
        public CompanyImgUrlVo createFromParcel(Parcel in) {
            return new CompanyImgUrlVo(in);
        }

        @Override
        public CompanyImgUrlVo[] newArray(int size) {
            return new CompanyImgUrlVo[size];
        }
    };
}
