/*
 * Parcelable holder for a list of integers about the other chat party, which the field comment
 * calls quick-menu data. The list is the only state written to or read from a Parcel, so
 * writeToParcel and both read paths must stay in step.
 */
package com.dortefen.bangjob.common.im.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 对方信息bean
 */
public class ChatOtherUserInfoBean implements Parcelable {

    public List<Integer> clickFastBtn; // 快捷菜单数据
    public static final Parcelable.Creator<ChatOtherUserInfoBean> CREATOR = new Parcelable.Creator<ChatOtherUserInfoBean>() {
        @Override
        public ChatOtherUserInfoBean createFromParcel(Parcel source) {
            return new ChatOtherUserInfoBean(source);
        }

        @Override
        public ChatOtherUserInfoBean[] newArray(int size) {
            return new ChatOtherUserInfoBean[size];
        }
    };

    public ChatOtherUserInfoBean() {
        clickFastBtn = new ArrayList<Integer>();
    }

    protected ChatOtherUserInfoBean(Parcel in) {
        this.clickFastBtn = new ArrayList<Integer>();
        // The list is created fresh before reading, and its elements are read with the Integer
        // class loader.
        in.readList(this.clickFastBtn, Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.clickFastBtn);
    }

    /**
     * Replaces the list instead of appending, so reading into an existing bean drops its earlier
     * values.
     */
    public void readFromParcel(Parcel source) {
        this.clickFastBtn = new ArrayList<Integer>();
        source.readList(this.clickFastBtn, Integer.class.getClassLoader());
    }
}
