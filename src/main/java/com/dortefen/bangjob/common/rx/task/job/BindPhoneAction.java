/*
 * Binds a phone number through PassportApi after encrypting the number with the passport RSA
 * public key and hex-encoding the ciphertext. getBindResParser turns a nonzero code in the reply
 * JSON into an ErrorResult and otherwise emits null as the Void value. The request runs on the IO
 * scheduler, and results reach the Android main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.encrypt.EncryptCoder;
import com.dortefen.client.core.utils.encrypt.RSAUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.api.PassportApi;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.utils.secret.BusinessKeyUtils;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BindPhoneAction extends RetrofitTask<Void> {

    private String phone;
    private String vrfCode;
    private String tokenCode;

    private Func1<JSONObject, Void> getBindResParser = new Func1<JSONObject, Void>() {
        @Override
        public Void call(JSONObject jsonObject) {
            // optInt returns 0 when code is missing, so a reply without a code field counts as
            // success.
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            if (code != 0) {
                throw new ErrorResult(code, msg);
            }
            return null;
        }
    };

    public BindPhoneAction(String phone, String vrfCode, String tokenCode) {
        this.phone = phone;
        this.vrfCode = vrfCode;
        this.tokenCode = tokenCode;
    }

    @Override
    public Observable<Void> exeForObservable() {
        try {
            // The field is replaced by the hex ciphertext, so the plain number is no longer held
            // after this point.
            byte[] encryptByzte = RSAUtils.encryptByPublicKey(phone.getBytes(), BusinessKeyUtils.getPassPortRPublicKey());
            phone = EncryptCoder.hexEncode(encryptByzte);
        } catch (Exception e) {
            // If encryption throws, the task completes without emitting a value and without an
            // error.
            return Observable.empty();
        }


        Observable<Void> observable = api(PassportApi.class).bindPhone("zhaocaimao-android", phone,
                vrfCode, tokenCode, "1")
                .subscribeOn(Schedulers.io())
                .map(getBindResParser)
                .observeOn(AndroidSchedulers.mainThread());

        return observable;
    }
}
