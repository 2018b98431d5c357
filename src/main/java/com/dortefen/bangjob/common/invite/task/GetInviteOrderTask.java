/*
 * Creates a payment order for a resume package. The constructor sends package, coupon, card and
 * discount fields plus the user id. exeForObservable maps the encrypted response through
 * orderParse and then delivers it on the main thread. A result code of 0 yields an Order built
 * from the result JSON; any other code becomes an ErrorResult carrying the server message.
 */
package com.dortefen.bangjob.common.invite.task;

import com.telnetor.sdk.order.Order;
import com.dortefen.bangjob.common.pay.PayUtils;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class GetInviteOrderTask extends AbstractEncrptyRetrofitTask<Order> {

    /**
     * A single parser instance is held as a field and reused by every exeForObservable call on
     * this task.
     */
    private Func1<Wrapper02, Order> orderParse = new Func1<Wrapper02, Order>() {
        @Override
        public Order call(Wrapper02 orderDesVoWrapper) {
            if (orderDesVoWrapper.resultcode == 0) {
                return PayUtils.OrderParse((JSONObject) orderDesVoWrapper.result);
            } else {
                throw new ErrorResult(orderDesVoWrapper.resultcode, orderDesVoWrapper.resultmsg);
            }
        }
    };

    public GetInviteOrderTask(String packageId, String packageNum, String packageFreeNum
            , String packageGetType, String couponCode, String couponMoney, String couponType, int interName
            , String cardIds, String discount, String seriesId) {
        super("resume.resumepay");
        addParams("uid", String.valueOf(mUser.getUid()));
        addParams("packageid", packageId);
        addParams("packagenum", packageNum);
        addParams("packagefreenum", packageFreeNum);
        addParams("packegetype", packageGetType);
        addParams("couponcode", couponCode);
        addParams("couponmoney", couponMoney);
        addParams("coupontype", couponType);
        addParams("interName", interName);
        addParams("useZCMB", "0");
        addParams("cardIds", cardIds);
        addParams("discount", discount);

        // seriesId is the only optional parameter; every other value is added even when null or
        // empty.
        if (!StringUtils.isEmpty(seriesId)) {
            addParams("seriesid", seriesId);
        }
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 2;
    }

    @Override
    public Observable<Order> exeForObservable() {
        // Parsing happens before the switch to the main thread, so only the finished Order or the
        // error reaches it.
        return encrptyExeForObservable()
                .map(orderParse)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
