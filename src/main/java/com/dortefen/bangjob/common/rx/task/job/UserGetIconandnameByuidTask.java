/*
 * Requests icon and name data for a set of uids through the DemotionNewBaseEncryptTask encrypted
 * call. Parameters are added in the processParams hook instead of the constructor, so mUid is read
 * whenever the superclass calls that hook. The raw Wrapper02 is returned with no scheduler switch
 * and no result check.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

import rx.Observable;

public class UserGetIconandnameByuidTask extends DemotionNewBaseEncryptTask<Wrapper02> {

    /**
     * Sent unchanged as the uids parameter, so the caller decides how the uids are formatted.
     */
    private String uids;

    public UserGetIconandnameByuidTask(String uids) {
        super(JobRetrofitEncrptyInterfaceConfig.USER_GET_ICON_AND_NAME_BY_UID);
        this.uids = uids;
    }

    @Override
    protected void processParams() {
        addParams("uid",mUid);
        addParams("uids",uids);
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        return encrptyExeForObservable();

    }

    @Override
    protected int getRetrofitBaseUrl() {
        // Fixed value 21 handed to the superclass, distinct from the 1 and 2 that the other
        // encrypted tasks return.
        return 21;
    }
}
