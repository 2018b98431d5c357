/*
 * Checks a phone verification code for binding or rebinding and toasts the outcome. exec submits
 * the check task, and the inner observer picks the toast text and style from the response or the
 * error.
 */
package com.dortefen.bangjob.ganji.resume.action;

import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.AuthenBindCheckVerifyCodeTask;
import com.dortefen.bangjob.ganji.resume.vo.GJBindPhoneVo;
import com.dortefen.bangjob.job.model.vo.AuthenRespStrVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.RxActivity;

public class GanjiAuthenBindPhoneAction extends GanjiRxAction {
	private GJBindPhoneVo mData;

	public GanjiAuthenBindPhoneAction(RxActivity rxActivity, GJBindPhoneVo data) {
		super(rxActivity);

		mData = data;
	}

	@Override
	public void exec() {
		checkPhoneCodeTask();
	}

	/**
	 * The subscription is handed to addSubscription from GanjiRxAction.
	 */
	public void checkPhoneCodeTask() {
		AuthenBindCheckVerifyCodeTask task = new AuthenBindCheckVerifyCodeTask(mData);

		addSubscription(submitForObservable(task).subscribe(
				new PhoneResuleObserver()));
	}

	private class PhoneResuleObserver extends SimpleSubscriber<AuthenRespStrVo> {
		@Override
		public void onNext(AuthenRespStrVo respVo) {
			// The server message wins; when it is empty, a local string is picked from the result
			// and the rebind flag. Only result "-1" means failure; any other value, null included,
			// switches the style from 2 to 1. Example: result "0", empty message, rebind true
			// gives tips_rebind_phone_success with style 1.
			String respToastStr = respVo.getResultmsg();
			int resultStyle = 2;
			if (TextUtils.isEmpty(respToastStr)) {
				int resId;
				if ("-1".equals(respVo.getResult())) {
					resId = mData.isRebind() ? R.string.tips_rebind_phone_error : R.string.tips_bind_phone_error;
				} else {
					resId = mData.isRebind() ? R.string.tips_rebind_phone_success : R.string.tips_bind_phone_success;
				}
				respToastStr = activity.getResources().getString(resId);
			}

			if (!"-1".equals(respVo.getResult())) {
				resultStyle = 1;
			}
			IMCustomToast.makeText(activity, respToastStr, resultStyle).show();
		}

		@Override
		public void onError(Throwable ex) {
			super.onError(ex);
			String errorMsg;
			// Text falls back from the ErrorResult message, to the exception message, to the local
			// bind or rebind error string; the toast always uses TYPE_FAIL.
			if (ex instanceof ErrorResult) {
				errorMsg = ((ErrorResult) ex).getMsg();
			} else {
				errorMsg = ex.getMessage();
			}

			if (TextUtils.isEmpty(errorMsg)) {
				int resId = mData.isRebind() ? R.string.tips_rebind_phone_error : R.string.tips_bind_phone_error;
				errorMsg = activity.getResources().getString(resId);
			}

			IMCustomToast.makeText(activity, errorMsg, IMCustomToast.TYPE_FAIL).show();
		}
	}
}
