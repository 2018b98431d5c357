/*
 * Presents an animated chooser screen that offers full-time, part-time and live publishing, gated
 * by a publish-authority check. On creation the views are bound with the buttons unclickable, the
 * authority request and a company-summary request are fired, and the three buttons start pulsing.
 * When the authority result arrives, stopPulse makes sure about two seconds of pulsing have
 * passed, then either returns the error text to the caller and closes, or replaces the pulse with
 * a move-and-grow animation and enables the buttons. Taps on the buttons are routed through the
 * stored authority result to company review, verification or company-edit alerts, a saved draft,
 * or the matching publish screen. The fields status, canStop and mAnimators are shared between the
 * request callbacks, the delayed runnables and the animation listeners.
 */
package com.dortefen.client.module.job.publish.view.activity;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.common.CommonRequestListener;
import com.dortefen.client.framework.protoconfig.module.compdetail.service.CompDetailService;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyInfoVo;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobPublishService;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.PublishAuthorityVO;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.common.JobCheckPublishHelper;
import com.dortefen.client.module.job.publish.listener.CheckPublishListener;

import java.util.ArrayList;

/**
 * The activity registers itself as the click listener of its views, and onClick below overrides
 * the one it inherits.
 */
@Route(path = "/jobpublish/publish_select")
public class JobPublishSelectActivity extends RxActivity {

    private static final String TAG = "JobPublishSelectActivity";

    public static final int PUBLISH_VERIFY_CODE       = -100;    //需要实名认证
    public static final int PUBLISH_COMPANY_DENIED_CODE = -101;   //需要修改公司信息

    /**
     * Values for status and for the origin argument of recommendEditCompanyInfo; FAIL_PUBLISH
     * marks a failed authority check so that stopPulse closes the screen.
     */
    private static final int FAIL_PUBLISH = 0;
    private static final int FULLTIME_CLICK = 2;
    private static final int PARTTIME_CLICK = 3;

    /**
     * Serves both as the success value of status and as the listener index that
     * PublishAnimatorListener treats as the cancel icon.
     */
    private static final int THREE_BUTTON  = 3;

    /**
     * Stays null until checkPublishOnSuccess runs; handleFullTimePublishClick finishes the screen
     * if it is still null.
     */
    private PublishAuthorityVO authorityVO;

    private TextView fullTimeText;
    private TextView partTimeText;
    private TextView livePusherText;
    private ImageView cancel;
    private ImageView fullTimeJobButton;
    private ImageView partTimeJobButton;
    private ImageView livePusherButton;
    private TextView tipDescTv;
    private RelativeLayout publishSelectBackground;
    private LinearLayout publishButtonContainerll;
    private LinearLayout livePusherTextll;
    private LinearLayout livePusherButtonll;

    /**
     * Holds the animators that are running; stopAnimators cancels them and removeAnimators empties
     * the list, so publishAnimation starts only what it adds afterwards.
     */
    private ArrayList<ValueAnimator> mAnimators;

    /**
     * Buttons in pulse order; position i matches the index given to PulseAnimatorUpdateListener
     * and to the delay table in initPulse.
     */
    private ArrayList<ImageView> buttons;


    /**
     * True only when the server flag equals the exact string "true"; it gates the part-time
     * screen.
     */
    private boolean canPublishJz;
    /**
     * Is -1 until the authority check answers, then FAIL_PUBLISH or THREE_BUTTON; stopPulse and
     * initTranslate branch on it.
     */
    private int status=  -1;

    /**
     * Error reason handed back to the caller in the resultString extra when the check fails.
     */
    private String result_msg = "";
    /**
     * Company summary from getCompanyInfo; stays empty until that request delivers, and is passed
     * on when the user chooses to edit company info.
     */
    private String company_info = "";

    /**
     * Animation roles read by PublishAnimatorListener: CLOSE_TYPE finishes on end,
     * BUTTON_VISIBLE_TYPE and TEXT_VISIBLE_TYPE reveal a view on start, and CHANGEIMAGE_TYPE swaps
     * a button image on end.
     */
    public static int CLOSE_TYPE = 0;
    public static int BUTTON_VISIBLE_TYPE  = 1;
    public static int CHANGEIMAGE_TYPE    = 2;
    public static int TEXT_VISIBLE_TYPE  = 3;

    /**
     * Set two seconds after the pulse begins; before that, stopPulse defers its work by two
     * seconds.
     */
    private boolean canStop = false;


    /**
     * ARGB colours for the background fade, from white with high alpha down to fully transparent
     * white.
     */
    private static int BEGIN_BACKGROUND = 0xE8FFFFFF;
    private static int END_BACKGROUND = 0x00FFFFFF;

    /**
     * When true, the live button gets the gift image once its move animation ends.
     */
    private boolean isShowGiftIcon = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initData's listener and initAnimator both use the views
        // it binds, and initAnimator fills the buttons list that the pulse listeners read.
        initView();
        initData();
        initAnimator();
    }

    private void initView(){
        setContentView(R.layout.cm_jobpublish_select_model_act);
        // Fade transition on entry; finish applies the same pair on exit.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        publishSelectBackground = findViewById(R.id.publish_select_background);
        tipDescTv = findViewById(R.id.publish_desc_tv);
        publishButtonContainerll = findViewById(R.id.publish_button_container_ll);
        fullTimeJobButton = findViewById(R.id.fullTime_publish_button);
        partTimeJobButton = findViewById(R.id.partTime_publish_button);
        livePusherButton = findViewById(R.id.live_pusher_button);
        livePusherButtonll = findViewById(R.id.live_pusher_button_ll);
        fullTimeText = findViewById(R.id.fullTime_publish_text);
        partTimeText = findViewById(R.id.partTime_publish_text);
        livePusherText = findViewById(R.id.live_pusher_text);
        livePusherTextll = findViewById(R.id.live_pusher_text_ll);
        // The part-time label string is parsed as HTML so that inline markup in the resource is
        // rendered.
        partTimeText.setText(Html.fromHtml((getResources().getString(R.string.cm_jobpublish_parttime_job_publish_tip))));
        cancel = findViewById(R.id.cancel);
        fullTimeJobButton.setOnClickListener(this);
        partTimeJobButton.setOnClickListener(this);
        livePusherButton.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // Buttons stay unclickable until the authority check succeeds, so taps made during the
        // pulse cannot reach handlers that read authorityVO.
        setClickable(false);
    }


    private void initData() {

        // The check runs non-blocking and shows no busy indicator, so the pulse animation is the
        // only waiting feedback.
        JobCheckPublishHelper jobCheckPublishHelper = new JobCheckPublishHelper(this, pageInfo());
        jobCheckPublishHelper.setShowBusy(false);
        jobCheckPublishHelper.setBlocking(false);
        jobCheckPublishHelper.setCheckPublishListener(new CheckPublishListener() {
            @Override
            public void checkPublishOnError(String reason) {
                // On failure the reason is stored for the result intent, and stopPulse will then
                // finish the screen.
                result_msg = reason;
                status = FAIL_PUBLISH;
                stopPulse();
            }

            @Override
            public void checkPublishOnSuccess(PublishAuthorityVO vo) {
                authorityVO = vo;
                canPublishJz = "true".equals(authorityVO.canPulishJz);
                status = THREE_BUTTON;
                //抹去之前影响布局位置的translationX
                fullTimeText.setTranslationX(DensityUtil.dip2px(JobPublishSelectActivity.this,0));
                partTimeText.setTranslationX(DensityUtil.dip2px(JobPublishSelectActivity.this,0));
                livePusherText.setTranslationX(DensityUtil.dip2px(JobPublishSelectActivity.this,0));
                // A non-empty publishMsg from the server wins; otherwise the bundled tip is shown,
                // and both are rendered as HTML.
                if (authorityVO != null && !StringUtils.isEmpty(authorityVO.publishMsg)) {
                    tipDescTv.setText(Html.fromHtml(authorityVO.publishMsg));
                } else {
                    tipDescTv.setText(Html.fromHtml((getResources().getString(R.string.cm_jobpublish_tip_desc))));
                }
                ZCMTrace.trace(pageInfo(), "bjob_tab_publish_two_button");
                // stopPulse must run after status is set, since it and its delayed runnable read
                // status to pick the success animation.
                stopPulse();
                // Buttons become clickable only here; a failed check never enables them.
                setClickable(true);
                Logger.d(TAG,"authorityVO:"+ authorityVO.toString());
            }
        });
        // Both requests start together; the company summary is needed only later, by the
        // company-edit alert.
        jobCheckPublishHelper.jobPublishLoadData();
        getCompanyInfo();
    }

    private void initAnimator() {

        // The order in which buttons are added fixes the pulse index mapping: 0 is full-time, 1 is
        // part-time, 2 is live.
        mAnimators = new ArrayList<>();
        buttons = new ArrayList<>();
        buttons.add(fullTimeJobButton);
        buttons.add(partTimeJobButton);
        buttons.add(livePusherButton);

        // The cancel icon spins from -45 to 0 degrees in 160 ms after a 200 ms delay; index
        // THREE_BUTTON with BUTTON_VISIBLE_TYPE makes the listener show the icon when the spin
        // starts.
        rotateCancel(-45,0,BUTTON_VISIBLE_TYPE,160,200);

        startPulse();
    }

    /**
     * The animator built here is not added to mAnimators, so stopAnimators never cancels it.
     */
    private void rotateCancel(float start,float end,int expectType,int duration,int startDelay){
        ObjectAnimator rotateCancel = ObjectAnimator.ofFloat(cancel,"rotation",start,end);
        rotateCancel.setDuration(duration);
        rotateCancel.setStartDelay(startDelay);
        rotateCancel.addListener(new PublishAnimatorListener(THREE_BUTTON,expectType));
        rotateCancel.start();
    }

    /**
     * Builds the pulse animators into mAnimators and starts them all at once; their start delays
     * do the staggering.
     */
    private void startPulse() {
        initPulse();
        startAnimators();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int i = view.getId();
        // Cancel closes at once without waiting for the authority result.
        if (i == R.id.cancel) {
            handleCloseClick();

        } else if (i == R.id.fullTime_publish_button) {
            // Index 1 and 2 select the full-time and part-time handlers in publishClickListener.
            publishClickListener(1);
            ZCMTrace.trace(pageInfo(), "bjob_tab_publish_fulltime_click");

        } else if (i == R.id.partTime_publish_button) {
            publishClickListener(2);
            ZCMTrace.trace(pageInfo(), "bjob_tab_publish_parttime_click");

        } else if (i == R.id.live_pusher_button) {

            ZCMTrace.trace(pageInfo(), "zcm_live_publish_live_click");
            // Live publishing does not consult the authority result; it hands off to the live
            // manager, passing 0L as the second argument.
            Docker.getGlobalVisitor().getLiveManager().toPusherActivity(this,0L);
        }
    }

    /**
     * A pending company review overrides both publish buttons: the company service shows its tips
     * dialog, and the screen finishes on either outcome. If that service is not available, the tap
     * does nothing.
     */
    private void publishClickListener(int index){

        if (authorityVO != null && authorityVO.jobCompanyInfoCheckResultVo != null) {
            //有公司审核，直接跳转公司中心审核tips页面，由他来处理公司有关的所有事情
            CompDetailService compDetailService = Docker.getModuleGlobalManager().getModuleApi(CompDetailService.class);
            if (compDetailService != null) {
                compDetailService.openCompanyDetailTipsDialog(this, authorityVO.jobCompanyInfoCheckResultVo, false, new CommonRequestListener() {
                    @Override
                    public void onSuccess(Object data) {
                        finish();
                    }

                    @Override
                    public void onFailure() {
                        finish();
                    }
                });
            }
        } else {
            // Without a company review, index picks the handler, and any other value is ignored.
            if (index == 1){
                handleFullTimePublishClick();
            }else if (index == 2){
                handlePartTimePublishClick();
            }
        }
    }


    /**
     * Ends the pulse and moves on according to status. If canStop is set, it acts at once;
     * otherwise it waits a fixed two seconds from now, so a response at 500 ms is handled at 2500
     * ms and the first pulse cycle is not cut short. On success it swaps the pulse animators for
     * the publish animation; on failure it returns RESULT_OK with the reason and finishes.
     */
    private void stopPulse(){
        if (canStop){
            stopAnimators();
            if (status == THREE_BUTTON){
                stopAnimators();
                // The list must be emptied before publishAnimation, or startAnimators would
                // restart the cancelled pulse animators along with the new ones.
                removeAnimators();
                publishAnimation();
            }else if (status == FAIL_PUBLISH){
                stopAnimators();
                removeAnimators();
                // The launching intent is reused as the result data, so the caller gets back its
                // own extras plus resultString.
                Intent data = getIntent();
                data.putExtra("resultString", result_msg);
                setResult(RESULT_OK,data);
                finish();
            }
        }else {
            new Handler().postDelayed(new Runnable() {     //如果接口请求快于动画，延缓2秒，结束本次动画，消除视觉上的bug
                @Override
                public void run() {
                    // Same branching as above; status is read when the runnable runs, not when it
                    // is posted.
                    stopAnimators();
                    if (status == THREE_BUTTON){
                        stopAnimators();
                        removeAnimators();
                        publishAnimation();
                    }else if (status == FAIL_PUBLISH){
                        stopAnimators();
                        removeAnimators();
                        Intent data = getIntent();
                        data.putExtra("resultString", result_msg);
                        setResult(RESULT_OK,data);
                        finish();
                    }
                }
            },2000);
        }


    }


    /**
     * Stops and clears every animator before finishing, so the infinitely repeating pulse no
     * longer drives the views.
     */
    private void handleCloseClick() {
        stopAnimators();
        removeAnimators();
        finish();
    }

    /**
     * Fetches the company summary in the background and registers the subscription with
     * addSubscription; on error the summary stays empty.
     */
    private void getCompanyInfo() {
        CompDetailService compDetailService = Docker.getModuleGlobalManager().getModuleApi(CompDetailService.class);
        if (compDetailService != null) {
            addSubscription(compDetailService.getCompanyInfoRequest()
                    .subscribe(new SimpleSubscriber<JobCompanyInfoVo>() {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(JobCompanyInfoVo resultInfo) {
                            super.onNext(resultInfo);
                            // Only the summary field is kept; it feeds openCompanySummary in
                            // recommendEditCompanyInfo.
                            company_info = resultInfo.summary;
                        }
                    }));
        }
    }

    /**
     * Checks run in this order: a missing authority result finishes the screen, a saved draft wins
     * over the server code, then ptcode picks the next step. ptcode 0 opens position selection,
     * -100 shows the verification alert, -101 shows the company-edit alert, and any other code
     * leaves the screen as it is.
     */
    private void handleFullTimePublishClick() {
        if (authorityVO == null) {
            finish();
            return;
        }

        String jobDraftKey = JobSharedKey.JOB_DRAFT_KEY;
        // A non-empty draft under the user's shared-preference key reopens the publish form with
        // type 1 instead of starting a new one.
        String jobDraft = SpManager.getUserSp().getString(jobDraftKey);
        if (!TextUtils.isEmpty(jobDraft)) {
            Logger.d(jobDraft);
            Intent intent = new Intent(JobPublishSelectActivity.this,JobPublishActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
            return;
        }

        if (authorityVO.ptcode == 0) {
            // The trace records getCreateqy, or "0" when JobUserInfo has no instance.
            String isCreateQy = JobUserInfo.getInstance() != null ? JobUserInfo.getInstance().getCreateqy() : "0";
            ZCMTrace.trace(pageInfo(), "bjob_ptfb_yemzx_show","101",isCreateQy);
            Intent intent = new Intent(JobPublishSelectActivity.this,JobPublishPositionSelectActivity.class);
            intent.putExtra("fromWhere","job_publish_selector_activity");
            startActivity(intent);
            finish();

        } else if (authorityVO.ptcode == PUBLISH_VERIFY_CODE) {
            recommendVerify(authorityVO.ptresultmsg);
            ZCMTrace.trace(pageInfo(), "bjob_onrenzhen_sxalert_show");

        } else if (authorityVO.ptcode == PUBLISH_COMPANY_DENIED_CODE) {
            recommendEditCompanyInfo(authorityVO.ptresultmsg,FULLTIME_CLICK);
            ZCMTrace.trace(pageInfo(), "bjob_shenhefail_alert_show");
        }
    }

    /**
     * Part-time publishing first sends users whose createqy is "0" to the router's create page.
     * ptcode 0 and -100 both allow part-time publishing here, but only when canPublishJz is true;
     * otherwise the tap does nothing. ptcode -101 shows the company-edit alert.
     */
    private void handlePartTimePublishClick() {

        if (checkCompanyInfo()){
            ZCMTrace.trace(pageInfo(), "bjob_jz_cjqy_show");
            return;
        }

        if (authorityVO.ptcode == 0 || authorityVO.ptcode == PUBLISH_VERIFY_CODE) {
            if (canPublishJz) {
                Intent i = new Intent(JobPublishSelectActivity.this,PartTimePublishActivity.class);
                i.putExtra("param_url",authorityVO.jzurl);
                startActivity(i);
                finish();
            }
        } else if (authorityVO.ptcode == PUBLISH_COMPANY_DENIED_CODE) {
            recommendEditCompanyInfo(authorityVO.ptresultmsg,FULLTIME_CLICK);
            ZCMTrace.trace(pageInfo(), "bjob_shenhefail_alert_show");
        }
    }


    /**
     * Navigates away, finishes and returns true when the user info reports createqy as "0";
     * returns false when there is no user info or it holds any other value.
     */
    private boolean checkCompanyInfo(){
        JobUserInfo jobUserInfo = JobUserInfo.getInstance();
        if (jobUserInfo != null && "0".equals(jobUserInfo.getCreateqy())){
            ARouter.getInstance().build("/bangjob/create_act")
                    .withInt("from",3).navigation();
            finish();
            return true;
        }
        return false;
    }


    /**
     * Builds three animators per button, nine in all: an entry pulse, a fade-in and an endless
     * loop. Delays of 300, 420 and 640 ms stagger the buttons; each loop starts at its delay plus
     * 2000, for example 2300 ms for full-time, which is when that button's 2000 ms entry pulse
     * ends. It also arms canStop after two seconds.
     */
    private void initPulse(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                canStop = true;
            }
        },2000);
        int delayArray[] = {300,420,640};
        for (int i = 0; i < 3; i++) {
            // Keyframes are scale factors spread evenly over 2000 ms: the button grows from 0.625
            // through 1.375 and back, holds at 1.0, then beats once more to 1.375. The loop
            // version starts at 1.0, so its repeats join without a jump.
            ValueAnimator mAnimator = ValueAnimator.ofFloat(0.625f,1.0f,1.375f,1.0f,1.0f,1.0f,1.0f,1.375f,1.0f,1.0f,1.0f);
            mAnimator.setDuration(2000);
            mAnimator.setStartDelay(delayArray[i]);
            mAnimator.addUpdateListener(new PulseAnimatorUpdateListener(i));
            // The entry pulse's start listener makes button i visible at the moment its delay
            // elapses.
            mAnimator.addListener(new PublishAnimatorListener(i,BUTTON_VISIBLE_TYPE));

            // Fades the same button from transparent to opaque over 1000 ms, starting with its
            // entry pulse.
            ObjectAnimator alpha = ObjectAnimator.ofFloat(buttons.get(i),"alpha",0f,1f);
            alpha.setDuration(1000);
            alpha.setStartDelay(delayArray[i]);

            ValueAnimator loopAnimator = ValueAnimator.ofFloat(1.0f,1.0f,1.375f,1.0f,1.0f,1.0f,1.0f,1.375f,1.0f,1.0f,1.0f);
            loopAnimator.setDuration(2000);
            loopAnimator.setStartDelay(delayArray[i]+2000);
            loopAnimator.addUpdateListener(new PulseAnimatorUpdateListener(i));
            // Repeats until stopAnimators cancels it.
            loopAnimator.setRepeatCount(ValueAnimator.INFINITE);

            mAnimators.add(mAnimator);
            mAnimators.add(alpha);
            mAnimators.add(loopAnimator);
        }

    }

    /**
     * Adds a Y and an X translation for each button. With status THREE_BUTTON each button moves up
     * by 70 dp and stays at 0 horizontally; any other status gives zero moves. Only translateY
     * gets a 10 ms duration and the CHANGEIMAGE_TYPE listener, so when it ends the button image is
     * swapped and the container is widened.
     */
    private void initTranslate(){
        for (int i = 0; i < 3; i++) {
            ObjectAnimator translateY = null;
            ObjectAnimator translateX = null;
            if (i == 0) {
                if (status == THREE_BUTTON) {
                    translateY = ObjectAnimator.ofFloat(fullTimeJobButton,"translationY",0f, DensityUtil.dip2px(JobPublishSelectActivity.this,-70));
                    translateX = ObjectAnimator.ofFloat(fullTimeJobButton,"translationX",0f, DensityUtil.dip2px(JobPublishSelectActivity.this,0));
                } else {
                    translateY = ObjectAnimator.ofFloat(fullTimeJobButton,"translationY",0f, 0f);
                    translateX = ObjectAnimator.ofFloat(fullTimeJobButton,"translationX",0f, 0f);
                }
            } else if (i == 1) {
                if (status == THREE_BUTTON) {
                    translateY = ObjectAnimator.ofFloat(partTimeJobButton,"translationY",0f, DensityUtil.dip2px(JobPublishSelectActivity.this,-70));
                    translateX = ObjectAnimator.ofFloat(partTimeJobButton,"translationX",0f, DensityUtil.dip2px(JobPublishSelectActivity.this,0));
                } else {
                    translateY = ObjectAnimator.ofFloat(partTimeJobButton,"translationY",0f, 0f);
                    translateX = ObjectAnimator.ofFloat(partTimeJobButton,"translationX",0f, 0f);
                }
            } else {
                if (status == THREE_BUTTON) {
                    translateY = ObjectAnimator.ofFloat(livePusherButton,"translationY",0f, DensityUtil.dip2px(JobPublishSelectActivity.this,-70));
                    translateX = ObjectAnimator.ofFloat(livePusherButton,"translationX",0f, DensityUtil.dip2px(JobPublishSelectActivity.this,0));
                } else {
                    translateY = ObjectAnimator.ofFloat(livePusherButton,"translationY",0f, 0f);
                    translateX = ObjectAnimator.ofFloat(livePusherButton,"translationX",0f, 0f);
                }
            }

            translateY.setDuration(10);
            translateY.addListener(new PublishAnimatorListener(i,CHANGEIMAGE_TYPE));

            mAnimators.add(translateY);
            mAnimators.add(translateX);
        }



    }

    /**
     * Grows each button from 1x to 7.5x in 200 ms while its label scales by (scale - 1) / 6.5,
     * which maps the button range onto 0 to 1: at scale 1 the label is 0, at 4.25 it is 0.5, and
     * at 7.5 it is 1.
     */
    private void initScale() {
        for (int i = 0; i < 3; i++) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 7.5f);
            valueAnimator.setDuration(200);
            // The anonymous listener runs after the loop has moved on and needs an effectively
            // final copy of the index.
            final int finalI = i;
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float scale = (float) valueAnimator.getAnimatedValue();
                    switch (finalI) {
                        case 0:
                            fullTimeJobButton.setScaleX(scale);
                            fullTimeJobButton.setScaleY(scale);
                            fullTimeText.setScaleX((scale -1) / 6.5f);
                            fullTimeText.setScaleY((scale- 1) / 6.5f);
                            break;
                        case 1:
                            partTimeJobButton.setScaleX(scale);
                            partTimeJobButton.setScaleY(scale);
                            partTimeText.setScaleX((scale -1) / 6.5f);
                            partTimeText.setScaleY((scale- 1) / 6.5f);
                            break;
                        case 2:
                            livePusherButton.setScaleX(scale);
                            livePusherButton.setScaleY(scale);
                            livePusherText.setScaleX((scale -1) / 6.5f);
                            livePusherText.setScaleY((scale- 1) / 6.5f);
                            break;
                    }
                }
            });

            // The label becomes visible when its scale animation starts, while its scale is still
            // 0.
            valueAnimator.addListener(new PublishAnimatorListener(i,TEXT_VISIBLE_TYPE));
            mAnimators.add(valueAnimator);

        }
    }

    /**
     * Fades all buttons and labels from opaque to transparent in 200 ms, and after 120 ms fades
     * the background from BEGIN_BACKGROUND to END_BACKGROUND over 240 ms. The background animator
     * carries CLOSE_TYPE, so the screen finishes when it ends, at 360 ms. Neither animator is
     * stored in mAnimators.
     */
    private void startAlphaAnimation() {
        ValueAnimator alpha = ValueAnimator.ofFloat(1.0f, 0.0f);
        alpha.setDuration(200);
        alpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                fullTimeText.setAlpha(value);
                fullTimeJobButton.setAlpha(value);
                partTimeText.setAlpha(value);
                partTimeJobButton.setAlpha(value);
                livePusherText.setAlpha(value);
                livePusherButton.setAlpha(value);
            }
        });

        final ValueAnimator backgroundAnimator = ObjectAnimator.ofInt(publishSelectBackground, "backgroundColor", BEGIN_BACKGROUND, END_BACKGROUND);
        backgroundAnimator.setDuration(240);
        backgroundAnimator.setStartDelay(120);
        // ArgbEvaluator interpolates each colour channel on its own; plain int interpolation of
        // packed ARGB values would give wrong in-between colours.
        backgroundAnimator.setEvaluator(new ArgbEvaluator());
        backgroundAnimator.addListener(new PublishAnimatorListener(0,CLOSE_TYPE));
        alpha.start();
        backgroundAnimator.start();

    }



    /**
     * Both call sites clear the pulse list first, so startAnimators launches exactly the six
     * translations and three scale animators added here, all at the same moment.
     */
    private void publishAnimation() {

        initTranslate();
        initScale();
        startAnimators();

    }

    /**
     * Starts in list order; staggering comes from each animator's own start delay.
     */
    private void startAnimators() {
        for (int i = 0; i < mAnimators.size(); i++) {
            mAnimators.get(i).start();
        }
    }

    /**
     * Acts only on started animators and skips a null list or null entries. Listeners are dropped
     * after cancel, so the end() call that follows cannot reach them again.
     */
    private void stopAnimators() {
        if (mAnimators != null) {
            for (ValueAnimator valueAnimator : mAnimators) {
                if (valueAnimator != null && valueAnimator.isStarted()) {
                    valueAnimator.cancel();
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.removeAllListeners();
                    valueAnimator.end();
                }
            }
        }
    }

    /**
     * Empties the list without stopping anything; both callers run stopAnimators first.
     */
    private void removeAnimators() {
        if (mAnimators != null) {
            mAnimators.clear();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every exit, including those from dialogs and animation listeners, gets the fade transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Applies one visibility to all three buttons and stops or restarts the animators to match. It
     * returns early when either the full-time or the part-time button already has the requested
     * visibility.
     */
    public void setVisibility(int visibility) {
        if (fullTimeJobButton.getVisibility() == visibility || partTimeJobButton.getVisibility() == visibility)
            return;
        fullTimeJobButton.setVisibility(visibility);
        partTimeJobButton.setVisibility(visibility);
        livePusherButton.setVisibility(visibility);
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            stopAnimators();
        } else {
            startAnimators();
        }
    }



    /**
     * Maps an index and a role to view changes: indexes 0, 1 and 2 are the full-time, part-time
     * and live buttons or labels, and 3 is the cancel icon. Start events reveal views for the two
     * visible roles; end events swap images or finish for the others.
     */
    private class PublishAnimatorListener implements Animator.AnimatorListener {
        private int index;
        private int type;
        PublishAnimatorListener(int index,int type) {
            this.index = index;
            this.type = type;
        }

        @Override
        public void onAnimationStart(Animator animator) {
            if (type == BUTTON_VISIBLE_TYPE){

                switch (index){
                    case 3:
                        cancel.setVisibility(View.VISIBLE);
                        break;
                    case 0:
                        fullTimeJobButton.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        partTimeJobButton.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        livePusherButton.setVisibility(View.VISIBLE);
                        break;
                }
            }else if (type == TEXT_VISIBLE_TYPE){
                switch (index){
                    case 0:
                        fullTimeText.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        partTimeText.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        livePusherText.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (type == CHANGEIMAGE_TYPE){

                // The container is widened to match its parent as the buttons move; each of the
                // three translateY ends sets this same width again.
                RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) publishButtonContainerll.getLayoutParams();
                bottomParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                publishButtonContainerll.setLayoutParams(bottomParams);

                switch (index){
                    case 0:
                        fullTimeJobButton.setImageResource(R.drawable.cm_jobpublish_select_fulltime_bg);
                        break;
                    case 1:
                        partTimeJobButton.setImageResource(R.drawable.cm_jobpublish_select_parttime_bg);
                        break;
                    case 2:
                        if (isShowGiftIcon){
                            livePusherButton.setImageResource(R.drawable.cm_jobpublish_select_live_gift_bg);
                        }else {
                            livePusherButton.setImageResource(R.drawable.cm_jobpublish_select_live_bg);
                        }
                        break;
                }
            }else if (type == CLOSE_TYPE){
                // Called before finish(), which then applies the fade pair again.
                overridePendingTransition(-1,-1);
                finish();
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }

    /**
     * Applies the animated value as both the X and Y scale of buttons[index]; the entry pulse and
     * the endless loop share it.
     */
    private class PulseAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private int index;

        PulseAnimatorUpdateListener(int index) {
            this.index = index;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            float scale = (float) valueAnimator.getAnimatedValue();
            ImageView imageView = buttons.get(index);
            imageView.setScaleX(scale);
            imageView.setScaleY(scale);
        }
    }

    /**
     * Splits a message of the form count&text; for example "8&text" gives count 8 and title
     * "text". Without '&' the count is 0, which matches no limit trace. The part before '&' must
     * parse as an integer, and only the first two pieces are used.
     */
    private void recommendVerify(String ptresultmsg) {
        if(ptresultmsg.contains("&")){
            String[] s = ptresultmsg.split("&");
            recommendVerifyDialog(s[0],s[1]);
        }
        else {
            recommendVerifyDialog(ptresultmsg);
        }
    }


    /**
     * Shows a non-editable alert titled with the server message. from chooses which trace the
     * positive button sends; that button then calls openCompanySummary with company_info, which
     * may still be empty, and finishes. The negative listener is empty.
     */
    private void recommendEditCompanyInfo(String CompanyMessage, final int from) {
        IMAlert.Builder builder = new IMAlert.Builder(this);
        builder.setTitle(CompanyMessage);
        builder.setEditable(false);
        builder.setPositiveButton("去修改", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int which) {
                if (from == FULLTIME_CLICK)
                    ZCMTrace.trace(pageInfo(), "bjob_gomodify_btn_click");
                else if (from == PARTTIME_CLICK)
                    ZCMTrace.trace(pageInfo(), "bjob_jz_qywtg_qxg_click");

                JobPublishService mPublishModuleService = Docker.getModuleGlobalManager().getModuleApi(JobPublishService.class);
                if (mPublishModuleService != null) {
                    mPublishModuleService.openCompanySummary(company_info);
                }
                finish();
            }
        });
        builder.setNegativeButton("取消", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int which) {

            }
        });
        builder.create().show();

    }


    /**
     * Traces the display of the limit alert and the matching button click only for counts 5, 8 and
     * 10. Any count also sends the generic verification click trace and routes to the auth path.
     * Unlike the company alert, it does not finish the screen.
     */
    private void recommendVerifyDialog(final String num,String message) {
        int i = Integer.parseInt(num);
        if (i == 5 ){
            ZCMTrace.trace(pageInfo(), "pub_limit_5_alert_show");
        }
        else if (i == 8){
            ZCMTrace.trace(pageInfo(), "pub_limit_8_alert_show");
        }else if (i == 10){
            ZCMTrace.trace(pageInfo(), "pub_limit_10_alert_show");
        }

        IMAlert.Builder builder = new IMAlert.Builder(this);
        builder.setTitle(message);
        builder.setEditable(false);
        builder.setPositiveButton("去认证", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int which) {

                if (i == 5){
                    ZCMTrace.trace(pageInfo(), "pub_limit_5_authbtn_click");
                }
                else if (i == 8){
                    ZCMTrace.trace(pageInfo(), "pub_limit_8_authbtn_click");
                }else if (i == 10){
                    ZCMTrace.trace(pageInfo(), "pub_limit_10_authbtn_click");
                }
                ZCMTrace.trace(pageInfo(), "bjob_onrenzhen_btn_click");
                ARouter.getInstance().build("/jobauth/do_auth").navigation();
            }
        });
        builder.setNegativeButton("取消", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int which) {

            }
        });
        builder.create().show();

    }

    /**
     * Message-only form; count 0 sends no limit-specific traces.
     */
    private void recommendVerifyDialog(String message) {
        recommendVerifyDialog("0",message);
    }


    /**
     * Cancel is left out, so it stays usable throughout the pulse.
     */
    private void setClickable(boolean isClickable){
        fullTimeJobButton.setClickable(isClickable);
        partTimeJobButton.setClickable(isClickable);
        livePusherButton.setClickable(isClickable);
    }

    /**
     * On RESULT_OK for request code 3, opens the part-time form with jzurl; this reads
     * authorityVO, which is set only after a successful check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && requestCode == 3) {
            Intent i = new Intent(JobPublishSelectActivity.this,PartTimePublishActivity.class);
            i.putExtra("param_url",authorityVO.jzurl);
            startActivity(i);
        }
    }
}
