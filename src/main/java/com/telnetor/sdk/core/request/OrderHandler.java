/*
 * Loads an order and returns it as an OrderModel, with the linked account and contract details and
 * the sdkScene value carried in the extras map. sdkScene is read before the resCode check so it
 * reaches listeners on both success and server error. Only the empty-result path forwards the
 * caller's own extra.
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
import com.telnetor.sdk.core.model.ContractInfoModel;
import com.telnetor.sdk.core.model.OrderModel;

import java.util.HashMap;

public class OrderHandler extends BaseRequest {


    public OrderHandler(ResultListener resultListener) {
        super(resultListener);
        url = "https://paycenter.example/appservice/getorder";
    }

    public void startRequest(String requestName, Object requestData,
                             RequestParams2 urlParams, RequestParams2 params) {
        execute(requestName, requestData, urlParams, params);
    }

    @Override
    public void dispatchResult(String requestName, Object result, HashMap extra) {
        if (result != null && result instanceof String) {
            String resultStr = (String) result;
            JSONObject jsonObject = JSON.parseObject(resultStr);
            String resCode = jsonObject.getString("resCode");
            String sdkScene = jsonObject.getString("sdkScene");
            if (TextUtils.equals("0", resCode)) {
                // Each nested object is parsed from its own substring: orderInfo becomes the
                // payload, while accountInfo and contractInfo go into the extras under the same
                // key names as in the reply.
                OrderModel orderModel = JSON.parseObject(jsonObject.getString("orderInfo"), OrderModel.class);
                AccountInfoModel accountInfoModel = JSON.parseObject(jsonObject.getString("accountInfo"), AccountInfoModel.class);
                ContractInfoModel contractInfoModel = JSON.parseObject(jsonObject.getString("contractInfo"), ContractInfoModel.class);
                HashMap map = new HashMap();
                map.put("accountInfo", accountInfoModel);
                map.put("contractInfo", contractInfoModel);
                map.put("sdkScene",sdkScene);
                notifySuccess(requestName, orderModel, map);
            } else {
                String msg = jsonObject.getString("resMsg");
                // A fresh map holding only sdkScene replaces the caller's extra here, so anything
                // the caller put in extra is not returned on server errors.
                HashMap map = new HashMap();
                map.put("sdkScene",sdkScene);
                notifyError(requestName, resCode, msg, map);
            }
        } else {
            notifyError(requestName, "" + ErrorCode2.EMPTY_RESULT.getValue(), "" + ErrorCode2.EMPTY_RESULT.getMessage(), extra);
        }
    }
}
