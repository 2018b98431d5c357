/*
 * Requests a small-package order for the current user and turns the server reply into an Order for
 * payment. The request runs on an io thread. The reply's result string is parsed as JSON, its
 * fields are copied under the keys handed to PayUtils.OrderParse, and the Order is delivered on
 * the Android main thread. A reply whose flag is false or whose result is empty becomes an
 * ErrorResult, which subscribers receive through onError.
 */
package com.dortefen.bangjob.job.noble.task;

import com.telnetor.sdk.order.Order;
import com.dortefen.bangjob.common.pay.PayUtils;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.api.OrderMoblieApi;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetBuySmallPackageTask extends RetrofitTask<Order> {
    private String promotionId;

    public GetBuySmallPackageTask(String promotionId) {
        this.promotionId = promotionId;
    }

    @Override
    public Observable<Order> exeForObservable() {
        // The uid is read from the User singleton when the observable is built; "small_package"
        // and "android" are fixed arguments, and promotionId is passed as given.
        return api(OrderMoblieApi.class)
                .getBuySmallPackageOrder(User.getInstance().getUid(), "small_package", "android", promotionId)
                .subscribeOn(Schedulers.io())
                .map(new Func1<JSONObject, Order>() {
                    @Override
                    public Order call(JSONObject jsonObject) {
                        boolean flag = jsonObject.optBoolean("flag", false);
                        String result = jsonObject.optString("result", "");
                        // Only a true flag with a non-empty result string yields an order; a
                        // missing flag defaults to false.
                        if (flag && !StringUtils.isEmpty(result)) {
                            JSONObject extraData = new JSONObject();
                            try {
                                JSONObject object = new JSONObject(result);
                                extraData.put("productName", object.optString("productName", ""));
                                extraData.put("productDesc", object.optString("productDesc", ""));
                                extraData.put("orderMoney", object.optString("orderMoney", ""));
                                // merId is read as an int and turned into a string, so a missing
                                // or non-numeric merId becomes "-1".
                                extraData.put("merid", "" + object.optInt("merId", -1));
                                // Both accountType and transType take the reply's transType value,
                                // and extensionInfo is stored under extendsInfo further down.
                                extraData.put("accountType", object.optString("transType", ""));
                                extraData.put("transType", object.optString("transType", ""));
                                extraData.put("notifyUrl", object.optString("notifyUrl", ""));
                                extraData.put("orderId", object.optString("orderId", ""));
                                extraData.put("extendsInfo", object.optString("extensionInfo", ""));
                                extraData.put("newBalance", true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            return PayUtils.OrderParse(extraData);
                        } else {
                            // The error code comes from the reply's productPrice field (default
                            // -1) and the message from errMsg (default empty).
                            throw new ErrorResult(jsonObject.optInt("productPrice", -1), jsonObject.optString("errMsg", ""));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

}
