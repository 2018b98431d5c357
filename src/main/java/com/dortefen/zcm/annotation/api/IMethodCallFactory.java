/*
 * Creates the IMethodCall that APIProxy runs for a given interface method.
 */
package com.dortefen.zcm.annotation.api;

import java.lang.reflect.Method;

/**
 * desc 用于创建方法接口的实现
 * <p/>
 */
public interface IMethodCallFactory {

    public abstract IMethodCall create(Method method);
}
