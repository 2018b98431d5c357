/*
 * Holds one row of the interest-me list. `showType` selects the row kind. create(type) builds a
 * bare row for a given type, createBusinessGuid builds a business-guide row, and parse fills a row
 * from a server JSON object. parse also reads "type" from the JSON, so the row kind comes from the
 * server, and for TYPE_TIPS rows it stores the title and subtitle as a Pair. The class extends
 * ExposureItem and answers its seriesId and resumeId with the parsed fields.
 */
package com.dortefen.bangjob.job.model.vo;

import android.util.Pair;

import com.dortefen.bangjob.common.rx.task.im.GetInterestMeList;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.protoconfig.module.jobresume.ExposureItem;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.LimitedTimeOfferVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobInterestMeVo extends ExposureItem {

    /**
     * These values are compared with `showType`. In this class, 12 is set only by
     * createBusinessGuid.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_TIPS = 1;
    public static final int TYPE_RECOMMEND_TITLE = 2;
    public static final int TYPE_RECOMMEND = 3;
    public static final int TYPE_RECOMMEND_BOTTOM = 4;
    public static final int TYPE_TRANSIEN_HEADER = 5; //已过期置顶的头部
    public static final int TYPE_BUSINESS_GUID = 12;

    /**
     * The two string constants match the string `source` read from JSON. SOURCE_GANJI_NEW is an
     * int, so it cannot be compared with that string directly.
     */
    public static final String SOURCE_GANJI = "3";
    public static final String SOURCE_WUBA = "2";
    public static final int SOURCE_GANJI_NEW = 1;

    private String uid;
    private String uname;
    private String nameurl;
    private String icon;
    private int isread;
    private String jobname;
    private long time;
    private long jobId;
    private String source;
    /**
     * Stays null unless "matchinfo" holds at least one entry.
     */
    private List<String> labels;

    /**
     * Set only for TYPE_TIPS rows: first holds "title" and second holds "subtitle".
     */
    private Pair<String, String> tipItemContent;

    private int showType = TYPE_NORMAL;

    public String sid;
    public String resumeid;
    public String url;
    public String resumeCreateTime;
    public int age;
    public int gender;
    public String educational, experience, idsal, business;
    public String seriesId;
    public int consumeState;

    public int isinvited;
    private String visitInfo;
    private String infoRecommendData;
    private String recommendData;
    private String fontKey;
    public int ganjiShow;
    public boolean isLock;

    /**
     * Assigned only by createBusinessGuid, so rows made by parse or create leave it null.
     */
    public GetInterestMeList.BusinessGuidVo mBusinessGuidVo;

    private JobInviteOrderVo jobInviteOrderVo;

    private LimitedTimeOfferVo limitedTimeOfferVo;

    /**
     * Stays null unless "desc" holds at least one entry.
     */
    public List<String> desc;

    /**
     * Every other field keeps its default, so this suits rows that carry no server data.
     */
    public static JobInterestMeVo create(int type) {
        JobInterestMeVo vo = new JobInterestMeVo();
        vo.showType = type;
        return vo;
    }

    public static JobInterestMeVo createBusinessGuid(GetInterestMeList.BusinessGuidVo businessGuidVo) {
        JobInterestMeVo vo = new JobInterestMeVo();
        vo.showType = TYPE_BUSINESS_GUID;
        vo.mBusinessGuidVo = businessGuidVo;
        return vo;
    }

    public String getRecommendData() {
        return recommendData;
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

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getNameurl() {
        return nameurl;
    }

    public void setNameurl(String nameurl) {
        this.nameurl = nameurl;
    }

    public int getIsread() {
        return isread;
    }

    /**
     * True only when isread is 0. Because parse defaults isread to 1, a missing key counts as
     * read.
     */
    public boolean isUnRead() {
        return isread == 0;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    public String getJobname() {
        return jobname;
    }

    public void setJobname(String jobname) {
        this.jobname = jobname;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public Pair<String, String> getTipItemContent() {
        return tipItemContent;
    }

    public void setTipItemContent(Pair<String, String> tipItemContent) {
        this.tipItemContent = tipItemContent;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getVisitInfo() {
        return visitInfo;
    }

    public void setVisitInfo(String visitInfo) {
        this.visitInfo = visitInfo;
    }

    public String getFontKey() {
        return fontKey;
    }

    public void setFontKey(String fontKey) {
        this.fontKey = fontKey;
    }

    public JobInviteOrderVo getJobInviteOrderVo() {
        return jobInviteOrderVo;
    }

    public void setJobInviteOrderVo(JobInviteOrderVo jobInviteOrderVo) {
        this.jobInviteOrderVo = jobInviteOrderVo;
    }

    public LimitedTimeOfferVo getLimitedTimeOfferVo() {
        return limitedTimeOfferVo;
    }

    public void setLimitedTimeOfferVo(LimitedTimeOfferVo limitedTimeOfferVo) {
        this.limitedTimeOfferVo = limitedTimeOfferVo;
    }

    /**
     * jsonObject must not be null; the opt calls would throw, and nothing here catches the
     * exception. Missing keys give: uname, nameurl and icon "", jobname "未知", time and jobId 0,
     * isread 1. Labels and desc are replaced only when their arrays are non-empty, so calling
     * parse again on the same object keeps the old lists if the new arrays are empty.
     */
    public void parse(JSONObject jsonObject) {

        setUid(jsonObject.optString("uid"));
        setUname(jsonObject.optString("uname", ""));
        setNameurl(jsonObject.optString("nameurl", ""));
        setIcon(jsonObject.optString("icon", ""));

        setIsread(jsonObject.optInt("isread", 1));
        setJobname(jsonObject.optString("jobname", "未知"));
        setTime(jsonObject.optLong("time", 0));
        // The job id comes from the "infoId" key, not "jobId".
        setJobId(jsonObject.optLong("infoId", 0));

        setSource(jsonObject.optString("source"));
        JSONArray jArray = jsonObject.optJSONArray("matchinfo");
        // An empty or missing array leaves `labels` as it was.
        if (jArray != null && jArray.length() > 0) {
            List<String> lab = new ArrayList<String>();
            for (int j = 0, n = jArray.length(); j < n; j++) {
                lab.add(jArray.optString(j));
            }
            setLabels(lab);
        }

        // Overwrites any type given to create(); a missing key gives TYPE_NORMAL.
        setShowType(jsonObject.optInt("type", 0));
        // For example, {"type":1,"title":"Today","subtitle":"12"} gives the Pair ("Today","12").
        if (getShowType() == TYPE_TIPS) {
            String today = jsonObject.optString("title", "");
            String historyCount = jsonObject.optString("subtitle", "");

            setTipItemContent(new Pair<>(today, historyCount));
        }

        JSONArray descArray = jsonObject.optJSONArray("desc");

        if (descArray != null && descArray.length() > 0) {
            // A new list is created on each non-empty parse, so entries from an earlier parse are
            // not added to.
            desc = new ArrayList<>();
            for (int j = 0, n = descArray.length(); j < n; j++) {
                desc.add(descArray.optString(j));
            }
        }

        sid = jsonObject.optString("sid");
        resumeid = jsonObject.optString("resumeid");
        url = jsonObject.optString("url");
        // Comes from the "addtime" key.
        resumeCreateTime = jsonObject.optString("addtime");
        // Comes from "isInvited" with a capital I; a missing key gives 0.
        isinvited = jsonObject.optInt("isInvited");
        age = jsonObject.optInt("age");
        gender = jsonObject.optInt("gender");
        idsal = jsonObject.optString("idsal");
        experience = jsonObject.optString("experience");
        business = jsonObject.optString("business");
        educational = jsonObject.optString("educational");
        seriesId = jsonObject.optString("seriesId");
        consumeState = jsonObject.optInt("consumestate",0);
        setVisitInfo(jsonObject.optString("visitinfo"));
        // optBoolean gives false when the key is missing.
        isLock = jsonObject.optBoolean("isLock");
        ganjiShow = jsonObject.optInt("ganjiShow");

    }

    /**
     * Returns "" after parse when the key is missing, and null for rows built by create or
     * createBusinessGuid.
     */
    @Override
    public String seriesId() {
        return seriesId;
    }

    @Override
    public String resumeId() {
        return resumeid;
    }
}
