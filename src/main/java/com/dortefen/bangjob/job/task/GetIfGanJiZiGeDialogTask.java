/*
 * Defines the request that fetches the dialog data: a base address and a path go to
 * AbsEncryptTask, and getCmd names the command.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.GanJiZiGeDialogVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

/**
 * 获取赶集直招企业资格弹窗
 */
public class GetIfGanJiZiGeDialogTask extends AbsEncryptTask<GanJiZiGeDialogVo> {

    public GetIfGanJiZiGeDialogTask() {
        super("https://user-api.example","/zcm/user/api/security");
    }

    @Override
    public String getCmd() {
        return "job.ganjiidentitypopup";
    }

}
