/*
 * Reads a JSON string describing a resume detail, then converts it into a resume list item or an
 * invite order. parse reads from, type and sourceuid from the outer object and a nested data
 * string that must itself be JSON text; a missing or unparsable payload resets from to 0. The
 * outer and nested types are kept apart: getType returns the outer one, while both converters use
 * _type. The converters only copy fields, so they return meaningful data only after parse has
 * filled them.
 */
package com.dortefen.bangjob.job.model.vo;

import android.text.TextUtils;

import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class JobSkipResumeDetailVO {

    int _type;
    public int from = 0;                //来源类型
    public long sendtime = 0;
    public boolean invalid = false; //详情已过期
    public int source = -1; //投递简历来源
    String userid;
    String isdate;
    String sid;
    String resumeid;
    String phone;
    String userName;
    String salary;
    int age;
    String applyJob;
    String experience;
    String url;
    String encodeUrl;
    String portraitUrl;
    long createTime;
    int type = 0;
    String sex;
    int phoneProtected;
    boolean isInvited;

    public long sourceuid;

    public static JobSkipResumeDetailVO parse(String data) {
        JobSkipResumeDetailVO vo = new JobSkipResumeDetailVO();
        try {

            // A malformed string throws JSONException here, which is caught below, and the default
            // object comes back with from set to 0.
            JSONObject dataJson = new JSONObject(data);
            vo.from = dataJson.optInt("from");
            vo.type = dataJson.optInt("type");
            vo.sourceuid = dataJson.optLong("sourceuid");
            String mapStr = dataJson.optString("data");

            if (!TextUtils.isEmpty(mapStr)) {
                JSONObject json = new JSONObject(mapStr);
                // getString makes userid required: a data object without it throws, skips every
                // nested field and resets from to 0, while type and sourceuid keep the values
                // already read.
                vo.userid = json.getString("userid");
                vo.isdate = json.optString("isdate");
                // Only the value 1 counts as invited; a missing key defaults to -1 and gives
                // false.
                vo.isInvited = json.optInt("isInvited", -1) == 1;
                vo.phone = json.optString("phone");
                vo.url = json.optString("url");
                vo.sid = json.optString("sid");
                vo.resumeid = json.optString("resumeid");
                vo.phoneProtected = json.optInt("phoneProtected");

                vo.userName = json.optString("userName");
                vo.applyJob = json.optString("applyjob");
                vo.salary = json.optString("salary");
                vo.age = json.optInt("age");
                vo.experience = json.optString("experience");
                vo.portraitUrl = json.optString("portraitUrl");
                vo.createTime = json.optLong("createTime");
                vo._type = json.optInt("type");
                vo.sex = json.optString("sex");
                vo.sendtime = json.optLong("sendtime");
                // 发送超过60小时视为过期
                if (vo.sendtime != 0 && System.currentTimeMillis() - vo.sendtime > 3600000 * 60) {
                    vo.invalid = true;
                }
                vo.encodeUrl = json.optString("encodeUrl");
                // A non-empty encodeUrl replaces url after UTF-8 URL decoding, so for example
                // a%20b becomes "a b"; if decoding reports an unsupported encoding, the plain url
                // is kept.
                if (!TextUtils.isEmpty(vo.encodeUrl)) {
                    try {
                        vo.url = URLDecoder.decode(vo.encodeUrl, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                // source keeps its -1 default unless the key is present.
                if (json.has("source")) {
                    vo.source = json.optInt("source");
                }
            } else {
                // An empty data string resets from to 0 even when the outer object supplied a
                // value.
                vo.from = 0;
            }
        } catch (JSONException e) {
            vo.from = 0;
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * On an object that parse never filled, the strings come out null, age and createTime 0 and
     * source -1; userid is copied into ruserId and phoneProtected into protectphone.
     */
    public JobResumeListItemVo changeResumeVO() {
        JobResumeListItemVo vo = new JobResumeListItemVo();
        vo.isInvited = isInvited;
        vo.protectphone = phoneProtected;
        vo.sid = sid;
        vo.ruserId = userid;
        vo.phone = phone;
        vo.url = url;
        vo.resumeID = resumeid;
        vo.name = userName;
        vo.applyJob = applyJob;
        vo.salary = salary;
        vo.age = age;
        vo.experience = experience;
        vo.portraitUrl = portraitUrl;
        vo.createTime = createTime;
        vo.type = _type;
        vo.sex = sex;
        vo.source = source;
        return vo;
    }

    /**
     * Integer.parseInt throws when isdate is not numeric. An empty isdate, which happens when the
     * data was missing, leaves isdate unset.
     */
    public JobInviteOrderVo changeInviteVo() {
        JobInviteOrderVo vo = new JobInviteOrderVo();
        if (!TextUtils.isEmpty(isdate)) {
            vo.setIsdate(Integer.parseInt(isdate));
        }
        vo.setPhoneProtected(phoneProtected);
        vo.setSid(sid);
        vo.setUrl(url);
        vo.setPhone(phone);
        vo.setUserId(userid);
        vo.setResumeId(resumeid);
        vo.setSource(source);

        vo.setUserName(userName);
        vo.setApplyJob(applyJob);
        vo.setSalary(salary);
        vo.setUserAge(age);
        vo.setWorkExperience(experience);
        vo.setUserIcon(portraitUrl);
        vo.setResumeCreateTime(createTime);
        vo.setType(_type);
        vo.setUserSex(sex);
        return vo;
    }

    /**
     * Returns 0 when the outer object has no type or when parsing failed before the type was read.
     */
    public int getType() {
        return type;
    }
}
