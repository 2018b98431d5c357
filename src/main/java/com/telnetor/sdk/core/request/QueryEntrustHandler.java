/*
 * Queries the state of an entrust contract and returns the raw contractInfo JSON string as the
 * payload, with four of its fields copied into the extras map. resCode "0" means success. Other
 * codes report resMsg, and null or non-String results report EMPTY_RESULT, both with the caller's
 * extra.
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

public class QueryEntrustHandler extends BaseRequest {

    public QueryEntrustHandler(ResultListener resultListener) {
        super(resultListener);
        url= "https://paycenter.example/queryentrust";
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
                String contractInfoStr = jsonObject.getString("contractInfo");
                // contractInfo is parsed only to pull planId, contractId, contractCode and
                // contractState into the extras; listeners needing more fields must parse the
                // payload string themselves.
                JSONObject contractInfoJson = JSON.parseObject(contractInfoStr);
                HashMap map = new HashMap();
                map.put("planId",  contractInfoJson.getString("planId"));
                map.put("contractId",  contractInfoJson.getString("contractId"));
                map.put("contractCode",  contractInfoJson.getString("contractCode"));
                map.put("contractState",  contractInfoJson.getString("contractState"));
                // The new map replaces the caller's extra on success.
                notifySuccess(requestName,contractInfoStr, map);
            } else {
                String msg = jsonObject.getString("resMsg");
                notifyError(requestName, resCode, msg, extra);
            }
        } else {
            notifyError(requestName, ""+ ErrorCode2.EMPTY_RESULT.getValue(), ""+ ErrorCode2.EMPTY_RESULT.getMessage(), extra);
        }
    }
}
