/*
 * Calls recommend.judge.target.user and maps the reply to JobGeniusStrategyVo. Besides the uid it
 * sends the shared temporary font key from TemporaryFontKey with fixed format and font type
 * values, read at the moment processParams runs.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.JobGeniusStrategyVo;
import com.dortefen.client.framework.protoconfig.module.font.TemporaryFontKey;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;

public class GeniusStrategyDialogTask extends BaseEncryptTask<JobGeniusStrategyVo> {
    public GeniusStrategyDialogTask() {
        super("recommend.judge.target.user");
    }

    @Override
    protected void processParams() {
        addParams("uid",mUid);
        addParams("fontKey", TemporaryFontKey.instance().getTemporaryFontKey());
        addParams("format", "1");
        addParams("fontType", "ttf");
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
