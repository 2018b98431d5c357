/*
 * Base for the live request tasks: it passes the request path upward and selects base URL index 24
 * unless a subclass overrides getRetrofitBaseUrl.
 */
package com.dortefen.client.module.video.live.task;

import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

public abstract class LiveBaseEncryptTask<T> extends DemotionNewBaseEncryptTask<T> {
    public LiveBaseEncryptTask(String path) {
        super(path);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return  24;
    }
}
