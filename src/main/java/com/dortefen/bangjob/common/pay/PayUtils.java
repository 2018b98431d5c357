/*
 * Static helpers that turn web command payloads, given as a JSCmdReq or a raw JSONObject, into
 * payment settings: the order type, recharge editability, an Order parameter map, payment-method
 * switches and a WeChat PayReq. Each reader first checks for a JSONObject and falls back to a
 * default (0, false, null, or an order with only its base fields) when the payload is missing or
 * of another type. Settings reach the SDK both through Pay58SDKManager and directly through
 * Pay58.getInstance().
 */
package com.dortefen.bangjob.common.pay;

import android.text.TextUtils;

import com.telnetor.sdk.api.Pay58;
import com.telnetor.sdk.order.Order;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.jump.webviews.javascript.JSCmdReq;
import com.dortefen.client.framework.user.User;

import org.json.JSONObject;

public class PayUtils {

    /**
     * When payEnable is true, each method follows its own PayConfig flag; when it is false, both
     * are disabled.
     */
    public static void setPayEnable() {
        //设置微信、支付宝支付是否可用
        if (PayConfig.payEnable) {
            Pay58SDKManager.getInstance().setPayEnable("wechat", PayConfig.wxPayEnable);
            Pay58SDKManager.getInstance().setPayEnable("alipay", PayConfig.aliPayEnable);
        } else {
            Pay58SDKManager.getInstance().setPayEnable("wechat", false);
            Pay58SDKManager.getInstance().setPayEnable("alipay", false);
        }
    }

    public static int getOrderType(JSCmdReq req) {
        // Stays 0 when req, its object or the type key is missing; optInt also yields 0 for a
        // value it cannot read as an int.
        int type = 0;
        if (req != null && req.getObject() != null && req.getObject() instanceof JSONObject) {
            try {
                JSONObject ob = (JSONObject) req.getObject();
                if (ob.has(Pay58SDKOrderParamKeys.type)) {
                    type = ob.optInt(Pay58SDKOrderParamKeys.type);
                }
            } catch (Exception e) {
                Logger.td("Order", "JsCommand don't have type field~!");
            }
        }
        return type;
    }

    public static boolean getRechargeEditable(JSCmdReq req) {
        // Same pattern as getOrderType: the result is false unless an isEdit value reads as true.
        boolean isEditable = false;
        if (req != null && req.getObject() != null && req.getObject() instanceof JSONObject) {
            try {
                JSONObject ob = (JSONObject) req.getObject();
                if (ob.has(Pay58SDKOrderParamKeys.isEdit)) {
                    isEditable = ob.optBoolean(Pay58SDKOrderParamKeys.isEdit);
                }
            } catch (Exception e) {
                Logger.td("Order", "JsCommand don't have type field~!");
            }
        }
        return isEditable;
    }

    public static Order OrderParse(Object object) {
        // Base parameters are set first so the JSON fields below can overwrite them; buyAccountId
        // and cookie start as the logged-in user's uid and auth.
        Order order = new Order();
        order.setParameter("appid", "WX_APP_ID_PLACEHOLDER");
        order.setParameter("payfrom", "10");
        //设置用户id
        order.setParameter("buyAccountId", "" + User.getInstance().getUid());
        //设置用户cookie
        order.setParameter("cookie", User.getInstance().getAuth());
        try {
            // A null or non-JSONObject argument returns an order holding only the four base
            // parameters.
            if (object != null && object instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) object;
                // Plain string fields are copied whenever their key exists, even when the value is
                // empty.
                if (jsonObject.has("sign"))
                    order.setParameter("sign", jsonObject.optString("sign"));
                if (jsonObject.has("orderId"))
                    order.setParameter("orderId", jsonObject.optString("orderId"));
                if (jsonObject.has("merid"))
                    order.setParameter("merid", jsonObject.optString("merid"));
                if (jsonObject.has("orderMoney"))
                    order.setParameter("orderMoney", jsonObject.optString("orderMoney"));
                if (jsonObject.has("productName"))
                    order.setParameter("productName", jsonObject.optString("productName"));
                if (jsonObject.has("productDesc"))
                    order.setParameter("productDesc", jsonObject.optString("productDesc"));
                if (jsonObject.has("notifyUrl"))
                    order.setParameter("notifyUrl", jsonObject.optString("notifyUrl"));
                if (jsonObject.has("starttime"))
                    order.setParameter("starttime", jsonObject.optString("starttime"));
                if (jsonObject.has("endtime"))
                    order.setParameter("endtime", jsonObject.optString("endtime"));
                if (jsonObject.has("validPayTime"))
                    order.setParameter("validPayTime", jsonObject.optString("validPayTime"));
                // The JSON key extendsInfo is stored under the order key extensionInfo, and only
                // when its value is non-empty.
                if (jsonObject.has("extendsInfo")) {
                    String value = jsonObject.optString("extendsInfo");
                    if (!TextUtils.isEmpty(value))
                        order.setParameter("extensionInfo", value);
                }
                // balancePaid, cityId and interName are copied only when non-empty.
                if (jsonObject.has("balancePaid")) {
                    String value = jsonObject.optString("balancePaid");
                    if (!TextUtils.isEmpty(value))
                        order.setParameter("balancePaid", value);
                }
                if (jsonObject.has("cityId")) {
                    String value = jsonObject.optString("cityId");
                    if (!TextUtils.isEmpty(value))
                        order.setParameter("cityId", value);
                }
                if (jsonObject.has("interName")) {
                    String value = jsonObject.optString("interName");
                    if (!TextUtils.isEmpty(value))
                        order.setParameter("interName", value);
                }
                // A non-empty accountType also sets newBalance to "true". An explicit newBalance
                // key is checked afterwards and wins. Example: accountType "1" with newBalance
                // false ends with newBalance "false".
                if (jsonObject.has("accountType")) {
                    String value = jsonObject.optString("accountType");
                    if (!TextUtils.isEmpty(value)) {
                        order.setParameter("accountType", value);
                        order.setParameter(Pay58SDKOrderParamKeys.newBalance, String.valueOf(true));
                    }

                }
                if (jsonObject.has(Pay58SDKOrderParamKeys.newBalance))
                    order.setParameter(Pay58SDKOrderParamKeys.newBalance, String.valueOf(jsonObject.optBoolean(Pay58SDKOrderParamKeys.newBalance)));
                // Explicit values here replace the logged-in user's uid and auth set at the top.
                if (jsonObject.has("buyAccountId"))
                    order.setParameter("buyAccountId", jsonObject.optString("buyAccountId"));
                if (jsonObject.has("cookie"))
                    order.setParameter("cookie", jsonObject.optString("cookie"));
            }
        } catch (Exception e) {
            // An exception stops the copying, but the partly filled order is still returned.
            Logger.td("Order", "getUser Order have error~!");
        }
        return order;
    }

    public static void setPayEnable(Object object) {

        // For each of wechat, alipay and cash, the boolean under its isHide… key becomes the
        // second argument of setPayEnable. It defaults to true when the key is absent or its value
        // cannot be read as a boolean. Input that is not a JSONObject changes nothing.
        if (object != null && object instanceof JSONObject) {
            try {
                JSONObject jsonObject = (JSONObject) object;
                if (jsonObject.has("isHideWXPay"))
                    Pay58.getInstance().setPayEnable("wechat", jsonObject.optBoolean("isHideWXPay", true));
                else
                    Pay58.getInstance().setPayEnable("wechat", true);
                if (jsonObject.has("isHideAliPay"))
                    Pay58.getInstance().setPayEnable("alipay", jsonObject.optBoolean("isHideAliPay", true));
                else
                    Pay58.getInstance().setPayEnable("alipay", true);
                if (jsonObject.has("isHideCashPay"))
                    Pay58.getInstance().setPayEnable("cash", jsonObject.optBoolean("isHideCashPay", true));
                else
                    Pay58.getInstance().setPayEnable("cash", true);
                // balancePaid 1 hides the account balance in the manager. Any other value shows
                // it, including one that optInt reads as 0. An absent key leaves the flag
                // unchanged.
                if (jsonObject.has("balancePaid")) {
                    if (1 == jsonObject.optInt("balancePaid", 0)) {
                        Pay58SDKManager.getInstance().setAccountInformationAvailable(false);
                    } else {
                        Pay58SDKManager.getInstance().setAccountInformationAvailable(true);
                    }
                }

            } catch (Exception e) {
                Logger.d("Order", "get Order have error~!");
            }
        }
    }

    public static boolean getnewBalanceWithOrder(Order order) {
        // Reads the newBalance parameter set by OrderParse. Boolean.valueOf is true only for
        // "true" in any case, so null or other text gives false.
        if (order != null) {
            return Boolean.valueOf(order.getParameter(Pay58SDKOrderParamKeys.newBalance));
        }
        return false;
    }


    public static PayReq getWXPayResp(JSCmdReq req) {
        // Returns null when there is no JSONObject payload. Otherwise every field is filled with
        // optString, so missing keys become empty strings.
        PayReq resq = null;
        if (req != null && req.getObject() != null && req.getObject() instanceof JSONObject) {
            try {
                JSONObject ob = (JSONObject) req.getObject();
                resq = new PayReq();
                resq.appId = ob.optString("appId");
                resq.partnerId = ob.optString("partnerId");
                resq.prepayId = ob.optString("prepayId");
                resq.packageValue = ob.optString("packageValue");
                resq.nonceStr = ob.optString("nonceStr");
                resq.timeStamp = ob.optString("timeStamp");
                resq.sign = ob.optString("sign");
            } catch (Exception e) {
                Logger.td("Order", "JsCommand don't have type field~!");
            }
        }
        return resq;
    }
}
