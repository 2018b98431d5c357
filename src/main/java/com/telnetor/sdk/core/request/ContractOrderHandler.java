/*
 * Places a contract order and converts the reply into a WeChatSignModel holding the app-side
 * signing fields plus the order's payId. Success requires both resultCode and returnCode to equal
 * "0". Anything else is reported through notifyError, and a null or non-String result becomes
 * EMPTY_RESULT.
 */
package com.telnetor.sdk.core.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnetor.sdk.net.RequestParams2;
import com.telnetor.sdk.callback.ResultListener;
import com.telnetor.sdk.error.ErrorCode2;
import com.telnetor.sdk.request.BaseRequest;
import com.telnetor.sdk.pay.wechat.WeChatSignModel;

import java.util.HashMap;

public class ContractOrderHandler extends BaseRequest {

    public ContractOrderHandler(ResultListener resultListener) {
        super(resultListener);
        url= "https://paycenter.example/pappay/contractorder";
    }

    public void startRequest(String requestName, Object requestData,
                             RequestParams2 urlParams, RequestParams2 params) {
        execute(requestName, requestData, urlParams, params);
    }

    @Override
    public void dispatchResult(String requestName, Object result, HashMap extra) {
        if (result != null && result instanceof String) {
            String resultStr = (String) result;
            JSONObject jsonObject = JSON.parseObject(resultStr);
            String resultCode = jsonObject.getString("resultCode");
            String returnCode = jsonObject.getString("returnCode");
            // Both codes must be "0"; if resultCode is "0" but returnCode is, say, "1", the else
            // branch reports resultCode "0" as the error code, leaving resMsg as the only sign of
            // what failed.
            if(TextUtils.equals("0",resultCode) && TextUtils.equals("0",returnCode)){
                // Success extras are a fresh map holding only resCode, which is always "0" here;
                // the incoming extra is dropped on success but kept on errors.
                HashMap map = new HashMap();
                map.put("resCode", resultCode);
                JSONObject payInfoJson = JSON.parseObject(jsonObject.getString("payInfo"));
                JSONObject appInfoJson = JSON.parseObject(jsonObject.getString("appInfo"));
                WeChatSignModel signModel = new WeChatSignModel();
                // Every signing field comes from appInfo, with its "package" key stored in
                // signPackage; only payid comes from payInfo.payId.
                signModel.signPackage = appInfoJson.getString("package");
                signModel.partnerid = appInfoJson.getString("partnerid");
                signModel.timestamp = appInfoJson.getString("timestamp");
                signModel.noncestr = appInfoJson.getString("noncestr");
                signModel.prepayid = appInfoJson.getString("prepayid");
                signModel.appid = appInfoJson.getString("appid");
                signModel.sign = appInfoJson.getString("sign");
                signModel.payid = payInfoJson.getString("payId");
                notifySuccess(requestName,signModel, map);
            }else{
                String msg = jsonObject.getString("resMsg");
                notifyError(requestName, resultCode, msg, extra);
            }
        }else{
            notifyError(requestName, ""+ ErrorCode2.EMPTY_RESULT.getValue(), ""+ ErrorCode2.EMPTY_RESULT.getMessage(), extra);
        }
    }
}
