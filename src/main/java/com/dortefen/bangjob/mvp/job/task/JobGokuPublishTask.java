/*
 * Submits a job post through the encrypted domain API, first adding captcha and phone-binding
 * fields to the caller's parameter map. The constructors fill different subsets of these fields.
 * Fields a constructor does not set keep their empty-string defaults, so the request always
 * carries the same keys. The command url travels inside the map as uniqueness_request_cmd, while
 * the request itself goes to domain 1, taken from the debug table when
 * Config.ENCRPTY_INTERFACE_DEBUG_MODE is on. Results go to an IJobHttpCallback that stores them
 * with setData. The callback is passed to jsonResultOption on success and to setResult with
 * JSON_CONVERT_ERROR on failure.
 */
package com.dortefen.bangjob.mvp.job.task;

import com.dortefen.bangjob.job.utils.JobHttpUtils.IJobHttpCallback;
import com.dortefen.bangjob.job.utils.JobHttpUtils.JobHttpResultType;
import com.dortefen.bangjob.job.utils.JobHttpUtils.JobHttpResultVO;
import com.dortefen.bangjob.mvp.task.ModelTask;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.constant.config.DomainConfig;
import com.dortefen.client.framework.rx.retrofit.RequestParams;
import com.dortefen.client.framework.user.User;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Response;

public class JobGokuPublishTask extends ModelTask<JobHttpResultVO> {
    private String url;
    private Map<String, String> httpParams;

    /**
     * Empty defaults keep every key present in the request when a constructor leaves the field
     * unset.
     */
    private String captcha_type = "";
    private String captcha_encryptedKey = "";
    private String captcha_responseid = "";
    private String captcha_input = "";

    private String mobile = "";
    private String rsamobile = "";
    private String bdmobilecode = "";
    private String bdtokencode = "";
    private String bdimage = "";


    public JobGokuPublishTask(String url, Map<String, String> httpParams) {
        this.url = url;
        this.httpParams = httpParams;
    }

    public JobGokuPublishTask(String url, Map<String, String> httpParams, String mobile) {
        this.url = url;
        this.httpParams = httpParams;
        this.mobile = mobile;
    }

    public JobGokuPublishTask(String url, Map<String, String> httpParams, String captcha_type,
                              String captcha_encryptedKey, String captcha_responseid, String captcha_input,
                              String mobile) {
        this.url = url;
        this.httpParams = httpParams;
        this.captcha_type = captcha_type;
        this.captcha_encryptedKey = captcha_encryptedKey;
        this.captcha_responseid = captcha_responseid;
        this.captcha_input = captcha_input;
        this.mobile = mobile;
    }

    /**
     * bindingCode, bindingToken and bindingImageUrl are sent as bdmobilecode, bdtokencode and
     * bdimage, and mobile as phone.
     */
    public JobGokuPublishTask(String url, Map<String, String> httpParams, String captcha_type,
                              String mobile, String rsamobile, String bindingCode,
                              String bindingToken, String bindingImageUrl) {
        this.url = url;
        this.httpParams = httpParams;
        this.mobile = mobile;
        this.rsamobile = rsamobile;
        this.bdmobilecode = bindingCode;
        this.bdtokencode = bindingToken;
        this.bdimage = bindingImageUrl;
    }


    @Override
    protected void doWork() {
        // The caller's map is changed in place, so after doWork it holds these keys and
        // uniqueness_request_cmd too.
        httpParams.put("uid", String.valueOf(User.getInstance().getUid()));
        httpParams.put("captcha_type", captcha_type);
        httpParams.put("captcha_encryptedKey", captcha_encryptedKey);
        httpParams.put("captcha_responseid", captcha_responseid);
        httpParams.put("captcha_input", captcha_input);
        httpParams.put("bdsource", "zhaocaimao-android");
        httpParams.put("phone", mobile);
        httpParams.put("rsamobile", rsamobile);
        httpParams.put("bdmobilecode", bdmobilecode);
        httpParams.put("bdtokencode", bdtokencode);
        httpParams.put("bdimage", bdimage);

        IJobHttpCallback callback = new IJobHttpCallback() {
            @Override
            public void onResult(JobHttpResultVO resultVO) {
                // A null result is replaced with an empty string before it becomes task data, so
                // readers of resultVO.result do not get null from this path.
                if (resultVO.result == null) {
                    resultVO.result = "";
                }
                setData(resultVO);
            }
        };

        try {
            String domain;
            if (Config.ENCRPTY_INTERFACE_DEBUG_MODE) {
                domain = DomainConfig.getDebugDomain(1);
            } else {
                domain = DomainConfig.getDomain(1);
            }
            // The command url is sent as a parameter; the HTTP target is the domain chosen above.
            httpParams.put("uniqueness_request_cmd", url);
            call = encryptDomainApi.encryptWithString(domain, new RequestParams(httpParams).params());
            Response<JSONObject> response = call.execute();
            if (response.isSuccessful()) {
                jsonResultOption(response.body(), "", callback);
            } else {
                // A non-2xx status and any exception are reported the same way: JSON_CONVERT_ERROR
                // with code -1 and the FAIL_OTHER_SERVER_DATA message.
                setResult(JobHttpResultType.JSON_CONVERT_ERROR, -1, ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA), "", null, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setResult(JobHttpResultType.JSON_CONVERT_ERROR, -1, ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA), "", null, callback);
        }

    }
}
