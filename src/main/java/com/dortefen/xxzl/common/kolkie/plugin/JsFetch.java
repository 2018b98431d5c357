/*
 * Performs HTTP requests for the page under the plugin name "NetWork". handleCommand checks the
 * URL, then builds headers on a new thread and, for POST, a form body. The body is either the
 * posted JSON plus a timestamp or, when http_uen is 1, an XzNetSec-encrypted and signed form of
 * it. FetchCallback decrypts encrypted replies with the same bsid and reports {code, data} JSON to
 * the page. XzNetSec is initialised in the constructor, which skips init when the engine has no
 * activity.
 */
package com.dortefen.xxzl.common.kolkie.plugin;

import android.text.TextUtils;

import com.dortefen.xxzl.common.kolkie.CallBackFunction;
import com.dortefen.xxzl.common.kolkie.Engine;
import com.dortefen.xxzl.common.kolkie.PageInterface;
import com.dortefen.xxzl.common.net.http.BufferedResponse;
import com.dortefen.xxzl.common.net.http.FormDataBody;
import com.dortefen.xxzl.common.net.http.HttpConnection;
import com.dortefen.xxzl.common.net.http.HttpError;
import com.dortefen.xxzl.common.request.MultipartRequest;
import com.dortefen.xxzl.common.request.ResponseHandler;
import com.dortefen.xxzl.xznetsec.XzNetSec;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class JsFetch extends BasePlugin {
    private static final String TAG = "JsFetch";
    /**
     * Business id passed to every XzNetSec call here: init, encryption, signing, hostname
     * verification and reply decryption.
     */
    private final String bsid = "YOUR_XZNETSEC_BSID";

    /**
     * Wraps a status and text as a JSON object, e.g. (404, "") becomes {"code":404,"data":""};
     * does nothing when the page passed no callback.
     */
    private static void callBack(CallBackFunction callback, int code, String msg) {
        if (callback != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("code", code);
                jsonObject.put("data", msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onCallBack(jsonObject.toString());
        }
    }

    /**
     * Constructor.
     */
    public JsFetch(Engine engine, PageInterface pageInterface) {
        super(engine, pageInterface);
        if (engine.getActivity() == null) {
            return;
        }
        XzNetSec.init(engine.getActivity().getApplicationContext(), bsid, "");
    }

    /**
     * Picks the minimum or maximum encryption level at random on each call.
     */
    private String encData(String src) {
        int[] enc = new int[]{XzNetSec.XZ_ENC_LEVEL_MIN, XzNetSec.XZ_ENC_LEVEL_MAX};
        return XzNetSec.doEnc(src, enc[new Random().nextInt(2)], bsid);
    }

    /**
     * Picks one of three signing levels at random on each call, independently of the encryption
     * level.
     */
    private String signParam(String src) {
        int[] sign = new int[]{XzNetSec.XZ_SIGN_LEVEL_LOW, XzNetSec.XZ_SIGN_LEVEL_MID, XzNetSec.XZ_SIGN_LEVEL_MAX};
        return XzNetSec.doSign(src, sign[new Random().nextInt(3)], bsid);
    }

    @Override
    public String getName() {
        return "NetWork";
    }


    @Override
    public String handleCommand(String command, final JSONObject params, final CallBackFunction callBackFunction) {
        // A missing or empty http_url answers code 404 without starting a thread.
        String url = params.optString("http_url", "");
        if (TextUtils.isEmpty(url)) {
            callBack(callBackFunction, 404, "");
            return "";
        }
        // handleCommand runs on the UI thread, so the network work moves to a new thread and this
        // returns at once.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String m = params.optString("http_method", "get");//默认get
                int retry = params.optInt("http_retry", 1);//默认为1次
                JSONObject httpHeader = params.optJSONObject("http_header");
                if (httpHeader == null) {
                    httpHeader = new JSONObject();
                }
                // Only the value 1 enables encryption; any other value, including the default 0,
                // sends plain data, though the raw value is still copied into the header.
                boolean isUen = params.optInt("http_uen", 0) == 1;

                try {
                    httpHeader.put("xxzl-uen", params.optInt("http_uen", 0));//设置uen标示，告知服务端是否是加密请求
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The comparison ignores case, so "POST" and "post" both build a body; every other
                // method leaves formDataBody null.
                boolean isPost = m.equalsIgnoreCase("post");
                FormDataBody formDataBody = null;
                JSONObject httpBody = null;
                if (isPost) {

                    //添加一个时间戳(timestamp),单位为毫秒
                    JSONObject httpPost = params.optJSONObject("http_post");
                    // A missing http_post becomes an empty object, so the body carries at least
                    // the timestamp.
                    String strPostParams = httpPost != null ? httpPost.toString() : "{}";
                    try {
                        httpBody = new JSONObject(strPostParams);
                        httpBody.put("timestamp", System.currentTimeMillis());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (!isUen) {//如果uen=0，不需要加密
                        formDataBody = new FormDataBody(httpBody);
                    } else {
                        // The encrypted body replaces the plain fields: the server receives only
                        // cycev and cycsv, both computed from the same JSON text, timestamp
                        // included.
                        JSONObject finalPost = new JSONObject();
                        try {
                            String ev = encData(httpBody.toString());
                            String sv = signParam(httpBody.toString());
                            finalPost.put("cycev", ev);
                            finalPost.put("cycsv", sv);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        formDataBody = new FormDataBody(finalPost);
                    }
                }

                MultipartRequest request = new MultipartRequest(url, m, formDataBody, httpHeader);
                HttpConnection request1 = new HttpConnection(request, new BufferedResponse());
                request1.retryDelayMs = retry;
                // The hostname verifier is built by XzNetSec for the same bsid.
                request1.setHostnameVerifier2(XzNetSec.buildHostNameVerifier(bsid));
                // isUen is passed as FetchCallback's async flag, so only replies to encrypted
                // requests are decrypted.
                request1.callback = new FetchCallback(isUen, callBackFunction, bsid);// 解密后端返回数据
                request1.execute();
            }
        });
        thread.start();
        return "";
    }


    /**
     * Turns the connection's outcome into the page callback. Errors pass through their code and
     * description, plain replies go back as text with code 200, and encrypted replies are
     * decrypted and their signature checked first.
     */
    private static class FetchCallback extends ResponseHandler {
        CallBackFunction callback;
        String key;

        public FetchCallback(boolean async, CallBackFunction callBackFunction, String bsid) {
            super(async);
            this.callback = callBackFunction;
            this.key = bsid;
        }


        @Override
        public void handle(HttpConnection connection, HttpError error, Object content) {
            int errorCode = 200;
            String errorMessage = "";
            if (error != null) {
                errorCode = error.code;
                errorMessage = error.description;
            } else {
                // An encrypted reply must be a JSON object holding cysev and cyssv, decrypted with
                // the bsid kept in key; an empty decryption result skips checkSign.
                if (async && content != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(content.toString());
                        String docEnc = XzNetSec.doDec(jsonObject.optString("cysev"), key);
                        if (!TextUtils.isEmpty(docEnc)) {
                            XzNetSec.checkSign(docEnc, jsonObject.optString("cyssv"), key);
                        }
                        errorCode = 200;
                        errorMessage = docEnc;
                    } catch (Throwable e) {
                        // Any failure while parsing, decrypting or checking answers -3 with a
                        // fixed message and returns, so the final callBack is skipped.
                        e.printStackTrace();
                        callBack(this.callback, -3, "数据解析异常，请稍后重试。");
                        return;
                    }
                } else {
                    errorCode = 200;
                    // A null body becomes an empty string.
                    errorMessage = content != null ? content.toString() : "";
                }
            }
            callBack(this.callback, errorCode, errorMessage);
        }
    }
}
