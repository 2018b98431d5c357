/*
 * Requests an SMS verification code for a phone number. exeForObservable RSA-encrypts the number
 * with the passport public key, hex-encodes it and sends it through PassportApi.getVrfCode on the
 * io scheduler. getVrfParser then turns the JSON reply into a JobVrfResVO, which is delivered on
 * the main thread. The encrypted value replaces the phone field, so the parser's trace call sees
 * the hex form.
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

public class GetPhoneVrfCode extends RetrofitTask<JobVrfResVO> {

    private String phone;
    private PageInfo pageInfo;


    public GetPhoneVrfCode(PageInfo pageInfo, String phone) {
        this.pageInfo = pageInfo;
        this.phone = phone;
    }

    @Override
    public Observable<JobVrfResVO> exeForObservable() {

        try {
            // phone.getBytes() uses the platform default charset, and the hex ciphertext is
            // written back into the phone field.
            phone = EncryptCoder.hexEncode(RSAUtils.encryptByPublicKey(phone.getBytes(), BusinessKeyUtils.getPassPortRPublicKey()));
        } catch (Exception e) {
            // If encryption fails, subscribers get onCompleted with no item and no onError, so a
            // caller that waits only for onNext receives nothing.
            return Observable.empty();
        }

        return api(PassportApi.class)
                .getVrfCode("zhaocaimao-android", "1", phone, "2")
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
                // A missing or non-numeric code reads as -1 and matches neither branch, so only
                // msg and resultType are filled.
                int infoType = jsonObject.optInt("code", -1);
                jobVrfResVO.msg = msg;
                jobVrfResVO.resultType = infoType;
                // Code 0 carries a tokencode in data and is traced. Code 785 instead carries a
                // vcodekey, the kind of key that GetPicVrfCode and GetPhoneVrfCodeByPic take in
                // their constructors.
                if (infoType == 0) {
                    ZCMTrace.trace(pageInfo, "bjob_goku_binding_sms_arrive", User.getInstance().getUid() + "", phone);
                    JSONObject dataObj = jsonObject.optJSONObject("data");
                    jobVrfResVO.data = dataObj.optString("tokencode");
                } else if (infoType == 785) {
                    JSONObject dataObj = jsonObject.optJSONObject("data");
                    jobVrfResVO.data = dataObj.optString("vcodekey");
                }
            } catch (Exception e) {
                // Any failure, such as a missing data object, is printed and the partly filled VO
                // is still returned, so parsing never turns into onError.
                e.printStackTrace();
            }
            return jobVrfResVO;
        }
    };
}
