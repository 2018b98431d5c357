/*
 * Sends the current user's uid, a target uid and an unfit flag to "/feedback/unfit" as an
 * encrypted request, and maps the reply to a Boolean.
 */
package com.dortefen.bangjob.common.im.userinfo;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;
import com.dortefen.client.framework.user.User;

import rx.Observable;
import rx.functions.Func1;

public class SetIMUserUnfitTask extends DemotionNewBaseEncryptTask<Boolean> {
	private final boolean unFit;
	private String targetUid;
	private boolean unfit;

	public SetIMUserUnfitTask(String uid, boolean unFit) {
		super("/feedback/unfit");
		this.unFit = unFit;
		this.targetUid = uid;
		this.unfit = unFit;
	}

	@Override
	protected void processParams() {
		// The sender's uid is read from User when the parameters are built, not when the task is
		// constructed.
		addParams("uid", User.getInstance().getUid());
		addParams("targetUid", targetUid);
		addParams("unfit", unfit);
	}

	@Override
	public Observable<Boolean> exeForObservable() {

		return encrptyExeForObservable().map(new Func1<Wrapper02, Boolean>() {
			@Override
			public Boolean call(Wrapper02 wrapper) {

				// A result code of 0 emits the flag that was sent, for example true after marking
				// a user unfit. Any other code emits null, so callers must tell null apart from
				// false.
				if(wrapper.resultcode == 0){
					return unFit;
				}

				return null;
			}
		});
	}
	@Override
	protected int getRetrofitBaseUrl() {
		return 21;
	}
}
