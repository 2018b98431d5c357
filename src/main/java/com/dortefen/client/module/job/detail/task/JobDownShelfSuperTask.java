/*
 * Sends a job id under "job.jobSuperInfoStop" and turns the reply into a Boolean. A nonzero
 * resultcode becomes an ErrorResult carrying the server's code and message. Otherwise the result
 * is read from the response's operateRes flag.
 */
package com.dortefen.client.module.job.detail.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

import org.json.JSONObject;

public class JobDownShelfSuperTask extends AbsEncryptTask<Boolean> {

    private String jobId;

    public JobDownShelfSuperTask(String jobId) {
        super("https://api.example", "/zcm/user/api/security");
        this.jobId = jobId;
    }

    @Override
    protected void processParams() {
        addParams("jobid", jobId);
    }

    @Override
    public Boolean deserializeByGenericType(Wrapper02 wrapper02, String s) {
        if (wrapper02.resultcode != 0) {
            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
        }
        // Assumes result is a JSONObject; any other type throws ClassCastException.
        JSONObject jsonObject = (JSONObject) wrapper02.result;
        // optBoolean returns false when operateRes is absent or not a boolean, so a missing flag
        // reads as false instead of throwing.
        return jsonObject.optBoolean("operateRes");
    }

    @Override
    public String getCmd() {
        return "job.jobSuperInfoStop";
    }
}
