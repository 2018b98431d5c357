/*
 * Starts a contract recharge and converts a successful reply into a WeChatSignModel built from the
 * appInfo signing fields and the recharge identifier. The reply uses resultCode and returnCode
 * rather than resCode, and both must be "0" for success. Otherwise resultCode and resMsg go to
 * notifyError with the caller's extra.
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

public class ContractRechargeHandler extends BaseRequest {

    public ContractRechargeHandler(ResultListener resultListener) {
        super(resultListener);
        url= "https://paycenter.example/pappay/contractrecharge";
    }

    public void startRequest(String requestName, Object requestData,
                             RequestParams2 urlParams, RequestParams2 params) {
        execute(requestName, requestData, urlParams, params);
    }

    @Override
    public void dispatchResult(String requestName, Object result,HashMap extra) {
        if (result != null && result instanceof String) {
            String resultStr = (String) result;
            JSONObject jsonObject = JSON.parseObject(resultStr);
            String resultCode = jsonObject.getString("resultCode");
            String returnCode = jsonObject.getString("returnCode");
            // With resultCode "0" and returnCode "2", for example, the error path still reports
            // code "0", so listeners must read the message to see the failure.
            if(TextUtils.equals("0",resultCode) && TextUtils.equals("0",returnCode)){
                // Success extras are a new map with resCode set to the "0" resultCode; the
                // caller's extra only reaches listeners on the error paths.
                HashMap map = new HashMap();
                map.put("resCode", resultCode);
                JSONObject payInfoJson = JSON.parseObject(jsonObject.getString("rechargeInfo"));
                JSONObject appInfoJson = JSON.parseObject(jsonObject.getString("appInfo"));
                WeChatSignModel signModel = new WeChatSignModel();
                signModel.signPackage = appInfoJson.getString("package");
                signModel.partnerid = appInfoJson.getString("partnerid");
                signModel.timestamp = appInfoJson.getString("timestamp");
                signModel.noncestr =  appInfoJson.getString("noncestr");
                signModel.prepayid =  appInfoJson.getString("prepayid");
                signModel.appid =  appInfoJson.getString("appid");
                signModel.sign =  appInfoJson.getString("sign");
                // payid is taken from rechargeInfo.rechargeId rather than payInfo.payId as in the
                // order flow, so the same model field carries a recharge id for this handler.
                signModel.payid = payInfoJson.getString("rechargeId");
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
