/*
 * Loads the user's auth status: ZpbbApi.getUserAuthIsSuccess(mUid) returns a raw string that
 * authenParser turns into a JobAuthIsSuccessVO on the io thread before delivery on the main
 * thread. authenParser builds a JSONObject, normalizes it into a Wrapper02 with
 * parseServerRespToWrapper02, then reads isSuccess and needAuthGuide from the result object. The
 * normalizer accepts two envelopes: a respCode/respData envelope, whose respData may hold a nested
 * resultcode envelope, and a top-level resultcode/result envelope. Any other shape becomes
 * JSON_CONVERT_ERROR.
 */
package com.dortefen.client.module.job.publish.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobAuthIsSuccessVO;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoadAuthGuideTask extends RetrofitTask<JobAuthIsSuccessVO> {

	@Override
	public Observable<JobAuthIsSuccessVO> exeForObservable() {
		// map comes before observeOn, so parsing runs on io and only the finished entity crosses
		// to the main thread.
		return api(ZpbbApi.class)
				.getUserAuthIsSuccess(mUid)
				.subscribeOn(Schedulers.io())
				.map(authenParser)
				.observeOn(AndroidSchedulers.mainThread());
	}

	private Func1<String,JobAuthIsSuccessVO> authenParser = new Func1<String, JobAuthIsSuccessVO>() {
		@Override
		public JobAuthIsSuccessVO call(String s) {
			JobAuthIsSuccessVO entity;
			try {
				JSONObject json = new JSONObject(s);
				Wrapper02 wrapper02 = parseServerRespToWrapper02(json);
				if(wrapper02.resultcode == 0){
					try{
						JSONObject data = (JSONObject)wrapper02.result;
						entity = new JobAuthIsSuccessVO();
						// Both flags fall back to false when absent or non-boolean; optBoolean
						// without a default also uses false.
						entity.isAuth = data.optBoolean("isSuccess", false);
						entity.needAuthGuide = data.optBoolean("needAuthGuide");
						return entity;
					}catch (Exception e){
						e.printStackTrace();
					}
				}
				// This ErrorResult is thrown inside the outer try, so the catch below wraps it and
				// subscribers receive a RuntimeException whose cause is the ErrorResult.
				throw new ErrorResult(wrapper02.resultcode,wrapper02.resultmsg);
			} catch (Exception e) {
				e.printStackTrace();
				// Every failure, including malformed JSON in s, leaves the parser as a
				// RuntimeException.
				throw new RuntimeException(e);
			}
		}
	};

	private Wrapper02 parseServerRespToWrapper02(JSONObject json) {
		Wrapper02 httpResult = new Wrapper02();
		// The code starts at 0, so the comparisons with httpResult.resultcode below test whether
		// the server reported 0.
		httpResult.resultcode = 0;

		if (json == null) {
			httpResult.resultcode = ResultCode.JSON_CONVERT_ERROR;
			httpResult.resultmsg = ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA);
			return httpResult;
		}
		if (json.has("respCode")) {
			if (json.optInt("respCode") == 0) {
				// optString gives "" when respData is missing, which fails the contains test and
				// falls to the else branch.
				String respDataString = json.optString("respData");
				// This is a plain substring test: a respData such as
				// {"resultcode":0,"resultmsg":"ok","result":{...}} is re-parsed as a nested
				// envelope. A respData without that word is stored as the result unchanged.
				if (respDataString.contains("resultcode")) {
					try {
						JSONObject jsonObj_pingjia = new JSONObject(respDataString);
						// getInt throws when the nested resultcode is missing or non-numeric,
						// which lands in the catch as JSON_CONVERT_ERROR.
						if (jsonObj_pingjia.getInt("resultcode") == httpResult.resultcode) {
							httpResult.resultmsg = jsonObj_pingjia.optString("resultmsg", "");
							httpResult.result = jsonObj_pingjia.get("result");
						} else {
							// For a nonzero nested code only the code and message are copied, and
							// result stays null.
							httpResult.resultcode = jsonObj_pingjia.getInt("resultcode");
							httpResult.resultmsg = jsonObj_pingjia.getString("resultmsg");
						}
					} catch (Exception e) {
						httpResult.resultcode = ResultCode.JSON_CONVERT_ERROR;
						httpResult.resultmsg = "json解析失败";
					}
				} else {
					try {
						httpResult.result = json.get("respData");
					} catch (Exception e) {
						httpResult.resultcode = ResultCode.JSON_CONVERT_ERROR;
						httpResult.resultmsg = "json解析失败";
					}
				}
			} else {
				// For a nonzero respCode the outer code and errMsg become the failure; for
				// example, respCode 5 gives resultcode 5.
				httpResult.resultcode = json.optInt("respCode");
				httpResult.resultmsg = json.optString("errMsg");
			}
		} else if (json.has("resultcode")) {
			if (json.optInt("resultcode") == httpResult.resultcode) {
				try {
					// getString requires resultmsg, so an envelope with code 0 but no message
					// still ends as JSON_CONVERT_ERROR.
					httpResult.resultmsg = json.getString("resultmsg");
					httpResult.result = json.get("result");
				} catch (Exception e) {
					httpResult.resultcode = ResultCode.JSON_CONVERT_ERROR;
					httpResult.resultmsg = ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA);
				}
			} else {
				try {
					httpResult.resultcode = json.getInt("resultcode");
					httpResult.resultmsg = json.getString("resultmsg");
					// opt keeps a failure's result when present and leaves it null otherwise,
					// whereas code and message must both be present.
					httpResult.result = json.opt("result");
				} catch (Exception e) {
					httpResult.resultcode = ResultCode.JSON_CONVERT_ERROR;
					httpResult.resultmsg = ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA);
				}
			}
		} else {
			// Neither respCode nor resultcode is present, so the shape is unknown and is reported
			// as a conversion error.
			httpResult.resultcode = ResultCode.JSON_CONVERT_ERROR;
			httpResult.resultmsg = ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA);
		}
		return httpResult;
	}

}
