/*
 * Declares a Retrofit service interface with one GET endpoint that returns an RxJava Observable of
 * Wrapper02. Retrofit builds the implementation, and each call sends its seven arguments as query
 * parameters.
 */
package com.dortefen.bangjob.common.rx.retrofit.api;

import com.dortefen.client.framework.protoconfig.serviceapi.Host;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

@Host(isDebug = false, publish = "https://api.example", test = "https://api-test.example")
public interface WuBa2GJApi {


    /**
     * Retrofit leaves any null argument out of the query string. The request is sent only when the
     * returned Observable is subscribed.
     */
    @GET("/zcm/v6/gjresume/gjbuy")
    Observable<Wrapper02> getGJOrderData582GJ(@Query("gjuid") String gjuid, @Query("sscode") String sscode,@Query("selected_package") String selectedPackage, @Query("youhui_code")String youhuiCode, @Query("city_id") String city_id, @Query("source_type")String source_type, @Query("back_url")String back_url);
}
