/*
 * Parses a resume-push payload into one object. The object holds message texts and counts, a list
 * of pushed jobs, a list of recommended candidates, coin and package offer details, sale-package
 * texts with a scrolling string list, an invite-rank object and an exposure log. The static parse
 * method reads keys in a fixed order and stops at the first exception, returning what it filled so
 * far, so a bad value in an early key leaves every later field at its default. fontKey is read
 * before otherdatas so that it can be copied into each candidate item.
 */
package com.dortefen.bangjob.job.model.vo;

import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.module.tracelog.vo.ExposureLog;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobPushResumeVo  implements Serializable {

    /**
     * A fixed id keeps previously serialized instances readable as long as the class shape stays
     * compatible.
     */
    private static final long serialVersionUID = -7334613826976765751L;

    public String ruserid;//直聊登录用户id

    public String title ="";

    public String content ="";

    public int code = 0;

    /**
     * parse replaces this with a new list when the JSON has jobs; otherwise it stays the empty
     * list created here, and otherdatas works the same way.
     */
    public ArrayList<JobPushSubVo> jobs = new ArrayList<JobPushSubVo>();

    public ArrayList<JobPushOtherVo> otherdatas = new ArrayList<JobPushOtherVo>();

    public String usednum ="";

    public String leftnum ="";

    public int coincode = 0;// 返回码

    public String cointitle ="";// 每日推荐标题

    public String coinmsg ="";// 消息内容

    /**
     * Defaults to 1, and parse also falls back to 1, so an absent or non-numeric isSendCard reads
     * as 1.
     */
    public int isSendCard = 1;

    public String jobid ="";

    public int headicon = 0;

    public String headbackground;

    public String pricedesc;// 价格描述

    public String coindesc;// 海米描述

    public String buttondesc;// 按钮描述

    public long packageid;// 套餐id

    public String presentdesc;// 赠送描述

    public long expire;//过期时间

    public int packagetype;//套餐类型

    public long timestamp;//时间戳

    public String overdueTime;

    public String textMsg;//文字简历推送

    public String cardMsg;//名片简历推送

    public int inviteway;

    public String giftnumber;

    public String giftType;

    public String currentprice;

    public String salecurrentprice;

    public int isshow;
    
    public int jobState;//职位状态

    public String tuid;//投放uid

    public long salepackageid;

    public String salecoindesc;

    public String saletipdesc;

    public String salebuttondesc;

    public String salevalidityTime;

    public ArrayList<String> salescrolllist = new ArrayList<>();

    public int coinviewtype;

    public boolean checkFlag;

    public int resumePoint;

    public String fontKey;

    public String fontUrl;

    public int talentRadarFlag;//投递达标提示是否展示

    public String talentRadarUrl;//投递达标跳转URL

    public JobGuideInviteRankVo jobGuideInviteRankVo;

    public ExposureLog exposureLog;

    public static JobPushResumeVo parse(JSONObject data)
    {
        JobPushResumeVo vo =  new JobPushResumeVo();

        try {

            if (data.has("ruserid")) vo.ruserid = data.getString("ruserid");

            if (data.has("content")) vo.content = data.getString("content");

            if (data.has("code")) vo.code = data.getInt("code");

            if (data.has("title")) vo.title = data.getString("title");

            if (data.has("usednum")) vo.usednum = data.getString("usednum");

            if (data.has("leftnum")) vo.leftnum = data.getString("leftnum");

            vo.resumePoint = data.optInt("resumePoint");

            vo.checkFlag = data.optBoolean("checkFlag");

            vo.talentRadarFlag = data.optInt("talentRadarFlag");

            if (data.has("talentRadarUrl")) vo.talentRadarUrl = data.getString("talentRadarUrl");

            // This must stay before the otherdatas block, because that loop reads vo.fontKey to
            // copy it into each candidate.
            if (data.has("fontKey")) vo.fontKey = data.getString("fontKey");

            if (data.has("fontUrl")) vo.fontUrl = data.getString("fontUrl");

            if (data.has("jobs")) {
                JSONArray tempArr = data.getJSONArray("jobs");
                ArrayList<JobPushSubVo> list = new ArrayList<JobPushSubVo>();
                int len = tempArr.length();
                // The length check only skips the loop; an empty array still produces an empty
                // list that replaces the default.
                if (len > 0) {
                    for (int i = 0; i < len; i++) {
                        // getJSONObject throws if an element is not an object, which ends the
                        // whole parse with jobs still holding the default empty list.
                        list.add(JobPushSubVo.parse(tempArr.getJSONObject(i)));
                    }
                }
                vo.jobs = list;
            }

            if (data.has("otherdatas")) {
                JSONArray tempArr = data.getJSONArray("otherdatas");
                ArrayList<JobPushOtherVo> list = new ArrayList<JobPushOtherVo>();
                int len = tempArr.length();
                if (len > 0) {
                    for (int i = 0; i < len; i++) {
                        JobPushOtherVo jobPushOtherVo = JobPushOtherVo.parse(tempArr.getJSONObject(i));
                        // Only a non-empty fontKey is copied; otherwise each candidate keeps the
                        // null fontKey it got from its own parse.
                        if (StringUtils.isNotEmpty(vo.fontKey)) {
                            jobPushOtherVo.fontKey = vo.fontKey;
                        }
                        list.add(jobPushOtherVo);
                    }
                }
                vo.otherdatas = list;
            }
            //判断每日推荐的返回状态
            if (data.has("coincode")) vo.coincode = data.getInt("coincode");

            if (data.has("cointitle")) vo.cointitle = data.getString("cointitle");

            if (data.has("coinmsg")) vo.coinmsg = data.getString("coinmsg");

            // jobid is read as a long and turned back into text, so a numeric 123 becomes "123"; a
            // non-numeric value throws and ends parsing.
            if (data.has("jobid")) vo.jobid = data.getLong("jobid")+"";

            // The has check combined with optString means an absent key leaves the field null
            // rather than "", and the next few blocks behave the same way.
            if (data.has("pricedesc")) {
                vo.pricedesc = data.optString("pricedesc");
            }

            if (data.has("coindesc")) {
                vo.coindesc = data.optString("coindesc");
            }

            if (data.has("buttondesc")) {
                vo.buttondesc = data.optString("buttondesc");
            }

            if (data.has("packageid")) {
                vo.packageid = data.optLong("packageid");
            }

            if (data.has("presentdesc")) {
                vo.presentdesc = data.optString("presentdesc");
            }
            if (data.has("textmsg")) {
                vo.textMsg = data.optString("textmsg");
            }
            if (data.has("cardmsg")) {
                vo.cardMsg = data.optString("cardmsg");
            }
            if (data.has("isSendCard")) {
                vo.isSendCard = data.optInt("isSendCard", 1);
            }

            // If inviteway is present but not numeric, optInt returns -1; if it is absent, the
            // field stays 0.
            if (data.has("inviteway")) {
                vo.inviteway = data.optInt("inviteway", -1);
            }
            // The JSON key is lowercase jobstate, while the field is jobState.
            if (data.has("jobstate")) {
                vo.jobState = data.optInt("jobstate", 0);
            }
            // tuid comes from the touid key, and getString here can throw when the value is not a
            // string-compatible value.
            if (data.has("touid")) {
                vo.tuid = data.getString("touid");
            }

            vo.isshow = data.optInt("isshow");

            vo.timestamp = data.optLong("timestamp");

            vo.giftnumber = data.optString("giftnumber");

            vo.currentprice = data.optString("currentprice");

            vo.headicon = data.optInt("headicon");

            vo.headbackground = data.optString("headbackground");

            vo.expire = data.optLong("expire");

            vo.packagetype = data.optInt("packagetype", 0);

            // overdueTime is read from the validityTime key, and optString gives "" when that key
            // is absent.
            vo.overdueTime = data.optString("validityTime");

            vo.giftType = data.optString("giftType");

            vo.coinviewtype = data.optInt("coinviewtype", 0);

            vo.salepackageid = data.optLong("salepackageid", 0);

            vo.salecurrentprice = data.optString("salecurrentprice", "");

            vo.salecoindesc = data.optString("salecoindesc", "");

            vo.salebuttondesc = data.optString("salebuttondesc", "");

            vo.saletipdesc = data.optString("saletipdesc", "");

            vo.salevalidityTime = data.optString("salevalidityTime", "");

            JSONArray jsonArray3 = data.optJSONArray("salescrolllist");

            // The list is always replaced by a new one, and it is filled only when salescrolllist
            // is a non-empty array.
            vo.salescrolllist = new ArrayList<>();

            if(jsonArray3 != null && jsonArray3.length()>0){
                int len = jsonArray3.length();
                for (int i = 0; i < len; i++) {

                    String temp = jsonArray3.getString(i);

                    vo.salescrolllist.add(temp);
                }
            }
            // Both objects are built from the same top-level JSON and run last, so an exception at
            // any earlier key skips them and leaves them null.
            vo.jobGuideInviteRankVo = JobGuideInviteRankVo.parseInviteRankVo(data);
            vo.exposureLog = ExposureLog.parse(data);

        }catch(Exception e)
        {
            e.printStackTrace();
        }

        return vo;
    }
}
