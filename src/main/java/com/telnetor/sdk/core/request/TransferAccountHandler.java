/*
 * Fetches transfer account details and delivers them as a TransferInfoModel parsed from the
 * transferInfo part of a successful reply. Success and server-error callbacks pass null extras.
 * Only a null or non-String result forwards the caller's extra, along with EMPTY_RESULT.
 */
package com.telnetor.sdk.core.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnetor.sdk.net.RequestParams2;
import com.telnetor.sdk.callback.ResultListener;
import com.telnetor.sdk.error.ErrorCode2;
import com.telnetor.sdk.request.BaseRequest;
import com.telnetor.sdk.core.model.TransferInfoModel;

import java.util.HashMap;

public class TransferAccountHandler extends BaseRequest {

    public TransferAccountHandler(ResultListener resultListener) {
        super(resultListener);
        url = "https://paycenter.example/appservice/gettransferaccount";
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
                String transferInfoStr = resultJson.getString("transferInfo");
                // A "0" reply without transferInfo is still a success but with a null payload, so
                // listeners must accept null here.
                if (!TextUtils.isEmpty(transferInfoStr)) {
                    TransferInfoModel transferInfoModel = JSONObject.parseObject(transferInfoStr, TransferInfoModel.class);
                    notifySuccess(requestName, transferInfoModel, null);
                }else{
                    notifySuccess(requestName, null, null);
                }
            } else {
                String msg = resultJson.getString("resMsg");
                // Any resCode other than "0", including a missing one, becomes an error with
                // resMsg as the message.
                notifyError(requestName, resCode, msg,null);
            }
        } else {
            notifyError(requestName, ""+ ErrorCode2.EMPTY_RESULT.getValue(), ErrorCode2.EMPTY_RESULT.getMessage(), extra);
        }
    }
}
