/*
 * Holds one page of the recommended-candidate management screen: a job filter map built from a
 * JSON array, the candidate list, an end-of-page flag, a cache marker, and the font and
 * exposure-log objects supplied through setters. The constructor creates the map and the list, so
 * callers can add to them before any setter runs. setJobList only adds entries and never clears
 * the map, so calling it for a later page merges into the same map.
 */
package com.dortefen.bangjob.job.model.vo;

import com.dortefen.client.framework.protoconfig.module.font.vo.FontBean;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.protoconfig.module.tracelog.vo.ExposureLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 推荐牛人管理页信息
 */
public class JobRecommendResumeModel implements Serializable {

    private static final long serialVersionUID = -8287121925743756453L;

    private ExposureLog exposureLog; //简历埋点信息
    private Map<String ,String> jobList ;// 职位列表（用于筛选）
    private boolean isEndPage = false;//是否为末页
    private ArrayList<JobResumeListItemVo> list; //全职简历列表
    private String cacheflag;         //是否是缓存数据
    private FontBean fontBean;

    public JobRecommendResumeModel(){
        jobList = new HashMap<String,String>();
        list = new  ArrayList<JobResumeListItemVo>();
    }
    
    /**
     * Each element's "jobid" becomes the key and its "jobname" the value. A repeated id keeps the
     * last name, and a missing id is stored under the empty-string key that optString returns. A
     * null or empty array leaves the map unchanged.
     */
    public void setJobList(JSONArray jarr){
        if(jarr!=null && jarr.length()>0){
            try{
                for(int i=0;i<jarr.length();i++){
                    String jobName = jarr.getJSONObject(i).optString("jobname");
                    String jobId = jarr.getJSONObject(i).optString("jobid");
                    jobList.put(jobId, jobName);
                }
            }catch(JSONException e){
                e.printStackTrace();
            }
        }
    }
    
    
    public Map<String, String> getJobList() {
        return jobList;
    }


    public boolean isEndPage() {
        return isEndPage;
    }

    public void setEndPage(boolean isEndPage) {
        this.isEndPage = isEndPage;
    }

    public ArrayList<JobResumeListItemVo> getList() {
        return list;
    }

    /**
     * Replaces the list the constructor created, so passing null makes getList return null.
     */
    public void setList(ArrayList<JobResumeListItemVo> list) {
        this.list = list;
    }

    public void setCacheflag(String cacheflag) {
        this.cacheflag = cacheflag;
    }

    public String getCacheflag() {
        return cacheflag;
    }
    
    public FontBean getFontBean() {
        return fontBean;
    }
    
    public void setFontBean(FontBean fontBean) {
        this.fontBean = fontBean;
    }

    public ExposureLog getExposureLog() {
        return exposureLog;
    }

    public void setExposureLog(ExposureLog exposureLog) {
        this.exposureLog = exposureLog;
    }
}
