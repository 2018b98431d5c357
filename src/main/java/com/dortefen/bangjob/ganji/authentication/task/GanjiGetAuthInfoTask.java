/*
 * Loads the current user's enterprise and personal verification info as a GanjiAuthVO. The request
 * uses the uid of the inherited mUser and runs on the io scheduler. getUserAuthInfoParser checks
 * the result code and parses the payload on that same thread, and the result is observed on the
 * Android main thread.
 */
package com.dortefen.bangjob.ganji.authentication.task;

import com.dortefen.bangjob.ganji.authentication.vo.GanjiAuthVO;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiGetAuthInfoTask extends RetrofitTask<GanjiAuthVO> {
	private Func1 <Wrapper02, GanjiAuthVO> getUserAuthInfoParser = new Func1<Wrapper02, GanjiAuthVO>() {

		@Override
		public GanjiAuthVO call(Wrapper02 wrapper) {

			if (wrapper.resultcode != 0) {
				throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
			}

			// Cast and parse failures are wrapped in a RuntimeException, so they also end the
			// stream through onError.
			try {
				return GanjiAuthVO.parse((JSONObject) wrapper.result);

			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	};

	public GanjiGetAuthInfoTask() {
	}

	@Override
	public Observable<GanjiAuthVO> exeForObservable() {
		GanjiZhaocaimaoApi api = api(GanjiZhaocaimaoApi.class);
		return api.getUserAuthInfo(mUser.getUid())
				.subscribeOn(Schedulers.io()).map(getUserAuthInfoParser).observeOn(AndroidSchedulers.mainThread());
	}


}
