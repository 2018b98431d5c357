/*
 * Sends a status tag for a user to /feedback/zcm/update and parses an IMStatusMarkResult. Unlike
 * the sibling tasks, it extends NewBaseEncryptTask and adds no uid parameter itself.
 */
package com.dortefen.bangjob.common.im.view.task;

import com.dortefen.bangjob.common.im.vo.IMStatusMarkResult;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;

public class IMStatusMarkTask extends NewBaseEncryptTask<IMStatusMarkResult> {
    private String cUserId;
    private int tag;

    public IMStatusMarkTask(String cUserId, int tag) {
        super("/feedback/zcm/update");
        this.cUserId = cUserId;
        this.tag = tag;
    }

    @Override
    protected void processParams() {
        addParams("cUserId", cUserId);
        // tag is sent as an int exactly as given, with no range check.
        addParams("tag", tag);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 32;
    }
}
