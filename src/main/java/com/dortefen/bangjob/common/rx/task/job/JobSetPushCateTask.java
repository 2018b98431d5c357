/*
 * Updates the state of one push category through the zcmmsg.updatePushCategory command.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class JobSetPushCateTask extends AbsEncryptTask<Wrapper02> {

    public JobSetPushCateTask(String categoryId, int state) {
        super("https://account-api.example", "/zcm/user/api/security");
        addParams("categoryId", categoryId);
        addParams("state", state);
    }

    @Override
    public Wrapper02 deserializeByGenericType(Wrapper02 wrapper02, String rawData) {
        // The wrapper comes back as it is, without a result-code check, so callers must read
        // resultcode and resultmsg themselves.
        return wrapper02;
    }

    @Override
    public String getCmd() {
        return "zcmmsg.updatePushCategory";
    }
}
