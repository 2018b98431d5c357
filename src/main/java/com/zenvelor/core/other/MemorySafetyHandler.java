/*
 * Handler base that reaches its target only through a WeakReference, so queued messages do not
 * keep that object from being collected. Subclasses read mOperatedEntityReference, which
 * setOperatedEntity can swap. release clears the reference and drops every pending callback and
 * message.
 */
package com.zenvelor.core.other;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public class MemorySafetyHandler<T> extends Handler {

    protected WeakReference<T> mOperatedEntityReference;

    public MemorySafetyHandler(T operatedEntity) {
        super();
        this.mOperatedEntityReference = new WeakReference<T>(operatedEntity);
    }

    public MemorySafetyHandler(T operatedEntity, Looper looper) {
        super(looper);
        this.mOperatedEntityReference = new WeakReference<T>(operatedEntity);
    }

    public void setOperatedEntity(T operatedEntity) {
        this.mOperatedEntityReference = new WeakReference<T>(operatedEntity);
    }

    public void release() {
        //释放弱引用内存
        mOperatedEntityReference.clear();
        //移除handler未处理的消息
        removeCallbacksAndMessages(null);
    }
}
