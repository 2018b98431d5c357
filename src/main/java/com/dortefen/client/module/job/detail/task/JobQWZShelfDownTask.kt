/*
 * Takes a job off the shelf by sending infoId, zpFrom, type and ganJiNewBusinessRight, plus a
 * fixed zpSource of "6" and an empty zpVersion, and parses the reply as JobQWZShelfDownVo.
 */
package com.dortefen.client.module.job.detail.task

import com.dortefen.client.framework.rx.task.AbsEncryptTask
import com.dortefen.client.module.job.detail.vo.JobQWZShelfDownVo

/**
 * @description: 下架接口
 */
class JobQWZShelfDownTask(
    var infoId: String,
    var zpFrom: String,
    var type: Int,
    var ganJiNewBusinessRight: Int,
) :
    AbsEncryptTask<JobQWZShelfDownVo>(
        "https://zppositionapi.example",
        "/shelf-manage/encrypt/shelf-down"
    ) {
    protected override fun processParams() {
        addParams("infoId", infoId)
        addParams("zpSource", "6")
        addParams("zpFrom", zpFrom)
        addParams("zpVersion", "")
        // The constructor's type goes out under the key pauseStep.
        addParams("pauseStep", type)
        addParams("ganJiNewBusinessRight", ganJiNewBusinessRight)
    }
}
