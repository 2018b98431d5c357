/*
 * Downloads a resume after a check. It adds mobile, code, cid and sign to the caller's map and
 * calls the given url synchronously. The response wraps its payload: respCode must be 0, and then
 * respData is a JSON string holding resultcode and result. A resultcode of -3 becomes an error
 * that carries result.msgContent. Any other resultcode makes the full raw response body, not
 * respData, the task data.
 */
package com.dortefen.bangjob.mvp.job.task;

import com.dortefen.bangjob.mvp.task.ModelTask;

import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class JobResumeDownloadWithCheckTask extends ModelTask<String> {

    private String url;
    private Map<String, String> httpParams;
    private String mobile;
    private String code;
    private String cid;
    private String sign;
    private Call<ResponseBody> call;

    public JobResumeDownloadWithCheckTask(String url, Map<String, String> httpParams, String mobile,
                                          String code, String cid, String sign) {
        this.url = url;
        this.httpParams = httpParams;
        this.mobile = mobile;
        this.code = code;
        this.cid = cid;
        this.sign = sign;
    }

    @Override
    protected void doWork() {
        // The caller's map is modified in place and keeps these four keys after the call.
        httpParams.put("mobile", mobile);
        httpParams.put("code", code);
        httpParams.put("cid", cid);
        httpParams.put("sign", sign);
        call = mFreedomApi.getLoadData(url, httpParams);
        try {
            Response<ResponseBody> response = call.execute();
            if (response.isSuccessful()) {
                String result = new String(response.body().string());
                JSONObject jsonObject = new JSONObject(result);
                // optInt treats a missing respCode as 0, so such a response goes on to respData.
                // Any nonzero code ends in setCommError.
                if (jsonObject.optInt("respCode") == 0) {
                    // respData is read as a string and parsed again. A missing field or text that
                    // is not JSON throws and ends in setCommError.
                    jsonObject = new JSONObject(jsonObject.getString("respData"));
                    // getInt throws when resultcode is absent, so such a response also ends in
                    // setCommError rather than in setData.
                    if (jsonObject.getInt("resultcode") == -3) {
                        JSONObject resultObject = jsonObject.getJSONObject("result");
                        setError(-3, resultObject.getString("msgContent"));
                    } else {
                        setData(result);
                    }
                } else {
                    setCommError();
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
