/*
 * Loads the template for a job category so the publish form can be prefilled. exeForObservable
 * picks a city id, requests the template for the given tag id on the io scheduler and maps the
 * reply through parse into a GanjiJobPublishVO. No observeOn is applied, so results arrive on the
 * io thread. The job name from the constructor is not sent; it only becomes the title of the
 * returned object.
 */
package com.dortefen.client.module.ganji.job.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.CommErrorResult;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.module.ganji.job.vo.GanjiJobPublishVO;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 赶集招才猫APP发布职位——获取职位信息 模板
 */

public class GanjiGetCategoryInfoTask extends RetrofitTask<GanjiJobPublishVO>{

    private String jobName;
    private String tagid;
    public GanjiGetCategoryInfoTask(String jobName, String tagid){
        this.jobName=jobName;
        this.tagid = tagid;
    }

    @Override
    public Observable<GanjiJobPublishVO> exeForObservable() {
        // Default city id, kept unless the location service has an accurate record whose city id
        // is non-empty and parses to a positive number; for example "0" keeps 12 and "45" uses 45.
        // Integer.parseInt throws NumberFormatException for non-numeric text, and that leaves
        // exeForObservable directly rather than through the stream.
        int cityid =12;
        CFLocationBaseService cityService = Docker.getService(CFLocationBaseService.class);
        if (cityService != null && cityService.hasGJAccurateRecord()) {
            if (!StringUtils.isNullOrEmpty(cityService.getLastRecord().getGJLocationInfo().getCityId())) {
                int cId = Integer.parseInt(cityService.getLastRecord().getGJLocationInfo().getCityId());
                if (cId > 0)
                    cityid = cId;
            }
        }
        return api(GanjiZhaocaimaoApi.class).getCategoryInfo(mUser.getUid(),tagid, cityid)
                .subscribeOn(Schedulers.io())
                .map(parse);
    }

    Func1<Wrapper02,GanjiJobPublishVO> parse = new Func1<Wrapper02, GanjiJobPublishVO>() {
        @Override
        public GanjiJobPublishVO call(Wrapper02 wrapper) {
            // Non-zero codes keep the server's code; any exception while reading a successful
            // reply, such as a null result, becomes the shared CommErrorResult.
            if (wrapper.resultcode != 0) {
                throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
            }else{
                try {
                    JSONObject returnObject = (JSONObject) wrapper.result;
                    GanjiJobPublishVO jobPublishVO = new GanjiJobPublishVO();
                    jobPublishVO.title = jobName;
                    jobPublishVO.templateType = returnObject.optInt("type");
                    // Absent fields take the fallback given in each call, such as "0" for the
                    // salary id and 0 for the major and tag ids.
                    jobPublishVO.salaryId = returnObject.optString("salaryid","0");
                    jobPublishVO.salaryName = returnObject.optString("salaryname","不限");
                    jobPublishVO.description = returnObject.optString("info","");
                    jobPublishVO.majorId = returnObject.optInt("major_category_id",0);
                    jobPublishVO.majorName = returnObject.optString("major_category_name","");
                    jobPublishVO.tagId = returnObject.optInt("tag_id",0);
                    jobPublishVO.tagName = returnObject.optString("tag_name","");
                    return jobPublishVO;
                } catch (Exception e) {
                    throw CommErrorResult.INSTANCE;
                }
            }
        }
    };
}
