/*
 * Loads ranking data for one info id on behalf of the current user and turns the server wrapper
 * into a RanklingDataVO. The request is sent on the io scheduler and switched to the main thread
 * before mFunc1 runs, so the JSON parsing in mFunc1 happens on the main thread. A non-zero result
 * code or a null or empty result payload ends the stream with an ErrorResult instead of emitting a
 * value.
 */
package com.dortefen.bangjob.job.proxy;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dortefen.bangjob.job.model.vo.RanklingDataVO;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JobRankingsTask extends RetrofitTask<RanklingDataVO> {

    /**
     * Sent as the second argument of getjobsrankings, after the current user's uid.
     */
    private String infoID;

    public JobRankingsTask(String infoID) {
        this.infoID = infoID;
    }

    @Override
    public Observable<RanklingDataVO> exeForObservable() {
        return api(ZpbbApi.class)
                .getjobsrankings(User.getInstance().getUid(), infoID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(mFunc1);
    }

    private Func1<Wrapper02, RanklingDataVO> mFunc1 = new Func1<Wrapper02, RanklingDataVO>() {
        @Override
        public RanklingDataVO call(Wrapper02 wrapper) {
            // A non-zero resultcode is reported as an ErrorResult carrying the server's code and
            // message.
            if (wrapper.resultcode != 0) {
                throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
            } else if (wrapper.result == null || TextUtils.isEmpty(wrapper.result.toString())) {
                throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
            } else {
                // The payload is turned back into text and deserialized by Gson into
                // RanklingDataVO through the TypeToken's type.
                return JsonUtils.getDataFromJson(wrapper.result.toString(), new TypeToken<RanklingDataVO>() {
                }.getType());
            }
        }
    };
}
