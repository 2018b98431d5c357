/*
 * Stores formatted trace messages as rows in the trace database, where ZCMTraceDataDBMgr later
 * reads them back for upload. formatMsg turns a TraceMsg into encrypted text, or into plain JSON
 * when encryption fails, and writeLogStr saves that text with the current time and uid.
 */
package com.dortefen.client.framework.zlog.trace;

import android.text.TextUtils;

import com.dortefen.client.framework.zlog.trace.tracedb.TraceInfo;
import com.dortefen.client.framework.zlog.trace.tracedb.TraceInfoDBHelper;
import com.dortefen.zlog.entity.IMessage;
import com.dortefen.zlog.entity.ZLogMessage;
import com.dortefen.zlog.workers.ZLogBaseWriterDB;

public class ZCMTraceDBWriter extends ZLogBaseWriterDB {
    @Override
    protected void writeLogStr(String logStr) {
        // Skips empty text, which includes the result of a null TraceMsg.
        if (TextUtils.isEmpty(logStr)) {
            return;
        }
        final TraceInfo info = new TraceInfo();
        info.setContent(logStr);
        info.setTime(System.currentTimeMillis());
        info.setUid(getContext().getUid());
        TraceInfoDBHelper.INSTANCE.insert(info);
    }

    @Override
    protected String formatMsg(ZLogMessage msg) {
        IMessage message = msg.getMessage();
        if (message instanceof TraceMsg) {
            String json = TraceMsg.JsonBuilder.build((TraceMsg) message);
            String data = TraceMsg.SecureTools.encrypt(json);
            // encrypt returns "" on failure, so the plain JSON is stored instead.
            return TextUtils.isEmpty(data) ? json : data;
        }
        return null;
    }

}
