/*
 * Downloads one resume through ZpbbApi.downloadGJResume, using only values passed to the
 * constructor. The request runs on the IO scheduler. A non-zero resultcode becomes an ErrorResult,
 * and a zero result is parsed from JSON into a GJResumeDownloadVo that is delivered on the main
 * thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.GJResumeDownloadVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GJResumeDrownloadTask extends RetrofitTask<GJResumeDownloadVo> {

    private String mGJUID;
    private String mSScode;
    private String mResumeID;
    /**
     * Starts as an empty string, but the constructor always overwrites it, so a null cityId is
     * sent as null.
     */
    private String mCityID = "";
    private String mContinue;
    private String consume;

    public GJResumeDrownloadTask(String gjuid, String ssCode, String resumeID, String cityId, String aContinue, String consume) {
        super();
        mGJUID = gjuid;
        mSScode = ssCode;
        mResumeID = resumeID;
        mCityID = cityId;
        mContinue = aContinue;
        this.consume = consume;
    }

    @Override
    public Observable<GJResumeDownloadVo> exeForObservable() {
        // Every call sends the fixed "4003" in the same position, and the pre-download task passes
        // the same value.
        return api(ZpbbApi.class)
                .downloadGJResume(mGJUID, mSScode, mResumeID, "4003", mCityID, mContinue, consume)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, GJResumeDownloadVo>() {
                    @Override
                    public GJResumeDownloadVo call(Wrapper02 wrapper02) {
                        // The code is checked before result is used, so an error reply with no
                        // body still reaches onError as an ErrorResult.
                        if (wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        return JsonUtils.getDataFromJson(wrapper02.result.toString(), GJResumeDownloadVo.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
