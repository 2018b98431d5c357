/*
 * Sends the current user's profile fields in an encrypted request to the company set-user endpoint
 * and delivers the Wrapper02 reply on the main thread.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class SetPersonInfoTask extends AbstractEncrptyRetrofitTask<Wrapper02> {

	/**
	 * Each field is added as given, with uid taken from the task's mUid.
	 */
	public SetPersonInfoTask(String userUrl,String contact, String identify, String wxId) {
		super(JobRetrofitEncrptyInterfaceConfig.COMPANY_SET_USER);
		addParams("uid", mUid);
		addParams("userUrl", userUrl);
		addParams("contact", contact);
		addParams("identify", identify);
		addParams("wxId", wxId);
	}

	/**
	 * Builds the same request as the shorter constructor, adding the email and phone fields.
	 */
	public SetPersonInfoTask(String userUrl, String contact, String identify, String mail, String tel, String wxId) {
		super(JobRetrofitEncrptyInterfaceConfig.COMPANY_SET_USER);
		addParams("uid", mUid);
		addParams("userUrl", userUrl);
		addParams("contact", contact);
		addParams("identify", identify);
		addParams("email", mail);
		addParams("phone", tel);
		addParams("wxId", wxId);
	}

	@Override
	public Observable<Wrapper02> exeForObservable() {
		return encrptyExeForObservable().map(new Func1<Wrapper02, Wrapper02>() {
			@Override
			public Wrapper02 call(Wrapper02 wp02) {
				// Result codes 0 and -1 both pass through to the subscriber, which must check
				// resultcode itself; any other code becomes an ErrorResult.
				if (wp02.resultcode != 0 && wp02.resultcode != -1) {
					throw new ErrorResult(wp02.resultcode, wp02.resultmsg);
				}
				return wp02;
			}
		}).observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	protected int getRetrofitBaseUrl() {
		return 1;
	}
}
