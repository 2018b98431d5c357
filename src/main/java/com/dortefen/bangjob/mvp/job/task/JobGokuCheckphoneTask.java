/*
 * Asks the job proxy endpoint whether a phone number can be used, and turns the server's numeric
 * errorCode into a string result for the caller. doWork builds a parameter map from the given city
 * id, add flag and phone, runs the call synchronously, and stores the raw code and message with
 * the goku error setters before it maps the code. The mapped string becomes the task data, while
 * getGokuErrorCode and getGokuErrorMessage return the server's own values afterwards.
 */
package com.dortefen.bangjob.mvp.job.task;

import android.text.TextUtils;

import com.dortefen.bangjob.mvp.task.ModelTask;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.protoconfig.constant.config.JobInterfaceConfig;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class JobGokuCheckphoneTask extends ModelTask<String> {

    /**
     * Result strings passed to setData; each equals the server errorCode it stands for, so callers
     * can compare the task data against these constants.
     */
    public static final String CODE_NO_USE = "0";
    public static final String CODE_TOO_MANY = "-1";
    public static final String CODE_ERROR = "-3";
    public static final String CODE_BINDING = "-4";

    private String phone;
    private String dispcityid;
    private boolean isadd;

    private String gokuErrorMessage;
    private int gokuErrorCode;

    public JobGokuCheckphoneTask(String phone, String dispcityid, boolean isadd){
        this.phone = phone;
        this.dispcityid = dispcityid;
        this.isadd = isadd;
    }

    @Override
    protected void doWork() {
        Map<String, String> params = new HashMap<>();
        params.put("dispcateid", "9224");
        params.put("dispcityid", dispcityid);
        params.put("client", "api");
        params.put("isadd", String.valueOf(isadd));
        params.put("phone", phone);
        params.put("captcha", "400");
        Call<ResponseBody> call = mFreedomApi.jobProxy(JobInterfaceConfig.GOKU_GET_CHECKPHONE, params);
        try {
            Response<ResponseBody> response = call.execute();
            if(response.isSuccessful()){
                JSONObject jsonObject = new JSONObject(response.body().string());
                // A missing errorCode defaults to -3, so a response without the field is mapped to
                // CODE_ERROR.
                int code = jsonObject.optInt("errorCode", -3);
                String msg = jsonObject.optString("errorMsg");
                setGokuErrorCode(code);
                setGokuErrorMessage(msg);

                // Example: errorCode 0 yields data "0". Code -2 is the only one whose result comes
                // from the data object, and any code outside 0 to -4 falls back to CODE_ERROR.
                if(code == 0){
                    setData(CODE_NO_USE);
                }else if(code == -1){
                    setData(CODE_TOO_MANY);
                }else if(code == -3){
                    setData(CODE_ERROR);
                }else if(code == -4){
                    setData(CODE_BINDING);
                }else if(code == -2){
                    JSONObject dataJson = jsonObject.optJSONObject("data");
                    String msg_encryptedKey = dataJson.optString("msg_encryptedKey");
                    String msg_phone = dataJson.optString("phone");
                    // An empty key is treated as a failure even though the server answered -2.
                    if (TextUtils.isEmpty(msg_encryptedKey)) {
                        setData(CODE_ERROR);
                    } else {
                        // Key and phone are joined with a pipe, so key K and phone P give "K|P",
                        // and a reader recovers both by splitting on '|'.
                        setData(msg_encryptedKey + "|" + msg_phone);
                    }
                }else {
                    setData(CODE_ERROR);
                }
            }else {
                // A non-2xx status leaves the goku error fields unchanged and reports a common
                // error.
                Logger.td(mTag, "onFailure : statusCode = " + response.code());
                setCommError();
            }

        } catch (Exception e) {
            e.printStackTrace();
            setCommError();
        }
    }

    public String getPhone() {
        return phone;
    }

    public String getGokuErrorMessage() {
        return gokuErrorMessage;
    }

    public void setGokuErrorMessage(String gokuErrorMessage) {
        this.gokuErrorMessage = gokuErrorMessage;
    }

    public int getGokuErrorCode() {
        return gokuErrorCode;
    }

    public void setGokuErrorCode(int gokuErrorCode) {
        this.gokuErrorCode = gokuErrorCode;
    }
}
