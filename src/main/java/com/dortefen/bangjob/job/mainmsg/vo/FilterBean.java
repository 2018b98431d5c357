/*
 * Parcelable pair of an integer filter type and display text, passed to TalkSearchViewModel.search
 * as the unread and mark criteria.
 */
package com.dortefen.bangjob.job.mainmsg.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterBean implements Parcelable {
    public int type;
    public String content;

    public FilterBean(int type, String content) {
        this.type = type;
        this.content = content;
    }

    /**
     * Reads fields in the same order writeToParcel writes them, type then content; changing one
     * order without the other corrupts unparcelled values.
     */
    protected FilterBean(Parcel in) {
        type = in.readInt();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild instances from a Parcel and allocate typed arrays of them.
     */
    public static final Creator<FilterBean> CREATOR = new Creator<FilterBean>() {
        @Override
        public FilterBean createFromParcel(Parcel in) {
            return new FilterBean(in);
        }

        @Override
        public FilterBean[] newArray(int size) {
            return new FilterBean[size];
        }
    };
}
