/*
 * Posts a count to the weekly mission receive endpoint and returns the response wrapper untouched.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class PostWeekTaskReceiveTask extends AbsEncryptTask<Wrapper02> {

    /**
     * The empty default is replaced by whatever the constructor receives, null included.
     */
    private String count = "";

    public PostWeekTaskReceiveTask(String count) {
        super("https://mission-api.example", "/zcm/v7/mission/receiveWeek");
        this.count = count;
    }

    @Override
    protected void processParams() {
        addParams("count", count);
    }

    @Override
    public Wrapper02 deserializeByGenericType(Wrapper02 wrapper02, String rawData) {
        // No result-code check is made here, so callers must inspect resultcode.
        return wrapper02;
    }

    @Override
    public boolean isZpbb() {
        return true;
    }

}
