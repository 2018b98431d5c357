/*
 * Fetches a job template for a tag and city and turns it into a prefilled GanjiJobPublishVO whose
 * title is the job name passed in. exeForObservable takes the city from the location service when
 * an accurate record exists, and otherwise uses a fixed default. It then calls getCategoryInfo and
 * maps the reply through parse.
 */
package com.dortefen.bangjob.ganji.publish.task;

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

public class GanjiGetCategoryInfoTask extends RetrofitTask<GanjiJobPublishVO> {

    private String tagid;
    private String jobName;


    public GanjiGetCategoryInfoTask(String jobName, String tagid) {
        this.jobName = jobName;
        this.tagid = tagid;
    }

    /**
     * Missing fields fall back to defaults: salary id "0" with name "不限", ids of 0 and empty
     * names. A result that is not a JSONObject, or any other exception, becomes CommErrorResult.
     */
    Func1<Wrapper02, GanjiJobPublishVO> parse = new Func1<Wrapper02, GanjiJobPublishVO>() {
        @Override
        public GanjiJobPublishVO call(Wrapper02 result) {
            if (result.resultcode != 0) {
                throw new ErrorResult(result.resultcode, result.resultmsg);
            }
            GanjiJobPublishVO vo;
            try {
                JSONObject jsonObject = (JSONObject) result.result;
                vo = new GanjiJobPublishVO();
                // The title comes from the constructor argument, not from the reply.
                vo.title = jobName;
                vo.templateType = jsonObject.optInt("type");
                vo.salaryId = jsonObject.optString("salaryid","0");
                vo.salaryName = jsonObject.optString("salaryname","不限");
                vo.description = jsonObject.optString("info","");
                vo.majorId = jsonObject.optInt("major_category_id", 0);
                vo.majorName = jsonObject.optString("major_category_name", "");

                vo.tagId = jsonObject.optInt("tag_id", 0);
                vo.tagName = jsonObject.optString("tag_name", "");
            } catch (Exception e) {
                throw CommErrorResult.INSTANCE;
            }
            return vo;
        }
    };


    @Override
    public Observable<GanjiJobPublishVO> exeForObservable() {
        // This default city id is used unless a positive id is read from the location record.
        int cityId = 12;

        CFLocationBaseService mlocationService = Docker.getService(CFLocationBaseService.class);
        if (mlocationService != null && mlocationService.hasGJAccurateRecord()) {
            String strCityId = mlocationService.getLastRecord().getGJLocationInfo().getCityId();
            if (!StringUtils.isNullOrEmpty(strCityId)) {

                // This runs before the Observable is built. Non-numeric text therefore makes
                // exeForObservable itself throw NumberFormatException, instead of emitting an
                // error.
                int id = Integer.parseInt(strCityId);

                // Zero or negative ids keep the default; for example, "0" leaves cityId at 12.
                if (id > 0) {
                    cityId = id;
                }
            }
        }

        return api(GanjiZhaocaimaoApi.class)
                .getCategoryInfo(mUser.getUid(), tagid, cityId)
                .subscribeOn(Schedulers.io())
                .map(parse);
    }
}
