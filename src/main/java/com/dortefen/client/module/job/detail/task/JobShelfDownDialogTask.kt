/*
 * Fetches the shelf-down dialog data for a job by sending infoId and zpFrom to the shelf-down
 * window endpoint and parsing the reply as JobQWZShelfDownDialogVo.
 */
package com.dortefen.client.module.job.detail.task

import com.dortefen.client.framework.rx.task.AbsEncryptTask
import com.dortefen.client.module.job.detail.vo.JobQWZShelfDownDialogVo

//job_下架弹窗_请求：
class JobShelfDownDialogTask(
    var infoId: String,
    var zpFrom: String
) :
    AbsEncryptTask<JobQWZShelfDownDialogVo>(
        "https://zppositionapi.example",
        "/shelf-manage/encrypt/shelf-down-window"
    ) {
    protected override fun processParams() {
        addParams("infoId", infoId)
        addParams("zpFrom", zpFrom)
    }
}
