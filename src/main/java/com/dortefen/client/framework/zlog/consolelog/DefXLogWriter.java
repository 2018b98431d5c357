package com.dortefen.client.framework.zlog.consolelog;

import com.dortefen.client.framework.zlog.comm.CommLogFileWriter;
import com.dortefen.zlog.entity.IMessage;
import com.dortefen.zlog.entity.ZLogMessage;
import com.dortefen.zlog.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the app's log as text lines: time, level, tag and message.
 */
public class DefXLogWriter extends CommLogFileWriter {

    public DefXLogWriter() {
        super("DefXLogWriter");
    }

    /**
     * prefix_day.xlog: the name under which DefXLogFileMgr finds, zips and expires the files.
     */
    @Override
    protected String getLogFileName(String namePrefix) {
        // One file per day per prefix: the name is the prefix, "_", today's date string and
        // ".xlog".
        return namePrefix + "_" + DateUtils.getTodayStr() + ".xlog";
    }

    @Override
    protected String formatMsg(ZLogMessage logMessage) {
        IMessage message = logMessage.getMessage();
        if (message == null) {
            // A record without a message gives no line.
            return null;
        }
        // The time of formatting, not of the log call. A new formatter each call because
        // SimpleDateFormat is not thread-safe. Locale.US keeps the digits plain whatever the
        // device's language.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        return time + " " + logMessage.getLevel() + "/" + logMessage.getTag() + ": " + message.toStringMsg();
    }
}
