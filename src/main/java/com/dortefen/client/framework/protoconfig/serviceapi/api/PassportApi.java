/*
 * GET endpoints of one host. One returns an image response as raw bytes. Two call /mobile/getcode,
 * the second adding validcode, vcodekey and validcodetype. One binds a mobile value using
 * mobilecode and tokencode. Every argument is sent as a query parameter. The mobile value is
 * passed through a parameter named encryOperation, and rsakeyversion goes with it. All other
 * responses are converted to JSONObject, so the Retrofit instance needs converters for both byte[]
 * and JSONObject.
 */
package com.dortefen.client.framework.protoconfig.serviceapi.api;

import com.dortefen.client.framework.protoconfig.serviceapi.Host;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * getVrfCode and getVrfCodeByPic share /mobile/getcode and differ only in the three extra
 * parameters. A null String argument omits its parameter from the query.
 */
@Host(publish = "https://passport.example")
public interface PassportApi {

    /**
     * 获取图片验证码
     * @param sourceCode
     * @param vcodeKey
     * @param validCodeType
     * @return
     */
    @GET("/validcode/get")
    Observable<byte[]> getPicVrfCode(@Query("source") String sourceCode, @Query("vcodekey") String vcodeKey
            , @Query("validcodetype") String validCodeType);

    /**
     * 获取短信验证码(不带图形码)
     * @param source
     * @param rsaKeyVersion
     * @param encryOperation
     * @return
     */
    @GET("/mobile/getcode")
    Observable<JSONObject> getVrfCode(@Query("source") String source, @Query("rsakeyversion") String rsaKeyVersion
            , @Query("mobile") String encryOperation, @Query("codetype") String codeType );

    /**
     * 获取短信验证码（带图片参数）
     * @param source
     * @param rsaKeyVersion
     * @param encryOperation
     * @param codeType
     * @return
     */
    @GET("/mobile/getcode")
    Observable<JSONObject> getVrfCodeByPic(@Query("source") String source, @Query("rsakeyversion") String rsaKeyVersion
            , @Query("mobile") String encryOperation, @Query("codetype") String codeType
            , @Query("validcode") String validcode,@Query("vcodekey") String vcodekey
            ,@Query("validcodetype") String validcodetype);

    /**
     * 绑定手机号
     * @param source
     * @param encryOperation
     * @param rsaKeyVersion
     * @return
     */
    @GET("/mobile/bind")
    Observable<JSONObject> bindPhone(@Query("source") String source, @Query("mobile") String encryOperation
                                ,@Query("mobilecode") String mobileCode, @Query("tokencode") String tokenCode
                                ,@Query("rsakeyversion") String rsaKeyVersion);
}
