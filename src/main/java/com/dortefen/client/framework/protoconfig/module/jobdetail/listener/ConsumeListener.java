package com.dortefen.client.framework.protoconfig.module.jobdetail.listener;

import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.JobWubaShelfConsumeVo;

/**
 * Told of the answer to a paid shelving (a shelf consume request) whose jump code the caller
 * handles itself.
 */
public interface ConsumeListener {
    /**
     * Gets the whole answer, so the caller acts on its jumpCode and pop-up itself.
     */
    void onConsume(JobWubaShelfConsumeVo wubaShelfConsumeVo);
}
