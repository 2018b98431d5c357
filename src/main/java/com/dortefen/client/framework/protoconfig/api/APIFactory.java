/*
 * Hands out implementations of API interfaces whose methods navigate through ARouterMethodCall,
 * all sharing one lazily created APIProxy.
 */
package com.dortefen.client.framework.protoconfig.api;

import com.dortefen.zcm.annotation.api.APIProxy;
import com.dortefen.zcm.annotation.api.IMethodCall;
import com.dortefen.zcm.annotation.api.IMethodCallFactory;

import java.lang.reflect.Method;

public final class APIFactory {

    private static APIProxy mProxy;

    public static <T> T api(Class<T> clazz) {
        // Created on first use; the factory turns each interface method into an ARouterMethodCall.
        if (mProxy == null) {
            mProxy = new APIProxy(new IMethodCallFactory() {
                @Override
                public IMethodCall create(Method method) {
                    return ARouterMethodCall.build(method);
                }
            });
        }
        return mProxy.create(clazz);
    }

}
