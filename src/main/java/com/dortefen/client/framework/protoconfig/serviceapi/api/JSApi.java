/*
 * Two raw Call<ResponseBody> methods that take a URL from the caller: a GET with a query map and a
 * form-encoded POST with a field map. The caller executes the Call and parses the body itself.
 */
package com.dortefen.client.framework.protoconfig.serviceapi.api;

import com.dortefen.client.framework.protoconfig.serviceapi.Host;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

@Host(publish = "https://web.example")
public interface JSApi {

    //**********************************GET*******************************************************************************//
    /**
     * 此方法针对带查询参数的get操作
     *
     * @param url
     * @param maps
     * @return
     */
    @GET
    Call<ResponseBody> jsGet(@Url String url, @QueryMap Map<String, String> maps);


    /**
     * Retrofit rejects null keys or values in the field map, and an empty map sends an empty form
     * body.
     */
    @POST
    @FormUrlEncoded
    Call<ResponseBody> jsPost(@Url String url, @FieldMap Map<String, String> dataMap);
}
