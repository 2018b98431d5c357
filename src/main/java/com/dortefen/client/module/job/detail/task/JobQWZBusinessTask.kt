/*
 * Sends a job's infoId and sceneType as encrypted task parameters to the commerce shelf-up
 * endpoint and parses the reply as JobQWZBusinessVo.
 */
package com.dortefen.client.module.job.detail.task

import com.dortefen.client.framework.rx.task.AbsEncryptTask
import com.dortefen.client.module.job.detail.vo.JobQWZBusinessVo

class JobQWZBusinessTask (
    var infoId: String,
    var sceneType: String
): AbsEncryptTask<JobQWZBusinessVo>(
    "https://instructor.example",
    "/instructor/commerce/v1/zcm/shelfup"
) {
    protected override fun processParams() {
        addParams("infoId", infoId)
        addParams("sceneType", sceneType)
    }
}
