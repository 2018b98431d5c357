/*
 * Shows one managed job posting as a web page, with a bottom bar whose buttons depend on the job's
 * current state. onCreate reads the posting URL, title and job value object from the intent; if
 * any is missing it closes at once. Otherwise it loads the page, listens for a bus event that
 * opens a recharge prompt, and fires several server tasks. Those tasks drive the exposure button
 * animation, the guide dialog, the promote flow, and the close or recover flow. When close,
 * recover or authentication changes the shared job object, the button bar is rebuilt from it, and
 * a changed state is reported to the caller through the result code set in finish.
 */
package com.dortefen.bangjob.common.view.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnetor.sdk.order.Order;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.business.BusinessProductHelper;
import com.dortefen.bangjob.common.pay.Pay58SDKManager;
import com.dortefen.bangjob.common.pay.Pay58SDKManagerCallBack;
import com.dortefen.bangjob.common.pay.Pay58SDKResult;
import com.dortefen.bangjob.common.rx.task.job.GetJobInfomationTask;
import com.dortefen.bangjob.job.activity.JobAuthenticationActivity;
import com.dortefen.bangjob.job.adapter.JobManagementListAdapter;
import com.dortefen.bangjob.job.authentication.JobAuthGuide;
import com.dortefen.bangjob.job.dialog.JobDetailFlowDialog;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.BusinessInfoVO;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.JobAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.client.framework.protoconfig.module.jobdetail.service.JobDetailService;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.framework.protoconfig.module.jobposter.JobPosterRouter;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobPublishService;
import com.dortefen.client.framework.protoconfig.module.share.service.ModuleShareService;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareOption;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.view.dialog.GanjiCommDialog;
import com.dortefen.client.module.job.detail.helper.JobManagmentHelper;
import com.dortefen.client.module.job.detail.task.BusinessPositionTask;
import com.dortefen.client.module.job.detail.task.GetPrecisePointTask;
import com.dortefen.client.module.job.detail.task.JobAddGuangTask;
import com.dortefen.client.module.job.detail.task.JobDetailGuideTask;
import com.dortefen.client.module.job.detail.vo.JobDetailGuideVo;
import com.dortefen.client.module.job.detail.vo.JobPrecisePointVo;
import com.dortefen.client.share.core.OnHandleResponse;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class InfomationDetailActivity extends RxActivity implements IMHeadBar.IOnBackClickListener, View.OnClickListener {
	/**
	 * Intent extra keys, written by the startActivity helpers and read in onCreate. All three must
	 * be present and non-empty, or the screen finishes without loading anything.
	 */
	public static final String GET_POST_URL = "GET_POST_URL";

	public static final String GET_VO = "GET_VO";

	public static final String GET_TITLE = "GET_TITLE";

	/**
	 * Request codes for screens started from here. onActivityResult matches on them to post a bus
	 * event or reload the page.
	 */
	public static final int SET_BOUTIQUE_REQUEST_CODE = 12000;

	public static final int MODIFY_FREETIME_JOB_REQUEST_CODE = 12001;

	/**
	 * Result code set in finish only when a close or recover succeeded, so the opening screen
	 * knows the job's state changed.
	 */
	public static final int JOB_STATE_CHANGED_OK = 91201;

	/**
	 * Values of BusinessInfoVO.status handled by initJobPositionBusState. Any other status only
	 * shows its busmsg as a failure toast.
	 */
	private static final int BUS_STATE_GOTO_BUS = 1;

	private static final int BUS_STATE_AUTHENTICATION = 2;

	/**
	 * Values of the closestate field in the close-status reply. A reply without that field reads
	 * as 0, which is the success case.
	 */
	private static final int CLOSE_STATE_CLOSE_SUCCESS = 0;

	private static final int CLOSE_STATE_UNSHELF = 1;

	private static final int CLOSE_STATE_CLOSE_FAIL = -1;

	private static final String TAG = "InfomationDetailActivity";
	private IMHeadBar mHeadBar;
	private RichWebView mWebView;
	private String url = "";
	private IMImageView mImage;
	private IMLinearLayout mErrorLayout;
	private IMTextView mTextup;
	/**
	 * Job being shown. Its current state decides which buttons work, and recover, close and
	 * authentication results change it in place before the bar is rebuilt.
	 */
	private JobJobManagerListVo vo;
	private IMTextView mTuiGuangButt;
	private IMTextView mCloseButt;
	/**
	 * Set to true after a successful close or recover. finish reads it to decide whether to report
	 * JOB_STATE_CHANGED_OK.
	 */
	private boolean currentStateChanged = false;
	private String title = null;
	private JobManagmentHelper jobManagmentHelper;
	private ImageView mSocializeBtn;
	private ImageView mWeChatBtn;
	private ImageView mExposureBtn;

	/**
	 * Request code for the authentication screen started from the verify dialog. Its result can
	 * mark the job as authenticated.
	 */
	public static final int AUTHENTICATION_REQUEST_CODE = 291;
	private IMTextView mEditView;

	/**
	 * Nothing runs past this check unless the URL, title and job object all came in the intent.
	 * Because finish is called inside onCreate in that case, Android skips onResume, so the web
	 * view there is never touched while unset.
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.common_activity_infomation_detail);

		jobManagmentHelper = new JobManagmentHelper();

		Intent intent = getIntent();
		Bundle bundleFromIntent = intent.getExtras();
		if (intent.hasExtra(GET_POST_URL)) {
			url = bundleFromIntent.getString(GET_POST_URL);
		}
		if (intent.hasExtra(GET_VO)) {
			vo = (JobJobManagerListVo) bundleFromIntent.getSerializable(GET_VO);
		}
		if (intent.hasExtra(GET_TITLE)) {
			title = bundleFromIntent.getString(GET_TITLE);
		}
		// An empty string counts as missing here, the same as null.
		if (vo == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(title)) {
			finish();
		} else {
			init();
			initUpdateCpcEvent();
			getJobAddGuangTask();
		}
	}

	/**
	 * Looks up and wires every view, builds the button bar from the job state, then starts loading
	 * the page. initButtonBar must run after the share and edit views are found, because it
	 * changes their clickability.
	 */
	private void init() {
		currentStateChanged = false;
		mHeadBar = (IMHeadBar) findViewById(R.id.infomation_detail_head_bar);
		mHeadBar.setOnBackClickListener(this);
		mSocializeBtn = (ImageView) findViewById(R.id.info_job_socialize_btn);
		mSocializeBtn.setOnClickListener(this);
		mWeChatBtn = (ImageView) findViewById(R.id.info_job_wechat_btn);
		mWeChatBtn.setOnClickListener(this);
		mExposureBtn = findViewById(R.id.infomation_detail_exposure_img);
		mExposureBtn.setOnClickListener(this);
		mEditView = findViewById(R.id.info_job_edit_bt);
		mEditView.setOnClickListener(this);

		mWebView = (RichWebView) findViewById(R.id.infomation_detail_webview);
		mImage = (IMImageView) findViewById(R.id.infomation_detail_close_icon);
		mTextup = (IMTextView) findViewById(R.id.infomation_detail_close_text);
		initButtonBar();
		mErrorLayout = (IMLinearLayout) findViewById(R.id.job_web_error_layout);
		// The web view is set up and given its error layout before the first loadUrl, so a load
		// failure can use that layout.
		mWebView.init(this);
		mWebView.setRichWebErrorLayout(mErrorLayout);
		if (StringUtils.isNullOrEmpty(url)) {
			IMCustomToast.makeText(this, "简历url为空！", IMCustomToast.TYPE_FAIL)
					.show();
		}
		mWebView.loadUrl(url);

		// The close icon and text start hidden, and the page is shown.
		mImage.setVisibility(View.GONE);
		mTextup.setVisibility(View.GONE);
		mWebView.setVisibility(View.VISIBLE);
	}

// 更新cpc精品岗位提示事件
	private void initUpdateCpcEvent() {
		// Each "job_detail_update_cpc" event on the main thread triggers a fresh precise-point
		// request, and that reply opens the recharge dialog. The subscription is registered with
		// the activity through addSubscription, like the requests below.
		Subscription updateCpcEvent = RxBus.getInstance().toObservableOnMain("job_detail_update_cpc")
				.subscribe(new SimpleSubscriber<Event>() {
					@Override
					public void onNext(Event event) {
						getPrecisePointTask();
						super.onNext(event);
					}
				});
		addSubscription(updateCpcEvent);
	}

	/**
	 * Asks the server whether to show the guide dialog for this job, and shows it only when the
	 * reply says so. initButtonBar calls this for every state except 1, so each rebuild of the bar
	 * can ask again.
	 */
	private void getDetailGuideTask() {
		if (vo == null || TextUtils.isEmpty(vo.getJobId())) return;
		Subscription detailGuideEvent = submitForObservable(new JobDetailGuideTask(vo.getJobId()))
				.subscribe(new SimpleSubscriber<JobDetailGuideVo>() {
					@Override
					public void onNext(JobDetailGuideVo jobDetailGuideVo) {
						if (jobDetailGuideVo.isShow()) {
							JobDetailFlowDialog.show(InfomationDetailActivity.this, jobDetailGuideVo);
						}
						super.onNext(jobDetailGuideVo);
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
					}
				});
		addSubscription(detailGuideEvent);
	}

	/**
	 * Fired once from onCreate. When the server task succeeds, the exposure button plays its
	 * slide-out and slide-back animation; when it fails, only the base subscriber handles the
	 * error.
	 */
	private void getJobAddGuangTask() {
		if (vo == null || TextUtils.isEmpty(vo.getJobId())) return;
		Subscription jobAddGuangEvent = submitForObservable(new JobAddGuangTask(vo.getJobId()))
				.subscribe(new SimpleSubscriber<Wrapper02>() {
					@Override
					public void onNext(Wrapper02 wrapper02) {
						startTranslateAnimation();
						super.onNext(wrapper02);
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
					}
				});
		addSubscription(jobAddGuangEvent);
	}

	/**
	 * Runs only when the job has an id. The reply supplies the title, text and button label of the
	 * recharge dialog.
	 */
	private void getPrecisePointTask() {
		if (vo == null || TextUtils.isEmpty(vo.getJobId()))
			return;
		Subscription updateCpcEvent = submitForObservable(new GetPrecisePointTask(vo.getJobId()))
				.subscribe(new SimpleSubscriber<JobPrecisePointVo>() {
					@Override
					public void onNext(JobPrecisePointVo jobPrecisePointVo) {
						showUpdateCpcDialog(jobPrecisePointVo);
						super.onNext(jobPrecisePointVo);
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
					}
				});
		addSubscription(updateCpcEvent);
	}

	/**
	 * Inside this method, vo is the precise-point reply, not the job field of the same name. Its
	 * title, text and buttonText fill the dialog, and cancel does nothing.
	 */
	public void showUpdateCpcDialog(final JobPrecisePointVo vo) {
		ZCMTrace.trace(pageInfo(), "zcm_job_detail_cpc_pay_show");
		GanjiCommDialog.show(this, new GanjiCommDialog.Builder()
						.setTitleImgContent(R.drawable.job_recharge_icon)
						.setTitleImgMargin(GanjiCommDialog.Builder.ImgMarginStyle.CPC_PAY_MARGIN)
						.setTitle(vo.title)
						.setContent(vo.text)
						.setConfirmButton(vo.buttonText)
						.build(),
				new GanjiCommDialog.OnButtonClickListener() {
					@Override
					public void onClickPositive() {
						ZCMTrace.trace(pageInfo(), "zcm_job_detail_cpc_pay_positive_click");

						// The order carries the current user's uid as the buying account and the
						// user's auth token as the cookie. The other fields are fixed values sent
						// with every order.
						Order payOrder = new Order();
						String appid = "YOUR_WX_APP_ID";
						payOrder.setParameter("appid", appid);
						payOrder.setParameter("productName", "58同城账户充值");
						payOrder.setParameter("productDesc", "58同城账户充值");
						payOrder.setParameter("buyAccountId", "" + User.getInstance().getUid());
						payOrder.setParameter("payfrom", "10");
						payOrder.setParameter("cookie", User.getInstance().getAuth());
						payOrder.setParameter("newBalance", String.valueOf(true));
						payOrder.setParameter("accountType", "1");

						// The recharge amount is made editable before the payment screen opens.
						Pay58SDKManager.getInstance().setRechargeEditable(true);
						Pay58SDKManager.getInstance().pay58Recharge(InfomationDetailActivity.this, payOrder, new Pay58SDKManagerCallBack() {
							@Override
							public void resuleCallBack(Pay58SDKResult pay58SDKResult) {
								int resultCode = pay58SDKResult.resultCode;
							}
						});
					}

					@Override
					public void onClickCancel() {
					}
				});
	}

	/**
	 * Rebuilds the edit, share, promote and close controls from vo.getCurrentState(). It is safe
	 * to call again after the state changes, because each call re-finds the same views and sets
	 * the same listeners.
	 */
	private void initButtonBar() {
		if (vo != null && vo instanceof JobJobManagerListVo) {
			// Editing is blocked in states 1 and 2. Sharing is blocked only in state 1, which the
			// Chinese comment marks as a closed job; any other state re-enables sharing and asks
			// for the guide dialog.
			if (vo.getCurrentState() == 2 || vo.getCurrentState() == 1) {
				mEditView.setClickable(false);
			} else {
				mEditView.setClickable(true);
			}

			if (vo.getCurrentState() == 1) {// 已关闭岗位禁用分享按钮
				setShareClick(false);
			} else {
				setShareClick(true);
				getDetailGuideTask();
			}
			mTuiGuangButt = (IMTextView) findViewById(R.id.infomation_detail_tuiguang_butt);
			mCloseButt = (IMTextView) findViewById(R.id.infomation_detail_close_butt);
			setButts(vo.getCurrentState());
			mTuiGuangButt.setOnClickListener(this);
			mCloseButt.setOnClickListener(this);
		}
	}

	/**
	 * Turns both share buttons on or off together, and swaps their icons to the matching enabled
	 * or greyed set.
	 */
	public void setShareClick(boolean isOpenShareStat) {
		if (isOpenShareStat) {
			mSocializeBtn.setClickable(true);
			mWeChatBtn.setClickable(true);
			mSocializeBtn.setImageResource(R.drawable.infomation_detail_socialize_icon);
			mWeChatBtn.setImageResource(R.drawable.infomation_detail_wechat_icon);
		} else {
			mSocializeBtn.setClickable(false);
			mWeChatBtn.setClickable(false);
			mSocializeBtn.setImageResource(R.drawable.infomation_detail_socialize_no_icon);
			mWeChatBtn.setImageResource(R.drawable.infomation_detail_wechat_no_icon);
		}
	}

	/**
	 * Maps the current state to the two bar buttons. Take state 1: promote is disabled, and close
	 * stays enabled but is relabelled as recover. States 4 to 7 enable both, while 2, 3 and any
	 * other value disable both.
	 */
	private void setButts(int currentState) {
		String closeButt = this.getString(R.string.job_jobdetail_close_butt);

		// The close label is reset first, so a job that leaves state 1 stops showing the recover
		// text when the bar is rebuilt.
		mCloseButt.setText(closeButt);
		switch (currentState) {
			case 1:
				setDisableButt(mTuiGuangButt, true);
				setDisableButt(mCloseButt, false);
				mCloseButt.setText(this.getString(R.string.job_jobdetail_recover_butt));
				break;
			case 2:
				setDisableButt(mTuiGuangButt, true);
				setDisableButt(mCloseButt, true);
				break;
			case 3:
				setDisableButt(mTuiGuangButt, true);
				setDisableButt(mCloseButt, true);
				break;
			case 4:
				setDisableButt(mTuiGuangButt, false);
				setDisableButt(mCloseButt, false);
				break;
			case 5:
				setDisableButt(mTuiGuangButt, false);
				setDisableButt(mCloseButt, false);
				break;
			case 6:
				setDisableButt(mTuiGuangButt, false);
				setDisableButt(mCloseButt, false);
				break;
			case 7:
				setDisableButt(mTuiGuangButt, false);
				setDisableButt(mCloseButt, false);
				break;
			default:
				setDisableButt(mTuiGuangButt, true);
				setDisableButt(mCloseButt, true);
		}
	}

	/**
	 * Disabling a button both blocks clicks and greys its text, using light grey when disabled and
	 * dark grey when enabled.
	 */
	private void setDisableButt(TextView butt, boolean isDisable) {
		butt.setEnabled(!isDisable);
		butt.setTextColor(isDisable ? this.getResources().getColor(R.color.light_gray_text) : this.getResources()
				.getColor(R.color.dark_gray_text));
	}

	@Override
	public void onBackClick(View v) {
		finish();
	}

	/**
	 * Every exit goes through here, including the back button and the early finish in onCreate.
	 * When nothing changed, no result code is set.
	 */
	@Override
	public void finish() {
		if (currentStateChanged) {
			setResult(JOB_STATE_CHANGED_OK);
		}
		super.finish();
	}

	/**
	 * Sends each click to its action by view id. Share platform 1 is used for the moments button
	 * and 0 for the friend button, as the trace labels note.
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);

		final int id = view.getId();
		switch (id) {
			case R.id.info_job_edit_bt:
				goModify(vo);
				break;
			case R.id.info_job_socialize_btn:
				// 分享_朋友圈点击
				ZCMTrace.trace(pageInfo(), "job_infomation_share_click", "1");
				sendShareInfo2Platform(vo, 1);
				break;
			case R.id.info_job_wechat_btn:
				// 分享_微信好友点击
				ZCMTrace.trace(pageInfo(), "job_infomation_share_click", "2");
				sendShareInfo2Platform(vo, 0);
				break;
			case R.id.infomation_detail_exposure_img:
				// 曝光点击
				ZCMTrace.trace(pageInfo(), "job_infomation_exposure_click");
				openShare(vo);
				break;
			case R.id.infomation_detail_tuiguang_butt:
				ZCMTrace.trace(pageInfo(), "bjob_zwgl_tuig_click");
				getIsGuideAuth();
				break;
			case R.id.infomation_detail_close_butt:
				goCloseOrRestore();
				break;
			default:
				break;
		}
	}

	/**
	 * Opens the poster template for this job. Without a job id it only logs and returns.
	 */
	public void openShare(JobJobManagerListVo vo) {
		if (null == vo || TextUtils.isEmpty(vo.getJobId())) {
			Logger.e(TAG, "mJobId 不能为null");
			return;
		}
		JobPosterRouter.getInstance().startPostTemplate(vo.getJobId());
	}

	/**
	 * ActionImg动画
	 */
	public void startTranslateAnimation() {
		ZCMTrace.trace(pageInfo(), "job_infomation_exposure_show");
		// Posted so the animation runs after layout, when getWidth returns the real width rather
		// than 0.
		mExposureBtn.post(new Runnable() {
			@Override
			public void run() {

				final float starX = mExposureBtn.getTranslationX();
				// The button slides left by its own width over 300 ms. For example, with a width
				// of 120 px and a starting translationX of 0, it moves from 0 to -120.
				final ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(mExposureBtn, "translationX", starX, -mExposureBtn.getWidth());
				fadeAnim.setDuration(300);
				fadeAnim.start();

				final ObjectAnimator fadeAnimBack = ObjectAnimator.ofFloat(mExposureBtn, "translationX", -mExposureBtn.getWidth(), starX);
				fadeAnimBack.setDuration(300);
				fadeAnim.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {

						fadeAnim.cancel();
						fadeAnim.clone();
						mExposureBtn.clearAnimation();

						// After an 8000 ms delay the reverse animation runs for 300 ms. The button
						// returns to its starting offset about 8.3 s after the first slide ended.
						fadeAnimBack.setStartDelay(8 * 1000l);
						fadeAnimBack.start();

					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}
				});
				fadeAnimBack.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {
						fadeAnimBack.cancel();
						fadeAnimBack.clone();
						mExposureBtn.clearAnimation();
					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}
				});
			}
		});
	}

	/**
	 * Shares the job through the share module. A negative platform id or a missing job id is
	 * rejected before anything becomes busy. Nothing happens when the share module is not
	 * registered.
	 */
	private void sendShareInfo2Platform(final JobJobManagerListVo vo, final int userSharePlatformID) {
		if (null == vo || TextUtils.isEmpty(vo.getJobId())) {
			Logger.e(TAG, "mJobId 不能为null");

			return;
		}
		if (userSharePlatformID < 0) {
			Logger.e(TAG, "请确认平台渠道号");
			return;
		}
		// Busy is turned on before the share call, and each of the four share callbacks turns it
		// off again.
		setOnBusy(true);
		ShareOption shareOption = new ShareOption(userSharePlatformID);

		ModuleShareService moduleShareService = Docker.getModuleGlobalManager().getModuleApi(ModuleShareService.class);
		if (null != moduleShareService) {
			moduleShareService.sendShareInfo2Platform(this, vo.getJobId(), "", shareOption, new OnHandleResponse() {
				@Override
				public void onSharing(int userSharePlatformID) {
					InfomationDetailActivity.this.setOnBusy(false);
				}

				@Override
				public void onCompleted(int userSharePlatformID) {
					InfomationDetailActivity.this.setOnBusy(false);
					IMCustomToast.showSuccess(InfomationDetailActivity.this, getResources().getText(R.string.share_success));
					String jobId = vo.getJobId();
					String userId = String.valueOf(User.getInstance().getUid());
					//分享成功的数据（用来区分朋友圈和好友分别）
					ZCMTrace.trace(pageInfo(), "bjob_share_job_msg_success", jobId, userId);
				}


				@Override
				public void onFailed(int userSharePlatformID, String msg) {
					Logger.e(TAG, "分享失败：" + msg);
					InfomationDetailActivity.this.setOnBusy(false);
					IMCustomToast.makeText(InfomationDetailActivity.this, msg, IMCustomToast.TYPE_FAIL).show();
				}

				@Override
				public void onCanceled(int userSharePlatformID) {
					Logger.e(TAG, "分享取消：" + userSharePlatformID);
					InfomationDetailActivity.this.setOnBusy(false);
				}

			});
		} else {
			Logger.td("sendShareInfo2Platform", "ModuleShareService is null ");
		}
	}

	/**
	 * Checks the authentication guide for code 12 first. The promote flow continues only when no
	 * guide dialog was shown; a guide error does nothing.
	 */
	public void getIsGuideAuth() {
		JobAuthGuide.getIsAuthGuideDialog(InfomationDetailActivity.this, 12, new JobAuthGuideShowListener() {
			@Override
			public void showJobAuthGuide(JobGuideAuthVo jobGuideAuthVo, boolean isShow) {
				// Only when the guide was not shown does the screen go on to query the job's
				// promote status.
				if (!isShow) {
					initJobPositionBusState(vo.getJobId());
				}
			}

			@Override
			public void showError() {

			}
		});
	}

	/**
	 * Queries the promote status with a busy indicator. Status 1 opens the product selection
	 * window, status 2 asks the user to verify, and any other status shows busmsg. Errors go to
	 * showErrormsg.
	 */
	private void initJobPositionBusState(String jobId) {
		Subscription businessPositionEvent = submitForObservableWithBusy(new BusinessPositionTask(jobId))
				.subscribe(new SimpleSubscriber<BusinessInfoVO>() {
					@Override
					public void onNext(BusinessInfoVO businessInfoVO) {
						super.onNext(businessInfoVO);
						// The base onNext runs first, so a null reply is still passed to it before
						// returning.
						if (businessInfoVO == null) return;
						switch (businessInfoVO.status) {
							case BUS_STATE_GOTO_BUS:
								showBsSelectWindow(businessInfoVO);
								break;
							case BUS_STATE_AUTHENTICATION:
								recommendVerifyDialog(InfomationDetailActivity.this, businessInfoVO.busmsg);
								break;
							default:
								IMCustomToast.makeText(InfomationDetailActivity.this, businessInfoVO.busmsg, IMCustomToast.TYPE_FAIL).show();
								break;
						}
					}
					@Override
					public void onError(Throwable e) {
						super.onError(e);
						showErrormsg(e);
					}
				});
		addSubscription(businessPositionEvent);
	}

	/**
	 * One button does two jobs. In state 1 it recovers the job; in any other state it checks
	 * whether the job can be closed. Nothing happens when there is no job.
	 */
	public void goCloseOrRestore() {
		if (vo != null) {
			if (vo.getCurrentState() == 1) {
				ZCMTrace.trace(pageInfo(), "bjob_zwgl_huif_click", "");
				jobManagmentHelper.jobRecover(vo, getCompositeSubscription(), new SimpleSubscriber<ProxyEntity>() {
					@Override
					public void onNext(ProxyEntity job) {
						// A non-zero error code means the recover failed. The reply's data text is
						// shown when present, and the busy indicator is cleared.
						if (job.getErrorCode() != 0) {
							if (job.getData() != null && !TextUtils.isEmpty(job.getData().toString())) {
								IMCustomToast.makeText(InfomationDetailActivity.this, job.getData().toString(), IMCustomToast.TYPE_FAIL).show();
							}
							InfomationDetailActivity.this.setOnBusy(false);
						} else {

							if (job.getData() != null && !StringUtils.isNullOrEmpty(job.getData().toString())) {
								IMCustomToast.makeText(InfomationDetailActivity.this, job.getData().toString(), IMCustomToast.TYPE_SUCCESS).show();
							}
							// After a recover succeeds, vo's job state is set to 1, the shown state
							// (JOB_STATE_TYPE_SHOW); updateCurrentState turns that into a current
							// state by shelf state, so the bar is redrawn with close and sharing.
							// The list adapter is updated so the list that opened this screen
							// matches.
							vo.setJobState(1);
							JobManagementListAdapter.updateCurrentState(vo);
							updateBusState();
							initButtonBar();
							currentStateChanged = true;
						}
					}
				});
			} else {
				ZCMTrace.trace(pageInfo(), "bjob_zwgl_guanb_click");
				checkPositionCloseState(vo.getJobId());
			}
		}
	}

	private void updateBusState() {
	}

	/**
	 * Asks the job detail module for the close status and shows busy while waiting. Nothing
	 * happens if that module is not registered.
	 */
	private void checkPositionCloseState(String jobId) {
		JobDetailService mModuleJobDetailRemote = Docker.getModuleGlobalManager().getModuleApi(JobDetailService.class);
		if (null != mModuleJobDetailRemote) {
			setOnBusy(true);
			Subscription checkPositionEvent = mModuleJobDetailRemote.getPositionCloseStatus(jobId)
					.doAfterTerminate(new Action0() {
						@Override
						public void call() {
							InfomationDetailActivity.this.setOnBusy(false);
						}
					})
					.subscribe(new SimpleSubscriber<JSONObject>() {
						@Override
						public void onNext(JSONObject jsonObject) {
							super.onNext(jsonObject);
							if (jsonObject != null) {
								handleJobCloseState(jsonObject);
							}
						}
						@Override
						public void onError(Throwable e) {
							super.onError(e);
							showErrormsg(e);
						}
					});
			addSubscription(checkPositionEvent);
		}
	}

	/**
	 * Opens the job edit screen with MODIFY_FREETIME_JOB_REQUEST_CODE. A result code of 288 from
	 * that screen reloads the page in onActivityResult.
	 */
	public void goModify(JobJobManagerListVo vo) {
		if (vo == null) return;
		JobPublishService mModuleJobPublishRemote = Docker.getModuleGlobalManager().getModuleApi(JobPublishService.class);
		if (null != mModuleJobPublishRemote) {
			mModuleJobPublishRemote.openJobModifyAct(this, vo, false, InfomationDetailActivity.MODIFY_FREETIME_JOB_REQUEST_CODE);
		}
	}

	/**
	 * Two-button alert that shows the server message as its title. Confirming opens the
	 * authentication screen for a result, and cancel only closes the alert.
	 */
	private void recommendVerifyDialog(Context context, String message) {
		IMAlert.Builder alertBuilder = new IMAlert.Builder(context);
		alertBuilder.setTitle(message);
		alertBuilder.setEditable(false);
		alertBuilder.setPositiveButton("去认证", new IMAlert.IOnClickListener() {
			public void onClick(View view, int which) {
				Intent intent = new Intent(InfomationDetailActivity.this, JobAuthenticationActivity.class);
				startActivityForResult(intent, AUTHENTICATION_REQUEST_CODE);
			}
		});

		alertBuilder.setNegativeButton("取消", new IMAlert.IOnClickListener() {
			public void onClick(View view, int which) {
			}
		});

		IMAlert alert = alertBuilder.create();
		alert.show();
	}

	private void showBsSelectWindow(final BusinessInfoVO businessInfoVO) {
		// Hands the promote reply and this job's id to the product selection window.
		BusinessProductHelper.popBSSelectWindow(InfomationDetailActivity.this, businessInfoVO, vo.getJobId());
	}


	/**
	 * A boutique result always posts a refresh event, whatever the result code. An edit only
	 * reloads the page on result code 288. Authentication updates the job only when the result
	 * carries state=true.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SET_BOUTIQUE_REQUEST_CODE) {
			RxBus.getInstance().postEmptyEvent("set_jingpin_sucess_notify");
		} else if (requestCode == MODIFY_FREETIME_JOB_REQUEST_CODE && resultCode == 288) {
			mWebView.loadUrl(url);
		} else if (requestCode == AUTHENTICATION_REQUEST_CODE) {
			if (resultCode == JobAuthenticationActivity.RESULT_CODE) {
				if (data != null) {
					boolean result = data.getBooleanExtra("state", false);
					if (result) {
						// Marks the job as authenticated, then rebuilds the bar from the updated
						// job.
						vo.setAuthstate(1);
						initButtonBar();
					}
				}
			}
		}
	}

	/**
	 * Reloads the page on every resume. On first start this follows the load in init, so the page
	 * loads twice, and it also picks up edits made on other screens.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mWebView.loadUrl(url);
	}

	/**
	 * Releases mProxy, when it is set, before the base class tears down.
	 */
	@Override
	protected void onDestroy() {
		if (mProxy != null)
			mProxy.destroy();
		super.onDestroy();
	}

	/**
	 * Reacts to the close-status reply. Only closestate 0 changes anything: it shows success, sets
	 * the job state to 0, updates the list adapter, rebuilds the bar and marks the state as
	 * changed. Every other value only shows closemsg as a failure toast.
	 */
	private void handleJobCloseState(JSONObject state) {
		// With the JSON library's opt methods, a missing closestate gives 0 and a missing closemsg
		// gives an empty string.
		int closestate = state.optInt("closestate");
		String closemsg = state.optString("closemsg");
		switch (closestate) {
			case CLOSE_STATE_CLOSE_SUCCESS:
				IMCustomToast.makeText(this, closemsg, IMCustomToast.TYPE_SUCCESS).show();
				// Job state 0 is turned into a current state by the adapter helper before
				// initButtonBar reads it.
				vo.setJobState(0);
				JobManagementListAdapter.updateCurrentState(vo);
				initButtonBar();
				currentStateChanged = true;
				break;
			case CLOSE_STATE_CLOSE_FAIL:
				IMCustomToast.makeText(this, closemsg, IMCustomToast.TYPE_FAIL).show();
				break;
			case CLOSE_STATE_UNSHELF:
				IMCustomToast.makeText(this, closemsg, IMCustomToast.TYPE_FAIL).show();
				IMCustomToast.makeText(this, closemsg, IMCustomToast.TYPE_FAIL).show();
				break;
			default:
				IMCustomToast.makeText(this, closemsg, IMCustomToast.TYPE_FAIL).show();
				break;
		}
	}

	/**
	 * Opens the screen with the default job detail title from resources.
	 */
	public static void startActivity(Context context, JobJobManagerListVo jobVoList) {
		startActivity(context, context.getString(R.string.job_job_detail_title), jobVoList);
	}

	public static void startActivity(Context context, String title, JobJobManagerListVo jobVoList) {
		Bundle bundle = new Bundle();
		// The URL comes from the job itself. A job without a URL makes the opened screen finish at
		// once.
		bundle.putString(InfomationDetailActivity.GET_POST_URL, jobVoList.getJobUrl());
		bundle.putString(InfomationDetailActivity.GET_TITLE, title);
		bundle.putSerializable(InfomationDetailActivity.GET_VO, jobVoList);
		Intent intent = new Intent(context, InfomationDetailActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * Loads a job by id and reports only whether the load worked. The caller is shown busy first,
	 * if it is a BaseActivity.
	 */
	public static Observable<Boolean> startActivity(final Activity activity, String jobId) {
		if (activity instanceof BaseActivity) {
			((BaseActivity) activity).setOnBusy(true);
		}
		return new GetJobInfomationTask(jobId).exeForObservable()
				.doOnError(new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						if (activity instanceof BaseActivity) {
							((BaseActivity) activity).setOnBusy(false);
						}
						if (throwable instanceof ErrorResult) {
							String message = ((ErrorResult) throwable).getMsg();
							// An ErrorResult uses its own message, or the common error text when
							// that message is empty. Any other error uses the server error text.
							IMCustomToast.makeText(App.getApp(), StringUtils.isEmpty(message) ? activity.getResources().getString(R.string.fail_common_error) : message, IMCustomToast.TYPE_FAIL);
						} else {
							IMCustomToast.makeText(App.getApp(), ResultCode.getError(ResultCode.FAIL_OTHER_SERVER), IMCustomToast.TYPE_FAIL);
						}
					}
				})
				.doOnNext(new Action1<JobJobManagerListVo>() {
					@Override
					public void call(JobJobManagerListVo jobJobManagerListVo) {

					}
				})
				.flatMap(new Func1<JobJobManagerListVo, Observable<Boolean>>() {
					@Override
					public Observable<Boolean> call(JobJobManagerListVo jobJobManagerListVo) {
						// Any loaded job maps to true; the job object itself is dropped.
						return Observable.just(true);
					}
				})
				.onErrorResumeNext(new Func1<Throwable, Observable<Boolean>>() {
					@Override
					public Observable<Boolean> call(Throwable throwable) {
						// Errors become false here, after doOnError has run, so subscribers get
						// true or false and never see onError.
						return Observable.just(false);
					}
				});
	}
}
