/*
 * Maps one job-management list entry from a JSONObject onto a GanjiJobManagerListVo. Keys are read
 * with opt methods, so an absent key gives a default instead of throwing. The constructor is
 * private, so callers go through getInstance(), which creates the shared instance on first use.
 */
package com.dortefen.client.framework.protoconfig.module.gjresume.helper;

import com.dortefen.client.framework.protoconfig.module.gjresume.vo.BusinessProductDelegateVo;
import com.dortefen.client.framework.protoconfig.module.gjresume.vo.GanjiJobManagerListVo;

import org.json.JSONObject;

public class GJResumeParseHelper {
    private static GJResumeParseHelper instance;

    private GJResumeParseHelper() {
    }

    public static GJResumeParseHelper getInstance() {
        if (instance == null) {
            instance = new GJResumeParseHelper();
        }
        return instance;
    }

    /**
     * 解析招聘管理列表数据
     */
    public GanjiJobManagerListVo parseModuleGJResumeJobManagerListVO(JSONObject json) {

        // Stays null when json is null; any non-null json yields a filled vo.
        GanjiJobManagerListVo vo = null;
        if (json != null) {
            vo = new GanjiJobManagerListVo();
            vo.setInfoState(json.optInt("infostate"));
            vo.setJobClass(json.optInt("jobclass"));
            vo.setJobId(json.optString("jobid"));
            vo.setTitle(json.optString("jobtitle"));
            vo.setJobState(json.optInt("jobstate"));
            vo.setJobType(json.optInt("jobtype"));
            vo.setJobUrl(json.optString("joburl"));
            vo.setLookNum(json.optInt("looknum"));
            vo.setmUrl(json.optString("murl"));
            vo.setSal(json.optString("sal"));
            vo.setUnreadNum(json.optInt("unreadnum"));
            vo.setUpdateTime(json.optString("updatetime"));
            // An absent key falls back to 0 from optInt or "" from optString; topState is the one
            // field that defaults to -1 instead.
            vo.setJz(json.optInt("jz", 0));
            vo.setJzurl(json.optString("jzurl", ""));
            vo.setSupportjz(json.optInt("supportjz", 0));
            vo.setJobArea(json.optString("workplace", ""));
            vo.setJobYear(json.optString("years", ""));
            vo.setJobResume(json.optInt("totalresume", 0));
            vo.setShareCount(json.optInt("shareCount", 0));
            vo.setShelvesstate(json.optInt("shelvesstate"));
            vo.setRed(json.optInt("isRed"));
            vo.setEncrypted(json.optString("encrypted"));
            // A fresh delegate is created and passed to the vo on every call, even when bizstate
            // is absent.
            BusinessProductDelegateVo businessProductDelegateVo = new BusinessProductDelegateVo();
            if (json.optJSONObject("bizstate") != null) {
                // Only an object value for "bizstate" is read; a null or non-object value leaves top
                // at its default.
                JSONObject bizstate = json.optJSONObject("bizstate");
                // An istop value of 1 or more sets top to true. Zero, a negative value, a missing
                // key or a non-numeric value all set it to false.
                if (bizstate.optInt("istop") > 0) {
                    businessProductDelegateVo.setTop(true);
                } else {
                    businessProductDelegateVo.setTop(false);
                }
            }
            vo.setBusinessProductDelegateVo(businessProductDelegateVo);
            // isModify is set only when its key exists, so otherwise the vo keeps its own default.
            // The other fields are set on every call.
            if (json.has("isModify")) {
                vo.setIsModify(json.optInt("isModify"));
            }
            vo.setGoldExhibtionState(json.optString("goldExhibtionState"));
            vo.setTopState(json.optInt("topState",-1));
        }

        return vo;
    }
}
