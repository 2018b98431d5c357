/*
 * Saves a new name and phone number for the record identified by mid through the
 * USER_GET_PHONE_SAVE endpoint. It returns the raw Wrapper02 on the main thread. The fields are
 * set in the constructor and turned into request parameters in processParams.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ModefiyCanPhoneInfo extends DemotionNewBaseEncryptTask<Wrapper02> {
    private long mid;

    private String name;

    private String phone;

    public ModefiyCanPhoneInfo(long mid, String name, String phone) {
        super(JobRetrofitEncrptyInterfaceConfig.USER_GET_PHONE_SAVE);
        this.mid = mid;
        this.name = name;
        this.phone = phone;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("mid", mid);
        addParams("newname", name);
        addParams("newphone", phone);
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        // The result code is not checked here; callers read it from the returned wrapper.
        return encrptyExeForObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 23;
    }

}
