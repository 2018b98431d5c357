package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.common.im.vo.AIResultInfoVo;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;

/**
 * ai智能托管，检查回复模板的标题和内容能否保存; code 0 in the answer means they can.
 */
public class AIReplyCheckContentTask extends NewBaseEncryptTask<AIResultInfoVo> {

    private String title;

    private String content;

    public AIReplyCheckContentTask() {
        super(JobRetrofitEncrptyInterfaceConfig.CHECKCONTENT);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected void processParams() {
        // mUid comes from the base task. title and content are read here, so setTitle and
        // setContent must be called before the task runs.
        addParams("uid", mUid);
        addParams("title", title);
        addParams("content", content);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 20;
    }
}
