package com.dortefen.client.module.video.task;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Marks the AI interview video of one delivery as seen.
 */
public class SetAIVideoUnreadTask extends DemotionNewBaseEncryptTask<Wrapper02> {
    private String deliverId;

    public SetAIVideoUnreadTask() {
        super("/aiinter/unreadvideo");
    }

    /**
     * Set this before the task runs, because processParams sends whatever value it holds.
     */
    public void setDeliverId(String deliverId) {
        this.deliverId = deliverId;
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        // Results arrive on the main thread, so subscribers may touch views directly.
        return encrptyExeForObservable().observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("deliverid", deliverId);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        // Uses base address 24, unlike the tasks that use 1.
        return 24;
    }
}
