/*
 * Shows a paged list of invite orders with pull-to-refresh in both directions, a job picker under
 * the header, three drop-down filters, and several one-time guides and banners. Filter picks, job
 * picks, pulls, taps on the empty view and tab switches all set currentPage and call getData.
 * getData submits a list task built from the current sort, sex, experience and job id, and
 * InviteOrderDataObserver applies each result to the list, footer, header, picker and banners. Bus
 * subscriptions made in onCreate react to invite pushes, removal after a successful invite,
 * position updates and auth-guide refreshes. onAttach must see a GanjiMainInterfaceActivity host:
 * it registers the tab listener and creates the proxy that the view setup and filters depend on,
 * and onDestroy unregisters that listener.
 */
package com.dortefen.bangjob.ganji.resume.view;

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
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangbang.uicomponents.filtercomponent.IIMExFilterSelectListener;
import com.dortefen.bangbang.uicomponents.filtercomponent.IMExFilterComponent;
import com.dortefen.bangbang.uicomponents.filtercomponent.IMFilterListView;
import com.dortefen.bangbang.uicomponents.filterentities.BaseFilterEntity;
import com.dortefen.bangbang.uicomponents.pulltorefresh.ILoadingLayout;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.bus.event.PositionEvent;
import com.dortefen.bangjob.common.rx.fun.xmlparse.InviteNewPushXml;
import com.dortefen.bangjob.ganji.authentication.GanjiAuthGuide;
import com.dortefen.bangjob.ganji.authentication.dialog.GanjiGuideAuthDialog;
import com.dortefen.bangjob.ganji.common.view.activity.GanjiMainInterfaceActivity;
import com.dortefen.bangjob.ganji.login.view.GanjiReceiverResumePointDialog;
import com.dortefen.bangjob.ganji.resume.GanjiResumeHelper;
import com.dortefen.bangjob.ganji.resume.dialog.GanjiCookUnionFirstDialog;
import com.dortefen.bangjob.ganji.resume.dialog.GanjiFullScreenGuideDialog;
import com.dortefen.bangjob.ganji.resume.task.GanjiGetCatcoinTask;
import com.dortefen.bangjob.ganji.resume.task.GanjiGetInviteListTask;
import com.dortefen.bangjob.ganji.resume.task.GanjiTalentProxy;
import com.dortefen.bangjob.ganji.resume.vo.GanjiExpireCatMoneyVo;
import com.dortefen.bangjob.ganji.resume.vo.GanjiInviteVO;
import com.dortefen.bangjob.job.model.vo.JobInviteJobListVO;
import com.dortefen.bangjob.job.model.vo.JobRobTalentVO;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.NonNullSubscriber;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxLazyLoadFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobSwitchUtil;
import com.dortefen.client.framework.docker.visible.GanjiMainPage;
import com.dortefen.client.framework.protoconfig.module.gjauth.callback.GanjiAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.gjauth.vo.GanjiGuideAuthVo;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.roll.RollManager;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.module.ganji.job.utils.GanjiCache;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Also serves as the item click listener of the invite list and, through the base class's onClick,
 * as the click handler for the search icon, header, overlay and auth banner.
 */
public class GanjiInviteFragment extends RxLazyLoadFragment implements AdapterView.OnItemClickListener {
    private boolean isOutNoData = true;
    private ArrayList<View> mViewArray;
    /**
     * Filter values sent with every list request. "0" and "-1" are only the starting values; a
     * filter pick replaces them with the mId of the chosen entity. An empty job id is what the
     * picker's leading placeholder entry carries.
     */
    private String currentSort = "0";
    private String currentSex = "-1";
    private String currentExperience = "-1";
    private String currentJobId = "";
    /**
     * One-based page number. Refreshes, filter changes and job picks reset it to 1, a pull-up
     * raises it, and a failed load-more lowers it again.
     */
    private int currentPage = 1;
    /**
     * Refresh codes compared with getRefreshcode in InviteOrderDataObserver. 201 and 202 show the
     * header label with one flag pair, 203 with the other pair, and 301 adds the no-more-data
     * footer and disables pulling up.
     */
    private int FIND_RESUME = 201;
    private int HOLD_ON = 202;
    private int NO_REFRESH_RESUME = 203;
    private int FOOTER_NO_DATA = 301;
    /**
     * List type passed to every request; the card-click trace reports it plus one, so 3 is traced
     * as "4".
     */
    private int currentType = 3;
    /**
     * Backing list shared with the adapter. A page-1 result replaces its content, later pages
     * append, and the detail screen receives it together with the tapped row's index.
     */
    private ArrayList<JobInviteOrderVo> dataList;
    private PullToRefreshListView listView;
    /**
     * Set when a push arrives and the tab marker is shown. The next visit to the tab reloads page
     * 1 and clears it.
     */
    private boolean hasNewData = false;
    private int showNum = 0;

    /**
     * While either of these is true, checkJobPositionGuideShow does not open the job picker. The
     * mask flag is read once in initData; the auth flag is set by isLoginGuideAuth.
     */
    private boolean showGuideMaskLayer = false;
    private boolean showGuideAuthLayer = false;
    private IMImageView mSearchResumeIV;
    private TextView mCatCoinTextView;
    private View mCatCoinLayout;
    private ViewGroup emptyVG;
    private GanjiTalentProxy inviteGuideProxy;
    private IMTextView headerTitle;
    private IMImageView headerTitleIcon;
    private IMLinearLayout headerTitleLayout;
    private IMLinearLayout jobFilterLayout;
    private IMListView jobFilterList;
    private IMView transpaarent;
    private IMTextView filterExpandText;
    private IMLinearLayout filterExpandLayout;

    /**
     * Intent actions passed to the host callback to show or hide the unread marker of this list's
     * tab.
     */
    public static final String ACTION_SET_TABT_INVITE_UNREAD_HIDDEN = "ACTION_SET_TABT_INVITE_UNREAD_HIDDEN";
    public static final String ACTION_SE_TABT_INVITE_UNREAD_SHOW = "ACTION_SE_TABT_INVITE_UNREAD_SHOW";

    private GanjiInviteListAdapter adapter;
    private int rootViewHeight;
    private View footerView;
    private boolean showGuideJobCardDialog;
    /**
     * Last cat-coin result that had a positive expirenum; the slide-out animation reads its expiry
     * date when it finishes.
     */
    private GanjiExpireCatMoneyVo mCatMoney;
    /**
     * Limits the cat-coin request to once per fragment instance. It is set after the first failed
     * list load or the first successful load that carries no ext message.
     */
    private boolean ISREQUESTMIAOBIEXPIRE = false;

    /**
     * Parallel lists: entry i of titleArr is the tab title for the drop-down view at index i of
     * mViewArray, and that same index is used later by setTitle.
     */
    private ArrayList<String> titleArr;
    private IMExFilterComponent inviteFilter;
    private FilterOnTabClickListener mTabClickListener;
    /**
     * Assigned in init; a fresh instance stands in when no shared instance exists, so later checks
     * can call its methods without a null test.
     */
    private GanjiUserInfo mUserInfo;

    private GanjiGuideAuthVo mGanjiGuideAuthVo;
    private IMLinearLayout mInviteAuthContainer;
    private IMTextView mInviteAuthTitle;
    private IMTextView mInviteAuthSubTitle;

    private GanjiMainInterfaceActivity activity;
    private onTabVisiable onTabVisiableListener = new onTabVisiable();

    /**
     * Only a GanjiMainInterfaceActivity host gets the tab listener, the proxy and the guide flag.
     * Under any other host these fields stay at their defaults.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof GanjiMainInterfaceActivity) {
            activity = (GanjiMainInterfaceActivity) context;
            activity.addOnTabClickListener(this.onTabVisiableListener);

            // The proxy's handler is used later to delay list scrolling, and the proxy itself
            // supplies the filter option lists and the guide checks.
            inviteGuideProxy = new GanjiTalentProxy(getProxyCallbackHandler(), getActivity());
            // Persisted flag. FLAG_OFF means the position-select guide has already been shown, and
            // showSelectPostionView writes that value.
            showPositionListGuide = JobSwitchUtil.getInstance().getFlag("ganji_invite_fragment_position_select_shwo");
        }
    }

    //获取求职认证的引导文案
    public void getIsGuideAuth() {
        // Asks for the auth guide with code 2. The callback always stores the value object for the
        // banner's click handler, and shows or hides the banner using its title and confirmbutton
        // text. This runs from initData, on each visit to the tab, and on the refresh bus event.
        GanjiAuthGuide.getInstance().getIsAuthGuide((RxActivity) getIMActivity(), 2, new GanjiAuthGuideShowListener() {
            @Override
            public void showGanjiAuthGuide(GanjiGuideAuthVo guideAuthVo, boolean isShow) {
                mGanjiGuideAuthVo = guideAuthVo;
                if (isShow) {
                    ZCMTrace.trace(pageInfo(), "gj_auth_guide_topTip_show", "2");
                    mInviteAuthContainer.setVisibility(View.VISIBLE);
                    mInviteAuthTitle.setText(guideAuthVo.title);
                    mInviteAuthSubTitle.setText(guideAuthVo.confirmbutton);
                } else {
                    mInviteAuthContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Holds the flag value until onAttach replaces it with the stored one. Once it equals
     * JobSwitchUtil.FLAG_OFF, the picker guide is not opened again.
     */
    private int showPositionListGuide = 1;

    /**
     * Opens the job picker as a guide only when no mask or auth guide is pending and the guide has
     * not yet been shown. showSelectPostionView also requires the picker to hold more than one
     * entry.
     */
    private void checkJobPositionGuideShow() {
        if (!showGuideMaskLayer && !showGuideAuthLayer && showPositionListGuide != JobSwitchUtil.FLAG_OFF) {
            showSelectPostionView();
        }
    }

    /**
     * 设置到主界面的面试列表tab未读数量
     */
    private void setMainActivityTabUnreadNumber(boolean unread) {
        // Keeps the marker state so the tab listener knows whether a reload is due.
        hasNewData = unread;
        Intent intent = new Intent();
        if (unread) {
            intent.setAction(ACTION_SE_TABT_INVITE_UNREAD_SHOW);
        } else {
            intent.setAction(ACTION_SET_TABT_INVITE_UNREAD_HIDDEN);
        }
        mListener.onFragmentCallback(intent);
    }

    /**
     * Requests cat-coin expiry data only for a user whose isHasEffectJob is true. A result goes to
     * showCatIconTips, and an error goes to showErrormsg.
     */
    public void expireCatCoin() {
        if (mUserInfo != null) {

            if (mUserInfo.isHasEffectJob()) {
                addSubscription(submitForObservable(new GanjiGetCatcoinTask()).subscribe(new SimpleSubscriber<GanjiExpireCatMoneyVo>() {
                    @Override
                    public void onNext(GanjiExpireCatMoneyVo catMoney) {
                        super.onNext(catMoney);
                        showCatIconTips(catMoney);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showErrormsg(e);
                    }
                }));
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The picker guide is checked on resume only while the host reports "tanlent" as its
        // current tag.
        if ("tanlent".equals(activity.getCurrentTag())) {
            checkJobPositionGuideShow();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bus subscriptions are created here, so they are registered before onCreateView
        // builds the views.
        initRxBusEvent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initView looks up the views, init builds the adapter and issues the first
        // request, initData reads the guide flags, and initFilter builds the drop-downs from the
        // proxy. The busy state stays on until the observer clears it.
        View view = inflater.inflate(R.layout.ganji_invite_fragment_layout, container, false);
        initView(view);
        init();
        initData();
        initFilter();
        setOnBusy(true);
        return view;
    }

    private void initView(View view) {
        listView = view.findViewById(R.id.ganji_listview);
        emptyVG = view.findViewById(R.id.ganji_talent_fragment_no_data_layout);
        mSearchResumeIV = view.findViewById(R.id.ganji_search_resume);
        mCatCoinLayout = view.findViewById(R.id.ganji_invite_tips_layout);
        mCatCoinTextView = view.findViewById(R.id.ganji_invite_tips_text);
        headerTitleLayout = view.findViewById(R.id.ganji_header_title_layout);
        headerTitle = view.findViewById(R.id.ganji_header_title);
        headerTitleIcon = view.findViewById(R.id.ganji_header_title_icon);
        jobFilterLayout = view.findViewById(R.id.ganji_filter_layout);
        jobFilterList = view.findViewById(R.id.ganji_filter_list);
        transpaarent = view.findViewById(R.id.ganji_transpaarent);
        filterExpandLayout = view.findViewById(R.id.ganji_filter_expand_layout);
        filterExpandText = view.findViewById(R.id.ganji_filter_expand_text);
        // Screen height minus the status bar and a 45dp bar. For example, a 1920 px display with a
        // 72 px status bar at density 3 gives 1920 - 72 - 135 = 1713 px.
        rootViewHeight = DensityUtil.gettDisplayHeight(getIMActivity()) - DensityUtil.getStatusBarHeight(getIMActivity()) - DensityUtil.dip2px(getIMActivity(), 45);
        showGuideJobCardDialog = false;
        inviteFilter = (IMExFilterComponent) view.findViewById(R.id.ganji_invite_filter);
        mInviteAuthContainer = (IMLinearLayout) view.findViewById(R.id.ganji_invite_auth_container);
        mInviteAuthTitle = (IMTextView) view.findViewById(R.id.ganji_invite_auth_title);
        mInviteAuthSubTitle = (IMTextView) view.findViewById(R.id.ganji_invite_auth_subtitle);

    }

    private IMFilterListView jobSortList;
    private IMFilterListView jobSexList;
    private IMFilterListView jobExperienceList;

    /**
     * Builds the sort, sex and experience drop-downs from proxy option lists 0, 1 and 2.
     * Experience must stay at index 2, because a list result later refreshes it with
     * getFliterItemListData(2).
     */
    private void initFilter() {
        titleArr = new ArrayList<>();
        mViewArray = new ArrayList<>();

        titleArr.add(getResources().getString(R.string.recommend_sort));
        jobSortList = new IMFilterListView(getActivity(), inviteGuideProxy.getFliterItemListData(0));
        jobSortList.setOnSelectListener(new IIMExFilterSelectListener() {
            @Override
            public void getValue(Object result) {
                onFilterChange(jobSortList, result);
                isOutNoData = false;
            }
        });
        mViewArray.add(jobSortList);

        titleArr.add(getResources().getString(R.string.filter_sex));
        jobSexList = new IMFilterListView(getActivity(), inviteGuideProxy.getFliterItemListData(1));
        jobSexList.setOnSelectListener(new IIMExFilterSelectListener() {
            @Override
            public void getValue(Object result) {
                onFilterChange(jobSexList, result);
                isOutNoData = false;
            }
        });
        mViewArray.add(jobSexList);

        titleArr.add(getResources().getString(R.string.filter_experience));
        jobExperienceList = new IMFilterListView(getActivity(), inviteGuideProxy.getFliterItemListData(2));
        jobExperienceList.setOnSelectListener(new IIMExFilterSelectListener() {
            @Override
            public void getValue(Object result) {
                onFilterChange(jobExperienceList, result);
                isOutNoData = false;
            }
        });
        mViewArray.add(jobExperienceList);

        mTabClickListener = new FilterOnTabClickListener();
        inviteFilter.setOnTabClickListener(mTabClickListener);
        // Hands the titles and views to the component, which pairs them by position.
        inviteFilter.setValue(titleArr, mViewArray);


    }


    /**
     * Closes the open drop-down, forgets its index so a configuration change won't reopen it,
     * stores the chosen mId in the field that matches the list, and reloads from page 1.
     */
    public void onFilterChange(IMFilterListView list, Object result) {
        inviteFilter.onPressBack();
        lastShowenFilterIndex = -1;
        // A null result is ignored, and so is any non-BaseFilterEntity result that comes from a
        // non-null list.
        if (null == result || (!(result instanceof BaseFilterEntity) && null != list)) {
            return;
        }
        // The list's position in mViewArray is the tab whose title is replaced; for example, a sex
        // pick renames tab 1.
        int index = mViewArray.indexOf(list);
        BaseFilterEntity information = (BaseFilterEntity) result;
        inviteFilter.setTitle(information.getmName(), index);
        if (list.equals(jobSortList)) {
            currentSort = information.getmId();
            ZCMTrace.trace(pageInfo(), "gj_filter_recommend", currentSort);
        } else if (list.equals(jobSexList)) {
            currentSex = information.getmId();
            ZCMTrace.trace(pageInfo(), "gj_filter_sex", currentSex);
        } else if (list.equals(jobExperienceList)) {
            currentExperience = information.getmId();
            ZCMTrace.trace(pageInfo(), "gj_filter_experience", currentExperience);
        }
        currentPage = 1;
        getData(currentPage);
        setOnBusy(true);
    }


    private List<JobInviteJobListVO> jobListData;
    private ArrayList<JobInviteJobListVO> jobLists;

    private GanjiInviteJobListAdapter mJobInviteJobListAdapter;

    /**
     * Wires the list, its refresh callbacks, the empty-view retry and the click targets, then
     * issues the first request through lazyLoad.
     */
    private void init() {
        dataList = new ArrayList<>();
        jobListData = new ArrayList<>();
        jobLists = new ArrayList<>();
        adapter = new GanjiInviteListAdapter(mActivity, dataList);
        listView.setAdapter(adapter);
        // Both pull directions start enabled. A 301 result later limits the list to pulling from
        // the start, and any other result restores both directions.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Blanks the pull, refreshing and release labels of the loading layout that the proxy
        // returns for the arguments (false, true).
        ILoadingLayout startLabels = listView.getLoadingLayoutProxy(false, true);
        startLabels.setPullLabel("");
        startLabels.setRefreshingLabel("");
        startLabels.setReleaseLabel("");
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<IMListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<IMListView> refreshView) {
                // A pull-down always restarts from page 1, so the observer replaces the rows
                // instead of appending them.
                currentPage = 1;
                getData(currentPage);
                ZCMTrace.trace(pageInfo(), "gj_refresh_pull_from_start");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<IMListView> refreshView) {
                ZCMTrace.trace(pageInfo(), "gj_refresh_pull_up_from_end");
                // The page is increased before the request; a failed load-more steps it back, so a
                // later pull-up asks for the same page again.
                currentPage++;
                getData(currentPage);
            }
        });

        listView.setOnItemClickListener(this);
        // Tapping the empty view retries page 1.
        emptyVG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = 1;
                getData(currentPage);
            }
        });
        emptyVG.setVisibility(View.GONE);
        // isPrepared and mHasLoadedOnce belong to the lazy-load base. Setting isPrepared and
        // calling lazyLoad here sends the first request once listView and emptyVG exist.
        isPrepared = true;

        lazyLoad();
        // These views route clicks to the onClick switch below, which dispatches on view id.
        mSearchResumeIV.setOnClickListener(this);
        headerTitleLayout.setOnClickListener(this);
        transpaarent.setOnClickListener(this);
        mInviteAuthContainer.setOnClickListener(this);


        GanjiUserInfo userInfo = GanjiUserInfo.getInstance();
        mUserInfo = userInfo == null ? new GanjiUserInfo() : userInfo;

    }

    /**
     * Registers four bus listeners: invite pushes, a position update, removal after a successful
     * invite, and the auth-guide refresh.
     */
    private void initRxBusEvent() {
        initInvitePushNewMessage();
        initPositionChangeEvent();
        initIviteSuccessDeleteData();
        initAuthGuide();
    }

    //初始化授权引导
    private void initAuthGuide() {
        // Any event on this key reloads the auth banner through getIsGuideAuth.
        addSubscription(RxBus.getInstance()
                .toObservableOnMain("GANJI_REFRESH_AUTH_LIST")
                .subscribe(new Action1<Event>() {
                    @Override
                    public void call(Event event) {
                        getIsGuideAuth();
                    }
                }));
    }

    //监听邀请成功
    private void initIviteSuccessDeleteData() {
        // Removes the first row whose user id equals the event's attached string, then shows the
        // empty view if no rows remain. For example, removing one row out of three leaves two rows
        // and keeps the list visible.
        addSubscription(
                RxBus.getInstance().toObservableOnMain("invite_scuess_delete_data_notify")
                        .subscribe(new SimpleSubscriber<Event>() {
                            @Override
                            public void onNext(Event event) {
                                String userId = (String) ((SimpleEvent) event).getAttachObj();
                                if (adapter != null && dataList != null && dataList.size() > 0) {
                                    try {
                                        // The break ends the loop after the first match, so at
                                        // most one row is removed per event.
                                        for (int i = 0; i < dataList.size(); i++) {
                                            if (userId.equals(dataList.get(i).getUserId())) {
                                                dataList.remove(i);
                                                adapter.notifyDataSetChanged();
                                                break;
                                            }
                                        }
                                        if (dataList.isEmpty()) {
                                            emptyVG.setVisibility(View.VISIBLE);
                                            listView.setVisibility(View.GONE);
                                        } else {
                                            emptyVG.setVisibility(View.GONE);
                                            listView.setVisibility(View.VISIBLE);
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        })
        );
    }

    /**
     * Scrolls the list to a position sent by another screen. The filter drops events that are not
     * PositionEvent and positions outside dataList; with 10 rows, 9 passes and 10 is dropped.
     */
    private void initPositionChangeEvent() {
        addSubscription(RxBus.getInstance()
                .toObservableOnMain("ganji_invite_position_update")
                .filter(new Func1<Event, Boolean>() {
                    @Override
                    public Boolean call(Event event) {
                        if (event instanceof PositionEvent) {
                            int pos = ((PositionEvent) event).getPosition();
                            return pos < dataList.size() && pos >= 0;
                        }
                        return false;
                    }
                })
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        final int pos = ((PositionEvent) event).getPosition();
                        // The selection is made 200 ms later on the proxy's handler. Row pos + 1
                        // of the inner list is selected, so position 0 selects row 1.
                        getProxyCallbackHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listView.getRefreshableView().setSelection(pos + 1);
                            }
                        }, 200);
                    }
                }));
    }

    /**
     * 监听面试邀请推送
     */
    private void initInvitePushNewMessage() {
        // Each push event carries a string. Empty or missing strings are dropped, InviteNewPushXml
        // parses the rest into a JobRobTalentVO, and observeOn delivers the parsed value on the
        // main thread.
        addSubscription(
                RxBus.getInstance().toObservableOnMain("job_workbench_have_rob_invite")
                        .map(new Func1<Event, String>() {
                            @Override
                            public String call(Event event) {
                                if (event instanceof SimpleEvent) {
                                    return (String) (((SimpleEvent) event).getAttachObj());
                                }
                                return null;
                            }
                        })
                        .filter(new Func1<String, Boolean>() {
                            @Override
                            public Boolean call(String s) {
                                return !TextUtils.isEmpty(s);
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
                                // The notice is shown only when the remind flag in GanjiCache is
                                // set, but the tab marker is raised for every parsed push.
                                if (GanjiCache.getInstance().jobRobTalentRemind) {
                                    // MessageFormat places applyJob into the job_rob_notify format
                                    // as argument 0.
                                    inviteGuideProxy.showMessage(MessageFormat.format(getIMActivity().getString(R.string.job_rob_notify), jobRobTalentVO.applyJob));
                                }
                                setMainActivityTabUnreadNumber(true);
                            }
                        })
        );
    }


    private void initData() {
        // Read once per view creation, so a mask guide pending here keeps the picker guide
        // suppressed for the life of this view.
        showGuideMaskLayer = inviteGuideProxy.showInviteListGuide();
        Logger.te("aaa", "initData()方法中showGuideMaskLayer:"+showGuideMaskLayer);
        GanjiTalentProxy.showCatsendmsg(getIMActivity());
        getIsGuideAuth();
    }

    @Override
    protected void lazyLoad() {
        getData(currentPage);
        mHasLoadedOnce = true;
    }

    /**
     * The page is passed in, but the observer reads the currentPage field to decide between
     * replacing and appending rows, so every caller sets currentPage first and passes that same
     * value.
     */
    public void getData(int page) {
        addSubscription(submitForObservable(new GanjiGetInviteListTask(currentType, page, currentSort, currentSex, currentExperience, currentJobId))
                .subscribe(new InviteOrderDataObserver()));
    }

    private JobInviteOrderVo currentVo;

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

        // parent.getAdapter() can include header and footer rows whose items are null, so taps on
        // those rows do nothing.
        currentVo = (JobInviteOrderVo) parent.getAdapter().getItem(position);
        if (currentVo != null) {
            ZCMTrace.trace(pageInfo(), "gj_invite_card_click", String.valueOf(currentType + 1), String.valueOf(currentVo.getGood()));
            // The detail screen receives the full loaded list plus the tapped row's index in it,
            // not the list-view position.
            GanjiResumeDetailActivity.inviteStartGanjiReusmeDetailActivity(getIMActivity(), "133", 8, dataList.indexOf(currentVo), "resumeview_invite_data", dataList);
        }
    }

    /**
     * Runs after each non-empty list result. When the host is destroyed it does nothing. On the
     * "tanlent" tag it shows the full-screen guide if one is pending and defers the follow-up
     * dialogs to that guide's click; otherwise it checks the auth guide and shows the follow-ups
     * at once. On any other tag only the gift tip is checked.
     */
    private void showInviteListGuideView() {
        if (((GanjiMainInterfaceActivity) getIMActivity()).isDestroyed()) {
            return;
        }
        if ("tanlent".equals(activity.getCurrentTag())) {
            if (inviteGuideProxy.showInviteListGuide()) {
                GanjiFullScreenGuideDialog.show(activity, GanjiFullScreenGuideDialog.INVITE_LIST_TYPE, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkShowCookVipGiftTip();
                        showReceiverResumeDialog();
                    }
                });
            } else {
                isLoginGuideAuth();
                checkShowCookVipGiftTip();
                showReceiverResumeDialog();
            }
        } else {
            checkShowCookVipGiftTip();
        }
    }

    /**
     * Sets showGuideAuthLayer without a request when the user's getCreatedJob is "0". If the flag
     * is already set, nothing is done. Otherwise it requests the dialog with code 1 and sets the
     * flag when the callback arrives, whether or not a dialog was shown, so the request is made at
     * most once per fragment instance.
     */
    private void isLoginGuideAuth() {
        final GanjiUserInfo info = GanjiUserInfo.getInstance();
        if (info != null && "0".equals(info.getCreatedJob())) {
            showGuideAuthLayer = true;
            return;
        }
        if (showGuideAuthLayer) {
            return;
        }
        GanjiAuthGuide.getInstance().getIsAuthGuideDialog((RxActivity) getIMActivity(), 1, new GanjiAuthGuideShowListener() {
            @Override
            public void showGanjiAuthGuide(GanjiGuideAuthVo vo, boolean show) {
                showGuideAuthLayer = true;
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dispatches on the clicked view's id; ids not listed fall through with only the base
        // handling.
        switch (v.getId()) {
            case R.id.ganji_search_resume:
                if (getIMActivity() != null) {
                    GanjiResumeHelper.startGanjiSearchActivity(getIMActivity());
                    ZCMTrace.trace(pageInfo(), "gj_search_resume_page_show", "8");
                }
                ZCMTrace.trace(pageInfo(), "gj_click_resume_search");
                break;
            case R.id.ganji_header_title_layout:
                // Closes any open filter drop-down first, so the filter drop-down and the job
                // picker are not open at the same time.
                inviteFilter.onPressBack();
                lastShowenFilterIndex = -1;
                // The arrow is visible only when the picker was built with two or more jobs. With
                // a single job or no job, header taps do not toggle the picker. The arrow turns
                // 180 degrees while the picker is open.
                if (headerTitleIcon.getVisibility() == View.VISIBLE) {
                    jobFilterLayout.setVisibility(jobFilterLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    if (jobFilterLayout.getVisibility() == View.VISIBLE) {
                        headerTitleIcon.setRotation(180f);
                    } else {
                        headerTitleIcon.setRotation(0f);
                    }
                }
                break;
            case R.id.ganji_transpaarent:
                // The overlay toggles the picker in the same way but leaves the filter drop-down
                // alone.
                if (headerTitleIcon.getVisibility() == View.VISIBLE) {
                    jobFilterLayout.setVisibility(jobFilterLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    if (jobFilterLayout.getVisibility() == View.VISIBLE) {
                        headerTitleIcon.setRotation(180f);
                    } else {
                        headerTitleIcon.setRotation(0f);
                    }
                }
                break;
            case R.id.ganji_invite_auth_container:
                ZCMTrace.trace(pageInfo(),"gj_auth_guide_tipTip_click","2");
                // The click is traced even when no guide value has arrived yet; without one, no
                // auth screen opens.
                if (mGanjiGuideAuthVo == null ) {
                    return;
                }
                GanjiGuideAuthDialog.startAuthenticate(getIMActivity(),mGanjiGuideAuthVo);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in onAttach, so a destroyed fragment no longer receives
        // tab clicks.
        if (activity != null) {
            activity.removeOnTabClickListener(this.onTabVisiableListener);
        }
    }

    //切换tab显示时
    private class onTabVisiable implements GanjiMainPage.OnTabClickListener {

        /**
         * Each click whose tag equals entry 1 of mTabTag checks the picker guide, refreshes the
         * auth banner, reloads page 1 and clears the marker if a push arrived, counts the visit in
         * showNum and resumes RollManager.
         */
        @Override
        public void onClick(String tag) {
            if (tag.equals(GanjiMainInterfaceActivity.mTabTag.get(1))) {
                checkJobPositionGuideShow();
                getIsGuideAuth();
                if (hasNewData) {
                    currentPage = 1;
                    getData(currentPage);
                    setMainActivityTabUnreadNumber(false);
                }
                ++showNum;
                RollManager.from().resume(activity);
            }
        }

    }

    /**
     * Shows the expiry banner only for a user with an effective job and a positive expirenum. It
     * stays hidden when the stored date for this uid already equals dateExpiretime, ignoring case,
     * so each expiry date is announced once per user.
     */
    private void showCatIconTips(GanjiExpireCatMoneyVo catMoney) {
        if (mCatCoinTextView != null && mUserInfo != null) {
            if (mUserInfo.isHasEffectJob() && catMoney != null && catMoney.expirenum > 0) {
                mCatMoney = catMoney;
                // String.format inserts expirenum into the resource string, and Html.fromHtml
                // renders any markup in the result.
                mCatCoinTextView.setText(Html.fromHtml(String.format(getString(R.string.invite_tips_text_string), catMoney.expirenum)));
                // The key is the prefix followed by the uid; for uid 42 it is
                // "ganji_cat_coin_date_expire_time42".
                String dateExfireDateTime = "ganji_cat_coin_date_expire_time" + String.valueOf(User.getInstance().getUid());
                String lastExpireInfo = SpManager.getSP("ganji.shareInfo").getString(dateExfireDateTime, "");
                if (StringUtils.isNotEmpty(lastExpireInfo) && lastExpireInfo.equalsIgnoreCase(catMoney.dateExpiretime)) {
                    mCatCoinLayout.setVisibility(View.GONE);
                } else {
                    mCatCoinLayout.setVisibility(View.VISIBLE);
                    // Slides the banner down 60 px over 300 ms; when that ends, a second animation
                    // waits 4000 ms and slides it back up over 300 ms, so it is on screen for
                    // about 4.6 s.
                    TranslateAnimation animation1 = new TranslateAnimation(0.0F, 0.0F, -60.0F, 0.0F);
                    animation1.setDuration(300);
                    animation1.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            TranslateAnimation animation2 = new TranslateAnimation(0.0F, 0.0F, 0.0F, -60.0F);
                            animation2.setStartOffset(4000);
                            animation2.setDuration(300);
                            animation2.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    mCatCoinLayout.setVisibility(View.GONE);
                                    // The date is saved only after the banner has been shown and
                                    // only when dateExpiretime is non-empty, so a value without a
                                    // date is shown again next time.
                                    if (mCatMoney != null && StringUtils.isNotEmpty(mCatMoney.dateExpiretime)) {
                                        String expire_time = StringUtils.isNotEmpty(mCatMoney.dateExpiretime) ? mCatMoney.dateExpiretime : DateUtil.formatYYMMDD(System.currentTimeMillis());
                                        String dateExfireDateTime = "ganji_cat_coin_date_expire_time" + String.valueOf(User.getInstance().getUid());
                                        SpManager.getSP("ganji.shareInfo").setString(dateExfireDateTime, expire_time);
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            mCatCoinLayout.startAnimation(animation2);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mCatCoinLayout.startAnimation(animation1);
                }
            }
        }
    }

    /**
     * Handles list results. A first-page error switches to the empty view. Success updates the
     * header label, footer, filter banner, list data and job picker.
     */
    class InviteOrderDataObserver extends NonNullSubscriber<GanjiInviteVO> {

        /**
         * True after a successful delivery and false after an error.
         */
        private boolean state = true;

        @Override
        public void onError(Throwable throwable) {
            // On the first page the empty view replaces the list, and the job picker and its arrow
            // are hidden until a later success. A failed load-more keeps the list and steps the
            // page back.
            if (emptyVG != null && listView != null) {
                listView.onRefreshComplete();
                if (currentPage > 1) {
                    currentPage--;
                } else {
                    emptyVG.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    headerTitleIcon.setVisibility(View.GONE);
                    jobFilterLayout.setVisibility(View.GONE);
                }
                // The cat-coin request is also made on the error path, so a failed first load
                // still checks for expiring coins once.
                if (!ISREQUESTMIAOBIEXPIRE) {
                    expireCatCoin();
                    ISREQUESTMIAOBIEXPIRE = true;
                }
            }
            state = false;
            setOnBusy(false);
        }

        @Override
        public void nonNullNext(GanjiInviteVO ganjiInviteVO) {
            // A non-empty refresh message selects the header label or footer by code. Codes other
            // than 201, 202, 203 and 301 leave the mode and footer unchanged, while a missing
            // message restores both pull directions and removes the footer.
            if (ganjiInviteVO.getRefreshmsg() != null && !"".equals(ganjiInviteVO.getRefreshmsg())) {
                // For 201 and 202 the label gets the flag pair (true, false), for 203 the pair
                // (false, true), each with the same 3000 argument. The no-more-data footer is
                // removed so loading more works again.
                if (ganjiInviteVO.getRefreshcode() == FIND_RESUME || ganjiInviteVO.getRefreshcode() == HOLD_ON) {
                    listView.setHeaderLabel(ganjiInviteVO.getRefreshmsg(), true, false, 3000);
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                    if (footerView != null) {
                        listView.getRefreshableView().removeFooterView(footerView);
                    }
                } else if (ganjiInviteVO.getRefreshcode() == NO_REFRESH_RESUME) {
                    listView.setHeaderLabel(ganjiInviteVO.getRefreshmsg(), false, true, 3000);
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                    if (footerView != null) {
                        listView.getRefreshableView().removeFooterView(footerView);
                    }
                } else if (ganjiInviteVO.getRefreshcode() == FOOTER_NO_DATA) {
                    // A 301 result means there are no further pages. The footer shows the message,
                    // and PULL_FROM_START turns off pull-up until a later result restores BOTH.
                    addNoDataFooterView(ganjiInviteVO.getRefreshmsg());
                    listView.onRefreshComplete();
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    setOnBusy(false);
                    state = true;
                    ZCMTrace.trace(pageInfo(), "gj_refresh_no_more_data");
                }
            } else {
                listView.setMode(PullToRefreshBase.Mode.BOTH);
                if (footerView != null) {
                    listView.getRefreshableView().removeFooterView(footerView);
                }
            }
            // The refresh indicator is finished for every result, including the 301 case that
            // already did so.
            listView.onRefreshComplete();
            state = true;

            // A non-empty ext message takes the place of the cat-coin banner with the filter
            // banner. Without one, the filter banner is hidden and the cat-coin check runs once.
            if (ganjiInviteVO.getExtdatamsg() != null && !"".equals(ganjiInviteVO.getExtdatamsg())) {
                mCatCoinLayout.setVisibility(View.GONE);
                filterExpandLayout.setVisibility(View.VISIBLE);
                filterExpandText.setText(ganjiInviteVO.getExtdatamsg());
            } else {
                filterExpandLayout.setVisibility(View.GONE);
                if (!ISREQUESTMIAOBIEXPIRE) {
                    expireCatCoin();
                    ISREQUESTMIAOBIEXPIRE = true;
                }
            }

            // The guides are checked only when rows arrive. Page 1 replaces the rows and later
            // pages append; for example, 20 rows on page 1 and 20 on page 2 leave 40.
            if (ganjiInviteVO.getmJobInviteOrderVos() != null && ganjiInviteVO.getmJobInviteOrderVos().size() > 0) {
                checkJobPositionGuideShow();
                showInviteListGuideView();
                emptyVG.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                if (currentPage == 1) {
                    dataList.clear();
                }
                dataList.addAll(ganjiInviteVO.getmJobInviteOrderVos());
                adapter.notifyDataSetChanged();
                ZCMTrace.trace(pageInfo(), "gj_refresh_get_new_data");
            } else {
                // An empty result with code 301 keeps the rows already shown and adds only the
                // footer. An empty result with any other code, on any page, replaces the list with
                // the empty view.
                if (ganjiInviteVO.getRefreshcode() != FOOTER_NO_DATA) {
                    emptyVG.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    checkShowCookVipGiftTip();
                } else {
                    checkShowCookVipGiftTip();
                }
            }

            // Rebuilds the job picker. When both caches hold entries, the rebuild runs only if
            // jobLists and the new job list serialise to different JSON; otherwise the else branch
            // below always rebuilds. jobListData is filled only for two or more jobs, so with one
            // job or none that else branch is taken every time.
            if (jobListData.size() > 0 && jobLists.size() > 0) {
                if (JsonUtils.toJson(jobLists).equals(JsonUtils.toJson(ganjiInviteVO.getmJobInviteJobListVOs()))) {

                } else {
                    // jobLists is refilled as the placeholder entry with an empty id followed by
                    // the returned jobs.
                    jobLists.clear();
                    JobInviteJobListVO resultJobList = new JobInviteJobListVO();
                    resultJobList.setJobId("");
                    resultJobList.setJobName("全部职位");
                    jobLists.add(resultJobList);
                    jobLists.addAll(ganjiInviteVO.getmJobInviteJobListVOs());

                    if (ganjiInviteVO.getmJobInviteJobListVOs() != null && ganjiInviteVO.getmJobInviteJobListVOs().size() != 0) {
                        // With exactly one job, its name becomes the header, and the arrow and
                        // picker are hidden, so header taps do nothing.
                        if (ganjiInviteVO.getmJobInviteJobListVOs().size() == 1) {
                            headerTitle.setText(ganjiInviteVO.getmJobInviteJobListVOs().get(0).getJobName());
                            headerTitleIcon.setVisibility(View.GONE);
                            jobFilterLayout.setVisibility(View.GONE);
                        } else {
                            // With two or more jobs, the arrow is shown, the picker starts closed,
                            // and jobListData becomes the placeholder plus the jobs, backed by a
                            // new adapter.
                            headerTitleIcon.setVisibility(View.VISIBLE);
                            jobFilterLayout.setVisibility(View.GONE);
                            jobListData.clear();
                            JobInviteJobListVO allJobs = new JobInviteJobListVO();
                            allJobs.setJobId("");
                            allJobs.setJobName("全部职位");
                            jobListData.add(allJobs);
                            jobListData.addAll(ganjiInviteVO.getmJobInviteJobListVOs());

                            mJobInviteJobListAdapter = new GanjiInviteJobListAdapter(mActivity, jobListData);
                            jobFilterList.setAdapter(mJobInviteJobListAdapter);


                            // Restores the earlier choice. If a returned job has the current job
                            // id, it is marked in the adapter and named in the header; otherwise
                            // the header shows the placeholder's name.
                            boolean isHasJob = false;
                            for (int i = 0; i < ganjiInviteVO.getmJobInviteJobListVOs().size(); i++) {
                                if (ganjiInviteVO.getmJobInviteJobListVOs().get(i).getJobId().equals(currentJobId)) {
                                    mJobInviteJobListAdapter.setIsSelectedJobId(currentJobId);
                                    headerTitle.setText(ganjiInviteVO.getmJobInviteJobListVOs().get(i).getJobName());
                                    isHasJob = true;
                                    break;
                                }
                            }
                            if (!isHasJob) {
                                headerTitle.setText("全部职位");
                            }

                            // Caps the picker at seven rows when it has more entries. For example,
                            // a first row measuring 120 px with a 2 px divider gives (120 + 2) * 7
                            // = 854 px. measure(0, 0) measures the row without size limits.
                            if (jobListData.size() > 7) {
                                View tempView = mJobInviteJobListAdapter.getView(0, null, jobFilterList);
                                tempView.measure(0, 0);
                                int listHeight = (tempView.getMeasuredHeight() + jobFilterList.getDividerHeight()) * 7;
                                jobFilterList.getLayoutParams().height = listHeight;
                            }

                            // position indexes jobListData directly, so position 0 is the
                            // placeholder with an empty job id and position n is returned job n -
                            // 1. A pick closes the picker and reloads page 1 for that job.
                            jobFilterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                                    headerTitle.setText(jobListData.get(position).getJobName());
                                    headerTitleIcon.setRotation(0f);
                                    jobFilterLayout.setVisibility(View.GONE);
                                    currentJobId = jobListData.get(position).getJobId();
                                    mJobInviteJobListAdapter.setIsSelectedJobId(currentJobId);
                                    currentPage = 1;
                                    ZCMTrace.trace(pageInfo(), "gj_click_jobid", currentJobId);
                                    getData(currentPage);
                                    setOnBusy(true);
                                }
                            });
                        }

                    } else {
                        headerTitle.setText("全部职位");
                        headerTitleIcon.setVisibility(View.GONE);
                        jobFilterLayout.setVisibility(View.GONE);
                    }
                }

            } else {
                // Taken on the first result and whenever either cache is empty; it rebuilds the
                // picker in the same way as the branch above.
                jobLists.clear();
                JobInviteJobListVO resultJobList = new JobInviteJobListVO();
                resultJobList.setJobId("");
                resultJobList.setJobName("全部职位");
                jobLists.add(resultJobList);
                jobLists.addAll(ganjiInviteVO.getmJobInviteJobListVOs());

                // Same outcome by job count as above: two or more jobs get the picker and arrow,
                // exactly one is shown as a fixed title, and none falls back to the placeholder's
                // name.
                if (ganjiInviteVO.getmJobInviteJobListVOs() != null && ganjiInviteVO.getmJobInviteJobListVOs().size() != 0) {
                    if (ganjiInviteVO.getmJobInviteJobListVOs().size() == 1) {
                        headerTitle.setText(ganjiInviteVO.getmJobInviteJobListVOs().get(0).getJobName());
                        headerTitleIcon.setVisibility(View.GONE);
                        jobFilterLayout.setVisibility(View.GONE);
                    } else {
                        headerTitleIcon.setVisibility(View.VISIBLE);
                        jobFilterLayout.setVisibility(View.GONE);
                        jobListData.clear();
                        JobInviteJobListVO allJobs = new JobInviteJobListVO();
                        allJobs.setJobId("");
                        allJobs.setJobName("全部职位");
                        jobListData.add(allJobs);
                        jobListData.addAll(ganjiInviteVO.getmJobInviteJobListVOs());

                        mJobInviteJobListAdapter = new GanjiInviteJobListAdapter(mActivity, jobListData);
                        jobFilterList.setAdapter(mJobInviteJobListAdapter);


                        boolean isHasJob = false;
                        for (int i = 0; i < ganjiInviteVO.getmJobInviteJobListVOs().size(); i++) {
                            if (ganjiInviteVO.getmJobInviteJobListVOs().get(i).getJobId().equals(currentJobId)) {
                                mJobInviteJobListAdapter.setIsSelectedJobId(currentJobId);
                                headerTitle.setText(ganjiInviteVO.getmJobInviteJobListVOs().get(i).getJobName());
                                isHasJob = true;
                                break;
                            }
                        }
                        if (!isHasJob) {
                            headerTitle.setText("全部职位");
                        }

                        // Same seven-row cap: the height is the first row's measured height plus
                        // the divider, times seven.
                        if (jobListData.size() > 7) {
                            View tempView = mJobInviteJobListAdapter.getView(0, null, jobFilterList);
                            tempView.measure(0, 0);
                            int listHeight = (tempView.getMeasuredHeight() + jobFilterList.getDividerHeight()) * 7;
                            jobFilterList.getLayoutParams().height = listHeight;
                        }

                        jobFilterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                                headerTitle.setText(jobListData.get(position).getJobName());
                                headerTitleIcon.setRotation(0f);
                                jobFilterLayout.setVisibility(View.GONE);
                                currentJobId = jobListData.get(position).getJobId();
                                mJobInviteJobListAdapter.setIsSelectedJobId(currentJobId);
                                currentPage = 1;
                                ZCMTrace.trace(pageInfo(), "gj_click_jobid", currentJobId);
                                getData(currentPage);
                                setOnBusy(true);
                            }
                        });
                    }

                } else {
                    headerTitle.setText("全部职位");
                    headerTitleIcon.setVisibility(View.GONE);
                    jobFilterLayout.setVisibility(View.GONE);
                }
            }

            // When the result carries experience options, the proxy's index-2 list is replaced and
            // the experience drop-down is refreshed from it.
            if (ganjiInviteVO.getmJobInviteJobExperienceVOs() != null && ganjiInviteVO.getmJobInviteJobExperienceVOs().size() > 0) {
                inviteGuideProxy.setFliterExperiencrArr(ganjiInviteVO.getmJobInviteJobExperienceVOs());
                jobExperienceList.updateData(inviteGuideProxy.getFliterItemListData(2));
            }
            // Scrolls to the top after a page-1 result, so a refresh or filter change starts at
            // the first row.
            if (currentPage == 1) {
                listView.getRefreshableView().setSelection(0);
            }
            setOnBusy(false);
        }

    }

    /**
     * 增加已无数据的footerview
     */
    private void addNoDataFooterView(String msg) {
        // Adds the no-more-data footer at most once. The text is set only when the footer is first
        // inflated, so later messages do not change it.
        if (footerView == null) {
            footerView = View.inflate(getActivity(), R.layout.ganji_invite_refresh_footer, null);
            IMTextView onDataTextView = footerView.findViewById(R.id.ganji_progressbar_text);
            onDataTextView.setText(msg);
            listView.getRefreshableView().addFooterView(footerView);
        } else if (-1 != listView.getRefreshableView().indexOfChild(footerView)) {
            //已经加过footer
        } else {
            // Removing the footer before adding it again keeps the list from holding two copies
            // when indexOfChild no longer finds it among the list's child views.
            listView.getRefreshableView().removeFooterView(footerView);
            listView.getRefreshableView().addFooterView(footerView);
        }
    }

    /**
     * Opens the picker only when its adapter holds more than one entry, then records FLAG_OFF both
     * in the field and in JobSwitchUtil, so the guide is not opened again.
     */
    private void showSelectPostionView() {
        if (mJobInviteJobListAdapter != null && mJobInviteJobListAdapter.getCount() > 1) {
            //有多个关联职位
            if (jobFilterLayout != null && headerTitleIcon != null) {
                jobFilterLayout.setVisibility(View.VISIBLE);
                headerTitleIcon.setRotation(180f);
                showPositionListGuide = JobSwitchUtil.FLAG_OFF;
                JobSwitchUtil.getInstance().setFlag("ganji_invite_fragment_position_select_shwo", JobSwitchUtil.FLAG_OFF);
            }

        }
    }

    /**
     * Shows the first-login gift dialog only when User reports isGanji and the flag is set.
     * Clearing the flag right after showing keeps the dialog from appearing again.
     */
    private void checkShowCookVipGiftTip() {
        GanjiUserInfo userInfo = User.getInstance().isGanji() ? GanjiUserInfo.getInstance() : null;
        if (userInfo != null && userInfo.isCookVipFirstLogin()) {
            GanjiCookUnionFirstDialog.show(getContext());
            userInfo.clearCookVipFirstLoginFlag();
        }
    }

    /**
     * Limits the receiver-resume dialog to once per fragment instance. The flag is set before the
     * user-info check, so a missing user info is not retried.
     */
    private boolean shownReceiverResumeDialog = false;

    private void showReceiverResumeDialog() {
        if (!shownReceiverResumeDialog) {
            shownReceiverResumeDialog = true;
            GanjiUserInfo userInfo = GanjiUserInfo.getInstance();
            if (userInfo != null) {
                GanjiReceiverResumePointDialog.show(activity, userInfo);
            }
        }
    }

    /**
     * Index of the filter tab whose drop-down was last opened, or -1 when none is remembered.
     * Filter picks and header taps reset it.
     */
    private int lastShowenFilterIndex = -1;

    /**
     * Records each filter tab press, so onConfigurationChanged knows which drop-down to reopen.
     */
    class FilterOnTabClickListener implements IMExFilterComponent.OnButtonClickListener {
        public FilterOnTabClickListener() {
        }

        @Override
        public void onClick(int v) {
            lastShowenFilterIndex = v;
        }
    }

    /**
     * After a configuration change, a drop-down that is still open is reopened at the remembered
     * tab through ReopenWithDelayTime; nothing is reopened when the index is -1.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (lastShowenFilterIndex >= 0 && inviteFilter.isPopWindowShow()) {
            inviteFilter.ReopenWithDelayTime(lastShowenFilterIndex);
        }
    }
}
