/*
 * Fetches the business coupon info used to guide buying top packages. It calls getBussinessCopon
 * with the current uid on an IO thread and turns a non-zero resultcode into an ErrorResult.
 * Otherwise the result is parsed into a JobBuyTopVo and delivered on the main thread.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.bangjob.job.model.vo.JobBuyTopVo;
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

/**
 * 引导购买置顶包
 *
 */
public class JobGuideBuyTopTask extends RetrofitTask<JobBuyTopVo> {

    private Func1<Wrapper02, JobBuyTopVo> mFunc1 = new Func1<Wrapper02, JobBuyTopVo>() {
        @Override
        public JobBuyTopVo call(Wrapper02 wrapper02) {
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
            // The result is turned back into JSON text with toString and then parsed into the vo
            // by JsonUtils.
            return JsonUtils.getDataFromJson(wrapper02.result.toString(), JobBuyTopVo.class);
        }
    };

    @Override
    public Observable<JobBuyTopVo> exeForObservable() {
        // The uid is read from User when the observable is built, not when the task is
        // constructed.
        return api(ZpbbApi.class).getBussinessCopon(User.getInstance().getUid())
                .subscribeOn(Schedulers.io())
                .map(mFunc1)
                .observeOn(AndroidSchedulers.mainThread());
    }

}
