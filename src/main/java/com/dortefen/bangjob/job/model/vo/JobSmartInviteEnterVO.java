/*
 * Parcelable holder for how the smart-invite entry is shown (card or list type), whether it is
 * shown and a list of integer counts. writeToParcel and the Parcel constructor must keep the same
 * order: type as a double, isShow as one byte, then nums. Otherwise unparceling reads the wrong
 * values.
 */
package com.dortefen.bangjob.job.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class JobSmartInviteEnterVO implements Parcelable
{

    //智能邀请入口展示形式：邀请卡片 / 推荐人才列表
    public static final double TYPE_INVITE_CARD = 0;
    public static final double TYPE_INVITE_LIST = 1;

    private double type;
    private boolean isShow;
    private List<Integer> nums;

    public double getType()
    {
        return type;
    }

    public boolean isShow()
    {
        return isShow;
    }

    public List<Integer> getNums()
    {
        return nums;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeDouble(this.type);
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        dest.writeList(this.nums);
    }

    /**
     * There are no setters, so an object made here keeps type 0 (TYPE_INVITE_CARD), isShow false
     * and nums null; filled values come only from a parcel.
     */
    public JobSmartInviteEnterVO()
    {
    }

    protected JobSmartInviteEnterVO(Parcel in)
    {
        this.type = in.readDouble();
        this.isShow = in.readByte() != 0;
        this.nums = new ArrayList<Integer>();
        // The list is created before readList fills it, so an unparceled object always has a
        // non-null list, which is empty if nums was null when written.
        in.readList(this.nums, Integer.class.getClassLoader());
    }

    public static final Creator<JobSmartInviteEnterVO> CREATOR = new Creator<JobSmartInviteEnterVO>()
    {
        @Override
        public JobSmartInviteEnterVO createFromParcel(Parcel source)
        {
            return new JobSmartInviteEnterVO(source);
        }

        @Override
        public JobSmartInviteEnterVO[] newArray(int size)
        {
            return new JobSmartInviteEnterVO[size];
        }
    };
}
