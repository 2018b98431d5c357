/*
 * Binds the user to an enterprise through the encrypted COMPANY_BIND interface and passes the raw
 * Wrapper02 reply to the Android main thread without checking resultcode.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class BindCompanyNameTask extends AbstractEncrptyRetrofitTask<Wrapper02> {
    private String companyname;
    private String companyid;



    public BindCompanyNameTask(String companyname, String companyid) {
        super(JobRetrofitEncrptyInterfaceConfig.COMPANY_BIND);
        this.companyname = companyname;
        this.companyid = companyid;

        // These parameters are added in the constructor, so they are fixed once the task is built;
        // enterpriseId takes the companyid argument.
        addParams("uid", mUid);
        addParams("enterpriseId", companyid);
    }


    @Override
    public Observable<Wrapper02> exeForObservable() {
        return encrptyExeForObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
