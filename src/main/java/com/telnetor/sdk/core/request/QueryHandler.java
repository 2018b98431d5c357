package com.telnetor.sdk.core.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnetor.sdk.callback.ResultListener;
import com.telnetor.sdk.error.ErrorCode2;
import com.telnetor.sdk.net.RequestParams2;
import com.telnetor.sdk.request.BaseRequest;

import java.util.HashMap;

/**
 * Sends the statistics data (sendStatisData) and reports the server's resCode.
 */
public class QueryHandler extends BaseRequest {

    public QueryHandler(ResultListener resultListener) {
        super(resultListener);
        url = "https://paycenter.example/appservice/sendStatisData";
    }

    public void startRequest(String requestName, Object requestData,
                             RequestParams2 urlParams, RequestParams2 params) {
        execute(requestName, requestData, urlParams, params);
    }

    @Override
    public void dispatchResult(String requestName, Object result, HashMap extra) {
        // A result that is not a String, null included, is reported as EMPTY_RESULT.
        if (result instanceof String) {
            JSONObject jsonObject = JSON.parseObject((String) result);
            String resCode = jsonObject.getString("resCode");
            // Only resCode "0" is success; a missing or other resCode is an error carrying the
            // server's resMsg.
            if (TextUtils.equals("0", resCode)) {
                // Success hands on the resCode itself, not the parsed body.
                notifySuccess(requestName, resCode, extra);
            } else {
                notifyError(requestName, resCode, jsonObject.getString("resMsg"), extra);
            }
        } else {
            // The error code goes out as text, like the server's resCode on the other failure
            // path.
            notifyError(requestName, "" + ErrorCode2.EMPTY_RESULT.getValue(), ErrorCode2.EMPTY_RESULT.getMessage(), extra);
        }
    }
}
