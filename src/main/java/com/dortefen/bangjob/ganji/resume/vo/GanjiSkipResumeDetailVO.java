/*
 * Parses a JSON string whose data member is itself a JSON-encoded string holding resume details,
 * then converts the result into a GanjiResumeListItemVo or a JobInviteOrderVo. The outer keys give
 * from, type and sourceuid. The inner object gives the resume fields, a sendtime that marks the
 * record invalid after 60 hours, and an optional URL-encoded url that replaces the plain one. A
 * JSON failure or an empty data member resets from to 0 instead of throwing.
 */
package com.dortefen.bangjob.ganji.resume.vo;

import android.text.TextUtils;

import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class GanjiSkipResumeDetailVO {
    /**
     * Source constants are kept as strings, while the parsed from field is an int.
     */
    public static final String FROM_DEFALUT = "100";
    public static final String FROM_CALL_BACK_PUSH = "101";
    public static final String FROM_CALL_BACK_M = "102";
    public int from = 0;
    public long sendtime = 0L;
    public boolean invalid = false;
    /**
     * A malformed str makes the JSONObject constructor throw JSONException. The catch below
     * absorbs it, so the method still returns an instance, with from set to 0.
     */
    public static GanjiSkipResumeDetailVO parse(String str) {
        GanjiSkipResumeDetailVO detail = new GanjiSkipResumeDetailVO();
        try {
            JSONObject object = new JSONObject(str);
            detail.from = object.optInt("from");
            detail.type = object.optInt("type");
            detail.sourceuid = object.optLong("sourceuid");
            // data carries JSON text rather than a nested object, so it is parsed a second time.
            String e = object.optString("data");
            if (!TextUtils.isEmpty(e)) {
                JSONObject dataObject = new JSONObject(e);
                // getString is used here, so a missing userid throws. Control then jumps to the
                // catch, which sets from to 0 although type and sourceuid were already read.
                detail.userid = dataObject.getString("userid");
                detail.isdate = dataObject.optString("isdate");
                detail.isBangPushed = dataObject.optBoolean("isBangPushed");
                detail.phone = dataObject.optString("phone");
                detail.url =  dataObject.optString("url");
                detail.sid = dataObject.optString("sid");
                detail.resumeid = dataObject.optString("resumeid");
                detail.phoneProtected = dataObject.optInt("phoneProtected");
                detail.userName = dataObject.optString("userName");
                detail.applyJob = dataObject.optString("applyjob");
                detail.salary = dataObject.optString("salary");
                detail.age = dataObject.optInt("age");
                detail.experience  = dataObject.optString("experience");
                detail.portraitUrl = dataObject.optString("portraitUrl");
                detail.createTime = dataObject.optLong("createTime");
                // The inner type goes to _type and is kept apart from the outer type, which
                // getType and both converters use.
                detail._type = dataObject.optInt("type");
                detail.sex= dataObject.optString("sex");
                detail.sendtime = dataObject.optLong("sendtime");
                // 发送超过60小时视为失效
                if(detail.sendtime != 0){
                    long interval = System.currentTimeMillis()-detail.sendtime;
                    // 60*60*1000*60 is 216,000,000 ms, that is 60 hours. For example, a sendtime
                    // 61 hours before now gives an interval above that limit and sets invalid. A
                    // sendtime in the future gives a negative interval and stays valid.
                    if(interval>(long) 60*60*1000*60){
                        detail.invalid = true;
                    }
                }
                detail.encodeUrl = dataObject.optString("encodeUrl");
                // When encodeUrl is present it is decoded as UTF-8 and replaces url. If that
                // encoding is reported unsupported, url keeps the plain value read above.
                if(!TextUtils.isEmpty(detail.encodeUrl)){
                    String decode = "";
                    try {
                        decode = URLDecoder.decode(detail.encodeUrl,"utf-8");
                        detail.url = decode;
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }
                }
                // Without this check, optInt would write 0. The has test keeps the field default
                // of -1 when the key is absent.
                if(dataObject.has("source")){
                    detail.source = dataObject.optInt("source");
                }
            } else {
                // An empty or missing data member is treated like a failed parse.
                detail.from = 0;
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
            detail.from = 0;
        }
        return detail;
    }
    int type = 0;
    int age;
    int _type;
    public long sourceuid;
    int phoneProtected;
    String sid;
    long createTime;
    String portraitUrl;
    String userName;
    String experience;
    String userid;
    String isdate;
    String resumeid;
    String applyJob;
    boolean isBangPushed;
    String salary;
    String phone;
    String url;
    String encodeUrl;
    String sex;
    public int getType() {
        return type;
    }

    public int source = -1;


    /**
     * Copies the parsed resume fields into a new list item. Fields it does not set, such as status
     * and distance, keep their list-item defaults. type here is the outer type, not _type.
     */
    public GanjiResumeListItemVo changeResumeVO() {
        GanjiResumeListItemVo resumeVO = new GanjiResumeListItemVo();
        resumeVO.isBangPushed = this.isBangPushed;
        resumeVO.protectphone = this.phoneProtected;
        resumeVO.sid = this.sid;
        resumeVO.ruserId = this.userid;
        resumeVO.phone = this.phone;
        resumeVO.url = this.url;
        resumeVO.resumeID = this.resumeid;
        resumeVO.name = this.userName;
        resumeVO.applyJob = this.applyJob;
        resumeVO.salary = this.salary;
        resumeVO.age = this.age;
        resumeVO.experience = this.experience;
        resumeVO.portraitUrl = this.portraitUrl;
        resumeVO.createTime = this.createTime;
        resumeVO.type = this.type;
        resumeVO.sex = this.sex;
        resumeVO.source = source;
        return resumeVO;
    }

    public JobInviteOrderVo changeInviteVo() {
        JobInviteOrderVo jobInviteOrderVo = new JobInviteOrderVo();
        // isdate is converted with Integer.parseInt, so it must hold a decimal integer. An empty
        // or non-numeric value throws NumberFormatException here, before any other field is set.
        jobInviteOrderVo.setIsdate(Integer.parseInt(isdate));
        jobInviteOrderVo.setPhoneProtected(phoneProtected);
        jobInviteOrderVo.setSid(sid);
        jobInviteOrderVo.setUrl(url);
        jobInviteOrderVo.setPhone(phone);
        jobInviteOrderVo.setUserId(userid);
        jobInviteOrderVo.setResumeId(resumeid);
        jobInviteOrderVo.setSource(source);
        jobInviteOrderVo.setUserName(userName);
        jobInviteOrderVo.setApplyJob(applyJob);
        jobInviteOrderVo.setSalary(salary);
        jobInviteOrderVo.setUserAge(age);
        jobInviteOrderVo.setWorkExperience(experience);
        jobInviteOrderVo.setUserIcon(portraitUrl);
        jobInviteOrderVo.setResumeCreateTime(createTime);
        jobInviteOrderVo.setType(type);
        jobInviteOrderVo.setUserSex(sex);
        return jobInviteOrderVo;
    }
}
