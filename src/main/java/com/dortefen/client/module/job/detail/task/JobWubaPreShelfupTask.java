/*
 * Sends an info id and an entry flag under "job.newBusinessShelfupPre", with JobWubaShelfPreVo as
 * the result type. It uses the same parameter names as JobShelfupPrelistTask but a different
 * command and result type, and declares no deserialize override.
 */
package com.dortefen.client.module.job.detail.task;

import com.dortefen.client.framework.rx.task.AbsEncryptTask;
import com.dortefen.client.module.job.detail.vo.JobWubaShelfPreVo;

public class JobWubaPreShelfupTask extends AbsEncryptTask<JobWubaShelfPreVo> {
    private String infoId;
    private int entryFlag;

    public JobWubaPreShelfupTask(String infoId, int entryFlag) {
        super("https://api.example", "/zcm/user/api/security");
        this.infoId = infoId;
        this.entryFlag = entryFlag;
    }

    @Override
    protected void processParams() {
        addParams("infoId", infoId);
        addParams("entryFlag", entryFlag);
    }

    @Override
    public String getCmd() {
        return "job.newBusinessShelfupPre";
    }
}
