/*
 * Fetches up to five recommended resumes for a category through the RESUME_RECOMMEND_DATA_LIST
 * encrypted interface. The constructor takes the city from the location service's cached record
 * and adds the paging, font and format parameters. exeForObservable runs the request on the io
 * scheduler, rejects non-zero codes with ErrorResult, and parses the result into a JobResumeListVo
 * observed on the Android main thread.
 */
package com.dortefen.client.module.job.detail.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.module.font.TemporaryFontKey;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.module.job.detail.vo.JobResumeListVo;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetJobResumeListTask extends AbstractEncrptyRetrofitTask<JobResumeListVo> {
    /**
     * This default is sent when no accurate cached location record exists, so the request always
     * carries a city id.
     */
    private String cityId = "0";

    public GetJobResumeListTask(String cateId) {
        super(JobRetrofitEncrptyInterfaceConfig.RESUME_RECOMMEND_DATA_LIST);
        CFLocationBaseService cflocationBaseService = Docker.getService(CFLocationBaseService.class);
        // Only an accurate cached record is consulted; without one, cityId keeps "0".
        if (cflocationBaseService.hasWuBaAccurateRecord()) {//是否有定位缓存
            cityId = cflocationBaseService.getLastRecord().get58LocationModel().getCityId();
        }
        addParams("uid", mUid);
        addParams("recType", 3);
        addParams("cateid", cateId);
        addParams("cityId", cityId);
        addParams("pageSize", 5);
        // The font key is read from the shared TemporaryFontKey instance when the task is built,
        // not when it executes.
        addParams("fontKey", TemporaryFontKey.instance().getTemporaryFontKey());
        addParams("format", "1");
        addParams("fontType", "ttf");
    }

    @Override
    public Observable<JobResumeListVo> exeForObservable() {

        return encrptyExeForObservable()
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, JobResumeListVo>() {
                    @Override
                    public JobResumeListVo call(Wrapper02 wrapper02) {
                        // The code check happens before the try block, so ErrorResult reaches the
                        // subscriber unwrapped. Cast or parse failures are wrapped in
                        // RuntimeException.
                        if (wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        try {

                            JSONObject jsonObject = (JSONObject) wrapper02.result;
                            return JobResumeListVo.parseJsonObject(jsonObject);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 17;
    }
}
