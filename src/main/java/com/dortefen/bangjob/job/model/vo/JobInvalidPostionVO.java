/*
 * Parcelable holder of two int flags. The flags start at Integer.MAX_VALUE, which differs from
 * both -1 and 1, until parse or a setter changes them. parse fills them from JSON, giving -1 for a
 * missing key. The Parcel constructor must read the ints in the same order writeToParcel writes
 * them, hasValidPosition first, or the two values get swapped.
 */
package com.dortefen.bangjob.job.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class JobInvalidPostionVO implements Parcelable{
    /**
     * 1：true
     */
    public final static int TYPE_HAS_EFFECTIVE_POSITION = 1;
    /**
     * Both constants equal 1, but each one is meant for a different field.
     */
    public final static int TYPE_HAS_SET_SMART_INVITE = 1;

    /**
     * 如果没有职位-1
     */
    private int hasValidPosition = Integer.MAX_VALUE;
    /**
     * 是否设置了自动邀请 -1未设置
     */
    private int isSetup = Integer.MAX_VALUE;

    public JobInvalidPostionVO() {}

    /**
     * The read order matches writeToParcel; change both together.
     */
    protected JobInvalidPostionVO(Parcel in) {
        hasValidPosition = in.readInt();
        isSetup = in.readInt();
    }

    public static final Creator<JobInvalidPostionVO> CREATOR = new Creator<JobInvalidPostionVO>() {
        @Override
        public JobInvalidPostionVO createFromParcel(Parcel in) {
            return new JobInvalidPostionVO(in);
        }

        @Override
        public JobInvalidPostionVO[] newArray(int size) {
            return new JobInvalidPostionVO[size];
        }
    };

    public int getHasValidPosition() { return hasValidPosition; }

    public void setHasValidPosition(int _hasValidPosition) { hasValidPosition = _hasValidPosition; }

    public int getIsSetup() { return isSetup; }

    public void setIsSetup(int _isSetup) { isSetup = _isSetup; }

    /**
     * Returns 0 because only two ints are written.
     */
    @Override
    public int describeContents() { return 0; }

    @Override

    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay in step with the Parcel constructor.
        dest.writeInt(hasValidPosition);
        dest.writeInt(isSetup);
    }

    /**
     * Returns null for null input. Parsed objects never keep MAX_VALUE, because a missing key
     * gives -1.
     */
    public static  JobInvalidPostionVO parse(JSONObject json){
        if(json==null){
            return null;
        }
        JobInvalidPostionVO jobInvalidPostionVO = new JobInvalidPostionVO();
        jobInvalidPostionVO.setHasValidPosition(json.optInt("hasValidPosition",-1));
        jobInvalidPostionVO.setIsSetup(json.optInt("isSetup",-1));
        return jobInvalidPostionVO;
    }
}
