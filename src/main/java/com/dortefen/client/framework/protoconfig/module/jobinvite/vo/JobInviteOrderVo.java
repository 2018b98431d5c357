/*
 * Models one candidate resume in the job invite list and converts it between JSON and the resume
 * list model. There are three ways to build one from JSON: the JSON constructor, parse (which
 * reads a wider set of keys) and disableParse (which runs parse, then re-reads a few fields under
 * other keys and flags the item closed). changto and getByJobResumeListItemVo copy part of the
 * fields to and from JobResumeListItemVo; list fields are shared by reference, not copied. The
 * class implements the seriesId and resumeId overrides of its supertype and implements IMInviteVo
 * through plain getters. It is Serializable, and so are its nested tag types.
 */
package com.dortefen.client.framework.protoconfig.module.jobinvite.vo;

import android.text.TextUtils;

import com.dortefen.client.framework.protoconfig.module.jobresume.ExposureItem;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobInviteOrderVo extends ExposureItem implements Serializable, IMInviteVo {

    /**
     * Fixes the serialization version; if it changes, data written under the old value throws
     * InvalidClassException when it is read back.
     */
    private static final long serialVersionUID = -1262688834054248399L;

    /**
     * These are the values comeFrom can hold; parse reads "comeFrom" with a fallback of 0, so a
     * missing key gives the first of them.
     */
    public final static int COME_58 = 0;
    public final static int COME_GANJI = 1;
    public static String RESUME_RED_PACKAGE_ID = "20180301";
    public final static int SOURCE_GANJI = 1;
    /**
     * parse and the JSON constructor read it from "userid" with fallback "0"; disableParse then
     * overwrites it from "ruserid", also with fallback "0".
     */
    private String userId;
    /**
     * Set to -1 in both JSON paths when the "source" key is missing.
     */
    private int source;
    private String userName;
    /**
     * Only parse reads this, from "nameurl"; the JSON constructor and getByJobResumeListItemVo
     * leave it null.
     */
    private String userNameUrl;
    private String userIcon;
    /**
     * After JSON parsing this holds 男 for a raw "1", 女 for "0", and otherwise the raw string
     * unchanged, which is "-1" when the key is absent.
     */
    private String userSex;
    private String applyJob;
    private long appJobId;
    private String salary;
    private String distance;
    /**
     * Set to -1 when "age" is missing; ageStr is read separately from "ageStr" and is not derived
     * from this number.
     */
    private int userAge;
    private String ageStr;
    private String workExperience;
    private String url;
    private String resumeId;
    private String phone;
    private String sid;
    private int isdate;
    /**
     * Kept as a long in every path; getByJobResumeListItemVo fills it from sortDate, but changto
     * does not copy it back.
     */
    private long sortid;
    /**
     * Becomes district in JobResumeListItemVo in both conversion directions.
     */
    private String business;
    private String educational;
    /**
     * Only parse reads "cityName"; the JSON constructor leaves it null.
     */
    private String cityName;
    /**
     * 优势标签
     */
    private List<String> advantage;
    /**
     * 最后一份工作经验字段list
     */
    private List<JobResumeListItemVo.WorkInfo> lastWorks;
    /**
     * 最后一份教育经历
     */
    private JobResumeListItemVo.EducationInfo lastEducation;

    /**
     * Set to -1 when "type" is missing from the JSON.
     */
    private int type;
    private int phoneProtected;
    /**
     * Read from "addtime" as a long, 0 when missing; the conversions map it to and from
     * createTime.
     */
    private long resumeCreateTime;
    public String key;
    /**
     * Neither JSON path sets it: only getByJobResumeListItemVo or outside code does, and changto
     * copies it back.
     */
    public long id;
    /**
     * Read from "consumestate" with fallback 0, and copied in both conversion directions.
     */
    public int consumeState;
    /**
     * 分发来源 [0:58;1:赶集]
     */
    private int comeFrom;
    public int ganjiShow;
    /**
     * Both constructors start it as ""; only parse reads "operationId", so items built by the JSON
     * constructor keep "".
     */
    private String operationId;

    /**
     * Never null after either JSON path, because a missing or empty "desc" array yields an empty
     * list.
     */
    private List<String> descList; // 简历特征信息
    /**
     * Both JSON paths default it to "0"; getByJobResumeListItemVo leaves it null.
     */
    private String isShow;  // 是否展示上一份工作／优势 [0:否；1:是]
    /**
     * No JSON or conversion path here touches isCheck or sourceType, so they keep their
     * constructor values unless set from outside.
     */
    public boolean isCheck;
    public String sourceType;

    /**
     * parse sets it true only when "isInvited" equals 1; the JSON constructor leaves it false.
     */
    private boolean isInvited; // 是否已邀请
    private String jobSeekerStatus;
    private String selfEvaluation;//自我描述
    private String professionalAdvantage;//专业优势
    private String personalAdvantage;//我的表现
    private String intelligentRecommend;//智推
    private String inviteDataKey;
    /**
     * Both JSON paths read good from "isgood" (fallback 0) and reason from "recommend" (fallback
     * "").
     */
    private int good;
    private String reason;
    /**
     * recommendData and infoRecommendData are never read from JSON here; they arrive only through
     * their setters, and changto passes both on.
     */
    private String recommendData;
    //feed反馈
    private String infoRecommendData;
    /**
     * Defaults to "0"; parse reads it, but the JSON constructor does not.
     */
    public String isHeartbeatAction;//1 代表执行了

    /**
     * deformedLevel and deformedType are filled only by disableParse.
     */
    private String deformedLevel;
    private List<String> deformedType;
    // 是否标记关闭推荐此简历 1（关闭），0（未关闭）
    public int closeRecResume;
    /**
     * parse reads it with fallback 0; every other path leaves the constructor's 0.
     */
    public  int isUserAuthName;
    /**
     * No parser or conversion here sets fontKey; only its setter does.
     */
    private String fontKey;
    private String seriesId; //系列id

    // 是否被我观察过
    public boolean isWatched;

    /**
     * The brand picture shown beside the name, the candidate's advantage tags (with their
     * certification), the job expectations, and whether a certified skill was shown (1).
     */
    private String brandPic;
    /**
     * None of the parsers or conversions here fill brandPic, advantages, preferences or
     * isSkillCert.
     */
    public List<SkillTab> advantages;
    public List<Preferences> preferences;
    public int isSkillCert;

    public String getBrandPic() {
        return brandPic;
    }

    public void setBrandPic(String brandPic) {
        this.brandPic = brandPic;
    }

    /**
     * An advantage tag; support holds "1" for each certification that backs it.
     */
    public static class SkillTab implements Serializable {
        public String propertyName;
        public String[] support;
    }

    /**
     * A job expectation, e.g. "城市:北京".
     */
    public static class Preferences implements Serializable {
        public String propertyName;
    }


    /**
     * Writes the defaults explicitly. false and 0 match what Java would assign anyway, but
     * operationId "", sourceType "0" and isHeartbeatAction "0" replace what would otherwise be
     * null. parse and getByJobResumeListItemVo build on these values.
     */
    public JobInviteOrderVo() {
        super();
        resumeCreateTime = 0;
        operationId = "";
        isCheck = false;
        sourceType = "0"; //默认为sp0
        isInvited = false;
        isHeartbeatAction = "0";
        isWatched = false;
        closeRecResume = 0;
        isUserAuthName = 0;
        phoneProtected = 0;
    }

    /**
     * Starts from the same defaults as the no-arg constructor and reads fewer keys than parse. It
     * skips nameurl, operationId, isInvited, cityName, advantage, the work and education history,
     * isHeartbeatAction, isUserAuthName, comeFrom and the show flag, so those fields keep their
     * defaults.
     */
    public JobInviteOrderVo(JSONObject json) {
        super();
        resumeCreateTime = 0;
        operationId = "";
        isCheck = false;
        sourceType = "0"; //默认为sp0
        isInvited = false;
        isHeartbeatAction = "0";
        isWatched = false;
        closeRecResume = 0;
        isUserAuthName = 0;
        phoneProtected = 0;
        // A null object skips every read, so the instance holds only the defaults.
        if (json != null) {
            setUserId(json.optString("userid", "0"));
            setSource(json.optInt("source", -1));
            setUserIcon(json.optString("image", ""));
            setUserName(json.optString("name", ""));
            String sex = json.optString("sex", "-1");
            // Example: "1" becomes 男 and "0" becomes 女; any other value such as "2", or "-1" for a
            // missing key, is stored unchanged, so getUserSex can return a raw code.
            if ("1".equals(sex)) {
                sex = "男";
            } else if ("0".equals(sex)) {
                sex = "女";
            }
            setUserSex(sex);
            setAppJobId(json.optLong("applyjobid", 0));
            setApplyJob(json.optString("applyjob", ""));
            setSalary(json.optString("idsal", ""));
            setDistance(json.optString("distance", ""));
            setUserAge(json.optInt("age", -1));
            setAgeStr(json.optString("ageStr", ""));
            setWorkExperience(json.optString("experience", ""));
            setUrl(json.optString("url", ""));
            setPhone(json.optString("phone", ""));
            // With no fallback argument, optString returns "" for a missing key.
            setResumeId(json.optString("resumeid"));
            setSid(json.optString("sid", ""));
            setIsdate(json.optInt("isdate", 0));
            // Read as a long, so sort ids beyond the int range are preserved.
            setSortid(json.optLong("sortid", 0));
            setBusiness(json.optString("business", ""));
            setEducational(json.optString("educational", ""));
            setGood(json.optInt("isgood", 0));
            setReason(json.optString("recommend", ""));
            setType(json.optInt("type", -1));
            setPhoneProtected(json.optInt("phoneProtected", 0));
            setResumeCreateTime(json.optLong("addtime", 0));
            setIsShow(json.optString("isShow", "0"));
            setConsumeState(json.optInt("consumestate", 0));
            setJobSeekerStatus(json.optString("jobSeekerStatus", ""));
            setSelfEvaluation(json.optString("letter", ""));
            setProfessionalAdvantage(json.optString("professionalAdvantage", ""));
            setPersonalAdvantage(json.optString("personalAdvantage", ""));
            setIntelligentRecommend(json.optString("intelligentRecommendation", ""));
            setInviteDataKey(json.optString("invitedatakey", ""));
            setSeriesId(json.optString("seriesId", ""));

            // Entries are copied in order and blanks are kept, so ["a", "", "b"] gives three
            // items; a missing or empty array gives an empty list rather than null.
            JSONArray jsonDescArray = json.optJSONArray("desc");
            List<String> descList = new ArrayList<>();
            if (jsonDescArray != null && jsonDescArray.length() > 0) {
                int size = jsonDescArray.length();
                for (int i = 0; i < size; i++) {
                    descList.add(jsonDescArray.optString(i, ""));
                }
            }
            setDescList(descList);
        }
    }

    public String getRecommendData() {
        return recommendData;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public int getConsumeState() {
        return consumeState;
    }

    public void setConsumeState(int consumeState) {
        this.consumeState = consumeState;
    }

    public void setRecommendData(String recommendData) {
        this.recommendData = recommendData;
    }

    public String getInfoRecommendData() {
        return infoRecommendData;
    }

    public void setInfoRecommendData(String infoRecommendData) {
        this.infoRecommendData = infoRecommendData;
    }

    public int getPhoneProtected() {
        return phoneProtected;
    }

    public void setPhoneProtected(int phoneProtected) {
        this.phoneProtected = phoneProtected;
    }

    public int getGood() {
        return good;
    }

    public void setGood(int good) {
        this.good = good;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSource() {
        return this.source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNameUrl() {
        return userNameUrl;
    }

    public void setUserNameUrl(String userNameUrl) {
        this.userNameUrl = userNameUrl;
    }

    public String getUserIcon() {
        return this.userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserSex() {
        return this.userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getApplyJob() {
        return this.applyJob;
    }

    public void setApplyJob(String applyJob) {
        this.applyJob = applyJob;
    }

    public long getAppJobId() {
        return appJobId;
    }

    public void setAppJobId(long appJobId) {
        this.appJobId = appJobId;
    }

    public String getSalary() {
        return this.salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getDistance() {
        return this.distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getUserAge() {
        return this.userAge;
    }

    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }

    public String getAgeStr() {
        return ageStr;
    }

    public void setAgeStr(String ageStr) {
        this.ageStr = ageStr;
    }

    public String getWorkExperience() {
        return this.workExperience;
    }

    public void setWorkExperience(String workExperience) {
        this.workExperience = workExperience;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getResumeId() {
        return this.resumeId;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSid() {
        return this.sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getIsdate() {
        return this.isdate;
    }

    public void setIsdate(int isdate) {
        this.isdate = isdate;
    }

    public long getSortid() {
        return this.sortid;
    }

    public void setSortid(long sortid) {
        this.sortid = sortid;
    }

    public String getBusiness() {
        return this.business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getEducational() {
        return educational;
    }

    public void setEducational(String educational) {
        this.educational = educational;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public List<String> getAdvantage() {
        return advantage;
    }

    public void setAdvantage(List<String> advantage) {
        this.advantage = advantage;
    }

    public List<JobResumeListItemVo.WorkInfo> getLastWorks() {
        return lastWorks;
    }

    public void setLastWorks(List<JobResumeListItemVo.WorkInfo> lastWorks) {
        this.lastWorks = lastWorks;
    }

    public JobResumeListItemVo.EducationInfo getLastEducation() {
        return lastEducation;
    }

    public void setLastEducation(JobResumeListItemVo.EducationInfo lastEducation) {
        this.lastEducation = lastEducation;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getResumeCreateTime() {
        return this.resumeCreateTime;
    }

    public void setResumeCreateTime(long resumeCreateTime) {
        this.resumeCreateTime = resumeCreateTime;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getIsShow() {
        return isShow;
    }

    public List<String> getDescList() {
        return descList;
    }

    public void setDescList(List<String> descList) {
        this.descList = descList;
    }

    public boolean isInvited() {
        return isInvited;
    }

    public void setInvited(boolean invited) {
        isInvited = invited;
    }

    public void setJobSeekerStatus(String jobSeekerStatus) {
        this.jobSeekerStatus = jobSeekerStatus;
    }

    public String getJobSeekerStatus() {
        return jobSeekerStatus;
    }

    public void setSelfEvaluation(String selfEvaluation) {
        this.selfEvaluation = selfEvaluation;
    }

    public String getSelfEvaluation() {
        return selfEvaluation;
    }


    public void setProfessionalAdvantage(String professionalAdvantage) {
        this.professionalAdvantage = professionalAdvantage;
    }

    public String getProfessionalAdvantage() {
        return professionalAdvantage;
    }

    public void setPersonalAdvantage(String personalAdvantage) {
        this.personalAdvantage = personalAdvantage;
    }

    public String getPersonalAdvantage() {
        return personalAdvantage;
    }

    public void setIntelligentRecommend(String intelligentRecommend) {
        this.intelligentRecommend = intelligentRecommend;
    }

    public String getIntelligentRecommend() {
        return intelligentRecommend;
    }

    public void setInviteDataKey(String inviteDataKey) {
        this.inviteDataKey = inviteDataKey;
    }

    public String getInviteDataKey() {
        return inviteDataKey;
    }

    public String getDeformedLevel() {
        return deformedLevel;
    }

    public void setDeformedLevel(String deformedLevel) {
        this.deformedLevel = deformedLevel;
    }

    public List<String> getDeformedType() {
        return deformedType;
    }

    public void setDeformedType(List<String> deformedType) {
        this.deformedType = deformedType;
    }

    public String getFontKey() {
        return fontKey;
    }

    public void setFontKey(String fontKey) {
        this.fontKey = fontKey;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    /**
     * Returns null for a null object, so callers must check for it; otherwise the result starts
     * from the no-arg defaults and is filled from the keys below.
     */
    public static JobInviteOrderVo parse(JSONObject json) {
        if (json != null) {
            JobInviteOrderVo orderVo = new JobInviteOrderVo();
            orderVo.setUserId(json.optString("userid", "0"));
            orderVo.setSource(json.optInt("source", -1));
            orderVo.setUserIcon(json.optString("image", ""));
            orderVo.setUserName(json.optString("name", ""));
            // This is the only path that reads "nameurl".
            orderVo.setUserNameUrl(json.optString("nameurl", ""));
            String sex = json.optString("sex", "-1");
            if ("1".equals(sex)) {
                sex = "男";
            } else if ("0".equals(sex)) {
                sex = "女";
            }
            orderVo.setUserSex(sex);
            orderVo.setAppJobId(json.optLong("applyjobid", 0));
            orderVo.setApplyJob(json.optString("applyjob", ""));
            orderVo.setSalary(json.optString("idsal", ""));
            orderVo.setDistance(json.optString("distance", ""));
            orderVo.setUserAge(json.optInt("age", -1));
            orderVo.setAgeStr(json.optString("ageStr", ""));
            orderVo.setWorkExperience(json.optString("experience", ""));
            orderVo.setUrl(json.optString("url", ""));
            orderVo.setPhone(json.optString("phone", ""));
            orderVo.setResumeId(json.optString("resumeid"));
            orderVo.setSid(json.optString("sid", ""));
            orderVo.setIsdate(json.optInt("isdate", 0));
            // Same long read as in the constructor: values beyond the int range are preserved.
            orderVo.setSortid(json.optLong("sortid", 0));
            orderVo.setBusiness(json.optString("business", ""));
            orderVo.setGood(json.optInt("isgood", 0));
            orderVo.setReason(json.optString("recommend", ""));
            orderVo.setType(json.optInt("type", -1));
            orderVo.setPhoneProtected(json.optInt("phoneProtected", 0));
            orderVo.setResumeCreateTime(json.optLong("addtime", 0));
            // Items parsed here can carry an operationId; the JSON constructor never reads this
            // key.
            orderVo.setOperationId(json.optString("operationId", ""));
            orderVo.setConsumeState(json.optInt("consumestate", 0));
            orderVo.setIsShow(json.optString("isShow", "0"));

            JSONArray jsonDescArray = json.optJSONArray("desc");
            List<String> descList = new ArrayList<>();
            if (jsonDescArray != null && jsonDescArray.length() > 0) {
                int size = jsonDescArray.length();
                for (int i = 0; i < size; i++) {
                    descList.add(jsonDescArray.optString(i, ""));
                }
            }
            orderVo.setDescList(descList);
            // optInt without a fallback gives 0 for a missing key, so only an explicit 1 marks the
            // item invited; 0, 2 or an absent key all give false.
            orderVo.setInvited(json.optInt("isInvited") == 1);
            orderVo.setEducational(json.optString("educational", ""));
            orderVo.setCityName(json.optString("cityName", ""));

            orderVo.setJobSeekerStatus(json.optString("jobSeekerStatus", ""));
            orderVo.setSelfEvaluation(json.optString("letter", ""));
            orderVo.setProfessionalAdvantage(json.optString("professionalAdvantage", ""));
            orderVo.setPersonalAdvantage(json.optString("personalAdvantage", ""));
            orderVo.setIntelligentRecommend(json.optString("intelligentRecommendation", ""));
            orderVo.setSeriesId(json.optString("seriesId", ""));
            orderVo.setInviteDataKey(json.optString("invitedatakey", ""));

            // 优势标签，跳过空项
            JSONArray advantageArray = json.optJSONArray("advantage");
            // advantage stays null when the array is missing or empty, unlike descList. Entries
            // that TextUtils.isEmpty reports as empty are dropped, so ["a", "", "b"] gives ["a",
            // "b"].
            if (advantageArray != null && advantageArray.length() > 0) {
                List<String> advantageList = new ArrayList<>();
                for (int i = 0; i < advantageArray.length(); i++) {
                    String item = advantageArray.optString(i, "");
                    if (!TextUtils.isEmpty(item)) {
                        advantageList.add(item);
                    }
                }
                orderVo.setAdvantage(advantageList);
            }

            //工作与教育经验的共用字段解析
            orderVo.setLastWorks(JobResumeListItemVo.WorkInfo.parser(json));
            orderVo.setLastEducation(JobResumeListItemVo.EducationInfo.parser(json));
            // Kept as a string, with "0" when the key is missing.
            orderVo.isHeartbeatAction = json.optString("isHeartbeatAction", "0");
            orderVo.isUserAuthName = json.optInt("isUserAuthName", 0);

            // A missing key gives 0, the first of the two source constants.
            orderVo.setComeFrom(json.optInt("comeFrom", 0));
            // optInt without a fallback, so the show flag is 0 when the key is missing.
            orderVo.ganjiShow = json.optInt("ganjiShow");
            return orderVo;
        }
        return null;
    }

    /**
     * Runs parse, then re-reads the user id, icon, job and salary from the keys this payload uses:
     * "ruserid", "pic", "applyposition" and "salary". Every re-read has a fallback, so a key
     * missing here overwrites the value parse found. For example, an object with "image" set but
     * no "pic" ends with userIcon "". parse cannot return null at this point because json is
     * non-null.
     */
    public static JobInviteOrderVo disableParse(JSONObject json) {
        if (json != null) {
            JobInviteOrderVo orderVo = parse(json);
            orderVo.setUserIcon(json.optString("pic", ""));
            orderVo.setApplyJob(json.optString("applyposition", ""));
            orderVo.setSalary(json.optString("salary", ""));
            orderVo.setUserId(json.optString("ruserid", "0"));
            orderVo.setDeformedLevel(json.optString("deformedLevel", ""));
            orderVo.setSeriesId(json.optString("seriesId", ""));

            // deformedType is always non-null and keeps blank entries, in the same way desc does.
            JSONArray jsonDescArray = json.optJSONArray("deformedType");
            List<String> deformedList = new ArrayList<>();
            if (jsonDescArray != null && jsonDescArray.length() > 0) {
                int size = jsonDescArray.length();
                for (int i = 0; i < size; i++) {
                    deformedList.add(jsonDescArray.optString(i, ""));
                }
            }
            orderVo.setDeformedType(deformedList);
            // Every item built here is marked closed, and changto passes that flag on to the
            // resume list item.
            orderVo.closeRecResume = 1;
            return orderVo;
        }
        return null;
    }

    /**
     * Copies a subset of fields into a new JobResumeListItemVo. The icon, applyJob, distance,
     * experience, sid, sortid, cityName, educational and the work and education history are not
     * carried over. descList is shared, not copied, so changing the list on one side changes it on
     * the other. A null orderVo makes the first getter throw; the catch prints the stack trace and
     * returns the still-empty JobResumeListItemVo.
     */
    public static JobResumeListItemVo changto(JobInviteOrderVo orderVo) {
        JobResumeListItemVo v = new JobResumeListItemVo();
        try {
            v.ruserId = orderVo.getUserId();
            v.resumeID = orderVo.getResumeId();
            v.name = orderVo.getUserName();
            v.sex = orderVo.getUserSex();
            v.age = orderVo.getUserAge();
            v.url = orderVo.getUrl();
            v.phone = orderVo.getPhone();
            v.protectphone = orderVo.phoneProtected;
            v.createTime = orderVo.getResumeCreateTime();
            v.salary = orderVo.getSalary();
            v.applyjobid = orderVo.getAppJobId();
            v.district = orderVo.getBusiness();
            v.operationId = orderVo.getOperationId();
            v.source = orderVo.getSource();
            v.type = orderVo.getType();
            v.id = orderVo.id;
            v.isShow = orderVo.getIsShow();
            v.descList = orderVo.getDescList();
            v.seriesId = orderVo.getSeriesId();
            v.recommendData = orderVo.recommendData;
            v.infoRecommendData = orderVo.infoRecommendData;
            v.consumeState = orderVo.consumeState;
            v.isInvited = orderVo.isInvited;
            v.inviteDataKey = orderVo.inviteDataKey;
            v.closeRecResume = orderVo.closeRecResume;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Reverse mapping that starts from the no-arg defaults. vo must be non-null, because its
     * fields are read without a guard and a null would throw. Fields with no source here keep the
     * constructor values: operationId stays "", and descList and isShow stay null. lastWorks and
     * lastEducation are shared references.
     */
    public static JobInviteOrderVo getByJobResumeListItemVo(JobResumeListItemVo vo) {
        JobInviteOrderVo orderVo = new JobInviteOrderVo();
        orderVo.userId = vo.ruserId;
        orderVo.userName = vo.name;
        // portraitUrl feeds userIcon and sortDate feeds sortid; changto copies neither back, so a
        // round trip through both methods loses them.
        orderVo.userIcon = vo.portraitUrl;
        orderVo.userSex = vo.sex;
        orderVo.applyJob = vo.applyJob;
        orderVo.appJobId = vo.applyjobid;
        orderVo.salary = vo.salary;
        orderVo.distance = vo.distance;
        orderVo.userAge = vo.age;
        orderVo.workExperience = vo.experience;
        orderVo.url = vo.url;
        orderVo.resumeId = vo.resumeID;
        orderVo.phone = vo.phone;
        orderVo.sid = vo.sid;
        orderVo.sortid = vo.sortDate;
        orderVo.business = vo.district;
        orderVo.type = vo.type;
        orderVo.phoneProtected = vo.protectphone;
        orderVo.resumeCreateTime = vo.createTime;
        orderVo.source = vo.source;
        orderVo.id = vo.id;
        orderVo.cityName = vo.cityName;
        orderVo.lastWorks = vo.lastWorks;
        orderVo.lastEducation = vo.lastEducation;
        orderVo.educational = vo.educational;
        orderVo.consumeState = vo.consumeState;
        orderVo.isInvited = vo.isInvited;
        orderVo.seriesId = vo.seriesId;
        return orderVo;
    }

    /**
     * Returns the same field as getSeriesId, so both views of the item agree.
     */
    @Override
    public String seriesId() {
        return this.seriesId;
    }

    /**
     * Returns the same field as getResumeId; it is the id the JSON paths read from "resumeid".
     */
    @Override
    public String resumeId() {
        return this.resumeId;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
