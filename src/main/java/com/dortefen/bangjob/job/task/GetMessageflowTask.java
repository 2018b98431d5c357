/*
 * Fetches the task workbench message flow with no extra parameters, parsed into TaskWorkbenchVo.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.TaskWorkbenchVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

import org.json.JSONObject;

public class GetMessageflowTask extends AbsEncryptTask<TaskWorkbenchVo> {

    public GetMessageflowTask() {
        super("https://zpbb.58.com", "/zcm/v5/mission/messageflow");
    }

    @Override
    public boolean isZpbb() {
        return true;
    }

    @Override
    protected void processParams() {

    }

    @Override
    public TaskWorkbenchVo deserializeByGenericType(Wrapper02 protocolInfo, String error) {
        if (protocolInfo.resultcode != 0) {
            throw new ErrorResult(protocolInfo.resultcode, protocolInfo.resultmsg);
        }
        return TaskWorkbenchVo.parse((JSONObject) protocolInfo.result);
    }
}
