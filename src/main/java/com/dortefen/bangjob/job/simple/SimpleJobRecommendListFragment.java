/*
 * Shows a pull-to-refresh list of recommended items to a user who is not logged in. The user is
 * steered toward logging in through a floating bar, item clicks and adapter clicks. getData
 * submits a SimpleGetRecommendListTask with the paging and filter fields. InviteOrderDataObserver
 * then passes the response to loadInviteOrderData, which sets the header label and footer from the
 * refresh code, switches between the list and the empty view, and rebuilds the shared list on page
 * 1. Each response also stores its gray flag in the static LaunchSimpleActivity.ZCM_TOURIST_GRAY,
 * which initTouristGray, onItemClick and mOnClickListener read afterward. RxBus subscriptions
 * recolor the header on skin events and drop the offer banner on a dismiss event.
 */
package com.dortefen.bangjob.job.simple;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.pulltorefresh.ILoadingLayout;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.AppLike;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.constant.CurrentConstant;
import com.dortefen.bangjob.job.helper.TransienTaskHelper;
import com.dortefen.bangjob.job.interfaces.IJobInviteInterface;
import com.dortefen.bangjob.job.model.vo.JobInviteVO;
import com.dortefen.bangjob.job.model.vo.NewUserRetentionBannerVo;
import com.dortefen.bangjob.job.skin.HomeTabConfig;
import com.dortefen.bangjob.job.skin.util.HomeSkinUtils;
import com.dortefen.bangjob.job.skin.vo.HomeSkinResourceVo;
import com.dortefen.bangjob.job.skin.vo.HomeTabSkinResponse;
import com.dortefen.bangjob.job.task.TransientactiTask;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.NonNullSubscriber;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.miit.MiitManager;
import com.dortefen.client.framework.mvp.RxActionFragment;
import com.dortefen.client.framework.protoconfig.flavor.IProductFlavorConfig;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.LimitedTimeOfferVo;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.view.LoginActivity;
import com.dortefen.client.framework.utils.AgreePrivacyHelper;
import com.dortefen.client.framework.utils.OpenSystemBrowserUtils;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * All view fields are assigned in onCreateView, so getData and the observer callbacks depend on
 * that method having run.
 */
public class SimpleJobRecommendListFragment extends RxActionFragment implements AdapterView.OnItemClickListener {

    public static final String TAG = "JobInviteListFragment";

    private LinearLayout mHeaderView;
    private IMImageView mCompanyQualification;
    private PullToRefreshListView listView;
    private SimpleJobRecommendListAdapter adapter;
    /**
     * Holds mixed types: on page 1 an optional banner object goes first, followed by the response
     * items. The adapter gets this same reference, so every change here must be followed by
     * adapter.notifyDataSetChanged().
     */
    private List<Object> list;
    private ViewGroup emptyVG;

    private LinearLayout filterExpandLayout;
    private IMTextView filterExpandText;

    /**
     * Still passed as the first argument of every SimpleGetRecommendListTask.
     */
    @Deprecated
    private int currentType = 3;
    /**
     * These filter values go unchanged into every request; nothing in this class reassigns them.
     */
    private String currentSort = "0"; //职位发布时间降序
    private String currentSex = "-1"; //全部
    private String currentExperience = "-1";//全部
    private String currentEducation = "0";//全部
    private String currentJobId = "";//全部

    /**
     * Reset to 1 by pull-to-refresh and by tapping the empty view. loadInviteOrderData reads this
     * field, not the page argument of getData, to decide whether to clear the list and scroll to
     * the top.
     */
    private int currentPage = 1;
    private TextView mEmptyTips;
    private View footerView;
    /**
     * Compared against JobInviteVO.getRefreshcode() in loadInviteOrderData to pick how the refresh
     * message is shown.
     */
    private int FIND_RESUME = 201;
    private int HOLD_ON = 202;
    private int NO_REFRESH_RESUME = 203;
    private int FOOTER_NO_DATA = 301;
    private TextView tvLoginName;
    boolean isNeedReLoad;
    boolean isShowGuidePermissionDialog = true;

    LaunchSimpleActivity activity;
    private LimitedTimeOfferVo mLimitedTimeOfferVo;
    private int mScrollState;

    /**
     * Stays true until the first response with the gray flag set to 1. This makes initTouristGray
     * fire the float-show trace once, and onVisible fires it on later visits.
     */
    boolean isFirstLoad = true;
    private RelativeLayout floatLayout;
    private TextView floatLoginBtn;
    private NewUserRetentionBannerVo mNewUserRetentionBannerVo;
    /**
     * Left empty; the first load starts directly from onCreateView.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        //游客灰度弹窗
        if (!isFirstLoad){
            // The float must already be visible, so the show trace is only sent when a response
            // has turned it on.
            if (floatLayout!=null && floatLayout.getVisibility()==View.VISIBLE){
                ZCMTrace.traceFire(pageInfo(),"zcm_visitor_resume_bottom_alert_show");
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.job_recommend_list_fragment_layout, container, false);
        mHeaderView = view.findViewById(R.id.headbar);
        mCompanyQualification = view.findViewById(R.id.invite_company_qualification);
        listView = view.findViewById(R.id.listview);
        tvLoginName = (TextView)view.findViewById(R.id.tv_login_name);
        list = new ArrayList<>();
        // The adapter receives the live list and mOnClickListener, so its click handling follows
        // the current gray flag.
        adapter = new SimpleJobRecommendListAdapter(mActivity, list, pageInfo());
        adapter.setInviteListFragment(this);
        adapter.setOnClickListener(mOnClickListener);
        filterExpandLayout = view.findViewById(R.id.filter_expand_layout);
        filterExpandText = view.findViewById(R.id.filter_expand_text);
        emptyVG = view.findViewById(R.id.job_talent_fragment_no_data_layout);
        mEmptyTips = view.findViewById(R.id.job_talent_fragment_no_data_txt);
        //登录/注册浮层
        floatLayout = view.findViewById(R.id.simple_list_login_float_layout);
        floatLoginBtn = view.findViewById(R.id.simple_list_login_float_btn);
        floatLayout.setVisibility(View.GONE);
        // The login label shows the app name taken from the product flavor config.
        tvLoginName.setText(String.format("登录%s", ServiceProvider.getService(IProductFlavorConfig.class).getAppName()));
        listView.setAdapter(adapter);
        // Pulling stays disabled while the view is set up and the first request is sent; it is
        // enabled at the end of this method.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        ILoadingLayout headerLabel = listView.getLoadingLayoutProxy(false, true);

        // Blank labels make the pull gesture show no text; loadInviteOrderData sets its own
        // messages through setHeaderLabel.
        headerLabel.setPullLabel("");//刚下拉时，显示的提示
        headerLabel.setRefreshingLabel("");//刷新时，显示的提示
        headerLabel.setReleaseLabel("");//下来达到一定距离时，显示的提示

        listView.setOnItemClickListener(this);
        // Tapping the empty view retries from page 1, the same as a pull-to-refresh.
        emptyVG.setOnClickListener(view1 -> {
            currentPage = 1;
            getData(currentPage);
        });
        emptyVG.setVisibility(View.GONE);

        isPrepared = true;
        // The first page is requested before the refresh listener exists, so the first load does
        // not depend on a pull gesture.
        getData(currentPage);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<IMListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<IMListView> refreshView) {
                currentPage = 1;
                getData(currentPage);

            }
        });
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mCompanyQualification.setOnClickListener(view1 -> OpenSystemBrowserUtils.openSystemBrowser(getContext(), CurrentConstant.USER_QUALIFY_SEARCH));
        initData();
        // Applies the cached skin right away; initHeadRefresh then reapplies it whenever a later
        // skin event carries a HomeTabSkinResponse.
        skinTopImage();
        initHeadRefresh();
        return view;
    }

    /**
     * With privacy agreed, it initializes MiitManager and, if needed, the application, sets login
     * page state 3 and opens LoginActivity. It then finishes the host when that is a
     * LaunchSimpleActivity. Otherwise it opens SimpleLoginActivity.
     */
    private void chooseJumpLoginPage(){
        //游客跳转正式登录页
        //已经同意协议，跳转内嵌式登录页
        if (AgreePrivacyHelper.isAgreePrivacy()){
            MiitManager.getInstance().init(getContext(), pageInfo());
            // Application setup runs only once, guarded by AppLike.hasInit, before the full login
            // page needs it.
            if (!AppLike.hasInit) {
                AppLike.applicationInit(ServiceProvider.getApplication());
            }
            UserComponent.setLoginPageState(3);
            LoginActivity.startLoginActivity(getContext());
            if (mActivity instanceof LaunchSimpleActivity){
                ((LaunchSimpleActivity)mActivity).finish();
            }
        }else {
            SimpleLoginActivity.start(getIMActivity(),false);
        }
    }

    /**
     * The subscription is registered with the fragment through addSubscription. The result always
     * arrives in a new InviteOrderDataObserver, whose state starts as true.
     */
    public void getData(int currentPage) {
        addSubscription(submitForObservable(new SimpleGetRecommendListTask(currentType,currentPage,currentSort,currentSex,currentExperience,currentEducation,currentJobId))
                .subscribe(new InviteOrderDataObserver()));

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WmdaAgent.onItemClick(parent, view, position, id);
        //跳转游客版详情页
        if (LaunchSimpleActivity.ZCM_TOURIST_GRAY == 1){
            SimpleJobResumeDetailActivity.Companion.start(getContext());
        }else {
            ((LaunchSimpleActivity)mActivity).showLoginDialog();
        }
        ZCMTrace.traceFire(pageInfo(), "zcm-youkepage-liebiaoclick");
    }

    /**
     * Runs after each successful response. With flag 1 it shows the float and sets its click
     * handler; with any other value it hides the float.
     */
    private void initTouristGray(){
        if (LaunchSimpleActivity.ZCM_TOURIST_GRAY == 1){
            floatLayout.setVisibility(View.VISIBLE);
            if (isFirstLoad){
                ZCMTrace.traceFire(pageInfo(),"zcm_visitor_resume_bottom_alert_show");
                isFirstLoad = false;
            }
            floatLoginBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WmdaAgent.onViewClick(view);
                    chooseJumpLoginPage();
                    ZCMTrace.traceFire(pageInfo(),"zcm_visitor_resume_bottom_alert_click");
                }
            });
        }else {
            floatLayout.setVisibility(View.GONE);
        }
    }

    class InviteOrderDataObserver extends NonNullSubscriber<JobInviteVO> {

        /**
         * Set to false after an error and passed to loadInviteOrderData.
         */
        private boolean state = true;

        @Override
        public void onError(Throwable e) {
            setOnBusy(false);
            // Guarded so the error path still finishes when the views are missing; on failure the
            // list is hidden and the tappable empty view is shown.
            if (emptyVG!=null&&listView!=null){
                emptyVG.setVisibility(View.VISIBLE);
                listView.onRefreshComplete();
                listView.setVisibility(View.GONE);
            }
            state = false;
            // On failure the parent is told to update, but only when it implements
            // IJobInviteInterface.
            if (getParentFragment() instanceof IJobInviteInterface) {
                ((IJobInviteInterface) getParentFragment()).updateExpireatcoin();
            }
        }

        @Override
        public void nonNullNext(JobInviteVO jobInviteVO) {
            setOnBusy(false);
            loadInviteOrderData(jobInviteVO, state);
            // The flag is stored after the list is loaded and before initTouristGray, so the float
            // and later clicks follow this response.
            LaunchSimpleActivity.ZCM_TOURIST_GRAY = jobInviteVO.zcmTouristGray;
            initTouristGray();
        }
    }


    /**
     * Reacts only when the gray flag is 1: it opens the login guide dialog, whose login button
     * goes to chooseJumpLoginPage and whose cancel button does nothing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            WmdaAgent.onViewClick(v);
            if (LaunchSimpleActivity.ZCM_TOURIST_GRAY == 1) {
                SimpleGuideLoginDialog.Companion.show(getContext(), "登录后立即开启招聘进程，招才猫将为您提供优质服务", SimpleGuideLoginDialog.Companion.getSIMPLE_LIST_PAGE(), new SimpleGuideLoginDialog.SimpleGuideLoginListener() {
                    @Override
                    public void onLoginClick() {
                        chooseJumpLoginPage();
                    }
                    @Override
                    public void onCancelClick() {
                    }
                });
            }
        }
    };

    public void initHeadRefresh() {
        addSubscription(RxBus.getInstance().toObservableOnMain("home_top_view_skin_event")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);

                        // Only a SimpleEvent whose attached object is a HomeTabSkinResponse
                        // triggers a recolor; other events are ignored.
                        if (event instanceof SimpleEvent) {
                            SimpleEvent simpleEvent = (SimpleEvent) event;
                            if (simpleEvent == null || simpleEvent.getAttachObj() == null) {
                                return;
                            }
                            if (simpleEvent.getAttachObj() instanceof HomeTabSkinResponse) {
                                skinTopImage();
                            }
                        }
                    }
                }));
    }

    /**
     * Does nothing until privacy permission is agreed and tabSkinJudge accepts the tab resource.
     * The skin file is read from the storage folder under the theme's md5. For example, with md5
     * "abc" it reads <absolute TAB_IMAGE_STORAGE_PATH>/abc. Only visitorHomeTopBar.bgColor is
     * applied, to the header bar.
     */
    public void skinTopImage() {

        if (!AgreePrivacyHelper.isAgreePrivacyPermission()) {
            return;
        }
        HomeSkinResourceVo.ThemeBean homeTab = HomeSkinUtils.getTabSkinJsonResource();
        if (!HomeSkinUtils.tabSkinJudge(homeTab)) {
            return;
        }
        String absolutePath = new File(HomeTabConfig.TAB_IMAGE_STORAGE_PATH).getAbsolutePath();
        String json_path = absolutePath + File.separator + homeTab.getMd5();
        HomeTabSkinResponse tab = HomeSkinUtils.getSkinBean(json_path);
        if (tab == null || tab.visitorHomeTopBar == null || !StringUtils.isNotEmpty(tab.visitorHomeTopBar.bgColor)) {
            return;
        }
        try {
            // Color.parseColor throws IllegalArgumentException for text it cannot read. That
            // exception is caught and logged, and the header keeps its current color.
            mHeaderView.setBackgroundColor(Color.parseColor(tab.visitorHomeTopBar.bgColor));
        } catch (Exception e) {
            Logger.dn("出现异常:" + e.getMessage());
        }


    }

    /**
     * Handles one response in this order: refresh message and footer, end of refresh, the
     * extended-data tip, list contents, scroll position, and finally forwarding the job list to
     * the parent.
     */
    public void loadInviteOrderData(JobInviteVO jobInviteVO, boolean state) {
        if (jobInviteVO.getRefreshmsg() != null && !"".equals(jobInviteVO.getRefreshmsg())) {
            // Codes 201 and 202 share one setHeaderLabel flag pair, and 203 uses the reversed
            // pair. All three remove the no-data footer. Other codes with a message change nothing
            // here.
            if (jobInviteVO.getRefreshcode() == FIND_RESUME || jobInviteVO.getRefreshcode() == HOLD_ON) {
                listView.setHeaderLabel(jobInviteVO.getRefreshmsg(), true, false,3000);
                if (footerView != null) {
                    listView.getRefreshableView().removeFooterView(footerView);
                }
            } else if (jobInviteVO.getRefreshcode() == NO_REFRESH_RESUME) {
                listView.setHeaderLabel(jobInviteVO.getRefreshmsg(), false, true,3000);
                if (footerView != null) {
                    listView.getRefreshableView().removeFooterView(footerView);
                }
            } else if (jobInviteVO.getRefreshcode() == FOOTER_NO_DATA) {
                // The footer is removed before being added again, so the list never holds two
                // copies of it.
                if (footerView != null) {
                    listView.getRefreshableView().removeFooterView(footerView);
                }
                addNoDataFooterView(jobInviteVO.getRefreshmsg());
                listView.onRefreshComplete();
                setOnBusy(false);
                ZCMTrace.trace(pageInfo(),"refresh_no_more_data");
            }

        } else {
            // A response without a message clears any no-data footer left by an earlier page.
            if (footerView != null) {
                listView.getRefreshableView().removeFooterView(footerView);
            }

        }

        // Runs for every response, so the pull indicator always stops, including after the
        // FOOTER_NO_DATA branch.
        listView.onRefreshComplete();

        if (!TextUtils.isEmpty(jobInviteVO.getExtdatamsg())) {
            filterExpandLayout.setVisibility(View.VISIBLE);
            filterExpandText.setText(jobInviteVO.getExtdatamsg());
            ZCMTrace.trace(pageInfo(), "refresh_show_least_resume_tips");
        } else {
            filterExpandLayout.setVisibility(View.GONE);
            // The parent update is sent only when there is no extended-data tip.
            if(getParentFragment() instanceof IJobInviteInterface) {
                ((IJobInviteInterface) getParentFragment()).updateExpireatcoin();
            }
        }



        if (jobInviteVO.getmJobInviteOrderVos() != null && jobInviteVO.getmJobInviteOrderVos().size() > 0) {
            emptyVG.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // On page 1 the list is rebuilt. The new-user retention banner takes precedence, and
            // the limited-time offer is added only when there is no retention banner and
            // TransienTaskHelper allows it.
            if (currentPage == 1) {
                list.clear();
                //新客留存任务VoBanner
                if (mNewUserRetentionBannerVo != null) {
                    list.add(mNewUserRetentionBannerVo);
                    ZCMTrace.trace(pageInfo(),"zcm_new_user_banner_show",mNewUserRetentionBannerVo.bannerSource);
                } else if (TransienTaskHelper.showNearByTransienView()){
                    mLimitedTimeOfferVo = TransientactiTask.limitedTimeOfferVo;
                    list.add(mLimitedTimeOfferVo);
                }
            }
            list.addAll(jobInviteVO.getmJobInviteOrderVos());
            adapter.notifyDataSetChanged();
            ZCMTrace.trace(pageInfo(),"refresh_get_new_data");
        } else if (jobInviteVO.getmJobInviteOrderVos() != null && jobInviteVO.getmJobInviteOrderVos().size() == 0 && currentPage == 1) {
            ZCMTrace.trace(pageInfo(), "zcm_invite_emptyList");
            if (mEmptyTips != null && !TextUtils.isEmpty(jobInviteVO.getForbidtip())) {
                mEmptyTips.setText(jobInviteVO.getForbidtip());
            }
            emptyVG.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        // Page 1 always scrolls back to the top, so a refresh starts at the banner or the first
        // item.
        if (currentPage == 1) {
            listView.getRefreshableView().setSelection(0);
        }
        if (getParentFragment() instanceof IJobInviteInterface) {
            ((IJobInviteInterface) getParentFragment()).updateJobList(jobInviteVO.getmJobInviteJobListVOs());
        }
    }

    /**
     * The footer is inflated once and its text is set only then. Later calls add the same view
     * again, still showing its first message.
     */
    private void addNoDataFooterView(String messge) {
        if (footerView == null) {
            footerView = View.inflate(getActivity(), R.layout.job_invite_refresh_footer, null);
            IMTextView footerText = footerView
                    .findViewById(R.id.progressbar_text);
            footerText.setText(messge);
            listView.getRefreshableView().addFooterView(footerView);
        } else {
            listView.getRefreshableView().addFooterView(footerView);
        }
    }

    private boolean isInviteDataChanged;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the adapter only if the flag was set since the last resume, then clears it.
        if (isInviteDataChanged && adapter != null) {
            adapter.notifyDataSetChanged();
        }
        isInviteDataChanged = false;

        //转化成功隐藏悬浮框
        addSubscription(RxBus.getInstance().toObservableOnMain("dismiss_all_transview")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        // The banner is removed only if it is still in the list, so repeated
                        // dismiss events leave the list as it is.
                        if (list!=null&&mLimitedTimeOfferVo!=null&&list.contains(mLimitedTimeOfferVo)) {
                            list.remove(mLimitedTimeOfferVo);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initData() {
    }


}
