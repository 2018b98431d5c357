/*
 * Fetches an IM token from the server, stores it through IMSDKMgr and reports success as a
 * completed Observable<Void>. getObservable picks the request by the current IM source: source 3
 * calls the API interface directly, and source 2 delegates to a GetIMWUBAToken task.
 * exeForObservable then checks the shared Wrapper02 response. It saves the "token" field, and it
 * turns a bad result code, a missing field or an empty token into an error.
 */
package com.dortefen.bangjob.common.rx.task.im;

import android.text.TextUtils;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.RetrofitApiFactory;
import com.dortefen.client.framework.rx.task.CommErrorResult;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.AndroidUtil;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 *
 * @Description: 获取IM token
 */

public class GetIMToken extends RetrofitTask<Void> {

	private GanjiZhaocaimaoApi ganjiZhaocaimaoApi = null;

	public GetIMToken() {
		ganjiZhaocaimaoApi = RetrofitApiFactory.createApi(GanjiZhaocaimaoApi.class);
	}

	@Override
	public Observable<Void> exeForObservable() {
		// For source 2 the inner task has already moved emissions to the main thread with
		// observeOn, so this map runs there rather than on the io scheduler.
		return getObservable().subscribeOn(Schedulers.io()).map(new Func1<Wrapper02, Void>() {
			@Override
			public Void call(Wrapper02 responseInfo) {
				// A null wrapper and any nonzero resultcode both count as failure and end the
				// stream with the shared CommErrorResult.
				if (responseInfo == null || responseInfo.resultcode != 0) {
					throw CommErrorResult.INSTANCE;
				}

				JSONObject jsonObject = (JSONObject) responseInfo.result;
				if (jsonObject.has("token")) {
					String token = jsonObject.optString("token");
					IMLog.log("[GetIMToken] token received : " + !TextUtils.isEmpty(token));
					// The token is saved before the emptiness check, so an empty string is still
					// stored and only then reported as an error.
					IMSDKMgr.saveIMToken(token);
					if (TextUtils.isEmpty(token)) {
						throw new ErrorResult(-1, "token is null");
					}
				} else {
					throw CommErrorResult.INSTANCE;
				}

				return null;
			}
		});
	}

	private Observable<Wrapper02> getObservable() {
		int source = IMSDKMgr.getCurrentSource();

		// Any source other than 2 or 3 throws at once while the Observable is being built, before
		// anything is subscribed.
		if (source == 3) {
			return ganjiZhaocaimaoApi.getIMToken(
					User.getInstance().getUid(),
					source,
					"app_cat",
					AndroidUtil.getDeviceId(App.getApp()),
					7776000,
					1);
		} else if (source == 2) {
			return new GetIMWUBAToken(
					User.getInstance().getUid(),
					source,
					"app_cat",
					AndroidUtil.getDeviceId(App.getApp()),
					7776000,
					1).exeForObservable();
		}

		throw new IllegalStateException("[GetIMToken]------>非法用户");
	}
}
