/*
 * Places calls to a resume's owner, either by dialling a given number or by fetching a secret
 * number from the server first. The public exeCall and exCallMes entry points choose the route.
 * The secret route sends GetSecretNumber, or GetSecretNumberMes when a message id is present,
 * through submitForObservableWithBusy. The reply then picks what is shown: a one-time prompt or
 * connect dialog gated by SpManager flags, a call dialog whose button dials, or an alert that
 * opens the add-protected-number screen. A single static instance is shared, and RxCallManager
 * holds its context weakly.
 */
package com.dortefen.bangjob.common.call;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.GetSecretNumber;
import com.dortefen.bangjob.common.rx.task.job.GetSecretNumberMes;
import com.dortefen.bangjob.job.activity.JobAddProtectPhoneNumActivity;
import com.dortefen.bangjob.job.dialog.SecretCallDialog;
import com.dortefen.bangjob.job.dialog.SecretConnectCallDialog;
import com.dortefen.bangjob.job.dialog.SecretConnectDialog;
import com.dortefen.bangjob.job.dialog.SecretPromptDialog;
import com.dortefen.bangjob.job.model.vo.SecretPhoneVo;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.lang.ref.WeakReference;

import rx.Observable;

public class SecrectCallManager extends RxCallManager {
	boolean ISDEBUG = true;

	/**
	 * Call-source codes passed as fromType; in this class only FROM_DOWNLOAD_RESUME changes
	 * routing.
	 */
	public static final int FROM_RESUME_CARD = 5;
	public static final int FROM_APPLY_RESUME = 1;
	public static final int FROM_APPLY_RESUME_ALL = 2;
	public static final int FORM_RESUME_FILTER = 6;
	public static final int FROM_DOWNLOAD_RESUME = 3;
	public static final int FORM_DOWNLOAD_RESUME_GROUP = 4;
	public static final int FROM_RESUME_DETAIL = 0;
	public static final int FROM_MESSAGE_APPLY_RESUME = 7;
	public static final int FROM_RECOMMEND_RESUME = 8;

	/**
	 * The prompt and connect dialogs are created once and reused, while the two call dialogs are
	 * rebuilt on each show.
	 */
	private SecretCallDialog mCallDialog;
	private SecretConnectDialog mSecretConnectDialog;
	private SecretConnectCallDialog mSecretConnectCallDialog;
	private SecretPromptDialog mPromptDialog;

	public static SecrectCallManager mManager = null;

	private int from;
	private String TAG = "SecrectCallManager";

	private SecrectCallManager(Context context, int from) {
		super(context);
		this.from = from;
	}

	/**
	 * The first call constructs the instance; later calls keep it and overwrite its context and
	 * from. A result still pending from an earlier request therefore shows its dialogs on the
	 * newest context.
	 */
	public static SecrectCallManager getInstance(Context context,
			int from) {
		if (mManager == null) {
			mManager = new SecrectCallManager(context, from);
		}else {
			mManager.setParams(context,from);
		}
		return mManager;
	}

    private void setParams(Context context, int from){
        this.context = new WeakReference<Context>(context);
        this.from = from;
    }

	/**
	 * A null, empty or "0" resume id ends the call silently, with no request and no toast.
	 */
	private void exeCall(String resumeid, boolean isSecrect) {
		if (resumeid == null || StringUtils.isEmpty(resumeid)
				|| "0".equals(resumeid)) {
			return;
		}
		getSecretNumber(resumeid,isSecrect);
	}

	/**
	 * Same guard as exeCall plus an empty message id. Here an empty message id aborts, while the
	 * public overloads send that case to exeCall instead.
	 */
	private void exCallMes(String resumeid, String messageid, boolean isSecrect){
		if (resumeid == null || StringUtils.isEmpty(resumeid)
				|| "0".equals(resumeid) || StringUtils.isEmpty(messageid)) {
			return;
		}
		getSecretNumberMes(resumeid,messageid,isSecrect);
	}

	/**
	 * When isSecrect is true, the message id picks the request: an empty id goes to
	 * GetSecretNumber, any other id to GetSecretNumberMes, and both lead to the secret dialogs.
	 * Otherwise the given phone is dialled directly, and an empty phone or a collected context
	 * does nothing.
	 */
	public void exCallMes(String phone, String resumeId, boolean isSecrect,String messageid){
		if (isSecrect) {
			if (StringUtils.isEmpty(messageid)) {
				exeCall(resumeId, true);
			}else {
				exCallMes(resumeId,messageid, true);
			}
		}else {
			if (!TextUtils.isEmpty(phone)) {
				Context context = this.context.get();
				if (context == null) return;
				AndroidUtil.call(phone, context);
			}
		}
	}
	/**
	 * Here fromType, not isSecrect, decides direct dialling: only FROM_DOWNLOAD_RESUME with a
	 * non-empty phone dials at once. Every other case fetches a number, and isSecrect then only
	 * decides whether the result shows dialogs or is dialled straight away. Example: fromType
	 * FROM_RESUME_DETAIL (0), isSecrect false and no message id lead to exeCall, then
	 * GetSecretNumber, then AndroidUtil.call on the returned secret phone.
	 */
	public void exCallMes(String phone, String resumeId, boolean isSecrect,String messageid, int fromType) {
		if (fromType == SecrectCallManager.FROM_DOWNLOAD_RESUME) {
			if (!TextUtils.isEmpty(phone)) {
				Context context = this.context.get();
				if (context == null) return;
				AndroidUtil.call(phone, context);
				return;
			}
		}
		if (StringUtils.isEmpty(messageid)) {
			exeCall(resumeId, isSecrect);
		} else {
			exCallMes(resumeId, messageid, isSecrect);
		}
	}

    /**
     * Passes no message id to the four-argument exCallMes, so isSecrect alone picks between the
     * secret-number route and direct dialling.
     */
    public  void exeCall(String phone, String resumeId, boolean isSecrect) {
		exCallMes(phone, resumeId, isSecrect,null);
    }

    /**
     * Logs the inputs, then routes by fromType through the five-argument exCallMes.
     */
    public void exeCall(String phone, String resumeId, boolean isSecrect,int fromType) {
		Logger.d(TAG,"phone:"+phone+"  isSecrect:"+isSecrect+"  resumeid:"+resumeId+" source:"+fromType);
        exCallMes(phone, resumeId, isSecrect, null,fromType);
    }

	/**
	 * The busy indicator is on while the request runs. With isSecrect the result goes to
	 * getSecretNumberOnNext; otherwise a non-empty secret phone is dialled with no dialog. Errors
	 * first get SimpleSubscriber's own handling and then a failure toast.
	 */
	private void getSecretNumber(String resumeid, final boolean isSecrect) {

		GetSecretNumber task = new GetSecretNumber(resumeid);
		Observable<SecretPhoneVo> o = submitForObservableWithBusy(task);

		o.subscribe(new SimpleSubscriber<SecretPhoneVo>() {
			@Override
			public void onNext(SecretPhoneVo vo) {
				if (isSecrect) {
					getSecretNumberOnNext(vo);
				} else {
					if (!TextUtils.isEmpty(vo.getSecretphone())) {
						Context context = SecrectCallManager.this.context.get();
						if(context == null) return;
						AndroidUtil.call(vo.getSecretphone(), context);
					}
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				getSecretNumberOnError(e);
			}
		});
	}

	/**
	 * Same flow as getSecretNumber, with the message id added to the request.
	 */
	private void getSecretNumberMes(String resumeid, String messageId, final boolean isSecrect) {
		GetSecretNumberMes task = new GetSecretNumberMes(resumeid,messageId);
		Observable<SecretPhoneVo> o = submitForObservableWithBusy(task);

		o.subscribe(new SimpleSubscriber<SecretPhoneVo>() {
			public void onNext(SecretPhoneVo vo) {
				if (isSecrect) {
					getSecretNumberOnNext(vo);
				}else {
					if (!TextUtils.isEmpty(vo.getSecretphone())) {
						Context context = SecrectCallManager.this.context.get();
						if(context == null) return;
						AndroidUtil.call(vo.getSecretphone(), context);
					}
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				getSecretNumberOnError(e);
			}
		});
	}

	/**
	 * When havephone is 1, an empty secretphone shows a retry toast and a null invalid time
	 * returns silently. Otherwise type 1 leads to the direct dialogs and type 2 to the connect
	 * dialogs, each preceded by its one-time prompt. Any other havephone shows an add-number alert
	 * chosen by type. Types other than 1 and 2 show nothing.
	 */
	private void getSecretNumberOnNext(SecretPhoneVo vo) {
		Context context = this.context.get();
		if(context == null) return;

		if (vo.getHavephone() == 1) {
			if (vo.getSecretphone() == null || "".equals(vo.getSecretphone())) {
				IMCustomToast.makeText(context, "网络有问题，请稍后重试", IMCustomToast.TYPE_FAIL).show();
				return;
			}
			if (vo.getInvalidtime() == null) {
				return;
			}
			/**
			 * 隐私保护
			 */
			if (1 == vo.getType()) {
				if (isShowPrompt()) {
					showPromptDialog(context, vo);
				} else {
					showSecretDialog(context, vo);
				}
			} else if (2 == vo.getType()) {
				if (isShowConnect()) {
					showConnectDialog(context, vo);
				} else {
					showConnectCallDialog(context, vo);
				}
			}
		} else {// 增加安全号码
			if (1 == vo.getType()) {// 直拨
				showSecretAddPhoneDialog(context);
			} else if (2 == vo
					.getType()) {// 通话
				showConnectAddPhoneDialog(context);
			}

		}

	}

	/**
	 * Shown for any failure of either request, and skipped if the context is gone.
	 */
	private void getSecretNumberOnError(Throwable e) {
		Context context = this.context.get();
		if(context == null) return;

		IMCustomToast.makeText(context, "号码获取失败,请稍后重试",
				IMCustomToast.TYPE_FAIL).show();
	}

	/**
	 * Built on first use and then reused; its button opens the secret call dialog. setShowPrompt
	 * runs right after show, so isShowPrompt is false from then on and later replies go straight
	 * to showSecretDialog.
	 */
	public void showPromptDialog(final Context context, final SecretPhoneVo secretPhoneVo) {
        if (context == null){
            return;
        }
		if (mPromptDialog == null) {
			mPromptDialog = new SecretPromptDialog(context,
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            showSecretDialog(context, secretPhoneVo);
                        }
                    });
        }
		mPromptDialog.show();
		setShowPrompt();
	}

	/**
	 * Connect counterpart of showPromptDialog: built once, its button leads to
	 * showConnectCallDialog, and the flag is cleared after the first show.
	 */
	public void showConnectDialog(final Context context,final SecretPhoneVo secretPhoneVo) {
        if (context == null){
            return;
        }
        if (mSecretConnectDialog == null) {
            mSecretConnectDialog = new SecretConnectDialog(context,
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            showConnectCallDialog(context, secretPhoneVo);
                        }
                    });
        }

        mSecretConnectDialog.show();
        setShowConnect();

	}

	/**
	 * Builds a new dialog on each call with the secret phone and its invalid info; the right
	 * button dials that number.
	 */
	public void showSecretDialog(final Context context, final SecretPhoneVo vo) {
		mCallDialog = new SecretCallDialog(context, vo.getSecretphone(),
				vo.getInvalidInfo(),
				new SecretCallDialog.OnRightButtonClickListener() {

					@Override
					public void onRightClick(DialogInterface dialog, View v) {
						// 正常处理
						AndroidUtil.call(vo.getSecretphone(), context);
					}
				});
		mCallDialog.show();
	}

	/**
	 * Same as showSecretDialog but uses SecretConnectCallDialog.
	 */
	public void showConnectCallDialog(final Context context,
			final SecretPhoneVo vo) {
		mSecretConnectCallDialog = new SecretConnectCallDialog(context,
				vo.getSecretphone(), vo.getInvalidInfo(),
				new SecretConnectCallDialog.OnRightButtonClickListener() {

					@Override
					public void onRightClick(DialogInterface dialog, View v) {
						AndroidUtil.call(vo.getSecretphone(), context);
					}
				});
		mSecretConnectCallDialog.show();
	}

	/**
	 * Alert for type 1 when havephone is not 1. Trace events mark the show, the cancel and the
	 * confirm, and confirm opens JobAddProtectPhoneNumActivity.
	 */
	public void showSecretAddPhoneDialog(final Context context) {
		ZCMTrace.trace(PageInfo.get(context),
				"bjob_sc_add_nonumber_show");
		IMAlert.Builder builder = new IMAlert.Builder(context);
		builder.setTitle("该用户设置了号码保护,你需要添加号码后,使用此号码进行呼叫。");
		builder.setNegativeButton(R.string.cancel,
				new IMAlert.IOnClickListener() {

					@Override
					public void onClick(View v, int which) {
						ZCMTrace.trace(PageInfo.get(context),
								"bjob_sc_add_nonumber_cancle");
					}
				});
		builder.setPositiveButton(R.string.add_phone_number_bt,
				new IMAlert.IOnClickListener() {

					@Override
					public void onClick(View v, int which) {
						ZCMTrace.trace(PageInfo.get(context),
								"bjob_sc_add_nonumber_onclick");
						JobAddProtectPhoneNumActivity
								.startJobAddProtectPhoneActivity(context, 1, 0);
					}
				});

		builder.setEditable(false);
		IMAlert alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * Type 2 counterpart with no traces: cancel does nothing, and confirm opens the same screen
	 * with the same arguments.
	 */
	public void showConnectAddPhoneDialog(final Context context) {
		IMAlert.Builder builder = new IMAlert.Builder(context);
		builder.setMessage("这是电话接通付费简历，需要添加主叫号码，对其进行密号呼叫。");
		builder.setTitle("添加主叫号码");
		builder.setNegativeButton(R.string.cancel,
				new IMAlert.IOnClickListener() {

					@Override
					public void onClick(View v, int which) {

					}
				});
		builder.setPositiveButton(R.string.add_secret_connect_bt,
				new IMAlert.IOnClickListener() {

					@Override
					public void onClick(View v, int which) {
						JobAddProtectPhoneNumActivity
								.startJobAddProtectPhoneActivity(context, 1, 0);
					}
				});

		builder.setEditable(false);
		IMAlert alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * Returns true while the key is absent, so the prompt keeps appearing until setShowPrompt
	 * stores false. The flag lives in SpManager storage rather than in this instance.
	 */
	boolean isShowPrompt() {
		return SpManager.getSP().getBoolean(
				"secret_call_show_prompt", true);
	}

	void setShowPrompt() {
		SpManager.getSP().setBoolean(
				"secret_call_show_prompt", false);
	}

	/**
	 * Same one-time flag pattern for the connect dialog, under its own key.
	 */
	boolean isShowConnect() {
		return SpManager.getSP().getBoolean(
				"secret_call_show_connect", true);
	}

	void setShowConnect() {
		SpManager.getSP().setBoolean(
				"secret_call_show_connect", false);
	}

}
