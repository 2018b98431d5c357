/*
 * Checks whether a resume can be sent by posting sign and cid to the resume send-check endpoint. A
 * resultcode of 0 finishes with an empty SUCCESS status and no data. Any other code becomes an
 * error carrying the server's resultmsg.
 */
package com.dortefen.bangjob.mvp.job.task;

import com.dortefen.bangjob.mvp.task.ModelTask;
import com.dortefen.client.framework.protoconfig.constant.config.JobInterfaceConfig;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 投递简历接口
 */
public class JobResumeSendChkTask extends ModelTask<String> {

    private String cid;
    private String sendSign;
    private Call<ResponseBody> call;

    public JobResumeSendChkTask(String sendSign, String cid) {
        this.sendSign = sendSign;
        this.cid = cid;
    }

    @Override
    protected void doWork() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", sendSign);
        params.put("cid", cid);

        call = mFreedomApi.getLoadData(JobInterfaceConfig.RESUME_RESUMESENDCHK, params);
        try {
            Response<ResponseBody> response = call.execute();
            if (response.isSuccessful()) {
                JSONObject jsonObject = new JSONObject(response.body().string());
                // getInt throws if resultcode is missing, and getString throws if resultmsg is
                // missing on a failure. Both end in setCommError.
                int c = jsonObject.getInt("resultcode");
                if (c != 0) {
                    String msg = jsonObject.getString("resultmsg");
                    setError(c, msg);
                } else {
                    // Success sets only the SUCCESS status, so the task data stays unset.
                    setEmptyStatus(StatusCode.SUCCESS);
                }

            } else {
                setCommError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            setCommError();
        }
    }
}
