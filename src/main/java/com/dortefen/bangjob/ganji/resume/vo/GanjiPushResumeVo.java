/*
 * Turns one JSON reply into a flat object of result code, messages, quota counts, job lists, coin
 * fields and package details. parse reads keys one after another inside a single try block. Any
 * exception there is printed and the partly filled object is still returned, so fields reached
 * before the failure keep their parsed values and later ones keep their defaults. Most keys are
 * read only when present, so absent ones leave the field initializers in place, but the last group
 * is read unconditionally and always overwritten.
 */
package com.dortefen.bangjob.ganji.resume.vo;

import com.dortefen.bangjob.job.model.vo.JobPushOtherVo;
import com.dortefen.bangjob.job.model.vo.JobPushSubVo;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 赶集推简历返回结果
 */
public class GanjiPushResumeVo implements Serializable{

    private static final long serialVersionUID = -6903845975355923343L;
    /**
     * code defaults to 0, which equals PUAH_SCUESS, so a reply that lacks a "code" key compares
     * equal to that constant.
     */
    public static final int PUAH_FAIL = -1;
    /**
     * 推荐成功
     */
    public static final int PUAH_SCUESS = 0;
    /**
     * 没有发布职位
     */
    public static final int HAVE_NO_PUBLISH = 2;
    public static final int TIME_LIMIT = 1;
    /**
     * 是否已经职位推荐过
     */
    public static final int HAVE_PUAHED = 4;
    /**
     * 是否达到推荐上限
     */
    public static final int COUNT_LIMIT = 3;

    public static final int GET_MATCH_JOBLIST = 5;

    public static final int JOB_NOTSAME = 6;

    public String currentprice;
    public String content = "";
    public String title = "";
    public int code = 0;
    public String usednum = "";
    public String leftnum = "";
    public int coincode = 0;

    public String cointitle = "";
    public String coinmsg = "";

    public ArrayList<JobPushSubVo> jobs;
    public ArrayList<JobPushOtherVo> otherdatas;
    
	public int headicon = 0;
	public String headbackground;
	public String textMsg, cardMsg;
	public int isSendCard = 1;
	public int inviteway;
	public int jobState = 0;
	public String tuid;
    public long expire = 0;
	
    public String giftType;

    /**
     * 礼包类型
     */
    public int packagetype = 0;
    public long packageid;
    public String presentdesc;

    public String jobid = "";
	
    public String pricedesc;
    public String coindesc;
    public String buttondesc;
    public String overdueTime;


	public static GanjiPushResumeVo parse(JSONObject obj) {
        GanjiPushResumeVo vo = new GanjiPushResumeVo();
        // If obj is null, the first has call throws a NullPointerException, which the catch below
        // absorbs, so the caller gets an object holding only defaults.
        try {
            // getInt, getLong and getJSONArray throw JSONException when a value cannot be read as
            // the requested type. For example, a "jobs" value that is not an array stops parsing
            // there and leaves otherdatas, the coin fields, jobid and everything after them at
            // their defaults.
            if (obj.has("content")) {
                vo.content = obj.getString("content");
            }
            if (obj.has("code")) {
                vo.code = obj.getInt("code");
            }
            if (obj.has("title")) {
                vo.title = obj.getString("title");
            }
            if (obj.has("usednum")) {
                vo.usednum = obj.getString("usednum");
            }
            if (obj.has("leftnum")) {
                vo.leftnum = obj.getString("leftnum");
            }
            // When "jobs" is present the list is always assigned, and it is empty for an empty
            // array; when the key is absent, jobs stays null. Each parse result is added without a
            // null check, and otherdatas below follows the same rules.
            if (obj.has("jobs")) {
                JSONArray jobsArray = obj.getJSONArray("jobs");
                ArrayList<JobPushSubVo> jobList = new ArrayList<JobPushSubVo>();
                int cont = jobsArray.length();
                if (cont > 0) {
                    for (int i = 0; i < cont; i++) {
                        JSONObject json = jobsArray.getJSONObject(i);
                        JobPushSubVo jobsVo = JobPushSubVo.parse(json);
                        jobList.add(jobsVo);
                    }
                }
                vo.jobs = jobList;
            }
            if (obj.has("otherdatas")) {
                JSONArray dataArray = obj.getJSONArray("otherdatas");
                ArrayList<JobPushOtherVo> dataList = new ArrayList<JobPushOtherVo>();
                int cont = dataArray.length();
                if (cont > 0) {
                    for (int i = 0; i < cont; i++) {
                        JSONObject json = dataArray.getJSONObject(i);
                        JobPushOtherVo dataVo = JobPushOtherVo.parse(json);
                        dataList.add(dataVo);
                    }
                }
                vo.otherdatas = dataList;
            }
            if (obj.has("coincode")) {
                vo.coincode = obj.getInt("coincode");
            }
            if (obj.has("cointitle")) {
                vo.cointitle = obj.getString("cointitle");
            }
            if (obj.has("coinmsg")) {
                vo.coinmsg = obj.getString("coinmsg");
            }
            if (obj.has("jobid")) {
                // jobid is read as a long and stored as its decimal text, e.g. 12345 becomes
                // "12345"; without the key it stays "".
                vo.jobid = obj.getLong("jobid") + "";
            }
            
            if (obj.has("pricedesc")) {
                vo.pricedesc = obj.optString("pricedesc");
            }
            if (obj.has("coindesc")) {
                vo.coindesc = obj.optString("coindesc");
            }
            if (obj.has("buttondesc")) {
                vo.buttondesc = obj.optString("buttondesc");
            }

            if (obj.has("packageid")) {
                vo.packageid = obj.optLong("packageid");
            }

            if (obj.has("presentdesc")) {
                vo.presentdesc = obj.optString("presentdesc");
            }
            
            if(obj.has("textmsg")){
            	vo.textMsg = obj.optString("textmsg");
            }
            
            if(obj.has("cardmsg")){
            	vo.cardMsg = obj.optString("cardmsg");
            }
            
            // The fallbacks passed to optInt apply only when the key exists but cannot be read as
            // an int. When the key is absent the field keeps its initializer, so a reply without
            // inviteway leaves it at 0, not -1.
            if(obj.has("isSendCard")){
            	vo.isSendCard = obj.optInt("isSendCard",1);
            }
            
            if(obj.has("inviteway")){
            	vo.inviteway = obj.optInt("inviteway",-1);
            }
            
            // Some JSON key names differ from their field names here and below: jobstate fills
            // jobState, touid fills tuid, and validityTime fills overdueTime.
            if(obj.has("jobstate")){
            	vo.jobState = obj.optInt("jobstate",0);
            }
            if (obj.has("touid")) {
                vo.tuid = obj.getString("touid");
            }
            // These reads have no has check, so they run every time parsing gets this far. Missing
            // keys give 0 or "", which overwrite headicon, expire, packagetype and the string
            // fields.
            vo.headicon = obj.optInt("headicon");
            vo.headbackground = obj.optString("headbackground");
            vo.expire = obj.optLong("expire");
            vo.packagetype = obj.optInt("packagetype",0);
            vo.overdueTime = obj.optString("validityTime");
            vo.currentprice = obj.optString("currentprice");
            vo.giftType = obj.optString("giftType");
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vo;
    }

}
