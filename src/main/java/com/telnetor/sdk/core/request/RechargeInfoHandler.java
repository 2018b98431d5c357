/*
 * Fetches recharge information and reports it entirely through the extras map, with a null
 * payload. On resCode "0" the map receives an AccountInfoModel under "accountInfo" and a
 * ChannelInfo under "channelInfo", each only when that part of the reply is non-empty. Any other
 * code is an error carrying resMsg.
 */
package com.telnetor.sdk.core.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnetor.sdk.net.RequestParams2;
import com.telnetor.sdk.callback.ResultListener;
import com.telnetor.sdk.error.ErrorCode2;
import com.telnetor.sdk.request.BaseRequest;
import com.telnetor.sdk.core.model.AccountInfoModel;
import com.telnetor.sdk.core.model.ChannelInfo;

import java.util.HashMap;

public class RechargeInfoHandler extends BaseRequest {

    public RechargeInfoHandler(ResultListener resultListener) {
        super(resultListener);
        url = "https://paycenter.example/appservice/getrechargeinfo";
    }

    public void startRequest(String requestName, Object requestData,
                             RequestParams2 urlParams, RequestParams2 params) {
        execute(requestName, requestData, urlParams, params);
    }

    @Override
    public void dispatchResult(String requestName, Object result,HashMap extra) {
        if (result != null && result instanceof String) {
            String resultStr = (String) result;
            JSONObject resultJson = JSON.parseObject(resultStr);
            String resCode = resultJson.getString("resCode");
            if (TextUtils.equals("0", resCode)) {
                HashMap map = new HashMap();
                String accountInfo = resultJson.getString("accountInfo");
                String channelInfo = resultJson.getString("channelInfo");
                // An absent or empty part leaves its key out of the map, so listeners cannot count
                // on both entries; a "0" reply with neither part yields an empty map, not an
                // error.
                if(!TextUtils.isEmpty(accountInfo)){
                    AccountInfoModel accountInfoModel = JSONObject.parseObject(accountInfo, AccountInfoModel.class);
                    map.put("accountInfo", accountInfoModel);
                }
                if(!TextUtils.isEmpty(channelInfo)){
                    ChannelInfo channelInfoModel = JSONObject.parseObject(channelInfo, ChannelInfo.class);
                    map.put("channelInfo", channelInfoModel);
                }
                notifySuccess(requestName, null, map);
            } else {
                String msg = resultJson.getString("resMsg");
                // Server errors pass null extras; only the EMPTY_RESULT path below forwards the
                // caller's extra.
                notifyError(requestName, resCode, msg,null);
            }
        } else {
            notifyError(requestName, ""+ ErrorCode2.EMPTY_RESULT.getValue(), ErrorCode2.EMPTY_RESULT.getMessage(), extra);
        }
    }
}
