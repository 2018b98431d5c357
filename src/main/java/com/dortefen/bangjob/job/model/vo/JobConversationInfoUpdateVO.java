/*
 * Carries a user id and an info string between Android components as a Parcelable. It is built
 * either empty for direct filling, or from a parcel through CREATOR.
 */
package com.dortefen.bangjob.job.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class JobConversationInfoUpdateVO implements Parcelable {
    public long uid;
    public String info;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, uid then info, must match the read order in the private constructor, or
        // the fields are read back shifted or fail.
        dest.writeLong(uid);
        dest.writeString(info);
    }

    private JobConversationInfoUpdateVO(Parcel in) {
        uid = in.readLong();
        info = in.readString();
    }

    public JobConversationInfoUpdateVO() {

    }

    public static final Parcelable.Creator<JobConversationInfoUpdateVO> CREATOR = new Creator<JobConversationInfoUpdateVO>() {
        @Override
        public JobConversationInfoUpdateVO createFromParcel(Parcel source) {
            return new JobConversationInfoUpdateVO(source);
        }

        @Override
        public JobConversationInfoUpdateVO[] newArray(int size) {
            return new JobConversationInfoUpdateVO[size];
        }
    };
}
