/*
 * Requests an SMS verification code with a picture-code answer attached: the encrypted phone is
 * sent together with validCode and vCodeKey. It follows the same sequence as GetPhoneVrfCode. The
 * phone is RSA-encrypted and hex-encoded, PassportApi.getVrfCodeByPic is called on the io
 * scheduler, getVrfParser maps the JSON reply into a JobVrfResVO, and the result is delivered on
 * the main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.JobVrfResVO;
import com.dortefen.client.core.utils.encrypt.EncryptCoder;
import com.dortefen.client.core.utils.encrypt.RSAUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.serviceapi.api.PassportApi;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.secret.BusinessKeyUtils;
import com.dortefen.client.framework.zlog.page.PageInfo;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetPhoneVrfCodeByPic extends RetrofitTask<JobVrfResVO> {
    private String phone;
    /**
     * vCodeKey and validCode are sent as given; only phone is encrypted.
     */
    private String vCodeKey;
    private String validCode;
    private PageInfo pageInfo;

    public GetPhoneVrfCodeByPic(PageInfo pageInfo, String phone, String vCodeKey, String validCode) {
        this.pageInfo = pageInfo;
        this.phone = phone;
        this.vCodeKey = vCodeKey;
        this.validCode = validCode;
    }

    @Override
    public Observable<JobVrfResVO> exeForObservable() {
        try {
            // The ciphertext replaces the plain number in the field, so the trace in getVrfParser
            // logs the hex string, the same as in GetPhoneVrfCode.
            phone = EncryptCoder.hexEncode(RSAUtils.encryptByPublicKey(phone.getBytes(), BusinessKeyUtils.getPassPortRPublicKey()));
        } catch (Exception e) {
            // An encryption failure completes the stream with no item instead of calling onError.
            return Observable.empty();
        }
        return api(PassportApi.class)
                .getVrfCodeByPic("zhaocaimao-android", "1", phone, "2", validCode, vCodeKey, "180")
                .subscribeOn(Schedulers.io())
                .map(getVrfParser)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<JSONObject, JobVrfResVO> getVrfParser = new Func1<JSONObject, JobVrfResVO>() {
        @Override
        public JobVrfResVO call(JSONObject jsonObject) {
            JobVrfResVO jobVrfResVO = new JobVrfResVO();

            try {
                String msg = jsonObject.optString("msg");
                // An absent or non-numeric code reads as -1 and falls through both branches,
                // leaving only msg and resultType set.
                int infoType = jsonObject.optInt("code", -1);
                jobVrfResVO.msg = msg;

                jobVrfResVO.resultType = infoType;
                // Code 0 yields a tokencode and a trace event. Code 785 yields a vcodekey, the
                // argument that GetPicVrfCode's constructor takes.
                if (infoType == 0) {
                    ZCMTrace.trace(pageInfo, "bjob_goku_binding_sms_arrive", User.getInstance().getUid() + "", phone);
                    JSONObject dataObj = jsonObject.optJSONObject("data");
                    jobVrfResVO.data = dataObj.optString("tokencode");
                } else if (infoType == 785) {

                    JSONObject dataObj = jsonObject.optJSONObject("data");
                    jobVrfResVO.data = dataObj.optString("vcodekey");

                }
            } catch (Exception e) {
                // Parse failures are printed and swallowed, and subscribers still get the VO with
                // whatever fields were set before the failure.
                e.printStackTrace();
            }
            return jobVrfResVO;
        }
    };

}
