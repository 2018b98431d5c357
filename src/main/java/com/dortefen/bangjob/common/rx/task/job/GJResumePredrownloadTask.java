/*
 * Requests pre-download data for one resume by calling preDownloadGJResume with the user id, the
 * resume id and the fixed "4003" value. The call runs on the IO scheduler and any non-zero
 * resultcode becomes an ErrorResult. Otherwise the JSON result is converted into a
 * GJResumePreDownloadRespVo and delivered on the main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.GJResumePreDownloadRespVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GJResumePredrownloadTask extends RetrofitTask<GJResumePreDownloadRespVo> {

    private String mResumeID;
    private String mUserID;

    public GJResumePredrownloadTask(String resumeid, String userid) {
        super();
        mResumeID = resumeid;
        mUserID = userid;
    }

    @Override
    public Observable<GJResumePreDownloadRespVo> exeForObservable() {
        // The API takes the user id first and the resume id second, which is the reverse of the
        // constructor's parameter order.
        return api(ZpbbApi.class)
                .preDownloadGJResume(mUserID, mResumeID, "4003")
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, GJResumePreDownloadRespVo>() {
                    @Override
                    public GJResumePreDownloadRespVo call(Wrapper02 wrapper02) {
                        if(wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        return JsonUtils.getDataFromJson(wrapper02.result.toString(), GJResumePreDownloadRespVo.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
