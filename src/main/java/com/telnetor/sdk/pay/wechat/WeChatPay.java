/*
 * Sends WeChat pay or business webview requests through the WeChat open SDK. Each request uses its
 * own instance, built from a WeChatSignModel for sendRequest or a WeChatBusinessModel for
 * entrustRequest. init creates and registers an IWXAPI for the model's appid and stores it as
 * lastApi on the singleton. getLastApi then returns that most recent api, or creates one with a
 * null appid if none exists yet.
 */
package com.telnetor.sdk.pay.wechat;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class WeChatPay {

    private Context       mContext = null;
    private IWXAPI        api      = null;
    /**
     * Read only on the singleton, where init on any instance stores its api.
     */
    private IWXAPI lastApi;

    /**
     * The singleton only holds lastApi; its own api, context and models stay null.
     */
    private static WeChatPay mInstance;

    private WeChatSignModel mOrderInfo;
    private WeChatBusinessModel mBusinessModel;

    private WeChatPay() { }

    public static WeChatPay getInstance() {
        if (mInstance == null) {
            synchronized (WeChatPay.class) {
                if (mInstance == null) {
                    mInstance = new WeChatPay();
                }
            }
        }
        return mInstance;
    }

    public static IWXAPI getLastApi(Context context) {
        if (getInstance().lastApi == null) {
            getInstance().lastApi = WXAPIFactory.createWXAPI(context, null);
        }
        return getInstance().lastApi;
    }

    /**
     * The model's appid is used both to create and to register the api.
     */
    public WeChatPay(Context context, WeChatSignModel orderInfo) {
        init(context, orderInfo.appid);
        this.mOrderInfo = orderInfo;
    }

    public WeChatPay(Context context, WeChatBusinessModel orderInfo) {
        init(context, orderInfo.appid);
        this.mBusinessModel = orderInfo;
    }

    private void init(Context context, String appId) {
        this.api = WXAPIFactory.createWXAPI(context, appId);
        this.api.registerApp(appId);
        this.mContext = context;
        getInstance().lastApi = this.api;
    }

    /**
     * True when the installed WeChat reports a supported API level at or above the fixed
     * threshold.
     */
    public boolean checkPaySupported() {
        if (null == this.api)
            this.api = WXAPIFactory.createWXAPI(mContext, null);
        if (api.getWXAppSupportAPI() >= 0x22000001) {
            return true;
        } else {
            return false;
        }
    }

    public boolean checkWXAppInstall() {
        if (null == this.api)
            this.api = WXAPIFactory.createWXAPI(mContext, mOrderInfo.appid);
        if (this.api.isWXAppInstalled())
            return true;
        else
            return false;
    }

    /**
     * Every key except return_app is put even when its value is null; return_app is added only
     * when it is non-empty. businessType is a fixed value.
     */
    public void entrustRequest() {
        WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
        req.businessType = 12;
        HashMap<String, String> queryInfo = new HashMap<String, String>();

        queryInfo.put("sign", mBusinessModel.sign);
        queryInfo.put("appid", mBusinessModel.appid);
        queryInfo.put("mch_id", mBusinessModel.mch_id);
        queryInfo.put("plan_id", mBusinessModel.plan_id);
        queryInfo.put("version", mBusinessModel.version);
        queryInfo.put("timestamp", mBusinessModel.timestamp);

        queryInfo.put("notify_url", mBusinessModel.notify_url);
        if (!TextUtils.isEmpty(mBusinessModel.return_app))
            queryInfo.put("return_app", mBusinessModel.return_app);

        queryInfo.put("contract_code", mBusinessModel.contract_code);
        queryInfo.put("request_serial", mBusinessModel.request_serial);
        queryInfo.put("contract_display_account", mBusinessModel.contract_display_account);
        req.queryInfo = queryInfo;
        api.sendReq(req);
    }

    /**
     * Copies the sign model into a PayReq, with signPackage going to packageValue. Any exception
     * is printed and the request is not sent.
     */
    public void sendRequest() {
        try {
            PayReq req = new PayReq();
            req.sign = mOrderInfo.sign;
            req.appId = mOrderInfo.appid;
            req.prepayId = mOrderInfo.prepayid;
            req.nonceStr = mOrderInfo.noncestr;
            req.timeStamp = mOrderInfo.timestamp;
            req.partnerId = mOrderInfo.partnerid;
            req.packageValue = mOrderInfo.signPackage;
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
