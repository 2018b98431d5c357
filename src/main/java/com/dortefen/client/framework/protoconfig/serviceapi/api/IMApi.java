/*
 * Three GET endpoints. Each sends an opaque params string and a version as query parameters and
 * emits the raw response as a String.
 */
package com.dortefen.client.framework.protoconfig.serviceapi.api;

import com.dortefen.client.framework.protoconfig.serviceapi.Host;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Sets both a publish host and a test host.
 */
@Host(publish = "https://im.example",test="http://im-test.example")
public interface IMApi {


    @GET("/common/get_xid")
    Observable<String> ebmbMapping(@Query("params") String params, @Query("version") String version);

    @GET("/common/push/bind_entity")
    Observable<String> bindPushEntity(@Query("params") String params, @Query("version") String version);

    @GET("/common/push/unbind_entity")
    Observable<String> unBindPushEntity(@Query("params") String params, @Query("version") String version);
}
