/*
 * Shows a paged, pull-to-refresh list of job seekers interested in the employer, with a block of
 * recommended resumes after the last page. On start, and on every pull-down, recommended resumes
 * are fetched first; when that request completes or fails, page 1 of the interest list is
 * requested. MySimpleSubscriber merges each page into the shared list, stores server state such as
 * total, topnum, postionEffect and the business guide, and then calls refreshPage to choose
 * between the list and the empty-state views. Pull-up requests the next page using the timestamp
 * of the last row. Item clicks are dispatched by show type, and RxBus events trigger a reload, a
 * repaint or an invited-flag update.
 */
package com.dortefen.bangjob.ganji;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.pulltorefresh.ILoadingLayout;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.conf.Request;
import com.dortefen.bangjob.common.im.helper.IMChatHelper;
import com.dortefen.bangjob.common.im.utils.IMWorker;
import com.dortefen.bangjob.common.rx.task.im.GetInterestMeList;
import com.dortefen.bangjob.common.rx.task.im.SetInterestmeStatus;
import com.dortefen.bangjob.common.rx.task.job.GetInviteOrderVoListData;
import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.bangjob.du.DynamicUpdateRouter;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.activity.JobResumeDetailActivity;
import com.dortefen.bangjob.job.adapter.JobInterestMeAdapter;
import com.dortefen.bangjob.job.jobaction.action.InviteAction;
import com.dortefen.bangjob.job.model.vo.JobInterestMeVo;
import com.dortefen.bangjob.job.model.vo.JobInviteVO;
import com.dortefen.bangjob.job.model.vo.JobRequestInviteResultVo;
import com.dortefen.bangjob.job.noble.util.JobNobleDialogUtil;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.NonNullSubscriber;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.constant.JobSwitchUtil;
import com.dortefen.client.framework.mvp.ActionActivity;
import com.dortefen.client.framework.protoconfig.api.APIFactory;
import com.dortefen.client.framework.protoconfig.module.bangjob.APIBangjob;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobPromotionVo;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.WeakCache;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.module.job.publish.common.JobCheckPublishHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Activity that receives both item clicks and both pull directions of the list through the
 * interfaces it implements.
 */
@Deprecated
public class JobInterestMeActivity extends ActionActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Page index treated as a fresh load: the list is cleared, and the business guide row may be
     * inserted.
     */
    public static final int START_PAGE = 1;
    /**
     * Applied only by requestInitData; the refresh and load-more requests reuse the same task and
     * so keep this size.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * 是否为首次加载
     */
    private boolean init = true;
    private IMHeadBar headbar;
    private JobInterestMeAdapter adapter;
    /**
     * Backing list shared with the adapter and changed in place. It holds interest rows, an
     * optional guide row and appended recommended rows.
     */
    private List<JobInterestMeVo> list = new ArrayList<>();
    private PullToRefreshListView listView;
    private ViewGroup noJobView = null;//没有职位
    private ViewGroup noInterestView = null;//没有被访问
    /**
     * Stays null until refreshPage first inflates the stub, so every caller checks for null.
     */
    private View noTopView = null;//没有置顶
    private ViewStub noTopViewStub = null;
    private IMTextView numbersView = null;//感兴趣人数的数字
    /**
     * Interested-seeker count reported by the server. It is shown in the header and compared with
     * the list size to decide whether more pages exist.
     */
    private int total = 0;
    /**
     * Pinned count from the server. When the list is empty and this is above zero, the no-top view
     * takes priority over the other empty states.
     */
    private int topnum = 0;
    private View top_view;
    /**
     * Stays -1 until the first page arrives, then takes canVisitorsNum from each page.
     */
    private int canVisitorNum = -1;
    /**
     * Latest value from the server, copied into each invite order built on an item click.
     */
    public String operationid;
    /**
     * Stays -1 until loaded. In refreshPage, 0 selects the no-job view and 1 selects the
     * no-interest view.
     */
    private int postionEffect = -1;
    private IMButton noInterestBtnView;
    /**
     * One reused request object whose page index and timestamp carry the paging state between
     * calls.
     */
    private GetInterestMeList interestMeListTask;
    /**
     * Always read through getBusinessGuidVo, which falls back to DEFAULT.
     */
    private GetInterestMeList.BusinessGuidVo mBusinessGuidVo;
    /**
     * Prebuilt recommendation rows (title, at most five resumes, bottom button), appended to list
     * once no further pages remain.
     */
    private List<JobInterestMeVo> recommendDataList = new ArrayList<>();
    private List<JobInviteOrderVo> recommendResumeList = new ArrayList<>();

    /**
     * Views must exist before initData, because the responses it triggers touch listView and the
     * empty views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_interest_me);
        initView();
        initData();
        initRxEvent();
        ZCMTrace.trace(pageInfo(), "bjob_interest_me_page_show");
    }

    /**
     * Creates a fresh task, which resets the paging state, then starts the recommendation request;
     * page 1 is loaded when that request finishes. The data-update bus event runs this again.
     */
    private void initData() {
        interestMeListTask = new GetInterestMeList();
        requestRecommendResumeTask();
    }


    /**
     * The top_view click is handled by this activity's onClick.
     */
    private void initView() {
        initHeadbar();
        initListView();
        initNoJobView();
        initNoInterestView();
        noTopViewStub = findViewById(R.id.bo_has_top_view);
        numbersView = findViewById(R.id.numbers);
        top_view = findViewById(R.id.top_view);
        top_view.setOnClickListener(this);
    }

    /**
     * Fills the no-interest container. The manage link opens the main screen and finishes this
     * one; the button opens promotion using the current guide values.
     */
    private void initNoInterestView() {
        noInterestView = findViewById(R.id.no_interest_view);
        LayoutInflater.from(this).inflate(R.layout.job_interest_list_nodata_new_view, noInterestView);
        noInterestBtnView = noInterestView.findViewById(R.id.new_btn);
        IMTextView goManageLabel = noInterestView.findViewById(R.id.go_manage_tab);
        goManageLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(JobInterestMeActivity.this, JobMainInterfaceActivity.class);
                JobCache.getInstance().mainAcitivtySkipPath = "management";
                // CLEAR_TOP removes any activities stacked above an existing main-interface
                // instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                JobInterestMeActivity.this.finish();
                ZCMTrace.trace(pageInfo(), "zcm_iminterested_nojob_manageclick");
            }
        });
        noInterestBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fifth trace argument is "1" when the server total is positive and "0"
                // otherwise.
                ZCMTrace.trace(pageInfo(),
                        "bjob_interest_business_click", "" + getBusinessGuidVo().bsType,
                        "" + getBusinessGuidVo().busishowtype, total > 0 ? "1" : "0", getBusinessGuidVo().bsGraySrouce);
                APIFactory.api(APIBangjob.class).gotoJobPromotionAct(new JobPromotionVo(getBusinessGuidVo().bsType,
                        getBusinessGuidVo().busisource, getBusinessGuidVo().openType));
            }
        });
    }

    /**
     * Fills the no-job container; its button starts the job publish check flow.
     */
    private void initNoJobView() {
        noJobView = findViewById(R.id.no_job_view);

        LayoutInflater.from(this).inflate(R.layout.job_interest_list_nojob_view, noJobView);
        IMButton button = noJobView.findViewById(R.id.new_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new JobCheckPublishHelper(mContext, pageInfo()).jobPublishLoadData();
                ZCMTrace.trace(pageInfo(), "zcm_iminterested_nojob_publishclick");
            }
        });
    }

    private void initHeadbar() {
        headbar = findViewById(R.id.headbar);
        headbar.enableDefaultBackEvent(this);
        headbar.showSignInImageView(true);
        headbar.setSignInImageView("res://com.dortefen.bangjob/2131230890");
        // The right icon opens the info screen with false, while top_view opens it with true.
        headbar.setSignInViewOnClickListener(new IMHeadBar.IOnRightBtnClickListener() {
            @Override
            public void onRightBtnClick(View v) {
                ZCMTrace.trace(pageInfo(), "job_interest_info_click");
                DynamicUpdateRouter.startGZInterestMeInfoActivity(JobInterestMeActivity.this, false);
            }
        });
    }

    private void initListView() {
        listView = findViewById(R.id.listView);
        adapter = new JobInterestMeAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // The arguments select only the end (footer) loading layout, so only the pull-up labels
        // are blanked.
        ILoadingLayout proxy = listView.getLoadingLayoutProxy(false, true);
        proxy.setPullLabel("");
        proxy.setRefreshingLabel("");
        proxy.setReleaseLabel("");
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
    }

    /**
     * For an empty list the order is: topnum > 0 shows the no-top view and returns, then
     * postionEffect 0 or 1 selects an empty view. Example: an empty list with topnum 2 shows the
     * no-top view even when postionEffect is 1.
     */
    private void refreshPage() {
        int size = list.size();
        if (size > 0) {
            top_view.setVisibility(View.VISIBLE);
            // Uses the server total rather than list.size(), because the list can also contain
            // guide and recommendation rows.
            numbersView.setText(Html.fromHtml("<font color = #FF704F>" + total + "</font>个求职者对您感兴趣"));
            listView.setVisibility(View.VISIBLE);
            noInterestView.setVisibility(View.GONE);
            noJobView.setVisibility(View.GONE);
            if (null != noTopView) {
                noTopView.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
            ZCMTrace.trace(pageInfo(), "zcm_iminterested_view_show");
        } else {
            top_view.setVisibility(View.GONE);
            if (topnum > 0) {
                listView.setVisibility(View.GONE);
                noInterestView.setVisibility(View.GONE);
                noJobView.setVisibility(View.GONE);
                if (null == noTopView) {
                    // ViewStub.inflate may be called only once, so the inflated view is cached in
                    // noTopView.
                    noTopView = noTopViewStub.inflate();
                }
                noTopView.setVisibility(View.VISIBLE);
                return;
            }
            // For any other value (for example -1 before the first response), the views keep their
            // previous visibility apart from top_view.
            if (postionEffect == 0) {
                listView.setVisibility(View.GONE);
                noInterestView.setVisibility(View.GONE);
                noJobView.setVisibility(View.VISIBLE);
                if (null != noTopView) {
                    noTopView.setVisibility(View.GONE);
                }
                ZCMTrace.trace(pageInfo(), "zcm_iminterested_nojob_show");
            } else if (postionEffect == 1) {
                listView.setVisibility(View.GONE);
                noInterestView.setVisibility(View.VISIBLE);
                // Takes its label from the DEFAULT guide when no valid guide has been received.
                noInterestBtnView.setText(getBusinessGuidVo().novisitorbtntext);
                noJobView.setVisibility(View.GONE);
                if (null != noTopView) {
                    noTopView.setVisibility(View.GONE);
                }
                ZCMTrace.trace(pageInfo(), "zcm_iminterested_noview_show", getBusinessGuidVo().bsGraySrouce);
                ZCMTrace.trace(pageInfo(), "bjob_interest_business_show", "" + getBusinessGuidVo().bsType,
                        "" + getBusinessGuidVo().busishowtype, total > 0 ? "1" : "0");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Base class handling runs first; the ids are then matched against the header strip and
        // the recommendation invite button.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.top_view) {
            ZCMTrace.trace(pageInfo(), "job_interest_topInfo_click");
            DynamicUpdateRouter.startGZInterestMeInfoActivity(this, true);

        } else if (id == R.id.recommend_resume_invite_btn) {
            // Opens the main screen with a tab extra, clearing activities above it.
            Intent intent = new Intent();
            intent.setClass(this, JobMainInterfaceActivity.class);
            intent.putExtra(JobMainInterfaceActivity.ACTION_CHANGE_TAB, "tanlent");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read through the AdapterView, so position is resolved by the list view
        // itself.
        JobInterestMeVo jobInterestMeVo = (JobInterestMeVo) parent.getItemAtPosition(position);
        if (jobInterestMeVo == null) {
            Logger.e(getTag(), "[onItemClick] jobInterestMeVo == null");
            return;
        }

        int showType = jobInterestMeVo.getShowType();
        // Needs the row's own guide. Promotion opens with the activity-level guide values, while
        // the click trace uses the row's bsType and busishowtype.
        if (showType == 12) {
            GetInterestMeList.BusinessGuidVo businessGuidVo = jobInterestMeVo.mBusinessGuidVo;
            if (businessGuidVo == null) {
                return;
            }
            APIFactory.api(APIBangjob.class).gotoJobPromotionAct(new JobPromotionVo(getBusinessGuidVo().bsType,
                    getBusinessGuidVo().busisource, getBusinessGuidVo().openType));
            ZCMTrace.trace(pageInfo(), "bjob_interest_me_settop_click");
            ZCMTrace.trace(pageInfo(),
                    "bjob_interest_business_click", "" + businessGuidVo.bsType,
                    "" + businessGuidVo.busishowtype, total > 0 ? "1" : "0", getBusinessGuidVo().bsGraySrouce);
        } else if (jobInterestMeVo.getShowType() == 0) {
            JobInviteOrderVo vo = new JobInviteOrderVo();
            copyFromInterestMeVo(vo, jobInterestMeVo);
            openInvite(vo, jobInterestMeVo);
            setInterestmeStatus(jobInterestMeVo, jobInterestMeVo.getUid());
            ZCMTrace.trace(pageInfo(), "zcm_iminterested_viewclick");
            ZCMTrace.trace(pageInfo(), "bjob_interest_me_visitor_click", "1");
        } else if (jobInterestMeVo.getShowType() == 1) {
            ZCMTrace.trace(pageInfo(), "interest_me_guide_cat_coin_card_click");
            JobNobleDialogUtil.isShowNobleDialog(JobInterestMeActivity.this, "interest");
        } else if (jobInterestMeVo.getShowType() == 3) {
            if (jobInterestMeVo.getJobInviteOrderVo() == null) {
                return;
            }
            jobInterestMeVo.getJobInviteOrderVo().key = WeakCache.put(jobInterestMeVo);
            JobResumeDetailActivity.startActivityFromInvite(this, null, 13, jobInterestMeVo.getJobInviteOrderVo(), false);
        }
    }

    /**
     * Copies the row into the order. Parse failures are logged and leave defaults: the resume
     * create time is not set, and source falls back to 2 (for example, source "abc" gives 2).
     */
    private void copyFromInterestMeVo(JobInviteOrderVo orderVo,
                                      JobInterestMeVo interestMeVo) {
        orderVo.setUserId(interestMeVo.getUid());
        orderVo.setUserName(interestMeVo.getUname());
        orderVo.setUserIcon(interestMeVo.getIcon());
        orderVo.setSid(interestMeVo.sid);
        orderVo.setType(interestMeVo.getShowType());
        orderVo.setDescList(interestMeVo.desc);
        orderVo.setResumeId(interestMeVo.resumeid);
        orderVo.setUrl(interestMeVo.url);
        orderVo.setOperationId(operationid);
        orderVo.setUserAge(interestMeVo.age);
        orderVo.setUserSex(String.valueOf(interestMeVo.gender));
        orderVo.setSalary(interestMeVo.idsal);
        orderVo.setWorkExperience(interestMeVo.experience);
        orderVo.setBusiness(interestMeVo.business);
        orderVo.setEducational(interestMeVo.educational);
        try {
            orderVo.setResumeCreateTime(Long
                    .parseLong(interestMeVo.resumeCreateTime));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        orderVo.setIsdate(interestMeVo.isinvited);
        // isDate keeps the raw value, while invited is true only for 1; openInvite branches on the
        // latter.
        orderVo.setInvited(interestMeVo.isinvited == 1);
        orderVo.consumeState = interestMeVo.consumeState;
        orderVo.sourceType = "1";
        int source = 2;
        try {
            source = Integer.parseInt(interestMeVo.getSource());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        orderVo.setSource(source);
        try {
            orderVo.setAppJobId(interestMeVo.getJobId());
            orderVo.setApplyJob(interestMeVo.getJobname());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Overwrites the order key with the WeakCache key of this row.
        orderVo.key = WeakCache.put(interestMeVo);
    }

    private void initRxEvent() {
        initDataUpdateEvent();
        initHeadIconUpdateBusEvent();
        initTipUpdateEvent();
    }

    @Override
    protected void onDestroy() {
        // Turns off the workbench interest-me warning flag and posts an empty event so its
        // listeners can react.
        super.onDestroy();
        JobSwitchUtil.getInstance().setFlag("lable_workbench_interest_me_wran", JobSwitchUtil.FLAG_OFF);
        RxBus.getInstance().postEmptyEvent("workbench_interest_me_wran_change");
    }

    /**
     * Friend-info updates only redraw from the current state; no request is made.
     */
    private void initHeadIconUpdateBusEvent() {
        addSubscription(RxBus.getInstance().toObservableOnMain("im_friendinfo_update")
                .subscribe(new Action1<Event>() {
                    @Override
                    public void call(Event simpleEvent) {
                        refreshPage();
                    }
                }));
    }

    /**
     * New-item events rerun initData: a new task, the recommendation fetch, then a busy-indicator
     * page-1 load.
     */
    private void initDataUpdateEvent() {
        addSubscription(RxBus.getInstance().toObservableOnMain("checkphone_receive_new_item", "footprint_receive_new_item")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        initData();
                    }
                }));
    }

    /**
     * The event must be a SimpleEvent carrying a JobRequestInviteResultVo. Only results with
     * isinvited 1 apply, and only the first row whose uid matches ruserid is marked.
     */
    private void initTipUpdateEvent() {
        addSubscription(RxBus.getInstance().toObservableOnMain("interestme").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);

                SimpleEvent simpleEvent = (SimpleEvent) event;
                JobRequestInviteResultVo resultVo = (JobRequestInviteResultVo) simpleEvent.getAttachObj();
                if (resultVo != null && resultVo.isinvited == 1) {
                    String ruserid = resultVo.getRuserid();
                    for (JobInterestMeVo job : list) {
                        if (!TextUtils.isEmpty(job.getUid())) {
                            if (job.getUid().equals(ruserid)) {
                                job.isinvited = 1;
                                break;
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }));
    }

    /**
     * An already invited order opens chat using the row's uid, doing nothing when that uid is
     * empty. Otherwise InviteAction runs with path source 1 and the guide skipped.
     */
    public void openInvite(final JobInviteOrderVo inviteOrderVo,
                           final JobInterestMeVo jobInterestMeVo) {
        if (inviteOrderVo == null) {
            return;
        }

        if (inviteOrderVo.isInvited()) {
            if (jobInterestMeVo == null || StringUtils.isEmpty(jobInterestMeVo.getUid())) return;
            openChatFromInvite(this, inviteOrderVo, jobInterestMeVo.getUid());
        } else {
            InviteAction inviteAction = new InviteAction((ActionActivity) JobInterestMeActivity.this, getProxyCallbackHandler(), inviteOrderVo, "0");
            inviteAction.setPathSource(1);
            inviteAction.isSkipGuide(true);
            execNewAction(inviteAction);
        }
    }

    /**
     * Does nothing for a null order. A null or empty user id is sent as an empty string, and the
     * chat opens with fromType 4.
     */
    public static void openChatFromInvite(Context context, JobInviteOrderVo inviteOrderVo, String ComRUserId) {
        if (inviteOrderVo != null) {
            if (TextUtils.isEmpty(ComRUserId)) {
                ComRUserId = "";
            }

            IMChatHelper.openChat(new Request.Builder()
                    .setContext(context)
                    .setFriendMB("")
                    .setSource(inviteOrderVo.getSource())
                    .setFriendEB(ComRUserId)
                    .setFriendName(inviteOrderVo.getUserName())
                    .setFriendIcon(inviteOrderVo.getUserIcon())
                    .setFromType(4)
                    .build());
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Starts the recommendation-then-page-1 chain after a 100 ms delay on IMWorker.
        IMWorker.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestRefreshRecommendResumeTask();
            }
        }, 100);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page index was already advanced by the subscriber after the last non-empty page.
        requestLoadData();
    }

    //下拉刷新数据
    private void requestRefreshData() {
        // Page 1 makes the subscriber clear the list. The current time is used as the timestamp,
        // and no busy indicator is shown.
        interestMeListTask.setPageIndex(1);
        interestMeListTask.setTimestamp(System.currentTimeMillis());
        addSubscription(submitForObservable(interestMeListTask).subscribe(new MySimpleSubscriber()));
    }

    //初始加载数据
    private void requestInitData() {
        // Sets init and page 1, then shows the busy indicator; the timestamp is left as it was.
        init = true;
        interestMeListTask.setPageSize(PAGE_SIZE);
        interestMeListTask.setPageIndex(1);
        addSubscription(submitForObservableWithBusy(interestMeListTask).subscribe(new MySimpleSubscriber()));
    }

    //上拉加载更多
    private void requestLoadData() {
        // The timestamp comes from the last non-null row in the list, scanning backwards, and is 0
        // for an empty list.
        int itemCount = list.size();
        long time = 0;
        if (itemCount > 0) {
            for (int i = itemCount - 1; i >= 0; i--) {
                JobInterestMeVo jobInterestMeVo = list.get(i);
                if (jobInterestMeVo != null) {
                    time = jobInterestMeVo.getTime();
                    break;
                }
            }
        }
        interestMeListTask.setTimestamp(time);
        addSubscription(submitForObservable(interestMeListTask).subscribe(new MySimpleSubscriber()));
    }

    private GetInterestMeList.BusinessGuidVo getBusinessGuidVo() {
        // Only a guide whose check() passes is used; otherwise DEFAULT is returned, so callers
        // never see null.
        if (mBusinessGuidVo != null && mBusinessGuidVo.check()) {
            return mBusinessGuidVo;
        }
        return GetInterestMeList.BusinessGuidVo.DEFAULT;
    }

    /**
     * A null holder enables both directions. A drop-down message is shown in the header for 3000
     * ms.
     */
    private void setPullDropViewShow(GetInterestMeList.DataHolder holder) {
        if (holder == null) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            return;
        }
        if (!TextUtils.isEmpty(holder.dropDownMsg)) {
            listView.setHeaderLabel(Html.fromHtml(holder.dropDownMsg), true, false, 3000, null);
            ZCMTrace.trace(pageInfo(), "interest_me_guide_drop_show");
        }
        int limitSize = total;
        int listSize = list.size();
        // A shown guide row counts on both sides of the comparison. Example: total 20 with 20 rows
        // and a guide gives 21 >= 21, so pull-up is disabled; total 45 with 20 rows keeps BOTH.
        if (holder.showSetTopGuide) {
            limitSize++;
            listSize++;
        }
        if (list != null && listSize >= limitSize) {
            listView.onRefreshComplete();
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    /**
     * Handles the initial, refresh and load-more responses alike; the task's page index tells them
     * apart.
     */
    private class MySimpleSubscriber extends SimpleSubscriber<GetInterestMeList.DataHolder> {
        @Override
        public void onNext(GetInterestMeList.DataHolder holder) {
            super.onNext(holder);
            operationid = holder.operationid;
            postionEffect = holder.postionEffect;
            mBusinessGuidVo = holder.businessGuidVo;
            total = holder.total;
            // Page 1 replaces the list; later pages append to it.
            if (interestMeListTask.getPageIndex() == START_PAGE) {
                list.clear();
            }
            list.addAll(holder.jobInterestMeVoList);
            topnum = holder.topnum;
            //下拉文案设置
            setPullDropViewShow(holder);
            listView.onRefreshComplete();
            // The guide is added only on page 1, when nothing is pinned and the server asks for
            // it. It goes at index 2 (the third row), or at the end when there are at most two
            // rows. Example: 5 rows puts it at index 2; 1 row appends it at index 1.
            if (interestMeListTask.getPageIndex() == START_PAGE && topnum == 0 && holder.showSetTopGuide) {
                JobInterestMeVo guidVo = JobInterestMeVo.createBusinessGuid(getBusinessGuidVo());
                if (list.size() <= 2) {
                    list.add(guidVo);
                } else {
                    list.add(2, guidVo);
                }
                ZCMTrace.trace(pageInfo(),
                        "bjob_interest_business_show", "" + getBusinessGuidVo().bsType,
                        "" + getBusinessGuidVo().busishowtype, total > 0 ? "1" : "0");
                if (init) {
                    ZCMTrace.trace(pageInfo(), "bjob_interest_me_settop_show", getBusinessGuidVo().bsGraySrouce);
                }
            }
            if (init) {
                //感兴趣设置置顶未满 埋点
                if (holder.showSetTopGuide && topnum > 0) {
                    ZCMTrace.trace(pageInfo(), "zcm_iminterested_top_notenough_show");
                }
                isShowNobleDialog(holder);
            }
            // Relies on setPullDropViewShow having just run. Recommended rows are appended only
            // once pull-up is disabled (no more pages) and the list has rows.
            if (listView != null && listView.getMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                if (!list.isEmpty()) {
                    addRecommendResume();
                }
            }
            // Cleared after the first-load checks above, so they run once per initial load.
            init = false;

            // An empty page does not advance the index, so the next pull-up asks for the same page
            // again.
            if (holder.jobInterestMeVoList != null && !holder.jobInterestMeVoList.isEmpty()) {
                interestMeListTask.nextPageIndex();
            }
            canVisitorNum = holder.canVisitorsNum;

            // Runs last, so the choice of view reflects the updated list and counts.
            refreshPage();
        }

        @Override
        public void onError(Throwable e) {
            // Stops the refresh animation, shows the error, and redraws with the state that was
            // already there.
            super.onError(e);
            listView.onRefreshComplete();
            showErrormsg(e);
            refreshPage();
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            listView.onRefreshComplete();
        }
    }

    private void addRecommendResume() {
        // Adds nothing when no recommendations have been received.
        list.addAll(recommendDataList);
    }

    private void isShowNobleDialog(GetInterestMeList.DataHolder holder) {
        // Shows the noble dialog once per user: only when no visitor slots are left, the page has
        // rows, and the per-uid preference flag is still false. The flag is set right after
        // showing.
        if (holder != null
                && holder.canVisitorsNum == 0
                && holder.jobInterestMeVoList != null
                && holder.jobInterestMeVoList.size() > 0
                && !(SpManager.getSP().getBoolean(JobSharedKey.JOB_NOBLE_GUIDE_INTEREST_ME_SHOW +
                User.getInstance().getUid(), false))) {
            JobNobleDialogUtil.isShowNobleDialog(JobInterestMeActivity.this, "interest");
            SpManager.getSP().setBoolean(JobSharedKey.JOB_NOBLE_GUIDE_INTEREST_ME_SHOW +
                    User.getInstance().getUid(), true);
        }

    }

    /**
     * onCompleted runs only on success; it then marks the row read, redraws, and commits task
     * "1026" with a dev trace.
     */
    private void setInterestmeStatus(final JobInterestMeVo jobInterestMeVo, String ruserid) {
        submitForObservable(new SetInterestmeStatus(ruserid)).subscribe(new SimpleSubscriber() {
            @Override
            public void onCompleted() {
                jobInterestMeVo.setIsread(1);
                refreshPage();
                TaskManager.commitTask("1026");
                ZCMTrace.traceDev("dev_task_manager_task_update_id_commit", this.getClass().getSimpleName() + ":1026");
            }
        });
    }

    /**
     * Page 1 of the interest list is loaded after this request, whether it completes or fails, so
     * the list never waits on recommendations alone.
     */
    public void requestRecommendResumeTask() {
        addSubscription(submitForObservable(new GetInviteOrderVoListData(1))
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        requestInitData();
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends JobInviteVO>>() {
                    @Override
                    public Observable<? extends JobInviteVO> call(Throwable throwable) {
                        requestInitData();
                        return null;
                    }
                })
                .subscribe(new InviteOrderDataObserver()));

    }

    /**
     * Same chain as requestRecommendResumeTask, but it continues with requestRefreshData and shows
     * no busy indicator.
     */
    public void requestRefreshRecommendResumeTask() {
        addSubscription(submitForObservable(new GetInviteOrderVoListData(1))
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        requestRefreshData();
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends JobInviteVO>>() {
                    @Override
                    public Observable<? extends JobInviteVO> call(Throwable throwable) {
                        requestRefreshData();
                        return null;
                    }
                })
                .subscribe(new InviteOrderDataObserver()));
    }

    /**
     * Every outcome clears the busy indicator. Rows are rebuilt only for a non-empty response: a
     * title, up to five resume rows of show type 3, and a bottom button. An empty response keeps
     * the previous rows.
     */
    class InviteOrderDataObserver extends NonNullSubscriber<JobInviteVO> {
        @Override
        public void onError(Throwable e) {
            setOnBusy(false);
        }

        @Override
        public void nonNullNext(JobInviteVO inviteVO) {
            setOnBusy(false);
            if (inviteVO.getmJobInviteOrderVos() != null
                    && inviteVO.getmJobInviteOrderVos().size() > 0) {
                recommendDataList.clear();
                // 推荐简历标题
                recommendDataList.add(JobInterestMeVo.create(JobInterestMeVo.TYPE_RECOMMEND_TITLE));
                recommendResumeList.clear();
                // Example: 8 orders give 5 resume rows, 7 entries in total with the title and
                // button.
                if (inviteVO.getmJobInviteOrderVos().size() > 5) {
                    recommendResumeList.addAll(inviteVO
                            .getmJobInviteOrderVos()
                            .subList(0, 5));
                } else {
                    recommendResumeList
                            .addAll(inviteVO
                                    .getmJobInviteOrderVos());
                }
                for (JobInviteOrderVo vo : recommendResumeList) {
                    JobInterestMeVo newVo = new JobInterestMeVo();
                    // 推荐简历条目
                    newVo.setShowType(3);
                    // Marks each order with source type "1", the same value copyFromInterestMeVo
                    // uses.
                    vo.sourceType = "1";
                    newVo.setJobInviteOrderVo(vo);
                    recommendDataList.add(newVo);
                }
                // 推荐简历底部按钮
                recommendDataList.add(JobInterestMeVo.create(JobInterestMeVo.TYPE_RECOMMEND_BOTTOM));
            }
        }
    }
}
