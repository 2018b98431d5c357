/*
 * Submits a payment request to "survey.pay" with uid, identity, name, type and an optional
 * existing order id. It emits a Pair of parsed pay info and order id on the main thread. The type
 * constants are string codes a caller can pass as type.
 */
package com.dortefen.bangjob.job.proxy;

import android.text.TextUtils;
import android.util.Pair;

import com.dortefen.bangjob.common.pay.PayUtils;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class CheckServicePayOrderTask extends AbstractEncrptyRetrofitTask<Pair> {


    public static final String ALL_INFO_TYPE = "0";
    public static final String IDENTITY_INFO_TYPE = "1";
    public static final String NEGATIVE_INFO_TYPE = "2";
    public static final String DRUG_INFO_TYPE = "3";
    public static final String DEFAULT_TYPE = "-1";


    /**
     * On code 0 the first member is PayUtils.OrderParse of payInfo, or null when payInfo is absent
     * or an empty object; the second is orderid, which is empty when missing. Any other code
     * throws ErrorResult.
     */
    private Func1<Wrapper02,Pair> orderParse = wrapper -> {
        if (wrapper.resultcode == 0) {

            JSONObject resultJson = (JSONObject) wrapper.result;
            String orderid = resultJson.optString("orderid");
            JSONObject payinfo = resultJson.optJSONObject("payInfo");
            return Pair.create(null != payinfo && payinfo.length() > 0 ? PayUtils.OrderParse(payinfo) : null, orderid);

        } else {
            throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
        }
    };

    public CheckServicePayOrderTask(String identity,String name,String orderId,String type) {
        super("survey.pay");
        addParams("uid",mUid);
        addParams("identity",identity);
        addParams("name",name);
        // The parameter is sent only when orderId is non-empty, so a null or empty id leaves
        // "orderId" out of the request entirely.
        if (!TextUtils.isEmpty(orderId)){
            addParams("orderId",orderId);
        }
        addParams("type",type);
    }

    @Override
    public Observable<Pair> exeForObservable() {

        return encrptyExeForObservable()
                .map(orderParse)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 2;
    }
}
