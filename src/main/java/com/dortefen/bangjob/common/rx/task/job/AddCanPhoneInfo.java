/*
 * Sends a name and phone number with the uid to the encrypted USER_GET_PHONE_NUMBERS interface. It
 * passes the raw Wrapper02 reply to the Android main thread without checking resultcode here.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 添加可转接到的电话号码
 */
public class AddCanPhoneInfo extends DemotionNewBaseEncryptTask<Wrapper02> {

    private String name;
    private String phone;


    public AddCanPhoneInfo(String name, String phone) {
        super(JobRetrofitEncrptyInterfaceConfig.USER_GET_PHONE_NUMBERS);
        // The uid is added at construction, while name and phone are added later by processParams,
        // which reads the fields set below.
        addParams("uid", mUid);
        this.name = name;
        this.phone = phone;
    }


    @Override
    protected void processParams() {
        addParams("name", name);
        addParams("phone", phone);
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        return encrptyExeForObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 23;
    }
}
