/*
 * Shows the result screen after a job is published and steers the employer toward authentication
 * or a paid promotion. onCreate reads the job id from the intent and fetches the guide config for
 * it. The views are then filled from the reply, or from fixed defaults if the request fails. The
 * reply is kept in guideVo, which both click handlers read. For unauthenticated users the bottom
 * button routes to authentication; for authenticated users it asks the job detail service whether
 * the job passed review and branches on the returned status. Tracking events are sent when the
 * page shows and on each click.
 */
package com.dortefen.client.module.job.publish.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMAlertClickListener;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.EmptyEvent;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobPromotionVo;
import com.dortefen.client.framework.protoconfig.module.jobdetail.service.JobDetailService;
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.JobStatusVO;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.task.GetPublishGuideConfigTask;
import com.dortefen.client.module.job.publish.vo.JobNewPublishGuideVo;

@Route(path = "/jobpublish/select_job_authen_guide_act")
public class JobPublishAuthGuideActivity extends RxActivity {

    /**
     * Intent extra name for the job id; without a non-empty value here the screen closes at once.
     */
    public static final String KEY = "jobId";
    private TextView tv_title_menu_title;
    private TextView tv_title_menu_result;
    private TextView tip_title;
    private TextView tip_des;
    private SimpleDraweeView tips_icon;
    private View closeView;
    private TextView btnBottom;
    /**
     * Replaced by the intent extra, which may be null; every later check uses TextUtils.isEmpty,
     * which treats null and empty alike.
     */
    private String jobId = "";
    /**
     * Set only when the config request succeeds. While it is null (before the reply, or after an
     * error) the bottom button does nothing and the close button traces the unauthenticated event.
     */
    private JobNewPublishGuideVo guideVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_jobpublish_auth_guide_act);

        // finish() inside parseIntent does not stop onCreate, so the steps below still run;
        // getAuthenData returns early on an empty jobId, so no request is made in that case.
        parseIntent();
        initView();
        getAuthenData();
        // Posts the close event on every create; when jobId is empty, parseIntent has already
        // posted it once.
        closePublishStrategy();
        initListener();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            jobId = intent.getStringExtra(KEY);
        }
        // Covers both a missing intent and an intent without the extra.
        if (TextUtils.isEmpty(jobId)) {
            closePublishStrategy();
            finish();
        }
    }

    private void initView() {
        tv_title_menu_title  = findViewById(R.id.tv_title_menu_name);
        tv_title_menu_result = findViewById(R.id.tv_result);
        tip_title            = findViewById(R.id.tv_tip_title);
        tip_des              = findViewById(R.id.tv_tip_des);
        tips_icon            = findViewById(R.id.iv_tips_icon);
        closeView            = findViewById(R.id.iv_title_right_close);
        btnBottom            = findViewById(R.id.btn_bottom);
    }

    private void initListener() {
        // The close event name depends on the authentication flag of the fetched config; a failed
        // fetch counts as unauthenticated.
        closeView.setOnClickListener((v)->{
            if (guideVo != null && guideVo.isAuthen) {
                ZCMTrace.trace(pageInfo(),"bjob_pub_guide_publish_success_authen_close_btn_click");
            } else {
                ZCMTrace.trace(pageInfo(),"bjob_pub_guide_publish_success_unauthen_close_btn_click");
            }
            finish();
        });
        btnBottom.setOnClickListener((v)->{
            btnBottomClick();
        });
    }

    private void btnBottomClick() {
        // Clicks before the config reply arrives, or after the request failed, are ignored.
        if (guideVo == null) return;
        if (!guideVo.isAuthen) {
            ZCMTrace.trace(pageInfo(),"bjob_pub_guide_publish_success_auth_btn_click");
            // Navigation is started before finish(), so the authentication page opens over
            // whatever lies below this screen.
            ARouter.getInstance().build("/jobauth/do_auth").navigation(this);
            this.finish();
        } else {
            // Uses the job id and guide code from the fetched config, not the intent's jobId;
            // getJobIsPass then opens the promotion page or shows a dialog depending on the review
            // status.
            getJobIsPass(this.guideVo.jobid, this.guideVo.guidecode);
            if (guideVo != null && !TextUtils.isEmpty(guideVo.bsSource)) {
                ZCMTrace.trace(pageInfo(), "bjob_pub_guide_show_publish_success_bussiness_btn_click", "" + guideVo.bsType, guideVo.bsGraySrouce);
            }
        }
    }

    private void getAuthenData() {
        if (TextUtils.isEmpty(jobId)) return;
        setOnBusy(true);
        // The subscription is registered with the activity through addSubscription, and the busy
        // indicator is shown until either callback clears it.
        addSubscription(new GetPublishGuideConfigTask(jobId).exeForObservable().subscribe(new SimpleSubscriber<JobNewPublishGuideVo>() {
            @Override
            public void onNext(JobNewPublishGuideVo info) {
                super.onNext(info);
                // The views are filled from info before guideVo is stored, so initAuthGuideData
                // must work from its argument rather than the field.
                initAuthGuideData(info);
                setOnBusy(false);
                guideVo = info;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the fixed default content is shown and guideVo stays null.
                defaultAuthGuideData();
                setOnBusy(false);
            }
        }));
    }

    /**
     * Returns without a request when the job id is empty or the JobDetailService module is not
     * available from Docker.
     */
    void getJobIsPass(String jobId, int guideCode) {
        if (TextUtils.isEmpty(jobId)) {
            return;
        }
        JobDetailService detailService = Docker.getModuleGlobalManager().getModuleApi(JobDetailService.class);
        if (detailService == null) return;
        addSubscription(detailService.getJobPassed(jobId, guideCode).subscribe(new SimpleSubscriber<JobStatusVO>() {
            @Override
            public void onNext(JobStatusVO passedCheckInfo) {
                super.onNext(passedCheckInfo);
                // isPass 0 opens the promotion page. Values 1 and 2 show a dialog worded by the
                // server, where a click at position -1 switches the main page to the
                // "management_job" tab. Value 3 shows the title as a message. Any other value does
                // nothing.
                if (passedCheckInfo.isPass == 0) {
                    jumpBsPage();
                } else if (passedCheckInfo.isPass == 1) { // 审核中
                    ZCMTrace.trace(pageInfo(), "bjob_publish_guide_passing_show");
                    IMAlert.initializeAlert(JobPublishAuthGuideActivity.this,
                            passedCheckInfo.title, passedCheckInfo.msg,
                            passedCheckInfo.btnPost, passedCheckInfo.btnNegative, null, new IMAlertClickListener(true, null) {
                                @Override
                                protected void alertClick(View alert, int position, Object object) {
                                    super.alertClick(alert, position, object);
                                    if (position == -1) {
                                        Docker.getGlobalVisitor().changeJobMainPageTab(JobPublishAuthGuideActivity.this, "management_job");
                                        ZCMTrace.trace(pageInfo(), "bjob_publish_guide_notpass_manage_click");
                                    }
                                }
                            });
                } else if (passedCheckInfo.isPass == 2) { // 审核失败
                    ZCMTrace.trace(pageInfo(), "bjob_publish_guide_notpass_show");
                    IMAlert.initializeAlert(JobPublishAuthGuideActivity.this,
                            passedCheckInfo.title, passedCheckInfo.msg,
                            passedCheckInfo.btnPost, passedCheckInfo.btnNegative, null, new IMAlertClickListener(true, null) {
                                @Override
                                protected void alertClick(View alert, int position, Object object) {
                                    super.alertClick(alert, position, object);
                                    if (position == -1) {
                                        Docker.getGlobalVisitor().changeJobMainPageTab(JobPublishAuthGuideActivity.this, "management_job");
                                        ZCMTrace.trace(pageInfo(), "bjob_publish_guide_notpass_change_click");
                                    }
                                }
                            });
                } else if (passedCheckInfo.isPass == 3) {
                    showMsg(passedCheckInfo.title);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Request errors are shown through showErrormsg and leave the screen as it is.
                showErrormsg(e);
            }
        }));
    }

    private void jumpBsPage() {
        // All four string fields must be non-empty; if any is missing, the status-0 path silently
        // does nothing.
        if(guideVo != null && !TextUtils.isEmpty(guideVo.bsUrl)
                && !TextUtils.isEmpty(guideVo.bsPageTitle)
                && !TextUtils.isEmpty(guideVo.jobid)
                && !TextUtils.isEmpty(guideVo.bsSource)) {
            int bsType = guideVo.bsType;
            String bsUrl = guideVo.bsUrl;
            String bsPageTitle = guideVo.bsPageTitle;
            String bsJobId = guideVo.jobid;
            String source = guideVo.bsSource;
            Docker.getGlobalVisitor().openBusinessProductPage(this, new JobPromotionVo(bsType, source, bsUrl, bsJobId, bsPageTitle));
        }
    }


    /**
     * 默认(成功的)认证参数
     */
    private void defaultAuthGuideData() {
        tv_title_menu_title.setText("设置成功，已为您生成以下职位");

        // The default path hides both the generated-job line and the bottom button, so only the
        // sorting tip and the icon remain.
        tv_title_menu_result.setVisibility(View.GONE);
        tip_title.setText("职位排序");
        tip_des.setText("精准、置顶、优选等推广职位排在普通职位前面");
        btnBottom.setVisibility(View.GONE);
        // Builds a local-resource URI whose path is the numeric drawable id, so the drawee view
        // loads the bundled image instead of a remote one.
        tips_icon.setImageURI(new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                .path(String.valueOf(R.drawable.ic_job_publish_result_authed)).build());
    }

    private void initAuthGuideData(JobNewPublishGuideVo info) {
        if (info == null) {
            defaultAuthGuideData();
            return;
        }
        tv_title_menu_title.setText("设置成功");
        // An empty job name hides the result line instead of showing only its prefix.
        if (!TextUtils.isEmpty(info.jobname)) {
            tv_title_menu_result.setText("已为您生成职位:" + info.jobname);
            tv_title_menu_result.setVisibility(View.VISIBLE);
        } else {
            tv_title_menu_result.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.guidetitle)) {
            tip_title.setText(info.guidetitle);
        } else {
            // Titles and messages are cleared instead of keeping the layout's text when the server
            // sends nothing.
            tip_title.setText("");
        }
        if (!TextUtils.isEmpty(info.guidemsg)) {
            tip_des.setText(info.guidemsg);
        } else {
            tip_des.setText("");
        }
        // The button appears only when the server supplies its label; without one the user can
        // leave only through close or back.
        if (!TextUtils.isEmpty(info.confirmBtn)) {
            btnBottom.setText(info.confirmBtn);
            btnBottom.setVisibility(View.VISIBLE);
        } else {
            btnBottom.setVisibility(View.GONE);
        }
        // No else branch: without a server image the icon keeps whatever the layout set.
        if (!TextUtils.isEmpty(info.guideImg)) {
            tips_icon.setImageURI(Uri.parse(info.guideImg));
        }

        if (info.isAuthen) {
            ZCMTrace.trace(pageInfo(), "bjob_pub_guide_show_publish_success_auth_page");
            // An empty bsSource returns early, which skips only the business-page trace; all view
            // setup above has already run.
            if (TextUtils.isEmpty(info.bsSource)) return;
            ZCMTrace.trace(pageInfo(), "bjob_pub_guide_show_publish_success_bussiness_page", "" + info.bsType, info.bsGraySrouce);
        } else {
            ZCMTrace.trace(pageInfo(), "bjob_pub_guide_show_publish_success_unauth_page");
        }
    }

    private void closePublishStrategy() {
        // Broadcasts an EmptyEvent tagged "action_process_close" on the shared RxBus for any
        // subscriber to that tag.
        RxBus.getInstance().postEvent(new EmptyEvent("action_process_close"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and simply finishes, with no trace and no close event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
