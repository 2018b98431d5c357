/*
 * Holds one follow-up entry: a preformatted time string, a type text, a remark and an int category
 * tag. The three JSON_ keys name the fields CustomerEntity writes and reads; mTag is not among
 * them, so a record rebuilt by CustomerEntity.wapper through the no-argument constructor has tag
 * 0.
 */
package com.dortefen.bangjob.common.model.bean.common;

import java.io.Serializable;

/**
 * Description : 往期跟进记录
 */
public class FollowRecordEntity implements Serializable {
    private static final long serialVersionUID = 8592030128494652685L;
    private String mRecordTime; // 记录时间< 22/09 16:24 >
    private String mType; // 跟进类型 <面试 ,电话联系，无人接听，来过电，通过休闲，来短信，意向较高>
    private String mRemark; // 详情
    private int mTag; // 跟进类型的类别标签（0：电话联系，1无人接听，2来过电，3 电联，4 通过休闲，5来短信，6电联拒绝，7招聘流程，8拒绝入职...）

    public String getRecordTime() {
        return mRecordTime;
    }

    public void setRecordTime(String mRecordTime) {
        this.mRecordTime = mRecordTime;
    }

    public FollowRecordEntity() {
    }

    public static final String JSON_TIME = "time";
    public static final String JSON_TYPE = "type";
    public static final String JSON_REMARK = "remark";

    public FollowRecordEntity(String time, String type, String remark) {
        mRecordTime = time;
        mType = type;
        mRemark = remark;
        // Same value the field would get by default; callers set another category through setmTag.
        mTag = 0;
    }

    public int getmTag() {
        return mTag;
    }

    public void setmTag(int tag) {
        this.mTag = tag;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setRemark(String remark) {
        this.mRemark = remark;
    }
}
