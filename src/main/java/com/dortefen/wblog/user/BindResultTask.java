/*
 * Runs on LogWriter after a bind request returns. A code of 0 adds the sent user ids to the local
 * cache through appendCache. Any other code only logs an error.
 */
package com.dortefen.wblog.user;

import com.dortefen.wblog.log.DebugLog;

class BindResultTask implements Runnable {
    final int code;
    final BindCallback bindCallback;

    BindResultTask(BindCallback bindCallback, int code) {
        this.bindCallback = bindCallback;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 0) {
            bindCallback.bindTask.userBindCache.appendCache(bindCallback.array);
        } else {
            DebugLog.logErrorMessage("WLogUserCenter", "bind user fail ");
        }
    }
}
