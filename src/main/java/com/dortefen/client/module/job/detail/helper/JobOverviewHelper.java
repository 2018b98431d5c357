/*
 * Builds a JobOverviewVo from a server JSON object with three optional sections: job data, effect
 * data with yesterday's delivery and scan figures, and review data. Each section is read only when
 * it is present as a JSON object, and a missing section leaves its fields as JobOverviewVo sets
 * them. Within a section, an absent key falls back to an empty string for text and to -1 for
 * numbers, except recommends, which falls back to 0.
 */
package com.dortefen.client.module.job.detail.helper;

import com.dortefen.client.module.job.detail.vo.JobOverviewVo;

import org.json.JSONObject;

public class JobOverviewHelper {

    /**
     * result must be non-null; jobEffectVo, yesterDeliverVo, yesterScanVo and jobReviewVo are
     * written into, not created here, so they must already exist on a new JobOverviewVo.
     */
    public static JobOverviewVo parseJsonObject(JSONObject result){
        JobOverviewVo vo = new JobOverviewVo();
        JSONObject jobdata = result.optJSONObject("jobdata");
        if (jobdata!=null){
            // optString turns non-string values into their text and uses the fallback when the key
            // is absent; optInt also parses numeric strings, so "12" reads as 12 and "abc" falls
            // back.
            vo.jobcate = jobdata.optString("jobcate","");
            vo.jobgjstatestr = jobdata.optString("jobgjstatestr", "");
            vo.jobname =  jobdata.optString("jobname", "");
            vo.jobwubastatestr =  jobdata.optString("jobwubastatestr", "");
            vo.latitude =  jobdata.optString("latitude", "");
            vo.longitude =  jobdata.optString("longitude", "");
            vo.salary =  jobdata.optString("salary", "");
            vo.updatetime =  jobdata.optString("updatetime", "");
            vo.jobwubastate = jobdata.optInt("jobwubastate", -1);
            vo.jobgjstate = jobdata.optInt("jobgjstate", -1);
            vo.jobaddress = jobdata.optString("jobaddress", "");
            // recommends falls back to 0 rather than -1, so a missing count reads as no
            // recommendations.
            vo.recommends = jobdata.optInt("recommends", 0);
        }

        JSONObject effectData = result.optJSONObject("effectdata");
        if (effectData!=null){
            vo.jobEffectVo.totaldiliver = effectData.optInt("totaldiliver", -1);
            vo.jobEffectVo.totalscan = effectData.optInt("totalscan", -1);
            // yesterdeliver and yesterscan are read independently; either can be missing while the
            // totals above are still set.
            JSONObject yesterdeliver = effectData.optJSONObject("yesterdeliver");
            if (yesterdeliver!=null){
                vo.jobEffectVo.yesterDeliverVo.count = yesterdeliver.optInt("count", -1);
                vo.jobEffectVo.yesterDeliverVo.ganjideliver = yesterdeliver.optInt("ganjideliver", -1);
                vo.jobEffectVo.yesterDeliverVo.msg = yesterdeliver.optString("msg", "");
                vo.jobEffectVo.yesterDeliverVo. precent = yesterdeliver.optString("precent", "");
                vo.jobEffectVo.yesterDeliverVo. wubadeliver = yesterdeliver.optInt("wubadeliver", -1);
                vo.jobEffectVo.yesterDeliverVo.actionmsg = yesterdeliver.optString("actionmsg", "");
                vo.jobEffectVo.yesterDeliverVo.risestate = yesterdeliver.optInt("risestate", -1);
                vo.jobEffectVo.yesterDeliverVo.activeresumes = yesterdeliver.optString("activeresumes", "");
                vo.jobEffectVo.yesterDeliverVo.actionbtnstate = yesterdeliver.optInt("actionbtnstate", -1);
            }

            JSONObject yesterScan = effectData.optJSONObject("yesterscan");
            if (yesterScan!=null){
                vo.jobEffectVo.yesterScanVo.count = yesterScan.optInt("count", -1);
                vo.jobEffectVo.yesterScanVo.ganjiscan = yesterScan.optInt("ganjiscan", -1);
                vo.jobEffectVo.yesterScanVo.msg = yesterScan.optString("msg", "");
                vo.jobEffectVo.yesterScanVo.precent = yesterScan.optString("precent", "");
                vo.jobEffectVo.yesterScanVo.actionbtnstate = yesterScan.optInt("actionbtnstate", -1);
                vo.jobEffectVo.yesterScanVo.actionmsg = yesterScan.optString("actionmsg", "");
                vo.jobEffectVo.yesterScanVo.actionbtn = yesterScan.optString("actionbtn", "");
                vo.jobEffectVo.yesterScanVo.sharescan = yesterScan.optInt("sharescan", -1);
                vo.jobEffectVo.yesterScanVo.wubascan = yesterScan.optInt("wubascan", -1);
                vo.jobEffectVo.yesterScanVo.risestate = yesterScan.optInt("risestate", -1);
            }
        }

        JSONObject reviewdata = result.optJSONObject("reviewdata");
        if (reviewdata!=null){
            vo.jobReviewVo.reviewtitle = reviewdata.optString("reviewtitle", "");
            vo.jobReviewVo.reviewmsg = reviewdata.optString("reviewmsg", "");
        }

        return vo;
    }
}
