/*
 * Shows a non-cancelable progress dialog while a list of image paths is uploaded through
 * CFUploadService, counting each emitted item as one success out of the list size.
 * requesDataBeforeCheck shows the dialog, builds the upload stream, advances the bar on the main
 * thread and dismisses on completion or error. On error it offers a retry of the paths taken from
 * the error; a retry recurses into the same method, and a refusal emits CANCLE_ACTION. showForData
 * gathers the whole stream and passes it on only if the cancel marker is absent.
 */
package com.dortefen.bangjob.job.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.base.BaseDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.rx.view.RxBangjob;
import com.dortefen.client.framework.service.imageupload.CFUploadConfig;
import com.dortefen.client.framework.service.imageupload.CFUploadService;
import com.dortefen.job.dynamicupdate.app.BaseCmActivity;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class JobImageUploadingDialog extends BaseDialog {
	/**
	 * Marker emitted when the user declines a retry; showForData treats any list containing it as
	 * cancelled.
	 */
	public static final String CANCLE_ACTION = "cancle_action";
	protected final String serverPath;

	protected final List<String> selectPaths;

	protected ProgressBar progressBar;

	private TextView tips;
	/**
	 * Counts results across the first attempt and any retries; it is never reset, so a retry
	 * continues from the earlier count.
	 */
	protected int successIndex = 0;
	protected int maxNum = 0;

	private Object launcher = null;

	public JobImageUploadingDialog(Context context, List<String> selectPaths) {
		this(context, CFUploadConfig.UploadServerPath.NO_WATERMARK.getPath(), selectPaths);
	}


	public JobImageUploadingDialog(Context context, String serverPath, List<String> selectPaths) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.serverPath = serverPath;
		this.selectPaths = selectPaths;
		this.maxNum = selectPaths.size();
		// Back presses cannot close the dialog; it closes itself when the upload completes or
		// fails.
		setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_image_uploading);


		progressBar = (ProgressBar) findViewById(R.id.progress);
		tips = (TextView) findViewById(R.id.tips);
		progressBar.setMax(maxNum);
		progressBar.setProgress(0);
		updateTips();
	}

	protected void updateTips() {
		tips.setText(successIndex + "/" + maxNum);
	}


	/**
	 * Example: three paths, two succeed, then an error; if the retried path succeeds, all three
	 * results are emitted, but if the user declines, the list holds two results plus
	 * CANCLE_ACTION, so nothing is emitted and the stream just completes.
	 */
	public Observable<String> showForData() {
		return requesDataBeforeCheck(selectPaths).toList().flatMap(new Func1<List<String>, Observable<? extends String>>() {
			@Override
			public Observable<? extends String> call(List<String> s) {
				Logger.td("JobImageUploadingDialog", "strings = " + s);
				if (s.contains(CANCLE_ACTION)) {
					return Observable.empty();
				}
				return Observable.from(s);

			}
		});
	}

	protected Observable<String> requesDataBeforeCheck(final List<String> paths) {
		// The dialog is shown when this method is called, not when the returned Observable is
		// subscribed.
		super.show();
		return Docker.getService(CFUploadService.class).execute(CFUploadConfig.UploadClientType.WUBA, paths, serverPath)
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
						// Dismissed before the alert so only the retry question is visible; a
						// retry shows this dialog again.
						dismiss();
						final List<String> list = Docker.getService(CFUploadService.class).getFailPathFromError(throwable);
						return RxBangjob.imAlert(showErrorDlg(), "确定", "取消", false).flatMap(new Func1<Boolean, Observable<String>>() {
							@Override
							public Observable<String> call(Boolean isOk) {
								if (isOk) {
									return requesDataBeforeCheck(list);
								}
								logForUploadFail();
								return Observable.just(CANCLE_ACTION);
							}
						});
					}
				});
	}

	protected IMAlert.Builder showErrorDlg() {
		IMAlert.Builder builder = new IMAlert.Builder(getContext());
		builder.setEditable(false);
		builder.setTitle(R.string.job_company_picture_upload_not_all);
		return builder;
	}

	public void setLauncher(Object launcher) {
		this.launcher = launcher;
	}

	protected void logForUploadFail() {
		// Nothing is traced unless a launcher was set and it is a BaseCmActivity.
		if (launcher == null) {
			return;
		}
		if (launcher instanceof BaseCmActivity) {
			ZCMTrace.trace(pageInfo(), "bjob_infooptimization_company_uploadimage_failed");
		}
	}

}
