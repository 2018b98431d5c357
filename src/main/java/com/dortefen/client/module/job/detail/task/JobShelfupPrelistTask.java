/*
 * Requests the shelf-up pre-list for a job under "job.shelfupprelist", sending the info id and an
 * entry flag. The result type is JobShelfPreVo, and no deserialize override is declared here.
 */
package com.dortefen.client.module.job.detail.task;

import com.dortefen.client.framework.rx.task.AbsEncryptTask;
import com.dortefen.client.module.job.detail.vo.JobShelfPreVo;

public class JobShelfupPrelistTask extends AbsEncryptTask<JobShelfPreVo> {
    /**
     * Values intended for entryFlag; the constructor accepts any int and passes it through
     * unchecked.
     */
    public static final int ENTRY_FLAG_MANAGER = 0;
    public static final int ENTRY_FLAG_OVERVIEW = 1;

    private String infoId;
    private int entryFlag;

    public JobShelfupPrelistTask(String infoId, int entryFlag) {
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
        return "job.shelfupprelist";
    }
}
