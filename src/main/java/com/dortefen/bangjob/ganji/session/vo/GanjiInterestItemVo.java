package com.dortefen.bangjob.ganji.session.vo;

import org.json.JSONObject;

/**
 * One job seeker who looked at the user's jobs: who (uid, name, icon, platform), which job, when,
 * how often, and whether the item was read (isread 0 is unread).
 */
public class GanjiInterestItemVo {
    public String uid;
    public String uname;
    public String icon;
    public int uplat;
    public String jobId;
    public String jobname;
    public String rootcateid;
    public long time;
    public int isread;
    public int visitcnt;
    public int visitsamecnt;
    public int viewcontact;

    public static GanjiInterestItemVo parse(JSONObject object) {
        GanjiInterestItemVo vo = new GanjiInterestItemVo();
        // A missing uid, jobid or rootcateid becomes "", because optString gives "" for an absent
        // key.
        vo.uid = object.optString("uid");
        vo.uname = object.optString("uname", "");
        vo.icon = object.optString("icon", "");
        // Missing numbers become 0, and a missing time also becomes 0.
        vo.uplat = object.optInt("uplat");
        vo.jobId = object.optString("jobid");
        vo.jobname = object.optString("jobname", "");
        vo.rootcateid = object.optString("rootcateid");
        vo.time = object.optLong("time", 0);
        // A missing isread counts as read (1), so only items the server marks 0 are unread.
        vo.isread = object.optInt("isread", 1);
        vo.visitcnt = object.optInt("visitcnt");
        vo.visitsamecnt = object.optInt("visitsamecnt");
        vo.viewcontact = object.optInt("viewcontact");
        return vo;
    }
}
