/*
 * Holds a customer's profile fields plus the full list of follow-up records, and keeps a summary
 * of the newest record in mFollowRecord and mTime. That summary is only refreshed by setFollows
 * and wapper, which both copy the remark and time of the last list element. The constructor stores
 * the list without filling the summary, so getFollowRecord and getTime return null until one of
 * those two runs. getFollowsJson and wapper form a pair: the first writes the list as an object
 * holding a "follows" array of time/type/remark objects, and the second reads that same shape
 * back.
 */
package com.dortefen.bangjob.common.model.bean.common;

import com.dortefen.client.core.logger.core.Logger;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :如果已有 则有数据 反之则为空
 */
public class CustomerEntity implements Serializable {
    private static final long serialVersionUID = 9097071826109769318L;
    private String mName; // 学生姓名
    private String mSource; // 来源  （"线上客户/招聘流程/面试通过/入职/离职
    private String mPhone; // 电话
    private String mDemand;  // 招聘需求
    private String mRemark; // 学生标签 （逗号隔开的字符串）
    /**
     * Has no setter; it is derived from the last record's remark.
     */
    private String mFollowRecord; // 近期跟进记录 （最后一次跟进记录 人 <结果> 时间）
    private String mTime;
    /**
     * Not touched by any follow-up method; only its own setter changes it.
     */
    private long modifyTime;
    private ArrayList<FollowRecordEntity> mFollows; // 所有的跟进记录
    /**
     * Key of the array in the JSON written by getFollowsJson and read by wapper.
     */
    private static final String mJsonTag = "follows";
    private static final String mTag = "CustomerEntity.class";

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }



    public CustomerEntity() {

    }
    /**
     * The list is stored as given, and mFollowRecord and mTime are left null here.
     */
    public CustomerEntity(String name, String sourse, String phone, String demand, String remark, ArrayList<FollowRecordEntity> followRecord) {
        mName = name;
        mSource = sourse;
        mPhone = phone;
        mDemand = demand;
        mRemark = remark;
        mFollows = followRecord;
    }


    public String getName() {
        return mName;
    }


    public void setName(String mName) {
        this.mName = mName;
    }


    public String getSource() {
        return mSource;
    }


    public void setSource(String mSource) {
        this.mSource = mSource;
    }


    public String getPhone() {
        return mPhone;
    }


    public void setPhone(String mPhone) {
        this.mPhone = mPhone;
    }


    public String getDemand() {
        return mDemand;
    }


    public void setDemand(String mDemand) {
        this.mDemand = mDemand;
    }


    public String getRemark() {
        return mRemark;
    }


    public void setRemark(String mRemark) {
        this.mRemark = mRemark;
    }


    public String getFollowRecord() {
        return mFollowRecord;
    }

    public String getTime() {
        return mTime;
    }

    public ArrayList<FollowRecordEntity> getFollows() {
        return mFollows;
    }

    /**
     * Treats the last element as the newest record. An empty list makes get(-1) throw
     * IndexOutOfBoundsException, and a null list throws NullPointerException, both after mFollows
     * has already been replaced.
     */
    public void setFollows(ArrayList<FollowRecordEntity> follows) {
        this.mFollows = follows;
        FollowRecordEntity mFollowRecordEntity = follows.get(follows.size()-1);
        mFollowRecord = mFollowRecordEntity.getRemark();
        mTime = mFollowRecordEntity.getRecordTime();
    }

    /**
     * 转为json格式的follows
     */
    public String getFollowsJson(){
        // A null or empty list returns "" instead of an object with an empty array.
        if(mFollows != null && mFollows.size()>0){
            JSONArray recordJson = new JSONArray();
            JSONObject allRecordsJson = new JSONObject();
            int size = mFollows.size();
            try{
                for(int i = 0; i<size; i++){
                    FollowRecordEntity entity = mFollows.get(i);
                    JSONObject json = new JSONObject();
                    // mTag of each record is not written, so it is lost in a round trip through
                    // wapper.
                    json.put(FollowRecordEntity.JSON_TIME, entity.getRecordTime());
                    json.put(FollowRecordEntity.JSON_TYPE, entity.getType());
                    json.put(FollowRecordEntity.JSON_REMARK, entity.getRemark());
                    recordJson.put(json);
                }
                // With two records the result looks like
                // {"follows":[{"time":..,"type":..,"remark":..},{...}]}.
                allRecordsJson.put(mJsonTag, recordJson);
            }catch(JSONException e){
                e.printStackTrace();
                Logger.te(mTag, e.getMessage());
                // A JSON error also yields "", the same as the empty-list case.
                return "";
            }
            return allRecordsJson.toString();
        }
        return "";
    }
    
    public void wapper(String json){
        try{
            // The old list is dropped before parsing, so after a JSONException mFollows holds only
            // the records read before the failure, while mFollowRecord and mTime keep their
            // earlier values unless the last record was reached.
            mFollows = new ArrayList<>();
            JSONObject allRecordsJson = new JSONObject(json);
            JSONArray recordsJson = allRecordsJson.getJSONArray(mJsonTag);
            int size = recordsJson.length();
            for(int i = 0; i<size; i++){
                FollowRecordEntity entity = new FollowRecordEntity();
                JSONObject json0 = recordsJson.getJSONObject(i);
                // getString throws JSONException when a key is missing; the half-filled entity is
                // then never added.
                entity.setRecordTime(json0.getString(FollowRecordEntity.JSON_TIME));
                entity.setType(json0.getString(FollowRecordEntity.JSON_TYPE));
                entity.setRemark(json0.getString(FollowRecordEntity.JSON_REMARK));
                mFollows.add(entity);
                // Only the last index refreshes the summary; an empty "follows" array leaves
                // mFollowRecord and mTime unchanged.
                if(i == size - 1){
                    mFollowRecord = entity.getRemark();
                    mTime = entity.getRecordTime();
                }
            }
        }catch(JSONException e){
            e.printStackTrace();
            Logger.te(mTag, e.getMessage());
        }
    }

}
