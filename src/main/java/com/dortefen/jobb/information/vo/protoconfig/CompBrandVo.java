/*
 * A Parcelable holder for a brand status int and two message strings. writeToParcel writes the
 * status, the toast message and the message in that order, and the Parcel constructor reads them
 * back the same way.
 */
package com.dortefen.jobb.information.vo.protoconfig;

import android.os.Parcel;
import android.os.Parcelable;

public class CompBrandVo implements Parcelable {
    private int brandstatus;
    private String brandtoastmsg;
    private String brandmsg;

    /**
     * Reads the int first and then the two strings, matching writeToParcel. A new field has to be
     * added at the same position on both sides.
     */
    protected CompBrandVo(Parcel in) {
        brandstatus = in.readInt();
        brandtoastmsg = in.readString();
        brandmsg = in.readString();
    }

    public static final Creator<CompBrandVo> CREATOR = new Creator<CompBrandVo>() {
        @Override
        public CompBrandVo createFromParcel(Parcel in) {
            return new CompBrandVo(in);
        }

        @Override
        public CompBrandVo[] newArray(int size) {
            return new CompBrandVo[size];
        }
    };

    /**
     * A default instance has status 0 and null strings.
     */
    public CompBrandVo() {
    }

    public int getBrandstatus() {
        return brandstatus;
    }

    public void setBrandstatus(int brandstatus) {
        this.brandstatus = brandstatus;
    }

    public String getBrandtoastmsg() {
        return brandtoastmsg;
    }

    public void setBrandtoastmsg(String brandtoastmsg) {
        this.brandtoastmsg = brandtoastmsg;
    }

    public String getBrandMsg() {
        return brandmsg;
    }

    public void setBrandMsg(String brandmsg) {
        this.brandmsg = brandmsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(brandstatus);
        dest.writeString(brandtoastmsg);
        dest.writeString(brandmsg);
    }

}
