/*
 * Requests a payment order for the given id through the COIN_GET_CAT_COIN_PAY encrypted endpoint
 * and converts the reply into an Order. The constructor sets every parameter. exeForObservable
 * runs the call, passes the wrapper through orderParse and delivers the result on the main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.telnetor.sdk.order.Order;
import com.dortefen.bangjob.common.pay.PayUtils;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class GetCatCoinOrder extends AbstractEncrptyRetrofitTask<Order> {
    
    public GetCatCoinOrder(long id, int isShow, String giftType) {
        super(JobRetrofitEncrptyInterfaceConfig.COIN_GET_CAT_COIN_PAY);
        addParams("uid", mUid);
        addParams("id", id);
        addParams("isshow", isShow);
        // giftType is sent only when it is non-empty. A value that is not a number, such as "abc",
        // is logged and sent as 0.
        if(!StringUtils.isEmpty(giftType)) {
            int type = 0;
            try {
                type = Integer.parseInt(giftType);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            addParams("giftType", type);
        }
        addParams("platformType", "android");
    }
    
    private Func1<Wrapper02, Order> orderParse = new Func1<Wrapper02, Order>() {
        @Override
        public Order call(Wrapper02 order) {
            // Only code 0 is parsed, by PayUtils.OrderParse from the JSON result; any other code
            // becomes an ErrorResult carrying the server message.
            if (order.resultcode == 0) {
                JSONObject jsonObject = (JSONObject) order.result;
                return PayUtils.OrderParse(jsonObject);
            } else {
                throw new ErrorResult(order.resultcode, order.resultmsg);
            }
        }
    };
    
    @Override
    public Observable<Order> exeForObservable() {
         return encrptyExeForObservable()
                 .map(orderParse)
                 .observeOn(AndroidSchedulers.mainThread());
    }
    
    @Override
    protected int getRetrofitBaseUrl() {
        return 2;
    }
}
