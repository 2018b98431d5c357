/*
 * Static logging facade whose d, e, i, v and w methods pass every call unchanged to LogProxy and
 * return its integer result. The ILogger interface mirrors those signatures. init builds a dynamic
 * proxy for ILogger whose handler looks up the android.util.Log static method with the same name
 * and parameter types and invokes it reflectively.
 */
package com.dortefen.xxzl.xznet;

import android.util.Log;

import com.dortefen.bangjob.permission.LogProxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class Writer {


    public static boolean debug = true;

    public static int d(String tag, String msg) {
        return LogProxy.d(tag, msg);
    }

    public static int d(String tag, String msg, Throwable tr) {
        return LogProxy.d(tag, msg, tr);
    }

    public static int e(String tag, String msg) {
        return LogProxy.e(tag, msg);
    }

    public static int e(String tag, String msg, Throwable tr) {
        return LogProxy.e(tag, msg, tr);
    }

    public static int i(String tag, String msg) {
        return LogProxy.i(tag, msg);
    }

    public static int i(String tag, String msg, Throwable tr) {
        return LogProxy.i(tag, msg, tr);
    }

    public static int v(String tag, String msg) {
        return LogProxy.v(tag, msg);
    }

    public static int v(String tag, String msg, Throwable tr) {
        return LogProxy.v(tag, msg, tr);
    }

    public static int w(String tag, String msg) {
        return LogProxy.w(tag, msg);
    }

    public static int w(String tag, String msg, Throwable tr) {
        return LogProxy.w(tag, msg, tr);
    }

    public static int w(String tag, Throwable tr) {
        return LogProxy.w(tag, tr);
    }





    public void init() {
        ILogger logger = (ILogger) Proxy.newProxyInstance(Writer.class.getClassLoader(), new Class[]{ILogger.class}, new InvocationHandler() {

            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // A null receiver works because Log's methods are static; for example,
                // ILogger.w(String, Throwable) resolves to Log.w(String, Throwable), while a
                // signature with no match makes getMethod throw NoSuchMethodException.
                return Log.class.getMethod(method.getName(), method.getParameterTypes()).invoke(null, args);
            }
        });
    }

    /**
     * Each method here needs an exact static counterpart in Log for the proxy lookup to succeed.
     */
    public interface ILogger{
        int d(String tag, String msg);

        int d(String tag, String msg, Throwable tr);

        int e(String tag, String msg);

        int e(String tag, String msg, Throwable tr);

        int i(String tag, String msg);

        int i(String tag, String msg, Throwable tr);

        int v(String tag, String msg);

        int v(String tag, String msg, Throwable tr);

        int w(String tag, String msg);

        int w(String tag, String msg, Throwable tr);

        int w(String tag, Throwable tr);

    }
}
