/*
 * Builds a points task center page: onCreate wires views, adapters and listeners, then starts
 * three independent requests for header data, goods and the task list, whose subscribers fill the
 * counters, banner, sign-in strip, goods grid and task list. All three callbacks share one
 * LoadingHelper, so its final state follows whichever request reports last, and its failed layout
 * reruns all three on tap. A "task_data_refresh" bus event reruns the header and task-list
 * requests. The auto sign-in toggle state lives in isAutoPush; it is reconciled with the system
 * notification permission whenever header data arrives, and updated when a toggle request
 * succeeds.
 */
package com.dortefen.bangjob.job.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.banner.Banner;
import com.dortefen.bangbang.uicomponents.banner.config.IndicatorConfig;
import com.dortefen.bangbang.uicomponents.banner.indicator.RectangleIndicator;
import com.dortefen.bangbang.uicomponents.banner.listener.OnBannerListener;
import com.dortefen.bangbang.uicomponents.custom.text.RunNumTextView;
import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.bangbang.uicomponents.notification.NotifyManager;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangbang.uicomponents.utils.StatusBarHelper;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.GetTaskGoodsListTask;
import com.dortefen.bangjob.common.rx.task.job.GetTaskHeaderDataTask;
import com.dortefen.bangjob.common.rx.task.job.GetTaskListTask;
import com.dortefen.bangjob.common.rx.task.job.PostTaskSignInTask;
import com.dortefen.bangjob.common.rx.task.job.SetTaskAutoTask;
import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.bangjob.job.adapter.BannerImgAdapter;
import com.dortefen.bangjob.job.adapter.GoodsGridItemDecoration;
import com.dortefen.bangjob.job.adapter.JobTaskDailyAdapter;
import com.dortefen.bangjob.job.adapter.JobTaskGoodsListAdapter;
import com.dortefen.bangjob.job.adapter.JobTaskSignViewHolder;
import com.dortefen.bangjob.job.model.vo.Goods;
import com.dortefen.bangjob.job.model.vo.IntegralTaskData;
import com.dortefen.bangjob.job.model.vo.JobTaskAutoVo;
import com.dortefen.bangjob.job.model.vo.JobTaskGoodsListData;
import com.dortefen.bangjob.job.model.vo.JobTaskHeaderData;
import com.dortefen.bangjob.job.model.vo.JobTaskListData;
import com.dortefen.bangjob.job.model.vo.JobTaskOperaionVo;
import com.dortefen.bangjob.job.model.vo.JobTaskSignInfo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 金币任务中心
 */
@Route(path = "/bangjob/job_integral_task_main")
public class JobTaskActivity extends RxActivity {

    /**
     * Request objects are built once in onCreate and reused for every refresh, so the fetch
     * methods and the retry click depend on onCreate having assigned them first.
     */
    private GetTaskHeaderDataTask mHeaderDataTask;
    private GetTaskGoodsListTask mGoodsListTask;
    private GetTaskListTask mTaskListTask;
    private PostTaskSignInTask mSignInTask;

    /**
     * Shared by the header, goods and task-list callbacks: each success calls onSucceed and each
     * error calls onFailed on this one helper.
     */
    private LoadingHelper loadingHelper;

    private long countdown;

    /**
     * Used in setBannerData as the banner's loop time.
     */
    public static final int DURATION_TOP_YB_ICON_ANIM = 5000;
    /**
     * Created in initData and cancelled in onDestroy.
     */
    private Timer mTimer;

    private NestedScrollView mScrollView;
    private View topHeaderContainer;
    private View mHeadBar;
    private IMButton backView;
    private IMButton backTopView;
    private IMHeadBar errorHeader;

    // 记录自动签到是否开启
    private boolean isAutoPush = false;
    //金币奖励任务列表数据
    private RecyclerView mRecyclerDaily;
    /**
     * This list is handed to the adapter by reference, so getTaskList clears and refills it in
     * place rather than replacing it. onResume also scans it for a task to commit.
     */
    private ArrayList<IntegralTaskData> mTaskList;
    private JobTaskDailyAdapter mTaskListAdapter;
    //积分限时任务bean
    private IntegralTaskData mLimitTimeTask;

    //金币积分商城数据
    private RecyclerView mRecyclerStore;
    /**
     * Backing list for the goods adapter, shared by reference like mTaskList; it is refilled in
     * place by getTaskGoodsList.
     */
    private ArrayList<Goods> mGoodsList;
    private JobTaskGoodsListAdapter mGoodsListAdapter;

    //金币总额 + 今日新增
    private RunNumTextView mTxtTopYbNum;
    /**
     * Shows today's count without the running animation; tapping it opens the personal score page.
     */
    private RunNumTextView mTxtTopYbNumToday;
    private IMTextView mTxtTopToExchange;
    private IMTextView mTxtTopYbNumTitle;//明细title
    //金币积分商城
    private IMTextView mTxtYbStoreTitle;
    /**
     * Tapping it opens the same shop web page as mTxtTopToExchange.
     */
    private IMLinearLayout mLayoutYbStoreMore;
    //签到
    private IMLinearLayout mSignInView;
    private IMTextView mTxtSignInTitle;
    private IMTextView mSignBtn;
    private IMImageView mAutoSignBtn;
    /**
     * Reconfigured with a new adapter and settings on every header response.
     */
    private Banner viewpager;
    /**
     * Wraps mSignInView and receives the sign-in list together with the sign info on each header
     * response.
     */
    private JobTaskSignViewHolder jobTaskSignViewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarHelper.setBackgroundColor(this, 0);
        StatusBarHelper.setTextAndIconLight(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_task);

        // Order matters: initView fills the view fields that initData and initListener use, and
        // initData creates the adapters that initListener attaches click listeners to.
        initView();
        initData();
        initListener();

        // The tasks are assigned before the first fetch calls below. The retry listener set in
        // initData only reads them later, when it is clicked.
        mHeaderDataTask = new GetTaskHeaderDataTask();
        mGoodsListTask = new GetTaskGoodsListTask();
        // The task list request carries "1" or "0" depending on whether system notifications are
        // enabled at creation time; the flag is fixed for this activity instance, so later
        // permission changes are not reflected in mTaskListTask until the page is recreated.
        if (NotifyManager.checkNotifyEnabled(mContext)) {
            mTaskListTask = new GetTaskListTask("1");
        } else {
            mTaskListTask = new GetTaskListTask("0");
        }
        mSignInTask = new PostTaskSignInTask();

        // The three requests run independently and their results may arrive in any order. Each
        // success handler writes only its own section, apart from the shared loading helper.
        getTaskHeaderData();
        getTaskGoodsList();
        getTaskList();

        // Registered after the first fetches. Later refresh events reload the header and task list
        // but never the goods grid.
        initRxListener();

        // Runs on every creation of the page, so both task IDs are committed each time it is
        // opened.
        sendBossCircleTaskID();
        //PV
        ZCMTrace.trace(pageInfo(), "zcm_jfrwzx");
    }

    @Override
    protected void onResume() {
        // On returning to the page, for example from the system notification settings, a task with
        // id "10042" and status "2" is committed once notifications are enabled. Each matching
        // entry commits again, so a match in both the limit-time task and the list gives two
        // commits.
        super.onResume();
        /* push处于未开启状态但是局部打开了—积分限时任务 */
        if (mLimitTimeTask != null) {
            String id = mLimitTimeTask.getId();
            String status = mLimitTimeTask.getStatus();
            if ("10042".equals(id) && "2".equals(status)) {
                if (NotifyManager.checkNotifyEnabled(mContext)) {
                    TaskManager.commitTask("10042");
                }
            }
        }
        /* push处于未开启状态但是局部打开了—金币奖励任务 */
        if (mTaskList != null && mTaskList.size() > 0) {
            // Every matching entry in the list triggers its own commit, so duplicate entries give
            // one commit each.
            for (IntegralTaskData task : mTaskList) {
                String id = task.getId();
                String status = task.getStatus();
                if ("10042".equals(id) && "2".equals(status)) {
                    if (NotifyManager.checkNotifyEnabled(mContext)) {
                        TaskManager.commitTask("10042");
                    }
                }
            }
        }
    }

    /**
     * 积分任务完成后刷新页面
     */
    private void initRxListener() {
        // Events are delivered on the main thread. Each one reruns getTaskHeaderData and
        // getTaskList through the same busy-wrapped submission as the first load.
        addSubscription(RxBus.getInstance().toObservableOnMain("task_data_refresh")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        getTaskHeaderData();
                        getTaskList();
                    }
                }));
    }

    /**
     * Only looks up views. The sign-in holder is built here so that it exists before any header
     * response calls setobTaskSignVoList.
     */
    private void initView() {
        mScrollView = findViewById(R.id.job_task_scroll_view);
        topHeaderContainer = findViewById(R.id.job_task_top_header_container);
        mHeadBar = findViewById(R.id.job_task_head_bar);
        backView = findViewById(R.id.head_bar_left_button);
        backTopView = findViewById(R.id.job_task_top_left_btn);
        mRecyclerDaily = findViewById(R.id.job_task_list_daily_task);
        mRecyclerStore = findViewById(R.id.job_task_list_store);

        //头部
        mTxtTopYbNumTitle = findViewById(R.id.job_task_yb_title);
        mTxtTopYbNum = findViewById(R.id.job_task_txt_top_yb_num);
        mTxtTopYbNumToday = findViewById(R.id.job_task_txt_top_yb_num_today);
        mTxtTopToExchange = findViewById(R.id.job_task_txt_top_to_exchange);

        //金币积分商城
        mTxtYbStoreTitle = findViewById(R.id.job_task_txt_yb_store_top_title);
        mLayoutYbStoreMore = findViewById(R.id.job_task_layout_more);

        //签到
        mTxtSignInTitle = findViewById(R.id.job_task_txt_sign_in_title);
        mSignInView = findViewById(R.id.job_task_signinview);
        mSignBtn = findViewById(R.id.job_task_sign_btn);
        mAutoSignBtn = findViewById(R.id.job_task_auto_sign);
        viewpager = findViewById(R.id.job_task_banner);
        jobTaskSignViewHolder = new JobTaskSignViewHolder(mSignInView,this);
    }

    private void initData() {
        mTimer = new Timer();

        // Nested scrolling is turned off on both lists so that the outer NestedScrollView does all
        // the scrolling and its listener sees every scroll change.
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(RecyclerView.VERTICAL);
        mRecyclerDaily.setLayoutManager(lm);
        mRecyclerDaily.setNestedScrollingEnabled(false);
        mTaskList = new ArrayList<IntegralTaskData>();
        mTaskListAdapter = new JobTaskDailyAdapter(pageInfo(),mContext,mTaskList);
        mRecyclerDaily.setAdapter(mTaskListAdapter);

        // Two-column grid for the goods cards.
        GridLayoutManager gm = new GridLayoutManager(this, 2);
        mRecyclerStore.setLayoutManager(gm);
        mRecyclerStore.setNestedScrollingEnabled(false);
        mRecyclerStore.addItemDecoration(new GoodsGridItemDecoration(1, false, 0));
        mGoodsList = new ArrayList<>();
        mGoodsListAdapter = new JobTaskGoodsListAdapter(pageInfo(), mContext, mGoodsList);
        mRecyclerStore.setAdapter(mGoodsListAdapter);

        // The listener attaches a click handler only when the failed layout is inflated. Tapping
        // it reruns all three requests, including any that had already succeeded.
        loadingHelper = new LoadingHelper(mContext, (ViewGroup) findViewById(R.id.layout_loading), new LoadingHelper.OnViewInflateListener() {
            @Override
            public void onViewInflate(LoadingHelper helper, View view, int layoutId) {
                if (layoutId == helper.getFailedLayoutId()) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getTaskHeaderData();
                            getTaskGoodsList();
                            getTaskList();
                        }
                    });
                }
            }
        });
    }

    /**
     * Converts the total to its decimal string for the running-number view, sets the run count,
     * starts the run, then applies the gradient and font.
     */
    private void initTopYbNumAnim(int total) {
        mTxtTopYbNum.setShowNum(total + "", 0);
        mTxtTopYbNum.setRunCount(50);
        mTxtTopYbNum.startRun();
        setTextViewStyles(mTxtTopYbNum);

    }

    //金币数字设置渐变色
    private void setTextViewStyles(TextView textView) {
        // A vertical gradient from the first color at y = 0 to the second at the view's current
        // height. If the view has not been laid out yet its height is 0 at this point. CLAMP
        // repeats the edge colors outside that span.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, textView.getHeight(),
                Color.parseColor("#FFFFEE91"),
                Color.parseColor("#FFFBCE2E"),
                Shader.TileMode.CLAMP);
        textView.getPaint().setShader(linearGradient);
        textView.invalidate();
        // Loads the typeface from assets on each call, which happens for both counters on every
        // header response.
        textView.setTypeface(Typeface.createFromAsset(JobTaskActivity.this.getAssets(), "font/don58-Medium_V1.1.ttf"));
    }

    private void initListener() {
        // Two thresholds apply. The top header shows only at scrollY 0, and the head bar shows
        // only beyond 10dp. For example, at 0 the top header shows and the head bar is gone; at
        // 5dp both are hidden; at 20dp only the head bar shows.
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > 0) {
                    topHeaderContainer.setVisibility(View.GONE);
                } else {
                    topHeaderContainer.setVisibility(View.VISIBLE);
                }

                if (scrollY <= ScreenUtils.dp2px(JobTaskActivity.this, 10)) {
                    mHeadBar.setVisibility(View.GONE);
                } else {
                    mHeadBar.setVisibility(View.VISIBLE);
                }
            }
        });

        // Both back buttons, in the head bar and in the top header, behave like the system back
        // key.
        backView.setOnClickListener(view -> onBackPressed());
        backTopView.setOnClickListener(view -> onBackPressed());

        // Only tasks whose status is "2" react; any other status returns before navigating or
        // tracing.
        mTaskListAdapter.setOnBtnClickListener(new JobTaskDailyAdapter.OnBtnClickListener() {
            @Override
            public void onClick(View v, IntegralTaskData task) {
                if (!"2".equals(task.getStatus())) {
                    return;
                }

                //金币任务点击
                TaskManager.skip(JobTaskActivity.this, task);
                ZCMTrace.trace(pageInfo(), "zcm_jfrw_qwcandj", task.getId());

                /* 点击布局－积分任务自动完成 */
                if ("1030".equals(task.getId())) {
                    TaskManager.commitTask("1030");
                }

            }
        });

        // The click needs a non-null item with both a name and a detail URL, otherwise nothing
        // opens. The traced position is one-based, so the first card (position 0) is traced as
        // "1".
        mGoodsListAdapter.setOnItemClickListener(new OnItemClickListener<Goods>() {
            @Override
            public void onItemClick(View v, int position, Goods data) {
                if (data != null) {
                    //打开推广商品详情
                    String link = data.getGoodsDetailUrl();
                    String title = data.getName();
                    if (StringUtils.isEmpty(title) || StringUtils.isEmpty(link)) {
                        return;
                    }
                    CommonWebViewActivity.startActivity(mContext, title, link, true);
                    ZCMTrace.trace(pageInfo(), "job_scoretask_goods_card_clicked", position + 1 + "");
                }
            }
        });


        // When auto sign-in is off and notifications are not permitted, the user is sent to the
        // system settings instead of calling the server, and a message is shown if that screen
        // cannot be opened. In every other case the server state is flipped: on becomes 0, off
        // becomes 1. For example, with isAutoPush false and permission granted, setAutoPushTask(1)
        // is called.
        mAutoSignBtn.setOnClickListener(v -> {
            ZCMTrace.trace(pageInfo(), "zcm_sign_alert_click");
            boolean isAuthorizedNotification = NotifyManager.checkNotifyEnabled(mContext);
            // 未开启且无通知权限时先引导去系统设置
            if (!isAutoPush && !isAuthorizedNotification) {
                if (!NotifyManager.startSystemNotificationSetting(this)) {
                    showMsg("请前往“设置-通知”界面开启新消息通知权限，以便获取更多优秀求职者信息");
                }
                return;
            }

            if (isAutoPush) {
                setAutoPushTask(0);
            } else {
                setAutoPushTask(1);
            }

        });
        // The tracing call runs right after the request is submitted, whatever its outcome.
        mSignBtn.setOnClickListener(v -> {
            postTaskSignIn();
            ZCMTrace.trace(pageInfo(), "zcm_rwxt_sign_click", String.valueOf(User.getInstance().getUid()));
        });
        // These four views share the activity's onClick(View), which dispatches on the view ID.
        mTxtTopYbNum.setOnClickListener(this);
        mTxtTopToExchange.setOnClickListener(this);
        mLayoutYbStoreMore.setOnClickListener(this);
        mTxtTopYbNumToday.setOnClickListener(this);
        // Opens the points explanation page in the common web view, titled with the integral_des
        // string.
        mTxtTopYbNumTitle.setOnClickListener(view -> CommonWebViewActivity.startActivity(JobTaskActivity.this, getResources().getString(R.string.integral_des), "https://mall.example/zcm/v4/mall/index#/qa", true));

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.job_task_txt_top_yb_num) {
            JobPersonalScoreActivity.startPersonalScoreActivity(this);
        } else if (id == R.id.job_task_txt_top_to_exchange) {
            CommonWebViewActivity.startActivity(this, getResources().getString(R.string.integral_shop), "https://points.example?bizLine=10020202&utm_source=zcmapp", true);
        } else if (id == R.id.job_task_layout_more) {
            CommonWebViewActivity.startActivity(this, getResources().getString(R.string.integral_shop), "https://points.example?bizLine=10020202&utm_source=zcmapp", true);
        } else if (id == R.id.job_task_txt_top_yb_num_today) {
            JobPersonalScoreActivity.startPersonalScoreActivity(this);
            ZCMTrace.trace(pageInfo(), "job_scoretask_today_score_clicked");
        }
    }

    private void getTaskHeaderData() {
        // Any response, even a null one, marks the loading helper as succeeded before the data is
        // checked.
        addSubscription(submitForObservableWithBusy(mHeaderDataTask).subscribe(new SimpleSubscriber<JobTaskHeaderData>() {
            @Override
            public void onNext(JobTaskHeaderData data) {
                if (loadingHelper != null) {
                    loadingHelper.onSucceed();
                }
                if (data != null) {
                    //金币展示
                    int totalNum = data.getAvailableNum();
                    // The total is animated and styled on every header response, including
                    // refreshes after sign-in.
                    initTopYbNumAnim(totalNum);

                    //今日新增金币
                    int todayNum = data.getTodayNum();
                    mTxtTopYbNumToday.setShowNum(todayNum + "", 0);
                    setTextViewStyles(mTxtTopYbNumToday);

                    //金币广告数据
                    setBannerData(data.getOperationList());

                    //自动签到提醒
                    int isPushAlert = data.getIsPushAlert();
                    if (1 == isPushAlert) {
                        guideAutoSign();
                    }
                    setAutoSign(data);

                    //签到按钮
                    JobTaskSignInfo signinfoVo = data.getSigninfo();
                    // When signinfo is null, the sign button and the sign-in strip keep whatever
                    // state they had from the previous response.
                    if (signinfoVo != null) {
                        //签到按钮颜色跟随状态
                        if (signinfoVo.isSignIn()) {
                            mSignBtn.setEnabled(false);
                            mSignBtn.setText("签到完成");
                            mSignBtn.setBackground(getResources().getDrawable(R.drawable.job_task_bottom_enable_icon_bg));
                        } else {
                            mSignBtn.setEnabled(true);
                            mSignBtn.setText("立即签到");
                            mSignBtn.setBackground(getResources().getDrawable(R.drawable.job_task_bottom_icon_bg));
                        }

                        //签到展示
                        if(data.getCountAndworth().isEmpty()){
                            mSignInView.setVisibility(View.GONE);
                        } else {
                            mSignInView.setVisibility(View.VISIBLE);
                            jobTaskSignViewHolder.setobTaskSignVoList(data.getCountAndworth(), signinfoVo);
                        }
                    }
                }
            }


            @Override
            public void onError(Throwable e) {
                // Shows the error and switches the shared helper to failed, which displays the
                // retry layout.
                super.onError(e);
                showErrormsg(e);
                if (loadingHelper != null) {
                    loadingHelper.onFailed();
                }
            }
        }));
    }

    /**
     * Builds a new BannerImgAdapter from the latest operation list and reapplies every setting in
     * the chain, lifecycle observer included.
     */
    private void setBannerData(List<JobTaskOperaionVo> list) {
        viewpager.setAdapter(new BannerImgAdapter(list))
                .addBannerLifecycleObserver(JobTaskActivity.this)//添加生命周期观察者
                .setIndicator(new RectangleIndicator(this))
                .setBannerRound(8f)
                .setLoopTime(DURATION_TOP_YB_ICON_ANIM)
                .setIndicatorNormalWidth(ScreenUtils.dp2px(this,8))
                .setIndicatorSelectedWidth(ScreenUtils.dp2px(this,8))
                .setIndicatorSpace(ScreenUtils.dp2px(this,4))
                .setIndicatorMargins(new IndicatorConfig.Margins(0,0,0,ScreenUtils.dp2px(this,10)))
                .setIndicatorNormalColor (Color.parseColor("#80FFFFFF"))
                .setIndicatorSelectedColor (Color.parseColor("#FFFFFF"))
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object o, int position) {
                        // A click does anything only for a JobTaskOperaionVo with a non-empty
                        // router and operation ID. It is traced with that ID and then handed to
                        // RouterManager under RouterType.INTEGRAL_TASK.
                        if (o instanceof JobTaskOperaionVo){
                            JobTaskOperaionVo vo = (JobTaskOperaionVo) o;
                            if(vo!=null && !StringUtils.isEmpty(vo.operationRouter) && !StringUtils.isEmpty(vo.operationId)){
                                ZCMTrace.trace(pageInfo(), "zcm_task_operation",vo.operationId);
                                RouterManager.getInstance().handRouter(JobTaskActivity.this, vo.operationRouter, RouterType.INTEGRAL_TASK);
                            }
                        }
                    }
                });

    }

    /* 弹窗引导自动签到 */
    private void guideAutoSign() {
        // Permission is checked at tap time. With notifications already enabled, tapping "open"
        // turns auto sign-in on through the server; otherwise it opens the system settings, with
        // the same fallback message as the toggle. Cancel does nothing.
        IMAlert.Builder builder = new IMAlert.Builder(this);
        builder.setTitle("打开签到提醒，领取每日元宝奖励");
        builder.setEditable(false);
        builder.setPositiveButton("打开", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int which) {
                if (NotifyManager.checkNotifyEnabled(mContext)) {
                    setAutoPushTask(1);
                } else {
                    if (!NotifyManager.startSystemNotificationSetting(JobTaskActivity.this)) {
                        showMsg("请前往“设置-通知”界面开启新消息通知权限，以便获取更多优秀求职者信息");
                    }
                }
            }
        });
        builder.setNegativeButton("取消", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int which) {

            }
        });
        builder.create().show();
    }

    private void setAutoSign(JobTaskHeaderData data) {
        // A null header leaves both the switch and isAutoPush unchanged.
        if (data == null) {
            return;
        }
        // The server's value counts only when notifications are permitted. For example, if the
        // server says true but notifications are off, isAutoPush becomes false and the switch
        // shows as unselected.
        if (!NotifyManager.checkNotifyEnabled(mContext)) {
            isAutoPush = false;
        } else {
            isAutoPush = data.isAutoPush();
        }
        mAutoSignBtn.setSelected(isAutoPush);
    }

    private void setAutoPushTask(int setAutoPush) {
        // Here 1 asks the server to enable auto sign-in and 0 to disable it. The switch and
        // isAutoPush change only when the reply has code 0. Any other code shows the server
        // message and leaves the state unchanged, and a null reply is ignored.
        addSubscription(submitForObservableWithBusy(new SetTaskAutoTask(setAutoPush)).subscribe(new SimpleSubscriber<JobTaskAutoVo>() {
            @Override
            public void onNext(JobTaskAutoVo autoVo) {
                if (autoVo == null) {
                    return;
                }
                if (autoVo.code == 0) {
                    if (1 == setAutoPush) {
                        mAutoSignBtn.setSelected(true);
                        isAutoPush = true;
                    } else {
                        mAutoSignBtn.setSelected(false);
                        isAutoPush = false;
                    }
                } else {
                    showMsg(autoVo.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg(e);
            }
        }));
    }


    private void getTaskGoodsList() {
        // Like the other fetches, any response marks the shared helper as succeeded.
        addSubscription(submitForObservableWithBusy(mGoodsListTask).subscribe(new SimpleSubscriber<JobTaskGoodsListData>() {
            @Override
            public void onNext(JobTaskGoodsListData listData) {
                if (loadingHelper != null) {
                    loadingHelper.onSucceed();
                }
                if (listData != null) {
                    String title = listData.getTitle();
                    // An empty title keeps the title already shown in the layout.
                    if (!StringUtils.isEmpty(title)) {
                        mTxtYbStoreTitle.setText(title);
                    }

                    List<Goods> goods = listData.getList();
                    // An empty or null list keeps the previously shown goods instead of clearing
                    // the grid.
                    if (goods != null && goods.size() > 0) {
                        mGoodsList.clear();
                        mGoodsList.addAll(goods);
                        mGoodsListAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg(e);
                if (loadingHelper != null) {
                    loadingHelper.onFailed();
                }
            }
        }));
    }

    private void getTaskList() {
        addSubscription(submitForObservableWithBusy(mTaskListTask).subscribe(new SimpleSubscriber<JobTaskListData>() {
            @Override
            public void onNext(JobTaskListData listData) {
                if (loadingHelper != null) {
                    loadingHelper.onSucceed();
                }
                if (listData != null) {
                    List<IntegralTaskData> tasks = listData.getTasks();
                    // An empty or null task list keeps the previous tasks, so onResume still scans
                    // the old entries.
                    if (tasks != null && tasks.size() > 0) {
                        mTaskList.clear();
                        mTaskList.addAll(tasks);
                        mTaskListAdapter.notifyDataSetChanged();
                    }

                    /* 免费积分任务未完成时上报统计 */
                   boolean isFreeScore = SpManager.getSP().getBoolean(TaskManager.getFreeScoreTaskKey(), false);
                    if(!isFreeScore){
                        ZCMTrace.traceDev("dev_task_manager_task_update_id_commit", getClass().getSimpleName() + ":1000");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg(e);
                if (loadingHelper != null) {
                    loadingHelper.onFailed();
                }
            }
        }));
    }

    private void postTaskSignIn() {
        // Any non-null result counts as success: a tip is shown and the header is reloaded. When
        // the result also carries both a URL and a title, a refresh event is posted, which reloads
        // the header again along with the task list.
        addSubscription(submitForObservableWithBusy(mSignInTask).subscribe(new SimpleSubscriber<JobTaskSignInfo>() {
            @Override
            public void onNext(JobTaskSignInfo signInfo) {
                if (signInfo != null) {
                    showSuccessTip("签到成功");
                    getTaskHeaderData();

                    String url = signInfo.getUrl();
                    String title = signInfo.getTitle();
                    if (!StringUtils.isEmpty(url) && !StringUtils.isEmpty(title)) {
                        //刷新数据
                        RxBus.getInstance().postEmptyEvent("task_data_refresh");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg(e);
            }
        }));
    }

    private void sendBossCircleTaskID() {
        // 检查leboss相关任务
        TaskManager.commitTask("10040");
        TaskManager.commitTask("10038");
    }


    @Override
    protected void onDestroy() {
        // Cancels the timer created in initData after the base class has run its own teardown.
        super.onDestroy();
        mTimer.cancel();
    }

}
