/*
 * Runs the same upload progress flow as JobImageUploadingDialog, overriding only
 * requesDataBeforeCheck so that CFUploadService.execute receives an extra true argument. Because
 * the retry path calls requesDataBeforeCheck again through virtual dispatch, retries also use this
 * override, while showForData, the progress counting and the failure logging come unchanged from
 * the parent.
 */
package com.dortefen.bangjob.job.dialog;

import android.content.Context;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.rx.view.RxBangjob;
import com.dortefen.client.framework.service.imageupload.CFUploadConfig;
import com.dortefen.client.framework.service.imageupload.CFUploadService;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class JobImageUploadingDialog2 extends JobImageUploadingDialog {
	public JobImageUploadingDialog2(Context context, String serverPath, List<String> selectPaths) {
		super(context, serverPath, selectPaths);
	}

	public JobImageUploadingDialog2(Context context, List<String> selectPaths) {
		super(context, selectPaths);
	}

	@Override
	protected Observable<String> requesDataBeforeCheck(final List<String> paths) {
		super.show();
		// The trailing true is the only difference from the parent's call; the rest of the chain
		// mirrors the parent, so progress, dismissal and the retry prompt behave the same.
		return Docker.getService(CFUploadService.class).execute(CFUploadConfig.UploadClientType.WUBA, paths, serverPath,true)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(new Action1<String>() {
					@Override
					public void call(String s) {
						Logger.td("JobImageUploadingDialog", "[doOnNext] s = " + s);
						Logger.td("JobImageUploadingDialog", "[doOnNext] successIndex = " + successIndex);
						successIndex++;
						progressBar.setProgress(successIndex);
						updateTips();
					}
				}).doOnCompleted(new Action0() {
					@Override
					public void call() {
						progressBar.setProgress(maxNum);
						dismiss();
					}
				}).onErrorResumeNext(new Func1<Throwable, Observable<? extends String>>() {
					@Override
					public Observable<? extends String> call(Throwable throwable) {
						dismiss();
						final List<String> list = Docker.getService(CFUploadService.class).getFailPathFromError(throwable);
						return RxBangjob.imAlert(showErrorDlg(), "确定", "取消", false).flatMap(new Func1<Boolean, Observable<String>>() {
							@Override
							public Observable<String> call(Boolean isOk) {
								if (isOk) {
									// Resolves to this override, so the failed paths are re-sent
									// with the same extra flag.
									return requesDataBeforeCheck(list);
								}
								logForUploadFail();
								return Observable.just(CANCLE_ACTION);
							}
						});
					}
				});
	}
}
