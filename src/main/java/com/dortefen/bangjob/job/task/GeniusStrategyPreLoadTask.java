/*
 * Calls recommend.preload.target.user without adding any parameters of its own and maps the reply
 * to JobGeniusStrategyPreloadVo.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.JobGeniusStrategyPreloadVo;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;

public class GeniusStrategyPreLoadTask extends BaseEncryptTask<JobGeniusStrategyPreloadVo> {
    /**
     * These three values are public and static, so they are shared across all instances and the
     * whole process; each starts at -1.
     */
    public static int onlineStayTime = -1;
    public static int onlineClickTimes = -1;
    public static int onlineRefreshTimes = -1;

    public GeniusStrategyPreLoadTask() {
        super("recommend.preload.target.user");
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

    @Override
    protected void processParams() {
    }

}
