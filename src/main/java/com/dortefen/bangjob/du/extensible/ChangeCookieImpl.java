/*
 * Performs GET or POST requests for scripts through a Retrofit API built with a base URL and
 * cookie supplied by the caller, and returns the outcome through the callback. call reads five
 * string arguments, turns the third, a JSON object, into a flat string map, and picks httpGet or
 * httpPost by the first. Each finished request produces a Result JSON: "1" with the Base64 of the
 * response body on success, or "2" with empty data on failure.
 */
package com.dortefen.bangjob.du.extensible;

import com.dortefen.bangjob.common.rx.retrofit.Wuba2GJApiFactoty;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.Base64.Base64;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.api.JSApi;
import com.dortefen.client.framework.rx.retrofit.OkHttpStringResponse;
import com.dortefen.job.dynamicupdate.extensible.ICallback;
import com.dortefen.job.dynamicupdate.extensible.IGeneral;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

public class ChangeCookieImpl extends IGeneral {

    public static final String SUCCESS = "1";
    public static final String FAIL = "2";
    public static final String EXCEPTION = "3";

    private final String TYPE_GET = "get";
    private final String TYPE_POST = "post";

    /**
     * Built on the first call and then reused, so later calls on the same instance keep the first
     * call's base URL and cookie.
     */
    protected JSApi jsApi;

    private final String RESULT_TYPE = "result_type" ;
    private final String RESULT_DATA = "result_data" ;
    private final String TAG = "jsResponse";

    @Override
    public void call(ICallback callback,Object... args) throws Exception {

        Logger.td(TAG,"调用网络请求");

        String type = (String)args[0];
        String reqUrl = (String)args[1];
        String reqParam = (String)args[2];

        String wuBaurl = (String) args[3];
        String wuBaCookie = (String)args[4];

        if (null == jsApi) {
            Wuba2GJApiFactoty jsRetrofitFactory = new Wuba2GJApiFactoty(wuBaurl,wuBaCookie);
            jsApi = jsRetrofitFactory.createApi(JSApi.class);
        }

       // Invalid JSON in args[2] throws here, and call returns without sending a request or
       // calling back.
       JSONObject jsonObject = new JSONObject(reqParam);

        // A type other than exactly "get" or "post" sends nothing and never calls back.
        if(TYPE_GET.equals(type)){
           Map<String, String> params = getParams(jsonObject);
            httpGet(reqUrl,params,callback);
        }else if(TYPE_POST.equals(type)){
            Map<String, String> params = getParams(jsonObject);
            httpPost(reqUrl,params,callback);
        }
    }

    public void httpGet(String url, Map<String, String> params, final ICallback callback) {

        Logger.d(TAG,"js 调用http get");

        jsApi.jsGet(url,params).enqueue(new OkHttpStringResponse(TAG) {
            @Override
            public void onResponseSuccess(String response) throws Exception {
                Result result = new Result();
                result.result_type = SUCCESS;
                // The script must Base64-decode result_data to get the response text.
                result.result_data = Base64.encodeBase64String(response);
                Logger.d(TAG,JsonUtils.toJson(result));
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

    public void httpPost(String url, Map<String, String> params, final ICallback callback) {

        Logger.d(TAG,"js 调用http post");

        jsApi.jsPost(url, params).enqueue(new OkHttpStringResponse(TAG) {
            @Override
            public void onResponseSuccess(String response) throws Exception {
                Result result = new Result();
                result.result_type = SUCCESS;
                result.result_data = Base64.encodeBase64String(response);
                Logger.d(TAG,response);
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
     * Each top-level key maps to the optString of its value, so numbers and booleans become their
     * text and nested objects or arrays become their JSON text; for example {"a":1,"b":{"c":2}}
     * gives a="1" and b="{\"c\":2}". A null object gives a null map.
     */
    private Map<String, String> getParams(JSONObject json){
        Map<String, String> map = null;
        if(null != json){
            map = new HashMap<String, String>();
            Iterator it = json.keys();
            while (it.hasNext()) {
                String key = it.next().toString();
                String value = json.optString(key);
                map.put(key, value);
            }
        }
        return map;
    }

    public static class Result{
        public String result_type;
        public String result_data;
    }
}
