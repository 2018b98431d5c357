/*
 * Looks up bind information for a phone number. The number is AES-encrypted with the business
 * phone key, Base64-encoded without line breaks and sent through getBindInfo on the IO scheduler.
 * getBindInfoParser reduces the JSON reply to a single string, which is delivered on the main
 * thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import android.util.Base64;

import com.dortefen.client.core.utils.encrypt.AESUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.utils.secret.BusinessKeyUtils;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetBindInfo extends RetrofitTask<String> {
	private String phone;
	
	public GetBindInfo(String phone) {
		this.phone = phone;
	}
    
	/**
	 * A zero resultcode with a non-empty result returns result, and any other code returns
	 * resultmsg. An empty result, a missing key or any JSON error returns null.
	 */
	private Func1<JSONObject, String> getBindInfoParser = new Func1<JSONObject, String>() {
		@Override
		public String call(JSONObject jsonObject) {
			try {
				int resultcode = jsonObject.getInt("resultcode");
				String result = jsonObject.getString("result");
				String resultmsg = jsonObject.getString("resultmsg");
				if (resultcode == 0) {
					if (result != null && result.length() > 0) {
						return result;
					}
				}else{
					return resultmsg;
				}
			} catch (Exception e) {}
			return null;
		}
	};

	@Override
	public Observable<String> exeForObservable() {
		try {
			AESUtils aesUtils = new AESUtils();
			aesUtils.encryptKey(BusinessKeyUtils.getPhoneAESKey());
			byte[] sourceByte = phone.getBytes();
			byte[] encryptByte = aesUtils.encrypt(sourceByte);
			phone = Base64.encodeToString(encryptByte, Base64.NO_WRAP);
			return api(ZpbbApi.class)
					.getBindInfo(phone)
					.subscribeOn(Schedulers.io())
					.map(getBindInfoParser)
					.observeOn(AndroidSchedulers.mainThread());
		} catch (Exception e) {
			// Any failure during encryption returns an empty Observable, which completes without
			// emitting anything.
			return Observable.empty();
		}
	}
}
