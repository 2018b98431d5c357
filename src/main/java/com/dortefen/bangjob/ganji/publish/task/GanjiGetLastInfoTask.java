/*
 * Fetches the details of an earlier job post by its info id for the current user, and maps the
 * reply onto a GanjiJobPublishVO.
 */
package com.dortefen.bangjob.ganji.publish.task;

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

    public GanjiGetLastInfoTask(String infoId) {
        this.infoId = infoId;
    }

    @Override
    public Observable<GanjiJobPublishVO> exeForObservable() {
        GanjiZhaocaimaoApi zhaocaimaoApi = api(GanjiZhaocaimaoApi.class);
        // subscribeOn is placed after map, but it still moves both the request and the mapping to
        // the io scheduler. Results are delivered on the main thread.
        return zhaocaimaoApi
                .getJobLastInfo(mUser.getUid(), infoId)
                .map(new Func1<Wrapper02, GanjiJobPublishVO>() {
                    @Override
                    public GanjiJobPublishVO call(Wrapper02 result) {
                        // Any non-zero code becomes an ErrorResult. On success, the result is
                        // serialized back to text and bound to GanjiJobPublishVO by JsonUtils.
                        if (result.resultcode != 0) {
                            throw new ErrorResult(result.resultcode, result.resultmsg);
                        } else {
                            return JsonUtils.getDataFromJson(result.result.toString(), GanjiJobPublishVO.class);
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
