/*
 * Downloads the picture captcha named by vcodekey and decodes it into a Bitmap as the task data.
 * The endpoint answers either with image bytes or with a JSON error. The body is read once as
 * bytes and tried as an image, and it is parsed as JSON only when decoding gives null.
 * VALIDCODETYPE is also sent by JobGokuGetBingdingPhoneTask when the user's answer to the image is
 * submitted.
 */
package com.dortefen.bangjob.mvp.job.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.dortefen.bangjob.mvp.task.ModelTask;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.constant.config.JobInterfaceConfig;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * goku获取图片验证码任务
 */
public class JobGokuGetValidcodeTask extends ModelTask<Bitmap> {

    private String phone;
    private String vcodekey;
    private PageInfo pageInfo;

    /**
     * Sent by this request and by JobGokuGetBingdingPhoneTask, so both name the same captcha type.
     */
    public static final String VALIDCODETYPE = "180";

    public JobGokuGetValidcodeTask(PageInfo pageInfo, String vcodekey, String phone){
        this.pageInfo = pageInfo;
        this.vcodekey = vcodekey;
        this.phone = phone;
    }

    @Override
    protected void doWork() {
        Map<String, String> params = new HashMap<>();
        params.put("source", "zhaocaimao-android");
        params.put("vcodekey", vcodekey);
        params.put("validcodetype", VALIDCODETYPE);
        Call<ResponseBody> call = mFreedomApi.getLoadData(JobInterfaceConfig.GOKU_GET_VALIDCODE, params);
        try {
            Response<ResponseBody> response = call.execute();
            if(response.isSuccessful()){
                // A response body can be read only once, so the bytes are kept for the JSON
                // fallback below.
                byte[] bytes = response.body().bytes();
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if(bitmap != null){
                    // The trace is skipped when no phone was given, but the image is still
                    // delivered.
                    if (!TextUtils.isEmpty(phone)){
                        ZCMTrace.trace(pageInfo, "bjob_goku_imagecode_arrive", User.getInstance().getUid() + "", phone);
                    }
                    setData(bitmap);
                }else{
                    // new String(bytes) uses the platform charset, which is UTF-8 on Android. A
                    // body that is neither an image nor JSON throws and ends in setCommError.
                    JSONObject jsonObject = new JSONObject(new String(bytes));
                    // optInt gives 0 when code is missing, so such an error is reported with code
                    // 0.
                    int errorCode = jsonObject.optInt("code");
                    String errorMsg = jsonObject.optString("msg");
                    setError(errorCode, errorMsg);
                }
            }else{
                setCommError();
            }

        } catch (Exception e) {
            setCommError();
        }
    }

    public String getVcodekey() {
        return vcodekey;
    }
}
