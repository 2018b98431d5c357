/*
 * Requests entrust parameters and turns the entrustParam query string of a successful reply into a
 * key/value map. That map becomes both the WeChatBusinessModel payload and the success extras. An
 * empty entrustParam or a non-"0" resCode yields an error carrying resMsg and the caller's extra.
 */
package com.telnetor.sdk.core.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnetor.sdk.net.RequestParams2;
import com.telnetor.sdk.callback.ResultListener;
import com.telnetor.sdk.error.ErrorCode2;
import com.telnetor.sdk.request.BaseRequest;
import com.telnetor.sdk.pay.wechat.WeChatBusinessModel;

import java.util.HashMap;

public class EntrustHandler extends BaseRequest {

    public EntrustHandler(ResultListener resultListener) {
        super(resultListener);
        url= "https://paycenter.example/entrust";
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
                String entrustParam = jsonObject.getString("entrustParam");
                if (!TextUtils.isEmpty(entrustParam)) {
                    // entrustParam is a query string: key1=value1&key2=value2
                    HashMap<String, String> paramsMap = new HashMap<>();
                    // Values are split as plain text and are not URL-decoded.
                    String[] params = entrustParam.split("&");
                    for (String param : params) {
                        // String.split drops trailing empty parts, so "b=" gives ["b"] and maps b
                        // to ""; "a=1=2" gives ["a","1","2"] and keeps only "1"; a bare "c" maps c
                        // to ""; a repeated key keeps its last value.
                        String[] kv = param.split("=");
                        if (kv.length > 1) {
                            paramsMap.put(kv[0], kv[1]);
                        } else {
                            paramsMap.put(kv[0], "");
                        }
                    }
                    WeChatBusinessModel model = new WeChatBusinessModel(paramsMap);
                    // paramsMap replaces the caller's extra on success, so listeners get the
                    // parsed parameters there as well as inside the model.
                    notifySuccess(requestName, model, paramsMap);
                } else {
                    String msg = jsonObject.getString("resMsg");
                    notifyError(requestName, resCode, msg, extra);
                }
            } else {
                String msg = jsonObject.getString("resMsg");
                notifyError(requestName, resCode, msg, extra);
            }
        } else {
            notifyError(requestName, ""+ ErrorCode2.EMPTY_RESULT.getValue(), ""+ ErrorCode2.EMPTY_RESULT.getMessage(), extra);
        }
    }
}
