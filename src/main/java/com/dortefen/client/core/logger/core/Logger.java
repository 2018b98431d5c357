package com.dortefen.client.core.logger.core;

import android.util.Log;

import com.dortefen.client.core.logger.BangLog;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The app's log: a tag and any number of message parts, joined with spaces. A Throwable part is
 * written with its stack trace. The "t" forms add the current thread's name, the "n" forms are the
 * plain forms under another name. Nothing is written once BangLog turned logging off.
 */
public class Logger {
    private static final String DEFAULT_TAG = "Logger";

    public static void v(String tag, Object... msgs) {
        log(Log.VERBOSE, tag, false, msgs);
    }

    public static void d(String tag, Object... msgs) {
        log(Log.DEBUG, tag, false, msgs);
    }

    public static void i(String tag, Object... msgs) {
        log(Log.INFO, tag, false, msgs);
    }

    public static void w(String tag, Object... msgs) {
        log(Log.WARN, tag, false, msgs);
    }

    public static void e(String tag, Object... msgs) {
        log(Log.ERROR, tag, false, msgs);
    }

    public static void tv(String tag, Object... msgs) {
        log(Log.VERBOSE, tag, true, msgs);
    }

    public static void td(String tag, Object... msgs) {
        log(Log.DEBUG, tag, true, msgs);
    }

    public static void ti(String tag, Object... msgs) {
        log(Log.INFO, tag, true, msgs);
    }

    public static void tw(String tag, Object... msgs) {
        log(Log.WARN, tag, true, msgs);
    }

    public static void te(String tag, Object... msgs) {
        log(Log.ERROR, tag, true, msgs);
    }

    public static void dn(String tag, Object... msgs) {
        log(Log.DEBUG, tag, false, msgs);
    }

    public static void in(String tag, Object... msgs) {
        log(Log.INFO, tag, false, msgs);
    }

    public static void en(String tag, Object... msgs) {
        log(Log.ERROR, tag, false, msgs);
    }

    /**
     * Error with the stack of the calling code, so the log shows where it came from.
     */
    public static void eStack(String tag, String msg) {
        log(Log.ERROR, tag, false, msg, new Throwable("stack"));
    }

    /**
     * Error built with String.format, also appended to the log file of BangLog when it has one.
     */
    public static void e2File(String tag, String format, Object... args) {
        String msg = args.length == 0 ? format : String.format(format, args);
        log(Log.ERROR, tag, false, msg);
        File file = BangLog.getLogFile();
        if (file == null || !BangLog.isEnabled()) {
            return;
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(System.currentTimeMillis() + " " + tag + " " + msg + "\n");
        } catch (Exception ignored) {
        }
    }

    public static String getStackTraceString(Throwable e) {
        if (e == null) {
            return "";
        }
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        e.printStackTrace(printWriter);
        printWriter.flush();
        return stringWriter.toString();
    }

    private static void log(int priority, String tag, boolean withThread, Object... msgs) {
        if (!BangLog.isEnabled()) {
            return;
        }
        // A single argument is the message itself.
        if (msgs == null || msgs.length == 0) {
            msgs = new Object[]{tag};
            tag = DEFAULT_TAG;
        }
        StringBuilder builder = new StringBuilder();
        if (withThread) {
            builder.append('[').append(Thread.currentThread().getName()).append("] ");
        }
        for (int i = 0; i < msgs.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            Object part = msgs[i];
            builder.append(part instanceof Throwable ? getStackTraceString((Throwable) part) : String.valueOf(part));
        }
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, builder.toString());
    }
}
