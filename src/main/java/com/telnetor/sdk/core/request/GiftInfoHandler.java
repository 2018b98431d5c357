/*
 * Fetches gift information and copies four top-level string fields of a successful reply into a
 * GiftInfoModel. resCode "0" means success, and any other code goes to notifyError with resMsg.
 * The caller's extra map is passed through on every outcome.
 */
package com.telnetor.sdk.core.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnetor.sdk.net.RequestParams2;
import com.telnetor.sdk.callback.ResultListener;
import com.telnetor.sdk.error.ErrorCode2;
import com.telnetor.sdk.request.BaseRequest;
import com.telnetor.sdk.core.model.GiftInfoModel;

import java.util.HashMap;

public class GiftInfoHandler extends BaseRequest
{

    public GiftInfoHandler(ResultListener resultListener)
    {
        super(resultListener);
        url = "https://paycenter.example/appservice/getgiftinfo";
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
                // Fields are read from the top level of the reply, not from a nested object; a
                // missing key leaves the matching model field null, since getString returns null
                // for absent keys.
                GiftInfoModel model = new GiftInfoModel();
                model.data = jsonObject.getString("data");
                model.giftMoney = jsonObject.getString("giftMoney");
                model.linkman = jsonObject.getString("linkman");
                model.mobile = jsonObject.getString("mobile");
                notifySuccess(requestName, model,extra);
            } else {
                String msg = jsonObject.getString("resMsg");
                notifyError(requestName, resCode, msg,extra);
            }
        } else {
            // The numeric EMPTY_RESULT value is turned into a String by concatenation, matching
            // the text codes passed on the other error paths.
            notifyError(requestName, ""+ ErrorCode2.EMPTY_RESULT.getValue(), ""+ ErrorCode2.EMPTY_RESULT.getMessage(), extra);
        }
    }
}
