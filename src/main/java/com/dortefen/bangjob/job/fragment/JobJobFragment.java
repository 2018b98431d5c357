/*
 * Shows the recruiter's job list as a paged RecyclerView and carries out the actions offered on
 * each job card: delete, shelve or unshelve, refresh, promote, open the resume list and open the
 * detail page. Pages are requested through GetJobListTask with the current type,
 * recruitment-status and status filters. GetListSubscriber either replaces or appends the adapter
 * data, updates the empty and error views, and tells the load-more helper whether another page
 * exists. Proxy results arrive in onResponse, keyed by action name. RxBus events, a local
 * broadcast and activity results mostly lead back to refreshListData, which reloads page 1 with
 * the stored filters. currentItem is set on every card click and is read later by dialogs, the
 * action sheet and asynchronous callbacks.
 */
package com.dortefen.bangjob.job.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.didiglobal.booster.instrument.ShadowToast;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.other.ActionSheet;
import com.dortefen.bangbang.uicomponents.other.IActionSheetListener;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.business.BusinessProductHelper;
import com.dortefen.bangjob.common.rx.task.job.GetJobListTask;
import com.dortefen.bangjob.common.rx.task.job.GetJobRefreshList;
import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.bangjob.common.view.activity.InfomationDetailActivity;
import com.dortefen.bangjob.job.activity.JobAuthenticationActivity;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.activity.JobResumeListActivity;
import com.dortefen.bangjob.job.adapter.JobManagementListAdapter;
import com.dortefen.bangjob.job.authentication.JobAuthGuide;
import com.dortefen.bangjob.job.company.CompanyRelate;
import com.dortefen.bangjob.job.dialog.JobAIRefreshDialog;
import com.dortefen.bangjob.job.dialog.JobExpireTipDialog;
import com.dortefen.bangjob.job.dialog.JobJobRefreshDlg;
import com.dortefen.bangjob.job.dialog.JobPostDeleteDialog;
import com.dortefen.bangjob.job.dialog.JobRefreshTipDialog;
import com.dortefen.bangjob.job.helper.JobListSignHelper;
import com.dortefen.bangjob.job.model.vo.AuthGuideVO;
import com.dortefen.bangjob.job.model.vo.FreeRefreshEffectVO;
import com.dortefen.bangjob.job.model.vo.JobJobManagerVo;
import com.dortefen.bangjob.job.model.vo.JobRefreshListVO;
import com.dortefen.bangjob.job.proxy.JobJobManagerProxy;
import com.dortefen.bangjob.job.proxy.JobWorkBenchProxy;
import com.dortefen.bangjob.job.task.GetAuthForCompany;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.EmptyEvent;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.base.loadrecyclerview.RecyclerLoadMoreHelper;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.api.APIFactory;
import com.dortefen.client.framework.protoconfig.module.bangjob.APIBangjob;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobPromotionVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobComNameContactVo;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.JobAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobAuthIsSuccessVO;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.client.framework.protoconfig.module.jobdetail.service.JobDetailService;
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.JobRefreshStateVo;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobPublishService;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.protoconfig.module.share.callback.OnPrefromClickListener;
import com.dortefen.client.framework.protoconfig.module.share.callback.OnShareListener;
import com.dortefen.client.framework.protoconfig.module.share.callback.ShareWithJobIDListener;
import com.dortefen.client.framework.protoconfig.module.share.service.ModuleShareService;
import com.dortefen.client.framework.protoconfig.module.share.vo.JobRequestWxShareResultVo;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.module.job.detail.helper.JobManagmentHelper;
import com.dortefen.client.module.job.detail.view.dialog.JobNewRefreshDlg;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 职位列表
 *
 */
public class JobJobFragment extends RxFragment {

    /**
     * Request code used when the authentication screen is opened through the parent fragment.
     * onActivityResult reloads the list for it only when the result code equals
     * JobAuthenticationActivity.RESULT_CODE.
     */
    public static final int AUTHENTICATION_REQUEST_CODE = 291;
    /**
     * Passed to both boutique (quality) pages. onActivityResult reloads the list for this code
     * whatever the result code is.
     */
    public static final int SET_BOUTIQUE_REQUEST_CODE = 12000;
    /**
     * onActivityResult treats this code like the boutique code and reloads unconditionally.
     */
    public static final int TO_TOP_REQUEST_CODE = 12001;
    public static final int MY_SHELF_RESOURCE_REQUEST_CODE = 2110;
    public static final int UPGRADE_COMPETITIVE_REQUEST_CODE = 2120;
    /**
     * Window in milliseconds used by isFastReceive. A "job_list_refresh" event arriving less than
     * 500 ms after the last accepted one is dropped.
     */
    private static final int MIN_CLICK_INTERVAL = 500;
    /**
     * Page size threshold. A page with fewer than 30 items is treated as the last page, so the
     * load-more footer switches to its no-more state.
     */
    private static final int COUNT = 30;
    /**
     * Static, so it survives this fragment instance. It is set when the auth-guide header button
     * is clicked, and nothing in this class sets it back. Once it is true, onResponse stops
     * re-adding the guide header.
     */
    public static boolean ISCLICKAUTHGUIDE = false;
    private static final String TAG = "JobJobFragment";
    /**
     * Refresh status codes compared against JobRefreshStateVo.getRefreshstate() in
     * handleJobRefreshState. The negative codes and any unknown code all end in a failure toast.
     */
    private static final int REFRESH_STATE_GOTO_BUY_PAGE = 1;
    private static final int REFRESH_STATE_RECOMMEND_INTELLI_REFRESH = 2;
    private static final int REFRESH_STATE_AUTHENTICATION = 3;
    private static final int REFRESH_STATE_PUT_SHELF = 4;
    private static final int REFRESH_STATE_REFRESH_SUCCESS = 0;
    private static final int REFRESH_STATE_PARA_ERROR = -2;
    private static final int REFRESH_STATE_SERVER_ERROR = -3;
    private static final int REFRESH_STATE_REFRESH_FAIL_ = -1;
    private static final int REFRESH_STATE_AI_REFRESH = 5;
    /**
     * Key prefix for SharedPreferences. The user id is appended, so each account stores its own
     * time of the last expiry dialog.
     */
    public static final String SP_KEY_EXPIRE_DIALOG_SHOW = "expire_dialog_show";
    /**
     * Value of getShowexpire() that makes the expiry dialog eligible to show.
     */
    public static final int VALUE_EXPIRE_TRUE = 1;


    /**
     * 24 hours in milliseconds (86,400,000), which still fits in an int. showExpireDialog compares
     * elapsed time against it.
     */
    public static final int TIME_EXPIRE_ONE_DAY = 1000 * 60 * 60 * 24;

    /**
     * resetNoDataView keeps these two layouts and the RecyclerView mutually exclusive: at most one
     * of the three is visible.
     */
    private NestedScrollView mNoDataLayout, mErrorLayout;
    private RecyclerView mRecyclerView;
    private JobManagementListAdapter mJobManagementListAdapter;
    private RecyclerLoadMoreHelper mViewHelper;

    /**
     * List from the most recent first-page response. Card clicks look up their tag position in it,
     * and clicks past its size are ignored.
     */
    private ArrayList<JobJobManagerListVo> mDataArr;
    private JobJobManagerProxy mProxy;
    private IMButton mBtnPublish;
    private IMTextView mTvTips;

    /**
     * Once true, showGuaid no longer requests the free-refresh alert. onDestroy resets it.
     */
    private boolean NOT_SHOW_REFRESH_ALERT = false;

    /**
     * Set in onAttach only when the host is JobMainInterfaceActivity. Methods that need it (tab
     * checks, auth-guide checks, the share window) return early or skip their work while it is
     * null.
     */
    private JobMainInterfaceActivity activity;

    /**
     * Parent fragment injected through the setter. It is used to start activities for result, to
     * run the hiring action and to reload the job navigation counts.
     */
    private JobManagementFragment mJobManagementFragment;

    private View mFloatBtn;

    /**
     * Set when the float button starts the scroll to the top. It is consumed when scrolling next
     * becomes idle, so onExpanded fires once per button press.
     */
    private boolean isFloatBtnClick;

    private JobStatusChangeReceiver mJobStatusReceiver;

    private String currentRecruitmentStatusName;

    /**
     * The current filters start at -1, the same values initList sends. onFilterChange overwrites
     * them, and every refreshListData call reuses them.
     */
    private int currentRecruitmentStatus = -1;
    private int currentType = -1;
    private String currentTypeName;
    private int currentStatus = -1;
    private String currentStatusName;

    /**
     * Last card the user clicked, assigned before any per-card action runs. The action sheet,
     * alert callbacks, delete, the shelf-title builder and the AI-refresh dialog all read it
     * later, so they act on whichever card was clicked most recently.
     */
    private JobJobManagerListVo currentItem;

    /**
     * Created on first use and then reused. Later calls to showRefreshAlert only show it again and
     * do not pass in new job lists.
     */
    private JobRefreshTipDialog dialog;

    private IntentFilter filter = new IntentFilter();
    private OnJobChildOperationListener mOnJobChildOperationListener;

    private View mAuthGuideHeader;
    private JobWorkBenchProxy mJobWorkBenchProxy;
    private boolean hasAuthGuide;
    /**
     * One-based page index. getMoreJobList increments it before requesting, and
     * GetListSubscriber.onError rolls it back on a failed load-more.
     */
    private int currentPage = 1;

    /**
     * Starts false so the first onResume does not duplicate the load that initView already
     * started. Every later resume reloads the list and the parent's navigation.
     */
    private boolean isNeedRefresh;
    private String jingpinUrl;
    /**
     * Despite its name, it holds the time of the last accepted "job_list_refresh" event and is
     * used only by isFastReceive.
     */
    private long mLastClickTime;
    private JobRequestWxShareResultVo wxShareResultVo;
    /**
     * Job ids read from SharedPreferences for today's date. setShareState uses it to switch off
     * the share guide for those jobs, so it must be filled before any list response arrives.
     */
    private HashSet<String> shareSet;
    private String bsSource;
    private JobManagmentHelper jobManagmentHelper;
    /**
     * Listener for the shelve action sheet. Index 0 matches the first title from
     * getOnShelvesTitles (the boutique option); every other index is the normal-shelf option.
     */
    private IActionSheetListener mIActionSheetListenr = new IActionSheetListener() {
        @Override
        public void onOtherButtonClick(Fragment fragment, int index) {
            // Boutique option: a VIP user with a server-supplied jingpin URL is sent to that URL
            // page. Everyone else gets the generic quality page. Both use
            // SET_BOUTIQUE_REQUEST_CODE, so returning from them reloads the list.
            if (index == 0) {
                //点 '设置精品职位' 后进入交钱页
                if (isVipUser() && !TextUtils.isEmpty(jingpinUrl)) {
                    //会员用户
                    setJobCompetitiveProducts(mActivity, currentItem.getJobId(), jingpinUrl, SET_BOUTIQUE_REQUEST_CODE);
                } else {
                    setJobCompetitiveProducts(mActivity, currentItem.getJobId(), SET_BOUTIQUE_REQUEST_CODE);
                }
                //上架精品职位 版本号=1
                ZCMTrace.trace(pageInfo(), "bjob_ztd_jipin_onshelf_onclick", "1");
                // Job class 11 is treated as a boutique job here and in several other places. The
                // traced value is 2 for it and 1 otherwise.
                int type = currentItem.getJobClass() == 11 ? 2 : 1;
                ZCMTrace.trace(pageInfo(), "bjob_management_fulltime_onshelve_click", type + "");
            } else {
                // Shelves state 1 shows the title "已设置普通上架", and choosing it takes the job off the
                // shelf instead of shelving it again.
                if (null != currentItem && currentItem.getShelvesstate() == 1) {
                    //已设置普通上架
                    ZCMTrace.trace(pageInfo(), "bjob_ztd_offshelf_onclick", "0");
                    // Any exception thrown while starting the off-shelf request is caught and
                    // printed, so the action sheet click cannot crash the screen.
                    try {
                        gotoOffShelf(currentItem.getJobId(), currentItem.getJobClass() + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ZCMTrace.trace(pageInfo(), "bjob_management_fulltime_normal_onshelve_click", 1 + "");

                } else if (currentItem.getJobClass() == 11) {
                    //全职精品职位
                    IMCustomToast.makeText(mActivity, "精品中的职位，不能上架！", IMCustomToast.TYPE_ALERT).show();
                } else {
                    //设置普通上架
                    //上架普通职位
                    putJobOnShelves(currentItem.getJobId());
                    ZCMTrace.trace(pageInfo(), "bjob_ztd_jipin_onshelf_onclick", "0");
                    ZCMTrace.trace(pageInfo(), "bjob_management_fulltime_normal_onshelve_click", 2 + "");
                }
            }
        }

        @Override
        public void onDismiss(Fragment fragment, boolean isCancel) {

        }
    };

    /**
     * The cast is kept because later code needs the host's mTabIndicator and support fragment
     * manager. Any other host leaves the field null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof JobMainInterfaceActivity) {
            this.activity = (JobMainInterfaceActivity) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered in onCreate and unregistered in onDestroy on the same
        // LocalBroadcastManager instance, so the two calls must stay paired.
        jobManagmentHelper = new JobManagmentHelper();
        mJobStatusReceiver = new JobStatusChangeReceiver();
        // The filter is a field, so each onCreate adds the same action to the same filter
        // instance.
        filter.addAction("job_status_change");
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mJobStatusReceiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job_job, container, false);
        // initView also starts the first page load and all event subscriptions, so the view must
        // be inflated before anything else runs.
        initView(view, container);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ZCMTrace.trace(pageInfo(), "bjob_jobmanage_show");
        // On the first resume the flag is still false, which skips a second load on top of the one
        // initView already started.
        if (isNeedRefresh) {
            refreshListData();
            if (mJobManagementFragment != null) {
                mJobManagementFragment.getJobNavigation();
            }
        } else {
            isNeedRefresh = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Jumps to the top when the tab becomes visible, but only once the view exists and the
        // parent reports an expanded state (or there is no parent, in which case getExpanded
        // returns true).
        if (isVisibleToUser && mRecyclerView != null) {
            boolean expanded = getExpanded();
            if (expanded) {
                mRecyclerView.scrollToPosition(0);
            }
        }
    }

    private void initView(View rootView, ViewGroup container) {
        // Must run before the first list request, because GetListSubscriber logs and reads
        // shareSet on every page.
        initShareState();
        mRecyclerView = rootView.findViewById(R.id.management_job_recycler_view);
        mNoDataLayout = rootView.findViewById(R.id.layout_no_data);
        mErrorLayout = rootView.findViewById(R.id.layout_error);

        mTvTips = rootView.findViewById(R.id.tv_new_tips);
        mBtnPublish = rootView.findViewById(R.id.new_btn);
        // The tips view's tag holds the tipsState stored by resetNoDataView. State 1 opens the
        // promotion entry; any other state delegates to the parent's hiring action.
        mBtnPublish.setOnClickListener(v -> {
            int type = (int) mTvTips.getTag();
            if (type == 1) {
                //跳转推广入口
                if (isVipUser()) {
                    // The VIP and non-VIP promotion requests differ only in their last argument.
                    // getBsSource supplies a fallback when the server has not sent a source.
                    APIFactory.api(APIBangjob.class).gotoJobPromotionAct(new JobPromotionVo(8, getBsSource(), 14));
                } else {
                    APIFactory.api(APIBangjob.class).gotoJobPromotionAct(new JobPromotionVo(8, getBsSource(), 13));
                }
                ZCMTrace.trace(pageInfo(), "bjob_gl_promotion_guide_click");
            } else {
                if (mJobManagementFragment != null) {
                    mJobManagementFragment.doHiringAction();
                    ZCMTrace.trace(pageInfo(), "bjob_gl_guide_click");
                }
            }
        });
        mFloatBtn = rootView.findViewById(R.id.bottom_float_btn);
        // The auth-guide header is inflated once here and is attached to or removed from the
        // adapter later by setAuthGuideVO and setAuthGuideDismiss.
        mAuthGuideHeader = LayoutInflater.from(mActivity).inflate(R.layout.header_manager_list_auth_guide_layout, container, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mJobManagementListAdapter = new JobManagementListAdapter(pageInfo(), mActivity);
        mRecyclerView.setAdapter(mJobManagementListAdapter);
        // Load-more callback. It does nothing when currentType is 2, so that type never loads
        // beyond its first page. Note the argument order expected by getMoreJobList.
        mViewHelper = new RecyclerLoadMoreHelper(mRecyclerView, mJobManagementListAdapter, () -> {
            if (currentType != 2)
                getMoreJobList(currentRecruitmentStatus, currentType, currentStatus);
        });
        // Default footer text. GetListSubscriber may replace it with the server's pull-up message
        // when the last page arrives.
        mViewHelper.moreViewHolder.setTextNoneMore("没有更多结果啦~");
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The float button is shown only when the first visible row index is above 10. For
                // example, at row 11 it appears, and at row 10 or lower it is hidden.
                int pos = layoutManager.findFirstVisibleItemPosition();
                if (pos > 10) {
                    mFloatBtn.setVisibility(View.VISIBLE);
                } else {
                    mFloatBtn.setVisibility(View.GONE);
                }
                // After the smooth scroll triggered by the float button settles, the listener is
                // told to expand, and the flag is cleared so ordinary scrolls do not trigger it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isFloatBtnClick) {
                        isFloatBtnClick = false;
                        if (mOnJobChildOperationListener != null) {
                            mOnJobChildOperationListener.onExpanded();
                        }
                    }
                }
            }
        });
        mFloatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRecyclerView != null) {
                    mRecyclerView.smoothScrollToPosition(0);
                    isFloatBtnClick = true;
                }
            }
        });
        // One click listener serves every option view on each card. It relies on each view's tag
        // holding the adapter position as text.
        mJobManagementListAdapter.setOptionClickListener(new OnJobManagerItemOptionClick());

        // Both proxies report back through the fragment's callback handler. Their results are
        // dispatched in onResponse by action name.
        mProxy = new JobJobManagerProxy(getProxyCallbackHandler(), mActivity);
        mJobWorkBenchProxy = new JobWorkBenchProxy(getProxyCallbackHandler(), mActivity);
        // Requests the auth-guide decision, which comes back in onResponse as "action_auth_guide".
        mJobWorkBenchProxy.loadAuthGuideData();
        // The busy indicator stays on until the first page response or a proxy response turns it
        // off.
        setOnBusy(true);
        initList();
        refreshJobListEvent();
        // Registers the RxBus subscriptions through addSubscription, tying them to the fragment's
        // subscription handling.
        doInitRxEvent();
    }

    private void doInitRxEvent() {
        initAuthStateListenerEvent();
        initSetJingpinSuccess();
        initUpdateCurrentLsitData();
        initNormalPublishSuccess();
        initShelfRxBus();
    }

    /**
     * Resets the page counter and asks for page 1 with every filter at -1. It does not change the
     * stored current* filter fields.
     */
    private void initList() {
        currentPage = 1;
        regetJobList(-1, -1, -1, 1);
    }

    /**
     * Argument order is type, recruitmentStatus, status, page, matching the GetJobListTask
     * constructor. GetListSubscriber(true) makes the response replace the adapter data rather than
     * append to it.
     */
    private void regetJobList(int type, int recruitmentStatus, int status, int page) {
        addSubscription(submitForObservable(new GetJobListTask(pageInfo(), type, recruitmentStatus, status, page))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GetListSubscriber(true)));

    }

    /**
     * Reload of page 1 with the filters chosen last. Most events, results and proxy responses end
     * up here.
     */
    private void refreshListData() {
        refreshJobList(currentType, currentRecruitmentStatus, currentStatus);
    }

    private void refreshJobList(int type, int recruitmentStatus, int status) {
        currentPage = 1;
        regetJobList(type, recruitmentStatus, status, 1);
    }

    /**
     * 下拉刷新所有转态
     */
    private void pullDownToRefresh() {
        // Besides the list, it re-queries whether the auth-guide header should be shown.
        refreshListData();
        mJobWorkBenchProxy.loadAuthGuideData();
    }

    /**
     * Parameter order here is recruitmentStatus, type, status, unlike regetJobList. The load-more
     * lambda passes values in this order. currentPage goes up before the request, for example from
     * 1 to 2, and GetListSubscriber.onError takes it back down if that request fails.
     */
    public void getMoreJobList(int recruitmentStatus, int type, int status) {
        currentPage = currentPage + 1;
        addSubscription(submitForObservable(new GetJobListTask(pageInfo(), type, recruitmentStatus, status, currentPage))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GetListSubscriber(false)));

    }

    @Override
    public void onResponse(ProxyEntity entity) {
        // Every proxy response turns the busy indicator off first, whatever its action.
        setOnBusy(false);

        entity.getErrorCode();
        String action = entity.getAction();
        // The refresh-state action is checked before the error code, because
        // handleGetJobRefreshState reads the error code as a status value. The list is reloaded
        // afterwards in every case.
        if (entity.getAction().equals("get_job_refresh_state")) {//职位刷新
            handleGetJobRefreshState(entity);
            refreshListData();
        } else if (entity.getErrorCode() != 0) {//接口报错
            if (entity.getData() != null) {
                IMCustomToast.makeText(mActivity, entity.getData().toString(), IMCustomToast.TYPE_FAIL).show();
            }
            if (mOnJobChildOperationListener != null) {
                mOnJobChildOperationListener.onRefreshComplete();
            }
        } else if (entity.getAction().equals("GET_REFRESH_CONDITION_FAIL")) {
            IMCustomToast.makeText(mActivity, entity.getData().toString(), IMCustomToast.TYPE_FAIL).show();
        } else if (entity.getAction().equals("refresh_or_essence_job")) {
            IMCustomToast.makeText(mActivity, entity.getData().toString(), IMCustomToast.TYPE_SUCCESS).show();
            refreshListData();
        } else if (entity.getAction().equals("action_re_get_job_list")) {
            refreshJobList(currentType, currentRecruitmentStatus, currentStatus);
        } else if (entity.getAction().equals("action_get_shate_info")) {
            // Share-info responses carry either the share result, which opens the share sheet, or
            // a Wrapper02 whose result message is shown instead. Both need a FragmentActivity
            // host.
            if (mActivity instanceof FragmentActivity && entity.getData() instanceof JobRequestWxShareResultVo) {
                share((JobRequestWxShareResultVo) entity.getData(), (FragmentActivity) mActivity);
            } else if (mActivity instanceof FragmentActivity && entity.getData() instanceof Wrapper02) {
                showMsg(((Wrapper02) entity.getData()).resultmsg);
            }
        } else if ("position_refresh_state".equals(action)) {
            if (entity.getData() != null && entity.getData() instanceof JobRefreshStateVo) {
                JobRefreshStateVo data = (JobRefreshStateVo) entity.getData();
                JobComNameContactVo jobComNameContactVo = data.getJobComNameContactVo();
                // The refresh outcome is handled only when the company-relation check, called with
                // scene 5, returns true.
                if (CompanyRelate.handleCompanyRelateResult(activity, jobComNameContactVo, 5)) {
                    handleJobRefreshState(data);
                }
            }
        } else if ("action_auth_guide".equals(action)) {
            // The auth-guide header is added only if it has never been clicked in this process,
            // the server says a guide is needed and the user has an effective job. Otherwise any
            // header already shown is removed. A null response or missing user info leaves things
            // as they are.
            JobAuthIsSuccessVO vo = (JobAuthIsSuccessVO) entity.getData();
            JobUserInfo person = JobUserInfo.getInstance();
            if (null == vo || person == null) {
                return;
            }
            if (!ISCLICKAUTHGUIDE && vo.needAuthGuide && person.isHasEffectJob()) {
                addGuide();
                ZCMTrace.trace(pageInfo(), "bjob_manage_tab_authguide_show");
            } else {
                setAuthGuideDismiss();
            }

        }
    }

    /**
     * The choice of layout depends on whether the adapter holds data, not only on hasError. For
     * example, a failed load-more with 30 rows already shown keeps the list visible. Only an empty
     * adapter leads to the error or no-data layout.
     */
    private void resetNoDataView(boolean hasError, String errorMsg, JobJobManagerVo jobJobManagerVo) {
        if (mJobManagementListAdapter.getData() == null || mJobManagementListAdapter.getData().size() == 0) {
            if (hasError) {
                mErrorLayout.setVisibility(View.VISIBLE);
                mNoDataLayout.setVisibility(View.GONE);
                TextView layout_error_msg_tv = mErrorLayout.findViewById(R.id.layout_error_msg_tv);
                if (layout_error_msg_tv != null) {
                    // An empty or null message falls back to a default network-error text.
                    layout_error_msg_tv.setText(TextUtils.isEmpty(errorMsg) ? "网络异常，刷新一下吧～" : errorMsg);
                }
            } else {
                // This branch reads the response object, so callers pass a non-null
                // jobJobManagerVo whenever hasError is false. The error-path call passes null
                // together with hasError true.
                int type = jobJobManagerVo.getTipsState();
                //根据type 显示 不同文案 埋点
                if (type == 1) {
                    String msg = jobJobManagerVo.getTipsMessage();
                    if (!TextUtils.isEmpty(msg))
                        mTvTips.setText(Html.fromHtml(msg.replace("\n", "<br>")));
                    mBtnPublish.setText("立即设置");
                    ZCMTrace.trace(pageInfo(), "bjob_gl_promotion_guide_show");
                } else {
                    mBtnPublish.setText("立即发布");
                    mTvTips.setText(Html.fromHtml("10秒快速发布职位<br><font color = '#ff704f'>8</font>小时内马上招到人"));
                    ZCMTrace.trace(pageInfo(), "bjob_gl_guide_show");
                }
                // Stored for the publish button's click handler, which unboxes it to decide
                // between promotion and publishing.
                mTvTips.setTag(type);

                mErrorLayout.setVisibility(View.GONE);
                mNoDataLayout.setVisibility(View.VISIBLE);
            }

            mRecyclerView.setVisibility(View.GONE);
        } else {
            mErrorLayout.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the refresh status from JobRefreshStateVo to a purchase page, a dialog or a toast. -1,
     * -2, -3 and unknown codes all show refreshmsg as a failure toast.
     */
    private void handleJobRefreshState(JobRefreshStateVo refreshStateVo) {
        int refreshstate = refreshStateVo.getRefreshstate();
        String refreshmsg = refreshStateVo.getRefreshmsg();
        String jobId = refreshStateVo.getJobId();
        switch (refreshstate) {
            case REFRESH_STATE_GOTO_BUY_PAGE:
                BusinessProductHelper.simpleGoQualityRefresh(mActivity, jobId);
                break;
            case REFRESH_STATE_RECOMMEND_INTELLI_REFRESH:
                ZCMTrace.trace(pageInfo(), "bjob_zwgl_shuax_success_show");
                JobNewRefreshDlg.show(mActivity, refreshStateVo);
                break;
            case REFRESH_STATE_AUTHENTICATION:
                recommendVerifyDialog(mActivity, refreshmsg);
                break;
            case REFRESH_STATE_PUT_SHELF:
                // Offers to put the job on the shelf. Alert type 4 shelves currentItem when the
                // positive button is pressed.
                initializeAlert(mActivity, refreshmsg, getResources().getString(R.string.put_on_shevle), getResources().getString(R.string.cancel), 4);
                break;
            case REFRESH_STATE_REFRESH_SUCCESS:
                ZCMTrace.trace(pageInfo(), "bjob_zwgl_shuax_success_show");
                IMCustomToast.makeText(mActivity, refreshmsg, IMCustomToast.TYPE_SUCCESS).show();
                break;
            case REFRESH_STATE_PARA_ERROR:
            case REFRESH_STATE_REFRESH_FAIL_:
            case REFRESH_STATE_SERVER_ERROR:
                IMCustomToast.makeText(mActivity, refreshmsg, IMCustomToast.TYPE_FAIL).show();
                break;
            case REFRESH_STATE_AI_REFRESH:
                ZCMTrace.trace(pageInfo(), "zcm_new_refresh_success_pop_show");
                // The AI-refresh dialog takes its title and job id from currentItem, the last
                // clicked card, not from refreshStateVo.
                JobAIRefreshDialog.show(mActivity, currentItem.getTitle(), v -> {
                    ZCMTrace.trace(pageInfo(), "zcm_new_refresh_success_pop_button_click");
                    BusinessProductHelper.simpleGoQualityRefresh(mActivity,currentItem.getJobId());
                });
                break;
            default:
                IMCustomToast.makeText(mActivity, refreshmsg, IMCustomToast.TYPE_FAIL).show();
                break;
        }
    }

    /**
     * Fixed texts for the header shown when the user should authenticate to get free shelf
     * resources.
     */
    private void addGuide() {
        AuthGuideVO vo = new AuthGuideVO();
        vo.buttonText = "认证得免费上架资源";
        vo.textMsg = "您发布的职位未上架";
        setAuthGuideVO(vo);
    }

    private void setAuthGuideVO(AuthGuideVO vo) {
        // hasAuthGuide prevents the header from being added twice. setAuthGuideDismiss clears it
        // so the header can be added again later.
        if (hasAuthGuide) {
            return;
        }
        hasAuthGuide = true;
        IMTextView tvHeaderTip = mAuthGuideHeader.findViewById(R.id.auth_guide_text);
        IMButton btnAuth = mAuthGuideHeader.findViewById(R.id.auth_guide_button);
        tvHeaderTip.setText(vo.textMsg);
        btnAuth.setText(vo.buttonText);
        btnAuth.setOnClickListener(v -> {
            ZCMTrace.trace(pageInfo(), "bjob_manage_tab_authguide_click");
            Intent intent = new Intent(mActivity, JobAuthenticationActivity.class);
            intent.putExtra("auth_guide", true);
            mActivity.startActivity(intent);
            // Recorded after starting authentication, so later auth-guide responses remove the
            // header instead of showing it.
            ISCLICKAUTHGUIDE = true;
        });

        mJobManagementListAdapter.addHeaderView(mAuthGuideHeader);

        mJobManagementListAdapter.notifyDataSetChanged();
    }

    private void setAuthGuideDismiss() {
        // Removing is skipped when no header was added, so repeated dismiss calls are harmless.
        if (!hasAuthGuide) {
            return;
        }
        hasAuthGuide = false;
        mJobManagementListAdapter.removeHeaderView(mAuthGuideHeader);
        mJobManagementListAdapter.notifyDataSetChanged();
    }

    private void showGuaid() {
        // Requests the free-refresh alert at most once per fragment instance. onDestroy resets the
        // flag.
        if (NOT_SHOW_REFRESH_ALERT == false) {
            initRefreshAlertShow();
            NOT_SHOW_REFRESH_ALERT = true;
        }
    }

    private void initRefreshAlertShow() {
        // Fetches the free-refresh summary. Nothing is shown when the response or its job list is
        // null or empty.
        addSubscription(submitForObservable(new GetJobRefreshList())
                .subscribe(new SimpleSubscriber<FreeRefreshEffectVO>() {
                    @Override
                    public void onNext(FreeRefreshEffectVO freeRefreshEffectVO) {
                        if (freeRefreshEffectVO == null) {
                            return;
                        }
                        ArrayList<JobRefreshListVO> jobList = freeRefreshEffectVO.getJobList();
                        if (jobList == null || jobList.size() == 0) {
                            return;
                        }
                        String effectMsg = freeRefreshEffectVO.getRefreshcosttips();
                        String countMsg = freeRefreshEffectVO.getRefreshnumtips();
                        // Joins the count tip and the cost tip with a light-coloured " | "
                        // separator, for example "countMsg | effectMsg", rendered as HTML by the
                        // dialog.
                        countMsg = countMsg + "<font color='#cedaff'> | </font>" + effectMsg;
                        showRefreshAlert(freeRefreshEffectVO.getJobList(), countMsg);
                    }
                })
        );
    }

    /**
     * The dialog is only shown while the host's current tab is the management tab, so an alert
     * fetched in the background does not pop up over other tabs.
     */
    private void showRefreshAlert(ArrayList<JobRefreshListVO> jobList, String effectMsg) {
        if (jobList == null || jobList.size() == 0) {
            return;
        }
        if (dialog == null) {
            dialog = new JobRefreshTipDialog(mActivity, R.style.dialog_goku, jobList, effectMsg);
        }

        if (activity != null && activity.mTabIndicator.isCurTabManagement()) {
            dialog.show();
        }
    }

    public void setJobManagementFragment(JobManagementFragment fragment) {
        this.mJobManagementFragment = fragment;
    }

    public void setOnJobChildOperationListener(OnJobChildOperationListener onJobChildOperationListener) {
        this.mOnJobChildOperationListener = onJobChildOperationListener;
    }

    /**
     * Public hook for the parent to reload page 1 with the current filters.
     */
    public void setOnRefresh() {
        refreshListData();
    }

    /**
     * Stores the new filters first, so that refreshListData and later load-more requests use them.
     * Then it shows the busy indicator until the response arrives.
     */
    public void onFilterChange(int recruitmentStatus, String recruitmentStatusName, int status, String statusName, int type, String typeName) {
        currentRecruitmentStatus = recruitmentStatus;
        currentRecruitmentStatusName = recruitmentStatusName;
        currentStatus = status;
        currentStatusName = statusName;
        currentType = type;
        currentTypeName = typeName;

        refreshListData();
        setOnBusy(true);
    }

    /**
     * Runs on every page response. It shows the expiry dialog only when the server flags expiry
     * and more than a day has passed since it was last shown. For example, last shown 30 hours ago
     * gives 108,000,000 ms, which is greater than 86,400,000, so it shows and stores the current
     * time.
     */
    private void showExpireDialog(JobJobManagerVo jobJobManagerVo) {
        int showexpire = jobJobManagerVo.getShowexpire();//是否到达过期时间
        long sp_show_time = SpManager.getSP().getLong(SP_KEY_EXPIRE_DIALOG_SHOW + User.getInstance().getUid());//用户显示过过期提示dialog时间
        long result = System.currentTimeMillis() - sp_show_time;//判断是否到了24小时
        if (showexpire == VALUE_EXPIRE_TRUE && (result) > TIME_EXPIRE_ONE_DAY) {
            JobExpireTipDialog jobExpireTipDialog = new JobExpireTipDialog(mActivity, R.style.dialog_goku);
            jobExpireTipDialog.show();
            ZCMTrace.trace(pageInfo(), "bjob_positionList_expire_show");
            SpManager.getSP().setLong(SP_KEY_EXPIRE_DIALOG_SHOW + User.getInstance().getUid(), System.currentTimeMillis());
        }
    }

    /**
     * Dispatches card option clicks by view id. The card's adapter position comes from the view
     * tag.
     */
    private class OnJobManagerItemOptionClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int position = Integer.parseInt(v.getTag().toString());
            // Ignores clicks with no data loaded or a position beyond the first-page list.
            if (mDataArr == null || position >= mDataArr.size()) {
                return;
            }
            JobJobManagerListVo listVo = mDataArr.get(position);
            // Stored before dispatch because dialogs and callbacks opened below read currentItem
            // later, not listVo.
            currentItem = listVo;
            switch (v.getId()) {
                case R.id.tv_delete_pos://删除职位

                    JobPostDeleteDialog jobPostDeleteDialog = new JobPostDeleteDialog(getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Deletion only starts after the user confirms in the dialog.
                            JobPositionDeleteAction();
                        }
                    });
                    jobPostDeleteDialog.show();
                    //点击删除职位埋点
                    ZCMTrace.trace(pageInfo(), "bjob_management_delete_btn_click");

                    break;
                case R.id.job_job_mananger_item:
                    startView(listVo);
                    break;
                case R.id.job_job_mananger_item_expand_butt://上下架
                    // Job type 1 goes through the authentication check and the shelve flow. For
                    // other types, only a VIP user with a jingpin URL is sent to the boutique
                    // page; others only produce the trace.
                    if (listVo.getJobType() == 1) {
                        //设置精品或者普通上架
                        checkJobPutShelves(listVo);
                    } else {
                        JobUserInfo jobUserInfo = null;
                        if (User.getInstance().getGroup() != null) {
                            jobUserInfo = (JobUserInfo) User.getInstance().getGroup().getZcmInfo();
                        }
                        if (jobUserInfo != null && jobUserInfo.isVip() && !TextUtils.isEmpty(jingpinUrl)) {
                            //会员用户
                            setJobCompetitiveProducts(mActivity, currentItem.getJobId(), jingpinUrl, SET_BOUTIQUE_REQUEST_CODE);
                        }
                        int type = listVo.getJobClass() == 11 ? 2 : 1;
                        ZCMTrace.trace(pageInfo(), "bjob_management_parttime_onshelve_click", type + "");
                    }
                    ZCMTrace.trace(pageInfo(), "bjob_management_item_onshelve_click", String.valueOf(listVo.getJobType()), listVo.getJobId());

                    break;
                case R.id.job_job_mananger_item_share_butt://分享
                    share(position, listVo);
                    break;
                case R.id.job_job_mananger_item_refresh_butt://刷新
                    refresh(position, listVo);
                    break;
                case R.id.job_job_mananger_item_resume_layout://接收的简历数、未读数
                    // Job state 7 opens the job detail instead of the resume list.
                    int jobState = listVo.getJobState();
                    if (jobState == 7) {
                        startView(listVo);
                    } else {
                        clickResume(listVo);
                    }
                    break;
                case R.id.job_job_mananger_item_to_top://置顶 业务层
                    ZCMTrace.trace(pageInfo(), "zcm_job_manager_tab_job_seo_click", listVo.getBsGraySrouce(), String.valueOf(listVo.getBsType()));
                    if (listVo.sxzwaitpay == 1) {

                        ZCMTrace.trace(pageInfo(), "bjob_manage_list_sxzpay_click");

                    }
                    // Clears the "new" badge on the promotion button both on the server side
                    // (through the sign helper) and locally, and notifyDataSetChanged redraws the
                    // card without it.
                    if (listVo.isBsShowNew()) {
                        //置顶推广的新标签  更新签名
                        JobListSignHelper.jobListSign(listVo.getJobId());
                        listVo.setBsShowNew(false);
                    }
                    mJobManagementListAdapter.notifyDataSetChanged();
                    //升级/推广
                    getToTopIsGuideAuth(listVo);
                    ZCMTrace.trace(pageInfo(), "bjob_management_item_business_click", String.valueOf(listVo.getJobType()), listVo.getBsGraySrouce(), String.valueOf(listVo.getBsType()));
                    break;
                case R.id.layout_uncomplete_tip:
                    ZCMTrace.trace(pageInfo(), "job_publish_improve_management_guide_click");
                    JobJobManagerListVo.AiHrAction aiHrAction = listVo.aiHrAction;
                    // Cards without an aiHrAction ignore this click.
                    if (aiHrAction != null) {
                        RouterManager.getInstance().handRouter(getContext(), aiHrAction.actionurl, RouterType.AIHR);
                        ZCMTrace.trace(pageInfo(), "bjob_management_tip_click", aiHrAction.actionid + "", aiHrAction.bsGraySrouce);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void JobPositionDeleteAction() {
        // Busy is turned off either by the reloaded first page or by onError.
        setOnBusy(true);
        JobPublishService jobPublishService = Docker.getModuleGlobalManager().getModuleApi(JobPublishService.class);

        if (jobPublishService != null) {
            addSubscription(
                    jobPublishService.deletePosition(currentItem.getJobId())
                            .subscribe(new SimpleSubscriber<Void>() {
                                @Override
                                public void onNext(Void unused) {
                                    super.onNext(unused);
                                    IMCustomToast.makeText(getActivity(), "删除成功", IMCustomToast.TYPE_SUCCESS).show();
                                    // Clears the adapter before reloading, so an empty reload
                                    // falls through to the no-data view instead of still showing
                                    // the deleted job.
                                    mJobManagementListAdapter.clearData();
                                    refreshJobList(currentType, currentRecruitmentStatus, currentStatus);

                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    if (e instanceof ErrorResult) {
                                        // Only ErrorResult failures carry a message to show. Other
                                        // errors just clear the busy state.
                                        IMCustomToast.showFail(getActivity(), ((ErrorResult) e).getMsg());
                                    }
                                    setOnBusy(false);
                                }
                            }));
        }
    }

    /**
     * 进入简历列表
     *
     * @param vo
     */
    private void clickResume(JobJobManagerListVo vo) {
        // Traces which of unread, received or no resumes the card had before opening the list.
        logTaceForResumeClick(vo);
        Intent intent = new Intent(mActivity, JobResumeListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("vo", vo);
        intent.putExtras(bundle);
        // The resume list is started from the parent fragment with its request code. Without a
        // parent nothing opens.
        if (null != mJobManagementFragment) {
            mJobManagementFragment.startActivityForResult(intent, JobMainInterfaceActivity.REQUEST_CODE_MANAGMENT_RESUME_LIST);
        }
    }

    /**
     * Card sharing only shows a not-supported toast. Both parameters are ignored.
     */
    private void share(int position, JobJobManagerListVo listVo) {
        IMCustomToast.show(Docker.getApplication(),"暂不支持该功能!");
    }


    private void refresh(int position, JobJobManagerListVo listVo) {
        ZCMTrace.trace(pageInfo(), "bjob_zwgl_shuax_click", "");
        // The refresh request goes through the authentication-guide check first. The AI-refresh
        // trace is recorded only when the card's refresh button is labelled "AI刷新".
        getRefreshIsGuideAuth(listVo);
        //AI刷新点击
        if (listVo != null && "AI刷新".equals(listVo.getRefreshname())) {
            ZCMTrace.trace(pageInfo(), "zcm_job_list_ai_refresh_button_click");
        }
    }

    /**
     * Uses auth-guide scene 11. When no guide is shown, a non-boutique job, or a boutique job
     * whose mvip is not 1, is refreshed through the proxy. A boutique job with mvip 1 opens the
     * paid quality-refresh page. Nothing happens while the host activity is unknown.
     */
    public void getRefreshIsGuideAuth(final JobJobManagerListVo listVo) {
        if (activity == null) {
            return;
        }
        JobAuthGuide.getIsAuthGuideDialog(activity, 11, new JobAuthGuideShowListener() {
            @Override
            public void showJobAuthGuide(JobGuideAuthVo jobGuideAuthVo, boolean isShow) {
                if (!isShow) {
                    if (listVo.getJobClass() != 11) {
                        goRefresh(listVo);
                    } else {
                        if (listVo.getBusinessProductDelegateVo().getMvip() == 1) {
                            //精品职位刷新  进入交钱页
                            BusinessProductHelper.simpleGoQualityRefresh(JobJobFragment.this.activity, listVo.getJobId());
                        } else {
                            goRefresh(listVo);
                        }
                    }
                }
            }

            @Override
            public void showError() {

            }
        });
    }

    private void goRefresh(JobJobManagerListVo listVo) {
        // The busy state lasts until the proxy's response reaches onResponse, where the refresh
        // result is handled.
        setOnBusy(true);
        mProxy.getJobPositionRefreshState(listVo.getJobId());
    }


    /**
     * 打开分享窗口
     */
    private void openShareWindow(JobJobManagerListVo item) {
        // Traced before the null check, so the click is recorded even when no item is given.
        ZCMTrace.trace(pageInfo(),"bjob_zwgl_fenx_click");
        if (item == null) {
            return;
        }
        ModuleShareService service = Docker.getModuleGlobalManager().getModuleApi(ModuleShareService.class);
        if (service != null) {
            service.openShareWithJobID(activity.getSupportFragmentManager(), item.getJobId(), true, new ShareWithJobIDListener() {
                @Override
                public void onCompleted(int platform, JobRequestWxShareResultVo jobRequestWxShareResultVo) {
                    String sharePlatform = "0";
                    // Converts the share platform code to the trace value: 0→"2", 1→"1", 2→"4",
                    // 3→"3", anything else "0".
                    switch (platform) {
                        case 0:
                            sharePlatform = "2";
                            break;
                        case 1:
                            sharePlatform = "1";
                            break;
                        case 2:
                            sharePlatform = "4";
                            break;
                        case 3:
                            sharePlatform = "3";
                            break;
                        default:
                            sharePlatform = "0";
                    }
                    ZCMTrace.trace(pageInfo(), "zcm_joblist_share_success", sharePlatform);
                    //分享成功
                    TaskManager.commitTask("1029");
                    // Inside the anonymous listener, getClass().getSimpleName() returns the
                    // anonymous class's name, not this fragment's.
                    ZCMTrace.trace(pageInfo(), "dev_task_manager_task_update_id_commit", this.getClass().getSimpleName() + ":" + "1029");
                    if (jobRequestWxShareResultVo != null) {
                        // Coin codes 2 and -2 trigger the mission toast, but only if the host
                        // activity still exists and, for a BaseActivity, is not destroyed.
                        if (jobRequestWxShareResultVo.getCoincode() == 2 || jobRequestWxShareResultVo.getCoincode() == -2) {
                            ZCMTrace.trace(pageInfo(), "zcm_share_coin_notice_show");
                            if (mActivity == null) {
                                return;
                            }
                            if (mActivity instanceof BaseActivity) {
                                if (((BaseActivity) mActivity).isDestroyed()) {
                                    return;
                                }
                            }
                            IMCustomToast.makeText(mActivity, jobRequestWxShareResultVo.getMissionmsg(), IMCustomToast.TYPE_SUCCESS).show();
                        }
                    }
                }

                @Override
                public void onFailed(int call, String msg) {

                }

                @Override
                public void onCanceled(int call) {

                }

                @Override
                public void onCompleted(int call) {

                }

                @Override
                public void onSharing(int call) {

                }
            }, new OnPrefromClickListener() {
                @Override
                public void onPlatformClick(int platform) {
                    ModuleShareService moduleShareService = Docker.getModuleGlobalManager().getModuleApi(ModuleShareService.class);
                    ZCMTrace.trace(pageInfo(), "zcm_job_share_click", moduleShareService == null ? "" : moduleShareService.getTracePlatform(platform));
                }
            });
        } else {
            // Without the share module, the sheet cannot open and only a debug log is written.
            Logger.td("openShareWindow", "ModuleShareService is null");
        }
    }

    /*
    分享
     */
    private void share(JobRequestWxShareResultVo vo, FragmentActivity activity) {
        ShareInfo sInfo = null;
        try {
            // The response is kept in a field, so the completion callback reads whatever share
            // response was stored last.
            wxShareResultVo = vo;
            sInfo = new ShareInfo();
            sInfo.setUrl(wxShareResultVo.getShareUrl());
            sInfo.setTitle(wxShareResultVo.getTitle());
            sInfo.setText(wxShareResultVo.getDesc());
            sInfo.setImageUrl(wxShareResultVo.getPicUrl());
        } catch (Exception e) {
        }
        // The sheet opens only when the share options list is present. Otherwise the response is
        // dropped silently.
        if (sInfo != null && wxShareResultVo != null && wxShareResultVo.shareOptionList != null) {
            ModuleShareService moduleShareService = Docker.getModuleGlobalManager().getModuleApi(ModuleShareService.class);
            if (moduleShareService != null) {
                moduleShareService.openShare(activity.getSupportFragmentManager(), sInfo, wxShareResultVo.shareOptionList, new OnShareListener() {
                    @Override
                    public void onCompleted(int call) {
                        String sharePlatform = "0";
                        switch (call) {
                            case 0:
                                sharePlatform = "2";
                                break;
                            case 1:
                                sharePlatform = "1";
                                break;
                            case 2:
                                sharePlatform = "4";
                                break;
                            case 3:
                                sharePlatform = "3";
                                break;
                            default:
                                sharePlatform = "0";
                        }
                        ZCMTrace.trace(pageInfo(), "zcm_joblist_share_success", sharePlatform);
                        //分享成功
                        TaskManager.commitTask("1029");
                        ZCMTrace.trace(pageInfo(), "dev_task_manager_task_update_id_commit", this.getClass().getSimpleName() + ":" + "1029");
                        // Same coin-code rule as openShareWindow, read from the stored field
                        // instead of a callback argument.
                        if (wxShareResultVo != null) {
                            if (wxShareResultVo.getCoincode() == 2 || wxShareResultVo.getCoincode() == -2) {
                                ZCMTrace.trace(pageInfo(), "zcm_share_coin_notice_show");
                                if (mActivity == null) {
                                    return;
                                }
                                if (mActivity instanceof BaseActivity) {
                                    if (((BaseActivity) mActivity).isDestroyed()) {
                                        return;
                                    }
                                }
                                IMCustomToast.makeText(mActivity, wxShareResultVo.getMissionmsg(), IMCustomToast.TYPE_SUCCESS).show();
                            }
                        }
                    }

                    @Override
                    public void onFailed(int call, String msg) {

                    }

                    @Override
                    public void onCanceled(int call) {

                    }

                    @Override
                    public void onSharing(int call) {

                    }
                }, new OnPrefromClickListener() {
                    @Override
                    public void onPlatformClick(int platform) {
                        ModuleShareService moduleShareService = Docker.getModuleGlobalManager().getModuleApi(ModuleShareService.class);
                        ZCMTrace.trace(pageInfo(), "zcm_job_share_click", moduleShareService == null ? "" : moduleShareService.getTracePlatform(platform));
                    }
                });
            } else {
                Logger.td("share", "ModuleShareService is null");
            }
        }
    }

    /**
     * Only one trace is sent, by priority: unread resumes, then received resumes, then none. For
     * example, 0 unread and 3 received gives "bjob_manage_has_tdjl_click".
     */
    private void logTaceForResumeClick(JobJobManagerListVo listVo) {
        int hasNum = listVo.getUnreadNum();
        int resumeNum = listVo.getJobResume();
        if (hasNum > 0) {
            ZCMTrace.trace(pageInfo(), "bjob_manage_unread_click");
        } else if (resumeNum > 0) {
            ZCMTrace.trace(pageInfo(), "bjob_manage_has_tdjl_click");
        } else {
            ZCMTrace.trace(pageInfo(), "bjob_manage_no_tdjl_click");
        }
    }

    private void startView(JobJobManagerListVo listVo) {
        ZCMTrace.trace(pageInfo(), "bjob_manage_job_card_click");
        // Job type 1 opens the native overview through ARouter. Other types load the job URL in
        // the web detail screen.
        if (1 == listVo.getJobType()) {
            ARouter.getInstance()
                    .build("/jobdetail/overview_activity")
                    .withSerializable("get_vo", listVo)
                    .navigation();
        } else {
            Intent intent = new Intent(mActivity, InfomationDetailActivity.class);
            Bundle bundle = new Bundle();
            String getPosturl = listVo.getJobUrl();
            // Appends a timestamp parameter so each open is a distinct URL. "a?x=1" becomes
            // "a?x=1&temp=<millis>", and "a" becomes "a?temp=<millis>".
            if (getPosturl.indexOf("?") >= 0) {
                getPosturl += "&temp=" + System.currentTimeMillis();

            } else {
                getPosturl += "?temp=" + System.currentTimeMillis();
            }
            bundle.putString("GET_POST_URL", getPosturl);
            bundle.putString("GET_TITLE", mActivity.getString(R.string.job_job_detail_title));
            bundle.putSerializable("GET_VO", listVo);
            intent.putExtras(bundle);
            ((BaseActivity) mActivity).startActivityForResult(intent, JobMainInterfaceActivity.REQUEST_CODE_MANAGMENT_JOB_DETAIL_BACK);
        }
    }

    /**
     * 检查是否可以上架职位
     *
     * @param item
     */
    private void checkJobPutShelves(JobJobManagerListVo item) {
        int authtype = item.getAuthtype();
        int authstate = item.getAuthstate();
        // Blocked only when authtype is below 1 and authstate is not 1. For example, authtype 0
        // with authstate 0 shows the alert (type 3 opens authentication), while authtype 1 always
        // passes.
        if (authtype < 1 && authstate != 1) {
            initializeAlert(mActivity, "认证后才可上下架职位", getResources()
                            .getString(R.string.ok),
                    getResources().getString(R.string.cancel), 3);
        } else {
            goJobPutShelves(item);
        }
    }

    /**
     * The positive action is chosen by type: 0 calls initList, 1 and 4 shelve currentItem, 3 opens
     * authentication, and any other value only closes. A null or empty negative text hides the
     * negative button.
     */
    private void initializeAlert(final Context context, String title, String positive,
                                 String negative, final int type) {
        IMAlert.Builder builder = new IMAlert.Builder(context);
        builder.setEditable(false);
        builder.setTitle(title);
        builder.setPositiveButton(positive, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {
                switch (type) {
                    case 0:
                        initList();
                        break;
                    case 1:
                        putJobOnShelves(currentItem.getJobId());
                        break;
                    case 3:
                        goAuthentication();
                        break;
                    case 4:
                        putJobOnShelves(currentItem.getJobId());
                        ZCMTrace.trace(pageInfo(), "bjob_ztd_onshelf_onclick", "1");
                        break;
                    default:
                        break;
                }
            }
        });

        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, new IMAlert.IOnClickListener() {

                @Override
                public void onClick(View v, int which) {


                }
            });
        } else {
            builder.setIsShowNegativeButton(View.GONE);
        }
        IMAlert alert = builder.create();
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses the alert on the first key event (repeat count 0). Returning
                // false still lets the dialog process the key itself.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        alert.show();
    }

    /**
     * 上下架
     *
     * @param jobJobManagerListVo
     */
    private void goJobPutShelves(JobJobManagerListVo jobJobManagerListVo) {
        if (jobJobManagerListVo == null) {
            return;
        }
        // States 4 and 6 are shelved directly. In other states a VIP user chooses from the action
        // sheet, and a non-VIP user takes the job off the shelf.
        if (jobJobManagerListVo.getCurrentState() == 4
                || jobJobManagerListVo.getCurrentState() == 6) {
            //上架
            ZCMTrace.trace(pageInfo(), "bjob_ztd_onshelf_onclick", "0");
            putJobOnShelves(jobJobManagerListVo.getJobId());

        } else if (isVipUser()) {
            toSelectPutOnShelvesType();
        } else {
            ZCMTrace.trace(pageInfo(), "bjob_ztd_offshelf_onclick", "0");
            try {
                gotoOffShelf(jobJobManagerListVo.getJobId(), jobJobManagerListVo.getJobClass() + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shelving goes through the job-detail module. The list reloads only when the result is true,
     * and nothing happens when the module is absent.
     */
    private void putJobOnShelves(String jobId) {
        FragmentActivity activity = getActivity();
        JobDetailService jobDetailViewService = Docker.getModuleGlobalManager().getModuleApi(JobDetailService.class);
        if (jobDetailViewService != null) {
            jobDetailViewService
                    .upShelf(activity, jobId, 0)
                    .subscribe(new SimpleSubscriber<Boolean>() {

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            super.onNext(aBoolean);
                            if (aBoolean != null && aBoolean) {
                                refreshListData();
                            }
                        }
                    });

        }
    }


    /**
     * Off-shelf goes through the job-detail module. A result code of 0 reloads the list and the
     * parent's navigation counts.
     */
    private void gotoOffShelf(String jobId, String jobclass) {
        FragmentActivity activity = getActivity();
        JobDetailService jobDetailViewService = Docker.getModuleGlobalManager().getModuleApi(JobDetailService.class);
        if (jobDetailViewService != null) {
            addSubscription(jobDetailViewService.offShelf(activity, jobId, jobclass)
                    .subscribe(new SimpleSubscriber<Wrapper02>() {
                        @Override
                        public void onNext(Wrapper02 wrapper) {
                            super.onNext(wrapper);
                            if (wrapper.resultcode == 0) {
                                refreshListData();
                                if (null != mJobManagementFragment) {
                                    mJobManagementFragment.getJobNavigation();
                                }
                            }
                        }
                    })
            );

        }

    }


    /**
     * False when no job user info exists.
     */
    private boolean isVipUser() {
        JobUserInfo jobUserInfo = JobUserInfo.getInstance();
        return jobUserInfo != null && jobUserInfo.isVip();
    }

    /**
     * Uses auth-guide scene 8 and goes on to promotion only when no guide is shown. Nothing
     * happens while the host activity is unknown.
     */
    public void getToTopIsGuideAuth(final JobJobManagerListVo listVo) {
        if (activity == null) {
            return;
        }
        JobAuthGuide.getIsAuthGuideDialog(activity, 8, new JobAuthGuideShowListener() {
            @Override
            public void showJobAuthGuide(JobGuideAuthVo jobGuideAuthVo, boolean isShow) {
                if (!isShow) {
                    doToTopAction(listVo);
                }
            }

            @Override
            public void showError() {

            }
        });
    }

    /**
     * 置顶
     *
     * @param listVo
     */
    private void doToTopAction(JobJobManagerListVo listVo) {
        ZCMTrace.trace(pageInfo(), "bjob_manage_totop_click", listVo.getBsGraySrouce(), String.valueOf(listVo.getBsType()));
        if (listVo == null) {
            return;
        }
        // Promotion is offered only for current states 7, 4, 6 and 5. Unauthenticated jobs
        // (authstate 0) get the verify dialog instead, and jobs without a business object do
        // nothing.
        if (listVo.getCurrentState() == 7
                || listVo.getCurrentState() == 4
                || listVo.getCurrentState() == 6
                || listVo.getCurrentState() == 5) {
            if (listVo.getAuthstate() == 0) {
                recommendVerifyDialog(mActivity, "通过认证后，才可对职位进行刷新和推广");
            } else {
                if (listVo.getBusinessVo() != null) {
                    jumpBsPage(listVo.getJobId(), listVo.getBusinessVo().getBsSource(),
                            listVo.getBusinessVo().getBsType(), listVo.getBusinessVo().getBsUrl()
                            , listVo.getBusinessVo().getBsPageTitle());
                }
            }
        }
    }

    private void jumpBsPage(String jobId, String bssource, int bstype, String bsUrl, String pageTitle) {
        // Wraps the card's business data into a JobPromotionVo and lets BusinessProductHelper open
        // the matching page.
        JobPromotionVo vo = new JobPromotionVo(bstype, bssource, bsUrl, jobId, pageTitle);
        BusinessProductHelper.openPage(getContext(), vo);
    }

    /**
     * 认证信息弹框提醒
     *
     * @param context
     * @param content
     */
    private void recommendVerifyDialog(Context context, String content) {
        // Alert with a "去认证" action that opens authentication, and a cancel button that only
        // closes.
        IMAlert.Builder builder = new IMAlert.Builder(context);
        builder.setTitle(content);
        builder.setEditable(false);
        builder.setPositiveButton("去认证", new IMAlert.IOnClickListener() {

            @Override
            public void onClick(View v, int which) {
                goAuthentication();
            }
        });
        builder.setNegativeButton("取消", new IMAlert.IOnClickListener() {

            @Override
            public void onClick(View v, int which) {

            }
        });
        builder.create().show();
    }

    private void goAuthentication() {
        Intent intent = new Intent(mActivity, JobAuthenticationActivity.class);
        // Started through the parent fragment. Without a parent nothing opens, and
        // AUTHENTICATION_REQUEST_CODE marks the result.
        if (null != this.mJobManagementFragment)
            this.mJobManagementFragment.startActivityForResult(intent, AUTHENTICATION_REQUEST_CODE);
    }

    //检查分享时间是不是今天 ，第一次进来的初始化 今天
    private void initShareState() {
        // Dates are compared as "yyyy-MM-dd" strings. On the same day the stored job-id set is
        // copied into a new HashSet. On a new day only the stored date is updated and an empty set
        // is used.
        String date = DateUtil.getFormatTime(new Date().getTime(), "yyyy-MM-dd");
        String sp_date = SpManager.getSP().getString("share_date");

        Logger.td(TAG, "nowDate =" + date + "   spDate = " + sp_date);

        if (date.equals(sp_date)) {
            shareSet = new HashSet<>(SpManager.getSP().getStringSet("share_position_set"));
            Logger.td(TAG, "shareSet1: " + shareSet.toString());
        } else {
            SpManager.getSP().setString("share_date", date);
            shareSet = new HashSet<>();
            Logger.td(TAG, "shareSet2: " + shareSet.toString());
        }

    }


    /**
     * Generic quality page for the job, used when no VIP jingpin URL applies.
     */
    private void setJobCompetitiveProducts(Context context, String currentJobId, int reqCode) {
        BusinessProductHelper.simpleGoQuality(context, currentJobId, reqCode);
    }

    private void setJobCompetitiveProducts(Context context, String currentJobId, String jingpinUrl, int reqCode) {
        // Builds a promotion object for the server-supplied jingpin URL, carrying the job id and
        // the request code that onActivityResult checks.
        JobPromotionVo businessVo = new JobPromotionVo(1);
        businessVo.setReqActCode(reqCode);
        businessVo.setBsJobId(currentJobId);
        businessVo.setBsUrl(jingpinUrl);
        BusinessProductHelper.openPage(context, businessVo);
    }

    private void toSelectPutOnShelvesType() {
        // The cast assumes the host is a BaseActivity. Button order comes from getOnShelvesTitles
        // and must match the listener's index handling.
        ActionSheet.createBuilder(getContext(), ((BaseActivity) mActivity).getSupportFragmentManager())
                .setCancelButtonTitle(R.string.cancel)
                .setOtherButtonTitles(getOnShelvesTitles())
                .setCancelableOnTouchOutside(true)
                .setActionSheetTitle("上架职位")
                .addItemTextColor("#ff704f")
                .setListener(mIActionSheetListenr).show();
    }

    private String[] getOnShelvesTitles() {
        // Index 0 is the boutique option and index 1 the normal option, as mIActionSheetListenr
        // expects. Boutique jobs (class 11) get "管理精品" and trace 2; jobs already on a normal shelf
        // get "已设置普通上架" and trace 2; otherwise both traces send 1.
        String[] title = {"上架精品职位，获得更多曝光", "上架普通职位"};

        if (null == currentItem) return title;
        int upgrade = 1;
        if (currentItem.getJobClass() == 11) {
            title[0] = "管理精品";
            upgrade = 2;
        }
        int shelf = 1;
        if (currentItem.getShelvesstate() == 1) {
            title[1] = "已设置普通上架";
            shelf = 2;
        }
        ZCMTrace.trace(pageInfo(), "bjob_management_fulltime_onshelve_show", upgrade + "");
        ZCMTrace.trace(pageInfo(), "bjob_management_fulltime_normal_onshelve_show", shelf + "");
        return title;
    }

    /**
     * 处理获取职位刷新状态结果
     *
     * @param entity
     * @see ProxyEntity
     */
    private void handleGetJobRefreshState(ProxyEntity entity) {
        // Here the error code is the refresh status and the data is a String. For codes 1 and 3 it
        // is "jobId,refreshname"; for example "123,name" gives jobId "123" and refreshname "name".
        // Any other code shows nothing, though onResponse still reloads the list.
        int errorCode = entity.getErrorCode();
        String errorStr = (String) entity.getData();
        if (2 == errorCode) {
            ZCMTrace.trace(pageInfo(), "bjob_zwgl_shuax_success_show");
            IMCustomToast.makeText(mActivity, errorStr, IMCustomToast.TYPE_SUCCESS).show();
        } else if (-1 == errorCode || -2 == errorCode || -3 == errorCode) {
            IMCustomToast.makeText(mActivity, errorStr, IMCustomToast.TYPE_FAIL).show();
        } else if (1 == errorCode) {
            String jobId = errorStr.substring(0, errorStr.indexOf(","));
            BusinessProductHelper.simpleGoQualityRefresh(mActivity, jobId);
        } else if (3 == errorCode) {
            ZCMTrace.trace(pageInfo(), "bjob_zwgl_shuax_success_show");
            int index = errorStr.indexOf(",");
            String jobId = errorStr.substring(0, index);
            String refreshname = errorStr.substring(index + 1);
            new JobJobRefreshDlg(mActivity, jobId, refreshname, pageInfo()).show();
        }
    }

    /**
     * 刷新岗列表刷新分享状态
     *
     * @param list
     */
    private void setShareState(ArrayList<JobJobManagerListVo> list) {
        // The guide is hidden for jobs already in today's shareSet and shown for all others, so
        // shareSet must be non-null before any page arrives.
        if (list == null || list.size() == 0) {
            return;
        }
        for (JobJobManagerListVo jobJobManagerListVo : list) {
            if (shareSet.contains(jobJobManagerListVo.getJobId())) {
                jobJobManagerListVo.setShareGuide(false);
            }else {
                jobJobManagerListVo.setShareGuide(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == JobMainInterfaceActivity.REQUEST_CODE_MANAGMENT_JOB_JZTU) {
            //刷新或编辑后列表刷新
            if (resultCode == 1 || resultCode == 2 || resultCode == 3) {
                refreshListData();
            }
        } else if (requestCode == JobMainInterfaceActivity.REQUEST_CODE_MANAGMENT_JOB_DETAIL_BACK && resultCode == InfomationDetailActivity.JOB_STATE_CHANGED_OK) {
            refreshListData();
        } else if (requestCode == SET_BOUTIQUE_REQUEST_CODE || requestCode == TO_TOP_REQUEST_CODE ||
                requestCode == JobMainInterfaceActivity.REQUEST_CODE_MANAGMENT_RESUME_LIST || requestCode == UPGRADE_COMPETITIVE_REQUEST_CODE) {
            //上架置顶回来,升级精品 刷新列表
            refreshListData();
        } else if (requestCode == AUTHENTICATION_REQUEST_CODE) {
            if (resultCode == JobAuthenticationActivity.RESULT_CODE) {
                refreshListData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both proxies are released, the refresh-alert flag is reset, and the receiver registered
        // in onCreate is unregistered.
        mProxy.destroy();
        mJobWorkBenchProxy.destroy();
        NOT_SHOW_REFRESH_ALERT = false;
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mJobStatusReceiver);
    }

    private void showUpShelveToast(String jobName) {
        Toast toast = new Toast(activity);
        toast.setDuration(Toast.LENGTH_SHORT);
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.cm_jobdetauk_up_shelve_toast_layout,
                        (FrameLayout) activity.getWindow().getDecorView(), false);
        // Names longer than 7 characters are cut to their first 6 plus "..". For example, an
        // 8-character name shows 6 characters and "..", while a 7-character name is shown in full.
        String realJobName = jobName.length() > 7 ? jobName.substring(0, 6) + ".." : jobName;
        ((TextView) view.findViewById(R.id.up_shelve_job_name)).setText("职位：" + realJobName);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        ShadowToast.show(toast);
    }

    private void initShelfRxBus() {
        Logger.td(TAG, "initShelfRxBus: ");
        // Subscribed on the main thread, so the alert below can be shown directly.
        addSubscription(RxBus.getInstance().toObservableOnMain("bjob:buyShelfResourcePaySuccess")
                .subscribe(new Action1<Event>() {
                    @Override
                    public void call(Event rxEvent) {
                        payShlelfResourcePaySuccess();
                    }
                }));
    }

    private void payShlelfResourcePaySuccess() {
        Logger.td(TAG, "payShlelfResourcePaySuccess: ");
        // Reloads at once and shows an info alert. Its positive button (type 0) calls initList,
        // and it has no negative button.
        refreshListData();
        initializeAlert(mActivity, "正在上架中，上架结果请等待系统消息通知，避免重复购买上架", getResources()
                        .getString(R.string.ok),
                null, 0);
    }

    private void initAuthStateListenerEvent() {
        addSubscription(RxBus.getInstance()
                .toObservableOnMain("auth_success")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        // Successful authentication only re-queries the auth-guide header. The
                        // list itself is not reloaded here.
                        mJobWorkBenchProxy.loadAuthGuideData();
                    }
                }));
    }

    /**
     * 升级精品职位成功后触发RxBus	收到RxBus后刷新职位列表
     */
    private void initSetJingpinSuccess() {
        addSubscription(RxBus.getInstance()
                .toObservableOnMain("set_jingpin_sucess_notify")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        //下拉刷新所有状态

                        pullDownToRefresh();
                    }
                }));
    }

    private void initNormalPublishSuccess() {
        addSubscription(RxBus.getInstance()
                .toObservableOnMain("normal_publish_sucess_notify")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        //下拉刷新所有状态
                        pullDownToRefresh();
                    }
                }));
    }

    private void initUpdateCurrentLsitData() {
        addSubscription(RxBus.getInstance()
                .toObservableOnMain("update_current_lsit_data")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        // Same handling as the jingpin and publish events: list plus auth-guide
                        // header.
                        pullDownToRefresh();
                    }
                }));
    }

    private void refreshJobListEvent() {
        addSubscription(
                RxBus.getInstance().toObservableOnMain("job_list_refresh")
                        .subscribe(new SimpleSubscriber<Event>() {
                            @Override
                            public void onNext(Event event) {
                                super.onNext(event);
                                // SimpleEvent reloads the list and the parent's navigation,
                                // EmptyEvent reloads only the list, and other event types are
                                // ignored. Both branches are throttled by isFastReceive.
                                if ((event instanceof SimpleEvent) && !isFastReceive()) {
                                    refreshListData();
                                    if (null != mJobManagementFragment) {
                                        mJobManagementFragment.getJobNavigation();
                                    }
                                } else if ((event instanceof EmptyEvent) && !isFastReceive()) {
                                    refreshListData();
                                }

                            }
                        })
        );
    }

    /**
     * Without a parent fragment, the list is treated as expanded.
     */
    private boolean getExpanded() {
        if (mJobManagementFragment != null) {
            return mJobManagementFragment.getExpanded();
        }
        return true;
    }

    private boolean isFastReceive() {
        long currentTime = System.currentTimeMillis();
        // Dropped calls do not update the timestamp, so the 500 ms window counts from the last
        // accepted event. For example, events at 0, 300 and 600 ms: the 300 ms one is dropped and
        // the 600 ms one passes.
        if (currentTime - mLastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        mLastClickTime = currentTime;
        return false;
    }

    /**
     * isFirstPage chooses between replacing the adapter data with the response and appending to
     * it.
     */
    private class GetListSubscriber extends SimpleSubscriber<JobJobManagerVo> {

        private boolean isFirstPage = true;

        public GetListSubscriber(boolean isFirstPage) {
            this.isFirstPage = isFirstPage;
        }

        @Override
        public void onNext(JobJobManagerVo vo) {
            // When the fragment is detached or its activity is finishing, only the pull-to-refresh
            // indicator is stopped and the response is discarded.
            if(isDestroy()){
                if (mOnJobChildOperationListener != null) {
                    mOnJobChildOperationListener.onRefreshComplete();
                }
                return;
            }

            // Updated on every page response, so promotion clicks and boutique navigation use the
            // latest source and URL.
            bsSource = vo.getBsSource();
            jingpinUrl = vo.getJingpinUrl();

            showExpireDialog(vo);
            ArrayList<JobJobManagerListVo> listVo = vo.getArr();
            if (isFirstPage) {
                setOnBusy(false);
                ZCMTrace.trace(pageInfo(), "bjob_jobdata_success");

                mDataArr = listVo;
                // The free-refresh alert is considered only when the first page has items and the
                // management tab is current.
                if (mDataArr != null && mDataArr.size() > 0 && activity != null && activity.mTabIndicator.isCurTabManagement()) {
                    showGuaid();
                }
                //刷新本地页面分享状态
                Logger.td(TAG, "shareSet: = " + shareSet.toString());
                setShareState(mDataArr);
                mJobManagementListAdapter.setData(mDataArr);
                //设置无数据界面
                if (mJobManagementListAdapter.getData() == null || mJobManagementListAdapter.getData().isEmpty()) {
                    // For an empty first page, the company-auth query decides the view. Not
                    // authenticated gives the error layout with the auth message; authenticated or
                    // a failed query gives the no-data layout.
                    new GetAuthForCompany().exeForObservable().subscribe(new SimpleSubscriber<GetAuthForCompany.AuthInfo>() {
                        @Override
                        public void onNext(GetAuthForCompany.AuthInfo authInfo) {
                            super.onNext(authInfo);
                            if (authInfo != null && !authInfo.entauth) {
                                resetNoDataView(true, authInfo.msg, vo);
                            } else {
                                resetNoDataView(false, null, vo);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            resetNoDataView(false, null, vo);
                        }
                    });

                } else {
                    resetNoDataView(false, null, vo);
                }

                // Ends the pull-to-refresh only for first-page loads. Load-more results are
                // handled by mViewHelper below.
                if (mOnJobChildOperationListener != null) {
                    mOnJobChildOperationListener.onRefreshComplete();
                }
            } else {
                setOnBusy(false);
                //刷新本地页面分享状态
                setShareState(listVo);
                mJobManagementListAdapter.addData(listVo);
            }

            boolean hasMore = false;
            // A full page means more may exist. For example, 30 items gives hasMore true and 29
            // gives false. A null list also counts as the last page.
            if (listVo == null || listVo.size() < COUNT) {
                hasMore = false;
            } else {
                hasMore = true;
            }
            if (!hasMore) {
                // The server's pull-up message becomes the footer text only when the adapter
                // already has rows.
                String moreMsg = vo.getPullUpMsg();
                if (mJobManagementListAdapter.getData() != null && mJobManagementListAdapter.getData().size() > 0) {
                    ZCMTrace.trace(pageInfo(), "bjob_position_guide_pull_show");
                    mViewHelper.moreViewHolder.setTextNoneMore(moreMsg);
                }
            }
            // Tells the load-more helper whether to keep offering more pages.
            mViewHelper.onSucceed(listVo, isFirstPage, hasMore);
            mJobManagementListAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Undoes the increment from getMoreJobList. For example, a failed request for page 3
            // sets currentPage back to 2, so the next load-more asks for page 3 again.
            if (!isFirstPage && currentPage > 1) {
                currentPage = currentPage - 1;
            }
            // The pull-to-refresh indicator is stopped before the destroy check, so it ends even
            // when the fragment is detached.
            if (mOnJobChildOperationListener != null) {
                mOnJobChildOperationListener.onRefreshComplete();

            }
            if(isDestroy()){
                return;
            }
            setOnBusy(false);
            showErrormsg(e);
            if (mViewHelper != null)
                mViewHelper.onFailed();
            //报错的情况 设置无数据界面
            resetNoDataView(true, null, null);
        }
    }

    private class JobStatusChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads only when the broadcast carries a "key_job_status" value greater than 0. A
            // missing extra or a value of 0 or below is ignored.
            if (intent.hasExtra("key_job_status") && intent.getIntExtra("key_job_status", -1) > 0) {
                refreshListData();
            }
        }
    }

    private boolean isDestroy(){
        // True when there is no activity, it is finishing, or this fragment is not added. List
        // responses are discarded in that case.
        return mActivity == null || mActivity.isFinishing() || !this.isAdded();
    }
    private String getBsSource() {
        // Falls back to a fixed source id when the server has not supplied one or supplied an
        // empty string.
        if (TextUtils.isEmpty(bsSource)) {
            return "121117118";
        }
        return bsSource;
    }
}
