/*
 * Holds a brand status code with a toast message and a plain message, and travels as a Parcelable.
 * The Parcel constructor reads the int and then the two strings, in the same order that
 * writeToParcel writes them, and the two methods must stay in step.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class CompBrandVo implements Parcelable {
    /**
     * This class gives no meaning to any status value; a new instance starts at 0.
     */
    private int brandstatus;//品牌状态
    private String brandtoastmsg;//品牌toast msg
    private String brandmsg;//品牌msg

    protected CompBrandVo(Parcel in) {
        brandstatus = in.readInt();
        brandtoastmsg = in.readString();
        brandmsg = in.readString();
    }

    public CompBrandVo() {}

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

    /**
     * Named getBrandMsg and setBrandMsg, with a capital M, although the field is brandmsg.
     */
    public String getBrandMsg() {
        return brandmsg;
    }

    public void setBrandMsg(String brandmsg) {
        this.brandmsg = brandmsg;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(brandstatus);
        dest.writeString(brandtoastmsg);
        dest.writeString(brandmsg);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
