package com.dortefen.client.framework.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.zlog.page.PageInfo;

/**
 * 业务代理: does a screen's work off the screen and hands each result, as a ProxyEntity, to the
 * screen's handler (BaseActivity and BaseFragment pass theirs on to onResponse).
 */
@Deprecated
public class BaseProxy {

    protected final String TAG = getClass().getSimpleName();
    protected final String mTag = TAG;
    protected final User user = User.getInstance();
    protected Handler mHandler;
    protected Context mContext;
    private boolean destroyed;

    public BaseProxy(Handler handler) {
        this.mHandler = handler;
    }

    public BaseProxy(Handler handler, Context context) {
        this.mHandler = handler;
        this.mContext = context;
    }

    public String getTag() {
        return TAG;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * The page of the screen this proxy works for, for traces; by the proxy's class without a
     * context.
     */
    public PageInfo pageInfo() {
        return mContext != null ? PageInfo.get(mContext) : PageInfo.get(getClass());
    }

    /**
     * Sends the entity to the screen; nothing after destroy().
     */
    public void callback(ProxyEntity entity) {
        // A destroyed proxy drops results instead of queueing them, so a screen that has gone gets
        // no late ones. A null handler or entity sends nothing.
        if (destroyed || mHandler == null || entity == null) {
            return;
        }
        // The message is bound to this handler, so the entity is delivered on the handler's looper
        // thread and not on the caller's.
        Message message = mHandler.obtainMessage();
        message.obj = entity;
        mHandler.sendMessage(message);
    }

    public void destroy() {
        // This only sets a flag. The handler is kept, but callback sends nothing from now on.
        destroyed = true;
    }
}
