/*
 * Requests channel information and hands back only the entrustWechart value found inside the
 * nested channelInfo object. A reply counts as success when resCode is "0" and channelInfo is
 * non-empty. The incoming extra map is passed through unchanged on every outcome.
 */
package com.telnetor.sdk.core.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnetor.sdk.net.RequestParams2;
import com.telnetor.sdk.callback.ResultListener;
import com.telnetor.sdk.error.ErrorCode2;
import com.telnetor.sdk.request.BaseRequest;

import java.util.HashMap;

public class ChannelInfoHandler extends BaseRequest {

    public ChannelInfoHandler(ResultListener resultListener) {
        super(resultListener);
        url = "https://paycenter.example/appservice/getchannelinfo";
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
            String resCode = jsonObject.getString("resCode");
            if (TextUtils.equals("0", resCode)) {
                String channelInfoStr = jsonObject.getString("channelInfo");
                // A "0" reply without channelInfo is still reported as an error, carrying resCode
                // "0" and the server's resMsg, so the code alone does not tell the two failure
                // kinds apart.
                if (!TextUtils.isEmpty(channelInfoStr)) {
                    JSONObject channeInfoJson = JSON.parseObject(channelInfoStr);
                    String entrustList = channeInfoJson.getString("entrustWechart");
                    // The payload is a plain String, null when channelInfo has no entrustWechart
                    // key.
                    notifySuccess(requestName, entrustList,extra);
                } else {
                    String msg = jsonObject.getString("resMsg");
                    notifyError(requestName, resCode, msg,extra);
                }
            } else {
                String msg = jsonObject.getString("resMsg");
                notifyError(requestName, resCode, msg,extra);
            }
        } else {
            notifyError(requestName, ""+ ErrorCode2.EMPTY_RESULT.getValue(), ""+ ErrorCode2.EMPTY_RESULT.getMessage(), extra);
        }
    }
}
