/*
 * One GET that passes uid, source, os and data as query parameters and emits the response
 * converted to a JSONObject.
 */
package com.dortefen.client.framework.protoconfig.serviceapi.api;

import com.dortefen.client.framework.protoconfig.serviceapi.Host;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The path begins with "/", so it resolves from this host's root.
 */
@Host(publish = "https://order.example")
public interface OrderMoblieApi {
    /**
     * 购买小包--生成订单
     * @param uid
     * @param source
     * @param os
     * @return
     */
    @GET("/ordermobile/luckycat/saveOrder")
    Observable<JSONObject> getBuySmallPackageOrder(@Query("uid") long uid, @Query("source") String source, @Query("os") String os,@Query("data") String data);
}
