package com.dortefen.bangjob.job.impl.log;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.hrg.utils.log.ILog;

/**
 * Writes the log lines of the hrg libraries through the app's logger.
 */
public class LogImpl implements ILog {

    @Override
    public void d(String tag, String msg) {
        Logger.d(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        Logger.i(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        Logger.w(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        Logger.e(tag, msg);
    }
}
