/*
 * Lets a script send HTTP requests through the Retrofit JSApi. call reads a method string, a URL
 * and a JSON parameter string from args. It flattens the JSON into a string map with getParams and
 * hands off to httpGet or httpPost. Each of those enqueues the request asynchronously and later
 * answers the callback with a serialized Result: SUCCESS with the response body Base64-encoded, or
 * FAIL with empty data.
 */
package com.dortefen.bangjob.du.extensible;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.Base64.Base64;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.api.JSApi;
import com.dortefen.client.framework.rx.retrofit.OkHttpStringResponse;
import com.dortefen.client.framework.rx.retrofit.RetrofitApiFactory;
import com.dortefen.job.dynamicupdate.extensible.ICallback;
import com.dortefen.job.dynamicupdate.extensible.IGeneral;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

public class NetWorkImpl extends IGeneral {//调用网络请求同js

    // 1，成功、2，失败、3，异常
    public static final String SUCCESS = "1";
    public static final String FAIL = "2";
    public static final String EXCEPTION = "3";

    private final String TYPE_GET = "get";
    private final String TYPE_POST = "post";

    private final String RESULT_TYPE = "result_type";
    private final String RESULT_DATA = "result_data";
    private final String TAG = "jsResponse";

    /**
     * Created once per instance and shared by both request methods.
     */
    protected final JSApi jsApi = RetrofitApiFactory.createApi(JSApi.class);


    @Override
    public void call(final ICallback callback, Object... args) throws Exception {
        Logger.td(TAG,"调用网络请求");

        // args needs at least three String entries: method, URL and parameter JSON. A wrong type
        // or a short array throws out of call, and new JSONObject throws JSONException on
        // malformed text.
        String type = (String) args[0];
        String url = (String) args[1];
        String data = (String) args[2];
        JSONObject jsonObject = new JSONObject(data);

        // Matching is case-sensitive, so "GET" or any other value sends no request and never
        // answers the callback.
        if (TYPE_GET.equals(type)) {
            httpGet(url, getParams(jsonObject), callback);
        } else if (TYPE_POST.equals(type)) {
            httpPost(url, getParams(jsonObject), callback);
        }
    }

    public void httpGet(String url, Map<String, String> mapParam, final ICallback callback) {
        Logger.td(TAG,"js 调用http getUser");
        jsApi.jsGet(url, mapParam)
                .enqueue(new OkHttpStringResponse(TAG) {
                    @Override
                    public void onResponseSuccess(String response) throws Exception {
                        Result result = new Result();
                        result.result_type = SUCCESS;
                        // The caller must Base64-decode result_data; a body of "ok" arrives as
                        // "b2s=".
                        result.result_data = Base64.encodeBase64String(response);
                        Logger.td(TAG, JsonUtils.toJson(result));
                        callback.callBack(JsonUtils.toJson(result));
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Result result = new Result();
                        result.result_type = FAIL;
                        result.result_data = "";
                        callback.callBack(JsonUtils.toJson(result));
                    }
                });
    }

    public void httpPost(String url, Map<String, String> mapParam, final ICallback callback) {
        Logger.td(TAG,"js 调用http post");
        jsApi.jsPost(url, mapParam)
                .enqueue(new OkHttpStringResponse(TAG) {
                    @Override
                    public void onResponseSuccess(String response) throws Exception {
                        Result result = new Result();
                        result.result_type = SUCCESS;
                        result.result_data = Base64.encodeBase64String(response);
                        // Unlike httpGet, this logs the raw response rather than the serialized
                        // Result.
                        Logger.td(TAG, response);
                        callback.callBack(JsonUtils.toJson(result));
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Result result = new Result();
                        result.result_type = FAIL;
                        result.result_data = "";
                        callback.callBack(JsonUtils.toJson(result));
                    }
                });
    }

    /**
     * Each top-level key becomes one entry whose value comes from optString, so nested values
     * arrive as their JSON text: {"a":1,"b":{"c":2}} gives a="1" and b="{"c":2}". An empty object
     * gives an empty map, and a null input gives null.
     */
    private Map<String, String> getParams(JSONObject jsonObject) {
        Map<String, String> params = null;
        if (jsonObject != null) {
            params = new HashMap<>();
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                params.put(key, jsonObject.optString(key));
            }
        }
        return params;
    }

    /**
     * JsonUtils serializes these two public fields as the payload handed to the callback.
     */
    public static class Result {
        public String result_type;
        public String result_data;
    }
}
