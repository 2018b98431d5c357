/*
 * Puts a job on the shelf through the new-business shelf-up endpoint, sending only infoId and
 * zpFrom and parsing the reply as JobQWZShelfupVo.
 */
package com.dortefen.client.module.job.detail.task

import com.dortefen.client.framework.rx.task.AbsEncryptTask
import com.dortefen.client.module.job.detail.vo.JobQWZShelfupVo

//job_上架接口_请求：
class JobQWZShelfupTask(
    var infoId: String,
    var zpFrom: String
) :
    AbsEncryptTask<JobQWZShelfupVo>(
        "https://zppositionapi.example",
        "/shelf-manage/encrypt/shelf-up-new-business"
    ) {
    protected override fun processParams() {
        addParams("infoId", infoId)
        addParams("zpFrom", zpFrom)
    }
}
