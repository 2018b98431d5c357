/*
 * Returns the app-wide OkHttpClient from RetrofitApiFactory for any key, so SDK requests share the
 * app's HTTP setup.
 */
package com.dortefen.bangjob.job.publish;

import com.dortefen.client.framework.rx.retrofit.RetrofitApiFactory;
import com.dortefen.hrg.zrequest.okhttp.OkHttpFactory;

import okhttp3.OkHttpClient;

public class OkHttpFactoryImpl implements OkHttpFactory{
    @Override
    public OkHttpClient get(String s) {
        return RetrofitApiFactory.getOkHttpClient();
    }
}
