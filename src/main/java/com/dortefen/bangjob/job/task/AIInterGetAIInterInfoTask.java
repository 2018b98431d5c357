/*
 * Requests AIInter info for the current user from /aiinter/getaiinterinfo, passing a toggle set
 * beforehand through setToggle; an unset toggle goes out as 0, the int default.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.AIInterInfoVo;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

public class AIInterGetAIInterInfoTask extends DemotionNewBaseEncryptTask<AIInterInfoVo> {
    private int toggle;

    public AIInterGetAIInterInfoTask() {
        super("/aiinter/getaiinterinfo");
    }

    public void setToggle(int toggle) {
        this.toggle = toggle;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("toggle", toggle);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 24;
    }
}
