/*
 * Fetches ranking-list runtime text for the current user and parses the reply's result into a
 * RankingListRuntimeVO with Gson.
 */
package com.dortefen.bangjob.job.proxy;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortefen.bangjob.job.model.vo.RankingListRuntimeVO;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JobRankingListRunTimeTask extends RetrofitTask<RankingListRuntimeVO> {

    /**
     * A non-zero code, or code 0 with a null or empty result, is thrown as ErrorResult with the
     * server code and message, so subscribers see it in onError; code 0 with no result gives
     * ErrorResult(0, message).
     */
    private Func1<Wrapper02, RankingListRuntimeVO> mFunc1 = new Func1<Wrapper02, RankingListRuntimeVO>() {
        @Override
        public RankingListRuntimeVO call(Wrapper02 wrapper02) {

            //这样判断code
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }

            //运行到这里，说明接口服务正常了，接下来用Gson解析数据
            Gson gson = new Gson();
            if(wrapper02.result == null || TextUtils.isEmpty(wrapper02.result.toString())) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }

            // The result's toString text is parsed as JSON into the VO; malformed text makes Gson
            // throw, which also reaches onError.
            return gson.fromJson(wrapper02.result.toString(), new TypeToken<RankingListRuntimeVO>() {
            }.getType());
        }
    };

    @Override
    public Observable<RankingListRuntimeVO> exeForObservable() {
        // The request runs on the io thread and its results are delivered on the main thread.
        return api(ZpbbApi.class).getJobsRankingsText(User.getInstance().getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(mFunc1);
    }
}
