/*
 * Holds one call-log entry: the number, a display date string next to the raw long timestamp, the
 * call direction as one of the three int constants, a contact name, a selection flag and an
 * optional linked customer record. The five-argument constructor fills everything except the
 * selection flag and customer, which stay false and null until their setters run.
 */
package com.dortefen.bangjob.common.model.bean.common;

import java.io.Serializable;

/**
 * Description : 通话记录的Entity
 */
public class ContactEntity implements Serializable {
    private static final long serialVersionUID = 2588189295935029254L;
    private String mNumber;
    private String mShowDate;   // 显示的时间
    /**
     * Meant to hold INCOMING_TYPE, OUTGOING_TYPE or MISSED_TYPE, but setType and the constructor
     * accept any int without checking.
     */
    private int mType; // 电话类型（拨打，接听，未接）
    private String mName; // 联系人
    /**
     * Raw timestamp kept apart from mShowDate; each is set on its own and nothing keeps the two in
     * step.
     */
    private long mDate;
    private boolean mIsSelected;
    /**
     * CustomerEntity is also Serializable, so a linked customer is serialized together with this
     * entry.
     */
    private CustomerEntity mCustomerEntity;

    public static final int INCOMING_TYPE = 1; // 打进
    public static final int OUTGOING_TYPE = 2; // 打出
    public static final int MISSED_TYPE = 3; // 未接


    /**    Constructor  */
    public ContactEntity(){

    }

    public ContactEntity(String number, String showDate, int callType, String showName, long dateL){
        mNumber = number;
        mShowDate = showDate;
        mType = callType;
        mName = showName;
        mDate = dateL;

    }

    /**    Getting/Setting  */
    public String getNumber() {
        return mNumber;
    }

    public void setNumber(String number) {
        this.mNumber = number;
    }

    public String getShowDate() {
        return mShowDate;
    }

    public void setShowDate(String showDate) {
        this.mShowDate = showDate;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    public CustomerEntity getCustomerEntity() {
        return mCustomerEntity;
    }

    public void setCustomerEntity(CustomerEntity customerEntity) {
        this.mCustomerEntity = customerEntity;
    }

    public long getDate() {
        return mDate;
    }

    public void setDate(long date) {
        this.mDate = date;
    }
}
