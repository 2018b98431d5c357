/*
 * Fetches one page of recommended resumes, 20 at a time, through the encrypted request path. The
 * constructor resolves a city id from the location service and registers all request parameters.
 * exeForObservable runs encrptyExeForObservable on the io scheduler and turns a non-zero result
 * code into ErrorResult. A successful reply is mapped into a JobRecommendResumeModel whose resume
 * items take the page's font key. The cacheflag stored in the model is what a caller can pass back
 * for the next page, since page 1 always sends an empty one.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.JobRecommendResumeModel;
import com.dortefen.bangjob.job.utils.JobResumeListItemHelper;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.module.font.TemporaryFontKey;
import com.dortefen.client.framework.protoconfig.module.font.vo.FontBean;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.protoconfig.module.tracelog.vo.ExposureLog;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.service.location.model.CFWubaLocationBaseModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetRecommendResumeListTask extends AbstractEncrptyRetrofitTask<JobRecommendResumeModel> {


    /**
     * This default of "0" is sent whenever the location service is missing or has no accurate
     * record.
     */
    private String cityId = "0";

    public GetRecommendResumeListTask(String gender, String cateId, String recType, String age, int pageNum, String cacheflag) {
        super(JobRetrofitEncrptyInterfaceConfig.RESUME_RECOMMEND_DATA_LIST);

        CFLocationBaseService locationBaseService = Docker.getService(CFLocationBaseService.class);
        if (locationBaseService != null) {
            // The model is fetched before the accuracy check, but its city id is used only when
            // hasWuBaAccurateRecord returns true.
            CFWubaLocationBaseModel locationBaseModel = locationBaseService.getLastRecord().get58LocationModel();
            if (locationBaseService.hasWuBaAccurateRecord()) {
                cityId = locationBaseModel.getCityId();
            }
        }
        // the first page is requested without a cache flag
        String mCacheflag = (pageNum == 1 ? "" : cacheflag);
        // mUid comes from the superclass. Parameter keys such as cateid and recommentSourceType
        // are sent exactly as spelled here.
        addParams("uid", mUid);
        addParams("recType", recType);
        addParams("cateid", cateId);
        addParams("gender", gender);
        addParams("age", age);
        addParams("cityId", cityId);
        addParams("pageNum", pageNum);
        // Page size is fixed at 20 whatever the caller passes.
        addParams("pageSize", 20);
        addParams("cacheflag", mCacheflag);
        addParams("recommentSourceType", 1);
        // The temporary font key, format and fontType go with every request; the FontBean parsed
        // from the reply later supplies the key copied onto each item.
        addParams("fontKey", TemporaryFontKey.instance().getTemporaryFontKey());
        addParams("format", "1");
        addParams("fontType", "ttf");
    }


    @Override
    public Observable<JobRecommendResumeModel> exeForObservable() {
        return encrptyExeForObservable()
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, JobRecommendResumeModel>() {
                    @Override
                    public JobRecommendResumeModel call(Wrapper02 response) {
                        // A non-zero result code becomes an ErrorResult carrying the server's code
                        // and message, so subscribers get onError instead of a model.
                        if (response.resultcode != 0) {
                            throw new ErrorResult(response.resultcode, response.resultmsg);
                        }
                        try {
                            // A ClassCastException here, or any failure from getJSONObject or the
                            // item parsers, is wrapped into a RuntimeException by the catch below.
                            JSONObject jsonObject = (JSONObject) response.result;
                            JobRecommendResumeModel model = new JobRecommendResumeModel();
                            // isEndPage defaults to false, so a reply without it is treated as
                            // having more pages.
                            model.setEndPage(jsonObject.optBoolean("isEndPage", false));
                            model.setJobList(jsonObject.optJSONArray("jobList"));
                            model.setExposureLog(ExposureLog.parse(jsonObject));
                            model.setFontBean(FontBean.parse(jsonObject));
                            ArrayList<JobResumeListItemVo> dataList = new ArrayList<JobResumeListItemVo>();
                            JSONArray resumeList = jsonObject.optJSONArray("resumeList");
                            // A missing or empty resumeList gives an empty list rather than null.
                            if (resumeList != null && resumeList.length() > 0) {
                                for (int i = 0; i < resumeList.length(); i++) {
                                    JobResumeListItemVo itemVo = JobResumeListItemHelper.parse(resumeList.getJSONObject(i));
                                    // The key is copied only when it is non-empty; otherwise each
                                    // item keeps whatever fontKey JobResumeListItemHelper.parse
                                    // gave it.
                                    if (StringUtils.isNotEmpty(model.getFontBean().getFontKey())) {
                                        itemVo.fontKey = model.getFontBean().getFontKey();
                                    }
                                    dataList.add(itemVo);
                                }
                            }
                            model.setList(dataList);
                            // An absent cacheflag is stored as an empty string.
                            model.setCacheflag(jsonObject.optString("cacheflag"));
                            return model;
                        } catch (Exception e) {
                            // Wrapping keeps the original exception as the cause, and it reaches
                            // subscribers through onError.
                            throw new RuntimeException(e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        // This is the base URL index used by the superclass; the other encrypted tasks here return
        // 1 or 8.
        return 17;
    }
}
