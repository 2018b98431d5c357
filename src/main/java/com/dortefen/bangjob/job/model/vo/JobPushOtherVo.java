/*
 * Represents one recommended candidate in a push payload, built from JSON by the static parse
 * method. It reports its series id and resume id to the ExposureItem parent through the two
 * overrides. parse fills only the keys present in the object and keeps the field defaults for the
 * rest; several JSON keys differ from the field names (business, sortid, addtime). An exception
 * stops parsing at that key and returns the partly filled object, so fields read after the failing
 * key keep their defaults.
 */
package com.dortefen.bangjob.job.model.vo;

import com.dortefen.client.framework.protoconfig.module.jobresume.ExposureItem;

import java.io.Serializable;

import org.json.JSONObject;

public class JobPushOtherVo extends ExposureItem implements Serializable {

    public static final int GANJI_SHOW = 1;

    public String uid ="";//用户id

    /**
     * Defaults to "0" rather than empty, so resumeId returns "0" when the JSON has no rid.
     */
    public String rid ="0";//简历id

    public String recommendData;//投简历推荐数据

    public String infoRecommendData;//消息推荐数据

    public String name = "";//姓名

    public String nameurl ="";//头像

    public String age ="";//年龄

    /**
     * parse sets this only for the integers 0 and 1; any other integer leaves the empty default.
     */
    public String sex ="";//性别：0女，1男

    public String educational ="";//学历

    public String experience ="";//工作经验

    public String position ="";//意向工作

    public String distance ="";//距离

    public long date = 0;//日期

    public String currentposition ="";//现在的职位

    public String applyjob ="";//申请职位

    public String url ="";
    
    public boolean selected = false;

    public boolean isButton = false;

    public String sid ="0";

    /**
     * parse never reads this; JobPushResumeVo.parse copies its own non-empty fontKey into each
     * candidate, and otherwise it stays null.
     */
    public String fontKey;


    public long sortdate = 0; //排序值

    public String pic =""; //图片地址

    public String bussiness = ""; //所属行业

    public long createTime = 0; // 添加时间

    public String seriesId;//埋点系列id

    public int ganjiShow; //主站曝光

    public static JobPushOtherVo parse(JSONObject data)
    {
        JobPushOtherVo vo = new JobPushOtherVo();

        try {
            if(data.has("uid")) vo.uid = data.getString("uid");

            if(data.has("rid")) vo.rid = data.getString("rid");

            if(data.has("sex")) {
                // A sex value that cannot be read as an int throws, which ends parsing and leaves
                // every later field, from name onward, at its default.
                int sex = data.getInt("sex");
                if (sex == 0) {
                    vo.sex = "女";
                } else if (sex == 1) {
                    vo.sex = "男";
                }
            }

            if(data.has("name")) vo.name = data.getString("name");

            if(data.has("nameurl")) vo.nameurl = data.getString("nameurl");

            if(data.has("age")) vo.age = data.getString("age");

            if(data.has("educational")) vo.educational = data.getString("educational");

            if(data.has("position")) vo.position = data.getString("position");

            if(data.has("distance")){
                vo.distance = data.getString("distance");
            }

            if(data.has("experience")) vo.experience = data.getString("experience");

            if(data.has("applyjob")) vo.applyjob = data.getString("applyjob");

            if(data.has("date")) vo.date = data.getLong("date");

            if(data.has("currentposition")) vo.currentposition = data.getString("currentposition");

            if(data.has("url")) vo.url = data.getString("url");

            if(data.has("sid")){
                vo.sid = data.getString("sid");
            }
            //---------------图片
            if(data.has("pic")){
                vo.pic = data.getString("pic");
            }
            //----------------------所属行业
            if(data.has("business")){
                vo.bussiness = data.getString("business");
            }
            //----------------------------------------------------------
            if(data.has("sortid")){
                // sortdate comes from the sortid key, read as a long; a non-numeric value throws
                // and skips the remaining keys.
                vo.sortdate = data.getLong("sortid");
            }
            if (data.has("addtime")) {
                vo.createTime = data.getLong("addtime");
            }

            //----------------------------------------------------------
            // 埋点数据
            if (data.has("seriesId")) {
                vo.seriesId = data.getString("seriesId");
            }

            // optInt gives 0 when ganjiShow is absent or not numeric, so this last step cannot
            // throw.
            vo.ganjiShow = data.optInt("ganjiShow");
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        return vo;
    }

    @Override
    public String seriesId() {
        return seriesId;
    }

    @Override
    public String resumeId() {
        return rid;
    }
}
