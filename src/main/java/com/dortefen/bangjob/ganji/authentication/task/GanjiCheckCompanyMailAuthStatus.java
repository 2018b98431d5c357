/*
 * Fetches the current user's company-mailbox verification status and turns the server reply into a
 * GanjiCompanyMailAuthVo. exeForObservable sends the uid of the inherited mUser and runs the call
 * on the io scheduler. It maps the wrapped reply through parser, then hands the result to the
 * Android main thread.
 */
package com.dortefen.bangjob.ganji.authentication.task;

import com.dortefen.bangjob.ganji.authentication.vo.GanjiCompanyMailAuthVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiCheckCompanyMailAuthStatus extends RetrofitTask<GanjiCompanyMailAuthVo> {
	private Func1<Wrapper02, GanjiCompanyMailAuthVo> parser = new Func1<Wrapper02, GanjiCompanyMailAuthVo>() {
		@Override
		public GanjiCompanyMailAuthVo call(Wrapper02 wrapper02) {

			// Any nonzero resultcode counts as failure. Because the ErrorResult is thrown inside
			// map, it reaches subscribers through onError with the server's code and message.
			if (wrapper02.resultcode != 0) {
				throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
			}

			try {
				return GanjiCompanyMailAuthVo.parse((JSONObject) wrapper02.result);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	};

	@Override
	public Observable<GanjiCompanyMailAuthVo> exeForObservable() {
		GanjiZhaocaimaoApi api = api(GanjiZhaocaimaoApi.class);
		return api.checkCompanyMailAuthStatus(mUser.getUid())
				.subscribeOn(Schedulers.io()).map(parser).observeOn(AndroidSchedulers.mainThread());
	}

}
