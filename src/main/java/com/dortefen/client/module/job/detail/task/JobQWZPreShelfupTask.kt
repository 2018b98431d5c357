/*
 * Requests the merged shelf-up for a job, sending infoId and zpFrom and parsing the reply as
 * JobQWZPreShelfupVo.
 */
package com.dortefen.client.module.job.detail.task

import com.dortefen.client.framework.rx.task.AbsEncryptTask
import com.dortefen.client.module.job.detail.vo.JobQWZPreShelfupVo

class JobQWZPreShelfupTask(
    var infoId: String,
    var zpFrom: String
) :
    AbsEncryptTask<JobQWZPreShelfupVo>(
        "https://zppositionapi.example",
        "/shelf-manage/encrypt/merge-shelf-up"
    ) {
    protected override fun processParams() {
        addParams("infoId", infoId)
        addParams("zpFrom", zpFrom)
    }

    /**
     * These are plain val, not const, and this class never reads them; type_pre_consume is 5 and
     * type_validity_term is 6.
     */
    companion object {
        /**
         * job_消耗接口_预消耗
         */
        val type_pre_consume = 5

        /**
         * job_到期弹窗
         */
        val type_validity_term = 6
    }
}
