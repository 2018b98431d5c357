/*
 * Fetches face-auth parameters from the server, then initialises the FacePlus plugin with the
 * returned token and reports the outcome to the caller's callback. One shared instance keeps the
 * last parameters, the generated upload file name and the last error code and message, so each
 * startAuth call overwrites what the previous one left. Results arrive asynchronously: the
 * callback fires after the HTTP reply and, on success, only after the plugin's own init callback.
 */
package com.dortefen.certify.helper;

import android.content.Context;
import android.os.Bundle;

import com.dortefen.certify.CertifyApp;
import com.dortefen.certify.CertifyItem;
import com.dortefen.certify.out.ICertifyPlugin;
import com.dortefen.certify.out.TraceTime;
import com.dortefen.certify.thrid.parsefull.impl.ContextResponseParser;
import com.dortefen.certify.thrid.parsefull.impl.JsonResponseParser;
import com.google.gson.reflect.TypeToken;

import java.util.UUID;

import okhttp3.HttpUrl;

public class FaceAuthManager {
    private static FaceAuthManager instance = new FaceAuthManager();
    private FaceAuthResult faceParams;
    private String faceppFileName;
    private int errorCode = 0;
    private String errorMsg = "";

    public static FaceAuthManager getInstance() {
        return instance;
    }

    public void startAuth(final Context context, Bundle bundle, final ICertifyPlugin.CallBack callback) {
        // A fresh random name is made for each call. It is set before the request is sent, so
        // getFaceppFileName is already valid while the request is in flight; the server receives
        // it as faceppWosFileName.
        faceppFileName = UUID.randomUUID().toString() + ".txt";
        String name = bundle.getString("name");
        // The bundle key is "IdCard" but the value is sent as identityCard. orderId falls back to
        // an empty string when it is absent, and faceAuthType is sent as the fixed string "9".
        String identityCard = bundle.getString("IdCard");
        // The reply is parsed as JSON into ApiResponse<FaceAuthResult> and then passed through the
        // context parser before the callback runs.
        new HttpRequest.RequestBuilder2(context).url(
                HttpUrl.parse("https://authcenter.example/authcenter/" + CertifyItem.ZHIMA.getPath() + "/auth"))
                .param("name", name)
                .param("identityCard", identityCard)
                .param("faceppWosFileName", faceppFileName)
                .param("orderId", bundle.getString("orderId", ""))
                .param("faceAuthType", String.valueOf(9))
                .build()
                .parser(new JsonResponseParser(new TypeToken<ApiResponse<FaceAuthResult>>() {
                }))
                .parser(new ContextResponseParser(context))
                .callback(new ApiCallback(context) {
                    @Override
                    protected void onSuccess(ApiResponse<?> result) {
                        TraceTime.getInstance().addPage("Stage_1");
                        // Element 0 of the response data becomes the stored parameters. They stay
                        // stored even if the plugin init that follows fails.
                        faceParams = ((FaceAuthResult) result.getData(0));
                        ICertifyPlugin.getPlugin(context, "FacePlus").startAction("init", faceParams.getFaceppToken(), new ICertifyPlugin.CallBack() {
                            @Override
                            public void onResult(ICertifyPlugin.R r) {
                                // The plugin's code and "msg" are recorded before its result is
                                // forwarded unchanged.
                                instance.errorCode = r.getCode();
                                instance.errorMsg = (String) r.get("msg");
                                callback.onResult(r);
                            }
                        });
                    }

                    @Override
                    protected void onFailure(int code, String reason) {
                        // A network or server failure records the code and reason, then reaches
                        // the caller as an error result that carries only the reason.
                        instance.errorCode = code;
                        instance.errorMsg = reason;
                        callback.onResult(ICertifyPlugin.R.error(reason));
                    }
                })
                .prepare()
                .send(CertifyApp.getInstance().getHttpClient());
    }

    public FaceAuthResult getFaceParams() {
        return faceParams;
    }

    public String getFaceppFileName() {
        return faceppFileName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
