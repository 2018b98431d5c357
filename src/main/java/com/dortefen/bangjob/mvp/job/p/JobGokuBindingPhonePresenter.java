/*
 * Drives a dialog in which the user enters a phone number and an SMS code before a publish request
 * is sent. Requesting a code submits a binding-phone task, disables the button and starts a
 * 60-second countdown; a successful result stores tokencode and validcode, and publishClick needs
 * both. Certain failure codes branch to an image-validation dialog or to publishing with the
 * account's bound phone. A publish result goes through JobGokuHelper.Binding, and the dialog is
 * dismissed and the callback told only when its check returns false.
 */
package com.dortefen.bangjob.mvp.job.p;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.dialog.JobGokuBindingPhoneDlg;
import com.dortefen.bangjob.job.dialog.JobGokuValidateImageDlg;
import com.dortefen.bangjob.job.utils.JobGokuHelper;
import com.dortefen.bangjob.job.utils.JobHttpUtils.JobHttpResultVO;
import com.dortefen.bangjob.mvp.BasePresenter;
import com.dortefen.bangjob.mvp.job.task.JobGokuGetBingdingPhoneTask;
import com.dortefen.bangjob.mvp.job.task.JobGokuGetValidcodeTask;
import com.dortefen.bangjob.mvp.job.task.JobGokuPublishTask;
import com.dortefen.bangjob.mvp.task.ModelTask;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.encrypt.EncryptCoder;
import com.dortefen.client.core.utils.encrypt.RSAUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.utils.PhoneUtils;
import com.dortefen.client.framework.utils.secret.BusinessKeyUtils;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;
import java.util.Map;

public class JobGokuBindingPhonePresenter extends BasePresenter<JobGokuBindingPhoneDlg> implements View.OnClickListener{

	private PageInfo pageInfo;
	private String url;
	private Map<String, String> httpParams;
	private String defaultPhone;
	private String from = "";
	private JobGokuHelper.OnPublishCallBack onPublishCallBack;

	public JobGokuBindingPhonePresenter(PageInfo pageInfo, String defaultPhone, String url, Map<String, String> httpParams,String from,final JobGokuHelper.OnPublishCallBack onPublishCallBack) {
		super();
		this.pageInfo = pageInfo;
		this.defaultPhone = defaultPhone;
		this.url = url;
		this.httpParams = httpParams;
		this.from = from;
		this.onPublishCallBack = onPublishCallBack;
	}
	
	@Override
	protected void onCreate() {
		super.onCreate();
		
		// With a default phone, the field is filled in and a code is requested at once; this still
		// runs checkPhone, which may show a failure toast.
		if(!TextUtils.isEmpty(defaultPhone)){
			mView.setPhoneNumEt(defaultPhone);
			onbtainValidateCodeBtnClick();
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.publish:
			ZCMTrace.trace(pageInfo, "bjob_goku_binding_publish_click",from);
			publishClick();
			break;
		case R.id.obtain_validate_code:
			ZCMTrace.trace(pageInfo, "bjob_goku_binding_obtain_code_click",from);
			onbtainValidateCodeBtnClick();
			break;
		case R.id.cancel:
			ZCMTrace.trace(pageInfo, "bjob_goku_binding_cancel_click",from);
			mView.dismiss();
			break;
		}
	}

	/**
	 * Checks run in order: phone, typed code, then tokencode. tokencode stays null until a code
	 * request succeeds, so publishing is refused before that.
	 */
	private void publishClick() {
		String phone = checkPhone();
		if(phone == null){
			return;
		}
		
		String validateCode = mView.getValidateCodeEt();
		if(TextUtils.isEmpty(validateCode)){
			toastError(0, "忘记填写验证码啦！");
			return;
		}
		
		if(TextUtils.isEmpty(tokencode)){
			toastError(0, "当前验证码失效，请重新获取");
			return;
		}
		
		// "1" when the last successful code response carried a non-empty validcode, otherwise "0".
		String validCodeFlag = (!TextUtils.isEmpty(validcode)) ? "1" : "0";
		// The phone is sent both as plain text and RSA-encrypted; if encryption fails,
		// getRsaMobile returns "" and the request still goes out.
		submitModelTask(new JobGokuPublishTask(url, httpParams, null, phone, getRsaMobile(phone), validateCode, tokencode, validCodeFlag));
		mView.showLoading();
		
	}			
	
	@Override
	protected void onDestory() {
		super.onDestory();
		Logger.td(mTag, "[onDestory]");
		// Cancelling stops further ticks, so none can reach the view after teardown.
		timer.cancel();
	}

	/**
	 * Runs 60000 ms with a tick every 1000 ms, and the label shows whole seconds by integer
	 * division: 59500 ms gives 59, so the label reads "59s重发". onFinish re-enables the button and
	 * restores its default label.
	 */
	private CountDownTimer timer = new CountDownTimer(60000, 1000) {
		
		@Override
		public void onTick(long millisUntilFinished) {
			Logger.td(mTag,"millisUntilFinished = "+millisUntilFinished);
			long num=millisUntilFinished / 1000;
			mView.setObtainValidateCodeTvValue(num+"s重发");
		}
		
		@Override
		public void onFinish() {
			mView.enableObtainValidateCodeTv(true);
			mView.setObtainValidateCodeTvDefaultValue();
		}
	};

	/**
	 * Only a valid phone goes through. The button is disabled and the countdown started right
	 * after the task is submitted, before any result arrives; a failed result undoes both.
	 */
	private void onbtainValidateCodeBtnClick() {
		String phone = checkPhone();
		if(phone == null){
			return;
		}
		
		submitModelTask(new JobGokuGetBingdingPhoneTask(pageInfo, phone));
		mView.enableObtainValidateCodeTv(false);
		timer.start();
	}

	/**
	 * Normalises the number with PhoneUtils.optimize and writes it back to the field even when it
	 * is invalid. It returns null after a failure toast when the number is empty or fails
	 * isMobileNO.
	 */
	private String checkPhone() {
		String phone = mView.getPhoneNumEt();
		phone = PhoneUtils.optimize(phone);
		mView.setPhoneNumEt(phone);
		
		if(TextUtils.isEmpty(phone)){
			IMCustomToast.makeText(mView.getAttachedActivity(), "请输入手机号", IMCustomToast.TYPE_FAIL).show();
			return null;
		}
			
		if(!JobGokuHelper.isMobileNO(phone)){
			IMCustomToast.makeText(mView.getAttachedActivity(),getString(R.string.common_mobile_format_error), IMCustomToast.TYPE_FAIL).show();
			return null;
		}
		
		return phone;
	}
	
	/**
	 * Encrypts the phone bytes, in the platform default charset, with the passport RSA public key
	 * and hex-encodes the result; any exception is printed and "" is returned.
	 */
	private String getRsaMobile(String phone) {
		try {
			byte[] fromPhone = RSAUtils.encryptByPublicKey(phone.getBytes(), BusinessKeyUtils.getPassPortRPublicKey());
			String mobileEncryptStr = EncryptCoder.hexEncode(fromPhone);
			return mobileEncryptStr;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Kept in a field so the confirm button's listener can dismiss this same alert.
	 */
	private Dialog publishDirectlyDlg = null;
	/**
	 * On success the token and validcode are stored and the countdown keeps running. Any failure
	 * resets the button and cancels the timer, then branches on the error code: 785 fetches a
	 * validation image using the error message and phone, 550 offers publishing with the bound
	 * phone, 786 ends quietly, and any other code shows a toast.
	 */
	public void onEventMainThread(JobGokuGetBingdingPhoneTask task){
		if(task.getStatusCode() == ModelTask.StatusCode.SUCCESS){
			tokencode = task.getData();
			validcode = task.getValidcode();
			return;
		}
			
		mView.enableObtainValidateCodeTv(true);
		mView.setObtainValidateCodeTvDefaultValue();
		timer.cancel();
		
		if(785 == task.getErrorCode()){
			getValidateDefaultImage(task.getErrorMsg(),task.getPhone());
			return;
		}
		
		if(550 == task.getErrorCode()){
			showPublishDirectlyDialog(task.getPhone());
			return;
		}
		
		// 786: no toast
		if(786 == task.getErrorCode()){
			return;
		}
		
		toastError(task);
	}
	
	/**
	 * Assigned only when a code request succeeds, and read by publishClick.
	 */
	private String tokencode;
	private String validcode;

	/**
	 * Loading is closed first. The result code and the result as a string ("" when null) go to
	 * Binding; when check() returns true, the dialog stays open and onPublishCallBack is not
	 * called.
	 */
	public void onEventMainThread(JobGokuPublishTask task){
		mView.closeLoading();
		
		JobHttpResultVO data = task.getData();
		JobGokuHelper.Binding binding = new JobGokuHelper.Binding(JobGokuBindingPhonePresenter.this,mView,url,httpParams,data.resultCode,(data.result!=null)?data.result.toString():"");
		if(binding.check()){
			return;
		}
		
		mView.dismiss();
		
		onPublishCallBack.onBack(data);
	}
	
	/**
	 * bitmap is null when the image fetch failed. Confirming disables the code button and restarts
	 * the countdown. The dialog is built first but shown only when the attached Activity exists
	 * and is on top of the running task.
	 */
	private void showValidateImage(String vcodekey,Bitmap bitmap) {
		JobGokuValidateImagePresenter p = new JobGokuValidateImagePresenter(pageInfo, mView.getPhoneNumEt(), bitmap, vcodekey, new JobGokuValidateImagePresenter.OnConfirmListener() {

			@Override
			public void onClick(String phone) {
				mView.enableObtainValidateCodeTv(false);
				timer.start();
			}
		}, null);

		JobGokuValidateImageDlg dlg = new JobGokuValidateImageDlg(p, mView.getAttachedActivity());
		if (mView.getAttachedActivity() == null
				|| !isActivityRunning(mView.getAttachedActivity(), mView.getAttachedActivity().getClass().getName()) ) {
			return;
		}
		dlg.show();
		ZCMTrace.trace(pageInfo, "bjob_goku_imagecode_show");
	}

	/**
	 * Looks only at the single most recent task and compares its top activity's class name; a null
	 * or empty task list gives false.
	 */
	public static boolean isActivityRunning(Context mContext, String activityClassName){
		ActivityManager activityManager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> info = activityManager.getRunningTasks(1);
		if (info != null && info.size() > 0) {
			ComponentName component = info.get(0).topActivity;
			if (activityClassName.equals(component.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The image result arrives in onRequestDataSuccess or onRequestDataFail, and both of them open
	 * the image dialog.
	 */
	private void getValidateDefaultImage(String error, String phone) {
		submitModelTask(new JobGokuGetValidcodeTask(pageInfo, error, phone));
	}

	@Override
	protected void onRequestDataSuccess(ModelTask modelTask) {
		if (modelTask instanceof JobGokuGetValidcodeTask) {
			JobGokuGetValidcodeTask task = (JobGokuGetValidcodeTask) modelTask;
			showValidateImage(task.getVcodekey(),task.getData());
		}
	}

	/**
	 * A failed fetch still opens the image dialog, but with no bitmap.
	 */
	@Override
	protected void onRequestDataFail(ModelTask modelTask) {
		if (modelTask instanceof JobGokuGetValidcodeTask) {
			JobGokuGetValidcodeTask task = (JobGokuGetValidcodeTask) modelTask;
			showValidateImage(task.getVcodekey(), null);
		}
	}

	/**
	 * Confirming removes "bdtokencode" from the shared httpParams map, which stays removed for
	 * later publishes, then submits a publish with the phone only, shows loading and dismisses the
	 * alert. Cancel has no listener.
	 */
	private void showPublishDirectlyDialog(final String phone) {
		publishDirectlyDlg = new IMAlert.Builder(mView.getAttachedActivity())
				.setEditable(false)
				.setTitle("当前账号已绑定手机号，将以绑定手机号发布")
				.setNegativeButton("取消",null)
				.setPositiveButton("确定", new IMAlert.IOnClickListener() {
					
					@Override
					public void onClick(View v, int which) {
						httpParams.remove("bdtokencode");
						submitModelTask(new JobGokuPublishTask(url, httpParams,phone));
						mView.showLoading();
						if(publishDirectlyDlg != null){
							publishDirectlyDlg.dismiss();
						}
					}
				})
				.create();
		
		publishDirectlyDlg.show();
	}
}
