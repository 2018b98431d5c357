/*
 * Base request task for the settle-in endpoints: each instance is set to POST in an instance
 * initializer and reports ZP_B_SETTLE_IN as its business tag, and exec1 unwraps the response
 * envelope into its data.
 */
package com.dortefen.zpb.settle.in.common.net;

import com.dortefen.hrg.zpb.zrequest.base.ZpBaseTask;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.hrg.zrequest.exception.ServerApiException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 入驻相关接口使用的BaseTask，使用POST请求、添加了默认的请求failtag等
 */
public class SettleInBaseTask<T> extends ZpBaseTask<T> {



    public static final String ZP_B_SETTLE_IN = "ZP_B_SETTLE_IN";
    {
        setMethod("POST");
    }

    public SettleInBaseTask() {
        super();
    }


    /**
     * A nonzero code becomes a ServerApiException carrying the server message, delivered as the
     * Observable's error; code 0 emits getData(), which RxJava 2 map rejects with an error if it
     * is null.
     */
    public Observable<T> exec1() {
        return super.exec().map(new Function<IBaseResponse<T>, T>() {
            @Override
            public T apply(IBaseResponse<T> response) throws Exception {
                int code = response.getCode();
                if (code != 0) {
                    throw new ServerApiException(code, response.getMessage());
                }
                return response.getData();
            }
        });

    }

    @Override
    public String getBusinessTag() {
        return ZP_B_SETTLE_IN;
    }
}
