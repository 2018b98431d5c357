package com.dortefen.bangjob.job.proxy;

import android.content.Context;
import android.os.Handler;

import com.dortefen.bangjob.common.rx.proxy.RetrofitProxy;

/**
 * The proxy of the area and address map screens. The screens do their requests through their
 * own tasks; the proxy holds their handler and stops handing on results once destroyed.
 */
public class JobAreaProxy extends RetrofitProxy {

    /**
     * Passes handler and context to RetrofitProxy unchanged and adds no behaviour of its own.
     */
    public JobAreaProxy(Handler handler, Context context) {
        super(handler, context);
    }
}
