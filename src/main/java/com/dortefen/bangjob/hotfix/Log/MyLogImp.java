package com.dortefen.bangjob.hotfix.Log;

import com.dortefen.client.core.logger.core.Logger;
import com.tencent.tinker.lib.util.TinkerLog;

/** Tinker's log, written to the app's log. */
public class MyLogImp implements TinkerLog.TinkerLogImp {

    /**
     * Without arguments the message is passed through untouched, so a literal '%' in a plain
     * message cannot make String.format throw.
     */
    private static String format(String msg, Object... obj) {
        return (obj == null || obj.length == 0) ? msg : String.format(msg, obj);
    }

    @Override
    public void v(String tag, String msg, Object... obj) {
        Logger.v(tag, format(msg, obj));
    }

    @Override
    public void i(String tag, String msg, Object... obj) {
        Logger.i(tag, format(msg, obj));
    }

    @Override
    public void w(String tag, String msg, Object... obj) {
        Logger.w(tag, format(msg, obj));
    }

    @Override
    public void d(String tag, String msg, Object... obj) {
        Logger.d(tag, format(msg, obj));
    }

    @Override
    public void e(String tag, String msg, Object... obj) {
        Logger.e(tag, format(msg, obj));
    }

    @Override
    public void printErrStackTrace(String tag, Throwable tr, String format, Object... obj) {
        // The parameter named format shadows nothing here: format(format, obj) still calls the
        // static helper with the parameter as the pattern.
        Logger.e(tag, format(format, obj), tr);
    }
}
