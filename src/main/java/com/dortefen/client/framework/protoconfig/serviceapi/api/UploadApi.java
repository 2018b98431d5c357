package com.dortefen.client.framework.protoconfig.serviceapi.api;

import com.dortefen.client.framework.protoconfig.serviceapi.Host;

import java.util.Map;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * The base URL ends in "/", but the "/upload" path starts with "/", so it resolves from the host
 * root. Observable emits Object, so the result type is unchecked, and each map entry becomes one
 * multipart part.
 */
@Host(publish = "https://upload.example/")
public interface UploadApi {
    /**
     * 上传文件
     * @param map
     * @return
     */
    @Multipart
    @POST("/upload")
    Observable<Object> upload(@PartMap Map<String, Object> map);

}
