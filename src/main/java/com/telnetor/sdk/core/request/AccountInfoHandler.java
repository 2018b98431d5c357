/*
 * Fetches account details and turns a successful JSON reply into a GetInfoModel with its merchant
 * and account parts filled in. startRequest only forwards its arguments to the inherited execute.
 * dispatchResult reads resCode and reports either success with the model or an error carrying
 * resCode and resMsg.
 */
package com.telnetor.sdk.core.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telnetor.sdk.net.RequestParams2;
import com.telnetor.sdk.callback.ResultListener;
import com.telnetor.sdk.error.ErrorCode2;
import com.telnetor.sdk.request.BaseRequest;
import com.telnetor.sdk.core.model.AccountInfoModel;
import com.telnetor.sdk.core.model.GetInfoModel;
import com.telnetor.sdk.core.model.MerInfoModel;

import java.util.HashMap;
import java.util.List;

public class AccountInfoHandler extends BaseRequest {

    public AccountInfoHandler(ResultListener resultListener) {
        super(resultListener);
        // The inherited url field is set here, so each handler instance is bound to one endpoint
        // for all its requests.
        url= "https://paycenter.example/appservice/getinfo";
    }

    public void startRequest(String requestName, Object requestData, RequestParams2 urlParams,
            RequestParams2 params) {
        execute(requestName, requestData, urlParams, params);
    }

    @Override
    public void dispatchResult(String requestName, Object result,HashMap extra) {
        if (result != null && result instanceof String) {
            String resultStr = (String) result;
            JSONObject jsonObject = JSON.parseObject(resultStr);
            String resCode = jsonObject.getString("resCode");
            if (TextUtils.equals("0", resCode)) {
                // The whole reply is mapped first, then merInfo and accountInfo are parsed again
                // from their own substrings and assigned, replacing whatever the whole-object
                // mapping set for those two fields.
                GetInfoModel getInfoModel = JSONObject.parseObject(jsonObject.toString(), GetInfoModel.class);
                MerInfoModel merInfoModel = JSONObject.parseObject(jsonObject.getString("merInfo"), MerInfoModel.class);
                getInfoModel.merInfo = merInfoModel;
                List<AccountInfoModel> accountInfoModels = JSONArray.parseArray(jsonObject.getString("accountInfo"), AccountInfoModel.class);
                getInfoModel.accountInfo = accountInfoModels;
                notifySuccess(requestName, getInfoModel,null);
            } else {
                String msg = jsonObject.getString("resMsg");
                notifyError(requestName, resCode, msg,null);
            }
        } else {
            notifyError(requestName, ""+ ErrorCode2.EMPTY_RESULT.getValue(), ErrorCode2.EMPTY_RESULT.getMessage(), extra);
        }
    }
}
