/*
 * Requests an SMS code for binding a phone, sending the number RSA-encrypted with a public key and
 * hex-encoded. Built with only a phone, it sends no image-code fields. Built with an image code
 * and its vcodekey, it also sends them together with the VALIDCODETYPE shared with
 * JobGokuGetValidcodeTask. On success the task data is the returned tokencode. Server code 785 is
 * reported as an error that carries a vcodekey instead of a message, and that key is what
 * JobGokuGetValidcodeTask takes to fetch a captcha image.
 */
package com.dortefen.bangjob.mvp.job.task;

import android.text.TextUtils;

import com.dortefen.bangjob.mvp.task.ModelTask;
import com.dortefen.client.core.utils.encrypt.EncryptCoder;
import com.dortefen.client.core.utils.encrypt.RSAUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.constant.config.JobInterfaceConfig;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.secret.BusinessKeyUtils;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class JobGokuGetBingdingPhoneTask extends ModelTask<String> {

    private String phone;
    private String validcode;
    private String vcodekey;
    private PageInfo pageInfo;

    /**
     * Leaves validcode and vcodekey null, so doWork sends no captcha fields.
     */
    public JobGokuGetBingdingPhoneTask(PageInfo pageInfo, String phone){
        this.pageInfo = pageInfo;
        this.phone = phone;
    }

    public JobGokuGetBingdingPhoneTask(PageInfo pageInfo, String phone, String validcode, String vcodekey){
        this.pageInfo = pageInfo;
        this.phone = phone;
        this.validcode = validcode;
        this.vcodekey = vcodekey;
    }

    @Override
    protected void doWork() {
        Map<String, String> params = new HashMap<>();
        params.put("source", "zhaocaimao-android");
        params.put("rsakeyversion", "1");
        // If encryption fails, doWork returns without setting data or an error, so this method
        // reports no result for the task.
        try {
            params.put("mobile", EncryptCoder.hexEncode(RSAUtils.encryptByPublicKey(phone.getBytes(), BusinessKeyUtils.getPassPortRPublicKey())));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        params.put("codetype", "2");
        // The three captcha fields are sent only when an image code is present. An empty validcode
        // also drops vcodekey, even when vcodekey is set.
        if(!TextUtils.isEmpty(validcode)){
            params.put("validcode", validcode);
            params.put("vcodekey", vcodekey);
            params.put("validcodetype", JobGokuGetValidcodeTask.VALIDCODETYPE);
        }
        Call<ResponseBody> call = mFreedomApi.getLoadData(JobInterfaceConfig.GOKU_GET_MOBILE_CODE, params);
        try {
            Response<ResponseBody> response = call.execute();
            if(response.isSuccessful()){
                String result = response.body().string();
                JSONObject jsonObject = new JSONObject(result);
                String errorMsg = jsonObject.optString("msg");
                // A missing code defaults to -1, which falls into the generic error branch with
                // the server's msg.
                int errorCode = jsonObject.optInt("code", -1);
                if (errorCode == 0) {
                    // The sms-arrive trace is logged only for code 0, with the uid made a string
                    // by concatenation and the plain-text phone.
                    ZCMTrace.trace(pageInfo, "bjob_goku_binding_sms_arrive", User.getInstance().getUid() + "", phone);
                    JSONObject jsonTokencode = jsonObject.optJSONObject("data");
                    setData(jsonTokencode.optString("tokencode"));
                }else if(errorCode == 785){
                    JSONObject jsonImage = jsonObject.optJSONObject("data");
                    String vcodekey = jsonImage.optString("vcodekey");
                    setError(errorCode, vcodekey);
                }else {
                    setError(errorCode, errorMsg);
                }
            }else{
                setCommError();
            }
        } catch (Exception e) {
            setCommError();
        }
    }

    public String getValidcode() {
        return validcode;
    }

    public String getPhone() {
        return phone;
    }
}
