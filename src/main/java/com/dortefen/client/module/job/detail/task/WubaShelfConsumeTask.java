/*
 * Sends an info id, an entry flag and a consume choice under "job.newBusinessShelfup", with
 * JobWubaShelfConsumeVo as the result type. All three parameters are always added, and no
 * deserialize override is declared here.
 */
package com.dortefen.client.module.job.detail.task;

import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.JobWubaShelfConsumeVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class WubaShelfConsumeTask extends AbsEncryptTask<JobWubaShelfConsumeVo> {

    /**
     * Values intended for isConsume: do not consume, consume, or recover. The constructor stores
     * any int without checking it against these.
     */
    public static final int NO_CONSUME = 0;
    public static final int CONSUME = 1;
    public static final int RECOVER = 2;

    private String infoId;
    private int entryFlag;
    private int isConsume;

    public WubaShelfConsumeTask(String infoId, int entryFlag, int isConsume) {
        super("https://api.example", "/zcm/user/api/security");
        this.infoId = infoId;
        this.entryFlag = entryFlag;
        this.isConsume = isConsume;
    }

    @Override
    protected void processParams() {
        addParams("infoId", infoId);
        addParams("entryFlag", entryFlag);
        // isConsume is always sent, so passing NO_CONSUME still sends the key, with value 0.
        addParams("isConsume", isConsume);
    }

    @Override
    public String getCmd() {
        return "job.newBusinessShelfup";
    }
}
