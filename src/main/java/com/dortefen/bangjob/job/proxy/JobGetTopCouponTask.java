/*
 * Claims a top-placement coupon for the current user. It calls getTopCoupon with mUid as a string
 * on an IO thread, maps the response into a GetTopCouponRestVo, and delivers it on the main
 * thread. A non-zero resultcode becomes an ErrorResult instead.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.bangjob.common.model.vo.GetTopCouponRestVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Task 领取商家置顶包
 *
 */
public class JobGetTopCouponTask extends RetrofitTask<GetTopCouponRestVo> {

    public JobGetTopCouponTask() {
    }

    private Func1<Wrapper02, GetTopCouponRestVo> mFunc1 = new Func1<Wrapper02, GetTopCouponRestVo>() {
        @Override
        public GetTopCouponRestVo call(Wrapper02 wrapper02) {
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
            GetTopCouponRestVo getTopCoupon = new GetTopCouponRestVo();
            // Success defaults to false. If result is not a Boolean, the ClassCastException is
            // caught and false is kept.
            boolean isSuccess = false;
            try {
                isSuccess = (Boolean) wrapper02.result;
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
            getTopCoupon.setSuccess(isSuccess);
            // The server message is copied whether success is true or false.
            getTopCoupon.setMsg(wrapper02.resultmsg);
            return getTopCoupon;
        }
    };

    @Override
    public Observable<GetTopCouponRestVo> exeForObservable() {
        return api(ZpbbApi.class).getTopCoupon(String.valueOf(mUid))
                .subscribeOn(Schedulers.io())
                .map(mFunc1)
                .observeOn(AndroidSchedulers.mainThread());

    }

}
