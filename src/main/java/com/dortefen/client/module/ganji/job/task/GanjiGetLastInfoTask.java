/*
 * Fetches the saved details of one job post, given its info id, for the current user and builds a
 * GanjiJobPublishVO from them. The reply is checked and converted in the map step: a non-zero
 * result code is thrown as an ErrorResult, and the value arrives on the main thread.
 */
package com.dortefen.client.module.ganji.job.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.module.ganji.job.vo.GanjiJobPublishVO;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiGetLastInfoTask extends RetrofitTask<GanjiJobPublishVO> {

    private static final String TAG = "GanjiGetLastInfoTask";

    String infoId;

    public GanjiGetLastInfoTask(String data) {
        infoId = data;

    }

    @Override
    public Observable<GanjiJobPublishVO> exeForObservable() {
        // Although map is written before subscribeOn, subscribeOn still moves the whole chain,
        // both the request and the conversion, onto the io scheduler; observeOn then switches
        // delivery to the main thread.
        return api(GanjiZhaocaimaoApi.class)
                .getJobLastInfo(mUser.getUid(), infoId)
                .map(new Func1<Wrapper02, GanjiJobPublishVO>() {
                    @Override
                    public GanjiJobPublishVO call(Wrapper02 wrapper02) {
                        if (wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }

                        GanjiJobPublishVO lastVo = JsonUtils.getDataFromJson(wrapper02.result.toString(), GanjiJobPublishVO.class);

                        return lastVo;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
