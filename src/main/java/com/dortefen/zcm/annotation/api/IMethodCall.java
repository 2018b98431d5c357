package com.dortefen.zcm.annotation.api;

/**
 * desc api方法的调用接口
 * <p/>
 */
public interface IMethodCall<T> {

    /**
     * args is null for methods without parameters, as Proxy passes it.
     */
    public abstract T call(Object[] args);
}
