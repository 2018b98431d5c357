/*
 * Requests the guide-to-verify prompt for the current user and turns the reply into a
 * GanjiGuideAuthVo through GanJiAuthParseHelper. The operate value given to the constructor is
 * sent with the uid on each call to exeForObservable. The request runs on the io scheduler, mFunc1
 * runs there too because map comes before observeOn, and the parsed value is delivered on the
 * Android main thread.
 */
package com.dortefen.bangjob.ganji.authentication.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.module.gjauth.helper.GanJiAuthParseHelper;
import com.dortefen.client.framework.protoconfig.module.gjauth.vo.GanjiGuideAuthVo;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 引导授权信息
 */
public class GanjiGuideAuthTask extends RetrofitTask<GanjiGuideAuthVo> {
	/**
	 * Fixed at construction and sent unchanged as the second request argument on every call.
	 */
	private int ganjiGuideAuthOperate;

	public GanjiGuideAuthTask(int ganjiGuideAuthOperate) {
		this.ganjiGuideAuthOperate = ganjiGuideAuthOperate;
	}

	private Func1<Wrapper02, GanjiGuideAuthVo> mFunc1 = new Func1<Wrapper02, GanjiGuideAuthVo>() {
		@Override
		public GanjiGuideAuthVo call(Wrapper02 wrapper02) {

			if (wrapper02.resultcode != 0) {
				throw  new ErrorResult(wrapper02.resultcode,wrapper02.resultmsg);
			}

			GanjiGuideAuthVo vo = new GanjiGuideAuthVo();
			return GanJiAuthParseHelper.getInstance().parseModuleGanjiGuideAuthVo((JSONObject) wrapper02.result);

		}
	};

	@Override
	public Observable<GanjiGuideAuthVo> exeForObservable() {
		GanjiZhaocaimaoApi api = api(GanjiZhaocaimaoApi.class);
		// The uid comes from the User singleton, not from the inherited mUser.
		return api.getMyAuideauth(User.getInstance().getUid(), ganjiGuideAuthOperate)
				.subscribeOn(Schedulers.io())
				.map(mFunc1).observeOn(AndroidSchedulers.mainThread());
	}

}
