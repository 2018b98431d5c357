/*
 * Runs the invite tab of the main activity, where an employer browses candidates through an
 * embedded JobInviteListFragment filtered by sort, sex, experience, education and job. The
 * current* fields hold the filter state. Filter callbacks, the header job picker and tab or resume
 * events update them, then call refreshListDataEvent, which passes every value to the list
 * fragment and reloads it. Setup runs in lifecycle order: onAttach keeps the host activity and any
 * pending job id, and onCreate subscribes to RxBus events. onCreateView then binds views, builds
 * the filters, creates the list fragment and loads filter options and the auth guide. Around the
 * list it also shows an auth prompt, a new-user retention banner, an expiring-coin tip, login
 * gifts and a business toast, and it marks the tab unread when a push arrives.
 */
package com.dortefen.bangjob.job.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangbang.uicomponents.filtercomponent.IIMExFilterSelectListener;
import com.dortefen.bangbang.uicomponents.filtercomponent.IMExFilterComponent;
import com.dortefen.bangbang.uicomponents.filtercomponent.IMFilterListView;
import com.dortefen.bangbang.uicomponents.filterentities.BaseFilterEntity;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.fun.xmlparse.InviteNewPushXml;
import com.dortefen.bangjob.common.rx.task.job.CoinExpireCatCoinTask;
import com.dortefen.bangjob.common.rx.task.job.InviteListOptionTask;
import com.dortefen.bangjob.common.view.component.IMNotToast;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.activity.JobResumeSearchActivity;
import com.dortefen.bangjob.job.adapter.JobInviteJobListAdapter;
import com.dortefen.bangjob.job.authentication.JobAuthGuide;
import com.dortefen.bangjob.job.dialog.JobFirstLoginInGiftDialog;
import com.dortefen.bangjob.job.dialog.JobGuideAuthDialog;
import com.dortefen.bangjob.job.dialog.JobPresentCoinDialog;
import com.dortefen.bangjob.job.dialog.JobUncompleteDialog;
import com.dortefen.bangjob.job.interfaces.IJobInviteInterface;
import com.dortefen.bangjob.job.model.vo.JobExpireCatMoneyVo;
import com.dortefen.bangjob.job.model.vo.JobInviteBusinessVo;
import com.dortefen.bangjob.job.model.vo.JobInviteFilterVo;
import com.dortefen.bangjob.job.model.vo.JobInviteJobListVO;
import com.dortefen.bangjob.job.model.vo.JobRobTalentVO;
import com.dortefen.bangjob.job.model.vo.NewUserRetentionBannerVo;
import com.dortefen.bangjob.job.noble.util.JobNobleDialogUtil;
import com.dortefen.bangjob.job.task.NewUserRetentionBannerTask;
import com.dortefen.bangjob.operations.callback.OpListenerAdapter;
import com.dortefen.bangjob.operations.view.OpLimitedTOView;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxLazyLoadFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.constant.JobSwitchUtil;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.JobAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.helper.JobAuthParseHelper;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.client.framework.service.notify.CFTimingPush;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.user.login.wuba.vo.LoginGiftVo;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The interface methods updateJobList and updateExpireatcoin are the entry points through which
 * other code feeds this fragment its job list and triggers the coin check.
 */
public class JobInviteFragment extends RxLazyLoadFragment implements IJobInviteInterface {


	/**
	 * Action of the Intent sent through the fragment callback so the host activity shows the
	 * invite tab's unread badge.
	 */
	public static final String ACTION_SE_TABT_INVITE_UNREAD_SHOW = "ACTION_SE_TABT_INVITE_UNREAD_SHOW";
	/**
	 * Counterpart action that asks the host to hide the unread badge.
	 */
	public static final String ACTION_SET_TABT_INVITE_UNREAD_HIDDEN = "ACTION_SET_TABT_INVITE_UNREAD_HIDDEN";

	/**
	 * Used both as the child fragment's transaction tag and as the value of currentFragemtnTag.
	 * refreshListDataEvent and setInviteAuthVisibility act only while the tag equals it.
	 */
	public static final String FRAGMENT_INVITE_LIST = "fragment_invite_list";
	private JobMainInterfaceActivity activity;

	private FrameLayout fragemtnListContainer;

	private FrameLayout fragemtnCardContainer;

	private ImageView mChageView;

	private IMExFilterComponent inviteFilter;

	private IMRelativeLayout filterContainer;

	private JobInviteListFragment listFragment;

	private IMLinearLayout jobFilterLayout;

	private IMListView jobFilterList;

	private JobInviteJobListAdapter mJobInviteJobListAdapter;

	private IMTextView headerTitle;

	private IMImageView headerTitleIcon;

	private IMLinearLayout headerTitleLayout;

	private IMView transpaarent;

	private FilterOnTabClickListener tabClickListener;

	private ArrayList<String> optionNameArr;
	private ArrayList<String> titleArr;

	private ArrayList<View> mViewArray;

	private IMImageView mSearchResumeIV;

	private JobUserInfo mUserInfo;

	/**
	 * True once a push has marked new data. It is cleared when the tab is shown or resumed and the
	 * list is refreshed.
	 */
	private boolean hasNewData = false;
	private OpLimitedTOView opLimitedTOView;

	/**
	 * Read from JobSwitchUtil in onAttach. -1 means the job picker guide was already opened once,
	 * and that value is also persisted.
	 */
	private int showPositionListGuide = 1;//显示招聘职位筛选栏目
	private IMLinearLayout mInviteAuthContainer;
	private IMTextView mInviteAuthTitle;
	private IMTextView mInviteAuthSubTitle;
	private IMLinearLayout mInviteAuthCardContainer;
	private IMTextView mInviteAuthCardTitle;
	private IMTextView mInviteAuthCardSubTitle;
	private JobGuideAuthVo mJobGuideAuthVo;
	private IMImageView mCompanyQualification;
	private View jobInviteAuthDefaultView;
	private NewUserRetentionBannerVo mNewUserRetentionBannerVo;

	/**
	 * Stays empty until initListner sets it to FRAGMENT_INVITE_LIST, so refresh calls before that
	 * point do nothing.
	 */
	private String currentFragemtnTag = "";

	/**
	 * Records whether the latest filter options request succeeded.
	 */
	private boolean isRequestSuccess = false;

	/**
	 * Holds the option lists that back the four filter views. initFilter starts it from defaults,
	 * and getFilterData clears and refills it.
	 */
	private JobInviteFilterVo filtervo;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Only a JobMainInterfaceActivity host is kept; onDestroy removes the tab listener
		// registered here.
		if (context instanceof JobMainInterfaceActivity) {
			activity = (JobMainInterfaceActivity) context;
			activity.addOnTabClickListener(onTabVisiableListener);

			showPositionListGuide = JobSwitchUtil.getInstance().getFlag("job_invite_fragment_position_select_shwo");

			// A job id left in JobCache is consumed once. It is moved into currentJobId and
			// cleared so that the first getInviteData call in selectFragment filters by that job.
			if(!TextUtils.isEmpty(JobCache.getInstance().mJobId)){
				currentJobId = JobCache.getInstance().mJobId;
				JobCache.getInstance().mJobId = "";
			}

		}
	}

	/**
	 * Opens the job picker a single time ever. It needs an adapter with more than one row; a count
	 * of 1 is just the all-jobs row. It then stores -1 in the field and in JobSwitchUtil so later
	 * calls return at once.
	 */
	private void checkJobPositionGuideShow() {

		if (showPositionListGuide == -1) {
			return;
		}
		if (mJobInviteJobListAdapter == null || mJobInviteJobListAdapter.getCount() <= 1) {
			return;
		}
		// The views are null before initView runs, and then the guide is not consumed, so it can
		// still open on a later call.
		if (jobFilterLayout != null && headerTitleIcon != null){

			jobFilterLayout.setVisibility(View.VISIBLE);
			headerTitleIcon.setRotation(180f);

			showPositionListGuide = -1;
			JobSwitchUtil.getInstance().setFlag("job_invite_fragment_position_select_shwo", -1);
		}
	}

	/**
	 * 判断是否有显示登录礼包
	 */
	public void checkNeedShowLoginGift(){
		// Reached from checkShowLoginDialog when the auth state is true. A missing user stops both
		// the uncomplete-position dialog and the gift dialog.
		JobUserInfo userInfo = JobUserInfo.getInstance();
		if(userInfo == null){
			return;
		}
		//显示完善职位弹窗
		boolean isDialogShown = SpManager.getUserSp().getBoolean(JobSharedKey.JOB_DAY_COMPLETE_CHECK_POSITION_DIALOG_SHOW, false);
		if(!TextUtils.isEmpty(userInfo.uncompletePosition) && !isDialogShown){
			JobUncompleteDialog.show((RxActivity) getIMActivity(), pageInfo());
			SpManager.getUserSp().setLong(JobSharedKey.JOB_DAY_COMPLETE_CHECK_POSITION_DIALOG, System.currentTimeMillis());
		}

		LoginGiftVo loginGiftVo = userInfo.getLoginGiftVo();
		if (loginGiftVo != null && loginGiftVo.isShow()){
			int gifttype = loginGiftVo.getGifttype();
			long now = System.currentTimeMillis();
			long lastShowTime = SpManager.getSP().getLong(User.getInstance().getUid() + "Login_Gift_Dialog",-1);
			// The gift dialog appears at most once per calendar day. The day strings of now and of
			// the stored time are compared, and -1 means no stored time. For example, a time
			// stored yesterday and now today give different strings, so the dialog shows. Gift
			// type 0 and 2 each pick a dialog; any other type shows nothing.
			if (lastShowTime == -1 || !DateUtil.formatDayDate(now).equals(DateUtil.formatDayDate(lastShowTime))){
				if (gifttype == 0){
					JobFirstLoginInGiftDialog.show((RxActivity) getIMActivity(), loginGiftVo);

				} else if (gifttype == 2){
					JobPresentCoinDialog.show((RxActivity) getIMActivity(), loginGiftVo);
				}
			}
		}
	}

	/**
	 * 设置MainActivity Tab页签未读红点，通过回调通知Activity
	 *
	 * @param status 是否有新数据
	 */
	private void setMainActivityTabUnreadNumber(boolean status) {
		// hasNewData mirrors the badge, so a later tab click knows a refresh is pending.
		hasNewData = status;
		Intent intent = new Intent();
		if (status) {
			intent.setAction(JobInviteFragment.ACTION_SE_TABT_INVITE_UNREAD_SHOW);
		} else {
			intent.setAction(JobInviteFragment.ACTION_SET_TABT_INVITE_UNREAD_HIDDEN);
		}
		mListener.onFragmentCallback(intent);//回调回去
	}

	public void expireCatCoin(){
		// Runs only for users with an effective job. A result goes to showCatIconTips. An
		// ErrorResult shows its own message, and any other error shows the generic one.
		if (mUserInfo != null && mUserInfo.isHasEffectJob()) {
			Subscription subscription = submitForObservable(new CoinExpireCatCoinTask()).subscribe(new SimpleSubscriber<JobExpireCatMoneyVo>() {
				@Override
				public void onNext(JobExpireCatMoneyVo vo) {
					super.onNext(vo);
					if (vo != null) {
						showCatIconTips(vo);
					}
				}

				@Override
				public void onError(Throwable e) {
					super.onError(e);
					if (e instanceof ErrorResult) {
						ErrorResult errorResult = (ErrorResult) e;
						showMsg(errorResult.getMsg());
					} else {
						showErrormsg();
					}
				}
			});
			addSubscription(subscription);
		}
	}

	private View mCatCoinLayout;
	private TextView mCatCoinTextView;
	private JobExpireCatMoneyVo mCatMoney;

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();

		// The banner is requested on every resume; loadNewUserRetentionBanner skips rebinding when
		// the image is unchanged.
		loadNewUserRetentionBanner();

		// The list is refreshed only while the host's current tab is this one. A pending JobCache
		// job id wins over hasNewData, and hasNewData is cleared either way, so one resume
		// triggers at most one refresh.
		if (activity.mTabIndicator.isCurTabNearbyJob()) {

			checkJobPositionGuideShow();

			if(!TextUtils.isEmpty(JobCache.getInstance().mJobId)){
				currentJobId = JobCache.getInstance().mJobId;
				JobCache.getInstance().mJobId = "";
				refreshListDataEvent();
			}else if (hasNewData) {
				refreshListDataEvent();
			}

			hasNewData = false;
		}

		// A dismiss_oplimited_view event hides the limited-offer view.
		Subscription subscription = RxBus.getInstance().toObservableOnMain("dismiss_oplimited_view").subscribe(new SimpleSubscriber<Event>() {
			@Override
			public void onNext(Event event) {
				super.onNext(event);
				opLimitedTOView.setVisibility(View.GONE);
			}
		});
		addSubscription(subscription);
	}

	/**
	 * Keeps mNewUserRetentionBannerVo and the list fragment's banner in step. An error clears
	 * both. A shown banner replaces the held one when none is held, when the held one has an empty
	 * sourceImg, or when the images differ. For example, a held image A with a new image A changes
	 * nothing, while a new image B replaces it. A response that is not shown clears any held
	 * banner, and a null response changes nothing. Each replacement calls setInviteAuthVisibility,
	 * which hides the auth prompt while a banner is held.
	 */
	public void loadNewUserRetentionBanner() {
		Subscription subscription = new NewUserRetentionBannerTask().exeForObservable().subscribe(new SimpleSubscriber<NewUserRetentionBannerVo>() {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				mNewUserRetentionBannerVo = null;
				if (listFragment != null) {
					listFragment.setNewUserRetentionBanner(null);
				}
			}

			@Override
			public void onNext(NewUserRetentionBannerVo vo) {
				super.onNext(vo);
				if (vo != null && vo.isShow) {
					if (isNewUserRetentionVoNull()) {
						mNewUserRetentionBannerVo = vo;
						if (listFragment != null) {
							listFragment.setNewUserRetentionBanner(mNewUserRetentionBannerVo);
							setInviteAuthVisibility();
						}
					} else {
						if (TextUtils.isEmpty(mNewUserRetentionBannerVo.sourceImg)) {
							mNewUserRetentionBannerVo = vo;
							if (listFragment != null) {
								listFragment.setNewUserRetentionBanner(mNewUserRetentionBannerVo);
								setInviteAuthVisibility();
							}
						} else {
							if (!mNewUserRetentionBannerVo.sourceImg.equals(vo.sourceImg)) {
								mNewUserRetentionBannerVo = vo;
								if (listFragment != null) {
									listFragment.setNewUserRetentionBanner(mNewUserRetentionBannerVo);
									setInviteAuthVisibility();
								}
							}
						}

					}
				} else {
					if (vo != null) {
						if (!isNewUserRetentionVoNull()) {
							mNewUserRetentionBannerVo = null;
							if (listFragment != null) {
								listFragment.setNewUserRetentionBanner(null);
							}
						}
					}
				}
			}
		});
		addSubscription(subscription);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These subscriptions are made before any view exists. Their handlers touch views only
		// through getIsGuideAuth and setMainActivityTabUnreadNumber when events arrive later.
		initRxBusEvent();
		checkShowLoginDialog();
		showBusinessToast();
		//判断显示贵族弹窗
		JobNobleDialogUtil.isShowNobleDialog(getIMActivity(), "near");
	}

	private void checkShowLoginDialog(){
		if(activity!=null){
			// flatMap passes each value through unchanged. onErrorReturn turns a failed auth state
			// into true, so an error still leads on to the login gift check.
			Subscription subscription = activity.getAuthState().flatMap(new Func1<Boolean, Observable<Boolean>>() {
				@Override
				public Observable<Boolean> call(Boolean aBoolean) {
					return Observable.just(aBoolean);
				}
			}).onErrorReturn(new Func1<Throwable, Boolean>() {
				@Override
				public Boolean call(Throwable throwable) {
					return true;
				}
			}).subscribe(new SimpleSubscriber<Boolean>(){
				@Override
				public void onNext(Boolean aBoolean) {
					super.onNext(aBoolean);
					if (aBoolean){
						checkNeedShowLoginGift();
					}
				}
			});
			addSubscription(subscription);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The order matters: initView binds the fields that initListner and initFilter use.
		// initFilter ends by creating the list fragment, and lazyLoad is called directly so filter
		// options and the auth guide load as the view is built.
		View root = inflater.inflate(R.layout.job_invite_fragment_layout, container, false);
		initView(root);
		initListner();
		initFilter();
		lazyLoad();
		return root;
	}

	private void initView(View view) {
		mSearchResumeIV = view.findViewById(R.id.search_resume);
		mCatCoinLayout = view.findViewById(R.id.invite_tips_layout);
		mCatCoinTextView = view.findViewById(R.id.invite_tips_text);
		headerTitleLayout = view.findViewById(R.id.header_title_layout);
		headerTitle = view.findViewById(R.id.header_title);
		headerTitleIcon = view.findViewById(R.id.header_title_icon);
		jobFilterLayout = view.findViewById(R.id.job_filter_layout);
		jobFilterList = view.findViewById(R.id.job_filter_list);
		transpaarent = view.findViewById(R.id.transpaarent);
		inviteFilter = view.findViewById(R.id.invite_filter);
		fragemtnListContainer = view.findViewById(R.id.invite_fragment_list_container);
		fragemtnCardContainer = view.findViewById(R.id.invite_fragment_card_container);
		mChageView = view.findViewById(R.id.invite_change_card);
		filterContainer = view.findViewById(R.id.job_filter_container);
		mInviteAuthContainer = view.findViewById(R.id.job_invite_auth_container);
		mInviteAuthTitle = view.findViewById(R.id.job_invite_auth_title);
		mInviteAuthSubTitle = view.findViewById(R.id.job_invite_auth_subtitle);
		mInviteAuthCardContainer = view.findViewById(R.id.job_invite_auth_card_container);
		mInviteAuthCardTitle = view.findViewById(R.id.job_invite_auth_card_title);
		mInviteAuthCardSubTitle = view.findViewById(R.id.job_invite_auth_card_subtitle);
		jobInviteAuthDefaultView = view.findViewById(R.id.job_invite_auth_card_default_view);
		opLimitedTOView = view.findViewById(R.id.op_limit_view);
		mCompanyQualification = view.findViewById(R.id.invite_company_qualification);
	}

	private void initListner() {
		// Created here, before any updateJobList call, which clears and refills it.
		jobListData = new ArrayList<>();
		mSearchResumeIV.setOnClickListener(this);
		headerTitleLayout.setOnClickListener(this);
		transpaarent.setOnClickListener(this);
		mChageView.setOnClickListener(this);
		mInviteAuthContainer.setOnClickListener(this);
		mInviteAuthCardContainer.setOnClickListener(this);
		mCompanyQualification.setOnClickListener(this);

		// Falls back to an empty JobUserInfo so mUserInfo is never null after this point.
		JobUserInfo info = JobUserInfo.getInstance();
		if (info != null) {
			mUserInfo = info;
		} else {
			mUserInfo = new JobUserInfo();
		}

		// The tag is set before initFilter runs selectFragment, so setInviteAuthVisibility there
		// sees list mode.
		currentFragemtnTag = FRAGMENT_INVITE_LIST;
		tabClickListener = new FilterOnTabClickListener();
		inviteFilter.setOnTabClickListener(tabClickListener);
		opLimitedTOView.setOnOperateListener(new OpListenerAdapter(){
			@Override
			public void onOpClick(String platform) {
				ZCMTrace.trace(pageInfo(),"zcm_sf_flash_sale_right_corner_click");
			}
		});

	}


	private void initRxBusEvent(){
		initInvitePushNewMessage();
		initShowTabInvite();
		initAuthGuide();
	}

	private void initAuthGuide() {
		Subscription subscription = RxBus.getInstance().toObservableOnMain("REFRESH_AUTH_LIST").subscribe(new Action1<Event>() {
			@Override
			public void call(Event event) {
				getIsGuideAuth();
			}
		});
		addSubscription(subscription);
	}

	/**
	 * Shows the list container and hides the card container. The list fragment is created only
	 * once, seeded with the current filter names and values, and added with
	 * commitAllowingStateLoss so the transaction also proceeds if state was already saved. Later
	 * calls only notify it through onStateChange.
	 */
	private void selectFragment() {

		FragmentManager fm = getChildFragmentManager();

		setInviteAuthVisibility();

		fragemtnListContainer.setVisibility(View.VISIBLE);
		fragemtnCardContainer.setVisibility(View.GONE);
		filterContainer.setVisibility(View.VISIBLE);
		mChageView.setImageResource(R.drawable.change_card);

		if (listFragment == null) {
			listFragment = new JobInviteListFragment();
			listFragment.setInviteFilterData(currentSortName, currentSexName, currentExperienceName, currentEducationName, currentJobName);
			listFragment.getInviteData(currentSort, currentSex, currentExperience, currentEducation, currentJobId, currentPage);
			fm.beginTransaction().replace(R.id.invite_fragment_list_container, listFragment, FRAGMENT_INVITE_LIST).commitAllowingStateLoss();
		}
		listFragment.onStateChange(FRAGMENT_INVITE_LIST);
	}

	private boolean isNewUserRetentionVoNull() {
		return mNewUserRetentionBannerVo == null;
	}

	/**
	 * The auth prompt is visible only when an auth VO is held, no retention banner is held,
	 * guideauth parses as true, and the list mode is active. The card-style prompt stays hidden in
	 * list mode. Outside list mode the visibility is left as it was.
	 */
	private void setInviteAuthVisibility() {
		if (mJobGuideAuthVo == null || !isNewUserRetentionVoNull()) {
			mInviteAuthContainer.setVisibility(View.GONE);
			mInviteAuthCardContainer.setVisibility(View.GONE);
			return;
		}
		if (!JobAuthParseHelper.isAuthBoolean(mJobGuideAuthVo.guideauth)) {
			mInviteAuthContainer.setVisibility(View.GONE);
			mInviteAuthCardContainer.setVisibility(View.GONE);
			return;
		}
		if (currentFragemtnTag.equals(FRAGMENT_INVITE_LIST)) {
			mInviteAuthContainer.setVisibility(View.VISIBLE);
			mInviteAuthCardContainer.setVisibility(View.GONE);
			jobInviteAuthDefaultView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Titles, option names and views are added in the same order, so tab index 0 is sort, 1 sex, 2
	 * experience and 3 education. FilterOnTabClickListener relies on index 3 being education. Each
	 * default display name comes from resources, except education, which uses a literal.
	 */
	private void initFilter() {
		titleArr = new ArrayList<>();
		optionNameArr = new ArrayList<>();
		mViewArray = new ArrayList<>();
		filtervo = JobInviteFilterVo.defalutVo();

		titleArr.add("排序");
		optionNameArr.add("排序");
		currentSortName = getResources().getString(R.string.recommend_sort);
		initSortFilterList();


		titleArr.add("性别");
		optionNameArr.add("性别");
		currentSexName = getResources().getString(R.string.filter_sex);
		initSexFilterList();

		titleArr.add("经验");
		optionNameArr.add("经验");
		currentExperienceName = getResources().getString(R.string.filter_experience);
		initExperienceFilterList();
		titleArr.add("学历");
		optionNameArr.add("学历");
		currentEducationName = "学历不限";
		initEducationFilterList();
		inviteFilter.setValue(optionNameArr, titleArr, mViewArray);

		selectFragment();
	}


	/**
	 * The popup is closed first, and the index is reset so a configuration change does not reopen
	 * it. filterIndex is the view's position in mViewArray, which picks the tab to retitle; the
	 * third argument of setTitle is that tab's default title. The page returns to 1 so a new
	 * filter starts from the first page.
	 */
	public void onFilterChange(IMFilterListView fv, Object filterobj) {
		inviteFilter.onPressBack();
		lastShowenFilterIndex = -1;
		if (filterobj == null || (!(filterobj instanceof BaseFilterEntity) && fv != null)) {
			return;
		}
		int filterIndex = mViewArray.indexOf(fv);
		BaseFilterEntity filter = (BaseFilterEntity) filterobj;
		if (fv.equals(jobSortList)) {//排序的点击事件处理
			inviteFilter.setTitle(filter.getmName(), filterIndex, "推荐排序");
			currentSort = filter.getmId();
			currentSortName = filter.getmName();
			ZCMTrace.trace(pageInfo(), "filter_recommend", currentSort);
		} else if (fv.equals(jobSexList)) {//性别的点击事件处理
			inviteFilter.setTitle(filter.getmName(), filterIndex, "性别不限");
			currentSex = filter.getmId();
			currentSexName = filter.getmName();
			ZCMTrace.trace(pageInfo(), "filter_sex", currentSex);
		} else if (fv.equals(jobExperienceList)) {//经验的点击事件处理
			inviteFilter.setTitle(filter.getmName(), filterIndex, "经验不限");
			currentExperience = filter.getmId();
			currentExperienceName = filter.getmName();
			ZCMTrace.trace(pageInfo(), "filter_experience", currentExperience);
		} else if (fv.equals(jobEducationList)) {//学历的点击事件处理
			inviteFilter.setTitle(filter.getmName(), filterIndex, "学历不限");
			currentEducation = filter.getmId();
			currentEducationName = filter.getmName();
			ZCMTrace.trace(pageInfo(), "filter_education", currentEducation);
			ZCMTrace.trace(pageInfo(), "zcm_resume_nearby_education_filter_item_click",currentEducation);
		}
		currentPage = 1;
		refreshListDataEvent();
	}


	/**
	 * These defaults are sent with the first request. "-1" for experience matches the id of the
	 * unlimited entry that getFilterData puts at the top of that list. An empty currentJobId means
	 * all jobs, the same as the all-jobs row in the picker.
	 */
	private String currentSort = "0";
	private String currentSex = "-1";
	private String currentExperience = "-1";
	private String currentEducation = "0";
	private String currentJobId = "";

	private String currentSortName = "";
	private String currentSexName = "";
	private String currentExperienceName = "";
	private String currentEducationName = "";
	private String currentJobName = "";

	private int currentPage = 1;

	private List<JobInviteJobListVO> jobListData;
	/**
	 * Each init method builds a new view over the matching filtervo list and appends it to
	 * mViewArray, so the call order fixes the tab index.
	 */
	private void initSortFilterList() {
		jobSortList = new IMFilterListView<BaseFilterEntity>(getActivity(), filtervo.fliterSortArr);
		jobSortList.setOnSelectListener(new IIMExFilterSelectListener() {
			@Override
			public void getValue(Object obj) {
				onFilterChange(jobSortList, obj);
			}
		});
		mViewArray.add(jobSortList);
	}

	private void initSexFilterList() {

		jobSexList = new IMFilterListView<BaseFilterEntity>(getActivity(), filtervo.fliterSexArr);
		jobSexList.setOnSelectListener(new IIMExFilterSelectListener() {
			@Override
			public void getValue(Object obj) {
				onFilterChange(jobSexList, obj);
			}
		});
		mViewArray.add(jobSexList);
	}

	private void initExperienceFilterList() {

		jobExperienceList = new IMFilterListView<BaseFilterEntity>(getActivity(), filtervo.fliterExperiencrArr);
		jobExperienceList.setOnSelectListener(new IIMExFilterSelectListener() {
			@Override
			public void getValue(Object obj) {
				onFilterChange(jobExperienceList, obj);
			}
		});
		mViewArray.add(jobExperienceList);
	}

	private void initEducationFilterList() {

		jobEducationList = new IMFilterListView<BaseFilterEntity>(getActivity(), filtervo.fliterEducationArr);
		jobEducationList.setOnSelectListener(new IIMExFilterSelectListener() {
			@Override
			public void getValue(Object obj) {
				onFilterChange(jobEducationList, obj);
			}
		});
		mViewArray.add(jobEducationList);
	}


	/**
	 * Records the opened tab so onConfigurationChanged can reopen the same popup.
	 */
	class FilterOnTabClickListener implements IMExFilterComponent.OnButtonClickListener {
		@Override
		public void onClick(int index) {
			lastShowenFilterIndex = index;
			if(index == 3){
				ZCMTrace.trace(pageInfo(), "zcm_resume_nearby_education_filter_click");
			}
		}
	}

	private onTabVisiable onTabVisiableListener = new onTabVisiable();

	@Override
	public void updateExpireatcoin(){
		if (!hasExpireCatCoin) {
			expireCatCoin();
			hasExpireCatCoin = true;
		}
	}

	@Override
	public void updateJobList(List<JobInviteJobListVO> jobList){
		jobListData.clear();
		JobInviteJobListVO vo1 = new JobInviteJobListVO();
		vo1.setJobId("");
		vo1.setJobName("全部职位");
		jobListData.add(vo1);
		if (jobList.size() == 0){
			headerTitle.setText("全部职位");
			currentJobName = "全部职位";
			headerTitleIcon.setVisibility(View.GONE);
			jobFilterLayout.setVisibility(View.GONE);

		} else if (jobList.size() == 1){
			headerTitle.setText(jobList.get(0).getJobName());
			headerTitleIcon.setVisibility(View.GONE);
			jobFilterLayout.setVisibility(View.GONE);
		} else {
			checkJobPositionGuideShow();
			headerTitleIcon.setVisibility(View.VISIBLE);
			jobFilterLayout.setVisibility(View.GONE);
			jobListData.addAll(jobList);
			mJobInviteJobListAdapter = new JobInviteJobListAdapter(mActivity, jobListData);
			jobFilterList.setAdapter(mJobInviteJobListAdapter);


			boolean hasContainJobId =false;

			// The selected job is kept only if its id is still among the returned jobs. Otherwise
			// the header and currentJobId fall back to all jobs.
			for (int i=0; i<jobList.size(); i++){
				if(jobList.get(i).getJobId().equals(currentJobId)){
					hasContainJobId = true;
					mJobInviteJobListAdapter.setIsSelectedJobId(currentJobId);
					headerTitle.setText(jobList.get(i).getJobName());
					break;
				}
			}

			if(!hasContainJobId){
				headerTitle.setText("全部职位");
				currentJobName = "全部职位";
				currentJobId = "";
			}

			// With more than 7 rows, the list height is capped at 7 rows. The first row is
			// measured with unspecified specs, so a 40px row and a 1px divider give 7 × 41 =
			// 287px. With 7 or fewer rows, the list keeps its layout height.
			int totalHeight = 0;
			if (jobListData.size() > 7) {

				View listItem = mJobInviteJobListAdapter.getView(0, null, jobFilterList);
				listItem.measure(0, 0);
				totalHeight = 7 * (listItem.getMeasuredHeight() + jobFilterList.getDividerHeight());
				ViewGroup.LayoutParams params = jobFilterList.getLayoutParams();
				params.height = totalHeight;
			}

			jobFilterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
					headerTitle.setText(jobListData.get(pos).getJobName());
					headerTitleIcon.setRotation(0f);
					jobFilterLayout.setVisibility(View.GONE);
					currentJobId = jobListData.get(pos).getJobId();
					currentJobName = jobListData.get(pos).getJobName();

					mJobInviteJobListAdapter.setIsSelectedJobId(currentJobId);
					currentPage = 1;

					ZCMTrace.trace(pageInfo(), "click_jobid", currentJobId);
					refreshListDataEvent();
				}

			});
		}
	}

	/**
	 * Push pipeline: an event that is not a SimpleEvent maps to null, and the filter drops both
	 * null and empty strings. The remaining strings are parsed by InviteNewPushXml and delivered
	 * on the main thread through observeOn. A notification is posted only when
	 * JobCache.jobRobTalentRemind is true, but the unread badge is always set.
	 */
	private void initInvitePushNewMessage() {
		Subscription subscription =
				RxBus.getInstance().toObservableOnMain("job_workbench_have_rob_invite")
						//检测到招人-来电抢人消息
						.map(new Func1<Event, String>() {
							@Override
							public String call(Event event) {
								if (event instanceof SimpleEvent) {
									return (String) ((SimpleEvent) event).getAttachObj();
								}
								return null;
							}
						})
						.filter(new Func1<String, Boolean>() {
							@Override
							public Boolean call(String obj) {
								return !TextUtils.isEmpty(obj);
							}
						})
						.subscribeOn(Schedulers.io())
						.map(new InviteNewPushXml())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new SimpleSubscriber<JobRobTalentVO>() {

							@Override
							public void onError(Throwable e) {
								super.onError(e);
							}

							@Override
							public void onNext(JobRobTalentVO jobRobTalentVO) {
								if (JobCache.getInstance().jobRobTalentRemind) {
									showMessage(MessageFormat.format(getIMActivity().getString(R.string.job_rob_notify),jobRobTalentVO.applyJob));//下发通知
								}
								setMainActivityTabUnreadNumber(true);//设置未读标记
							}
						});
		addSubscription(subscription);
	}


	/**
	 * The notification's content and ticker carry the same text. The nested intent reopens
	 * JobMainInterfaceActivity on the "tanlent" tab with FLAG_ACTIVITY_CLEAR_TOP, and the whole
	 * intent is handed to the CFTimingPush service.
	 */
	private void showMessage(String message) {
		Intent intent = new Intent();
		intent.putExtra("content_text", message);
		intent.putExtra("ticker", message);
		Intent intents = new Intent();
		intents.setClass(App.getApp().getApplicationContext(),JobMainInterfaceActivity.class);
		intents.putExtra(JobMainInterfaceActivity.ACTION_CHANGE_TAB, "tanlent");
		intents.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("intent",intents);
		Docker.getService(CFTimingPush.class).addNotification(intent);
	}

	@Override
	protected void lazyLoad() {
		mHasLoadedOnce = true;
		getFilterData();
		getIsGuideAuth();
	}

	/**
	 * On error, the job picker icon and layout are hidden. On success the local lists are cleared,
	 * and each non-empty server list is copied in and pushed to its view. An empty server list
	 * leaves that view's data as it was. The experience list also gets an unlimited entry with id
	 * "-1" at index 0.
	 */
	public void getFilterData() {
		Subscription subscription = submitForObservable(new InviteListOptionTask())
			.subscribe(new SimpleSubscriber<JobInviteFilterVo>() {

				@Override
				public void onError(Throwable e) {
					super.onError(e);

					headerTitleIcon.setVisibility(View.GONE);
					jobFilterLayout.setVisibility(View.GONE);

					isRequestSuccess = false;
				}

				@Override
				public void onNext(final JobInviteFilterVo jobInviteFilterVo) {
					super.onNext(jobInviteFilterVo);

					isRequestSuccess = true;
					filtervo.clear();
					if (jobInviteFilterVo.fliterExperiencrArr.size() > 0) {
						filtervo.fliterExperiencrArr.addAll(jobInviteFilterVo.fliterExperiencrArr);
						filtervo.fliterExperiencrArr.add(0, new BaseFilterEntity("-1", App.getApp().getString(R.string.filter_experience_unlimit)));
						jobExperienceList.updateData(filtervo.fliterExperiencrArr);
					}
					if (jobInviteFilterVo.fliterSortArr.size() > 0) {
						filtervo.fliterSortArr.addAll(jobInviteFilterVo.fliterSortArr);
						jobSortList.updateData(filtervo.fliterSortArr);
					}
					if (jobInviteFilterVo.fliterSexArr.size() > 0) {
						filtervo.fliterSexArr.addAll(jobInviteFilterVo.fliterSexArr);
						jobSexList.updateData(filtervo.fliterSexArr);
					}
					if (jobInviteFilterVo.fliterEducationArr.size() > 0) {
						filtervo.fliterEducationArr.addAll(jobInviteFilterVo.fliterEducationArr);
						jobEducationList.updateData(filtervo.fliterEducationArr);
					}

				}
			});
		addSubscription(subscription);
	}

	/**
	 * -1 means no filter popup is open; otherwise it holds the last opened tab index.
	 */
	private int lastShowenFilterIndex = -1;
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.search_resume: {
				closeFilter();
				if (null != getIMActivity()) {
					JobResumeSearchActivity.startSearchActivity(getIMActivity());
				}
				ZCMTrace.trace(pageInfo(),"bjob_search_resume_page_show","8");
				ZCMTrace.trace(pageInfo(), "click_resume_search");
			}
			break;
			case R.id.header_title_layout: {
				inviteFilter.onPressBack();
				lastShowenFilterIndex = -1;
				if (headerTitleIcon.getVisibility() == View.VISIBLE) {
					jobFilterLayout.setVisibility(jobFilterLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

					if (jobFilterLayout.getVisibility() == View.VISIBLE) {
						headerTitleIcon.setRotation(180f);
					} else {
						headerTitleIcon.setRotation(0f);
					}
				}
			}break;
			case R.id.transpaarent: {
				if (headerTitleIcon.getVisibility() == View.VISIBLE) {
					jobFilterLayout.setVisibility(jobFilterLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

					if (jobFilterLayout.getVisibility() == View.VISIBLE) {
						headerTitleIcon.setRotation(180f);
					} else {
						headerTitleIcon.setRotation(0f);
					}
				}

			}break;
			case R.id.job_invite_auth_container:
			case R.id.job_invite_auth_card_container: {
				// 点击认证顶部提示
				ZCMTrace.trace(pageInfo(), "auth_guide_tipTip_click", "2");
				// Without a loaded auth VO there is nothing to authenticate against, so the click
				// is only traced.
				if (mJobGuideAuthVo == null) {
					return;
				}
				JobGuideAuthDialog.startAuthenticate(getIMActivity(), mJobGuideAuthVo);
			}break;
			case R.id.invite_company_qualification:
				// startWebView opens nothing when the configured URL is empty.
				startWebView("资质查询", Config.USER_QUALIFY_SEARCH);
				break;
		}
	}

	private void startWebView(String title, String url) {
		if (!TextUtils.isEmpty(url)) {
			CommonWebViewActivity.startActivity(activity, title, url);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (activity != null) {
			activity.removeOnTabClickListener(onTabVisiableListener);
		}
	}

	/**
	 * A tab_invite_management event reloads the auth guide.
	 */
	private void initShowTabInvite() {
		Subscription subscription = RxBus.getInstance().toObservableOnMain("tab_invite_management").subscribe(new Action1<Event>() {
			@Override
			public void call(Event event) {
				getIsGuideAuth();
			}
		});
		addSubscription(subscription);
	}

	/**
	 * The VO is stored even when the guide is hidden, and setInviteAuthVisibility reads it later.
	 * When shown, visibility is decided there and both the banner and card texts are filled.
	 * showError does nothing, so the views keep their previous state.
	 */
	public void getIsGuideAuth() {
		JobAuthGuide.getIsAuthGuide((RxActivity) getIMActivity(), 2, new JobAuthGuideShowListener() {
			@Override
			public void showJobAuthGuide(JobGuideAuthVo jobGuideAuthVo, boolean isShow) {
				mJobGuideAuthVo = jobGuideAuthVo;
				if (isShow) {
					ZCMTrace.trace(pageInfo(), "auth_guide_topTip_show", "2");
					setInviteAuthVisibility();
					mInviteAuthTitle.setText(jobGuideAuthVo.title);
					mInviteAuthSubTitle.setText(jobGuideAuthVo.confirmbutton);
					mInviteAuthCardTitle.setText(jobGuideAuthVo.title);
					mInviteAuthCardSubTitle.setText(jobGuideAuthVo.confirmbutton);
				} else {
					mInviteAuthContainer.setVisibility(View.GONE);
					mInviteAuthCardContainer.setVisibility(View.GONE);
				}
			}

			@Override
			public void showError() {

			}
		});
	}

	private boolean hasExpireCatCoin = false;

	/**
	 * Returns early unless the views exist, the user has an effective job and expirenum is
	 * positive. The tip shows once per expiry date per user: it appears when the stored value
	 * under the uid-specific key is empty or differs, ignoring case, from vo.dateExpiretime.
	 * Otherwise the layout is hidden.
	 */
	private void showCatIconTips(JobExpireCatMoneyVo vo) {
		if(mCatCoinTextView == null || mUserInfo == null || !mUserInfo.isHasEffectJob() ||vo == null || vo.expirenum <= 0) return;
		mCatMoney = vo;
		mCatCoinTextView.setText(Html.fromHtml(String.format(App.getApp().getString(R.string.invite_tips_text_string), vo.expirenum)));
		String key = "cat_coin_date_expire_time" + String.valueOf(User.getInstance().getUid());
		String localDate = SpManager.getSP().getString(key, "");
		if (!StringUtils.isNotEmpty(localDate) || !localDate.equalsIgnoreCase(vo.dateExpiretime)) {
			ZCMTrace.trace(pageInfo(), "bjob_yylist_mbgq_show");
			mCatCoinLayout.setVisibility(View.VISIBLE);
			// Slides in from 60px above over 300ms. After a 4000ms pause it slides back out over
			// 300ms. Only then is the layout hidden and the expiry date stored, so an animation
			// that never ends leaves the tip due again.
			TranslateAnimation animation = new TranslateAnimation(0, 0, -60, 0);
			animation.setDuration(300);
			//动画监听
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					TranslateAnimation animation1 = new TranslateAnimation(0, 0, 0, -60);
					animation1.setStartOffset(4000);
					animation1.setDuration(300);
					animation1.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							mCatCoinLayout.setVisibility(View.GONE);
							if (mCatMoney != null && StringUtils.isNotEmpty(mCatMoney.dateExpiretime)) {
								String date = StringUtils.isNotEmpty(mCatMoney.dateExpiretime) ? mCatMoney.dateExpiretime
										: DateUtil.formatYYMMDD(System.currentTimeMillis());
								String key = "cat_coin_date_expire_time" + String.valueOf(User.getInstance().getUid());
								SpManager.getSP().setString(key, date);
							}
						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}
					});
					mCatCoinLayout.startAnimation(animation1);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
			mCatCoinLayout.startAnimation(animation);
		} else {
			mCatCoinLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Sends every current filter name and value at once. Calls made before the list fragment
	 * exists are dropped, because selectFragment seeds the new fragment with the same fields.
	 */
	public void refreshListDataEvent() {
		if(FRAGMENT_INVITE_LIST.equals(currentFragemtnTag)){
			if (listFragment != null) {
				listFragment.setInviteFilterData(currentSortName, currentSexName, currentExperienceName, currentEducationName, currentJobName);
				listFragment.getInviteData(currentSort, currentSex, currentExperience, currentEducation, currentJobId, currentPage);
			}
		}
	}

	public String getCurrentFragemtnTag(){
		return currentFragemtnTag;
	}


	@Override
	public boolean onAcitvityBackPressed(){
		if(headerTitleIcon.getVisibility() == View.VISIBLE){
			headerTitleIcon.setRotation(0f);
			jobFilterLayout.setVisibility(View.GONE);
		}
		boolean shown = inviteFilter.onPressBack();
		return shown || super.onAcitvityBackPressed();
	}

	/**
	 * Same closing steps as a back press, plus the index reset so a configuration change does not
	 * reopen a popup.
	 */
	private void closeFilter(){
		inviteFilter.onPressBack();
		lastShowenFilterIndex = -1;
		if(headerTitleIcon.getVisibility() == View.VISIBLE){
			headerTitleIcon.setRotation(0f);
			jobFilterLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Uses the shared JobInviteBusinessVo singleton. Nothing shows when isShow is 0 or any of
	 * title, content, url or urlTitle is empty. A tap opens the page only for an http or https
	 * URL. After showing, the count in SharedPreferences goes up and set(null) resets the
	 * singleton, so the same data is not shown again on later onCreate or tab calls.
	 */
	private void showBusinessToast(){
		final JobInviteBusinessVo jobInviteBusinessVo = JobInviteBusinessVo.getInstance();
		if(jobInviteBusinessVo.isShow == 0){
			return;
		}
		if(StringUtils.isEmpty(jobInviteBusinessVo.title) || StringUtils.isEmpty(jobInviteBusinessVo.content) || StringUtils.isEmpty(jobInviteBusinessVo.url) || StringUtils.isEmpty(jobInviteBusinessVo.urlTitle)){
			return;
		}

		IMNotToast.makeText(App.getApp(), jobInviteBusinessVo.title, jobInviteBusinessVo.content, 4354).setToastClickListener(new IMNotToast.OnToastClickListener() {
			@Override
			public void onClick(View view, int index) {
				if (!TextUtils.isEmpty(jobInviteBusinessVo.url) && StringUtils.isHttpOrHttpsUrl(jobInviteBusinessVo.url)) {
					CommonWebViewActivity.startActivity(activity, jobInviteBusinessVo.urlTitle, jobInviteBusinessVo.url);
					ZCMTrace.trace(pageInfo(), "job_invite_business_click");
				}
			}
		}).setOnCloseToastListener(new IMNotToast.OnCloseToastListener() {
			@Override
			public void onClose(View view) {
				ZCMTrace.trace(pageInfo(), "job_invite_business_close");
			}
		}).show();
		ZCMTrace.trace(pageInfo(), "job_invite_business_show");

		int showCount = SpManager.getSP().getInt(JobSharedKey.JOB_INVITE_SHOW_COUNT,0);
		SpManager.getSP().setInt(JobSharedKey.JOB_INVITE_SHOW_COUNT, ++showCount);
		//重置
		JobInviteBusinessVo.getInstance().set(null);
	}

	/**
	 * On a switch to the "tanlent" tab, this runs the picker guide, the business toast and the
	 * noble dialog check. A pending push refresh starts at page 1, clears hasNewData and hides the
	 * badge.
	 */
	private class onTabVisiable implements JobMainInterfaceActivity.OnTabClickListener {

		@Override
		public void onClick(String tab) {
			if (TextUtils.equals(tab, "tanlent")) {
				checkJobPositionGuideShow();
				showBusinessToast();
				if (hasNewData) {
					currentPage = 1;
					hasNewData = false;
					refreshListDataEvent();
					setMainActivityTabUnreadNumber(false);
				}
				//判断显示贵族弹窗
				JobNobleDialogUtil.isShowNobleDialog(getIMActivity(), "near");
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// After a configuration change, the popup that was open is reopened for the same tab.
		if (lastShowenFilterIndex >= 0 && inviteFilter.isPopWindowShow()) {
			inviteFilter.ReopenWithDelayTime(lastShowenFilterIndex);
		}
	}

	/**
	 * Flag 0 removes the nearby sort entry, matched by its display name; if several match, the
	 * last one is removed. Flag 1 appends it with id "2" when it is absent, and any other flag
	 * does nothing. For example, [recommended, nearby] with flag 0 becomes [recommended]. After
	 * any change all four views are rebuilt and handed to the component again.
	 */
	public void onSortSwitchChanged(int flag){
		if(filtervo == null || filtervo.fliterExperiencrArr == null){
			return;
		}
		if(flag == 0){
			//关闭
			boolean has = false;
			int index = -1;
			for(int i=0;i<filtervo.fliterSortArr.size();i++){
				BaseFilterEntity sortentity = filtervo.fliterSortArr.get(i);
				if(App.getApp().getString(R.string.nearby_sort).equals(sortentity.getmName())){
					has = true;
					index = i;
				}
			}
			if(has && index >= 0){
				filtervo.fliterSortArr.remove(index);
				jobSortList.updateData(filtervo.fliterSortArr);
				updatemViewArray();
				inviteFilter.setValue(optionNameArr, titleArr, mViewArray);
			}
		}else if(flag == 1){
			//打开
			boolean has = false;
			for(int i=0;i<filtervo.fliterSortArr.size();i++){
				BaseFilterEntity sortentity = filtervo.fliterSortArr.get(i);
				if(App.getApp().getString(R.string.nearby_sort).equals(sortentity.getmName())){
					has = true;
				}
			}
			if(!has){
				filtervo.fliterSortArr.add(new BaseFilterEntity("2", App.getApp().getString(R.string.nearby_sort)));
				jobSortList.updateData(filtervo.fliterSortArr);
				updatemViewArray();
				inviteFilter.setValue(optionNameArr, titleArr, mViewArray);
			}
		}
	}

	/**
	 * onFilterChange compares the selected view against these fields to decide which filter
	 * changed.
	 */
	private IMFilterListView jobSortList;

	private IMFilterListView jobSexList;

	private IMFilterListView jobExperienceList;

	private IMFilterListView jobEducationList;

	// 重新新建筛选view
	private void updatemViewArray(){
		mViewArray.clear();
		initSortFilterList();
		initSexFilterList();
		initExperienceFilterList();
		initEducationFilterList();
	}
}
