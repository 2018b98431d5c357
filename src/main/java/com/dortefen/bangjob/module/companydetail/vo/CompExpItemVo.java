package com.dortefen.bangjob.module.companydetail.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An example company introduction (title and text) that the introduction screen hands on to the
 * examples screen.
 */
public class CompExpItemVo implements Parcelable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the parcel constructor; change both
        // together.
        dest.writeString(title);
        dest.writeString(content);
    }

    /**
     * This is the only constructor, so instances come only from a parcel or from code that
     * bypasses constructors.
     */
    protected CompExpItemVo(Parcel in) {
        title = in.readString();
        content = in.readString();
    }

    public static final Parcelable.Creator<CompExpItemVo> CREATOR = new Parcelable.Creator<CompExpItemVo>() {
        @Override
        public CompExpItemVo createFromParcel(Parcel source) {
            return new CompExpItemVo(source);
        }

        @Override
        public CompExpItemVo[] newArray(int size) {
            return new CompExpItemVo[size];
        }
    };
}
