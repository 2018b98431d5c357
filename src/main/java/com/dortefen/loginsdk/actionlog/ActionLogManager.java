/*
 * Singleton that turns each writeActionLog call into an ActionLogEntry message posted to an
 * ActionLogHandler on TaskExecutor's HandlerThread, so the delegate runs on that thread and not on
 * the caller's. The delegate is guarded by mLock because callers set it while the handler thread
 * reads it.
 */
package com.dortefen.loginsdk.actionlog;

import android.os.HandlerThread;
import android.os.Message;

import com.dortefen.loginsdk.external.ILoginAction;
import com.dortefen.loginsdk.task.TaskExecutor;

public class ActionLogManager implements ILoginAction {

    private ActionLogHandler handler;

    private ILoginAction delegate;

    private final Object mLock = new Object();

    private static class SingletonHolder {
        /**
         * Built on the first getInstance call, through the holder class.
         */
        private static ActionLogManager instance = new ActionLogManager();
    }

    private ActionLogManager() {
        HandlerThread handlerThread = TaskExecutor.getHandlerThread();
        // Without a thread the handler stays null, and every later write is silently dropped.
        if(handlerThread != null) {
            handler = new ActionLogHandler(handlerThread.getLooper());
        }
    }

    public static ActionLogManager getInstance() {
        return SingletonHolder.instance;
    }

    public void setDelegate(ILoginAction delegate) {
        synchronized (mLock) {
            this.delegate = delegate;
        }
    }

    public ILoginAction getDelegate() {
        synchronized (mLock) {
            return this.delegate;
        }
    }

    @Override
    public void writeActionLog(String pagetype, String action, String... params) {
        ActionLogEntry entry = new ActionLogEntry();
        entry.pageType = pagetype;
        entry.action = action;
        entry.params = params;
        Message message = Message.obtain();
        message.obj = entry;
        if (handler != null) {
            handler.sendMessage(message);
        }
    }
}
