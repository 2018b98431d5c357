/*
 * A single GET that sends uid as a query parameter and emits the response converted to Wrapper02.
 */
package com.dortefen.client.framework.protoconfig.serviceapi.api;

import com.dortefen.client.framework.protoconfig.serviceapi.Host;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * publish and test both carry the same value.
 */
@Host(publish = "https://joblist.example",test="https://joblist.example")
public interface JLListApi {

    /**
     * 一键管理获取求职大厅列表 -   /zcm/search/lookingForCate
     * @param uid
     * @return
     */
    @GET("/zcm/search/lookingForCate")
    Observable<Wrapper02> getFindJobList(@Query("uid") long uid);
}
