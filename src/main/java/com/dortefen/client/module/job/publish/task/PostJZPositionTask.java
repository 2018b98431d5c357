/*
 * Calls ZpbbApi.jzPostCallback with the uid on the io scheduler and maps the Wrapper02 reply there
 * before delivering it on the main thread. A zero result code emits a bare Object and any other
 * code becomes an ErrorResult, so subscribers learn only whether the call succeeded.
 */
package com.dortefen.client.module.job.publish.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PostJZPositionTask extends RetrofitTask<Object> {

	private Func1<Wrapper02, Object> postPaser = new Func1<Wrapper02, Object>() {
		@Override
		public Object call(Wrapper02 wrapper02) {
			if (wrapper02.resultcode == 0) {
				Object data;
				try {
					// The emitted Object holds no response data; subscribers can only treat its
					// arrival in onNext as success.
					data = new Object();
					return data;
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
			throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
		}
	};
	@Override
	public Observable<Object> exeForObservable() {
		return api(ZpbbApi.class)
				.jzPostCallback(mUid)
				.subscribeOn(Schedulers.io())
				.map(postPaser)
				.observeOn(AndroidSchedulers.mainThread());
	}
}
