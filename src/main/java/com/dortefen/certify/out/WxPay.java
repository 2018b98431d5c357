/*
 * Plugin whose "pay" action builds an order from the request and passes it to the Pay58 SDK, then
 * returns the SDK's PayResult as JSON. The payment app id is read from the application's manifest
 * meta-data key "xxzl_pay" and cached in mWxAppid for later calls on this instance. Before pay58
 * is called, the SDK is set to a single enabled channel, with recharge editing and account
 * information turned off.
 */
package com.dortefen.certify.out;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telnetor.sdk.api.Pay58;
import com.telnetor.sdk.api.Pay58ResultCallback;
import com.telnetor.sdk.common.PayResult;
import com.telnetor.sdk.order.Order;
import com.dortefen.certify.CertifyApp;
import com.dortefen.certify.helper.MobileAuthResult;
import com.dortefen.xxzl.common.kolkie.CallBackFunction;
import com.dortefen.xxzl.common.kolkie.Engine;
import com.dortefen.xxzl.common.kolkie.PageInterface;
import com.dortefen.xxzl.common.kolkie.plugin.BasePlugin;

import org.json.JSONObject;

public class WxPay extends BasePlugin {
    /**
     * Cached app id; empty until the first pay call loads it, and a null read leaves it empty so
     * the next call tries again.
     */
    private String mWxAppid;

    public WxPay(Engine engine, PageInterface pi) {
        super(engine, pi);
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String handleCommand(String action, JSONObject jData, final CallBackFunction callBackFunction) {
        if (getActivity() == null) return "";
        if ("pay".equals(action)) {
            if (TextUtils.isEmpty(mWxAppid)) {
                try {
                    ApplicationInfo appInfo = getActivity().getPackageManager()
                            .getApplicationInfo(getActivity().getPackageName(),
                                    PackageManager.GET_META_DATA);
                    mWxAppid = appInfo.metaData.getString("xxzl_pay");
                } catch (PackageManager.NameNotFoundException e) {
                    // NameNotFoundException arises only if the app's own package cannot be found;
                    // the callback then gets a JSON error with code 1 and no payment starts.
                    callBackFunction.onCallBack("{\"code\":1,\"msg\":\"未配置微信Appid,不能使用微信支付\"}");
                    return null;
                }
            }
            // The order fields below come from MobileAuthResult getters over the request data,
            // apart from cookie and appid.
            MobileAuthResult mobileAuthResult = new MobileAuthResult(jData);
            Order order = new Order();
            order.setParameter("starttime", mobileAuthResult.getStarttime());
            order.setParameter("endtime", mobileAuthResult.getEndtime());
            order.setParameter("platfrom", "app");
            order.setParameter("accountType", mobileAuthResult.getAccountType());
            order.setParameter("payfrom", mobileAuthResult.getPayfrom());
            order.setParameter("buyAccountId", mobileAuthResult.getBuyAccountId());
            order.setParameter("merid", mobileAuthResult.getMerId());
            order.setParameter("sign", mobileAuthResult.getSign());
            order.setParameter("orderId", mobileAuthResult.getOrderId());
            order.setParameter("orderMoney", mobileAuthResult.getOrderMoney());
            order.setParameter("validPayTime", mobileAuthResult.getValidPayTime());
            order.setParameter("productName", mobileAuthResult.getProductName());
            order.setParameter("productDesc", mobileAuthResult.getProductDesc());
            order.setParameter("notifyUrl", mobileAuthResult.getNotifyUrl());
            order.setParameter("userTrueName", mobileAuthResult.getName());
            order.setParameter("userCreId", mobileAuthResult.getIdentityCard());
            // Cookie and app id come from the app, via CertifyApp.getPPU and the cached id, not
            // from the request.
            order.setParameter("cookie", CertifyApp.getInstance().getPPU());
            order.setParameter("appid", mWxAppid);
            // These settings go on the SDK's shared instance, so they stay in force for any later
            // pay58 call in the process until changed.
            Pay58.getInstance().setPayEnable("wechat", true);
            Pay58.getInstance().setPayEnable("alipay", false);
            Pay58.getInstance().setPayEnable("cash", false);
            Pay58.getInstance().setRechargeEditable(false);
            Pay58.getInstance().setAccountInformationAvailable(false);
            Pay58.getInstance().setBalanceType("200");
            Pay58.getInstance().pay58(getActivity(), order, new Pay58ResultCallback() {
                @Override
                public void pay58ResultCallback(PayResult result) {
                    // The whole PayResult is serialized with Gson, so the caller sees its fields
                    // under their Java field names.
                    callBackFunction.onCallBack(new Gson().toJson(result));
                }
            });
        }
        // Any other action returns null without calling the callback.
        return null;
    }
}
