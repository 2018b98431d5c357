/*
 * InvocationHandler, built from an IBinder, for java.lang.reflect.Proxy objects. Every method
 * called on such a proxy reaches invoke, which hands the proxy, method and arguments to
 * JniLib1682500762 and returns the result.
 */
package com.dortefen.xxzl.fake_gps;

import android.os.IBinder;

import com.fort.andJni.JniLib1682500762;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ServiceHookHandler implements InvocationHandler {

    private Object mOriginService;

    public ServiceHookHandler(IBinder base) {
        JniLib1682500762.cV(this, base, 20);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        return JniLib1682500762.cL(this, proxy, method, args, 19);
    }

}
