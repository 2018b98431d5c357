/*
 * Retrofit interface for the service host given by @Host, where each method takes a full URL per
 * call plus a parameter map. Two form POSTs return Wrapper02 or Wrapper01 as Observables, and a
 * third form POST returns a Call of JSONObject. Two GETs put the map into the query string and
 * send a Cache-Control header.
 */
package com.dortefen.client.framework.rx.retrofit;

import com.dortefen.client.framework.protoconfig.serviceapi.Host;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper01;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

@Host(publish = "https://service.example")
public interface EncryptDomainApi {

    /**
     * Retrofit2
     * 不同的方式调用url
     *
     * @param url
     * @param maps
     * @return
     */
    //调用接口的方式    1.第一种是用observer接口加密的POST请求，返回Wrapper02。
    @FormUrlEncoded
    @POST
    Observable<Wrapper02> encryptForObservable(@Url String url, @FieldMap Map<String, Object> maps);

    //调用接口的方式    2.第二种是用observer接口加密，不设置缓存头，返回Wrapper01。
    @FormUrlEncoded
    @POST
    Observable<Wrapper01> wrapper01EncrptyExeForObservable(@Url String url, @FieldMap Map<String, Object> maps);

    //调用接口的方式    3.第三种是GET请求，缓存一天，返回Wrapper02
    @GET
    @Headers("Cache-Control: public, max-age=86400")
    Observable<Wrapper02> encryptCacheData(@Url String url, @QueryMap Map<String, Object> maps);

    //调用接口的方式    4.第四种是用call接口加密，
    @FormUrlEncoded
    @POST
    Call<JSONObject> encryptWithString(@Url String url, @FieldMap Map<String, String> maps);

    //调用接口的方式    5.第五种是GET请求，缓存180天，返回Wrapper02
    @GET
    @Headers("Cache-Control: public, max-age=15552000")
    Observable<Wrapper02> encryptMaxCacheData(@Url String url, @QueryMap Map<String, Object> maps);

}
