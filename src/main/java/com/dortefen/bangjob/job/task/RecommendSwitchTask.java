/*
 * Asks the operation security endpoint for a recommendation switch, using command recswitch.getsw
 * and type 1, and leaves the reply as a string.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class RecommendSwitchTask extends AbsEncryptTask<String> {

    public RecommendSwitchTask() {
        super("https://zcmoperation.58.com", "/zcm/operation/api/security");
        addParams("type", "1");
    }

    @Override
    public String getCmd() {
        return "recswitch.getsw";
    }
}
