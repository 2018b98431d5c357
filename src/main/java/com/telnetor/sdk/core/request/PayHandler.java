/*
 * Submits a payment and converts the reply into what the chosen pay way needs: a WeChatSignModel,
 * an AlipaySignModel, a PayInfo, or an AgentModel when resCode is "2". startRequest reads the
 * payWayPayId parameter into the payWay field, removes it from the params, then calls execute.
 * dispatchResult branches on that stored value, so startRequest must have run first on the same
 * instance, and each new request overwrites it.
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
import com.telnetor.sdk.core.model.PayInfo;
import com.telnetor.sdk.order.AgentModel;
import com.telnetor.sdk.pay.ali.AlipaySignModel;
import com.telnetor.sdk.pay.wechat.WeChatSignModel;

import java.util.HashMap;

public class PayHandler extends BaseRequest {

    /**
     * Carries the pay way from startRequest to dispatchResult; stays null, or keeps the previous
     * request's value, when params hold no payWayPayId.
     */
    private String payWay;

    public PayHandler(ResultListener resultListener) {
        super(resultListener);
        url = "https://paycenter.example/appservice/pay";
    }

    public void startRequest(String requestName, Object requestData,
                             RequestParams2 urlParams, RequestParams2 params) {
        // The pay way is kept locally and taken out of the request params
        for (int i = 0; i < params.size(); i++) {
            Param param = params.get(i);
            if (TextUtils.equals(param.key, "payWayPayId")) {
                payWay = (String) param.value;
                // The break right after the removal ends the loop, so the element shifted into
                // index i is never skipped; only the first payWayPayId entry is taken and removed.
                params.remove(i);
                break;
            }
        }
        execute(requestName, requestData, urlParams, params);
    }


    @Override
    public void dispatchResult(String requestName, Object result,  HashMap extra) {
        if (result != null && result instanceof String) {
            String resultStr = (String) result;
            JSONObject resultJson = JSON.parseObject(resultStr);
            String resCode = resultJson.getString("resCode");
            if (TextUtils.equals("0", resCode)) {
                // Success extras hold the code under "resCode", whereas the resCode "2" branch
                // below uses the key "code".
                HashMap map = new HashMap();
                map.put("resCode", resCode);
                // TextUtils.equals accepts a null payWay and returns false, so a missing pay way
                // falls through to the PayInfo branch.
                if(TextUtils.equals(payWay,"wechat")){
                    JSONObject payInfoJson = JSON.parseObject(resultJson.getString("payInfo"));
                    JSONObject rechargeInfoJson = JSON.parseObject(resultJson.getString("rechargeInfo"));
                    WeChatSignModel signModel = new WeChatSignModel();
                    // For WeChat the signing fields come from rechargeInfo, and only payid comes
                    // from payInfo.payId.
                    signModel.signPackage = rechargeInfoJson.getString("package");
                    signModel.partnerid = rechargeInfoJson.getString("partnerid");
                    signModel.timestamp = rechargeInfoJson.getString("timestamp");
                    signModel.noncestr =  rechargeInfoJson.getString("noncestr");
                    signModel.prepayid =  rechargeInfoJson.getString("prepayid");
                    signModel.payid =  payInfoJson.getString("payId");
                    signModel.appid =  rechargeInfoJson.getString("appid");
                    signModel.sign =  rechargeInfoJson.getString("sign");
                    notifySuccess(requestName,signModel, map);
                }else if (TextUtils.equals(payWay,"alipay")){
                    //isAliPayNew   true为新签名        false为老签名
                    String isAliPayNew = resultJson.getString("isAliPayNew");
                    if(TextUtils.equals(isAliPayNew,"true")){
                        // New-style signing passes the rechargeInfo string along unparsed, while
                        // the old style maps rechargeInfo onto AlipaySignModel fields; both take
                        // payid from payInfo.payId.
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
                }else{
                    // Any other pay way, including null, gets a PayInfo parsed from payInfo, with
                    // result forced to 0 and a fixed message set before notifying.
                    PayInfo payInfo = JSON.parseObject(resultJson.getString("payInfo"), PayInfo.class);
                    payInfo.result = 0;
                    payInfo.message = "支付成功";
                    notifySuccess(requestName, payInfo, map);
                }
            }else if(TextUtils.equals(resCode,"2")){
                //代付时的返回类型
                HashMap<String,String> map = new HashMap<>();
                map.put("code",resCode);
                // resCode "2" goes through notifySuccess, not notifyError, with the AgentModel
                // parsed from the nested proxyinfo object.
                AgentModel afterpayModel = JSON.parseObject(resultJson.getString("proxyinfo"),AgentModel.class);
                notifySuccess(requestName, afterpayModel,map);
            }else {
                    String msg = resultJson.getString("resMsg");
                    notifyError(requestName, resCode, msg, extra);
                }
        } else {
                notifyError(requestName, "" + ErrorCode2.EMPTY_RESULT.getValue(), "" + ErrorCode2.EMPTY_RESULT.getMessage(), extra);
        }
    }

}
