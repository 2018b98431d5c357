/*
 * Static logging facade that formats arguments and sends every call to one swappable DynamicLog
 * delegate. The varargs methods join their arguments into a single message and turn any Throwable
 * into its stack trace text. The Throwable overloads pass straight through. The delegate is
 * created lazily as a StandardDynamicLog, and setDelegate decides whether an existing delegate may
 * be replaced.
 */
package com.dortefen.job.dynamicupdate.utils;

import android.util.Log;

import com.dortefen.job.dynamicupdate.log.DynamicLog;
import com.dortefen.job.dynamicupdate.log.StandardDynamicLog;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {
    /**
     * Shared by all methods, and null until getDelegate or setDelegate first assigns it.
     */
    private static DynamicLog delegate;

    public static void d(String tag, Object... contents) {
        String msg = getMsg(contents);
        getDelegate().d(tag, msg);
    }

    public static void w(String tag, Object... contents) {
        String msg = getMsg(contents);
        getDelegate().w(tag, msg);
    }

    public static void i(String tag, Object... contents) {
        String msg = getMsg(contents);
        getDelegate().i(tag, msg);
    }

    public static void v(String tag, String name, Throwable throwable) {
        getDelegate().v(tag, name, throwable);
    }

    public static void d(String tag, String name, Throwable throwable) {
        getDelegate().d(tag, name, throwable);
    }

    public static void i(String tag, String name, Throwable throwable) {
        getDelegate().i(tag, name, throwable);
    }

    public static void w(String tag, String name, Throwable throwable) {
        getDelegate().w(tag, name, throwable);
    }

    public static void w(String tag, Throwable throwable) {
        getDelegate().w(tag, throwable);
    }

    public static void e(String tag, String name, Throwable throwable) {
        getDelegate().e(tag, name, throwable);
    }

    public static void e(String tag, Object... contents) {
        String msg = getMsg(contents);
        getDelegate().e(tag, msg);
    }

    /**
     * Appends each item followed by one space, so ("a", null, 3) yields "a null 3 " with a
     * trailing space; an empty array yields an empty string.
     */
    private static String getMsg(Object[] contents) {
        StringBuffer stringBuffer = new StringBuffer();
        int length = contents.length;
        for (int i = 0; i < length; i++) {
            Object object = contents[i];
            if (object == null) {
                stringBuffer.append("null");
            } else if (object instanceof Throwable) {
                stringBuffer.append(getStackTraceString((Throwable) object));
            } else {
                stringBuffer.append(object.toString());
            }
            stringBuffer.append(" ");
        }
        return stringBuffer.toString();
    }

    /**
     * Writes the message (a null message is written as the word null), then the full stack trace,
     * then a stack trace for each cause found by walking getCause until null. If anything throws,
     * an empty string is returned.
     */
    public static String getStackTraceString(Throwable tr) {
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            pw.append(tr.getMessage());
            tr.printStackTrace(pw);
            Log.getStackTraceString(tr);
            Throwable throwable;
            for (throwable = tr.getCause(); throwable != null; throwable = throwable.getCause()) {
                throwable.printStackTrace(pw);
            }
            String str = sw.toString();
            pw.close();
            return str;
        } catch (Exception e) {
            return "";
        }
    }

    public static DynamicLog getDelegate() {
        if (delegate == null) {
            delegate = new StandardDynamicLog();
        }
        return delegate;
    }

    public static void setDelegate(DynamicLog delegate) {
        setDelegate(delegate, false);
    }

    /**
     * A first delegate is always accepted. After that it is replaced only when include is true,
     * and either way the old delegate logs a debug line under DULog. Because getDelegate installs
     * a default, a call made after any logging needs include to take effect.
     */
    public static void setDelegate(DynamicLog delegate, boolean include) {
        if (Logger.delegate == null) {
            Logger.delegate = delegate;
        } else if (include) {
            Logger.delegate.d("DULog", "delegate 将被替换");
            Logger.delegate = delegate;
        } else {
            Logger.delegate.d("DULog", "delegate 未被替换");
        }
    }
}
