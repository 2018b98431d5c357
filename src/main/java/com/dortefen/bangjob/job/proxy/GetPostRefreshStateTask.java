/*
 * Asks for the refresh state of a job position and builds JobRefreshStateVo from the raw JSON
 * reply by hand, not through generic deserialization. One of two constructors fills the fields
 * that processParams sends as jobid, fromcode, ip and imei. With the no-argument constructor, call
 * setJobId before the params are processed so that a job id is sent. The job id stored in the
 * result comes from this task's field, not from the reply.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobComNameContactVo;
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.JobRefreshStateVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

import org.json.JSONObject;

public class GetPostRefreshStateTask extends AbsEncryptTask<JobRefreshStateVo> {

    private String fromcode;
    private String ip;
    private String imei;
    private String jobId;

    public GetPostRefreshStateTask() {
        // Uses the fixed fromcode "zcm1" and reads the IP and device id from the application
        // context once, at construction time.
        super("https://zpbb.58.com", "/zcm/v6/job/positionrefreshstate");
        fromcode = "zcm1";
        ip = AndroidUtil.getIP(Docker.getApplication());
        imei = com.dortefen.client.framework.utils.AndroidUtil.getDeviceId(Docker.getApplication());
        this.jobId = jobId;
    }

    public GetPostRefreshStateTask(String jobId, String fromcode, String ip, String imei) {
        super("https://zpbb.58.com", "/zcm/v6/job/positionrefreshstate");
        this.jobId = jobId;
        this.fromcode = fromcode;
        this.ip = ip;
        this.imei = imei;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    @Override
    protected void processParams() {

        addParams("jobid", jobId);
        addParams("fromcode", fromcode);
        addParams("ip", ip);
        addParams("imei", imei);
    }

    @Override
    public JobRefreshStateVo deserializeByGenericType(Wrapper02 result, String from) {


        // The cast requires result.result to be an org.json JSONObject; any other type throws
        // ClassCastException.
        JSONObject jsonObject = (JSONObject) result.result;

        JobRefreshStateVo stateVo = new JobRefreshStateVo();
        // refreshstate falls back to -1 when it is missing or not a number. The optString fields
        // below fall back to an empty string.
        stateVo.setRefreshstate(jsonObject.optInt("refreshstate", -1));
        stateVo.setRefreshmsg(jsonObject.optString("refreshmsg"));
        stateVo.setTips(jsonObject.optString("tips"));
        stateVo.setSave(jsonObject.optString("save"));
        stateVo.setDesc(jsonObject.optString("desc"));
        stateVo.setButtonMsg(jsonObject.optString("buttonmsg"));

        stateVo.setJobId(jobId);

        // The contact details are parsed from the same top-level object as the state fields.
        stateVo.setJobComNameContactVo(JobComNameContactVo.parse(jsonObject));

        return stateVo;
    }

    @Override
    public boolean isZpbb() {
        return true;
    }
}
