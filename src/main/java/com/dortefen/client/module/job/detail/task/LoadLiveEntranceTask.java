/*
 * Sends the user id and the given enType to "/zplive/entrance" on base URL index 24 and yields a
 * LiveEntranceVo.
 */
package com.dortefen.client.module.job.detail.task;

import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;
import com.dortefen.client.module.job.detail.vo.LiveEntranceVo;

public class LoadLiveEntranceTask extends DemotionNewBaseEncryptTask<LiveEntranceVo> {

    private String enType;

    public LoadLiveEntranceTask(String enType) {
        super("/zplive/entrance");
        this.enType = enType;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("enType", enType);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 24;
    }

}
