/*
 * Builds dynamic-proxy implementations of service interfaces and caches one proxy per interface.
 * Each call on a proxy, except methods declared by Object, goes to an IMethodCall that the factory
 * creates on first use of that Method and caches for later calls. Both caches are read first
 * without a lock, then read again inside a synchronized block before creating, so concurrent
 * callers share one instance.
 */
package com.dortefen.zcm.annotation.api;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * desc 用于创建Api接口的实现
 * <p/>
 */
public class APIProxy {

    private final Map<Class, Object> proxyCache = new ConcurrentHashMap<Class, Object>();
    private final Map<Method, IMethodCall> methodCallCache = new ConcurrentHashMap<Method, IMethodCall>();

    private IMethodCallFactory mFactory;

    private IDebug debuger;

    public APIProxy(IMethodCallFactory factory) {
        this.mFactory = factory;
    }

    public <T> T create(final Class<T> service) {
        logDebug("create-->" + service.getSimpleName());
        Object ret = proxyCache.get(service);
        if (ret != null) {
            logDebug("create from cache-->" + service.getSimpleName());
            return (T) ret;
        }
        // Validation runs only on a cache miss, before the lock is taken.
        APIReflectUtils.validateServiceInterface(service);

        synchronized (proxyCache) {
            ret = proxyCache.get(service);
            // Re-read under the lock so that two threads missing at once create one proxy, not
            // two.
            if (ret == null) {
                long s = System.currentTimeMillis();
                ret = Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                        new InvocationHandler() {
                            @Override
                            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                                // Object methods such as toString are invoked on the handler
                                // itself instead of going to the factory.
                                if (method.getDeclaringClass() == Object.class) {
                                    // 是否为object类
                                    return method.invoke(this, args);
                                }
                                return loadMethodCall(method).call(args);
                            }
                        });
                long e = System.currentTimeMillis();
                logDebug("create proxy-->" + service.getSimpleName() + ";;duration-->" + (e - s));
                proxyCache.put(service, ret);
            }else{
                logDebug("create from cache sync-->" + service.getSimpleName());
            }
        }


        return (T) ret;
    }

    /**
     * Returns the cached IMethodCall for a Method, creating it through the factory at most once
     * per Method across threads.
     */
    private IMethodCall loadMethodCall(Method method) {
        IMethodCall methodCall = methodCallCache.get(method);
        if (methodCall != null) {
            logDebug("loadMethodCall from cache");
            return methodCall;
        }
        synchronized (methodCallCache){
            methodCall = methodCallCache.get(method);
            if (methodCall == null){
                long s = System.currentTimeMillis();
                methodCall = createMethodCall(method);
                long e = System.currentTimeMillis();

                logDebug("loadMethodCall create duration->" + (e-s));

                methodCallCache.put(method,methodCall);
            }else{
                logDebug("loadMethodCall from cache sync");
            }
            return methodCall;
        }


    }

    private synchronized IMethodCall createMethodCall(Method method) {
        return mFactory.create(method);
    }

    private void logDebug(String msg) {
        // Copied to a local so a concurrent setDebuger call cannot swap it between the null check
        // and the log call.
        IDebug debuger = this.debuger;
        if (debuger != null) {
            debuger.log(msg);
        }
    }

    /**
     * With no debugger set, all logging is skipped.
     */
    public void setDebuger(IDebug debuger) {
        this.debuger = debuger;
    }

    public static interface IDebug {
        public void log(String msg);
    }
}
