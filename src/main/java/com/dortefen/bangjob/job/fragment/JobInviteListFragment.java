/*
 * Shows a paged, pull-to-refresh list of candidate resumes not yet invited, mixed with extra rows:
 * a retention banner or limited-time offer at the top, smart-invite entry cards and a
 * location-permission guide row. All rows live in one dataList shared with JobInviteListAdapter.
 * The parent fragment passes filter codes to getInviteData, which stores them and calls getData;
 * each response goes through InviteOrderDataObserver, which waits for a font download before
 * loadInviteOrderData replaces the list (page 1) or appends to it. RxBus listeners registered in
 * onCreate edit rows in place when a resume is invited, watched or updated, or must be scrolled
 * to. Tab clicks, resume, pull-down counts and scroll distance trigger the guide and promotion
 * dialogs.
 */
package com.dortefen.bangjob.job.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.pulltorefresh.ILoadingLayout;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.AppLike;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.bus.event.PositionEvent;
import com.dortefen.bangjob.common.rx.task.job.GetInviteOrderVoListData;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.activity.JobResumeDetailActivity;
import com.dortefen.bangjob.job.adapter.JobInviteListAdapter;
import com.dortefen.bangjob.job.dialog.GeniusStrategyDialog;
import com.dortefen.bangjob.job.dialog.JobCatCoinInvitationDialog;
import com.dortefen.bangjob.job.dialog.JobFullScreenGuideDialog;
import com.dortefen.bangjob.job.dialog.JobGuideCardDialog;
import com.dortefen.bangjob.job.helper.TransienTaskHelper;
import com.dortefen.bangjob.job.interfaces.IJobInviteGetData;
import com.dortefen.bangjob.job.interfaces.IJobInviteInterface;
import com.dortefen.bangjob.job.jobaction.action.InviteResumeAction;
import com.dortefen.bangjob.job.model.vo.JobGeniusStrategyVo;
import com.dortefen.bangjob.job.model.vo.JobInviteVO;
import com.dortefen.bangjob.job.model.vo.JobManageCatCoinIsOpenWindowVo;
import com.dortefen.bangjob.job.model.vo.JobSmartEnterVO;
import com.dortefen.bangjob.job.model.vo.NewUserRetentionBannerVo;
import com.dortefen.bangjob.job.proxy.JobCatCoinIsOpenWindowTask;
import com.dortefen.bangjob.job.proxy.JobTalentProxy;
import com.dortefen.bangjob.job.smartinvite.SmartInviteGuide;
import com.dortefen.bangjob.job.task.GeniusStrategyDialogTask;
import com.dortefen.bangjob.job.task.GeniusStrategyPreLoadTask;
import com.dortefen.bangjob.job.task.NewUserRetentionBannerTask;
import com.dortefen.bangjob.job.task.TransientactiTask;
import com.dortefen.client.core.rx.fun.subscriber.NonNullSubscriber;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.Permission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobSwitchUtil;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.miit.MiitManager;
import com.dortefen.client.framework.mvp.RxActionFragment;
import com.dortefen.client.framework.protoconfig.module.font.IFontManager;
import com.dortefen.client.framework.protoconfig.module.font.vo.FontBean;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.protoconfig.module.jobresume.ExposureBaseItem;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.LimitedTimeOfferVo;
import com.dortefen.client.framework.roll.RollManager;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.PermissionAllowDialog;
import com.dortefen.client.framework.utils.ZCMPermissionTextUtils;
import com.dortefen.client.framework.utils.ZCMPermissions;
import com.dortefen.client.framework.utils.exposure.JobInfoCollectionManager;
import com.dortefen.client.framework.utils.exposure.calculator.SingleListViewItemActiveCalculator;
import com.dortefen.client.framework.utils.exposure.scroll.ListViewItemPositionGetter;
import com.dortefen.client.framework.utils.sp.SpManager;

import com.dortefen.bangjob.databinding.JobSuperTopBannerViewBinding;
import com.dortefen.bangjob.job.adapter.InviteBannerImgAdapter;
import com.dortefen.bangjob.job.model.vo.NewOperationVo;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 功能描述：未邀约简历列表
 */

public class JobInviteListFragment extends RxActionFragment implements AdapterView.OnItemClickListener, IJobInviteGetData {

    /**
     * Pull-to-refresh wrapper; its inner list from getRefreshableView() carries the optional
     * banner header and the no-more-data footer.
     */
    private PullToRefreshListView listView;
    private JobInviteListAdapter adapter;
    /**
     * Rows in display order, of mixed types: JobInviteOrderVo resumes, a NewUserRetentionBannerVo
     * or LimitedTimeOfferVo at index 0 on page 1, smart-invite DetailBean entries, and the string
     * "GUIDE_LOCATION_PERMISSION" at index 0. The adapter holds this same list, so every edit must
     * be followed by notifyDataSetChanged.
     */
    private List<Object> dataList;
    private IMLinearLayout filterExpandLayout;
    private IMTextView filterExpandText;
    /**
     * Inflated on the first no-more-data response and then reused; loadInviteOrderData removes it
     * before every re-add.
     */
    private View footerView;
    private ViewGroup emptyVG;
    private TextView mEmptyTips;
    public static final String TAG = "JobInviteListFragment";
    JobMainInterfaceActivity activity;
    private JobTalentProxy inviteGuideProxy;
    /**
     * Counts tab clicks made while the nearby-job tab is current; the guide card is offered on the
     * first one only.
     */
    private int showNum = 0;
    /**
     * Set once the scroll-distance trigger has offered the guide card, so scrolling past the
     * threshold again does not repeat it.
     */
    private boolean showGuideJobCardDialog = false;

    /**
     * Loaded in initData and cleared after the full-screen guide is shown, so the guide appears at
     * most once per fragment instance.
     */
    private boolean showGuideMaskLayer = false;
    private JobFullScreenGuideDialog mGuideDialog;

    /**
     * Still sent with every list request, and used plus one as the tab type in the item-click
     * trace.
     */
    @Deprecated
    private int currentType = 3;
    /**
     * Filter codes sent with every GetInviteOrderVoListData request; these defaults hold until
     * getInviteData overwrites them.
     */
    private String currentSort = "0"; //默认排序
    private String currentSex = "-1"; //性别
    private String currentExperience = "-1";//经验
    private String currentEducation = "0";//学历
    private String currentJobId = "";//职位
    /**
     * Page numbers start at 1: page 1 replaces dataList, any higher page is appended to it.
     */
    private int currentPage = 1;
    /**
     * Scroll distance in pixels after which the guide card and the coin invitation query fire; set
     * in onCreateView.
     */
    private int rootViewHeight;
    /**
     * Last scroll state, handed to mCalculator on every onScroll callback.
     */
    private int mScrollState;
    /**
     * Pull-downs since the last time the genius strategy dialog was considered; reset when it
     * reaches GeniusStrategyPreLoadTask.onlineRefreshTimes.
     */
    private int refreshTimes = 0;
    /**
     * Set by the invite button and not cleared in this class; once true, the delayed genius
     * strategy task does nothing when it runs.
     */
    private boolean isClickCommunication = false;

    /**
     * Display names of the active filters; setInviteFilterData sets them and the getters expose
     * them. They are never sent with requests.
     */
    private String currentSortName = "";//筛选内容，排序
    private String currentSexName = "";//性别
    private String currentExperienceName = "";//经验
    private String currentEducationName = "";//学历
    private String currentJobName = "";//职位

    public String getCurrentSortName() {
        return currentSortName;
    }

    public String getCurrentSexName() {
        return currentSexName;
    }

    public String getCurrentExperienceName() {
        return currentExperienceName;
    }

    public String getCurrentEducationName() {
        return currentEducationName;
    }

    public String getCurrentJobName() {
        return currentJobName;
    }

    /**
     * Refresh codes compared against JobInviteVO.getRefreshcode() in loadInviteOrderData to pick
     * the header label, footer and pull mode.
     */
    private int FIND_RESUME = 201;
    private int HOLD_ON = 202;
    private int NO_REFRESH_RESUME = 203;
    private int FOOTER_NO_DATA = 301;
    /**
     * Set when an invite-success event arrives and cleared only if the matching row was removed;
     * onStateChange then reloads page 1 when it is still set.
     */
    boolean isNeedReLoad = false;
    /**
     * Keeps the exact offer instance inserted at index 0, so the dismiss event can remove that
     * same object.
     */
    private LimitedTimeOfferVo mLimitedTimeOfferVo;
    /**
     * When non-null it takes index 0 on page 1, and the limited-time offer is then not added.
     */
    private NewUserRetentionBannerVo mNewUserRetentionBannerVo;
    /**
     * Schedules and cancels the delayed genius strategy task.
     */
    private Handler mHandler = new Handler();
    /**
     * Posted by doGeniusStrategyDialogTask. Tab clicks, onResume and onPause remove it first, so
     * at most one copy is pending.
     */
    private Runnable loadGeniusStrategyDialogTask = new Runnable() {
        @Override
        public void run() {
            //如果未点击IM聊天，则延时弹框。
            if (!isClickCommunication) {
                loadGeniusStrategyDialog();
            }

        }
    };
    /**
     * True until the first permission request finishes; after that checkLocationPermission only
     * adds the guide row instead of asking again.
     */
    boolean isShowGuidePermissionDialog = true;

    /**
     * Tracks list items entering and leaving the screen; items that leave are handed to
     * JobInfoCollectionManager for exposure logging.
     */
    private SingleListViewItemActiveCalculator mCalculator;

    /**
     * The RxBus listeners are registered here, before any view exists, and each subscription goes
     * through addSubscription.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPositionChangeEvent();
        initUpdateResumeEvent();
        initIviteSuccessDeleteData();
        addInviteWatchedReceiver();
        refreshDataEvent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a JobMainInterfaceActivity host gets the proxy and the tab listener; with any other
        // host the activity field stays null.
        if (context instanceof JobMainInterfaceActivity) {
            inviteGuideProxy = new JobTalentProxy(getProxyCallbackHandler(), getActivity());
            inviteGuideProxy.recordInviteTabShowTime();
            activity = (JobMainInterfaceActivity) context;
            activity.addOnTabClickListener(new JobMainInterfaceActivity.OnTabClickListener() {
                @Override
                public void onClick(String text) {
                    // Any tab click cancels a pending genius dialog. If the nearby-job tab is
                    // current, the timer restarts, the show time is recorded, and the first such
                    // click also offers the guide card.
                    mHandler.removeCallbacks(loadGeniusStrategyDialogTask);
                    if (activity.mTabIndicator.isCurTabNearbyJob()) {
                        doGeniusStrategyDialogTask();
                        inviteGuideProxy.recordInviteTabShowTime();
                        showNum++;
                        if (showNum == 1) {
                            popJobGuideCard(getIMActivity());
                        }
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.job_invite_list_fragment_layout, container, false);

        // Screen height minus the status bar and 45 dp. For example, a 1920 px display with a 72
        // px status bar and 45 dp = 135 px gives 1713 px.
        rootViewHeight = DensityUtil.gettDisplayHeight(getIMActivity())
                - DensityUtil.getStatusBarHeight(getIMActivity())
                - DensityUtil.dip2px(getIMActivity(), 45);

        //ListView
        listView = (PullToRefreshListView) view.findViewById(R.id.listview);
        // Created here and shared with the adapter; RxBus events handled before onCreateView can
        // still find it null.
        dataList = new ArrayList<>();
        adapter = new JobInviteListAdapter(mActivity, dataList, pageInfo());
        adapter.setInviteListFragment(this);
        adapter.setOnClickListener(mOnClickListener);
        //filter
        filterExpandLayout = (IMLinearLayout) view.findViewById(R.id.filter_expand_layout);
        filterExpandText = (IMTextView) view.findViewById(R.id.filter_expand_text);
        emptyVG = (ViewGroup) view.findViewById(R.id.job_talent_fragment_no_data_layout);
        mEmptyTips = (TextView) view.findViewById(R.id.job_talent_fragment_no_data_txt);
        listView.setAdapter(adapter);
        // BOTH allows pull-down refresh and pull-up load-more; a no-more-data response narrows
        // this to PULL_FROM_START.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // The arguments select only the pull-up loading layout, whose labels are blanked; the
        // pull-down header keeps its labels.
        ILoadingLayout proxy = listView.getLoadingLayoutProxy(false, true);
        proxy.setPullLabel("");
        proxy.setRefreshingLabel("");
        proxy.setReleaseLabel("");
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<IMListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<IMListView> pullToRefreshBase) {
                // Resetting to page 1 makes the coming response replace the list rather than
                // extend it.
                currentPage = 1;
                ZCMTrace.trace(pageInfo(), "refresh_pull_from_start");

                //注意:这里需要先获取留存vo
                loadNewUserRetentionBannerAndRefresh();
                //加载智能邀约弹框
                loadRefreshStateGeniusStrategyDialog();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<IMListView> pullToRefreshBase) {
                // The page counter is incremented before the request; a failed load-more steps it
                // back, so a later pull-up asks for the same page again.
                getData(++currentPage);
            }
        });
        listView.setOnItemClickListener(this);

        // Tapping the empty view retries page 1 directly, skipping the banner fetch and the genius
        // dialog counter.
        emptyVG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = 1;
                getData(currentPage);
            }
        });

        emptyVG.setVisibility(View.GONE);

        // Marks the views as built for the lazy-load base class; lazyLoad itself does nothing
        // here.
        isPrepared = true;
        lazyLoad();

        // Only the exit callback is used: each item scrolling out of view is queued in
        // JobInfoCollectionManager.
        mCalculator = new SingleListViewItemActiveCalculator(new SingleListViewItemActiveCalculator.OnScrollStatusListener() {
            @Override
            public void onSelectExitPosition(ExposureBaseItem item, int position) {
                JobInfoCollectionManager.getInstance().put(item);
            }

            @Override
            public void onSelectEnterPosition(ExposureBaseItem item, int position) {
            }
        }, adapter, new ListViewItemPositionGetter(listView.getMListView()));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Stored so onScroll, which gets no state, can pass it to the calculator.
                mScrollState = i;
                // On each return to idle, the host activity is asked to re-check its own overlay.
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && AndroidUtil.isActive(getActivity()) && getActivity() instanceof JobMainInterfaceActivity) {
                    ((JobMainInterfaceActivity) getActivity()).checkGjPresent();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                mCalculator.onScrolled(mScrollState);

                View view = absListView.getChildAt(0);
                if (view != null) {
                    int position = absListView.getFirstVisiblePosition();
                    int top = view.getTop();
                    int height = view.getHeight();
                    // Estimates how far the list has scrolled, assuming every row is as tall as
                    // the first visible one. For example, position 10, row height 200 and top -50
                    // give 2050 px, past a 1713 px threshold.
                    int faceHeight = position * height - top;
                    if (faceHeight >= rootViewHeight && !showGuideJobCardDialog) {
                        popJobGuideCard(getIMActivity());
                        showGuideJobCardDialog = true;
                    }

                    // AppLike.hasOpenedWindows is a static flag shared across the app and is set
                    // right after subscribing, whatever the result, so once set no further
                    // coin-window query is sent from here.
                    if (faceHeight >= rootViewHeight && AppLike.hasOpenedWindows == false) {

                        Subscription subscription = submitForObservable(new JobCatCoinIsOpenWindowTask(0, com.dortefen.client.framework.utils.AndroidUtil.getDeviceId(getApp())))
                                .subscribe(new SimpleSubscriber<JobManageCatCoinIsOpenWindowVo>() {
                                    @Override
                                    public void onNext(JobManageCatCoinIsOpenWindowVo vo) {
                                        super.onNext(vo);
                                        if (vo != null && JobManageCatCoinIsOpenWindowVo.isIsShow()) {
                                            ZCMTrace.trace(pageInfo(), "zcm_mbal_hdrk_show");
                                            JobCatCoinInvitationDialog dialog = new JobCatCoinInvitationDialog(getIMActivity(), R.style.dialog_goku);
                                            // On dismiss, a non-empty url from the response opens
                                            // in a web page, the welfare status returns to
                                            // "tanlent" and a click is traced.
                                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {
                                                    if (!TextUtils.isEmpty(JobManageCatCoinIsOpenWindowVo.getUrl())) {
                                                        CommonWebViewActivity.startActivity(getIMActivity(), "", JobManageCatCoinIsOpenWindowVo.getUrl());
                                                        dialog.cancel();
                                                        changeGJWelfareStatus("tanlent");
                                                        ZCMTrace.trace(pageInfo(), "zcm_mbal_hdrk_click");
                                                    }
                                                }
                                            });
                                            if (!dialog.isShowing()) {
                                                dialog.show();
                                                // The welfare status is cleared while the dialog is
                                                // up.
                                                changeGJWelfareStatus("");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }
                                });

                        addSubscription(subscription);
                        AppLike.hasOpenedWindows = true;
                    }
                }

            }
        });

        initData();
        return view;
    }

    /**
     * A value of -1 in onlineRefreshTimes disables this trigger. With 3, the third pull-down
     * resets the counter and loads the dialog, unless the timestamp stored under
     * "time_genius_strategy_dialog" is today; the default 0 counts as never shown.
     */
    private void loadRefreshStateGeniusStrategyDialog() {
        if (GeniusStrategyPreLoadTask.onlineRefreshTimes == -1) {
            return;
        }
        refreshTimes++;

        if (refreshTimes == GeniusStrategyPreLoadTask.onlineRefreshTimes) {
            refreshTimes = 0;
            //一天只能弹出一次
            long time_genius_strategy_dialog = SpManager.getSP().getLong("time_genius_strategy_dialog", 0);
            if (!DateUtil.isToday(time_genius_strategy_dialog)) {
                loadGeniusStrategyDialog();
            }
        }
    }

    /**
     * The dialog shows only when the response has show set, a resume, and a non-empty font key and
     * font URL. It opens after the font download finishes, whether or not that download succeeded.
     */
    private void loadGeniusStrategyDialog() {
        Subscription subscription = new GeniusStrategyDialogTask()
                .exeForObservable().subscribe(new SimpleSubscriber<JobGeniusStrategyVo>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(JobGeniusStrategyVo jobGeniusStrategyVo) {
                        super.onNext(jobGeniusStrategyVo);
                        if (jobGeniusStrategyVo != null && jobGeniusStrategyVo.show && jobGeniusStrategyVo.resume != null) {
                            JobGeniusStrategyVo.ResumeBean resume = jobGeniusStrategyVo.resume;
                            if (!TextUtils.isEmpty(resume.fontKey) && !TextUtils.isEmpty(resume.fontUrl)) {
                                Docker.getGlobalVisitor().getFontManager().downloadFont(new FontBean(resume.fontKey, resume.fontUrl), new IFontManager.IFontDownloadCallback() {
                                    @Override
                                    public void onFontDownloadCompleted(boolean success) {
                                        GeniusStrategyDialog.show(activity,resume, 1);
                                    }
                                });
                            }
                        }

                    }
                });
        addSubscription(subscription);
    }

    //加载留存banner后刷新列表
    public void loadNewUserRetentionBannerAndRefresh() {
        Subscription subscription = new NewUserRetentionBannerTask().exeForObservable().subscribe(new SimpleSubscriber<NewUserRetentionBannerVo>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                //注意:即便是接口报错了，也要刷新列表
                getData(currentPage);
            }

            @Override
            public void onNext(NewUserRetentionBannerVo newUserRetentionBannerVo) {
                super.onNext(newUserRetentionBannerVo);

                // A shown banner replaces the stored one unless the stored one has a non-empty
                // image equal to the new image, in which case the old object is kept. A non-null
                // response with isShow false clears it. A null response leaves it unchanged.
                if (newUserRetentionBannerVo != null && newUserRetentionBannerVo.isShow) {
                    if (mNewUserRetentionBannerVo == null) {
                        mNewUserRetentionBannerVo = newUserRetentionBannerVo;
                    } else {
                        if (TextUtils.isEmpty(mNewUserRetentionBannerVo.sourceImg)) {
                            mNewUserRetentionBannerVo = newUserRetentionBannerVo;
                        } else if (!mNewUserRetentionBannerVo.sourceImg.equals(newUserRetentionBannerVo.sourceImg)) {
                            mNewUserRetentionBannerVo = newUserRetentionBannerVo;
                        }
                    }
                } else {
                    if (newUserRetentionBannerVo != null) {
                        if (mNewUserRetentionBannerVo != null) {
                            mNewUserRetentionBannerVo = null;
                        }
                    }
                }
                // The list loads after either outcome, so a failing banner request never blocks a
                // refresh.
                getData(currentPage);
            }
        });
        addSubscription(subscription);
    }

    private void initData() {
        // Reads the one-time full-screen guide flag used by showInviteListGuideView.
        showGuideMaskLayer = JobTalentProxy.showInviteListGuide();
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Sends the stored type, sort, sex, experience, education and job id with the given page. Each
     * request gets its own observer, and the subscription is tracked for disposal.
     */
    public void getData(int page) {
        addSubscription(submitForObservable(new GetInviteOrderVoListData(currentType, page, currentSort, currentSex, currentExperience, currentEducation, currentJobId))
                .subscribe(new InviteOrderDataObserver()));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        Object object = adapterView.getAdapter().getItem(position);
        // The adapter position includes headers, so the row is read back from the adapter rather
        // than from dataList.
        if (object instanceof JobInviteOrderVo) {
            JobInviteOrderVo vo = (JobInviteOrderVo) object;
            String tabType = String.valueOf(currentType + 1);
            String hbrand = String.valueOf(vo.getGood());
            ZCMTrace.trace(pageInfo(), "zcm_invite_card_click", tabType, hbrand);
            // Header views shift the list position, so the row is looked up by its index in
            // dataList.
            JobResumeDetailActivity.startActivityFromInviteList(getIMActivity(), "133", 8, dataList, dataList.indexOf(vo));
            ZCMTrace.trace(pageInfo(), "zcm_resume_nearby_list_item_click", vo.getInviteDataKey(), String.valueOf(User.getInstance().getUid()));
        } else if (object instanceof JobSmartEnterVO.ListconfigBean.DetailBean) {
            Log.d(mTag, "onItemClick: ");
            String jump = ((JobSmartEnterVO.ListconfigBean.DetailBean) object).getJump();
            if ("1".equals(jump)) {
                ZCMTrace.trace(pageInfo(), "bangjob_smartInvite_click_from_list");
                SmartInviteGuide.startSmartInvitation(activity, "3");
            } else if ("2".equals(jump)) {
                //积分活动入口分流
                ZCMTrace.trace(pageInfo(), "zcm_tasksystem_click_from_fujinqiuzhizhelist");
                ARouter.getInstance().build("/bangjob/job_integral_task_main").navigation();
            } else if ("3".equals(jump)) {
                ZCMTrace.trace(pageInfo(), "zcm_taskmall_click_from_fujinqiuzhizhelist");
                String store = "https://shop.example?bizLine=10020202&utm_source=zcmapp";

                CommonWebViewActivity.startActivity(mActivity, getResources().getString(R.string.integral_shop), store, true);
            }
        }
    }

    /**
     * Shown only to users in the new-user publish state and while the switch flag equals 1. The
     * flag is set to -1 right after queueing, so the card is queued at most once. The dialog goes
     * through RollManager's queue, and the welfare status is cleared on show and restored on
     * dismiss.
     */
    private void popJobGuideCard(Activity activity) {
        if (activity == null) return;
        JobUserInfo uesrInfo = JobUserInfo.getInstance();
        // A missing user-info singleton is replaced by a default instance so the state check below
        // can still run.
        if (uesrInfo == null) {
            uesrInfo = new JobUserInfo();
        }

        if (!uesrInfo.isNewUserPublishState())
            return;

        if (JobSwitchUtil.getInstance().getFlag("guide_publish_job_card_is_appear") == 1) {
            JobGuideCardDialog guideCardDialog = new JobGuideCardDialog(activity, R.style.dialog_goku);
            guideCardDialog.setCanceledOnTouchOutside(false);
            guideCardDialog.setOnDismissListener((dialog) -> changeGJWelfareStatus("tanlent"));

            guideCardDialog.setOnShowListener((dialog) -> changeGJWelfareStatus(""));

            RollManager.enqueueApply(activity, guideCardDialog.getRollHolder());
            JobSwitchUtil.getInstance().setFlag("guide_publish_job_card_is_appear", -1);
        }
    }

    /**
     * The attached string is matched against each resume row's user id or, as text, its resume
     * creation time.
     */
    private void initIviteSuccessDeleteData() {

        Subscription subscription = RxBus.getInstance().toObservableOnMain("invite_scuess_delete_data_notify").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                SimpleEvent simpleEvent = (SimpleEvent) event;
                String uid = (String) simpleEvent.getAttachObj();
                // Set before the checks, so an empty list or no match leaves a page-1 reload
                // pending for onStateChange.
                isNeedReLoad = true;
                JobInviteOrderVo data;
                if (adapter == null || dataList == null || dataList.size() <= 0)
                    return;
                try {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i) instanceof JobInviteOrderVo) {
                            data = (JobInviteOrderVo) dataList.get(i);
                            if (uid.equals(data.getUserId()) || uid.equals(data.getResumeCreateTime() + "")) {
                                // Only the first match is removed, and the method returns at once,
                                // so shifting indexes do not affect the loop.
                                dataList.remove(i);
                                adapter.notifyDataSetChanged();
                                isNeedReLoad = false;
                                return;
                            }
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * Registers two listeners: one reloads page 1, the other rebuilds the smart-invite entry rows.
     */
    private void refreshDataEvent() {

        Subscription subscription = RxBus.getInstance().toObservableOnMain("refresh_invite_list_and_card_data").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                currentPage = 1;
                getData(currentPage);
            }
        });

        addSubscription(subscription);


        Subscription updateSmartInviteEntrySub = RxBus.getInstance().toObservableOnMain("update_smart_invite_entry").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                updateSmartInviteEntry();
            }
        });

        addSubscription(updateSmartInviteEntrySub);
    }

    /**
     * 刷新简历详情
     */
    private void initUpdateResumeEvent() {

        // Copies the invited flag, phone and protected phone from the updated resume into the
        // first row with the same resume ID, then redraws.
        Subscription subscription = RxBus.getInstance().toObservableOnMain("resume_detial_update").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                if (event instanceof PositionEvent) {
                    PositionEvent e = (PositionEvent) event;
                    JobResumeListItemVo jobResumeListItemVo = (JobResumeListItemVo) e.getAttachObj();
                    if (jobResumeListItemVo == null) return;

                    for (Object object : dataList) {
                        if (object instanceof JobInviteOrderVo) {
                            JobInviteOrderVo jobInviteOrderVo = (JobInviteOrderVo) object;
                            if (StringUtils.equals(jobResumeListItemVo.resumeID, jobInviteOrderVo.getResumeId())) {
                                jobInviteOrderVo.setInvited(jobResumeListItemVo.isInvited);
                                jobInviteOrderVo.setPhone(jobResumeListItemVo.phone);
                                jobInviteOrderVo.setPhoneProtected(jobResumeListItemVo.protectphone);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * 定位到指定简历所在的列表位置
     */
    private void initPositionChangeEvent() {

        // Finds the row whose resume ID matches the attached string and, 200 ms later, selects
        // list position index + 1. Non-string payloads and a missing match do nothing.
        Subscription subscription = RxBus.getInstance().toObservableOnMain("invite_position_update").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                if (event instanceof SimpleEvent) {
                    SimpleEvent e = (SimpleEvent) event;
                    Object object = e.getAttachObj();
                    if (object == null || !(object instanceof String)) {
                        return;
                    }
                    String resumeID = (String) object;
                    if (dataList != null) {
                        int size = dataList.size();
                        for (int i = 0; i < size; i++) {
                            Object dataItem = dataList.get(i);
                            if (dataItem != null && dataItem instanceof JobInviteOrderVo) {
                                JobInviteOrderVo recommendListItemVo = (JobInviteOrderVo) dataItem;
                                if (resumeID.equals(String.valueOf(recommendListItemVo.getResumeId()))) {
                                    final int finalIndex = i;
                                    getProxyCallbackHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                           listView.getRefreshableView().setSelection(finalIndex + 1);
                                        }
                                    }, 200);
                                    return;
                                }
                            }

                        }
                    }
                }
            }
        });

        addSubscription(subscription);

    }

    /**
     * 监听用户的已读状态
     */
    private boolean isInviteDataChanged;

    private void addInviteWatchedReceiver() {
        // Every resume row with the attached user id is marked watched, not just the first. The
        // redraw is left to onResume.
        Subscription subscription = RxBus.getInstance().toObservableOnMain("invite_user_watched").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                if (dataList == null || dataList.isEmpty() || !(event instanceof SimpleEvent)) {
                    return;
                }

                Object attachObj = ((SimpleEvent) event).getAttachObj();
                if (!(attachObj instanceof String)) {
                    return;
                }
                String uid = (String) attachObj;
                if (dataList.get(0) instanceof JobInviteOrderVo && !TextUtils.isEmpty(uid)) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (!(dataList.get(i) instanceof JobInviteOrderVo)) {
                            continue;
                        }
                        JobInviteOrderVo jobInviteOrderVo = (JobInviteOrderVo) dataList.get(i);
                        if (uid.equals(jobInviteOrderVo.getUserId())) {
                            jobInviteOrderVo.isWatched = true;
                            isInviteDataChanged = true;
                        }
                    }
                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * Stores display names only; it neither changes the request filters nor reloads.
     */
    @Override
    public void setInviteFilterData(String currentSortName, String currentSexName,
                                    String currentExperienceName, String currentEducationName, String currentJobName) {
        this.currentSortName = currentSortName;
        this.currentSexName = currentSexName;
        this.currentExperienceName = currentExperienceName;
        this.currentEducationName = currentEducationName;
        this.currentJobName = currentJobName;
    }


    /**
     * Stores the filter codes and page, shows busy, then loads. When
     * TransienTaskHelper.showRequestNet() is true, it first fetches the limited-time offer and
     * downloads its font; an error still loads the list.
     */
    @Override
    public void getInviteData(String currentSort, String currentSex, String currentExperience, String currentEducation, String currentJobId, final int currentPage) {

        this.currentExperience = currentExperience;
        this.currentJobId = currentJobId;
        this.currentPage = currentPage;
        this.currentSex = currentSex;
        this.currentSort = currentSort;
        this.currentEducation = currentEducation;
        this.setOnBusy(true);

        //先取对应的字体&icon，数据刷新成功后回调
        if (TransienTaskHelper.showRequestNet()) {
            addSubscription(submitForObservable(new TransientactiTask()).subscribe(new NonNullSubscriber<LimitedTimeOfferVo>() {
                @Override
                public void nonNullNext(LimitedTimeOfferVo limitedTimeOfferVo) {
                    Docker.getGlobalVisitor().getFontManager().downloadFont(limitedTimeOfferVo.getFontBean(), new IFontManager.IFontDownloadCallback() {
                        @Override
                        public void onFontDownloadCompleted(boolean success) {
                            // The final parameter currentPage shadows the field, so this loads the
                            // page passed in.
                            getData(currentPage);
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    getData(currentPage);
                }
            }));
        } else {
            getData(currentPage);
        }
    }

    /**
     * The tag check limits the reload to this list, and only when an invite-success event could
     * not find its row.
     */
    @Override
    public void onStateChange(String tag) {

        if (tag.equals("fragment_invite_list") && isNeedReLoad) {
            setOnBusy(true);
            isNeedReLoad = false;
            currentPage = 1;
            getData(currentPage);
        }
    }

    /**
     * Banner header binding, inflated and added to the list once; later calls only change its
     * visibility and adapter.
     */
    private JobSuperTopBannerViewBinding mGjBannerBinding;

    /**
     * The Ganji area banners of the super talent tab, shown above the list (a header) until
     * closed; a tap on a banner opens its link. An empty list hides them.
     */
    public void setGjBannerVo(List<NewOperationVo.Result.BannerNearby> banners) {
        if (listView == null || getContext() == null) {
            return;
        }
        if (mGjBannerBinding == null) {
            mGjBannerBinding = JobSuperTopBannerViewBinding.inflate(LayoutInflater.from(getContext()), listView.getRefreshableView(), false);
            mGjBannerBinding.bannerClose.setOnClickListener(v -> mGjBannerBinding.getRoot().setVisibility(View.GONE));
            listView.getRefreshableView().addHeaderView(mGjBannerBinding.getRoot());
        }
        // The close button only hides the header; a later call with a non-empty list shows it
        // again.
        boolean show = banners != null && !banners.isEmpty();
        mGjBannerBinding.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            mGjBannerBinding.banner.setAdapter(new InviteBannerImgAdapter(banners))
                    .setOnBannerListener((data, position) -> {
                        if (data instanceof NewOperationVo.Result.BannerNearby
                                && !TextUtils.isEmpty(((NewOperationVo.Result.BannerNearby) data).url)) {
                            RouterManager.getInstance().handRouter(getActivity(), ((NewOperationVo.Result.BannerNearby) data).url, RouterType.OPERATION);
                        }
                    });
        }
    }

    /**
     * With currentPage at 1, the reload puts the new banner at index 0, and null removes it.
     */
    public void setNewUserRetentionBanner(NewUserRetentionBannerVo newUserRetentionBannerVo) {
        mNewUserRetentionBannerVo = newUserRetentionBannerVo;
        getData(currentPage);
    }


    public void loadInviteOrderData(JobInviteVO jobInviteVO, boolean isSuccess) {
        // Exposure tracking is set up from this response before its rows are shown.
        JobInfoCollectionManager.getInstance().setup(jobInviteVO.getExposureLog());
        // Empty message: both pull modes and no footer. Codes 201 and 202 show a header label with
        // flags true/false, code 203 with false/true, each for 3000 ms. Code 301 adds the
        // no-more-data footer and disables pull-up. Any other code with a message leaves mode and
        // footer as they are.
        if (jobInviteVO.getRefreshmsg() == null || (("").equals(jobInviteVO.getRefreshmsg()))) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            if (footerView != null)
                listView.getRefreshableView().removeFooterView(footerView);
        } else if (jobInviteVO.getRefreshcode() == FIND_RESUME || jobInviteVO.getRefreshcode() == HOLD_ON) {
            listView.setHeaderLabel(jobInviteVO.getRefreshmsg(), true, false, 3000);
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            if (null != footerView)
                listView.getRefreshableView().removeFooterView(footerView);
        } else if (jobInviteVO.getRefreshcode() == NO_REFRESH_RESUME) {
            listView.setHeaderLabel(jobInviteVO.getRefreshmsg(), false, true, 3000);
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            if (null != footerView)
                listView.getRefreshableView().removeFooterView(footerView);
        } else if (jobInviteVO.getRefreshcode() == FOOTER_NO_DATA) {
            if (null != footerView)
                listView.getRefreshableView().removeFooterView(footerView);
            // The footer is removed first, so the add below never attaches it twice.
            addNoDataFooterView(jobInviteVO.getRefreshmsg());
            listView.onRefreshComplete();
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            setOnBusy(false);
            ZCMTrace.trace(pageInfo(), "refresh_no_more_data");
        }
        // Runs for every response so the pull spinner always stops.
        listView.onRefreshComplete();

        // An extra-data message shows the filter-expand bar with that text; otherwise the bar
        // hides and the parent is asked to refresh its coin display.
        if (!TextUtils.isEmpty(jobInviteVO.getExtdatamsg())) {
            filterExpandLayout.setVisibility(View.VISIBLE);
            filterExpandText.setText(jobInviteVO.getExtdatamsg());
            ZCMTrace.trace(pageInfo(), "refresh_show_least_resume_tips");
        } else {
            filterExpandLayout.setVisibility(View.GONE);

            if (getParentFragment() instanceof IJobInviteInterface) {
                ((IJobInviteInterface) getParentFragment()).updateExpireatcoin();
            }
        }

        // For a non-empty page, page 1 clears the list and puts the retention banner, or else the
        // limited-time offer when allowed, at index 0 before the rows are appended.
        if (jobInviteVO.getmJobInviteOrderVos() != null && jobInviteVO.getmJobInviteOrderVos().size() > 0) {
            showInviteListGuideView();
            emptyVG.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            if (currentPage == 1) {
                dataList.clear();
                if (mNewUserRetentionBannerVo != null) {
                    dataList.add(mNewUserRetentionBannerVo);
                    ZCMTrace.trace(pageInfo(), "_show");
                } else {
                    if (TransienTaskHelper.showNearByTransienView()) {
                        mLimitedTimeOfferVo = TransientactiTask.limitedTimeOfferVo;
                        dataList.add(mLimitedTimeOfferVo);
                    }
                }

            }
            dataList.addAll(jobInviteVO.getmJobInviteOrderVos());
            // Entries are inserted after the rows are in, since their positions are counted
            // against the current list size.
            checkSmartInviteEntry();
            adapter.notifyDataSetChanged();
            ZCMTrace.trace(pageInfo(), "refresh_get_new_data");
        } else if ((jobInviteVO.getmJobInviteOrderVos() == null || jobInviteVO.getmJobInviteOrderVos().size() == 0) && currentPage == 1) {
            ZCMTrace.trace(pageInfo(), "zcm_invite_emptyList");
            if (mEmptyTips != null && !TextUtils.isEmpty(jobInviteVO.getForbidtip())) {
                mEmptyTips.setText(jobInviteVO.getForbidtip());
            }
            emptyVG.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        // The cast requires the parent to be a JobInviteFragment whenever recswitch is above -1.
        if (jobInviteVO != null && jobInviteVO.getRecswitch() > -1) {
            ((JobInviteFragment) getParentFragment()).onSortSwitchChanged(jobInviteVO.getRecswitch());
        }
        // Page 1 jumps back to the top; appended pages keep the scroll position.
        if (currentPage == 1) {
            listView.getRefreshableView().setSelection(0);
        }

        // The job list from each response is passed to the parent's job filter.
        if (getParentFragment() instanceof IJobInviteInterface) {
            ((IJobInviteInterface) getParentFragment()).updateJobList(jobInviteVO.getmJobInviteJobListVOs());
        }

    }

    private void updateSmartInviteEntry() {
        Log.e("SmartInvite", "updateSmartInviteEntry");
        if (dataList != null && dataList.size() > 0) {
            // Removing from the end backwards keeps earlier indexes valid, so no entry is skipped.
            for (int i = dataList.size() - 1; i >= 0; i--) {
                Object o = dataList.get(i);
                if (o instanceof JobSmartEnterVO.ListconfigBean.DetailBean) {
                    dataList.remove(o);
                }
            }
        }

        // Entries are re-inserted from the host activity's current config.
        checkSmartInviteEntry();
        adapter.notifyDataSetChanged();
    }

    /**
     * Inserts each configured entry not already in dataList at nums[i] + index, where index starts
     * at -1 and grows by one per insert. Example with 20 rows and nums [3, 8]: the first entry
     * goes to index 2, the second to 8+0 = 8. Entries whose target is not below the list size are
     * skipped. Nothing happens unless nums and detail have equal size.
     */
    private void checkSmartInviteEntry() {
        // getActivity() is null once detached, so the method returns before touching the config.
        JobMainInterfaceActivity activity = (JobMainInterfaceActivity) getActivity();
        if (activity == null) {
            return;
        }
        JobSmartEnterVO smartEnterVO = activity.getJobSmartEnterVO();
        if (smartEnterVO == null) {
            return;
        }

        JobSmartEnterVO.ListconfigBean listconfig = smartEnterVO.getListconfig();
        if (listconfig == null) {
            return;
        }

        List<Integer> nums = listconfig.getNums();
        List<JobSmartEnterVO.ListconfigBean.DetailBean> detail = listconfig.getDetail();
        if (nums != null && detail != null && nums.size() == detail.size()) {
            int size = nums.size();
            int index = -1;
            for (int i = 0; i < size; i++) {
                Integer pos = nums.get(i);
                JobSmartEnterVO.ListconfigBean.DetailBean detailBean = detail.get(i);
                if (!dataList.contains(detailBean) && pos + index < dataList.size()) {//没有的
                    dataList.add(pos + index, detailBean);
                    index++;
                }
            }
        }
    }

    /**
     * The message is set only when the footer is first inflated; later calls re-add the same view
     * with its first text.
     */
    private void addNoDataFooterView(String msg) {
        if (null == footerView) {
            footerView = View.inflate(getActivity(), R.layout.job_invite_refresh_footer, null);
            IMTextView progressbartext = (IMTextView) footerView.findViewById(R.id.progressbar_text);
            progressbartext.setText(msg);
            listView.getRefreshableView().addFooterView(footerView);
        } else {
            listView.getRefreshableView().addFooterView(footerView);
        }
    }

    /**
     * The full-screen guide shows only when the nearby-job tab is current, the parent is a
     * JobInviteFragment showing this list's tag, and the one-time flag is still set. The open
     * dialog is kept in mGuideDialog for screen changes.
     */
    private void showInviteListGuideView() {
        if (activity.mTabIndicator.isCurTabNearbyJob() && getParentFragment() instanceof JobInviteFragment
                && "fragment_invite_list".equals(((JobInviteFragment) getParentFragment()).getCurrentFragemtnTag())) {

            if (showGuideMaskLayer) {
                JobFullScreenGuideDialog.show(activity, 1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, new JobFullScreenGuideDialog.DialogStatusListener() {
                    @Override
                    public void onDialogCreate(JobFullScreenGuideDialog dialog) {
                        mGuideDialog = dialog;
                    }

                    @Override
                    public void onDismiss() {
                        mGuideDialog = null;
                    }
                });
                showGuideMaskLayer = false;
            }
        }
    }

    /**
     * The first call requests the permission; later calls only add the guide row when the
     * permission is missing.
     */
    private void checkLocationPermission() {
        if (isShowGuidePermissionDialog) {
            checkShowDialogPermission();
        } else {
            boolean hasLocationPermission = ZCMPermissions.isHasPermission(activity, Permission.Group.LOCATION);
            if (!hasLocationPermission) {
                addPermisssionListView();
            }
        }
    }

    /**
     * 主动弹框权限申请dialog
     */
    public void checkShowDialogPermission() {
        // Either result clears the first-time flag. On denial, an explanation dialog is queued: a
        // null view means go to settings, anything else means cancel, and both add the guide row.
        ZCMPermissions.with(activity).permission(Permission.Group.LOCATION).request(new OnPermission() {

            @Override
            public void hasPermission() {
                isShowGuidePermissionDialog = false;
            }

            @Override
            public void noPermission(List<PermissionState> deniedList) {
                isShowGuidePermissionDialog = false;
                ZCMTrace.traceDev("dev_zcm_permission_dialog_show_location", "invitelist");

                PermissionAllowDialog.enqueueApply(activity, view -> {
                    if (view == null) {
                        ZCMTrace.traceDev("dev_zcm_permission_dialog_gosetting_location", "invitelist");
                        ZCMPermissions.gotoPermissionSettings(activity);
                    } else {
                        ZCMTrace.traceDev("dev_zcm_permission_dialog_cancel_location", "invitelist");
                    }
                    addPermisssionListView();
                }, ZCMPermissionTextUtils.getPermissionStr(deniedList));
            }
        });
    }

    /**
     * The guide row is a plain string at index 0; it is added only to a non-empty list whose first
     * row is not already a string.
     */
    private void addPermisssionListView() {
        if (adapter != null && dataList != null && dataList.size() > 0) {
            Object firstObject = dataList.get(0);
            if (!(firstObject instanceof String)) {
                dataList.add(0, "GUIDE_LOCATION_PERMISSION");
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Removes the string row once location permission is granted, and only if index 0 holds a
     * string.
     */
    public void updatePermissionListView() {
        boolean hasLocationPermission = ZCMPermissions.isHasPermission(activity, Permission.Group.LOCATION);
        if (hasLocationPermission && adapter != null && dataList != null && dataList.size() > 0) {
            Object firstObject = dataList.get(0);
            if (firstObject instanceof String) {
                dataList.remove(0);
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mGuideDialog != null) {
            // Only an open full-screen guide needs to re-layout on rotation.
            mGuideDialog.onScreenChange();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes exposure tracking and applies any watched-state changes received while paused.
        mCalculator.onResume();
        if (isInviteDataChanged && adapter != null) {
            adapter.notifyDataSetChanged();
        }
        isInviteDataChanged = false;
        changeGJWelfareStatus("tanlent");

        // Removes the limited-time offer row when all transient views are dismissed. A new
        // subscription is added on every resume.
        Subscription transViewDismissSub = RxBus.getInstance().toObservableOnMain("dismiss_all_transview").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                if (dataList != null && mLimitedTimeOfferVo != null && dataList.contains(mLimitedTimeOfferVo)) {
                    dataList.remove(mLimitedTimeOfferVo);
                    adapter.notifyDataSetChanged();

                }
            }
        });
        addSubscription(transViewDismissSub);

        // Any pending run is removed before rescheduling, so repeated resumes keep one pending
        // task.
        mHandler.removeCallbacks(loadGeniusStrategyDialogTask);
        //延时弹出智能邀约弹框
        doGeniusStrategyDialogTask();
    }

    /**
     * onlineStayTime is in seconds, and -1 disables the trigger; for example, 30 posts the task
     * after 30000 ms. It is skipped if the dialog's stored timestamp is today.
     */
    private void doGeniusStrategyDialogTask() {
        if (GeniusStrategyPreLoadTask.onlineStayTime != -1) {
            //一天只能弹出一次
            long time_genius_strategy_dialog = SpManager.getSP().getLong("time_genius_strategy_dialog", 0);
            if (!DateUtil.isToday(time_genius_strategy_dialog)) {
                mHandler.postDelayed(loadGeniusStrategyDialogTask, GeniusStrategyPreLoadTask.onlineStayTime * 1000);
            }
        }
    }

    @Override
    public void onPause() {
        // Pausing stops exposure tracking, clears the welfare status and cancels the pending
        // genius dialog.
        super.onPause();
        mCalculator.onPause();
        changeGJWelfareStatus("");
        mHandler.removeCallbacks(loadGeniusStrategyDialogTask);
    }

    private void changeGJWelfareStatus(String action) {
        // Forwarded only while the host is an active JobMainInterfaceActivity.
        if (AndroidUtil.isActive(getActivity()) && getActivity() instanceof JobMainInterfaceActivity) {
            ((JobMainInterfaceActivity) getActivity()).onGjWelfareStatueChanged(action);
        }
    }

    /**
     * The invite button's tag must hold the row's JobInviteOrderVo, whose dataList index is passed
     * with the converted resume to InviteResumeAction.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            isClickCommunication = true;
            ZCMTrace.trace(pageInfo(), "zcm_resume_nearby_item_invite_btn_click");

            JobInviteOrderVo jobInviteOrderVo = (JobInviteOrderVo) v.getTag();

            JobResumeListItemVo jobResumeListItemVo = JobInviteOrderVo.changto(jobInviteOrderVo);
            execNewAction(new InviteResumeAction((RxActivity) getIMActivity(), dataList.indexOf(jobInviteOrderVo), jobResumeListItemVo, 1));

        }
    };

    /**
     * One instance per request, reporting back into the fragment's list and views.
     */
    class InviteOrderDataObserver extends NonNullSubscriber<JobInviteVO> {

        /**
         * Becomes false after an error and is passed to loadInviteOrderData as isSuccess.
         */
        private boolean state = true;

        @Override
        public void onError(Throwable e) {
            setOnBusy(false);
            if (emptyVG != null && listView != null) {
                listView.onRefreshComplete();
                // A failed load-more steps the page back; a failed page 1 shows the empty view,
                // which retries when tapped.
                if (currentPage > 1) {
                    currentPage--;
                } else {
                    emptyVG.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }
            state = false;
            showErrormsg();
            if (getParentFragment() instanceof IJobInviteInterface) {
                ((IJobInviteInterface) getParentFragment()).updateExpireatcoin();
            }
        }

        @Override
        public void nonNullNext(final JobInviteVO jobInviteVos) {
            setOnBusy(false);

            ZCMTrace.traceDev("dev_oaid", MiitManager.getInstance().getOAID());
            // The list is applied only after the response's font download completes, whether or
            // not it succeeded.
            Docker.getGlobalVisitor().getFontManager().downloadFont(jobInviteVos.getFontBean(), new IFontManager.IFontDownloadCallback() {
                @Override
                public void onFontDownloadCompleted(boolean success) {
                    loadInviteOrderData(jobInviteVos, state);
                }
            });

        }

    }
}
