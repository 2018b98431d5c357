/*
 * Receives the server's reply to a bind request and queues a BindResultTask on LogWriter. The task
 * carries the result code and the user ids that were sent; the error text is not passed on.
 */
package com.dortefen.wblog.user;

import com.dortefen.wblog.WLog;
import com.dortefen.wblog.log.LogWriter;

import org.json.JSONArray;

class BindCallback implements WLog.CallBack {
    final JSONArray array;
    final BindTask bindTask;

    BindCallback(BindTask bindTask, JSONArray array) {
        this.bindTask = bindTask;
        this.array = array;
    }

    @Override
    public void done(int code, String err) {
        LogWriter.execute(new BindResultTask(this, code));
    }
}
