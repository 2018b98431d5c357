/*
 * Logs messages through two independent sinks: an optional external WLog class reached by
 * reflection, and Android's Log. Each public level method passes a one-letter mode to logToSinks,
 * which first asks isWblogAvailable (a class lookup whose result is cached in wblogState) and then
 * writes to Log, but only when the enabled flag is set. The WLog path never checks enabled, so it
 * keeps running while Android output is off. getStackInfo separately renders a throwable's stack
 * trace as text for embedding in messages.
 */
package com.dortefen.wrtc.util;

import android.util.Log;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class Logger2 {
    /**
     * -1 means not checked yet
     * 0 means WLog is not available
     * 1 means WLog is available
     * */
    private static int wblogState = -1;
    /**
     * true means print log
     * false means do not print log
     * */
    private static boolean enabled = false;

    public static void verbose(String tag, String msg) {
        logToSinks("v", tag, msg);
    }

    public static void debug(String tag, String msg) {
        logToSinks("d", tag, msg);
    }

    public static void info(String tag, String msg) {
        logToSinks("i", tag, msg);
    }

    public static void warn(String tag, String msg) {
        logToSinks("w", tag, msg);
    }

    public static void error(String tag, String msg) {
        logToSinks("e", tag, msg);
    }

    /**
     * The mode string doubles as the WLog method name, so callers pass one of "v", "d", "i", "w"
     * or "e". Any other value makes the WLog lookup throw NoSuchMethodException, which is printed,
     * and matches no branch below, so nothing reaches Log.
     */
    private static void logToSinks(String mode, String tag, String msg) {
        if (Logger2.isWblogAvailable()) {
            try {
                // Only the class's presence is cached. The class and method are looked up again on
                // every call, and any reflection failure is printed before logging continues to
                // the Log branch.
                Class wLogClz = Class.forName("com.dortefen.wblog.WLog");
                Method wLogVerbose = wLogClz.getMethod(mode, new Class[]{String.class, int.class, String.class});
                // The null receiver means a static call. The arguments match the (String, int,
                // String) signature looked up above.
                wLogVerbose.invoke(null, new Object[]{tag, 6, msg});
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        // enabled starts false, so Android output stays off until setEnabled(true) is called.
        if (enabled) {
            if ("v".equals(mode)) {
                Log.v(tag, msg);
            } else if ("d".equals(mode)) {
                Log.d(tag, msg);
            } else if ("i".equals(mode)) {
                Log.i(tag, msg);
            } else if ("w".equals(mode)) {
                Log.w(tag, msg);
            } else if ("e".equals(mode)) {
                Log.e(tag, msg);
            }
        }
    }

    /**
     * These three methods write only to Log, bypassing WLog, but still obey the enabled flag.
     */
    public static void logLocalVerbose(String tag, String msg) {
        if (enabled) {
            Log.v(tag, msg);
        }
    }

    public static void systemLogd(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void logLocalError(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    /**
     * 设置是否开启日志打印
     * */
    public static void setEnabled(boolean enabled) {
        Logger2.enabled = enabled;
    }

    /**
     * Checks once whether the WLog class is present and caches the result.
     * */
    private static boolean isWblogAvailable() {
        // The first call resolves the class and stores 1 or 0; later calls just read the cached
        // value. A missing class caches 0. Any other throwable also caches 0 before being
        // rethrown, so later calls return false instead of retrying.
        if (Logger2.wblogState == -1) {
            try {
                Class<?> aClass = Class.forName("com.dortefen.wblog.WLog");
                Logger2.wblogState = aClass == null ? 0 : 1;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                Logger2.wblogState = 0;
            } catch (Throwable t) {
                Logger2.wblogState = 0;
                throw t;
            }
        }
        return Logger2.wblogState == 1;
    }

    public static String getStackInfo(Throwable throwable)
    {
        PrintWriter pWriter = null;
        StringWriter sWriter = null;

        try
        {
            sWriter = new StringWriter();
            pWriter = new PrintWriter(sWriter);
            // A null throwable throws here; the catch below swallows it and the method falls
            // through to return "".
            throwable.printStackTrace(pWriter);

            return sWriter.toString();
        }
        catch (Exception ex)
        {
        }
        finally
        {
            // Runs on both the success and failure paths, after toString has already built the
            // result. Both writers only wrap an in-memory buffer, so closing them affects nothing
            // else.
            if (pWriter != null)
            {
                pWriter.close();
            }
            if (sWriter != null)
            {
                try
                {
                    sWriter.close();
                }
                catch (IOException ioEx)
                {
                }
            }
        }

        return "";
    }
}
