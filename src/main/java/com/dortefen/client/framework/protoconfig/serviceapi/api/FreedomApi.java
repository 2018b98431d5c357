/*
 * Generic Retrofit calls in which the caller passes the whole or relative address through @Url, so
 * one interface can reach many endpoints. The return type decides how the answer is handled.
 * Call<ResponseBody> gives raw bytes, and the caller must execute the Call. Observable<JSONObject>
 * and Observable<Wrapper02> pass through converters and the RxJava adapter. Form-encoded POSTs
 * send a field map, postJsonObject sends a prebuilt RequestBody, and the cache variants add
 * request Cache-Control headers.
 */
package com.dortefen.client.framework.protoconfig.serviceapi.api;

import com.dortefen.client.framework.protoconfig.serviceapi.Host;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

@Host(publish = "https://freedom.example")
public interface FreedomApi {
    //*****************************GET********************************************************//

    /**
     * 请用于外获取网络数据
     */
    @GET
    Call<ResponseBody> getLoadData(@Url String url);

    /**
     * 86400 seconds is one day (24 × 60 × 60). Under HTTP, this request header tells a cache that
     * a stored response up to one day old is acceptable.
     */
    @GET
    @Headers("Cache-Control: public, max-age=86400")
    Call<ResponseBody> getCacheData(@Url String url, @QueryMap Map<String, String> maps);

    /**
     * 15552000 seconds is 180 days (15552000 / 86400). Otherwise the same as getCacheData.
     */
    @GET
    @Headers("Cache-Control: public, max-age=15552000")
    Call<ResponseBody> getMaxCacheData(@Url String url, @QueryMap Map<String, String> maps);


    /**
     * Map entries are appended as query parameters after any that url already holds. Retrofit
     * rejects null keys or values.
     */
    @GET
    Call<ResponseBody> getLoadData(@Url String url, @QueryMap Map<String, String> maps);

    /**
     * 以Observable来处理RxJava的网络加载
     *
     * @param url
     * @param map
     * @return
     */
    @GET
    Observable<JSONObject>  getJsonObject(@Url String url, @QueryMap Map<String, String> map);
    /**
     * 以Observable来处理RxJava的网络加载
     *
     * @param url
     * @return
     */
    @GET
    Observable<JSONObject> getJsonObject(@Url String url);

    /**
     * Posts the body (JSON) and reads the answer as a JSON object.
     */
    @POST
    Observable<JSONObject> postJsonObject(@Url String url, @Body RequestBody body);

    /**
     * 以Observable来处理RxJava的网络加载
     *
     * @param url
     * @param map
     * @return
     */
    @GET
    Observable<Wrapper02> getData(@Url String url, @QueryMap Map<String, String> map);

    /**
     * 以Observable来处理RxJava的网络加载
     *
     * @param url
     * @return
     */
    @GET
    Observable<Wrapper02> getData(@Url String url);

    //*****************************POST*******************************************************//

    /**
     * 以Observable来处理RxJava的网络加载
     *
     * @param url
     * @return
     */
    @POST
    Observable<Wrapper02> postData(@Url String url);

    /**
     * 此方法针对没有字段的Post处理
     *
     * @param url
     * @return
     */
    @POST
    Call<ResponseBody> postLoadData(@Url String url);


    //getGJLoadData
    @Headers("interface: SearchCityByLocation")
    @FormUrlEncoded
    @POST
    Call<ResponseBody> getGJLoadData(@Url String url,@FieldMap Map<String,String> maps);

    /**
     * 此方法针对Post处理
     *
     * @param url
     * @return
     */
    @POST
    @FormUrlEncoded
    Call<JSONObject> postTask(@Url String url, @FieldMap Map<String, String> dataMap);

    /**
     * 此方法针对Post处理
     *
     * @param url
     * @return
     */
    @POST
    @FormUrlEncoded
    Observable<JSONObject> postTaskorObservable(@Url String url, @FieldMap Map<String, String> dataMap);

    /**
     * The body comes back raw, and the caller must execute the Call and parse the body itself.
     */
    @POST
    @FormUrlEncoded
    Call<ResponseBody> jobProxy(@Url String url, @FieldMap Map<String, String> dataMap);

    /**
     * The same form POST as jobProxy, but the response is converted to Wrapper02 and delivered
     * through an Observable.
     */
    @POST
    @FormUrlEncoded
    Observable<Wrapper02> jobProxyForObservable(@Url String url, @FieldMap Map<String, String> dataMap);

}
