/*
 * Shows one job posting's overview screen. It reads the job id, wires the clicks, then requests
 * the overview, whose response fills the header, platform status badges, review message, effect
 * statistics, expiry banner and bottom panel, and may start a recommended-resume list request. The
 * response is kept in jobOverviewVo and read again by the share gate, the platform-container
 * clicks, the status styling and the promotion tip, so those paths depend on a successful load.
 * The overview request turns the busy indicator on, and whichever step ends the load path (error
 * view, no-recommend branch, or list load or list error) turns it off. A recommend-list listener,
 * a lazily registered local broadcast receiver, a countdown timer and two animators are created
 * along the way and released in onDestroy or when the tip is hidden.
 */
package com.dortefen.client.module.job.detail.view.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.font.IFontManager;
import com.dortefen.client.framework.protoconfig.module.jobedit.callback.JobUpGanjiListener;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.framework.protoconfig.module.jobposter.JobPosterRouter;
import com.dortefen.client.framework.protoconfig.module.jobresume.callback.JobInviteListener;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.module.job.detail.JobDetailFunctionManager;
import com.dortefen.client.module.job.detail.R;
import com.dortefen.client.module.job.detail.databinding.CmJobdetailOverviewActivityBinding;
import com.dortefen.client.module.job.detail.task.GetJobOverviewTask;
import com.dortefen.client.module.job.detail.task.GetJobResumeListTask;
import com.dortefen.client.module.job.detail.task.GetPrecisePointTask;
import com.dortefen.client.module.job.detail.task.JobAddGuangTask;
import com.dortefen.client.module.job.detail.task.JobDetailGuideTask;
import com.dortefen.client.module.job.detail.task.LoadLiveEntranceTask;
import com.dortefen.client.module.job.detail.view.adapter.JobRecommendListAdapter;
import com.dortefen.client.module.job.detail.view.dialog.JobDetailFlowDialog;
import com.dortefen.client.module.job.detail.view.widgets.JobDetailBottomPanel;
import com.dortefen.client.module.job.detail.vo.JobDetailGuideVo;
import com.dortefen.client.module.job.detail.vo.JobEffectVo;
import com.dortefen.client.module.job.detail.vo.JobOverviewVo;
import com.dortefen.client.module.job.detail.vo.JobPrecisePointVo;
import com.dortefen.client.module.job.detail.vo.JobResumeListVo;
import com.dortefen.client.module.job.detail.vo.LiveEntranceVo;
import com.dortefen.client.module.job.detail.vo.PositionOverviewVo;
import com.dortefen.client.module.job.detail.vo.SpeedData;
import com.dortefen.client.module.job.detail.vo.YesterDeliverVo;
import com.dortefen.client.module.job.detail.vo.YesterScanVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the head bar's right-button listener and the bottom panel's click listener. Job status
 * changes reach it through onJobStatusChange, which each reload the overview.
 */
@Route(path = "/jobdetail/overview_activity")
public class JobOverviewActivity extends BaseJobStatusActivity<CmJobdetailOverviewActivityBinding> implements IMHeadBar.IOnRightBtnClickListener, JobDetailBottomPanel.BottomClickListener {
	/**
	 * Every request method returns early while this is empty, so a screen opened without an id
	 * stays blank and never sets busy.
	 */
	private String jobId;
	/**
	 * Optional list item from the caller; when null the bottom panel stays hidden and status
	 * changes send no list refresh event.
	 */
	private JobJobManagerListVo mItemVo;
	/**
	 * Assigned only after a non-null overview response and replaced on each reload, including
	 * retries and status-change reloads.
	 */
	private PositionOverviewVo jobOverviewVo;//总览数据
	private JobRecommendListAdapter adapter;
	/**
	 * Created once in initAdapter and shared with the adapter and with the resume detail screen;
	 * its contents are replaced in place, never the list itself.
	 */
	private ArrayList<JobResumeListItemVo> dataList;
	/**
	 * Built on the first showSpecialAreaAlert call and reused afterwards.
	 */
	private IMAlert dialog;

	/**
	 * Row index of the last tapped or invited resume; stays -1 until the first tap.
	 */
	private int clickPosition = -1;

	/**
	 * When true, taps on either platform container show toastMsg, or do nothing if it is empty,
	 * instead of opening a detail screen.
	 */
	private boolean isIntercept;
	private String toastMsg;
	/**
	 * True while the yesterday-scan detail section is collapsed; each tap of its switch image
	 * flips it.
	 */
	private boolean isClickScan = true;
	/**
	 * Same toggle flag for the yesterday-delivery detail section.
	 */
	private boolean isClickDeliver = true;
	/**
	 * Both animators are kept as fields so onDestroy can cancel them and drop their listeners.
	 */
	private ObjectAnimator animatorIn;
	private ObjectAnimator animatorOut;
	/**
	 * Auto-hide timer for the promotion tip; set to null once hideBtmTipsAction cancels it.
	 */
	private CountDownTimer mDownTimer;
	/**
	 * Null means not registered; the first invite tap registers it and onDestroy unregisters it.
	 */
	private CatCoinStatusReceiver mBroadCastReceiver;
	/**
	 * Action button state taken from yesterday-scan data; -1 until effect data with an action
	 * message arrives, and -1 matches no branch in clickScanStateBtn, so a tap then does nothing.
	 */
	private int scanBtnState = -1;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// getIntentData must run before getOverviewTask, because the request is skipped while
		// jobId is still empty.
		super.onCreate(savedInstanceState);
		ZCMTrace.trace(pageInfo(), "zcmpositionopt_overview_show");
		ARouter.getInstance().inject(this);
		getIntentData();
		initListener();
		initAdapter();
		getOverviewTask();
		initViewFont();
		initInviteSuccessUpdate();
		initUpdateCpcEvent();
	}

	private void initViewFont() {
		// The same typeface object is applied to the salary and all statistic number views below.
		Typeface typeface = Typeface.createFromAsset(getAssets(), "font/DIN-Bold.otf");
		binding.jobOverviewSalary.setTypeface(typeface);
		binding.jobOverviewYesterScanCount.setTypeface(typeface);
		binding.jobOverviewYesterScanPrecent.setTypeface(typeface);
		binding.jobOverviewYesterDeliverCount.setTypeface(typeface);
		binding.jobOverviewYesterDeliverLeftCount.setTypeface(typeface);
		binding.jobOverviewYesterDeliverRightCount.setTypeface(typeface);
		binding.jobOverviewYesterDeliverPeopleRight.setTypeface(typeface);
		binding.jobOverviewYesterScanRightCount.setTypeface(typeface);
		binding.jobOverviewYesterScanLeftCount.setTypeface(typeface);
		binding.jobOverviewYesterScanPrecentHint.setTypeface(typeface);
		binding.jobOverviewYesterDeliverPrecentHint.setTypeface(typeface);
		binding.jobOverviewYesterRightScanCount.setTypeface(typeface);
		binding.jobOverviewYesterDeliverPrecent.setTypeface(typeface);
		binding.jobOverviewYesterScanWuba.setTypeface(typeface);
		binding.jobOverviewYesterScanGanji.setTypeface(typeface);
		binding.jobOverviewYesterScanShare.setTypeface(typeface);
		binding.jobOverviewYesterDeliverWuba.setTypeface(typeface);
		binding.jobOverviewYesterDeliverGanji.setTypeface(typeface);

	}

	private void getIntentData() {
		// The serialized item wins over the plain extra: with extra "jobId" = "a" and an item
		// whose id is "b", jobId ends as "b".
		jobId = getIntent().getStringExtra("jobId");
		mItemVo = (JobJobManagerListVo) getIntent().getSerializableExtra("get_vo");
		if (mItemVo != null) {
			jobId = mItemVo.getJobId();
		}
	}

	/**
	 * Fetches the live entrance flag. showLive == 1 reveals the live container with an animated
	 * local icon; any other value leaves the container as the layout set it, and an error hides
	 * it.
	 */
	public void loadLiveEntranceTask() {
		addSubscription(submitForObservable(new LoadLiveEntranceTask("3"))
				.subscribe(new SimpleSubscriber<LiveEntranceVo>() {
					@Override
					public void onNext(LiveEntranceVo liveEntranceVo) {
						super.onNext(liveEntranceVo);
						Logger.d("loadLiveEntranceTask", "live entrance vo:" + liveEntranceVo.toString());
						if (liveEntranceVo.getShowLive() == 1) {
							ZCMTrace.trace(pageInfo(), "zcm_live_positon_details_live_show");
							binding.jobDetailLiveLl.setVisibility(View.VISIBLE);

							// Builds a local-resource URI from the drawable id so Fresco can load
							// the drawable and autoplay its animation.
							Uri uri = new Uri.Builder()
									.scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
									.path(String.valueOf(R.drawable.job_detail_live_icon))
									.build();
							AbstractDraweeController dc = Fresco.newDraweeControllerBuilder()
									.setUri(uri)
									.setAutoPlayAnimations(true)
									.build();
							binding.sdvShowEnterLeft.setController(dc);
							binding.jobDetailLiveBtn.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									ZCMTrace.trace(pageInfo(), "zcm_live_positon_details_live_click");
									Docker.getGlobalVisitor().getLiveManager().toPusherActivity(JobOverviewActivity.this, 0L);
								}
							});
							binding.jobDetailLiveBtn.setVisibility(View.GONE);

							// The gift icon needs showLiveGift == 1 on top of the live flag; its
							// show trace fires only when a gift strategy string is present.
							if (liveEntranceVo.getShowLiveGift() == 1) {
								binding.jobDetailLiveGiftIv.setVisibility(View.VISIBLE);
								if (!StringUtils.isEmpty(liveEntranceVo.getGiftStrategy())) {
									ZCMTrace.trace(pageInfo(), "zcm_live_operation_gift_show", liveEntranceVo.getGiftStrategy(), "zwxq");
								}
							}
						}
					}

					@Override
					public void onError(Throwable throwable) {
						super.onError(throwable);
						binding.jobDetailLiveLl.setVisibility(View.GONE);
					}
				}));
	}

	private void initListener() {
		// The right button text is blanked and the image view is shown instead; initHeaderShare
		// later gives that image its share icon and click target.
		binding.jobOverviewHeadBar.enableDefaultBackEvent(this);
		binding.jobOverviewHeadBar.setRightButtonText("");
		binding.jobOverviewHeadBar.showSignInImageView(true);
		binding.jobOverviewListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Negative positions are ignored so that dataList.get never sees a negative index.
				if (i < 0) {
					return;
				}
				// The row is marked read before the detail screen opens, and the adapter refresh
				// shows the read state when the user comes back.
				clickPosition = i;
				dataList.get(clickPosition).isRead = true;
				Docker.getGlobalVisitor().openJobResumeDetailActivity(JobOverviewActivity.this, clickPosition, dataList);
				adapter.notifyDataSetChanged();
			}
		});
		// Each listener forwards to a private handler; the handlers hold the gating and trace
		// logic.
		binding.jobOverviewWubaContainer.setOnClickListener(view -> startJobDetailActivity(view));
		binding.jobOverviewGanjiContainer.setOnClickListener(view -> startGanjiDetailActivity(view));
		binding.jobOverviewMoreListBtn.setOnClickListener(view -> clickMoreList(view));
		binding.jobOverviewYesterScanPrecentSwitchImg.setOnClickListener(view -> clickScanImg(view));
		binding.jobOverviewYesterDeliverPrecentSwitchImg.setOnClickListener(view -> clickDeliverImg(view));
		binding.jobOverviewYesterScanStateBtn.setOnClickListener(view -> clickScanStateBtn(view));
		binding.jobOverviewExposureImg.setOnClickListener(view -> clickExposureView(view));
	}

	private void initAdapter() {
		dataList = new ArrayList<>();
		// This listener serves the invite button on each row; the row index comes from the
		// button's view tag, not from a list position.
		adapter = new JobRecommendListAdapter(this, dataList, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					ZCMTrace.trace(pageInfo(), "zcmpositionopt_invite_click");
					// The tag is expected to hold the row index as text; a missing or non-numeric
					// tag, or an index outside dataList, throws and is caught below, so the tap
					// then only prints a stack trace.
					clickPosition = Integer.valueOf(v.getTag().toString());
					JobResumeListItemVo itemVo = dataList.get(clickPosition);
					Docker.getGlobalVisitor().handleInviteResume(JobOverviewActivity.this, clickPosition, itemVo);
					// Registered once, on the first invite tap, so the coin-status traces only run
					// after an invite has started.
					if (mBroadCastReceiver == null) {
						mBroadCastReceiver = new CatCoinStatusReceiver();
						LocalBroadcastManager.getInstance(JobOverviewActivity.this).registerReceiver(mBroadCastReceiver, createCatCoinStatusFilter());
					}
					// The recruit-click trace fires only for rows not yet invited; the invite call
					// itself runs for every row.
					if (itemVo != null && !itemVo.isInvited) {
						//行为统计：立即招募 点击
						ZCMTrace.trace(pageInfo(), "bjob_zxgt_positionDetail_click", itemVo.resumeID, itemVo.applyjobid +"", itemVo.ruserId);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		binding.jobOverviewListView.setAdapter(adapter);
	}

	private void initUpdateCpcEvent() {
		// Each event posted under "job_detail_update_cpc" is delivered on the main thread and
		// triggers a fresh precise-point request and dialog.
		addSubscription(RxBus.getInstance().toObservableOnMain("job_detail_update_cpc").subscribe(new SimpleSubscriber<Event>() {
			@Override
			public void onNext(Event refreshEvent) {
				getPrecisePointTask();
				super.onNext(refreshEvent);
			}
		}));
	}

	/**
	 * Fetches the precise-point text for this job. The show trace fires on every response, but the
	 * dialog opens only when the response is non-null.
	 */
	private void getPrecisePointTask() {
		if (StringUtils.isEmpty(jobId)) {
			return;
		}
		addSubscription(submitForObservable(new GetPrecisePointTask(jobId)).subscribe(new SimpleSubscriber<JobPrecisePointVo>() {
			@Override
			public void onNext(JobPrecisePointVo jobPrecisePointVo) {
				ZCMTrace.trace(pageInfo(), "zcm_job_detail_cpc_pay_show");
				if (jobPrecisePointVo != null) {
					Docker.getGlobalVisitor().showUpdateCpcDialog(JobOverviewActivity.this, jobPrecisePointVo.title, jobPrecisePointVo.text, jobPrecisePointVo.buttonText);
				}
				super.onNext(jobPrecisePointVo);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		}));
	}

	/**
	 * Loads the overview for jobId. Busy is set here, and on error the error view clears it and
	 * offers a retry that calls this method again.
	 */
	private void getOverviewTask() {
		if (TextUtils.isEmpty(jobId)) {
			return;
		}
		setOnBusy(true);
		addSubscription(submitForObservable(new GetJobOverviewTask(jobId)).subscribe(new SimpleSubscriber<PositionOverviewVo>() {
			@Override
			public void onError(Throwable throwable) {
				super.onError(throwable);
				showOverviewInfoErrorView();
			}

			@Override
			public void onNext(PositionOverviewVo overviewVo) {
				if (overviewVo == null) {
					return;
				}

				// Stored before setView and setData because change58PlatformStatus and
				// activeBtmTips read this field rather than their parameter; moving the assignment
				// below them would fail on the first load, when the field is still null.
				jobOverviewVo = overviewVo;

				setView(overviewVo);
				setData(overviewVo);
				// Only a RECOMMENDS_YES flag loads the resume list, which then clears busy itself;
				// any other flag or missing job data shows the no-data block and clears busy here.
				if (overviewVo.getJobdata() != null && JobOverviewVo.RECOMMENDS_YES == overviewVo.getJobdata().getRecommends()) {
					getJobRecommendListTask();
				} else {
					binding.jobOverviewListContainer.setVisibility(View.GONE);
					binding.jobOverviewListNoDataContainer.setVisibility(View.VISIBLE);
					setOnBusy(false);
				}
				// Runs after setData so that, when review actions apply, it can hide the bottom
				// panel and tips that setData may just have shown.
				showJobReviewAction(overviewVo);
				super.onNext(overviewVo);
			}
		}));
	}

	/**
	 * Shows the review action button when the overview enables it; tapping it routes to the review
	 * action URL through RouterManager.
	 */
	private void showJobReviewAction(PositionOverviewVo overviewVo) {
		if (overviewVo == null || !overviewVo.isReviewActionEnable()) {
			return;
		}
		// The action button is a ViewStub, and its view exists only after inflate(). The stub is
		// inflated only while it is still in the layout, so a later call reuses the inflated view.
		if (binding.btnReviewAction.getParent() != null) {
			binding.btnReviewAction.inflate();
		}
		final IMTextView reviewView = findViewById(R.id.tv_job_review_action);
		if (reviewView != null && !TextUtils.isEmpty(overviewVo.getReviewdata().actiontitle)) {
			reviewView.setText(overviewVo.getReviewdata().actiontitle);
		}
		reviewView.setOnClickListener(v -> {
			String actionurl = overviewVo.getReviewdata().actionurl;
			RouterManager.getInstance().handRouter(JobOverviewActivity.this, actionurl, RouterType.JOB_OVERVIEW);
			ZCMTrace.trace(pageInfo(), "zcm_positionopt_report_click");
		});

		// While the review action is shown, the bottom panel and both bottom tips are hidden.
		if (binding.jobOverviewBottomPannel != null) {
			binding.jobOverviewBottomPannel.setVisibility(View.GONE);
		}
		if (binding.llBottomTip != null) {
			binding.llBottomTip.setVisibility(View.GONE);
		}
		if (binding.llBottomTipLeft != null) {
			binding.llBottomTipLeft.setVisibility(View.GONE);
		}
		ZCMTrace.trace(pageInfo(), "zcm_positionopt_report_show");
	}

	/**
	 * Total length is campaignTotalTime seconds plus 70 ms, ticking each second: 10 gives a 10,070
	 * ms timer. onTick only logs, and onFinish hides the tip only if it is still visible, since a
	 * tap may already have closed it.
	 */
	private CountDownTimer getDownTimer(int campaignTotalTime) {
		return new CountDownTimer(campaignTotalTime * 1000 + 70, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				Logger.dn("lzq", String.valueOf(millisUntilFinished));
			}

			@Override
			public void onFinish() {
				Logger.dn("lzq", "onFinish");
				if (null != binding.llBottomTip && binding.llBottomTip.getVisibility() == View.VISIBLE) {
					hideBtmTipsAction();
				}
			}
		};
	}

	/**
	 * Replaces the content and bottom panel with the no-data view; its tip tap retries
	 * getOverviewTask, which sets busy again.
	 */
	private void showOverviewInfoErrorView() {
		if (binding.jobOverviewScrollView != null) {
			binding.jobOverviewScrollView.setVisibility(View.GONE);
		}

		if (binding.jobOverviewBottomPannel != null) {
			binding.jobOverviewBottomPannel.setVisibility(View.GONE);
		}

		if (binding.jobNoDataRoot != null) {
			binding.jobNoDataRoot.setVisibility(View.VISIBLE);
			binding.jobNoDataRoot.setTipsClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getOverviewTask();
				}
			});
		}

		setOnBusy(false);
	}

	/**
	 * Loads the recommended resume list for jobId, using the busy-wrapped submit; both the error
	 * and the load paths also clear busy explicitly.
	 */
	private void getJobRecommendListTask() {
		if (TextUtils.isEmpty(jobId)) {
			return;
		}
		addSubscription(submitForObservableWithBusy(new GetJobResumeListTask(jobId)).subscribe(new SimpleSubscriber<JobResumeListVo>() {
			@Override
			public void onError(Throwable throwable) {
				super.onError(throwable);
				// On failure the scroll resets to the top and the no-data block shows the
				// load-failure text, which differs from the empty-list text used in
				// loadJobResumeList.
				binding.jobOverviewScrollView.scrollTo(0, 0);
				binding.tvOverviewListNoDataText.setText(getString(R.string.cm_jobdetail_list_no_data_title));
				binding.jobOverviewListNoDataContainer.setVisibility(View.VISIBLE);
				binding.jobOverviewListContainer.setVisibility(View.GONE);
				showErrormsg(throwable);
				setOnBusy(false);
			}

			@Override
			public void onNext(final JobResumeListVo listVo) {
				super.onNext(listVo);
				// The list is rendered only from the font download callback, and that callback
				// runs loadJobResumeList whether or not the download succeeded.
				Docker.getGlobalVisitor().getFontManager().downloadFont(listVo.fontBean, new IFontManager.IFontDownloadCallback() {
					@Override
					public void onFontDownloadCompleted(boolean success) {
						loadJobResumeList(listVo);
					}
				});

			}
		}));
	}

	/**
	 * A null response or a null item list leaves the list views untouched and only clears busy.
	 */
	private void loadJobResumeList(final JobResumeListVo listVo) {
		if (listVo != null && listVo.listItemVoList != null) {
			List<JobResumeListItemVo> list = listVo.listItemVoList;
			binding.jobOverviewListContainer.setVisibility(View.VISIBLE);
			binding.jobOverviewListNoDataContainer.setVisibility(View.GONE);
			if (list != null) {
				// An empty list switches to the no-data block with the empty-result text, but
				// setResumeListData still runs, so rows from an earlier load are cleared.
				if (list.size() == 0) { //列表没有数据
					binding.tvOverviewListNoDataText.setText(getString(R.string.cm_jobdetail_list_no_data_get_title));
					binding.jobOverviewListNoDataContainer.setVisibility(View.VISIBLE);
					binding.jobOverviewListContainer.setVisibility(View.GONE);
				}

				setResumeListData(list);
			}
			// Scrolls back to the top after the list content changed.
			binding.jobOverviewScrollView.scrollTo(0, 0);
			setResumeTips(listVo);
		}
		setOnBusy(false);
	}

	private void initInviteSuccessUpdate() {
		// Registers the invite-success listener; onDestroy passes false and null. The position it
		// reports indexes dataList directly, so it must match the row list shown here.
		Docker.getGlobalVisitor().refreshRecommendList(true, new JobInviteListener() {
			@Override
			public void jobInviteSuccess(int position, JobResumeListItemVo jobResumeListItemVo) {
				ZCMTrace.trace(pageInfo(), "zcmpositionopt_invite_success_tip_show");
				if (jobResumeListItemVo == null) {
					return;
				}
				// Copies only the invite flag and the two phone fields into the existing row
				// instead of replacing it, so the read flag and other row state are kept.
				dataList.get(position).isInvited = jobResumeListItemVo.isInvited;
				dataList.get(position).phone = jobResumeListItemVo.phone;
				dataList.get(position).protectphone = jobResumeListItemVo.protectphone;
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onRightBtnClick(View button) {
		// Sharing needs an id and a loaded overview, and it is blocked for states 0 and 7;
		// initHeaderShare shows the disabled share icon for those same two states.
		if (TextUtils.isEmpty(jobId) || jobOverviewVo == null || jobOverviewVo.getJobdata().getJobwubastate() == 0 || jobOverviewVo.getJobdata().getJobwubastate() == 7) {
			return;
		}
		//行为统计：分享
		ZCMTrace.trace(pageInfo(), "zcmpositionopt_share_click");
		JobDetailFunctionManager.getInstance().openShareWindow(this, jobId, pageInfo());
	}

	/**
	 * Opens the poster template for the given job; used by the scan-state share action and by the
	 * exposure image tap.
	 */
	public void openShare(String jobId) {
		JobPosterRouter.getInstance().startPostTemplate(jobId);
	}

	/**
	 * Opens the first platform's detail screen. isFastClick drops rapid repeat taps, the edit lock
	 * shows its toast instead, and states 4 and 7 or a missing overview block opening after the
	 * trace has already fired.
	 */
	private void startJobDetailActivity(View view) {
		if (AndroidUtil.isFastClick()) {
			return;
		}
		if (isIntercept) {
			if (TextUtils.isEmpty(toastMsg)) {
				return;
			}
			IMCustomToast.show(view.getContext(), toastMsg);
			return;
		}
		//行为统计：一键投58点击
		ZCMTrace.trace(pageInfo(), "zcmpositionopt_wbpreview_click");
		if (jobOverviewVo == null || 4 == jobOverviewVo.getJobdata().getJobwubastate() || 7 == jobOverviewVo.getJobdata().getJobwubastate()) {
			return;
		}
		JobDetailFunctionManager.getInstance().openJobDetail(this, jobId, mItemVo);
	}

	/**
	 * Same gating as startJobDetailActivity, with the second platform's trace event and detail
	 * opener.
	 */
	private void startGanjiDetailActivity(View view) {
		if (AndroidUtil.isFastClick()) {
			return;
		}
		if (isIntercept) {
			if (TextUtils.isEmpty(toastMsg)) {
				return;
			}
			IMCustomToast.show(view.getContext(), toastMsg);
			return;
		}
		//行为统计：一键投赶集点击
		ZCMTrace.trace(pageInfo(), "zcmpositionopt_gjpreview_click");
		if (jobOverviewVo == null || 4 == jobOverviewVo.getJobdata().getJobwubastate() || 7 == jobOverviewVo.getJobdata().getJobwubastate()) {
			return;
		}
		JobDetailFunctionManager.getInstance().openGanjibDetail(this, jobId, mItemVo);
	}

	private void clickMoreList(View view) {
		//行为统计：更多推荐
		ZCMTrace.trace(pageInfo(), "zcmpositionopt_resumerec_checkmore_click");
		// Opens the talent screen; this tap has no gating on state or job id.
		JobDetailFunctionManager.getInstance().openTalent(this);
	}

	/**
	 * First tap (isClickScan true) expands: the detail container opens, the right-hand count
	 * container is hidden, the left count container is shown and the current action button is
	 * traced. The next tap reverses each step.
	 */
	private void clickScanImg(View view) {
		if (isClickScan) {
			isClickScan = false;
			setEffectViewState(binding.jobOverviewYesterScanContentContainer, true, binding.jobOverviewYesterScanPrecentSwitchImg);
			changeScannerCountPosition(binding.jobOverviewYesterRightContainer, binding.jobOverviewYesterCountCotainer);

			// Only one of the three action states is traced per expand; scanBtnState -1 or other
			// values trace nothing.
			if (YesterScanVo.STATE_GO_UP == scanBtnState) {//跳转拉高
				ZCMTrace.trace(pageInfo(), "zcmpositionopt_guidetoimprove_show");
			} else if (YesterScanVo.STATE_JOB_SHARE == scanBtnState) {//分享
				ZCMTrace.trace(pageInfo(), "zcmpositionopt_guidetoshare_show");
			} else if (YesterScanVo.STATE_UP_GANJI == scanBtnState) {//上架赶集
				ZCMTrace.trace(pageInfo(), "zcmpositionopt_pullontogj_button_show");
			}

		} else {
			isClickScan = true;
			setEffectViewState(binding.jobOverviewYesterScanContentContainer, false, binding.jobOverviewYesterScanPrecentSwitchImg);
			changeScannerCountPosition(binding.jobOverviewYesterCountCotainer, binding.jobOverviewYesterRightContainer);
		}
	}

	/**
	 * Mirrors clickScanImg for the delivery section, using changeDeliverPosition to swap two pairs
	 * of count views.
	 */
	private void clickDeliverImg(View view) {
		if (isClickDeliver) {
			isClickDeliver = false;
			setEffectViewState(binding.jobOverviewYesterDeliverContentContainer, true, binding.jobOverviewYesterDeliverPrecentSwitchImg);
			changeDeliverPosition(binding.jobOverviewYesterDeliverCount,
					binding.jobOverviewYesterDeliverLeftCount,
					binding.jobOverviewYesterDeliverPeopleRight,
					binding.jobOverviewYesterDeliverRightCount);
			// These traces are keyed on scanBtnState, the value recorded from the scan data,
			// compared with the literals 1 and 2.
			if (1 == scanBtnState) {//显示action，邀请人才
				ZCMTrace.trace(pageInfo(), "zcmpositionopt_texttoinvite_show");
			} else if (2 == scanBtnState) {//显示action，去下载BP
				ZCMTrace.trace(pageInfo(), "zcmpositionopt_texttodownload_show");
			}
		} else {
			isClickDeliver = true;
			setEffectViewState(binding.jobOverviewYesterDeliverContentContainer, false, binding.jobOverviewYesterDeliverPrecentSwitchImg);
			changeDeliverPosition(binding.jobOverviewYesterDeliverPeopleRight,
					binding.jobOverviewYesterDeliverRightCount,
					binding.jobOverviewYesterDeliverCount,
					binding.jobOverviewYesterDeliverLeftCount);
		}
	}

	/**
	 * Hides the first two arguments and shows the last two. The expand call passes DeliverCount
	 * and DeliverLeftCount first, so they hide while PeopleRight and RightCount show; the collapse
	 * call passes them in the reverse order.
	 */
	private void changeDeliverPosition(View rightCountView, View peopleRight, View peopleLeft, View leftCountView) {
		rightCountView.setVisibility(View.GONE);
		peopleRight.setVisibility(View.GONE);

		peopleLeft.setVisibility(View.VISIBLE);
		leftCountView.setVisibility(View.VISIBLE);
	}

	/**
	 * Opens or closes the detail container and swaps the switch icon between its retract and
	 * spread drawables; only the open direction is traced.
	 */
	private void setEffectViewState(View view, boolean isShow, ImageView switchImg) {
		if (isShow) {
			view.setVisibility(View.VISIBLE);
			switchImg.setImageResource(R.drawable.job_retract_icon);
			//行为统计：展开
			ZCMTrace.trace(pageInfo(), "zcmpositionopt_effectanalysis_open_click");
		} else {
			view.setVisibility(View.GONE);
			switchImg.setImageResource(R.drawable.job_spread_icon);
		}
	}

	/**
	 * Hides the first view and shows the second; the callers swap the two arguments between expand
	 * and collapse.
	 */
	private void changeScannerCountPosition(View rightView, View leftView) {
		rightView.setVisibility(View.GONE);
		leftView.setVisibility(View.VISIBLE);
	}

	/**
	 * Runs the action that matches scanBtnState: competitive analysis, poster share, or listing
	 * the job on the second platform. Any other value, including the initial -1, does nothing.
	 */
	void clickScanStateBtn(View view) {
		if (YesterScanVo.STATE_GO_UP == scanBtnState) {//跳转拉高
			ZCMTrace.trace(pageInfo(), "zcmpositionopt_guidetoimprove_click");
			ARouter.getInstance().build("/jobup/job_compatitive_analysis_activity").navigation();
		} else if (YesterScanVo.STATE_JOB_SHARE == scanBtnState) {//分享
			ZCMTrace.trace(pageInfo(), "zcmpositionopt_guidetoshare_click");
			if (TextUtils.isEmpty(jobId)) {
				return;
			}
			openShare(jobId);
		} else if (YesterScanVo.STATE_UP_GANJI == scanBtnState) {//上架赶集
			ZCMTrace.trace(pageInfo(), "zcmpositionopt_pullontogj_button_click");

			// On success the button is relabelled and disabled so it cannot start a second
			// listing; on failure only a trace fires, and the error string is passed to the
			// listing call.
			Docker.getGlobalVisitor().upGanjiJob(this, jobId, new JobUpGanjiListener() {
				@Override
				public void jobUpGanjiSuccess(Wrapper02 wrapper02) {
					ZCMTrace.trace(pageInfo(), "zcmpositionopt_pulltogj_success_tip_show");
					binding.jobOverviewYesterScanStateBtn.setText("已上架");
					binding.jobOverviewYesterScanStateBtn.setEnabled(false);
					// jobOverviewVo is dereferenced here without a check, so this path needs a
					// loaded overview. The list item is updated only when one was passed.
					if (mItemVo != null) {
						mItemVo.setGjshelfstate(1);
						sendRefreshJobListEvent(mItemVo);
					}
					jobOverviewVo.getJobdata().setJobgjstate(1);
					jobOverviewVo.getJobdata().setJobgjstatestr("展示中");
					changeGJPlatformStatus();
				}

				@Override
				public void jobUpGanjiFailed() {
					ZCMTrace.trace(pageInfo(), "zcmpositionopt_pulltogj_failuretoretry_show");
				}
			}, getString(R.string.cm_jobdetail_up_gj_job_error_msg));
		}
	}

	/**
	 * Posts the updated item under "job_list_refresh" so screens subscribed on RxBus can update
	 * their copy of the job.
	 */
	private void sendRefreshJobListEvent(JobJobManagerListVo item) {
		RxBus.getInstance().postEvent(new SimpleEvent("job_list_refresh", item));
	}

	/**
	 * The trace fires on every tap, but the share opens only when a job id exists.
	 */
	private void clickExposureView(View view) {
		//行为统计：立即获取曝光点击
		ZCMTrace.trace(pageInfo(), "job_infomation_exposure_click");
		if (TextUtils.isEmpty(jobId)) {
			return;
		}
		openShare(jobId);
	}

	//==================setData==============================================
	private void setData(PositionOverviewVo vo) {
		// The guide request is sent on every overview load, including error retries and
		// status-change reloads, so the guide dialog can appear again each time.
		getDetailGuideTask(jobId);
		setJobHeaderData(vo);// 职位基本信息
		setTwoPlatFromData(vo);//双平台展示
		setJobNoVerifyData(vo);//审核不通过
		setJobEffectData(vo);//效果数据
		setExpireData(vo);

		// The bottom panel, promotion tip, edit lock and bad-address tip all need the caller's
		// list item; without it the panel is hidden and those steps are skipped.
		if (mItemVo != null) {
			// The job class is written onto the item as 1 or 0 before the panel reads it in
			// setDataVo.
			mItemVo.setJobClass(vo.getJobdata().isJobclass() ? 1 : 0);
			binding.jobOverviewBottomPannel.setDataVo(vo.getJobdata().getJobwubastate(), mItemVo);
			if (!TextUtils.isEmpty(vo.getBsGrayBtnText())) {
				binding.jobOverviewBottomPannel.setRightText(vo.getBsGrayBtnText());
			}
			binding.jobOverviewBottomPannel.setVisibility(View.VISIBLE);
			// The visibility was just set to VISIBLE, so the click listener is attached and the
			// show trace fires on every load that has an item.
			if (binding.jobOverviewBottomPannel.getVisibility() == View.VISIBLE) {
				binding.jobOverviewBottomPannel.setBottomClickListener(this);
				ZCMTrace.trace(pageInfo(), "zcmpositionopt_buss_show", "1", vo.getBsGraySrouce());
			}
			// The promotion tip needs the server flag, the user-scoped "shown" flag still false,
			// and a state other than 0, 3, 4, 6 or 7: state 1 with the flag unset shows it, while
			// state 4 never does.
			if (vo.promotioninfo != null && vo.promotioninfo.isIsshow() && !SpManager.getUserSp().getBoolean(JobSharedKey.JOB_OVERVIEW_PROMOTION_IS_SHOWN, false)
					&& vo.getJobdata() != null && vo.getJobdata().getJobwubastate() != 3
					&& vo.getJobdata().getJobwubastate() != 4
					&& vo.getJobdata().getJobwubastate() != 6
					&& vo.getJobdata().getJobwubastate() != 0
					&& vo.getJobdata().getJobwubastate() != 7) {
				activeBtmTips();
			}

			// Only an edit-unavailable response sets the lock. For example, state 2 with edit
			// unavailable gives isIntercept true and keeps the toast text; state 0 gives
			// isIntercept false even though the panel is still told edit is unavailable.
			if (vo.editjob != null && !vo.editjob.isEditavailable()) {
				binding.jobOverviewBottomPannel.setEditavailable(vo.editjob.isEditavailable(), vo.editjob.getToastMsg());
				isIntercept = vo.getJobdata().getJobwubastate() != 0 && !vo.editjob.isEditavailable();
				toastMsg = vo.editjob.getToastMsg();
			}

			initBadAddressTip(vo);
		} else {
			binding.jobOverviewBottomPannel.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the promotion tip with the server text and starts a 10-second auto-hide timer; a tap
	 * on the tip hides it immediately. The text is read from jobOverviewVo, which is assigned
	 * before setData runs.
	 */
	private void activeBtmTips() {
		binding.llBottomTip.setVisibility(View.VISIBLE);
		TextView tvContent = binding.llBottomTip.findViewById(R.id.tv_tip_content);
		if (tvContent != null && !TextUtils.isEmpty(jobOverviewVo.promotioninfo.getText())) {
			tvContent.setText(jobOverviewVo.promotioninfo.getText());
		}

		// getDownTimer(10) gives a 10,070 ms timer that ticks every second.
		mDownTimer = getDownTimer(10);
		binding.llBottomTip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideBtmTipsAction();
				ZCMTrace.trace(pageInfo(), "job_aihr_overview_promotion_tips_close_click");
			}
		});
		mDownTimer.start();
		ZCMTrace.trace(pageInfo(), "job_aihr_overview_promotion_tips_show");
	}

	/**
	 * Hiding also saves the user-scoped flag, so the promotion condition in setData stays false on
	 * later loads. It is reached from the tip tap, the timer's finish and onSpreadClick.
	 */
	private void hideBtmTipsAction() {
		if (binding.llBottomTip != null) {
			binding.llBottomTip.setVisibility(View.GONE);
			// The flag is written only when the tip view exists, together with the hide.
			SpManager.getUserSp().setBoolean(JobSharedKey.JOB_OVERVIEW_PROMOTION_IS_SHOWN, true);
		}
		if (mDownTimer != null) {
			mDownTimer.cancel();
			mDownTimer = null;
		}
	}


	/**
	 * isexpire == 1 shows the expiry banner; its button does nothing without a list item, and any
	 * other value hides the banner.
	 */
	private void setExpireData(PositionOverviewVo data) {
		if (data.getIsexpire() == 1) {
			binding.jobExpireContainer.setVisibility(View.VISIBLE);
			ZCMTrace.trace(pageInfo(), "zcm_survey_expire_show");
			binding.jobExpireBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mItemVo != null) {
						openJobEdit(mItemVo);
						ZCMTrace.trace(pageInfo(), "zcm_survey_expire_click");
					}
				}
			});
		} else {
			binding.jobExpireContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * A null overview only clears busy. Otherwise the job data container is shown and the state
	 * chooses between the no-verify block and the effect and add containers.
	 */
	private void setView(PositionOverviewVo data) {
		if (data == null) {
			setOnBusy(false);
			return;
		}

		binding.jobOverviewJobDataContainer.setVisibility(View.VISIBLE);
		// States 4 and 7 share the no-verify block but show different titles.
		if (4 == data.getJobdata().getJobwubastate()) {
			showNoVerifyArea();
			binding.tvNoVerifyTitle.setText(getString(R.string.cm_jobdetail_no_verify_title));
		} else if (7 == data.getJobdata().getJobwubastate()) {
			showNoVerifyArea();
			binding.tvNoVerifyTitle.setText(getString(R.string.cm_jobdetail_str_title_violation));
		} else {
			binding.jobOverviewNoVerifyContainer.setVisibility(View.GONE);
			binding.jobOverviewEffectContainer.setVisibility(View.VISIBLE);
			binding.jobOverviewAddContainer.setVisibility(View.VISIBLE);
		}
		initHeaderShare(data);
	}

	//举报提示
	private void initBadAddressTip(PositionOverviewVo data) {
		// Shown only when the bad-address text is non-empty and the tip has not been closed
		// before. The closed flag lives under SpManager.getSP(), not the user-scoped store used by
		// the promotion tip.
		if (!TextUtils.isEmpty(data.getBadaddress())) {

			boolean isUserLeft = SpManager.getSP().getBoolean("key_joboverview_error_address_tip_shown", false);
			if (isUserLeft) {
				binding.llBottomTipLeft.setVisibility(View.GONE);
			} else {

				binding.llBottomTipLeft.findViewById(R.id.tv_left_tip_content);
				binding.llBottomTipLeft.setVisibility(View.VISIBLE);
				ZCMTrace.trace(pageInfo(), "bjob_job_overview_badaddress_tip_show");
				// Closing stores the flag, so the tip stays hidden on every later load.
				binding.llBottomTipLeft.findViewById(R.id.iv_address_tip_close).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						binding.llBottomTipLeft.setVisibility(View.GONE);
						SpManager.getSP().setBoolean("key_joboverview_error_address_tip_shown", true);
						ZCMTrace.trace(pageInfo(), "bjob_job_overview_badaddress_tip_close");
					}
				});

			}
		} else {
			binding.llBottomTipLeft.setVisibility(View.GONE);
		}
	}

	/**
	 * Swaps the effect and add containers out for the no-verify container.
	 */
	private void showNoVerifyArea() {
		binding.jobOverviewNoVerifyContainer.setVisibility(View.VISIBLE);
		binding.jobOverviewEffectContainer.setVisibility(View.GONE);
		binding.jobOverviewAddContainer.setVisibility(View.GONE);
	}

	private void initHeaderShare(PositionOverviewVo data) {
		// States 0 and 7 get the disabled share icon, the same states for which onRightBtnClick
		// returns without sharing.
		int resId = data.getJobdata().getJobwubastate() != 0 && data.getJobdata().getJobwubastate() != 7 ? R.drawable.share_tip : R.drawable.cm_jobdetail_icon_share_disable;
		// The icon is passed as a resource URI built from the package authority and the drawable
		// id.
		binding.jobOverviewHeadBar.setSignInImageView("res://com.dortefen.bangjob/" + resId);
		binding.jobOverviewHeadBar.setSignInViewOnClickListener(this);
	}

	private void setJobHeaderData(PositionOverviewVo vo) {
		if (vo == null) {
			return;
		}

		// Each header field is shown only when non-empty and hidden otherwise, so an empty field
		// on reload does not leave old text visible.
		if (!StringUtils.isEmpty(vo.getJobdata().getJobname())) {
			binding.jobOverviewJobName.setText(vo.getJobdata().getJobname());
			binding.jobOverviewJobName.setVisibility(View.VISIBLE);
		} else {
			binding.jobOverviewJobName.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(vo.getJobdata().getSalary())) {
			binding.jobOverviewSalary.setText(vo.getJobdata().getSalary());
			binding.jobOverviewSalary.setVisibility(View.VISIBLE);
		} else {
			binding.jobOverviewSalary.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(vo.getJobdata().getJobcate())) {
			binding.jobOverviewCate.setText(vo.getJobdata().getJobcate());
			binding.jobOverviewCate.setVisibility(View.VISIBLE);
		} else {
			binding.jobOverviewCate.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(vo.getJobdata().getJobaddress())) {
			binding.jobOverviewAddress.setText(vo.getJobdata().getJobaddress());
			binding.jobOverviewAddress.setVisibility(View.VISIBLE);
		} else {
			binding.jobOverviewAddress.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(vo.getJobdata().getUpdatetime())) {
			binding.jobOverviewUpdateTime.setText(vo.getJobdata().getUpdatetime());
			binding.jobOverviewUpdateTime.setVisibility(View.VISIBLE);
		} else {
			binding.jobOverviewUpdateTime.setVisibility(View.GONE);
		}
	}

	//双平台
	private void setTwoPlatFromData(PositionOverviewVo vo) {
		// The parameter is only null-checked; the status methods read jobOverviewVo, which holds
		// the same response at this point.
		if (vo == null) {
			return;
		}

		change58PlatformStatus();
		changeGJPlatformStatus();
	}

	private void change58PlatformStatus() {
		// States -1 and 1 get blue styling, 0 gray with light text, 7 gray with dark text, and
		// every other state yellow with orange text; both status views always get the same style.
		if (-1 == jobOverviewVo.getJobdata().getJobwubastate() || 1 == jobOverviewVo.getJobdata().getJobwubastate()) {//预览/下线

			binding.jobOverviewWubaJobStatus.setBackgroundResource(R.drawable.job_select_item_bule_bg);
			binding.jobOverviewWubaGanjiStatus.setBackgroundResource(R.drawable.job_select_item_bule_bg);
			binding.jobOverviewWubaJobStatus.setTextColor(Color.parseColor("#719CF3"));
			binding.jobOverviewWubaGanjiStatus.setTextColor(Color.parseColor("#719CF3"));

		} else if (jobOverviewVo.getJobdata().getJobwubastate() == 0) {//待审核
			binding.jobOverviewWubaJobStatus.setBackgroundResource(R.drawable.job_select_item_gray_bg);
			binding.jobOverviewWubaGanjiStatus.setBackgroundResource(R.drawable.job_select_item_gray_bg);

			binding.jobOverviewWubaJobStatus.setTextColor(Color.parseColor("#9FA4B0"));
			binding.jobOverviewWubaGanjiStatus.setTextColor(Color.parseColor("#9FA4B0"));
		} else if (7 == jobOverviewVo.getJobdata().getJobwubastate()) {//违规下线
			binding.jobOverviewWubaJobStatus.setBackgroundResource(R.drawable.job_select_item_gray_bg);
			binding.jobOverviewWubaGanjiStatus.setBackgroundResource(R.drawable.job_select_item_gray_bg);

			binding.jobOverviewWubaJobStatus.setTextColor(Color.parseColor("#666666"));
			binding.jobOverviewWubaGanjiStatus.setTextColor(Color.parseColor("#666666"));
		} else {//展示中
			binding.jobOverviewWubaJobStatus.setBackgroundResource(R.drawable.job_select_item_yellow_bg);
			binding.jobOverviewWubaGanjiStatus.setBackgroundResource(R.drawable.job_select_item_yellow_bg);

			binding.jobOverviewWubaJobStatus.setTextColor(Color.parseColor("#FF704F"));
			binding.jobOverviewWubaGanjiStatus.setTextColor(Color.parseColor("#FF704F"));
		}

		// An empty status string hides both badges; otherwise both show the same text.
		if (StringUtils.isEmpty(jobOverviewVo.getJobdata().getJobwubastatestr())) {
			binding.jobOverviewWubaJobStatus.setVisibility(View.GONE);
			binding.jobOverviewWubaGanjiStatus.setVisibility(View.GONE);
		} else {
			binding.jobOverviewWubaJobStatus.setVisibility(View.VISIBLE);
			binding.jobOverviewWubaGanjiStatus.setVisibility(View.VISIBLE);
			binding.jobOverviewWubaJobStatus.setText(jobOverviewVo.getJobdata().getJobwubastatestr());
			binding.jobOverviewWubaGanjiStatus.setText(jobOverviewVo.getJobdata().getJobwubastatestr());
		}
	}

	private void changeGJPlatformStatus() {
	}


	private void openJobEdit(JobJobManagerListVo itemVo) {
	}

	private void setJobNoVerifyData(PositionOverviewVo vo) {
		// Without review data, or with an empty message, the view keeps whatever text it already
		// had.
		if (vo == null || vo.getReviewdata() == null) {
			return;
		}
		if (!StringUtils.isEmpty(vo.getReviewdata().reviewmsg)) {
			binding.compProfileExpandDesView.setText(vo.getReviewdata().reviewmsg);
		}
	}


	private void setJobEffectData(PositionOverviewVo vo) {
		// All four parts must exist; if any is missing, every effect view keeps its previous
		// content.
		if (vo == null || vo.getEffectdata() == null || vo.getEffectdata().getYesterscan() == null || vo.getEffectdata().getYesterdeliver() == null) {
			return;
		}

		binding.jobOverviewEffectTotalScan.setText("总浏览 " + vo.getEffectdata().getTotalscan());
		binding.jobOverviewEffectTotalDeliver.setText("总投递 " + vo.getEffectdata().getTotaldiliver());

		YesterScanVo yesterScanVo = vo.getEffectdata().getYesterscan();
		// The count is written to both the left and right views because the expand toggle shows
		// only one of them at a time.
		binding.jobOverviewYesterScanCount.setText("" + yesterScanVo.count);
		binding.jobOverviewYesterRightScanCount.setText("" + yesterScanVo.count);
		binding.jobOverviewYesterScanPrecent.setText(yesterScanVo.getPercentStr());
		binding.jobOverviewYesterScanWuba.setText("" + yesterScanVo.wubascan);
		binding.jobOverviewYesterScanGanji.setText("" + yesterScanVo.ganjiscan);
		binding.jobOverviewYesterScanShare.setText("" + yesterScanVo.sharescan);

		if (!StringUtils.isEmpty(yesterScanVo.actionmsg)) {
			binding.jobOverviewYesterScanStateTitle.setText(yesterScanVo.actionmsg);
			// scanBtnState changes only when an action message is present, so a response without
			// one keeps the state from the previous load.
			scanBtnState = yesterScanVo.actionbtnstate;
			// A positive state shows the action button with highlighted colors; zero or negative
			// hides it with muted colors.
			if (yesterScanVo.actionbtnstate > 0) {
				binding.jobOverviewYesterScanStateBtn.setVisibility(View.VISIBLE);
				binding.jobOverviewYesterScanStateContainer.setBackgroundColor(getResources().getColor(R.color.cm_jobdetail_color_fff1ee));
				binding.jobOverviewYesterScanStateTitle.setTextColor(getResources().getColor(R.color.cm_jobdetail_color_ff704f));
			} else {
				binding.jobOverviewYesterScanStateBtn.setVisibility(View.GONE);
				binding.jobOverviewYesterScanStateContainer.setBackgroundColor(getResources().getColor(R.color.cm_jobdetail_color_f6f6f7));
				binding.jobOverviewYesterScanStateTitle.setTextColor(getResources().getColor(R.color.cm_jobdetail_color_797f8f));
			}
		}
		// The button label is set whenever one is sent, even when the button is hidden.
		if (!StringUtils.isEmpty(yesterScanVo.actionbtn)) {
			binding.jobOverviewYesterScanStateBtn.setText(yesterScanVo.actionbtn);
		}

		// The switch icon is reset to its spread drawable on each load.
		binding.jobOverviewYesterScanPrecentSwitchImg.setImageResource(R.drawable.job_spread_icon);
		setPrecentView(yesterScanVo.risestate, binding.jobOverviewYesterScanPrecentImg, binding.jobOverviewYesterScanPrecent, binding.jobOverviewYesterScanPrecentHint);

		YesterDeliverVo yesterDeliverVo = vo.getEffectdata().getYesterdeliver();
		binding.jobOverviewYesterDeliverCount.setText("" + yesterDeliverVo.count);
		binding.jobOverviewYesterDeliverPeopleRight.setText("" + yesterDeliverVo.count);
		binding.jobOverviewYesterDeliverPrecent.setText(yesterDeliverVo.getPercentStr());
		binding.jobOverviewYesterDeliverWuba.setText("" + yesterDeliverVo.wubadeliver);
		binding.jobOverviewYesterDeliverGanji.setText("" + yesterDeliverVo.ganjideliver);
		if (!StringUtils.isEmpty(yesterDeliverVo.actionmsg)) {
			binding.jobOverviewYesterDeliverStateTitle.setText(yesterDeliverVo.actionmsg);
			if (yesterDeliverVo.actionbtnstate > 0) {
				binding.jobOverviewYesterDeliverStateContainer.setBackgroundColor(getResources().getColor(R.color.cm_jobdetail_color_fff1ee));
				binding.jobOverviewYesterDeliverStateTitle.setTextColor(getResources().getColor(R.color.cm_jobdetail_color_ff704f));
			} else {
				binding.jobOverviewYesterDeliverStateContainer.setBackgroundColor(getResources().getColor(R.color.cm_jobdetail_color_f6f6f7));
				binding.jobOverviewYesterDeliverStateTitle.setTextColor(getResources().getColor(R.color.cm_jobdetail_color_797f8f));
			}
		}
		if (StringUtils.isEmpty(yesterDeliverVo.activeresumes)) {
			binding.jobOverviewYesterDeliverHintTv.setVisibility(View.GONE);
		} else {
			binding.jobOverviewYesterDeliverHintTv.setVisibility(View.VISIBLE);
			binding.jobOverviewYesterDeliverHintTv.setText(yesterDeliverVo.activeresumes);
		}

		binding.jobOverviewYesterDeliverPrecentSwitchImg.setImageResource(R.drawable.job_spread_icon);
		// The hint is reset to gray first because setPrecentView leaves colors unchanged for
		// states other than up or down.
		binding.jobOverviewYesterDeliverPrecentHint.setTextColor(getResources().getColor(R.color.cm_jobdetail_color_797f8f));
		setPrecentView(yesterDeliverVo.risestate, binding.jobOverviewYesterDeliverPrecentImg, binding.jobOverviewYesterDeliverPrecent, binding.jobOverviewYesterDeliverPrecentHint);
		SpeedData data = vo.getSpeeddata();
		// The speed line is shown only when the number of speed days is present, and tapping it
		// opens the explanation alert; otherwise the text and its icon are cleared.
		if (data != null && !TextUtils.isEmpty(data.speeddays)) {
			ZCMTrace.trace(pageInfo(), "job_positiondetail_speedaccelerate_title_show");
			binding.txtSpeed.setText(data.infotext);
			binding.txtSpeed.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.cm_jobdetail_icon_qa, 0);
			binding.txtSpeed.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ZCMTrace.trace(pageInfo(), "job_positiondetail_speedaccelerate_mark_click");
					showSpecialAreaAlert(data);
				}
			});
		} else {
			binding.txtSpeed.setText(null);
			binding.txtSpeed.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
		}

		if (data != null && !TextUtils.isEmpty(data.highzoneurl)) {
			// The special area needs a URL and is also hidden for state 4 or for an expired job.
			if (4 == vo.getJobdata().getJobwubastate() || vo.getIsexpire() == 1) {
				binding.layoutSpecialArea.setVisibility(View.GONE);
			} else {
				binding.layoutSpecialArea.setVisibility(View.VISIBLE);
				binding.layoutSpecialArea.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The URL is checked again at tap time before the web view opens.
						if (!TextUtils.isEmpty(data.highzoneurl)) {
							CommonWebViewActivity.startActivity(JobOverviewActivity.this, data.highzoneurl);
						}
					}
				});
			}
		} else {
			binding.layoutSpecialArea.setVisibility(View.GONE);
		}

	}

	private void showSpecialAreaAlert(final SpeedData data) {
		// Built and cached on the first call, so every later call shows the same alert with the
		// title from the data of that first call.
		if (dialog == null) {
			dialog = new IMAlert.Builder(this)
					.setEditable(false)
					.setTitle(data.dialogtext)
					.setPositiveButton("我知道了", new IMAlert.IOnClickListener() {
						@Override
						public void onClick(View button, int which) {
							dialog.dismiss();
						}
					}).create();
		}

		// Showing is skipped while the activity is finishing, so no dialog is attached to a
		// closing window.
		if (!isFinishing()) {
			dialog.show();
		}

	}

	/**
	 * RISE_UP sets the up icon and red text, RISE_DOWN sets the down icon and green text; any
	 * other value leaves the icon and colors as they were.
	 */
	private void setPrecentView(int type, ImageView precentImg, TextView precentWord, TextView precentHint) {
		if (JobEffectVo.RISE_UP == type) {
			precentImg.setImageResource(R.drawable.job_up_icon);
			precentWord.setTextColor(getResources().getColor(R.color.cm_jobdetail_color_ff4f4f));
			precentHint.setTextColor(getResources().getColor(R.color.cm_jobdetail_color_ff4f4f));
		} else if (JobEffectVo.RISE_DOWN == type) {
			precentImg.setImageResource(R.drawable.job_down_icon);
			precentWord.setTextColor(getResources().getColor(R.color.cm_jobdetail_color_45ce63));
			precentHint.setTextColor(getResources().getColor(R.color.cm_jobdetail_color_45ce63));
		}
	}

	/**
	 * Clears and refills the same list object rather than assigning a new one, because the adapter
	 * and the detail screen hold a reference to dataList.
	 */
	private void setResumeListData(List<JobResumeListItemVo> response) {
		dataList.clear();
		dataList.addAll(response);
		adapter.notifyDataSetChanged();
	}

	private void setResumeTips(JobResumeListVo vo) {
		// A missing response or an empty pull-up message hides the tips view.
		if (vo == null || StringUtils.isEmpty(vo.pullUpMsg)) {//数据错误
			binding.jobOverviewTipsView.setVisibility(View.GONE);
			return;
		}

		binding.jobOverviewTipsView.setVisibility(View.VISIBLE);
		// The message is parsed as HTML, so markup sent in pullUpMsg is rendered as styled text.
		binding.jobOverviewTipsContentTv.setText(Html.fromHtml(vo.pullUpMsg));
		ZCMTrace.trace(pageInfo(), "job_position_survey_pull_show");
	}


	private void getDetailGuideTask(String jobId) {
		if (TextUtils.isEmpty(jobId)) {
			return;
		}

		addSubscription(submitForObservable(new JobDetailGuideTask(jobId)).subscribe(new SimpleSubscriber<JobDetailGuideVo>() {
			@Override
			public void onNext(JobDetailGuideVo jobDetailGuideVo) {
				// The guide dialog opens only when the response marks it as shown; errors are
				// passed to the base subscriber.
				if (jobDetailGuideVo.isShow()) {
					JobDetailFlowDialog.show(JobOverviewActivity.this, jobDetailGuideVo);
				}
				super.onNext(jobDetailGuideVo);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		}));
	}

	/**
	 * Sends the exposure request for a job and, on success, starts the exposure image slide.
	 */
	private void getJobAddGuangTask(String jobId) {
		if (TextUtils.isEmpty(jobId)) {
			return;
		}

		addSubscription(submitForObservable(new JobAddGuangTask(jobId)).subscribe(new SimpleSubscriber<Wrapper02>() {
			@Override
			public void onNext(Wrapper02 wrapper02) {
				startTranslateAnimation();
				super.onNext(wrapper02);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		}));
	}

	public void startTranslateAnimation() {
		ZCMTrace.trace(pageInfo(), "job_infomation_exposure_show");
		// Posting waits until the view has been laid out, so getWidth returns its measured width.
		binding.jobOverviewExposureImg.post(new Runnable() {
			@Override
			public void run() {
				final float startPosition = binding.jobOverviewExposureImg.getTranslationX();
				// The image slides left by its own width in 300 ms: with a width of 120 and a
				// start of 0 it goes from 0 to -120.
				animatorIn = ObjectAnimator.ofFloat(binding.jobOverviewExposureImg, "translationX", startPosition, -binding.jobOverviewExposureImg.getWidth());
				animatorIn.setDuration(300);
				animatorIn.start();

				animatorOut = ObjectAnimator.ofFloat(binding.jobOverviewExposureImg, "translationX", -binding.jobOverviewExposureImg.getWidth(), startPosition);
				animatorOut.setDuration(300);

				animatorIn.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {
						animatorIn.cancel();
						animatorIn.clone();
						binding.jobOverviewExposureImg.clearAnimation();
						// After the slide-in ends, the slide back to the start position waits
						// 8,000 ms and also lasts 300 ms.
						animatorOut.setStartDelay(8000);
						animatorOut.start();
					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}
				});

				animatorOut.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {
						animatorOut.cancel();
						animatorOut.clone();
						binding.jobOverviewExposureImg.clearAnimation();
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

	// 详情内页状态监听
	@Override
	void onJobStatusChange(int type) {
		// Types 9 and 10 set the item to its show or close state and post a list refresh event; 9,
		// 10, 11 and 12 all reload the overview, and other types are ignored.
		if (type == 9) {
			if (mItemVo != null) {
				mItemVo.setJobState(JobJobManagerListVo.JOB_STATE_TYPE_SHOW);
				sendRefreshJobListEvent(mItemVo);
			}
			getOverviewTask();
		} else if (type == 12 || type == 11) {
			getOverviewTask();
		} else if (type == 10) {
			if (mItemVo != null) {
				mItemVo.setJobState(JobJobManagerListVo.JOB_STATE_TYPE_CLOSE);
				sendRefreshJobListEvent(mItemVo);
			}
			getOverviewTask();
		}
	}

	// 点击编辑
	@Override
	public void onEditClick() {
		//行为统计：编辑
		ZCMTrace.trace(pageInfo(), "zcmpositionopt_edit_click", "1");
	}

	// 点击重新编辑
	@Override
	public void onRecoverClick() {
		//行为统计：重新编辑
		ZCMTrace.trace(pageInfo(), "zcmpositionopt_recover_click", "1");
	}

	/**
	 * The trace sends an empty source when no overview is loaded; the tap also hides the promotion
	 * tip and saves its shown flag.
	 */
	@Override
	public void onSpreadClick() {
		//行为统计：商业化按钮
		ZCMTrace.trace(pageInfo(), "zcmpositionopt_buss_click", "1", jobOverviewVo != null ? jobOverviewVo.getBsGraySrouce() : "");
		hideBtmTipsAction();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches the invite-success listener registered in initInviteSuccessUpdate.
		Docker.getGlobalVisitor().refreshRecommendList(false, null);
		if (mBroadCastReceiver != null) {
			LocalBroadcastManager.getInstance(JobOverviewActivity.this).unregisterReceiver(mBroadCastReceiver);
			mBroadCastReceiver = null;
		}
		// Cancelling and removing listeners stops a pending delayed slide-back from touching the
		// view after destroy.
		if (animatorIn != null) {
			animatorIn.cancel();
			animatorIn.removeAllListeners();
		}
		if (animatorOut != null) {
			animatorOut.cancel();
			animatorOut.removeAllListeners();
		}
	}

	/**
	 * The filter matches only the invite status change action that the receiver handles.
	 */
	private IntentFilter createCatCoinStatusFilter() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("job_invite_status_change");
		return intentFilter;
	}

	/**
	 * Turns invite status broadcasts into traces: code 1 for the no-coin alert and code 2 for the
	 * recharge tap.
	 */
	class CatCoinStatusReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.hasExtra("job_invite_status_code")) {
				// A missing or unknown code falls to the default of -1, which matches no case, so
				// nothing is traced.
				int code = intent.getIntExtra("job_invite_status_code", -1);
				switch (code) {
					//行为统计：无猫币弹框
					case 1:
						ZCMTrace.trace(pageInfo(), "zcmpositionopt_invite_nocoin_alert_show");
						break;
					//行为统计：猫币面板充值
					case 2:
						ZCMTrace.trace(pageInfo(), "zcmpositionopt_invite_nocoin_recharge_click");
						break;
				}
			}
		}
	}
}
