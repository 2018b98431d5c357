/*
 * Shows an employer's account verification list fetched from the server, routes taps on known item
 * types to their verification flows, and below it shows a horizontally scrolling card of invite
 * candidates for a job. On create and on each new intent, checkCompanyInfo first sends a user
 * whose createqy is "0" to the add-company page, and only otherwise calls initData. The auth-list
 * response fills the shared list, redraws the header texts, then triggers the invite-list request.
 * That request's result is applied only after the font download callback fires. Errors from either
 * request reveal errorView, and tapping it reruns initData.
 */
package com.dortefen.bangjob.job.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.GetInviteListVoTask;
import com.dortefen.bangjob.common.rx.task.job.GetUserAuthInfoV4;
import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.bangjob.job.adapter.JobAuthListAdapter;
import com.dortefen.bangjob.job.adapter.JobInviteListByJobAdapter;
import com.dortefen.bangjob.job.authentication.JobAuthGuide;
import com.dortefen.bangjob.job.authentication.JobAuthResultListener;
import com.dortefen.bangjob.job.authentication.JobAuthenticationHelper;
import com.dortefen.bangjob.job.model.vo.JobAuthItemVo;
import com.dortefen.bangjob.module.companydetail.task.CheckCompanyMailAuthStatus;
import com.dortefen.certify.CertifyItem;
import com.dortefen.certify.ErrorCode;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.font.IFontManager;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobCompanyMailAuthVo;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.module.job.publish.view.activity.JobPublishSelectAddCompanyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 账户认证页面
 */
@Route(path = "/jobauth/do_auth")
public class JobAuthenticationActivity extends RxActivity implements IMHeadBar.IOnBackClickListener {

    /**
     * Event tag: any RxBus event posted under this key reloads the auth list through
     * onInitAllRxBusEvent.
     */
    public static final String REFRESH_AUTH_LIST = "REFRESH_AUTH_LIST";
    private RecyclerView rvInviteByJob;
    private IMLinearLayout llyInviteByJobCard;
    private IMTextView tvInviteByJobTitle;
    private JobInviteListByJobAdapter mJobInviteAdapter;
    private IMHeadBar headBar;
    private NestedScrollView mScrollView;
    private TextView titleTV;
    private TextView subTitleTV;
    private IMTextView describeTV;
    private View errorView;
    private RecyclerView recyclerView;
    private JobAuthListAdapter authListAdapter;
    private String title;
    private String subTitle;
    private String describe;
    //放认证列表
    private List<JobAuthItemVo> list = new ArrayList<>();
    //网络任务
    private GetUserAuthInfoV4 task = new GetUserAuthInfoV4();
    /**
     * The same task instance is submitted on every invite request, just as the field above is for
     * every auth-list load.
     */
    private GetInviteListVoTask getInviteListVoTask = new GetInviteListVoTask();
    /**
     * 用于记录个人是否已经认证，是否实名认证等一些的业务逻辑
     */
    private boolean ifAuthentication = false;
    /**
     * Backs the invite adapter; it is cleared and refilled in place on each non-empty invite
     * result so the adapter keeps the same list object.
     */
    private List<GetInviteListVoTask.Result.InviteUserInfo> inviteUserInfoList = new ArrayList<>();
    /**
     * Reset before each invite request and in onDestroy, so the first-drag trace fires at most
     * once per load.
     */
    private boolean isRvInviteFirstScrolled; // 是否第一次开始滑动

    /**
     * initView must run before checkCompanyInfo because the data callbacks write into the views it
     * looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 使用PageInfo的方式
        ZCMTrace.trace(pageInfo(), "bjob_rz_page_show");
        setContentView(R.layout.activity_job_auth_new);
        initView();
        checkCompanyInfo();
    }


    /**
     * Re-running the company check means relaunching an existing instance reloads the list, or
     * re-routes to add-company if createqy is still "0".
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkCompanyInfo();
    }

    /**
     * 初始化标题栏控件
     */
    private void initView() {
        // The head bar starts transparent with the light icon set; the scroll listener below swaps
        // its background and icons as content moves under it.
        headBar = (IMHeadBar) findViewById(R.id.auth_headbar);
        headBar.setBackgroundColorDefaultId(android.R.color.transparent);

        headBar.setBackButtonLeftDrawable(R.drawable.icon_auth_back);
        headBar.enableDefaultBackEvent(this);

        headBar.setRightButtonBackground(R.drawable.icon_auth_qa);
        headBar.setOnRightBtnClickListener(new IMHeadBar.IOnRightBtnClickListener() {
            @Override
            public void onRightBtnClick(View v) {
                // Opens the help page in a web view and commits task "10045" through TaskManager.
                CommonWebViewActivity.startActivity(mContext, "认证", "https://faq.example/tmp/catappqa");
                TaskManager.commitTask("10045");
            }
        });

        mScrollView = (NestedScrollView) findViewById(R.id.scroll_view);

        titleTV = ((TextView) findViewById(R.id.title_tv));
        subTitleTV = ((TextView) findViewById(R.id.subtitle_tv));
        describeTV = ((IMTextView) findViewById(R.id.describe_tv));
        //错误控件
        errorView = findViewById(R.id.ll_error_layout);
        // Taps on the error layout land in onClick, which retries initData.
        errorView.setOnClickListener(this);
        //认证状态列表
        recyclerView = (RecyclerView) findViewById(R.id.list_view);
        // The adapter is built over the list field itself, so clearing and refilling that list
        // followed by notifyDataSetChanged updates it without a new adapter.
        authListAdapter = new JobAuthListAdapter(pageInfo(), this, list);
        // Item views carry their list position as their tag, which authItemClick reads back.
        authListAdapter.setOnClickListener(v -> authItemClick(v));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(authListAdapter);
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Header alpha follows scroll in three bands: at or above the top it is fully
                // transparent with light icons, within one bar height it fades in linearly, and
                // beyond that it is near-opaque white with dark icons. Example: with a height of
                // 120 and a scrollY of 60, 60/120*255 = 127.5, which is cast to alpha 127.
                int height = headBar.getHeight();
                if (scrollY <= 0) {//设置标题的背景颜色
                    GradientDrawable.Orientation orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                    int[] colors = {Color.argb(0, 0xff, 0xff, 0xff), Color.argb(0, 0xff, 0xff, 0xff)};
                    GradientDrawable gradientDrawable = new GradientDrawable(orientation, colors);
                    headBar.setBackground(gradientDrawable);
                    headBar.setBackButtonLeftDrawable(R.drawable.icon_auth_back);
                    headBar.setRightButtonBackground(R.drawable.icon_auth_qa);
                } else if (scrollY > 0 && scrollY <= height) {
                    GradientDrawable.Orientation orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                    int[] colors = {Color.argb((int) ((float) scrollY / height * 255), 0xFF, 0xFF, 0xFF), Color.argb((int) ((float) scrollY / height * 255), 0xFF, 0xFF, 0xFF)};
                    GradientDrawable gradientDrawable = new GradientDrawable(orientation, colors);
                    headBar.setBackground(gradientDrawable);
                } else { // 滚动超过标题栏高度
                    GradientDrawable.Orientation orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                    // The gradient runs bottom to top, from alpha 0xDC to fully opaque white.
                    int[] colors = {Color.argb(0xDC, 0xFF, 0xFF, 0xFF), Color.argb(0xff, 0xFF, 0xFF, 0xFF)};
                    GradientDrawable gradientDrawable = new GradientDrawable(orientation, colors);
                    headBar.setBackground(gradientDrawable);
                    headBar.setBackButtonLeftDrawable(R.drawable.icon_auth_back_black);
                    headBar.setRightButtonBackground(R.drawable.icon_auth_qa_black);
                }
            }
        });

        initBottomInviteByJobView();
    }

    /**
     * When createqy is "0", the add-company page is opened for a result under
     * REQUEST_CODE_FOR_PUBLISH_SELECT_ADD_COMPANY. The list loads only when the user info is null
     * or createqy holds any other value.
     */
    private void checkCompanyInfo() {
        JobUserInfo jobUserInfo = (JobUserInfo) User.getInstance().getZcmInfo();
        if (jobUserInfo != null && "0".equals(jobUserInfo.getCreateqy())) {
            ARouter.getInstance().build("/jobpublish/select_job_add_company_act")
                    .withInt("PUBLISH_SELECT_ADD_COMPANY_WHERE_FROM", 1)
                    .withString("SUB_CONTENT_TEXT", "请保证企业信息与营业执照一致")
                    .navigation(this, REQUEST_CODE_FOR_PUBLISH_SELECT_ADD_COMPANY);
        } else {
            initData();
        }
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    /**
     * Exits through onBackClick and onActivityResult pass through here. Callers that used
     * startActivityForResult get RESULT_CODE with the current ifAuthentication under
     * AUTHENTICATION_STATE, and the back trace fires on each pass.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra(AUTHENTICATION_STATE, ifAuthentication);
        setResult(RESULT_CODE, intent);
        ZCMTrace.trace(pageInfo(), "auth_list_back_click");
        super.finish();
    }

    private void sendRefreshAnalysisEvent() {
        SimpleEvent<Object> sendRefreshEvent = new SimpleEvent<>("job_analysis_refresh", "1014");
        RxBus.getInstance().postEvent(sendRefreshEvent);
    }

    /**
     * Only the error layout is handled; any other view routed here is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_error_layout) {
            initData();
        }
    }

    //认证列表choose item click action
    private void authItemClick(View v) {
        // The tag must hold an Integer position. The bounds check drops clicks whose position lies
        // beyond the current list, for instance after a reload shrank it.
        int position = (int) v.getTag();
        if (position >= list.size()) {
            return;
        }
        JobAuthItemVo jobAuthItemVo = list.get(position);
        ZCMTrace.trace(pageInfo(), "auth_page_list_item_click", String.valueOf(jobAuthItemVo.getType()));
        // Types 644 and 645 open the phone and mail activities directly, 802 goes through the
        // mailbox flow below, and the remaining listed types go through
        // JobAuthenticationHelper.startCertify. An unlisted type sends only the click trace.
        switch (jobAuthItemVo.getType()) {
            case 501: {//营业执照
                JobAuthenticationHelper.startCertify(this, CertifyItem.LICENSE, null);
                break;
            }
            case 100: {//法人认证
                JobAuthenticationHelper.startCertify(this, CertifyItem.LegalAuth, null);
                break;
            }
            case 644: {
                startActivity(new Intent(this, IACPhoneAuthActivity.class));
                break;
            }
            case 645: {
                startActivity(new Intent(this, IACMailAuthActivity.class));
                break;
            }
            case 3: {//芝麻认证
                JobAuthenticationHelper.startCertify(this, CertifyItem.ZHIMA, null);
                break;
            }
            case 802://公司邮箱认证
                clickMailAuthItem(jobAuthItemVo);
                break;
        }
    }

    /**
     * Handles the auth-list response. title, subTitle and describe are stored on every response,
     * but they reach the screen only through updateView, which runs only for a non-empty list.
     */
    private class MySimpleSubscriber extends SimpleSubscriber<GetUserAuthInfoV4.Result> {

        @Override
        public void onNext(GetUserAuthInfoV4.Result result) {
            super.onNext(result);
            title = result.getTitle();
            subTitle = result.getSubTitle();
            describe = result.getDescribe();
            List<JobAuthItemVo> newList = result.getList();
            if (newList != null && newList.size() > 0) {
                errorView.setVisibility(View.GONE);
                // Clearing then adding keeps the adapter's list instance and drops items from any
                // earlier load, so a REFRESH_AUTH_LIST reload replaces the items rather than
                // appending.
                list.clear();
                list.addAll(newList);
                updateView();
                // The invite card request is chained here, so it runs only after a non-empty auth
                // list arrives.
                getInviteListByJob();
            } else {
                // A null or empty list leaves the previous items in place and shows the retry
                // layout.
                errorView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            errorView.setVisibility(View.VISIBLE);
            showErrormsg(e);
        }
    }

    /**
     * Called from the initial load, the retry tap, the add-company return and the refresh event;
     * each call submits the same task instance again with the busy indicator.
     */
    private void initData() {
        addSubscription(submitForObservableWithBusy(task).subscribe(new MySimpleSubscriber()));
    }

    /**
     * 初始化【人才技能】卡片
     */
    private void initBottomInviteByJobView() {
        llyInviteByJobCard = findViewById(R.id.ll_invite_by_job_card);
        tvInviteByJobTitle = findViewById(R.id.tv_invite_card_title);
        rvInviteByJob = findViewById(R.id.rv_invite_by_job);
        //recyclerview
        mJobInviteAdapter = new JobInviteListByJobAdapter(pageInfo(), this, inviteUserInfoList);
        mJobInviteAdapter.setOnClickListener((view, info) -> {
            CommonWebViewActivity.startActivity(JobAuthenticationActivity.this, "人才详情", info.getUrl());
            ZCMTrace.trace(pageInfo(), "zcm_invite_by_job_view_click");
        });
        LinearLayoutManager inviteRecyclerLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvInviteByJob.setLayoutManager(inviteRecyclerLayoutManager);
        rvInviteByJob.setAdapter(mJobInviteAdapter);
        rvInviteByJob.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!isRvInviteFirstScrolled && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isRvInviteFirstScrolled = true;
                    ZCMTrace.trace(pageInfo(), "zcm_invite_by_job_view_first_scroll");
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 请求【人才技能】在招职位的最新职位的邀约详情
     */
    private void getInviteListByJob() {
        // 页面发生重置
        isRvInviteFirstScrolled = false;
        addSubscription(submitForObservableWithBusy(getInviteListVoTask).subscribe(new GetInviteListByJobSubcriber()));
    }


    private class GetInviteListByJobSubcriber extends SimpleSubscriber<GetInviteListVoTask.Result> {

        @Override
        public void onNext(GetInviteListVoTask.Result result) {
            super.onNext(result);
            if (result == null) {
                return;
            }

            // The card is updated in the download callback whatever the success flag, so the data
            // is shown even when the font download fails.
            Docker.getGlobalVisitor().getFontManager().downloadFont(result.getFontData(), new IFontManager.IFontDownloadCallback() {
                @Override
                public void onFontDownloadCompleted(boolean success) {
                    updateInviteByJobView(result);
                }
            });
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // A failed invite request also shows the retry layout, and tapping it reruns both
            // requests.
            errorView.setVisibility(View.VISIBLE);
            showErrormsg(e);
        }
    }

    /**
     * When the result has no data, the card is hidden and traced with "0". Otherwise the card is
     * shown, the retry layout is hidden, the job name becomes the card title, and the trace sends
     * "1".
     */
    private void updateInviteByJobView(GetInviteListVoTask.Result result) {
        // 直接渲染卡片
        if (result == null || result.getData() == null || result.getData().isEmpty()) {
            llyInviteByJobCard.setVisibility(View.GONE);
            ZCMTrace.trace(pageInfo(), "zcm_invite_by_job_view_show", "0");
            return;
        }

        llyInviteByJobCard.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        inviteUserInfoList.clear();
        tvInviteByJobTitle.setText(result.getJobname());
        inviteUserInfoList.addAll(result.getData());
        mJobInviteAdapter.setData(inviteUserInfoList);
        mJobInviteAdapter.notifyDataSetChanged();
        ZCMTrace.trace(pageInfo(), "zcm_invite_by_job_view_show", "1");
    }


    /**
     * 更新数据和view
     */
    private void updateView() {
        // list is initialised at declaration, so in practice the guard only skips the empty case.
        if (list != null && list.size() > 0) {
            ZCMTrace.trace(pageInfo(), "auth_page_list_show");
            for (JobAuthItemVo jobAuthItemVo : list) {
                // Any item with status 2 sets ifAuthentication, and nothing resets it, so once
                // true it stays true for this activity even if a later load has no such item.
                switch (jobAuthItemVo.getStatus()) {
                    case 2:
                        ifAuthentication = true;
                        break;
                }
            }
            authListAdapter.setData(list);
            authListAdapter.notifyDataSetChanged();
        }
        // Blank server texts leave whatever the layout or an earlier load already showed.
        if (!TextUtils.isEmpty(title)) {
            titleTV.setText(title);
        }
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleTV.setText(subTitle);
        }
        if (!TextUtils.isEmpty(describe)) {
            describeTV.setText(describe);
        }
    }

    @Override
    protected void onInitAllRxBusEvent() {
        // Events are observed on the main thread, so initData and its view updates start there.
        addSubscription(RxBus.getInstance().toObservableOnMain(REFRESH_AUTH_LIST)
                .subscribe(event -> initData()));
    }

    /**
     * 启动页面
     */
    public static void startActivity(Context context) {
        // A null context is ignored.
        if (context != null) {
            Intent i = new Intent(context, JobAuthenticationActivity.class);
            context.startActivity(i);
        }
    }

    /**
     * Default request code used by the one-argument startActivityForResult.
     */
    public static final int AUTHENTICATION_REQUEST_CODE = 291;
    public static final int RESULT_CODE = 292;
    public static final int REQUEST_CODE_FOR_PUBLISH_SELECT_ADD_COMPANY = 18;
    /**
     * Result extra key carrying ifAuthentication.
     */
    public static final String AUTHENTICATION_STATE = "state";

    /**
     * 启动页面
     */
    public static void startActivityForResult(Activity context) {
        startActivityForResult(context, AUTHENTICATION_REQUEST_CODE);
    }

    public static void startActivityForResult(Activity context, int requestCode) {
        if (context != null) {
            Intent i = new Intent(context, JobAuthenticationActivity.class);
            context.startActivityForResult(i, requestCode);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add-company page's own RESULT_CODE is acted on: if createqy is still "0" the
        // page closes, otherwise the list loads. Any other result leaves the page without a
        // request.
        if (requestCode == REQUEST_CODE_FOR_PUBLISH_SELECT_ADD_COMPANY && resultCode == JobPublishSelectAddCompanyActivity.RESULT_CODE) {
            JobUserInfo jobUserInfo = (JobUserInfo) User.getInstance().getZcmInfo();
            if (jobUserInfo != null && "0".equals(jobUserInfo.getCreateqy())) {
                finish();
            } else {
                initData();
            }
        }
    }

    private void clickMailAuthItem(JobAuthItemVo item) {
        // clickgo 2 starts Zhima verification and 3 real-name verification; the mailbox check
        // follows either only after it succeeds.
        if (item.getClickgo() == 2) {//芝麻
            JobAuthenticationHelper.startCertify(this, CertifyItem.ZHIMA, null, realnameAuthResultListener);
        } else if (item.getClickgo() == 3) {
            JobAuthenticationHelper.startCertify(this, CertifyItem.REALNAME, null, realnameAuthResultListener);
        } else {
            doMailAuthAction();
        }
    }

    /**
     * Shared by the ZHIMA and REALNAME paths; any code other than ErrorCode.SUCCESS ends the flow
     * with no further action.
     */
    private JobAuthResultListener realnameAuthResultListener = (resultCode, message) -> {
        if (resultCode == ErrorCode.SUCCESS.getCode()) {
            doMailAuthAction();
        }
    };

    /**
     * Each call builds a new CheckCompanyMailAuthStatus task, unlike the list task, which is
     * reused.
     */
    private void doMailAuthAction() {
        addSubscription(submitForObservableWithBusy(new CheckCompanyMailAuthStatus()).subscribe(new CheckCompanyMailAuthObserver()));
    }

    private class CheckCompanyMailAuthObserver extends SimpleSubscriber<JobCompanyMailAuthVo> {
        @Override
        public void onNext(JobCompanyMailAuthVo item) {
            super.onNext(item);
            // The fetched mailbox status goes straight to JobAuthGuide.startCompanyMailAuth with
            // this activity as context.
            JobAuthGuide.startCompanyMailAuth(JobAuthenticationActivity.this, item);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            showErrormsg(e);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the scroll listeners drops the anonymous listener, which holds a reference to
        // this activity.
        super.onDestroy();
        // 页面销毁时，重置滑动标识
        isRvInviteFirstScrolled = false;
        if (rvInviteByJob != null) {
            rvInviteByJob.clearOnScrollListeners();
        }
    }
}
