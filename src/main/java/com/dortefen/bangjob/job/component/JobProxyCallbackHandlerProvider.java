/*
 * Creates Handlers that pass ProxyEntity messages to an activity proxy held through a weak
 * reference, so a pending message does not keep the proxy alive. Messages are dropped once the
 * proxy is collected or destroy has been called.
 */
package com.dortefen.bangjob.job.component;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.base.IJobActivityProxy;
import com.dortefen.client.framework.base.ProxyEntity;

import java.lang.ref.WeakReference;

public class JobProxyCallbackHandlerProvider {

    /**
     * Uses the no-argument Handler constructor, which binds to the calling thread's Looper; the
     * two-argument form takes an explicit Looper instead.
     */
    public static MyHandler get(IJobActivityProxy jobIJobActivityProxy) {
        return new MyHandler(jobIJobActivityProxy);
    }

    public static MyHandler get(IJobActivityProxy jobIJobActivityProxy,Looper looper) {
        return new MyHandler(jobIJobActivityProxy,looper);
    }


    public static class MyHandler extends Handler {
        private WeakReference<IJobActivityProxy> mProxy;
        private boolean isDestroyed;

        public MyHandler(IJobActivityProxy proxy) {
            mProxy = new WeakReference<>(proxy);
        }

        public MyHandler(IJobActivityProxy proxy, Looper looper) {
            super(looper);
            this.mProxy = new WeakReference<>(proxy);
        }

        /**
         * One-way switch: after this every message is ignored, and nothing resets it.
         */
        public void destroy(){
            this.isDestroyed = true;
        }

        /**
         * Checks run in order: missing reference, collected proxy, destroyed flag; then only a
         * ProxyEntity payload reaches onResponse, and anything else is just logged.
         */
        @Override
        public void handleMessage(final Message msg) {
            if (mProxy == null)
                return;
            final IJobActivityProxy jobIJobActivityProxy = mProxy.get();
            if (jobIJobActivityProxy == null)
                return;
            if(isDestroyed)
                return;
            if (msg != null && msg.obj != null) {
                if(msg.obj instanceof ProxyEntity){
                    jobIJobActivityProxy.onResponse((ProxyEntity) msg.obj);
                } else{
                    Logger.te("JobProxyCallbackHandlerProvider","proxy callback object is not ProxyEntity");
                }
            } else {
                Logger.te("JobProxyCallbackHandlerProvider","proxy callback object is null");
            }
        }
    }
}
