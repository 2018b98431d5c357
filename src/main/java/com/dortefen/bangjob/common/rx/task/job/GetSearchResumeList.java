/*
 * Builds an encrypted resume-search request from the JobSearchFilterVo given at construction and
 * parses the JSON reply into a SearchResumeListResponse. processParams turns the filter into
 * request parameters, filling in defaults for unset fields, and adds the font settings. getMapFunc
 * reads the reply's font data and exposure log, copies leftnum into both the response and the
 * shared JobCache singleton, and parses each entry of the data array into a JobResumeListItemVo
 * that carries the reply's font key.
 */
package com.dortefen.bangjob.common.rx.task.job;

import android.text.TextUtils;

import com.dortefen.bangjob.job.model.vo.JobSearchFilterVo;
import com.dortefen.bangjob.job.utils.JobResumeListItemHelper;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.module.font.TemporaryFontKey;
import com.dortefen.client.framework.protoconfig.module.font.vo.FontBean;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.protoconfig.module.tracelog.vo.ExposureLog;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSearchResumeList extends BaseEncryptTask<SearchResumeListResponse>{

    /**
     * Every request parameter except uid and the three font settings is derived from this filter.
     */
    JobSearchFilterVo mFilterVo;

    public GetSearchResumeList (JobSearchFilterVo vo){
        super(JobRetrofitEncrptyInterfaceConfig.RESUME_SEARCH_LIST);
        this.mFilterVo = vo;
    }

    @Override
    protected void processParams() {
        // Null or empty strings fall back to defaults: an empty keyword and -1 for each optional
        // filter. A page number or size below 1 becomes page 1 and size 30, so p = 0 and ps = 0
        // send pageNum 1 and pageSize 30.
        String keyword = TextUtils.isEmpty(mFilterVo.keyword) ? "" : mFilterVo.keyword;
        int pageNum = mFilterVo.p < 1 ? 1 : mFilterVo.p;
        int pageSize = mFilterVo.ps < 1 ? 30 : mFilterVo.ps;
        String age = TextUtils.isEmpty(mFilterVo.age) ? "-1" : mFilterVo.age;
        String cateid = TextUtils.isEmpty(mFilterVo.cateid) ? "-1" : mFilterVo.cateid;
        String localid = TextUtils.isEmpty(mFilterVo.localid) ? "-1" : mFilterVo.localid;
        String experience = TextUtils.isEmpty(mFilterVo.exper) ? "-1" : mFilterVo.exper;
        String gender = TextUtils.isEmpty(mFilterVo.gender) ? "-1" : mFilterVo.gender;
        String educational = TextUtils.isEmpty(mFilterVo.edu) ? "-1" : mFilterVo.edu;
        String updatetime = !TextUtils.isEmpty(mFilterVo.updatetime) ? mFilterVo.updatetime : "-1";

        addParams("uid", mUid);
        addParams("keyword",keyword);//搜索关键字
        addParams("pageNum",pageNum);
        addParams("pageSize",pageSize);
        addParams("age",age);
        addParams("cateid",cateid);
        addParams("localid",localid);
        addParams("experience",experience);
        addParams("gender",gender);
        addParams("educational",educational);
        addParams("keyword",keyword);
        addParams("updatetime",updatetime);
        // Font settings go out with the search; the font data in the reply is parsed into fontBean
        // by the mapper below.
        addParams("fontKey", TemporaryFontKey.instance().getTemporaryFontKey());
        addParams("format","1");
        addParams("fontType", "ttf");
    }

    @Override
    public MapFunc2 getMapFunc() {

        return new MapFunc2<Wrapper02, SearchResumeListResponse>() {

            @Override
            public SearchResumeListResponse transform(Object o) {
                // The list is created before any parsing. A JSONException part-way through
                // therefore returns a response holding the fields and items parsed so far. The
                // exception is only printed and never reaches the subscriber.
                SearchResumeListResponse response = new SearchResumeListResponse();
                try {
                    response.resumeListItemVos = new ArrayList<>();
                    JSONObject json = (JSONObject) o;

                    response.fontBean = FontBean.parse(json);
                    response.traceLog = ExposureLog.parse(json);
                    // getJSONArray throws when data is missing or is not an array. Parsing then
                    // stops with an empty list, and leftnum, which comes after this call, is never
                    // read.
                    JSONArray array = json.getJSONArray("data");
                    if(json.has("leftnum")){
                        // leftnum is written to the shared JobCache as well as to the response.
                        // When the key is absent, both are left untouched.
                        JobCache.getInstance().mInvitenum = json.optInt("leftnum");
                        response.leftnum = json.optInt("leftnum");
                    }
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        JobResumeListItemVo vo =  JobResumeListItemHelper.parse(item);

                        // Only a non-empty font key from the reply replaces the fontKey that the
                        // item parser set.
                        if(StringUtils.isNotEmpty(response.fontBean.getFontKey())){
                            vo.fontKey = response.fontBean.getFontKey();
                        }

                        response.resumeListItemVos.add(vo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return response;
            }
        };
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 7;
    }
}
