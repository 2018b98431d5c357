/*
 * Requests a payment order for a cat-coin package. The network call carries the user's uid, the
 * package, city and gift type, plus the platform "android". It runs on the io scheduler, is turned
 * into an Order by orderParse, and is delivered on the main thread.
 */
package com.dortefen.bangjob.ganji.common.pay;

import com.telnetor.sdk.order.Order;
import com.dortefen.bangjob.common.pay.PayUtils;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 获取杯子数订单号
 */
public class GanjiGetCatCoinOrder extends RetrofitTask<Order> {

    private long packageId;
    private String cityId;
    private String giftType;

    public GanjiGetCatCoinOrder(long packageId, String cityId, String giftType) {
        this.packageId = packageId;
        this.cityId = cityId;
        this.giftType = giftType;
    }

    @Override
    public Observable<Order> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).ganjiCatCoinPay(mUser.getUid(), packageId, cityId,giftType, "android")
                .subscribeOn(Schedulers.io())
                .map(orderParse)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A non-zero resultcode becomes an ErrorResult, so subscribers get the server's code and
     * message on the error path. Otherwise the payload must be a JSONObject, which is handed to
     * PayUtils.OrderParse.
     */
    private Func1<Wrapper02, Order> orderParse = new Func1<Wrapper02, Order>() {
        @Override
        public Order call(Wrapper02 result) {
            if (result.resultcode != 0) {
                throw new ErrorResult(result.resultcode, result.resultmsg);
            }

            return PayUtils.OrderParse((JSONObject) result.result);
        }
    };
}
