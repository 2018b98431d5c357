/*
 * Asks the job proxy to send an SMS verification code to a phone, passing the caller's key as str
 * together with a fixed captcha_url. The call runs synchronously. On code 0 a trace event is
 * logged and the response's data object is wrapped in JobGokuGetValidatePhoneVo as the task data.
 * Any other code makes the server's code and message the task error. getKey returns the key the
 * task was built with.
 */
package com.dortefen.bangjob.mvp.job.task;

import com.dortefen.bangjob.job.model.vo.JobGokuGetValidatePhoneVo;
import com.dortefen.bangjob.mvp.task.ModelTask;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.constant.config.JobInterfaceConfig;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 获取验证码验证手机是否是机器操作
 */
public class JobGokuGetValidatePhoneTask extends ModelTask<JobGokuGetValidatePhoneVo> {
    private PageInfo pageInfo;
    private String phone;
    private String key;

    public JobGokuGetValidatePhoneTask(PageInfo pageInfo, String phone, String key){
        this.pageInfo = pageInfo;
        this.phone = phone;
        this.key = key;
    }

    @Override
    protected void doWork() {
        Map<String, String> params = new HashMap<>();
        params.put("str", key);
        params.put("tel_number", phone);
        params.put("captcha_url", "zhaocaimao.fabu");
        Call<ResponseBody> call = mFreedomApi.jobProxy(JobInterfaceConfig.GOKU_GET_MOBILE_VERIFY_CODE, params);
        try {
            call.request().newBuilder()
                    .addHeader("User-Agent", URLEncoder.encode(AndroidUtil.getLinuxKernalInfo(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            Response<ResponseBody> response = call.execute();
            if(response.isSuccessful()){
                JSONObject jsonObject = new JSONObject(response.body().string());
                // -999 is used when code is absent, so such a response always lands in setError.
                int code = jsonObject.optInt("code", -999);
                String msg = jsonObject.optString("message");
                JSONObject dataJson = jsonObject.optJSONObject("data");
                if (code == 0){
                    // The trace records the uid, made a string by concatenation, and the plain
                    // phone number.
                    ZCMTrace.trace(pageInfo, "bjob_goku_validate_sms_arrive", User.getInstance().getUid() + "", phone);
                }

                if(code == 0){
                    // The data object may be null here if the response has none. The value object
                    // is built from whatever optJSONObject returned.
                    setData(new JobGokuGetValidatePhoneVo(dataJson));
                }else {
                    setError(code, msg);
                }
            }else {
                setCommError();
            }

        } catch (Exception e) {
            setCommError();
        }

    }

    public String getKey() {
        return key;
    }
}
