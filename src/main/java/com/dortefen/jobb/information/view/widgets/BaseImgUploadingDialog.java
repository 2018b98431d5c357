/*
 * Shows a non-cancelable progress dialog while CFUploadService uploads the given paths one by one.
 * Each emitted result advances a counter, the progress bar and an "n/max" label. failedPaths drops
 * its head for each result, so it holds the paths not yet reported. On error the dialog closes and
 * asks whether to retry; yes re-runs requesDataBeforeCheck on the remaining paths, while no emits
 * the cancel marker. showForData gathers every result into one list and replays it only if that
 * marker is absent.
 */
package com.dortefen.jobb.information.view.widgets;

import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.jobb.information.R;
import com.dortefen.client.framework.service.imageupload.CFUploadConfig;
import com.dortefen.jobb.information.upload.CFUploadService;
import com.dortefen.jobb.information.view.widgets.base.BaseDialog;
import com.dortefen.jobb.information.view.widgets.dialog.RxBangjob;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class BaseImgUploadingDialog extends BaseDialog{

		/**
		 * Marker emitted when the user declines a retry. Its presence in the collected list makes
		 * showForData emit nothing at all.
		 */
		public static final String CANCLE_ACTION = "cancle_action";
		private static final String LOG_TAG = "JobImageUploadingDialog";
		
		protected final String serverPath;
		protected final List<String> selectPaths;
		private List<String> failedPaths;

		protected ProgressBar progressBar;
		private TextView tips;

		/**
		 * Not reset on retry. For example, if 3 of 5 paths succeed and then a retry of the other 2
		 * succeeds, the count runs on to 5/5.
		 */
		protected int successIndex = 0;
		/**
		 * Taken from the constructor list's size, so that list must not be null.
		 */
		protected int maxNum = 0;
		private Context mContext;
		private Object launcher = null;

		public BaseImgUploadingDialog(Context context, List<String> data) {
			this(context, CFUploadConfig.UploadServerPath.NO_WATERMARK.getPath(),data);
		}
		public BaseImgUploadingDialog(Context context, String uploadServerPath, List<String> data) {
			super(context, android.R.style.Theme_Translucent_NoTitleBar);
			this.serverPath = uploadServerPath;
			this.selectPaths = data;
			this.maxNum = data.size();
			this.mContext = context;
			// The back key cannot close the dialog; only completion or the error path dismisses
			// it.
			setCancelable(false);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.zpb_information_dialog_img_uploading);

			progressBar = (ProgressBar) findViewById(R.id.progress);
			tips = (TextView) findViewById(R.id.tips);
			progressBar.setMax(maxNum);
			progressBar.setProgress(0);
			updateTips();
		}
		
		protected void updateTips(){
			tips.setText(successIndex+"/"+maxNum);
		}

		public Observable<String> showForData(){
			// toList waits for the whole chain, including any retries, because onErrorResumeNext
			// appends the retry's results. Example: 3 uploads succeed, then an error, then the
			// user declines, giving [u1, u2, u3, marker], so nothing is emitted.
			return requesDataBeforeCheck(selectPaths).toList().flatMap(new Func1<List<String>, Observable<String>>() {
				@Override
				public Observable<String> call(List<String> strings) {
					if(strings.contains(CANCLE_ACTION)){
						return Observable.empty();
					}
					return Observable.from(strings);
				}
			});
		}

		protected Observable<String> requesDataBeforeCheck(List<String> data) {
			// Shows the dialog again on every call, which matters for a retry because the error
			// path dismissed it.
			super.show();
			if(data != null){
				// a retry passes failedPaths itself, which is cleared below
				data = new ArrayList<>(data);
			}
			if(failedPaths == null){
				failedPaths = new ArrayList<>();
			}else{
				failedPaths.clear();
			}
			// With null or empty input, failedPaths stays empty, so the head removal in doOnNext
			// is skipped.
			if(data != null && !data.isEmpty()){
				failedPaths.addAll(data);
			}

			CFUploadService uploadService = new CFUploadService();
			return uploadService.execute1By1(CFUploadConfig.UploadClientType.WUBA,data,
					serverPath)
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext(new Action1<String>() {
				@Override
				public void call(String str) {
					Logger.d(LOG_TAG,"[doOnNext] s = " + str);
					Logger.d(LOG_TAG,"[doOnNext] successIndex = " + successIndex);
					// Results are switched to the main thread first, so the counter and the views
					// are only touched there.
					successIndex++;

					if(failedPaths != null && !failedPaths.isEmpty()){
						failedPaths.remove(0);
					}
					// The bar is set through a post while the label is set directly, so the two
					// may change in separate frames.
					progressBar.post(new Runnable() {
						@Override
						public void run() {
							progressBar.setProgress(successIndex);
						}
					});
					updateTips();				
				}
			})
			.doOnCompleted(new Action0() {
				@Override
				public void call() {
					Logger.d(LOG_TAG,"[doOnComplete] ");
					// Forces the bar to full whatever the count, then nulls the stored context and
					// failure list before closing.
					progressBar.setProgress(maxNum);
					releaseRes();
					dismiss();
				}
			})
			.onErrorResumeNext(new Func1<Throwable, Observable<? extends String>>() {
				@Override
				public Observable<? extends String> call(Throwable throwable) {
					// The progress dialog is closed before the alert opens. The alert's positive
					// button yields true and triggers a retry of the remaining paths.
					dismiss();
					return RxBangjob.imAlert(showErrorDlg(),"确定","取消", false)
							.flatMap(new Func1<Boolean, Observable<String>>() {

								@Override
								public Observable<String> call(Boolean result) {
									if (result) {
										return requesDataBeforeCheck(failedPaths);
									} else {
										logForUploadFail();
										releaseRes();
										// After releaseRes, the stored context and failure list
										// are null, and this single marker ends the chain.
										return Observable.just(CANCLE_ACTION);
									}
								}
							});
				}
			});
		}
		
		/**
		 * Builds a non-editable alert with the failure title; subclasses can override it to change
		 * the prompt.
		 */
		protected IMAlert.Builder showErrorDlg() {
			IMAlert.Builder builder = new IMAlert.Builder(mContext);
			builder.setEditable(false);
			builder.setTitle("部分图片上传失败，是否重新上传");
			return builder;
		}
		
		public void setLauncher(Object launcher) {
			// Only read by logForUploadFail, which returns at once when it is null.
			this.launcher = launcher;
		}
		
		protected void logForUploadFail() {
			if (launcher == null) {
				return;
			}
		}

		private void releaseRes() {
			mContext = null;
			failedPaths = null;
		}
	}
