/*
 * Switches the AIInter feature on or off for the current user via /aiinter/setaiinterinfo, mapping
 * the reply to AIInterInfoVo.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.AIInterInfoVo;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

public class AIInterSetAIInterInfoTask extends DemotionNewBaseEncryptTask<AIInterInfoVo> {
    /**
     * Values meant for setToggle: 0 closes and 1 opens. The field defaults to 0, so a task whose
     * toggle was never set sends the close action.
     */
    public static final int ACTION_CLOSE = 0;
    public static final int ACTION_OPEN = 1;

    private int toggle;

    public AIInterSetAIInterInfoTask() {
        super("/aiinter/setaiinterinfo");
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
