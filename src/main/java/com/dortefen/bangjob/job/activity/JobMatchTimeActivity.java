/*
 * Shows a match-result screen built from a JobMatchTimeVo that is passed in the intent.
 * startJobMatchTimeActivity launches it only when the fields that the vo's code needs are present.
 * onCreate runs initView, which also starts the icon animation, then initData, which fills the
 * texts and chooses the bottom panel by code, then initListener. The bottom button asks the server
 * for the job's review status through GetJobPassTask. The answer opens the main interface's talent
 * page, opens a promotion product page, shows an alert that leads to job management, or shows a
 * message. JobCache.mainAcitivtySkipPath is the shared value written before the main interface is
 * started.
 */
package com.dortefen.bangjob.job.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMAlertClickListener;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.business.BusinessProductHelper;
import com.dortefen.bangjob.job.model.vo.JobMatchTimeVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobPromotionVo;
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.JobStatusVO;
import com.dortefen.client.module.job.detail.task.GetJobPassTask;

public class JobMatchTimeActivity extends RxActivity implements IMHeadBar.IOnBackClickListener,
        View.OnClickListener {
    /**
     * Extra key written by startJobMatchTimeActivity and read back in initData.
     */
    public static final String JOB_MATCH_TIME = "job_match_time";

    private IMHeadBar imHeadBar;
    // 底部容器
    private View jobMatchInviteView;
    private View jobMatchBusinessView;
    // icon图片
    private ImageView iconImgOne;
    private ImageView iconImgTwo;
    private ImageView iconImgThree;
    private ImageView iconImgFour;
    private ImageView iconImgFive;
    private ImageView iconImgSix;
    private ImageView iconImgSeven;
    private ImageView iconImgEight;
    // title
    private IMTextView jobMatchTitleTv;
    // 底部商家提示
    private IMTextView jobBusinessTitleTv;
    private IMTextView jobBusinessContentTv;
    private IMTextView jobBusinessJobName;
    private IMButton jobBusinessBtn;
    private IMImageView jobBusinessImg;

    /**
     * Set in initData. setBottomView, onClick, getJobIsPass and startBusiness all read it later.
     */
    private JobMatchTimeVo jobMatchTimeVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_match_time_layout);

        // initView must run before initData, which writes into the views it looks up. The
        // animation starts in initView, so it is already running even when initData finishes the
        // screen for lack of data.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        imHeadBar = (IMHeadBar) findViewById(R.id.job_match_head_bar);
        jobBusinessJobName = (IMTextView) findViewById(R.id.job_match_business_jobname);

        iconImgOne = (ImageView) findViewById(R.id.job_match_img_one);
        iconImgTwo = (ImageView) findViewById(R.id.job_match_img_two);
        iconImgThree = (ImageView) findViewById(R.id.job_match_img_three);
        iconImgFour = (ImageView) findViewById(R.id.job_match_img_four);
        iconImgFive = (ImageView) findViewById(R.id.job_match_img_five);
        iconImgSix = (ImageView) findViewById(R.id.job_match_img_six);
        iconImgSeven = (ImageView) findViewById(R.id.job_match_img_seven);
        iconImgEight = (ImageView) findViewById(R.id.job_match_img_eight);

        jobMatchTitleTv = (IMTextView) findViewById(R.id.job_match_content_title_tv);
        jobMatchBusinessView = findViewById(R.id.job_match_business_container);
        jobBusinessTitleTv = (IMTextView) findViewById(R.id.job_match_business_title);
        jobBusinessImg = (IMImageView) findViewById(R.id.job_match_business_img);
        jobBusinessContentTv = (IMTextView) findViewById(R.id.job_match_business_content);
        jobMatchInviteView = findViewById(R.id.job_match_invite_container);
        jobBusinessBtn = (IMButton) findViewById(R.id.job_match_time_btn);

        startAnimation();
    }


    private void initData() {
        jobMatchTimeVo = (JobMatchTimeVo) getIntent().getSerializableExtra(JOB_MATCH_TIME);
        if (jobMatchTimeVo == null) {
            // finish() does not stop this method, so the return prevents the code below from
            // dereferencing the null vo.
            finish();
            return;
        }
        // code is an int, so it is concatenated with "" to pass it as the trace's string value.
        ZCMTrace.trace(pageInfo(), "bjob_job_match_show", jobMatchTimeVo.code + "");
        imHeadBar.setTitle(getResources().getString(R.string.select_match_time_title));
        // Each text replaces the layout's default only when the vo supplies a non-empty value.
        if (!StringUtils.isEmpty(jobMatchTimeVo.button)) {
            jobBusinessBtn.setText(jobMatchTimeVo.button);
        }
        if (!StringUtils.isEmpty(jobMatchTimeVo.jobName)) {
            jobBusinessJobName.setText(jobMatchTimeVo.jobName);
        }
        if (!StringUtils.isEmpty(jobMatchTimeVo.title)) {
            jobBusinessTitleTv.setText(jobMatchTimeVo.title);
        }
        if (!StringUtils.isEmpty(jobMatchTimeVo.desc)) {
            jobBusinessContentTv.setText(jobMatchTimeVo.desc);
        }
        if (!StringUtils.isEmpty(jobMatchTimeVo.boss)) {
            jobMatchTitleTv.setText(jobMatchTimeVo.boss);
        }
        // Code 2 shows the invite panel, and every other code shows the business panel. For
        // example, code 3 calls setBottomView(true), which shows the "yx" image.
        if (2 == jobMatchTimeVo.code) {
            setBottomView(false);
        } else {
            setBottomView(true);
        }
    }

    private void initListener() {
        imHeadBar.setOnBackClickListener(this);
        jobBusinessBtn.setOnClickListener(this);
    }

    /**
     * Builds three fade-and-grow groups with identical 500 ms animations and start offsets of 0,
     * 250 and 400 ms. The groups finish at 500, 750 and 900 ms.
     */
    private void startAnimation() {
        final AnimationSet animationSetOne = new AnimationSet(true);
        final AnimationSet animationSetTwo = new AnimationSet(true);
        final AnimationSet animationSetThree = new AnimationSet(true);

        AlphaAnimation alphaAnimationOne = new AlphaAnimation(0, 1);
        AlphaAnimation alphaAnimationTwo = new AlphaAnimation(0, 1);
        AlphaAnimation alphaAnimationThree = new AlphaAnimation(0, 1);

        // Scale goes from 0.5 to 1 about the pivot (1f, 1f) relative to the view itself, which is
        // its bottom-right corner, so each icon grows up and to the left.
        ScaleAnimation scaleAnimationOne = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 1f, ScaleAnimation.RELATIVE_TO_SELF, 1f);
        ScaleAnimation scaleAnimationTwo = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 1f, ScaleAnimation.RELATIVE_TO_SELF, 1f);
        ScaleAnimation scaleAnimationThree = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 1f, ScaleAnimation.RELATIVE_TO_SELF, 1f);

        scaleAnimationOne.setDuration(500);
        scaleAnimationTwo.setDuration(500);
        scaleAnimationTwo.setStartOffset(250);

        scaleAnimationThree.setDuration(500);
        scaleAnimationThree.setStartOffset(400);


        alphaAnimationOne.setDuration(500);
        alphaAnimationTwo.setDuration(500);
        alphaAnimationTwo.setStartOffset(250);

        alphaAnimationThree.setDuration(500);
        alphaAnimationThree.setStartOffset(400);

        animationSetOne.addAnimation(scaleAnimationOne);
        animationSetOne.addAnimation(alphaAnimationOne);

        animationSetTwo.addAnimation(scaleAnimationTwo);
        animationSetTwo.addAnimation(alphaAnimationTwo);

        animationSetThree.addAnimation(scaleAnimationThree);
        animationSetThree.addAnimation(alphaAnimationThree);

        // One AnimationSet instance is shared by several views. Icons one, two and eight run
        // together, then three, four and five, then six and seven.
        iconImgOne.startAnimation(animationSetOne);
        iconImgTwo.startAnimation(animationSetOne);
        iconImgEight.startAnimation(animationSetOne);

        iconImgThree.startAnimation(animationSetTwo);
        iconImgFour.startAnimation(animationSetTwo);
        iconImgFive.startAnimation(animationSetTwo);

        iconImgSix.startAnimation(animationSetThree);
        iconImgSeven.startAnimation(animationSetThree);

        // The listener goes on the third group because it ends last, at 900 ms. Its end then
        // cancels every set and clears all eight views. The final alpha of 1 and scale of 1 equal
        // the views' normal look, so clearing does not make them jump.
        animationSetThree.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationSetOne.cancel();
                animationSetTwo.cancel();
                animationSetThree.cancel();
                iconImgOne.clearAnimation();
                iconImgTwo.clearAnimation();
                iconImgThree.clearAnimation();
                iconImgFour.clearAnimation();
                iconImgFive.clearAnimation();
                iconImgSix.clearAnimation();
                iconImgSeven.clearAnimation();
                iconImgEight.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * When true, the business panel is shown and the invite panel hidden. Code 4 and code 3 each
     * set a different image, and any other code keeps the layout's background.
     */
    private void setBottomView(boolean isBusiness) {
        if (isBusiness) {
            jobMatchBusinessView.setVisibility(View.VISIBLE);
            jobMatchInviteView.setVisibility(View.GONE);
            if (4 == jobMatchTimeVo.code) {
                jobBusinessImg.setBackgroundResource(R.drawable.job_select_match_buiness_yd);
            } else if (3 == jobMatchTimeVo.code) {
                jobBusinessImg.setBackgroundResource(R.drawable.job_select_match_buiness_yx);
            }
        } else {
            jobMatchBusinessView.setVisibility(View.GONE);
            jobMatchInviteView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the bottom button starts the trace and the status request. Every click is still
        // forwarded to the base class.
        if (v.getId() == R.id.job_match_time_btn) {
            ZCMTrace.trace(pageInfo(), "bjob_job_match_click", jobMatchTimeVo.code + "");
            getJobIsPass();
        }
        super.onClick(v);
    }

    /**
     * 获取职位的审核状态
     */
    private void getJobIsPass() {
        // Runs GetJobPassTask for the vo's jobId and registers the subscription through
        // addSubscription. The result is routed by isPass: 0 goes to code-based routing, 1 and 2
        // show alerts, and 3 shows vo.title. Any other value does nothing.
        addSubscription(submitForObservableWithBusy(new GetJobPassTask(jobMatchTimeVo.jobId)).subscribe(new SimpleSubscriber<JobStatusVO>() {
            @Override
            public void onNext(JobStatusVO vo) {
                super.onNext(vo);
                // After a pass, code 2 opens the talent page, and every other code opens the
                // promotion page.
                if (vo.isPass == 0) { // 已过审核
                    if (2 == jobMatchTimeVo.code) { // 邀约
                        startTalent();
                    } else { // 业务商品
                        startBusiness();
                    }
                } else if (vo.isPass == 1) { // 正在审核中
                    IMAlert.initializeAlert(JobMatchTimeActivity.this, "您的职位正在审核中", "通过审核的职位才能设置优选／置顶，获得更多曝光", "管理职位", "我知道了", null, new IMAlertClickListener(true, null) {
                        @Override
                        protected void alertClick(View action, int type, Object obj) {
                            super.alertClick(action, type, obj);
                            // Only a click reported with type -1 leaves for job management. The
                            // skip path is stored before startActivity, and
                            // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing
                            // instance of the main interface.
                            if (type == -1) {
                                Intent intent = new Intent(JobMatchTimeActivity.this, JobMainInterfaceActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                JobCache.getInstance().mainAcitivtySkipPath = "management_job";
                                startActivity(intent);
                            }
                        }
                    });
                } else if (vo.isPass == 2) { // 未过审核
                    IMAlert.initializeAlert(JobMatchTimeActivity.this, "您的职位未通过审核", "通过审核的职位才能设置优选／置顶，获得更多曝光", "修改职位", "我知道了", null, new IMAlertClickListener(true, null) {
                        @Override
                        protected void alertClick(View action, int type, Object obj) {
                            super.alertClick(action, type, obj);
                            // Same routing as the in-review alert; only the alert texts differ.
                            if (type == -1) {
                                Intent intent = new Intent(JobMatchTimeActivity.this, JobMainInterfaceActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                JobCache.getInstance().mainAcitivtySkipPath = "management_job";
                                startActivity(intent);
                            }
                        }
                    });
                } else if (vo.isPass == 3) {
                    // Status 3 shows the title sent back with the response.
                    showMsg(vo.title);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Request failures are shown through showErrormsg after the base handling.
                showErrormsg(e);
            }
        }));
    }

    /**
     * 跳转到主页的人才页
     */
    private void startTalent() {
        // Stores the "tanlent" skip path before starting the main interface with
        // FLAG_ACTIVITY_CLEAR_TOP.
        JobCache.getInstance().mainAcitivtySkipPath = "tanlent";
        Intent intent2 = new Intent(JobMatchTimeActivity.this, JobMainInterfaceActivity.class);
        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent2);
    }

    /**
     * 打开营销产品页
     */
    private void startBusiness() {
        // Builds the promotion request for this job. Code 4 sets type 2 and code 3 sets type 4.
        // Any other code opens the page without calling setType.
        JobPromotionVo jobPromotionVo = new JobPromotionVo();
        jobPromotionVo.setBsJobId(jobMatchTimeVo.jobId);
        if (4 == jobMatchTimeVo.code) {
            jobPromotionVo.setType(2);
        } else if (3 == jobMatchTimeVo.code) {
            jobPromotionVo.setType(4);
        }
        BusinessProductHelper.openPage(mContext, jobPromotionVo);
    }


    /**
     * Launches the screen only when the fields for the vo's code are non-empty. Code 2 needs
     * jobName, button and jobId. Other codes also need boss and desc, so code 3 with an empty desc
     * starts nothing. A null vo or a missing field returns without any feedback, and title is
     * never required.
     */
    public static void startJobMatchTimeActivity(Activity activity, JobMatchTimeVo jobMatchTimeVo) {
        if (jobMatchTimeVo == null) {
            return;
        }
        if (2 == jobMatchTimeVo.code) {
            if (StringUtils.isEmpty(jobMatchTimeVo.jobName)
                    || StringUtils.isEmpty(jobMatchTimeVo.button)
                    || StringUtils.isEmpty(jobMatchTimeVo.jobId)) {
                return;
            }
        } else {
            if (StringUtils.isEmpty(jobMatchTimeVo.boss)
                    || StringUtils.isEmpty(jobMatchTimeVo.jobName)
                    || StringUtils.isEmpty(jobMatchTimeVo.button)
                    || StringUtils.isEmpty(jobMatchTimeVo.desc)
                    ||StringUtils.isEmpty(jobMatchTimeVo.jobId)) {
                return;
            }
        }
        Intent intent = new Intent(activity, JobMatchTimeActivity.class);
        intent.putExtra(JOB_MATCH_TIME, jobMatchTimeVo);
        activity.startActivity(intent);
    }
}
