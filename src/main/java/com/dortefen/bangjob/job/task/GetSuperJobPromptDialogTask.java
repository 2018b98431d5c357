/*
 * Request with no parameters that decides whether the guarantee prompt dialog shows, parsed into
 * SelectSuperJobPromptVo.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.SelectSuperJobPromptVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

/**
 * description: 是否显示担保跑动弹窗
 */

public class GetSuperJobPromptDialogTask extends AbsEncryptTask<SelectSuperJobPromptVo> {

    public GetSuperJobPromptDialogTask() {
        super("https://jllist.58.com", "/zcm/gj/userInfo");
    }

}
