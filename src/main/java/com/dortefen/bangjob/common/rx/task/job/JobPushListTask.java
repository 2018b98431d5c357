/*
 * Fetches the push category list as a JobPushCateListVo by sending the zcmmsg.pushCategoryList
 * command to the shared security endpoint, with parsing left to the parent.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.JobPushCateListVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class JobPushListTask extends AbsEncryptTask<JobPushCateListVo>{

    public JobPushListTask(){
        super("https://account-api.example", "/zcm/user/api/security");
    }

    @Override
    public String getCmd() {
        return "zcmmsg.pushCategoryList";
    }

}
