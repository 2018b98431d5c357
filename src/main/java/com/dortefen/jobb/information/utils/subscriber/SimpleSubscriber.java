/*
 * Rx 1 subscriber whose completion and item callbacks do nothing and whose error callback logs the
 * throwable's full stack trace at warning level. Subclasses override only the callbacks they need,
 * as the activities below do with onNext and onError. The trace text comes from getStackTrace,
 * which prints the throwable into an in-memory writer and returns what was written.
 */
package com.dortefen.jobb.information.utils.subscriber;

import com.dortefen.hrg.utils.log.Logger;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import rx.Subscriber;

/**
 * 简化rxjava的subscribe
 */

public class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Calls super.onError(e) from subclasses reach this line, so every error is logged before
        // the subclass reacts to it.
        Logger.w("SimpleSubscriber", "[" + "onError"+ "]"
                + getStackTrace(e));
    }

    @Override
    public void onNext(T t) {

    }

    /**
     * 获取throwable堆栈信息
     */
    protected static String getStackTrace(Throwable throwable) {
        StringWriter writer = null;
        PrintWriter pw = null;
        try {
            writer = new StringWriter();
            pw = new PrintWriter(writer);
            throwable.printStackTrace(pw);

            pw.flush();
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (pw != null) {
                pw.close();
            }
        }
        // writer stays null only if creating it failed, and then an empty string is returned.
        // Otherwise the trace text written before any failure is returned, and closing has no
        // effect on that text.
        return writer == null ? "" : writer.toString();
    }
}
