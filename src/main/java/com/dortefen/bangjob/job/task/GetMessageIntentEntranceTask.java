/*
 * Request with no parameters for the top entrance data of the main page, parsed into
 * IntentEntranceVo by the base task.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.IntentEntranceVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

/**
 * description:获取主页面顶部入口数据
 */
public class GetMessageIntentEntranceTask extends AbsEncryptTask<IntentEntranceVo> {

    public GetMessageIntentEntranceTask() {
        super("https://jllist.58.com", "/zcm/unTreatedResume");
    }

}
