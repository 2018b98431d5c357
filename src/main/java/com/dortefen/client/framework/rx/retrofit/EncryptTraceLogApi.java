/*
 * Retrofit multipart upload to the @Host service: text parts from the map plus one file part are
 * posted to the given URL, and the result arrives as a Wrapper02 Observable.
 */
package com.dortefen.client.framework.rx.retrofit;

import com.dortefen.client.framework.protoconfig.serviceapi.Host;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

import rx.Observable;

@Host(publish = "https://service.example")
public interface EncryptTraceLogApi {
    /**
     * Each map key becomes a part name, with its RequestBody as that part's content.
     */
    @Multipart
    @POST
    Observable<Wrapper02> encryptForUploadFile(@Url String url, @PartMap() Map<String, RequestBody> params , @Part MultipartBody.Part file);
}
