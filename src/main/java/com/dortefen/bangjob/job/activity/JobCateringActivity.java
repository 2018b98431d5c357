/*
 * Shows the catering package screen. On create it binds the views, wires the clicks, asks
 * JobCateringProxy for package info and listens on RxBus for "auth_success". Proxy results come
 * back through onResponse, which fills in the header, the icon, the remaining counts and a
 * status-specific area: a hotline link, an expiry progress bar or a renewal link. The fields
 * status, authstate and servicetel are filled from that response and read later by the click
 * handlers. Buttons jump to a tab of JobMainInterfaceActivity, open licence certification, or ask
 * the proxy for valid positions, whose count decides between the management tab and a publish
 * prompt.
 */
package com.dortefen.bangjob.job.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.v2.custom.progressline.ProgressLine;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.authentication.JobAuthenticationHelper;
import com.dortefen.bangjob.job.model.vo.JobCateringInfoVO;
import com.dortefen.bangjob.job.proxy.JobCateringProxy;
import com.dortefen.certify.CertifyItem;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.protoconfig.constant.config.JobInterfaceConfig;
import com.dortefen.client.module.job.publish.common.JobCheckPublishHelper;

import java.lang.ref.WeakReference;

/**
 * <p>描述：餐饮套餐详情</p>
 */
@Route(path = "/bangjob/job_catering_activity")
public class JobCateringActivity extends RxActivity implements IMHeadBar.IOnBackClickListener {

    private IMImageView catering_set_image;
    private IMHeadBar job_catering_headbar;
    private IMTextView job_catering_setTypeName_text;
    private IMImageView job_catering_dot;
    private IMTextView job_catering_set_state_text;
    private IMImageView job_catering_set_button;
    private IMTextView job_catering_hotline_text;
    private ProgressLine job_catering_progress_line;
    private IMTextView job_catering_time_remain;
    private ViewGroup job_catering_no_pass_layout;
    private IMButton catering_invite_btn;
    private IMTextView catering_invite_num_tv;
    private IMButton catering_jinpin_btn;
    private IMTextView catering_jinpin_num_tv;
    private IMButton catering_jinpin_refresh_btn;
    private IMTextView catering_jinpin_refresh_num_tv;

    /**
     * Package status from the last info response; it stays -1 until one arrives, and -1 matches no
     * case in handleCateringSetButtonClick, so clicks before then do nothing.
     */
    private int status = -1;
    /**
     * Authentication state from the info response; 0 shows the licence prompt and picks the
     * to-be-verified text for status 2.
     */
    private int authstate;
    /**
     * Hotline number used by the status-2 link; handleCateringInfo replaces it with the server
     * value, and it is read again when the link is tapped.
     */
    private String servicetel = "400-858-0434";

    private static final String TAG = "JobCateringActivity";
    private JobCateringProxy mProxy;

    /**
     * Records which of the two position buttons was pressed last, so recommendPublishDialog can
     * pick the matching title.
     */
    private boolean isRefreshPosition = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_catering_new_activity);
        // Views must be bound before initListener registers click handlers on them and before
        // initData starts the request whose result handleCateringInfo writes into them.
        initView();
        initListener();
        initData();
        initVerifyVisiableEvent();
        ZCMTrace.trace(pageInfo(),"bjob_combopack_homepage_show");
    }

    private void initView() {
        job_catering_headbar=findViewById(R.id.job_catering_headbar);
        job_catering_setTypeName_text=findViewById(R.id.job_catering_setTypeName_text);
        job_catering_set_state_text=findViewById(R.id.job_catering_set_state_text);
        catering_set_image=findViewById(R.id.catering_set_image);
        job_catering_progress_line=findViewById(R.id.job_catering_progress_line);
        job_catering_time_remain=findViewById(R.id.job_catering_time_remain);
        job_catering_dot=findViewById(R.id.job_catering_dot);
        job_catering_set_button=findViewById(R.id.job_catering_set_button);
        job_catering_set_button.setVisibility(View.GONE);
        job_catering_hotline_text=findViewById(R.id.job_catering_hotline_text);
        job_catering_no_pass_layout=findViewById(R.id.job_catering_no_pass_layout);
        catering_invite_btn=findViewById(R.id.catering_invite_btn);
        catering_invite_num_tv=findViewById(R.id.catering_invite_num_tv);
        catering_jinpin_btn=findViewById(R.id.catering_jinpin_btn);
        catering_jinpin_num_tv=findViewById(R.id.catering_jinpin_num_tv);
        catering_jinpin_refresh_btn=findViewById(R.id.catering_jinpin_refresh_btn);
        catering_jinpin_refresh_num_tv=findViewById(R.id.catering_jinpin_refresh_num_tv);
    }

    private void initVerifyVisiableEvent() {
        // On an "auth_success" bus event, delivered on the main thread, this hides the licence
        // prompt and shows the in-checking text without fetching package info again; the null
        // checks skip any view that is not bound.
        addSubscription(RxBus.getInstance().toObservableOnMain("auth_success").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                if (job_catering_no_pass_layout != null){
                    job_catering_no_pass_layout.setVisibility(View.GONE);
                }
                if (job_catering_set_state_text != null) {
                    job_catering_set_state_text.setText(R.string.in_checking);
                }
            }
        }));
    }

    private void initData(){
        // The proxy reports back through getProxyCallbackHandler, so its results arrive in
        // onResponse under the action names checked there.
        mProxy = new JobCateringProxy(getProxyCallbackHandler(), this);
        mProxy.getCateringInfo();
    }

    private void initListener() {
        job_catering_headbar.setOnBackClickListener(this);
        job_catering_set_button.setOnClickListener(this);
        job_catering_no_pass_layout.setOnClickListener(this);
        catering_invite_btn.setOnClickListener(this);
        catering_jinpin_btn.setOnClickListener(this);
        catering_jinpin_refresh_btn.setOnClickListener(this);
    }

    @Override
    protected void onResponse(ProxyEntity response) {
        super.onResponse(response);
        // The action name tells apart the two requests this screen sends: package info and the
        // valid-position count.
        String action = response.getAction();
        // Any nonzero error code ends handling here: busy state is cleared and the payload, if
        // present, is shown as a failure toast; a null payload gives no toast.
        if (response.getErrorCode() != 0) {
            setOnBusy(false);
            if (response.getData() != null) {
                IMCustomToast.makeText(this, response.getData().toString(), IMCustomToast.TYPE_FAIL).show();
            }
            return;
        }
        if ("getCateringInfo".equals(action)) {
            // A successful getCateringInfo carries a JobCateringInfoVO, which drives every
            // data-dependent view on the screen.
            JobCateringInfoVO jobCateringInfoVO = (JobCateringInfoVO) response.getData();
            handleCateringInfo(jobCateringInfoVO);
        } else if ("getValidPosition".equals(action)) {
            // The payload is unboxed to an int count: above zero opens the management tab, exactly
            // zero shows the publish prompt, and a negative value does nothing.
            int pos = (int) response.getData();
            if (pos > 0) {
                goToTabPage("management");
            } else if (pos == 0) {
                recommendPublishDialog();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Where a click has a trace name, it is traced first and then dispatched by view id.
        switch (v.getId()){
            case R.id.job_catering_no_pass_layout:
                ZCMTrace.trace(pageInfo(),"bjob_combopack_rz_click");
                handlerVerifyLicenceButtonClick();
                break;
            case R.id.job_catering_set_button:
                handleCateringSetButtonClick();
                break;
            case R.id.catering_invite_btn:
                ZCMTrace.trace(pageInfo(),"bjob_combopack_invite_click");
                goToTabPage("tanlent_talent");
                break;
            case R.id.catering_jinpin_btn:
                ZCMTrace.trace(pageInfo(),"bjob_combopack_jinpin_click");
                // Both position buttons send the same request; only isRefreshPosition tells them
                // apart when recommendPublishDialog builds its title.
                mProxy.getValidPosition();
                isRefreshPosition = false;
                break;
            case R.id.catering_jinpin_refresh_btn:
                ZCMTrace.trace(pageInfo(),"bjob_combopack_jinpin_refresh_click");
                mProxy.getValidPosition();
                isRefreshPosition = true;
                break;

        }
    }

    /**
     * 处理获取餐饮信息返回的信息
     *
     * @param jobCateringInfoVO
     */
    private void handleCateringInfo(JobCateringInfoVO jobCateringInfoVO) {
        // Counts, status fields and display strings are read up front. status, authstate and
        // servicetel are kept in fields because the click handlers and the hotline link use them
        // later.
        int invitenum = jobCateringInfoVO.getInvitenum();
        int publishnum = jobCateringInfoVO.getPublishnum();
        int refreshnum = jobCateringInfoVO.getRefreshnum();
        status = jobCateringInfoVO.getStatus();
        authstate = jobCateringInfoVO.getAuthstate();
        servicetel = jobCateringInfoVO.getServicetel();
        String expirydate = jobCateringInfoVO.getExpirydate();
        String packageVersion=jobCateringInfoVO.getPackageVersion();
        String setName=jobCateringInfoVO.getSetName();
        int diffDay=jobCateringInfoVO.getDiffDay();
        // The progress rate is narrowed to int and becomes the target value that
        // ProgressLineHandler animates towards in status 3.
        int progressRate = (int) jobCateringInfoVO.getProgressRate();

        // The package version is formatted into an HTML string resource and rendered with
        // Html.fromHtml, so any markup in the resource takes effect.
        job_catering_setTypeName_text.setText(Html.fromHtml(String.format(getResources().getString(R.string.catering_set_name), packageVersion)));

        updateSetIcon(setName);
        //认证状态
        if (authstate==0) {
            job_catering_no_pass_layout.setVisibility(View.VISIBLE);
        } else {
            job_catering_no_pass_layout.setVisibility(View.GONE);
        }
        //餐饮套餐是什么状态下
        updateSetStatus(status,expirydate,diffDay,progressRate);
        // All three counters use the same remain_num resource; for example, an invitenum of 5 is
        // formatted into it and shown under the invite button.
        setTextWithOneNum(catering_invite_num_tv, R.string.remain_num, invitenum);
        setTextWithOneNum(catering_jinpin_num_tv, R.string.remain_num, publishnum);
        setTextWithOneNum(catering_jinpin_refresh_num_tv, R.string.remain_num, refreshnum);
    }

    private void handlerVerifyLicenceButtonClick() {
        // Opens licence certification; a later "auth_success" bus event updates this screen
        // through the subscription made in initVerifyVisiableEvent.
        JobAuthenticationHelper.startCertify(this, CertifyItem.LICENSE,null);

    }

    private void handleCateringSetButtonClick() {
        // Only statuses 2, 3 and 4 react, by opening JobMyCatMoneyCommonActivity with the
        // service-intro URL and title; any other status, including the initial -1, ignores the
        // click.
        switch (status) {
            case 2:
            case 3:
            case 4:
                ZCMTrace.trace(pageInfo(),"bjob_combopack_service_intro_click");
                Intent intent = new Intent();
                intent.setClass(this,JobMyCatMoneyCommonActivity.class);
                intent.putExtra("mycatmoney_url", JobInterfaceConfig.JOB_CATERING_INTRO_URL);
                intent.putExtra("mycatmoney_title","服务介绍");
                startActivity(intent);
                break;
        }
    }

    /**
     * The first letter found, checked in the order A, B, C, D, picks the icon, so a name
     * containing both A and C shows the A icon. A name with none of them keeps the layout's image,
     * and setName must not be null because contains is called on it.
     */
    private void updateSetIcon(String setName) {
        if(setName.contains("A")) {
            catering_set_image.setImageResource(R.drawable.set_diamond);
        } else if(setName.contains("B")) {
            catering_set_image.setImageResource(R.drawable.set_platinum);
        } else if(setName.contains("C")) {
            catering_set_image.setImageResource(R.drawable.set_gold);
        } else if(setName.contains("D")) {
            catering_set_image.setImageResource(R.drawable.set_crown);
        }
    }

    /**
     * Fills the status area for the given status; any value other than 2, 3 or 4 leaves that area
     * as the layout set it.
     */
    private void updateSetStatus(int status,String expiryDate,int diffDay,int progressRate) {
        switch (status) {
            case 2:
                job_catering_dot.setVisibility(View.VISIBLE);
                if(authstate==0) {
                    job_catering_set_state_text.setText(R.string.catering_to_be_verified);
                } else {
                    job_catering_set_state_text.setText(R.string.in_checking);
                }
                job_catering_hotline_text.setVisibility(View.VISIBLE);
                // The span starts at index 3, the length of the three-character prefix, so only
                // the number is drawn white, underlined and clickable; servicetel is read again
                // when the link is tapped.
                SpannableString javaSpannableString = new SpannableString("热线：" + servicetel);
                javaSpannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(0xffffffff);
                        ds.setUnderlineText(true);
                    }
                    @Override
                    public void onClick(View widget) {
                        ZCMTrace.trace(pageInfo(),"bjob_combopack_call_click");
                        AndroidUtil.call(servicetel, JobCateringActivity.this);
                    }
                }, 3, javaSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                job_catering_hotline_text.setText(javaSpannableString, TextView.BufferType.SPANNABLE);
                // LinkMovementMethod is what lets the ClickableSpan receive taps, and the
                // transparent highlight keeps a tinted block from appearing while the link is
                // pressed.
                job_catering_hotline_text.setMovementMethod(LinkMovementMethod.getInstance());
                job_catering_hotline_text.setHighlightColor(android.graphics.Color.TRANSPARENT);
                break;
            case 3:
                // Status 3 shows the expiry date, the remaining days formatted into an HTML
                // resource, and a progress line animated up to progressRate.
                job_catering_set_state_text.setText("到期时间 "+expiryDate);
                job_catering_time_remain.setText(Html.fromHtml(String.format(getResources().getString(R.string.catering_remain_time), diffDay)));
                job_catering_time_remain.setVisibility(View.VISIBLE);
                job_catering_progress_line.setVisibility(View.VISIBLE);
                // The handler holds the line only weakly and starts ticking after one second; the
                // tick timing is traced at ProgressLineHandler.
                ProgressLineHandler progressLineHandler = new ProgressLineHandler(job_catering_progress_line, progressRate);
                progressLineHandler.startIncrement();
                break;
            case 4:
                //套餐已过，需要重新购买
                job_catering_dot.setVisibility(View.VISIBLE);
                // The text is eight characters long, and indices 4 to 8 cover the last four, after
                // the space. Those four become a white link that opens JobCateringPayWebActivity
                // with the package URL and then finishes this screen.
                SpannableString spannableString = new SpannableString("已到期 会员续费");
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(JobCateringActivity.this, JobCateringPayWebActivity.class);
                        intent.putExtra(JobCateringPayWebActivity.KEY_FOR_URL, JobInterfaceConfig.JOB_CATERING_URL);
                        startActivity(intent);
                        finish();
                    }
                }, 4, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                //修改前景颜色
                spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 4, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                //加入高亮，为透明色
                job_catering_set_state_text.setHighlightColor(0);//设置成透明色
                job_catering_set_state_text.setText(spannableString, TextView.BufferType.SPANNABLE);
                job_catering_set_state_text.setMovementMethod(LinkMovementMethod.getInstance());
                break;
        }
    }
    /**
     * Stores the tab name in the shared JobCache field, where JobMainInterfaceActivity can read
     * it. It then starts that activity with FLAG_ACTIVITY_CLEAR_TOP, which removes any activities
     * above an existing instance, and finishes this screen.
     */
    private void goToTabPage(String tabName) {
        Intent intent = new Intent(this, JobMainInterfaceActivity.class);
        JobCache.getInstance().mainAcitivtySkipPath = tabName;
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    /**
     * Animates a ProgressLine up to maxNum, one unit per tick, through messages the handler posts
     * to itself: the first tick comes after DELAY_MILLIS and each later one after PLAY_DELAY.
     * Starting from 0 with a maxNum of 50, ticks land at 1000, 1040 and so on up to 2960 ms, and
     * the tick at 3000 ms sees 50 and stops.
     */
    private static class ProgressLineHandler extends Handler {
        private static final int INCREMENT = 0;
        /**
         * Held weakly so that pending messages do not keep the view alive; once the reference is
         * cleared, the tick chain stops.
         */
        private final WeakReference<ProgressLine> progressLine;
        //模拟滚动时间
        private static final int PLAY_DELAY = 40;
        private int maxNum;
        private static final int DELAY_MILLIS = 1000;

        public ProgressLineHandler(ProgressLine progressLine,int maxNum) {
            this.progressLine = new WeakReference<>(progressLine);
            this.maxNum = maxNum;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == INCREMENT) {
                ProgressLine progressLine = this.progressLine.get();
                if (progressLine != null) {
                    // The next tick is posted only while progress is below maxNum, so a maxNum of
                    // 0 or less never moves the line.
                    if (progressLine.getProgress() < maxNum) {
                        progressLine.incrementProgressBy(1);
                        increment();
                    }

                }
            }
        }

        public void startIncrement() {
            this.sendEmptyMessageDelayed(INCREMENT, DELAY_MILLIS);
        }

        private void increment() {
            this.sendEmptyMessageDelayed(INCREMENT, PLAY_DELAY);
        }
    }

    /**
     * Formats the number into the given string resource and renders the result as HTML.
     */
    private void setTextWithOneNum(IMTextView textView, int stringId, int number) {
        textView.setText(Html.fromHtml(String.format(getResources().getString(stringId), number)));
    }

    /**
     * Shown when the valid-position count is zero; the title depends on which position button
     * started the request. The positive button runs the publish flow of JobCheckPublishHelper,
     * while the negative button's listener does nothing itself.
     */
    private void recommendPublishDialog() {
        IMAlert.Builder builder = new IMAlert.Builder(this);
        if(isRefreshPosition) {
            builder.setTitle(R.string.need_valid_position_to_set_refresh_position);
        } else {
            builder.setTitle(R.string.need_valid_position_to_set_boutique_position);
        }
        builder.setEditable(false);
        builder.setPositiveButton(getString(R.string.go_publish), new IMAlert.IOnClickListener() {

            @Override
            public void onClick(View view, int index) {
                JobCheckPublishHelper jobCheckPublishHelper = new JobCheckPublishHelper(JobCateringActivity.this, pageInfo());
                jobCheckPublishHelper.jobPublishLoadData();
            }
        });

        builder.setNegativeButton(getString(R.string.cancel), new IMAlert.IOnClickListener() {

            @Override
            public void onClick(View view, int index) {
            }
        });

        builder.create().show();
    }
}
