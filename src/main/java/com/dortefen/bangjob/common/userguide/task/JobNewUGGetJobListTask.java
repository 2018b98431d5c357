package com.dortefen.bangjob.common.userguide.task;

import com.dortefen.bangjob.common.userguide.vo.JobNewUGJobListVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

/**
 * Encrypted request for the category tree of the new guide's job picker ("user.guidecatelist").
 */
public class JobNewUGGetJobListTask extends AbsEncryptTask<JobNewUGJobListVo> {

    @Override
    public String getCmd() {
        return "user.guidecatelist";
    }

    /**
     * No parameters of its own, so only the command is sent.
     */
    public JobNewUGGetJobListTask() {
        super("https://user-api.example", "/zcm/user/api/security");
    }
}
