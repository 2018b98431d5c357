/*
 * Runs on the looper it is given, unpacks ActionLogEntry payloads from messages and forwards each
 * to the delegate held by ActionLogManager, logging any exception the delegate throws.
 */
package com.dortefen.loginsdk.actionlog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dortefen.loginsdk.external.ILoginAction;
import com.dortefen.loginsdk.log.LOGGER;

public class ActionLogHandler extends Handler {
    public ActionLogHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg != null && msg.obj != null && msg.obj instanceof ActionLogEntry) {
            dispatch((ActionLogEntry) msg.obj);
        }
    }

    private void dispatch(ActionLogEntry entry) {
        // The delegate is read when the message is handled, so an entry handled while no delegate
        // is set is dropped.
        ILoginAction loginAction = ActionLogManager.getInstance().getDelegate();
        if(loginAction != null) {
            try {
                loginAction.writeActionLog(entry.pageType, entry.action, entry.params);
            } catch(Exception e) {
                LOGGER.d("LoginActionLogHandler", "writeClientLog-error", e);
            }
        }
    }
}
