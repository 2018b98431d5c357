package com.dortefen.client.framework.zlog.infosecurity;

import com.dortefen.client.framework.zlog.comm.CommLogFileWriter;
import com.dortefen.zlog.entity.IMessage;
import com.dortefen.zlog.entity.ZLogMessage;

/**
 * Writes the information-security records, one per line as they were given.
 */
public class InfoSecWriter extends CommLogFileWriter {

    public InfoSecWriter() {
        super("InfoSecWriter");
    }

    @Override
    protected String formatMsg(ZLogMessage logMessage) {
        IMessage message = logMessage.getMessage();
        // Each line is epoch milliseconds, a space, then the record's text. A record without a
        // message gives no line.
        return message == null ? null : System.currentTimeMillis() + " " + message.toStringMsg();
    }
}
