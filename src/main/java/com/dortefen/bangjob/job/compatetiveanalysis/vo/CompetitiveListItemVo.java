/*
 * Describes one job in the competitive list: ids, view and delivery counts, ranking texts, a
 * suggestion, a guide action and several state codes. Tags arrive as a JSON array string, and
 * getTagList parses them into CompetitiveListItemTagVo objects on every call.
 * GetCompetitiveListInfoTask fills the guide action's bsGraySrouce from the page after this object
 * is parsed.
 */
package com.dortefen.bangjob.job.compatetiveanalysis.vo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompetitiveListItemVo {

    private long jobid;//职位id
    private String title; //职位标题
    /**
     * Holds raw JSON text such as [{"showTxt":"A"}]; within this class only getTagList reads it.
     */
    private String tags; //职位标签（JSON数组）
    private List<CompetitiveListItemTagVo> tagList;
    /**
     * Within this class only hasTags reads it.
     */
    private String[] tagArr; //职位标签数组
    private int jobtype; //职位类型
    private int browsecnt; //职位浏览数
    private int delivercnt; //职位投递数量
    private String deliveraterank; //职位投递排名
    private String browserank; //职位浏览排名
    private String suggestion; //职位优化建议
    /**
     * Binds the JSON key guideaction; the accessors for it are named getGuideacition and
     * setGuideacition.
     */
    @SerializedName("guideaction")
    private CompetitiveListItemActionVo guideaction; //引导按钮
    private int jobstate; //职位状态
    private int jobclass;//职位分类
    private int authtype; //认证类型


    private int infostate; //信息状态
    private int shelvesstate; //上下架状态
    private int istop; //置顶状态
    private int iszhimian; //职秒状态
    private int itemType; //列表项类型

    public long getJobid() {
        return jobid;
    }

    public void setJobid(long jobid) {
        this.jobid = jobid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Builds a new list from tags on every call, so edits to the returned list are not kept and
     * each call parses the text again. Null tags give an empty list, and text that is not a JSON
     * array throws in the constructor, which also ends with an empty list.
     */
    public List<CompetitiveListItemTagVo> getTagList() {

        List<CompetitiveListItemTagVo> tagVoList = new ArrayList<>();
        if (tags == null) {
            return tagVoList;
        }
        try{
            JSONArray jsonArray = new JSONArray(tags);
            if(jsonArray.length() > 0){
                // Each element must be an object with a non-empty showTxt, and other elements are
                // skipped. For example, [{"showTxt":"A"},{"showTxt":""},{"x":1}] gives one tag, A.
                for(int i = 0; i<jsonArray.length();i++){
                    // getJSONObject throws for an element that is not an object, which ends the
                    // loop; tags already collected are still returned.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if(jsonObject != null){
                        String showTxt = jsonObject.optString("showTxt",null);
                        if(!TextUtils.isEmpty(showTxt)){
                            CompetitiveListItemTagVo tagVo = new CompetitiveListItemTagVo();
                            // Only showTxt is filled; bsType keeps its default of 0.
                            tagVo.showTxt = showTxt;

                            tagVoList.add(tagVo);
                        }
                    }
                }
            }
        } catch (JSONException e){
            e.printStackTrace();
        }
        return tagVoList;
    }

    public void setTagList(List<CompetitiveListItemTagVo> tagList) {
        this.tagList = tagList;
    }

    public int getJobtype() {
        return jobtype;
    }

    public void setJobtype(int jobtype) {
        this.jobtype = jobtype;
    }

    public int getBrowsecnt() {
        return browsecnt;
    }

    public void setBrowsecnt(int browsecnt) {
        this.browsecnt = browsecnt;
    }

    public int getDelivercnt() {
        return delivercnt;
    }

    public void setDelivercnt(int delivercnt) {
        this.delivercnt = delivercnt;
    }

    public String getDeliveraterank() {
        return deliveraterank;
    }

    public void setDeliveraterank(String deliveraterank) {
        this.deliveraterank = deliveraterank;
    }

    public String getBrowserank() {
        return browserank;
    }

    public void setBrowserank(String browserank) {
        this.browserank = browserank;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public CompetitiveListItemActionVo getGuideacition() {
        return guideaction;
    }

    public void setGuideacition(CompetitiveListItemActionVo guideacition) {
        this.guideaction = guideacition;
    }

    /**
     * Returns true only when tagArr holds at least one element; it does not look at the tags text.
     */
    public boolean hasTags() {
        return tagArr != null && tagArr.length > 0;
    }

    public int getJobstate() {
        return jobstate;
    }

    public void setJobstate(int jobstate) {
        this.jobstate = jobstate;
    }

    public int getJobclass() {
        return jobclass;
    }

    public void setJobclass(int jobclass) {
        this.jobclass = jobclass;
    }

    public int getAuthtype() {
        return authtype;
    }

    public void setAuthtype(int authtype) {
        this.authtype = authtype;
    }

    public int getInfostate() {
        return infostate;
    }

    public void setInfostate(int infostate) {
        this.infostate = infostate;
    }

    public int getIszhimian() {
        return iszhimian;
    }

    public void setIszhimian(int iszhimian) {
        this.iszhimian = iszhimian;
    }


    public int getShelvesstate() {
        return shelvesstate;
    }

    public void setShelvesstate(int shelvesstate) {
        this.shelvesstate = shelvesstate;
    }

    /**
     * Backed by the field declared at the end of the class.
     */
    public JobJobManagerListVo.JobStateInfo getJobstateinfo() {
        return jobstateinfo;
    }

    public void setJobstateinfo(JobJobManagerListVo.JobStateInfo jobstateinfo) {
        this.jobstateinfo = jobstateinfo;
    }

    /**
     * State details typed with the job management list's JobStateInfo.
     */
    private JobJobManagerListVo.JobStateInfo jobstateinfo;
}
