/*
 * Turns JSON responses in two envelope styles into one JobHttpResultVO and hands it to a callback.
 * jsonResultOption picks a result type from the envelope. The envelope is either an outer respCode
 * wrapper whose respData may itself hold a resultcode envelope, or a bare resultcode envelope.
 * Every branch ends in exactly one setResult call. setResult fills the value object and calls
 * onResult, and does nothing when the callback is null.
 */
package com.dortefen.bangjob.common.rx.proxy;

import android.content.Context;
import android.os.Handler;

import com.dortefen.bangjob.job.utils.JobHttpUtils.IJobHttpCallback;
import com.dortefen.bangjob.job.utils.JobHttpUtils.JobHttpResultType;
import com.dortefen.bangjob.job.utils.JobHttpUtils.JobHttpResultVO;
import com.dortefen.client.framework.base.BaseProxy;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.serviceapi.api.FreedomApi;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.rx.retrofit.RetrofitApiFactory;

import org.json.JSONObject;

public class RetrofitProxy  extends BaseProxy {

    /**
     * Both API instances are created from RetrofitApiFactory when each proxy is constructed, and
     * subclasses inherit them.
     */
    protected final ZpbbApi mZpbbApi = RetrofitApiFactory.createApi(ZpbbApi.class);
    protected final FreedomApi mFreedomApi = RetrofitApiFactory.createApi(FreedomApi.class);


    public RetrofitProxy(Handler handler) {
        super(handler);
    }

    public RetrofitProxy(Handler uiHandler, Context context) {
        super(uiHandler, context);
    }

    /**
     * For example, {"respCode":0,"respData":{"resultcode":0,"resultmsg":"ok","result":[1]}}
     * reaches the inner branch and yields SUCCESS, code 0, message "ok", result [1].
     * {"respCode":5,"errMsg":"x"} yields BB_SERVER_ERROR with code 5 and message "x".
     */
    public void jsonResultOption(JSONObject jsonObject, String cmd, IJobHttpCallback rxResponseCallback) {
        if (jsonObject.has("respCode")) {
            // optInt returns 0 for a non-numeric respCode, so such a value is treated as success.
            if (jsonObject.optInt("respCode") == 0) {
                String respData = jsonObject.optString("respData");
                // This is a substring test on respData's text, so a respData containing the word
                // resultcode anywhere goes to the inner parse. Otherwise the raw respData value is
                // passed through as SUCCESS with an empty message.
                if (!respData.contains("resultcode")) {
                    try {
                        setResult(jsonObject.get("respData"), cmd, rxResponseCallback);
                    } catch (Exception e) {
                        setResult(JobHttpResultType.JSON_CONVERT_ERROR, -1, "json解析失败", cmd, null, rxResponseCallback);
                    }
                } else {
                    try {
                        // A parse failure, a non-integer resultcode, or a missing result on
                        // success throws here and is reported as JSON_CONVERT_ERROR with code -1.
                        JSONObject fromJson = new JSONObject(respData);
                        if (fromJson.getInt("resultcode") == 0) {
                            String msg = fromJson.optString("resultmsg", "");
                            setResult(JobHttpResultType.SUCCESS, 0, msg, cmd, fromJson.get("result"), rxResponseCallback);
                        } else {
                            // The inner resultcode becomes the result code. resultmsg must be
                            // present, or the catch reports a conversion error.
                            setResult(JobHttpResultType.OTHER_SERVER_ERROR, fromJson.getInt("resultcode")
                                    , fromJson.getString("resultmsg"), cmd, null, rxResponseCallback);
                        }
                    } catch (Exception e) {
                        setResult(JobHttpResultType.JSON_CONVERT_ERROR, -1, "json解析失败", cmd, null, rxResponseCallback);
                    }
                }
            } else {
                setResult(JobHttpResultType.BB_SERVER_ERROR, jsonObject.optInt("respCode"), jsonObject.optString("errMsg"), cmd, null, rxResponseCallback);
            }
        } else if (jsonObject.has("resultcode")) {
            if (jsonObject.optInt("resultcode") == 0) {
                try {
                    setResult(JobHttpResultType.SUCCESS, 0, jsonObject.getString("resultmsg"), cmd, jsonObject.get("result"), rxResponseCallback);
                } catch (Exception e) {
                    setResult(JobHttpResultType.JSON_CONVERT_ERROR, -1, ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA), cmd, null, rxResponseCallback);
                }
            } else {
                try {
                    setResult(JobHttpResultType.OTHER_SERVER_ERROR, jsonObject.getInt("resultcode")
                            , jsonObject.getString("resultmsg"), cmd, jsonObject.opt("result"), rxResponseCallback);
                } catch (Exception e) {
                    setResult(JobHttpResultType.JSON_CONVERT_ERROR, -1, ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA), cmd, null, rxResponseCallback);
                }
            }
        } else {
            // When neither respCode nor resultcode is present, the response is reported as
            // unreadable server data.
            setResult(JobHttpResultType.JSON_CONVERT_ERROR, -1, ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA), cmd, null, rxResponseCallback);
        }
    }

    /**
     * A new value object is built for each call and handed to onResult directly on the calling
     * thread.
     */
    public void setResult(int resultType, int resultCode, String resultMessage, String cmd, Object result, IJobHttpCallback rxResponseCallback) {
        if (rxResponseCallback != null) {
            JobHttpResultVO jobHttpResult = new JobHttpResultVO();
            jobHttpResult.resultType = resultType;
            jobHttpResult.resultCode = resultCode;
            jobHttpResult.resultMessage = resultMessage;
            jobHttpResult.result = result;
            jobHttpResult.cmd = cmd;
            rxResponseCallback.onResult(jobHttpResult);
        }
    }

    /**
     * Shortcut for a success with code 0 and an empty message.
     */
    public void setResult(Object o, String cmd, IJobHttpCallback rxResponseCallback) {
        setResult(JobHttpResultType.SUCCESS, 0, "", cmd, o, rxResponseCallback);
    }
}
