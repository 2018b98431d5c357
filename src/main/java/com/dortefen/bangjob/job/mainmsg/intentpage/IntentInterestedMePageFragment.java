/*
 * Shows a paged list of people interested in the employer, with synthetic rows mixed in: an
 * optional offer header, a set-top guide and a block of recommended resumes. A load first fetches
 * the recommendations and then, whether that succeeds or fails, the first page of the interest
 * list. Each response waits for a font download and then goes through loadInterestMeList. That
 * method merges the rows into `list`, switches the pull mode once every item is loaded, and ends
 * in refreshPage, which picks the list or one of the empty-state views. Pull-down repeats the
 * chain from page one, optionally after an offer request, and pull-up asks for the next page. The
 * shared `list`, the paging task and the response fields (total, topnum, postionEffect) tie these
 * steps together.
 */
package com.dortefen.bangjob.job.mainmsg.intentpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.pulltorefresh.ILoadingLayout;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.conf.Request;
import com.dortefen.bangjob.common.im.helper.IMChatHelper;
import com.dortefen.bangjob.common.im.msg.resume.ResumeEvent;
import com.dortefen.bangjob.common.im.utils.IMWorker;
import com.dortefen.bangjob.common.rx.task.im.GetInterestMeList;
import com.dortefen.bangjob.common.rx.task.im.SetInterestmeStatus;
import com.dortefen.bangjob.common.rx.task.job.GetInviteOrderVoListData;
import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.bangjob.du.DynamicUpdateRouter;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.activity.JobResumeDetailActivity;
import com.dortefen.bangjob.job.adapter.JobInterestMeAdapterV2;
import com.dortefen.bangjob.job.helper.TransienTaskHelper;
import com.dortefen.bangjob.job.jobaction.action.InviteAction;
import com.dortefen.bangjob.job.mainmsg.IPageUserVisible;
import com.dortefen.bangjob.job.mainmsg.unread.MainMsgUpdateManger;
import com.dortefen.bangjob.job.model.vo.JobInterestMeVo;
import com.dortefen.bangjob.job.model.vo.JobInviteVO;
import com.dortefen.bangjob.job.model.vo.JobRequestInviteResultVo;
import com.dortefen.bangjob.job.noble.util.JobNobleDialogUtil;
import com.dortefen.bangjob.job.task.TransientactiTask;
import com.dortefen.bangjob.job.widgets.MsgTabTipView;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.NonNullSubscriber;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.constant.JobSwitchUtil;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.mvp.RxActionFragment;
import com.dortefen.client.framework.protoconfig.api.APIFactory;
import com.dortefen.client.framework.protoconfig.module.bangjob.APIBangjob;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobPromotionVo;
import com.dortefen.client.framework.protoconfig.module.font.IFontManager;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.protoconfig.module.jobresume.ExposureBaseItem;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.LimitedTimeOfferVo;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.WeakCache;
import com.dortefen.client.framework.utils.exposure.JobInfoCollectionManager;
import com.dortefen.client.framework.utils.exposure.calculator.SingleListViewItemActiveCalculator;
import com.dortefen.client.framework.utils.exposure.scroll.ListViewItemPositionGetter;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.module.job.publish.common.JobCheckPublishHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * 意向-感兴趣我的
 */
public class IntentInterestedMePageFragment extends RxActionFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2, IPageUserVisible {

    /**
     * Page index of the first page. loadInterestMeList compares the task's index with it to decide
     * whether to clear `list` and whether to insert the header and guide rows.
     */
    public static final int START_PAGE = 1;
    /**
     * Set only in requestInitData; refresh and load-more keep whatever page size the task already
     * holds.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Built over `list` itself, so code mutates `list` and then calls notifyDataSetChanged instead
     * of handing the adapter new data.
     */
    private JobInterestMeAdapterV2 adapter;
    /**
     * One task instance is reused by the initial, refresh and load-more requests, and its page
     * index and timestamp are the paging cursor. It is created in initData, and every request
     * method assumes that has already run.
     */
    private GetInterestMeList interestMeListTask;

    private PullToRefreshListView listView;
    /**
     * Taken from the latest response and copied into each JobInviteOrderVo that is built on an
     * item click.
     */
    public String operationid;
    private IMButton noInterestBtnView;

    /**
     * Tracks which rows scroll out of view; each exited row's exposure item is handed to
     * JobInfoCollectionManager.
     */
    private SingleListViewItemActiveCalculator mCalculator;
    /**
     * Last value from onScrollStateChanged, passed to the calculator on every onScroll callback.
     */
    private int mScrollState;

    /**
     * The showType 5 offer row that is inserted at the top of a first page. setPullDropViewShow
     * subtracts it from the loaded count, and the dismiss event only removes rows while it is set.
     */
    private JobInterestMeVo mJobInterestMeVo;

    /**
     * Raw value from the last response; read it through getBusinessGuidVo, which falls back to
     * DEFAULT.
     */
    private GetInterestMeList.BusinessGuidVo mBusinessGuidVo;

    /**
     * 是否为首次加载数据
     */
    private boolean init = true;
    /**
     * Backing list of the adapter. It holds server rows plus synthetic rows: showType 5 header,
     * the guide row, and the recommendation rows with types 2, 3 and 4.
     */
    private List<JobInterestMeVo> list = new ArrayList<JobInterestMeVo>();
    private ViewGroup noJobView = null;
    private ViewGroup noInterestView = null;
    /**
     * Inflated lazily from noTopViewStub, so it stays null until topnum > 0 with an empty list;
     * every hide is null-checked for that reason.
     */
    private View noTopView = null;
    private MsgTabTipView top_view;
    private ViewStub noTopViewStub = null;
    /**
     * Total count from the response. It is used in the header text and, in setPullDropViewShow, to
     * tell whether more pages remain.
     */
    private int total = 0;
    /**
     * Never changed here; it only feeds the "N days" part of the header text.
     */
    private int day = 3;
    /**
     * From the response; when > 0 and `list` is empty, refreshPage shows noTopView instead of the
     * other empty views.
     */
    private int topnum = 0;
    /**
     * -1 until the first response stores canVisitorsNum.
     */
    private int canVisitorNum = -1;
    /**
     * -1 until a response arrives. In refreshPage with an empty list, 0 shows noJobView and 1
     * shows noInterestView; any other value changes no empty-state view.
     */
    private int postionEffect = -1;

    /**
     * Prebuilt recommendation rows: a type 2 row, up to five type 3 rows, then a type 4 row.
     * addRecommendResume appends them to `list` once every item is loaded.
     */
    private List<JobInterestMeVo> recommendDataList = new ArrayList<>();
    /**
     * The source order vos for recommendDataList, capped at five.
     */
    private List<JobInviteOrderVo> recommendResumeList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_msg_intent_interested_me_page, container, false);
        // Views are bound before the event subscriptions, whose handlers touch `list` and
        // `adapter`.
        initView(view);
        initRxEvent();
        return view;
    }

    @Override
    protected void lazyLoadOnce() {
        // Starts the first load; interestMeListTask is created here, so paging and refresh rely on
        // this having run.
        initData();
    }

    private void initData() {
        // A fresh task resets page index and timestamp. initData also reruns on the checkphone and
        // footprint events, so those restart paging from scratch.
        interestMeListTask = new GetInterestMeList();
        // 请求感兴趣我的列表
        requestRecommendResumeTask();
    }

    private void initView(View contentView) {
        initListView(contentView);
        initNoJobView(contentView);
        initNoInterestView(contentView);
        noTopViewStub = (ViewStub) contentView.findViewById(R.id.bo_has_top_view);
        top_view = (MsgTabTipView) contentView.findViewById(R.id.top_view);
        // Clicks on the header land in this fragment's onClick, under the top_view case.
        top_view.setOnClickListener(this);
        // Must follow initListView: the calculator captures `adapter` and listView's inner list,
        // which are null before that.
        setItemActiveCalculator();
    }

    private void setItemActiveCalculator() {
        // Only exits matter: an exposure item is collected when its row leaves the screen, and
        // enter is ignored.
        mCalculator = new SingleListViewItemActiveCalculator(new SingleListViewItemActiveCalculator.OnScrollStatusListener() {
            @Override
            public void onSelectExitPosition(ExposureBaseItem exposureBaseItem, int i) {
                JobInfoCollectionManager.getInstance().put(exposureBaseItem);
            }

            @Override
            public void onSelectEnterPosition(ExposureBaseItem exposureBaseItem, int i) {

            }
        }, adapter, new ListViewItemPositionGetter(listView.getMListView()));
        // Every onScroll forwards the most recent scroll state, so the calculator sees whether the
        // list is idle, dragging or flinging.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                mScrollState = i;
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                mCalculator.onScrolled(mScrollState);
            }
        });
    }

    private void initNoInterestView(View contentView) {
        noInterestView = (ViewGroup) contentView.findViewById(R.id.no_interest_view);
        // Inflates the no-visitor layout into its container; the button and the manage link are
        // then looked up inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.job_interest_list_nodata_new_view, noInterestView);
        noInterestBtnView = (IMButton) noInterestView.findViewById(R.id.new_btn);
        IMTextView goMange = (IMTextView) noInterestView.findViewById(R.id.go_manage_tab);
        goMange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JobMainInterfaceActivity.startActivity(getActivity(), "management");
                ZCMTrace.trace(pageInfo(), "zcm_iminterested_nojob_manageclick");
            }
        });
        noInterestBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trace arguments are the guide's bsType, its busishowtype, "1" when total > 0
                // else "0", and the gray source.
                ZCMTrace.trace(pageInfo(), "bjob_interest_business_click", "" + getBusinessGuidVo().bsType, "" + getBusinessGuidVo().busishowtype, total > 0 ? "1" : "0", getBusinessGuidVo().bsGraySrouce);
                // Uses getBusinessGuidVo, so a missing guide, or one that fails check(), opens the
                // promotion page with DEFAULT values.
                APIFactory.api(APIBangjob.class).gotoJobPromotionAct(new JobPromotionVo(getBusinessGuidVo().bsType, getBusinessGuidVo().busisource, getBusinessGuidVo().openType));
            }
        });
    }

    private void initNoJobView(View contentView) {
        noJobView = (ViewGroup) contentView.findViewById(R.id.no_job_view);
        // Inflates the no-job layout into noJobView, whose button starts the job-publish flow.
        LayoutInflater.from(getActivity()).inflate(R.layout.job_interest_list_nojob_view, noJobView);
        IMButton newJobBtn = (IMButton) noJobView.findViewById(R.id.new_btn);
        newJobBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发布职位
                new JobCheckPublishHelper(IntentInterestedMePageFragment.this.getContext(), IntentInterestedMePageFragment.this.pageInfo()).jobPublishLoadData();
                ZCMTrace.trace(pageInfo(), "zcm_iminterested_nojob_publishclick");
            }
        });
    }

    @SuppressLint("WrongViewCast")
    private void initListView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.listView);
        adapter = new JobInterestMeAdapterV2(pageInfo(), getActivity(), list);
        listView.setAdapter(adapter);
        // Starts in BOTH so pull-up load-more works; setPullDropViewShow narrows it to
        // PULL_FROM_START once every item is loaded.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        // Only the end (pull-up) layout gets blank labels, so load-more shows no text while the
        // pull-down labels keep their defaults.
        ILoadingLayout endLayout = listView.getLoadingLayoutProxy(false, true);
        endLayout.setPullLabel("");// 上拉刷新
        endLayout.setRefreshingLabel("");// 正在刷新
        endLayout.setReleaseLabel("");     // 松开刷新
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
    }

    /**
     * 异步刷新时更新ui 需要修改ui时也用本方法
     */
    private void refreshPage() {
        // Chooses the visible view. A non-empty list shows the list and header. Otherwise topnum >
        // 0 shows noTopView, postionEffect 0 shows noJobView and 1 shows noInterestView. Synthetic
        // rows count in list.size(), so a first page with no people but a guide row still takes
        // the list branch.
        if (list.size() > 0) {//有数据
            top_view.setVisibility(View.VISIBLE);
            // Example: day 3 and total 12 give "3天内有 12 人对您感兴趣", with the count in color.
            top_view.setCenterText(Html.fromHtml(day + "天内有<font color = #FF704F> " + total + " </font>人对您感兴趣"));
            top_view.autoHide();
            listView.setVisibility(View.VISIBLE);
            noInterestView.setVisibility(View.GONE);
            noJobView.setVisibility(View.GONE);
            if (noTopView != null) {
                noTopView.setVisibility(View.GONE);
            }

            adapter.notifyDataSetChanged();
            ZCMTrace.trace(pageInfo(), "zcm_iminterested_view_show");
        } else {//没有感兴趣我的人
            top_view.setVisibility(View.GONE);
            if (topnum > 0) {
                listView.setVisibility(View.GONE);
                noInterestView.setVisibility(View.GONE);
                noJobView.setVisibility(View.GONE);
                if (noTopView == null) {
                    // A ViewStub can be inflated only once, so the inflated view is cached and
                    // reused on later passes.
                    noTopView = noTopViewStub.inflate();
                }
                noTopView.setVisibility(View.VISIBLE);
                // Returns so the postionEffect branches below cannot override the top view.
                return;
            }
            //没有可浏览的感兴趣我的人，(没有正在招聘的职位)
            if (postionEffect == 0) { //没有职位

                listView.setVisibility(View.GONE);
                noInterestView.setVisibility(View.GONE);
                noJobView.setVisibility(View.VISIBLE);
                if (noTopView != null) {
                    noTopView.setVisibility(View.GONE);
                }
                ZCMTrace.trace(pageInfo(), "zcm_iminterested_nojob_show");

            } else if (postionEffect == 1) {//没有可浏览感兴趣我的人

                listView.setVisibility(View.GONE);
                noInterestView.setVisibility(View.VISIBLE);
                // The button text comes from the guide or from DEFAULT.
                noInterestBtnView.setText(getBusinessGuidVo().novisitorbtntext);
                noJobView.setVisibility(View.GONE);
                if (noTopView != null) {
                    noTopView.setVisibility(View.GONE);
                }

                ZCMTrace.trace(pageInfo(), "zcm_iminterested_noview_show", getBusinessGuidVo().bsGraySrouce);
                ZCMTrace.trace(pageInfo(), "bjob_interest_business_show", "" + getBusinessGuidVo().bsType, "" + getBusinessGuidVo().busishowtype, total > 0 ? "1" : "0");
            }
        }
    }

    /**
     * 页面对用户可见时上报并按需刷新
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible matters; hiding triggers nothing here.
        if (isVisibleToUser) {
            onPageUserVisible();
        }
    }

    @Override
    public void onPageUserVisible() {
        ZCMTrace.trace(pageInfo(), "zcm_msg_intention_interest_show");
        // listView is null before onCreateView, so in that case only the trace is sent.
        if (listView != null) {
            // Refreshes only when the unread manager has a count for key 220, the same number that
            // appears in the key last_version_220 written by updateRedRecord.
            if (!MainMsgUpdateManger.getInstance().hasRecdCount(220)) {
                return;
            }
            //延时刷新视图
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The count is checked again after the delay and cleared here; the list
                    // refreshes only if something was actually cleared.
                    int cleanCount = MainMsgUpdateManger.getInstance().cleanRecdCountIfExist(220);
                    if (cleanCount > 0) {
                        listView.setRefreshing();
                    }
                }
            }, 300);//延时300ms
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.recommend_resume_invite_btn://跳转到推荐人才
                // getActivity is null once the fragment is detached, so getContext is tried
                // instead.
                Context ctx = getActivity();
                if (ctx == null) {
                    ctx = getContext();
                }
                JobMainInterfaceActivity.startActivity(ctx, "tanlent");
                break;
            case R.id.top_view:
                ZCMTrace.trace(pageInfo(), "job_interest_topInfo_click");
                DynamicUpdateRouter.startGZInterestMeInfoActivity(getContext(), true);
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // Asks the AdapterView for the item, which is null for non-data positions such as headers;
        // hence the null check.
        JobInterestMeVo jobInterestMeVo = (JobInterestMeVo) adapterView.getItemAtPosition(position);
        if (jobInterestMeVo == null) {
            Logger.e(getTag(), "[onItemClick] jobInterestMeVo == null");
            return;
        }

        // Dispatches on the row type: 12 is the guide, 0 a person, 1 the noble card, 3 a
        // recommended resume. Other types, such as the 2, 4 and 5 rows, do nothing.
        if (jobInterestMeVo.getShowType() == 12) {
            GetInterestMeList.BusinessGuidVo businessGuidVo = jobInterestMeVo.mBusinessGuidVo;
            if (businessGuidVo == null) {
                return;
            }
            APIBangjob api = APIFactory.api(APIBangjob.class);
            // The promotion page gets the fragment-level guide values, while the trace below uses
            // the row's own guide for bsType and busishowtype.
            api.gotoJobPromotionAct(new JobPromotionVo(getBusinessGuidVo().bsType, getBusinessGuidVo().busisource, getBusinessGuidVo().openType));
            ZCMTrace.trace(pageInfo(), "bjob_interest_me_settop_click");
            ZCMTrace.trace(pageInfo(), "bjob_interest_business_click", "" + businessGuidVo.bsType, "" + businessGuidVo.busishowtype, total > 0 ? "1" : "0", getBusinessGuidVo().bsGraySrouce);
        } else if (jobInterestMeVo.getShowType() == 0) {
            JobInviteOrderVo jobInviteOrderVo = new JobInviteOrderVo();
            copyFromInterestMeVo(jobInviteOrderVo, jobInterestMeVo);
            // Sends the read status only for unread rows, but the row is marked read locally right
            // away whatever the request's outcome.
            if (jobInterestMeVo.getIsread() == 0) {
                setInterestedMeStatus(jobInterestMeVo, jobInterestMeVo.getUid());
            }
            jobInterestMeVo.setIsread(1);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Opens the chat or starts an invite, based on the isinvited flag copied into the
            // order vo.
            openInvite(jobInviteOrderVo, jobInterestMeVo);
            ZCMTrace.trace(pageInfo(), "zcm_iminterested_viewclick");
            //对访客点击进行埋点
            ZCMTrace.trace(pageInfo(), "bjob_interest_me_visitor_click", "1");
        } else if (jobInterestMeVo.getShowType() == 1) {
            ZCMTrace.trace(pageInfo(), "interest_me_guide_cat_coin_card_click");
            JobNobleDialogUtil.isShowNobleDialog(getContext(), "interest");
        } else if (jobInterestMeVo.getShowType() == 3) {
            ZCMTrace.trace(pageInfo(), "zcm_msg_intention_interest_recommend_list_click");
            if (jobInterestMeVo.getJobInviteOrderVo() == null) {
                return;
            }
            // Stores the row in WeakCache and keeps the key on the order vo, so the detail page
            // can find this row.
            jobInterestMeVo.getJobInviteOrderVo().key = WeakCache.put(jobInterestMeVo);
            JobResumeDetailActivity.startActivityFromInvite(getActivity(), null, 13, jobInterestMeVo.getJobInviteOrderVo(), false);
        }

    }

    private void copyFromInterestMeVo(JobInviteOrderVo jobInviteOrderVo, JobInterestMeVo jobInterestMeVo) {
        // Maps the interest row onto an order vo so the invite and chat flows can use it; the row
        // type becomes the vo's type.
        jobInviteOrderVo.setUserId(jobInterestMeVo.getUid());
        jobInviteOrderVo.setUserName(jobInterestMeVo.getUname());
        jobInviteOrderVo.setUserIcon(jobInterestMeVo.getIcon());
        jobInviteOrderVo.setSid(jobInterestMeVo.sid);
        jobInviteOrderVo.setType(jobInterestMeVo.getShowType());
        jobInviteOrderVo.setDescList(jobInterestMeVo.desc);
        jobInviteOrderVo.setResumeId(jobInterestMeVo.resumeid);
        jobInviteOrderVo.setUrl(jobInterestMeVo.url);
        jobInviteOrderVo.setOperationId(operationid);
        jobInviteOrderVo.setUserAge(jobInterestMeVo.age);
        jobInviteOrderVo.setUserSex(String.valueOf(jobInterestMeVo.gender));
        jobInviteOrderVo.setSalary(jobInterestMeVo.idsal);
        jobInviteOrderVo.setWorkExperience(jobInterestMeVo.experience);
        jobInviteOrderVo.setBusiness(jobInterestMeVo.business);
        jobInviteOrderVo.setEducational(jobInterestMeVo.educational);
        try {
            // A non-numeric or null create time is logged and left unset on the vo.
            jobInviteOrderVo.setResumeCreateTime(Long.parseLong(jobInterestMeVo.resumeCreateTime));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        jobInviteOrderVo.setIsdate(jobInterestMeVo.isinvited);
        jobInviteOrderVo.setInvited(jobInterestMeVo.isinvited == 1);
        jobInviteOrderVo.consumeState = jobInterestMeVo.consumeState;
        jobInviteOrderVo.sourceType = "1";
        try {
            // A source that doesn't parse falls back to 2.
            jobInviteOrderVo.setSource(Integer.parseInt(jobInterestMeVo.getSource()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            jobInviteOrderVo.setSource(2);
        }

        try {
            jobInviteOrderVo.setAppJobId(jobInterestMeVo.getJobId());
            jobInviteOrderVo.setApplyJob(jobInterestMeVo.getJobname());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Same WeakCache registration as on the type 3 click path, so the invite flow can reach
        // the original row.
        jobInviteOrderVo.key = WeakCache.put(jobInterestMeVo);
    }

    private void initRxEvent() {
        initDataUpdateEvent();
        initTipUpdateEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the switch flag to -1 and posts the change event so that its listeners re-read
        // it.
        JobSwitchUtil.getInstance().setFlag("lable_workbench_interest_me_wran", -1);
        RxBus.getInstance().postEmptyEvent("workbench_interest_me_wran_change");
    }

    private void initDataUpdateEvent() {
        // Either event reruns initData, which reloads the recommendations and the first page.
        addSubscription(RxBus.getInstance().toObservableOnMain("checkphone_receive_new_item",
                "footprint_receive_new_item").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);

                initData();

            }
        }));
    }

    private void initTipUpdateEvent() {
        addSubscription(RxBus.getInstance().toObservableOnMain("interestme")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        // The casts assume the event is a SimpleEvent carrying a
                        // JobRequestInviteResultVo.
                        SimpleEvent simpleEvent = (SimpleEvent) event;
                        JobRequestInviteResultVo jobRequestInviteResultVo = (JobRequestInviteResultVo) simpleEvent.getAttachObj();
                        if (jobRequestInviteResultVo != null && jobRequestInviteResultVo.isinvited == 1) {
                            String ruserid = jobRequestInviteResultVo.getRuserid();
                            // Marks only the first row whose uid matches the invited user, then
                            // redraws.
                            for (JobInterestMeVo vo : list) {
                                if (!TextUtils.isEmpty(vo.getUid()) && vo.getUid().equals(ruserid)) {
                                    vo.isinvited = 1;
                                    break;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }));
    }

    /**
     * 已邀请则打开微聊，否则发起邀请
     */
    public void openInvite(JobInviteOrderVo jobInviteOrderVo, JobInterestMeVo mJobInterestMeVo) {
        if (jobInviteOrderVo == null) {
            return;
        }
        // Invited rows open the existing chat, keyed by the row's uid; with no uid nothing
        // happens.
        if (jobInviteOrderVo.isInvited()) { //已发送微聊,打开已有微聊
            if (mJobInterestMeVo == null || StringUtils.isEmpty(mJobInterestMeVo.getUid())) {
                return;
            }
            openChatFromInvite(getContext(), jobInviteOrderVo, mJobInterestMeVo.getUid());
        } else { //未发送微聊,立即发起邀请

            FragmentActivity ctx = getActivity();
            // The invite action needs an RxActivity host; with any other or no activity the click
            // starts nothing.
            if (ctx instanceof RxActivity) {
                InviteAction inviteAction = new InviteAction((RxActivity) ctx, this.getProxyCallbackHandler(), jobInviteOrderVo, "0");
                inviteAction.setPathSource(1);
                inviteAction.isSkipGuide(true);
                execNewAction(inviteAction);
            }
        }


    }

    /**
     * Builds a chat Request for the candidate and opens it; a null vo does nothing. An empty or
     * null uidMsc gives an empty friend id.
     */
    public static void openChatFromInvite(Context ctx, JobInviteOrderVo jobInviteOrderVo, String uidMsc) {
        if (jobInviteOrderVo == null) {
            return;
        }
        String fid = TextUtils.isEmpty(uidMsc) ? "" : uidMsc;

        Request builder = new Request.Builder().setContext(ctx).setFriendMB("").setSource(jobInviteOrderVo.getSource()).setFriendEB(fid).setFriendName(jobInviteOrderVo.getUserName()).
                setFriendIcon(jobInviteOrderVo.getUserIcon()).setFromType(4).registerOnChatPageEvent(new ResumeEvent(9, jobInviteOrderVo.getResumeId(), jobInviteOrderVo.getResumeCreateTime())).build();
        IMChatHelper.openChat(builder);
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase refreshView) {
        // The refresh chain starts 100 ms later from IMWorker, not directly from the pull
        // callback.
        IMWorker.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestRefreshRecommendResumeTask();
            }
        }, 100);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Continues at the task's current page index, which advances only after a non-empty page,
        // with the last item's time as the timestamp.
        requestLoadData();
    }

    /**
     * 请求刷新数据
     */
    private void requestRefreshData() {
        // Refresh goes back to page one with the current time as the timestamp, and keeps the page
        // size set by requestInitData.
        interestMeListTask.setPageIndex(START_PAGE);
        interestMeListTask.setTimestamp(System.currentTimeMillis());

        // When the helper asks for it, the limited-time offer is fetched first and the list
        // request waits for the offer font download. If the offer request errors, the list is
        // still fetched.
        if (TransienTaskHelper.showRequestNet()) {

            setOnBusy(true);
            TransientactiTask transientactiTask = new TransientactiTask();
            Observable<LimitedTimeOfferVo> observable = submitForObservable(transientactiTask);
            observable.subscribe(new NonNullSubscriber<LimitedTimeOfferVo>() {

                @Override
                public void nonNullNext(LimitedTimeOfferVo limitedTimeOfferVo) {
                    Docker.getGlobalVisitor().getFontManager().downloadFont(limitedTimeOfferVo.getFontBean(), new IFontManager.IFontDownloadCallback() {
                        @Override
                        public void onFontDownloadCompleted(boolean b) {
                            getData();
                        }
                    });

                    // Clears busy right after the font download starts, not when it completes.
                    setOnBusy(false);

                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    setOnBusy(false);
                    getData();
                }
            });
        } else {
            getData();
        }


    }

    /**
     * Requests without a busy indicator; results go through MySimpleSubscriber like every other
     * page request.
     */
    public void getData() {
        addSubscription(submitForObservable(interestMeListTask).
                subscribe(new MySimpleSubscriber()));
    }

    /**
     * 请求初始化数据
     */
    private void requestInitData() {
        // Setting init again makes the first-load traces and the noble dialog check run for this
        // response.
        init = true;
        interestMeListTask.setPageSize(PAGE_SIZE);
        interestMeListTask.setPageIndex(START_PAGE);
        // Only the initial request shows the busy indicator; refresh and load-more run without it.
        addSubscription(submitForObservableWithBusy(interestMeListTask).
                subscribe(new MySimpleSubscriber()));
    }

    private void requestLoadData() {
        // Walks backward to the last non-null row and uses its time as the paging cursor. An empty
        // list gives 0.
        int len = list.size();
        long lasttime = 0;
        if (len > 0) {
            for (int i = len - 1; i >= 0; i--) {
                JobInterestMeVo resume = list.get(i);
                if (resume != null) {
                    lasttime = resume.getTime();
                    break;
                }
            }
        }
        interestMeListTask.setTimestamp(lasttime);
        addSubscription(submitForObservable(interestMeListTask).
                subscribe(new MySimpleSubscriber()));
    }

    /**
     * Falls back to DEFAULT when the response had no guide or its check() fails, so callers never
     * get null.
     */
    private GetInterestMeList.BusinessGuidVo getBusinessGuidVo() {
        if (mBusinessGuidVo != null && mBusinessGuidVo.check()) {
            return mBusinessGuidVo;
        }
        return GetInterestMeList.BusinessGuidVo.DEFAULT;
    }

    /**
     * load data
     *
     */
    private void loadInterestMeList(GetInterestMeList.DataHolder dataHolder) {
        // Sets up exposure collection with the log from this response.
        JobInfoCollectionManager.getInstance().setup(dataHolder.exposureLog);

        operationid = dataHolder.operationid;
        postionEffect = dataHolder.postionEffect;
        mBusinessGuidVo = dataHolder.businessGuidVo;
        total = dataHolder.total;
        // Page one replaces the rows; later pages append.
        if (interestMeListTask.getPageIndex() == START_PAGE) {
            list.clear();
        }

        if (dataHolder.jobInterestMeVoList != null && !dataHolder.jobInterestMeVoList.isEmpty()) {
            // Stores the time of the page's first row as the read marker, for every non-empty
            // page.
            updateRedRecord(dataHolder.jobInterestMeVoList, 0);
            // The offer header goes first on page one, carrying the offer held in
            // TransientactiTask.limitedTimeOfferVo.
            if (interestMeListTask.getPageIndex() == START_PAGE && TransienTaskHelper.showInterMeTransienView()) {
                mJobInterestMeVo = new JobInterestMeVo();
                mJobInterestMeVo.setShowType(5);
                mJobInterestMeVo.setLimitedTimeOfferVo(TransientactiTask.limitedTimeOfferVo);
                list.add(mJobInterestMeVo);
            }
        }
        list.addAll(dataHolder.jobInterestMeVoList);

        topnum = dataHolder.topnum;
        // Runs after topnum and total are updated and this page's rows are added, so the loaded
        // count is current.
        setPullDropViewShow(dataHolder);

        listView.onRefreshComplete();
        // The guide row becomes the third row. Example: 5 rows put it at index 2; 1 row appends it
        // at index 1.
        if (interestMeListTask.getPageIndex() == START_PAGE && topnum == 0 && dataHolder.showSetTopGuide) {
            JobInterestMeVo guideItem = JobInterestMeVo.createBusinessGuid(getBusinessGuidVo());
            if (list.size() <= 2) {
                list.add(guideItem);
            } else {
                list.add(2, guideItem);
            }
            ZCMTrace.trace(pageInfo(), "bjob_interest_business_show", "" + getBusinessGuidVo().bsType, "" + getBusinessGuidVo().busishowtype, total > 0 ? "1" : "0");
            if (init) {
                ZCMTrace.trace(pageInfo(), "bjob_interest_me_settop_show", getBusinessGuidVo().bsGraySrouce);
            }

        }

        //首次加载数据时
        if (init) {
            if (dataHolder.showSetTopGuide && topnum > 0) {
                ZCMTrace.trace(pageInfo(), "zcm_iminterested_top_notenough_show");
            }
            isShowNobleDialog(dataHolder);

        }

        // Recommendations are appended only when setPullDropViewShow switched to PULL_FROM_START,
        // meaning every item is loaded, and the list isn't empty.
        if (listView != null && listView.getMode() == PullToRefreshBase.Mode.PULL_FROM_START && !list.isEmpty()) {
            addRecommendResume();
        }

        init = false;
        // The page index advances only on a non-empty page, so an empty page asks for the same
        // index next time.
        if (dataHolder.jobInterestMeVoList != null && !dataHolder.jobInterestMeVoList.isEmpty()) {
            interestMeListTask.nextPageIndex();
        }
        canVisitorNum = dataHolder.canVisitorsNum;

        // Runs after every list change above so the visible view matches the final `list`.
        refreshPage();

    }

    /**
     * Saves the time of the row at `position` under last_version_220. The next row is tried only
     * when saving throws. A null row, or one with time <= 0, stops the walk with nothing saved.
     * Example: if saving fails on the last row, the key is set to "".
     */
    private void updateRedRecord(List<JobInterestMeVo> jobInterestMeVoList, int position) {
        if (jobInterestMeVoList != null && position <= jobInterestMeVoList.size() - 1) {
            JobInterestMeVo jobInterestMeVo = jobInterestMeVoList.get(position);
            if (jobInterestMeVo != null && jobInterestMeVo.getTime() > 0) {
                try {
                    String time = String.valueOf(jobInterestMeVo.getTime());
                    SpManager.getUserSp().setString("last_version_220", time);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (position < jobInterestMeVoList.size() - 1) {
                        updateRedRecord(jobInterestMeVoList, position + 1);
                    } else {
                        SpManager.getUserSp().setString("last_version_220", "");
                    }
                }
            }
        }
    }

    /**
     * Every page response waits for its font download before loadInterestMeList runs. An error
     * ends the refresh animation, shows the message and redraws with the current rows.
     */
    private class MySimpleSubscriber extends SimpleSubscriber<GetInterestMeList.DataHolder> {
        @Override
        public void onNext(final GetInterestMeList.DataHolder dataHolder) {
            super.onNext(dataHolder);
            Docker.getGlobalVisitor().getFontManager().downloadFont(dataHolder.fontBean, new IFontManager.IFontDownloadCallback() {
                @Override
                public void onFontDownloadCompleted(boolean b) {
                    loadInterestMeList(dataHolder);
                }
            });
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            listView.onRefreshComplete();
            showErrormsg(throwable);
            refreshPage();
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            // Completion ends the refresh animation even if the font callback hasn't fired yet.
            listView.onRefreshComplete();
        }
    }


    /**
     * Switches to pull-from-start once the loaded rows reach the total. Example: total 20 and 21
     * rows including the offer header give len 20 >= 20, so load-more is turned off.
     */
    private void setPullDropViewShow(GetInterestMeList.DataHolder dataHolder) {
        if (dataHolder == null) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            return;
        }
        if (!TextUtils.isEmpty(dataHolder.dropDownMsg)) {
            // The drop-down message is HTML and is shown on the pull header.
            listView.setHeaderLabel(Html.fromHtml(dataHolder.dropDownMsg), true, false, 3000, null);
            ZCMTrace.trace(pageInfo(), "interest_me_guide_drop_show");
        }

        // A local copy, so the +1 below never changes the field.
        int total = this.total;
        int len = list.size();
        if (mJobInterestMeVo != null && list.contains(mJobInterestMeVo)) {
            len -= 1;
        }
        if (dataHolder.showSetTopGuide) {
            total += 1;
            len += 1;
        }
        if (list != null && len >= total) {
            // Ends any pending refresh before the mode change removes pull-up.
            listView.onRefreshComplete();
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }

    }

    private void addRecommendResume() {
            // Appends the prebuilt rows; if none were loaded, recommendDataList is empty and
            // nothing is added.
            list.addAll(recommendDataList);
    }

    private void isShowNobleDialog(GetInterestMeList.DataHolder dataHolder) {
        // Shows the noble dialog once per user id: when no visitor can be viewed and the page has
        // rows, then sets the flag so it doesn't show again.
        if (dataHolder != null && dataHolder.canVisitorsNum == 0 && dataHolder.jobInterestMeVoList != null
                && dataHolder.jobInterestMeVoList.size() > 0 && !SpManager.getSP().getBoolean(JobSharedKey.JOB_NOBLE_GUIDE_INTEREST_ME_SHOW + User.getInstance().getUid(), false)) {
            JobNobleDialogUtil.isShowNobleDialog(getContext(), "interest");
            SpManager.getSP().setBoolean(JobSharedKey.JOB_NOBLE_GUIDE_INTEREST_ME_SHOW + User.getInstance().getUid(), true);
        }
    }

    /**
     * 标记为已读
     */
    private void setInterestedMeStatus(final JobInterestMeVo jobInterestMeVo, String uid) {

        // On success commits task "1026" and traces it; errors are ignored and the row stays
        // marked read locally.
        submitForObservable(new SetInterestmeStatus(uid)).subscribe(new SimpleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                TaskManager.commitTask("1026");
                ZCMTrace.traceDev("dev_task_manager_task_update_id_commit", getClass().getSimpleName() + ":" + "1026");
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);

            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    public void onTabChanged() {
    }

    /**
     * Recommendations load first and the interest list follows: on completion, or from the error
     * handler when that request fails.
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
     * Same chain as requestRecommendResumeTask, but it ends in the refresh path instead of the
     * initial load.
     */
    public void requestRefreshRecommendResumeTask() {
        addSubscription(submitForObservable(new GetInviteOrderVoListData(1)).doOnCompleted(new Action0() {
            @Override
            public void call() {
                requestRefreshData();
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends JobInviteVO>>() {
            @Override
            public Observable<? extends JobInviteVO> call(Throwable throwable) {

                requestRefreshData();
                return null;
            }
        })
                .subscribe(new InviteOrderDataObserver()));
    }


    /**
     * Handles recommendation results: data goes through a font download into loadInviteOrderData,
     * and errors only clear the busy state.
     */
    class InviteOrderDataObserver extends NonNullSubscriber<JobInviteVO> {

        @Override
        public void onError(Throwable e) {
            setOnBusy(false);
        }

        @Override
        public void nonNullNext(final JobInviteVO jobInviteVos) {
            Docker.getGlobalVisitor().getFontManager().downloadFont(jobInviteVos.getFontBean(), new IFontManager.IFontDownloadCallback() {
                @Override
                public void onFontDownloadCompleted(boolean b) {
                    loadInviteOrderData(jobInviteVos);
                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resumes the exposure calculator together with the fragment; onPause pauses it.
        mCalculator.onResume();

        // Subscribes on each resume; the event removes the showType 5 offer row.
        addSubscription(RxBus.getInstance().toObservableOnMain("dismiss_all_transview")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        if (list != null && mJobInterestMeVo != null) {
                            for (int i = 0; i < list.size(); i++) {
                                JobInterestMeVo meVo = list.get(i);
                                if (meVo.getShowType() == 5) {
                                    // Removes only the first match and breaks, so index shifting
                                    // after remove doesn't matter.
                                    list.remove(i);
                                    adapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }
                }));
    }

    @Override
    public void onPause() {
        super.onPause();
        mCalculator.onPause();
    }

    /**
     * Rebuilds the recommendation rows when the response has vos. Example: 8 vos keep the first 5,
     * giving 7 rows (type 2, five type 3, type 4). An empty or null list keeps the previous rows.
     */
    private void loadInviteOrderData(JobInviteVO jobInviteVos) {
        setOnBusy(false);
        if (jobInviteVos.getmJobInviteOrderVos() != null && jobInviteVos.getmJobInviteOrderVos().size() > 0) {
            recommendDataList.clear();
            recommendDataList.add(JobInterestMeVo.create(2));

            recommendResumeList.clear();
            if (jobInviteVos.getmJobInviteOrderVos().size() > 5) {
                recommendResumeList.addAll(jobInviteVos.getmJobInviteOrderVos().subList(0, 5));
            } else {
                recommendResumeList.addAll(jobInviteVos.getmJobInviteOrderVos());
            }
            for (JobInviteOrderVo vo : recommendResumeList) {
                JobInterestMeVo recommendVo = new JobInterestMeVo();
                recommendVo.setShowType(3);
                // Sets sourceType on the response's own vo, which the type 3 row then wraps.
                vo.sourceType = "1";
                recommendVo.setJobInviteOrderVo(vo);
                recommendDataList.add(recommendVo);
            }
            recommendDataList.add(JobInterestMeVo.create(4));
        }
    }

}
