/*
 * Routes the dynamic update module's DynamicLog calls to the app Logger at the matching level.
 * Overloads that take a Throwable turn it into text first, so Logger gets one string of the form
 * message, colon, stack trace. The warning overload that takes only a tag and a Throwable logs the
 * trace text alone.
 */
package com.dortefen.bangjob.du;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.CloseUtils;
import com.dortefen.job.dynamicupdate.log.DynamicLog;

import java.io.PrintWriter;
import java.io.StringWriter;

public class DULog implements DynamicLog {
    @Override
    public void v(String tag, String msg) {
        Logger.v(tag, msg);
    }

    @Override
    public void v(String tag, String msg, Throwable tr) {
        Logger.v(tag, getMessageWithThrowable(msg, tr));
    }

    @Override
    public void d(String tag, String msg) {
        Logger.d(tag, msg);
    }



    @Override
    public void d(String tag, String msg, Throwable tr) {
        Logger.d(tag, getMessageWithThrowable(msg, tr));
    }

    @Override
    public void i(String tag, String msg) {
        Logger.i(tag, msg);
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        Logger.i(tag, getMessageWithThrowable(msg, tr));
    }

    @Override
    public void w(String tag, String msg) {
        Logger.w(tag, msg);
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        Logger.w(tag, getMessageWithThrowable(msg, tr));
    }

    @Override
    public void w(String tag, Throwable tr) {
        Logger.w(tag, getStackTraceString(tr));
    }

    @Override
    public void e(String tag, String msg) {
        Logger.e(tag, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        Logger.e(tag, getMessageWithThrowable(msg, tr));
    }

    private String getMessageWithThrowable(String msg, Throwable tr) {
        // A null msg is concatenated as the text "null"; for msg "load failed" the result is "load
        // failed:" followed by the trace text.
        return msg + ":" + getStackTraceString(tr);
    }

    /**
     * Handy function to get a loggable stack trace from a Throwable
     *
     * @param t An exception to log
     */
    public static String getStackTraceString(Throwable t) {
        StringWriter stringWriter = null;
        PrintWriter pw = null;
        String ans = "";
        try {
            stringWriter = new StringWriter();
            pw = new PrintWriter(stringWriter);
            // The message is written ahead of the trace, and PrintWriter.append writes "null" when
            // the Throwable has no message.
            pw.append(t.getMessage());
            t.printStackTrace(pw);
            Throwable cause = t.getCause();
            // printStackTrace already prints the cause chain, so each cause's trace is then
            // written once more, the deepest cause last.
            while (cause != null) {
                cause.printStackTrace(pw);
                cause = cause.getCause();
            }
            ans = stringWriter.toString();
            pw.close();
            stringWriter.close();
        } catch (Exception e) {
            // A null t fails at getMessage and ends up here, so the caller gets an empty string
            // instead of an exception.
            ans = "";
        } finally {
            CloseUtils.closeQuietly(stringWriter, pw);
        }
        return ans;
    }
}
