/*
 * Collects three lists of entries, plus refresh and extra message fields, from JSON arrays and
 * values the caller has already extracted. parse is an instance method: it appends parsed items to
 * the calling object's lists and then sets that object's message fields. Readers use the getters,
 * which hand out those live lists rather than copies. Any exception during parsing makes parse
 * return null, but items appended before the failure remain in the lists, and the message fields
 * keep their previous values.
 */
package com.dortefen.bangjob.ganji.resume.vo;

import android.text.TextUtils;

import com.dortefen.bangjob.job.model.vo.JobInviteJobExperienceVO;
import com.dortefen.bangjob.job.model.vo.JobInviteJobListVO;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 简历邀请信息
 */
public class GanjiInviteVO implements Serializable {

    /**
     * The lists are created here and never reassigned, so the getters never return null; an absent
     * array simply leaves its list empty.
     */
    private ArrayList<JobInviteOrderVo> mJobInviteOrderVos = new ArrayList<JobInviteOrderVo>();
    private ArrayList<JobInviteJobListVO> mJobInviteJobListVOs = new ArrayList<JobInviteJobListVO>();
    private ArrayList<JobInviteJobExperienceVO> mJobInviteJobExperienceVOs = new ArrayList<JobInviteJobExperienceVO>();

    private String refreshmsg = "";
    private int refreshcode = 0;
    private String extdatamsg = "";

    public GanjiInviteVO() {
        super();
    }

    public ArrayList<JobInviteJobExperienceVO> getmJobInviteJobExperienceVOs() {
        return mJobInviteJobExperienceVOs;
    }

    public ArrayList<JobInviteJobListVO> getmJobInviteJobListVOs() {
        return mJobInviteJobListVOs;
    }

    public ArrayList<JobInviteOrderVo> getmJobInviteOrderVos() {
        return mJobInviteOrderVos;
    }

    public String getRefreshmsg() {
        return refreshmsg;
    }

    public String getExtdatamsg() {
        return extdatamsg;
    }

    public int getRefreshcode() {
        return refreshcode;
    }

    /**
     * Items are appended rather than replacing the lists, so calling parse twice on the same
     * instance with the same arrays doubles every list.
     */
    public GanjiInviteVO parse(JSONArray jobApply, JSONArray jobList, 
    		JSONArray jobExperience, String refrshMsg, int refrshCode, String extMsg) {
        GanjiInviteVO vo = new GanjiInviteVO();

        try {
            if (jobApply != null) {
                if (!"".equals(jobApply) && jobApply.length() > 0) {
                    for (int i = 0; i < jobApply.length(); i++) {
                        JSONObject itemObject = jobApply.getJSONObject(i);
                        JobInviteOrderVo inviteOrderVo = JobInviteOrderVo.parse(itemObject);
                        // Order entries are kept only when the parse result is non-null and both
                        // getUserName and getApplyJob are non-empty; e.g. three items where one
                        // has an empty user name add two. The other two arrays drop only null
                        // results.
                        if(inviteOrderVo!= null && !TextUtils.isEmpty(inviteOrderVo.getUserName()) && !TextUtils.isEmpty(inviteOrderVo.getApplyJob())){
                            mJobInviteOrderVos.add(inviteOrderVo);
                        }
                    }
                }
            }
            if (jobList != null) {
                if (!"".equals(jobList) && jobList.length() > 0) {
                    for (int i = 0; i < jobList.length(); i++) {
                        JSONObject itemObject = jobList.getJSONObject(i);
                        JobInviteJobListVO jobListVO = JobInviteJobListVO.parse(itemObject);
                        if(jobListVO!= null){
                            mJobInviteJobListVOs.add(jobListVO);
                        }
                    }
                }
            }
        	if (jobExperience != null) {
                if (!"".equals(jobExperience) && jobExperience.length() > 0) {
                    for (int i = 0; i < jobExperience.length(); i++) {
                        JSONObject itemObject = jobExperience.getJSONObject(i);
                        JobInviteJobExperienceVO jobEperienceVO = JobInviteJobExperienceVO.parse(itemObject);
                        if(jobEperienceVO!= null){
                        	mJobInviteJobExperienceVOs.add(jobEperienceVO);
                        }
                    }
                }
            }
            
            // Set only after all three arrays have parsed without error, so an earlier failure
            // leaves the old values in place.
            this.refreshmsg = refrshMsg;
            this.refreshcode = refrshCode;
            this.extdatamsg = extMsg;
        } catch (Exception e) {
            return null;
        }

        return vo;

    }
}
