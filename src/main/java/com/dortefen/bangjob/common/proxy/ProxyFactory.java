package com.dortefen.bangjob.common.proxy;

import android.content.Context;
import android.os.Handler;

import com.dortefen.client.framework.base.BaseProxy;

/**
 * Creates a proxy through its (Handler, Context) constructor.
 */
public class ProxyFactory {

    private ProxyFactory() {
    }

    /**
     * getConstructor finds only public constructors, so the class needs a public (Handler,
     * Context) one.
     */
    public static <T extends BaseProxy> T createProxy(Class<T> clazz, Handler handler, Context context) {
        try {
            return clazz.getConstructor(Handler.class, Context.class).newInstance(handler, context);
        } catch (ReflectiveOperationException e) {
            // A missing constructor, and an exception thrown inside the constructor, both end up
            // here under the same message, with the cause kept.
            throw new IllegalArgumentException("no (Handler, Context) constructor in " + clazz.getName(), e);
        }
    }
}
