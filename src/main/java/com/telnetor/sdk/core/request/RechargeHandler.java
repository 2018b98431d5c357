/*
 * Submits a recharge and converts the reply into a WeChatSignModel or AlipaySignModel depending on
 * the pay way, or an AgentModel when resCode is "2". startRequest records the payWayPayId value in
 * payWay while leaving the parameter in the request, then calls execute. dispatchResult branches
 * on that stored value, so startRequest must run first on the same instance.
 */
package com.telnetor.sdk.core.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnetor.sdk.net.Param;
import com.telnetor.sdk.net.RequestParams2;
import com.telnetor.sdk.callback.ResultListener;
import com.telnetor.sdk.error.ErrorCode2;
import com.telnetor.sdk.request.BaseRequest;
import com.telnetor.sdk.order.AgentModel;
import com.telnetor.sdk.pay.ali.AlipaySignModel;
import com.telnetor.sdk.pay.wechat.WeChatSignModel;

import java.util.HashMap;

public class RechargeHandler extends BaseRequest {

    /**
     * Set by the latest startRequest call; null until a request carries payWayPayId, and left
     * unchanged by requests that carry none.
     */
    private String payWay;

    public RechargeHandler(ResultListener resultListener) {
        super(resultListener);
        url = "https://paycenter.example/appservice/recharge";
    }

    public void startRequest(String requestName, Object requestData,
                             RequestParams2 urlParams, RequestParams2 params) {
        // The pay way is remembered; the param itself stays in the request
        for (Param param : params) {
            // Only the first matching parameter is read, since the loop stops at it.
            if (TextUtils.equals(param.key, "payWayPayId")) {
                payWay = (String) param.value;
                break;
            }
        }
        execute(requestName, requestData, urlParams, params);
    }

    @Override
    public void dispatchResult(String requestName, Object result, HashMap extra) {
        if (result != null && result instanceof String) {
            String resultStr = (String) result;
            JSONObject resultJson = JSON.parseObject(resultStr);
            String resCode = resultJson.getString("resCode");
            if (TextUtils.equals("0", resCode)) {
                HashMap map = new HashMap();
                // Success extras store the code under "code", the same key the resCode "2" branch
                // uses.
                map.put("code", resCode);
                // TextUtils.equals accepts a null payWay and simply returns false.
                if(TextUtils.equals(payWay,"wechat")){
                    JSONObject payInfoJson = JSON.parseObject(resultJson.getString("payInfo"));
                    JSONObject rechargeInfoJson = JSON.parseObject(resultJson.getString("rechargeInfo"));
                    WeChatSignModel signModel = new WeChatSignModel();
                    // WeChat signing fields are read from rechargeInfo, while payid comes from
                    // payInfo.payId.
                    signModel.signPackage = rechargeInfoJson.getString("package");
                    signModel.partnerid = rechargeInfoJson.getString("partnerid");
                    signModel.timestamp = rechargeInfoJson.getString("timestamp");
                    signModel.noncestr =  rechargeInfoJson.getString("noncestr");
                    signModel.prepayid =  rechargeInfoJson.getString("prepayid");
                    signModel.payid = payInfoJson.getString("payId");
                    signModel.appid = rechargeInfoJson.getString("appid");
                    signModel.sign = rechargeInfoJson.getString("sign");
                    notifySuccess(requestName,signModel, map);
                }else if (TextUtils.equals(payWay,"alipay")){
                    //isAliPayNew   true为新签名        false为老签名
                    String isAliPayNew = resultJson.getString("isAliPayNew");
                    if(TextUtils.equals(isAliPayNew,"true")){
                        // With isAliPayNew "true" the rechargeInfo string is kept unparsed; any
                        // other value, including a missing flag, maps rechargeInfo onto
                        // AlipaySignModel fields; both take payid from payInfo.payId.
                        String rechargeInfo = resultJson.getString("rechargeInfo");
                        AlipaySignModel signModel = new AlipaySignModel();
                        signModel.rechargeInfo = rechargeInfo;
                        signModel.payid = JSON.parseObject(resultJson.getString("payInfo")).getString("payId");
                        notifySuccess(requestName,signModel, map);
                    }else{
                        AlipaySignModel signModel = JSON.parseObject(resultJson.getString("rechargeInfo"),AlipaySignModel.class);
                        signModel.payid = JSON.parseObject(resultJson.getString("payInfo")).getString("payId");
                        notifySuccess(requestName,signModel, map);
                    }

                }
            }else if(TextUtils.equals(resCode,"2")){
                //代付时的返回类型
                HashMap<String,String> map = new HashMap<String,String>();
                map.put("code",resCode);
                // Here the AgentModel is mapped from the whole reply string rather than from a
                // nested object as in the pay flow, so its fields are read at the top level.
                AgentModel afterpayModel = JSON.parseObject(resultStr,AgentModel.class);
                notifySuccess(requestName, afterpayModel,map);
            } else {
                // Codes other than "0" and "2", including a missing code, are errors carrying
                // resMsg and the caller's extra.
                String msg = resultJson.getString("resMsg");
                notifyError(requestName, resCode, msg, extra);
            }
        } else {
            notifyError(requestName, ""+ ErrorCode2.EMPTY_RESULT.getValue(),""+ ErrorCode2.EMPTY_RESULT.getMessage(), extra);
        }
    }
}
