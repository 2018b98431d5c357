/*
 * Edits an existing job posting. It loads the posting's latest data by job id, fills the form, and
 * lets the user change fields through selector screens whose results return through
 * onActivityResult. It then checks the form in a fixed order and submits it through the global
 * visitor's publish proxy, whose reply comes back in onResponse. The loaded values are kept in the
 * remote* fields, so a submit can trace which fields the user changed. A lazily created
 * JobPublishVO holds the edited state that the handlers share, while publishAreaCity and
 * publishAreaDistrict hold the publish area that doSubmit copies in just before sending. Closing
 * and off-shelving call the job detail module service, and status changes are broadcast to other
 * screens.
 */
package com.dortefen.client.module.job.publish.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMAlertClickListener;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.actionsheets.NormalActionSheet;
import com.dortefen.bangbang.uicomponents.actionsheets.OnNormalASItemClickListener;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.v2.utils.IMAlertUtil;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.NumberUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.listselector.ListSelectorVo;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobClassVo;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.docker.GlobalVisitor;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobDistrictVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobComNameContactVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyInfoCheckResultVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyItemDataVo;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.JobAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.PositiveClickListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.client.framework.protoconfig.module.jobdetail.service.JobDetailService;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobPublishService;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobPublishVO;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.City;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobWorkAddress;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.service.location.model.CFWubaLocationBaseModel;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.JobPublishParamsCheckUtils;
import com.dortefen.client.framework.utils.PhoneUtils;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.task.JobAgentCompanyListTask;
import com.dortefen.client.module.job.publish.task.JobGetLastedInfoTask;
import com.dortefen.client.module.job.publish.task.JobGetTypeTagTask;
import com.dortefen.client.module.job.publish.view.dialog.NormalListSingleSelectionActivity;
import com.dortefen.client.module.job.publish.view.widgets.PublishSalaryLayout;
import com.dortefen.client.module.job.publish.vo.JobAgentComplayVo;
import com.dortefen.client.module.job.publish.vo.JobNormalSelectVo;
import com.dortefen.client.module.job.publish.vo.JobTypeTagVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import rx.functions.Action0;

/**
 * Besides the head bar's back and right-button callbacks, the hardware back key is routed to the
 * same leave confirmation through onKeyDown.
 */
public class JobModifyActivity extends RxActivity implements View.OnClickListener,
        IMHeadBar.IOnBackClickListener, IMHeadBar.IOnRightBtnClickListener {

    public static final int CITY_FORBID_EDIT_TYPE = 0;

    /**
     * Values of the "closestate" field in the close-status reply, matched in handleJobCloseState;
     * any other value only shows the message.
     */
    private final int CLOSE_STATE_CLOSE_FAIL = -1;
    private final int CLOSE_STATE_CLOSE_SUCCESS = 0;
    private final int CLOSE_STATE_UNSHELF = 1;

    /**
     * Error code in a proxy reply that opens the dialog saying the map location and the city
     * differ, instead of the generic error alert.
     */
    private final int ERROR_CODE_LOCATION_NOT_SAME = -11;

    /**
     * Passed as the source argument of jobPublishProxyDoSubmit; initData sets it to 6 for VIP
     * users and 0 otherwise.
     */
    private int source = 0;

    private String companyper = "";

    /**
     * Joined to reportErrorMsg to build the trace key sent when a field fails validation, for
     * example "zpshow_revise_errormessage_1" for a VIP user.
     */
    private String reprotSuffix = "";
    private String reportErrorMsg = "";

    private final int REQUEST_CODE_WELFARE = 2; // 编辑福利请求值
    private final int REQUEST_CODE_JOB_TYPE = 3; // 编辑职位类型请求值
    private final int REQUEST_CODE_EDU = 4; // 编辑学历要求请求值
    private final int REQUEST_CODE_EXP = 5; // 编辑工作经验请求值
    private final int REQUEST_CODE_SELECT_WORK_ADDR = 6; // 选择工作地址请求值
    private final int REQUEST_CODE_JOB_INFO = 7; // 编辑职位描述请求值
    /**
     * Request code for the publish area picker opened by onPublishAreaClick; its result is handled
     * by onPublishAreaSelected.
     */
    private final int REQUEST_CODE_SELECT_PUBLISH_AREA = 8;

    /**
     * Request code for the agent company single-selection list; each request code here must be
     * distinct, since onActivityResult dispatches on it alone.
     */
    private final int REQUEST_CODE__AGENT_COMPANY = 9;

    /**
     * Shows the tipsmsg text of the loaded posting; setDataIntoView hides it when that text is
     * empty.
     */
    private TextView mLimitTipTv;

    /**
     * Taken from the "type" extra and stays -1 when the extra is absent.
     */
    private int currentType = -1;
    /**
     * Job id from the "jobId" extra; it is only used when no modifyVo was passed, because
     * modifyVo's id takes precedence.
     */
    private String jobId;
    /**
     * Only when true is the close button made visible in initView.
     */
    private boolean openClose;
    /**
     * Optional overrides for the head bar title and the submit button text, read from extras
     * before initView applies them.
     */
    private String headBarText;
    private String btnText;

    private PublishSalaryLayout salary;
    private IMHeadBar headBar;
    private IMEditText jobNameTxt;
    private IMTextView jobClassTxt;
    private IMTextView jobInfoTxt;

    private IMEditText contactTxt;
    private IMEditText phoneTxt;
    private IMTextView educationTxt;
    private IMTextView experienceTxt;
    private IMTextView welfareTxt;
    private IMEditText peopleNumTxt;
    private IMTextView agentCompanyTxt;
    private IMTextView publishAreaTxt;

    private IMTextView workspaceTxt, workAreaText;

    private IMButton publishBtn, closeBtn;
    /**
     * Snapshot of the values loaded from the server, compared against the edited JobPublishVO when
     * a submit is traced.
     */
    private String remoteJobName, remoteContact, remotePhone, remoteNum, remoteInfo, remoteSalary, remoteWelfare,
            remoteAddress;

    /**
     * Integer ids from the loaded posting, kept for the same change comparison as the string
     * snapshot above.
     */
    private int remoteEduId;
    private int remoteExpId;
    private int remoteDispLocalId;
    private int remoteJobTypeId;
    private int remoteCircleId;

    private User user;
    /**
     * Job list item passed in the "modifyVo" extra. Its id wins over the jobId extra, and the
     * close flow needs it because handleJobCloseState updates its state.
     */
    private JobJobManagerListVo modifyVo;

    /**
     * Agent company list loaded by initAgentCompanyList; jobNormalSelectVo is the current choice,
     * whose id doSubmit sends as dzcompanyid.
     */
    private JobAgentComplayVo jobAgentComplayVo;
    private JobNormalSelectVo jobNormalSelectVo;

    private ViewGroup agentCompanyLayout;

    /**
     * Stays null until the posting loads. getPublishVO creates an empty one on demand, while the
     * click handlers that read this field directly skip their prefill when it is null.
     */
    private JobPublishVO publishVO;

    /**
     * Publish area shown in publishAreaTxt. It is rebuilt from loaded data or from the picker
     * result, and copied into the VO only in doSubmit.
     */
    private City publishAreaCity;

    private JobDistrictVo publishAreaDistrict;

    /**
     * Set when the city mismatch dialog is first shown. It keeps the dialog from showing again and
     * makes later submits send skip 0 instead of 1.
     */
    private boolean placecheck;

    /**
     * Tag ids and job type id as loaded. checkJobTagById restores these tag ids when the user
     * returns to the loaded type.
     */
    private String lastJoblableid;
    private int lastJobCid;
    /**
     * Latest tag set for the current job type, serialized for the job description editor; it is
     * null when the type has no tags or the fetch failed.
     */
    private JobTypeTagVo lastTypeTags;
    /**
     * Type id of the most recent tag request; responses for any other type are ignored.
     */
    private int lastTypeId = 0;
    /**
     * From the "isexpire" extra; it only switches the success toast to the restore wording.
     */
    private boolean isExpire;
    /**
     * Field last flagged with a red border by isPassed; its border is reset at the start of every
     * checkParams run.
     */
    private View currentErrorView;


    /**
     * Reads the extras first, because initView uses the title and button text overrides, then
     * builds the views before initData, whose async callbacks write into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_jobpublish_modify_activity);
        Intent intent = getIntent();

        if (intent != null) {
            // The instanceof check skips a missing extra or an extra of another type, leaving
            // modifyVo null.
            if (intent.getSerializableExtra("modifyVo") != null && intent.getSerializableExtra("modifyVo") instanceof JobJobManagerListVo) {
                modifyVo = (JobJobManagerListVo) intent.getSerializableExtra("modifyVo");
            }
            if (intent.hasExtra("type")) {
                currentType = intent.getIntExtra("type", -1);
            }
            if (intent.hasExtra("jobId")) {
                jobId = intent.getStringExtra("jobId");
            }
            if (intent.hasExtra("openclose")) {
                openClose = intent.getBooleanExtra("openclose", false);
            }
            if (intent.hasExtra("headbartext")) {
                headBarText = intent.getStringExtra("headbartext");
            }
            if (intent.hasExtra("btntext")) {
                btnText = intent.getStringExtra("btntext");
            }
            if (intent.hasExtra("isexpire")) {
                isExpire = intent.getBooleanExtra("isexpire", false);
            }
        }
        user = User.getInstance();
        initView();
        initData();
    }

    private void initView() {
        headBar = (IMHeadBar) findViewById(R.id.modify_headbar);
        headBar.setOnRightBtnClickListener(this);
        headBar.setRightButtonText("取消");
        headBar.setOnBackClickListener(this);
        // The back arrow is hidden, so leaving goes through the right "cancel" button or the
        // hardware back key, both of which ask for confirmation.
        headBar.showBackButton(false);
        if (!StringUtils.isEmpty(headBarText)) {
            headBar.setTitle(headBarText);
        } else {
            headBar.setTitle("修改职位信息");
        }

        agentCompanyTxt = (IMTextView) findViewById(R.id.modify_job_company_txt);
        welfareTxt = (IMTextView) findViewById(R.id.modify_welfare_txt);
        jobNameTxt = (IMEditText) findViewById(R.id.modify_job_name_txt);
        jobClassTxt = (IMTextView) findViewById(R.id.modify_jobclass_txt);
        jobInfoTxt = (IMTextView) findViewById(R.id.modify_jobinfo_txt);
        educationTxt = (IMTextView) findViewById(R.id.modify_education_txt);
        experienceTxt = (IMTextView) findViewById(R.id.modify_experience_txt);
        contactTxt = (IMEditText) findViewById(R.id.modify_contact_txt);
        phoneTxt = (IMEditText) findViewById(R.id.modify_phone_txt);
        peopleNumTxt = (IMEditText) findViewById(R.id.modify_peoplenum_txt);
        salary = (PublishSalaryLayout) findViewById(R.id.salary);

        workspaceTxt = (IMTextView) findViewById(R.id.modify_work_place_txt);
        // Both the address line and the area line open the same work address picker.
        workspaceTxt.setOnClickListener(v -> onWorkPlaceClick(v));
        workAreaText = (IMTextView) findViewById(R.id.modify_work_area_txt);
        workAreaText.setOnClickListener(v -> onWorkPlaceClick(v));
        publishAreaTxt = (IMTextView) findViewById(R.id.modify_work_publish_place_txt);
        publishAreaTxt.setOnClickListener(this::onPublishAreaClick);

        publishBtn = (IMButton) findViewById(R.id.modify_btn);
        publishBtn.setOnClickListener(v -> onPublishCk(v));
        if (!StringUtils.isEmpty(btnText)) {
            publishBtn.setText(btnText);
        }
        mLimitTipTv = (TextView) findViewById(R.id.modify_limit_tip_tv);

        closeBtn = (IMButton) findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(this::goCloseJob);

        // The close button is made visible only for the "openclose" extra; otherwise it keeps the
        // visibility the layout gives it.
        if (openClose) {
            closeBtn.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.modify_jobinfo_layout).setOnClickListener(v -> onJobInfoCK(v));
        findViewById(R.id.modify_education_layout).setOnClickListener(v -> onEducationCk(v));
        findViewById(R.id.modify_experience_layout).setOnClickListener(v -> onExperienceCk(v));
        findViewById(R.id.modify_welfare_layout).setOnClickListener(v -> onWelfareCk(v));
        findViewById(R.id.modify_txt_work_place).setOnClickListener(v -> onWorkPlaceExplainClick(v));
        findViewById(R.id.modify_txt_work_publish_place).setOnClickListener(v -> onPublishAreaExplainClick(v));

        findViewById(R.id.modify_jobclass_layout).setOnClickListener(v -> onJobTypeClick(v));
        // Tapping the blank form area hides the soft keyboard and takes focus off the job name
        // field.
        findViewById(R.id.job_modify_linearlayout).setOnClickListener(v -> onModifyClick(v));

        agentCompanyLayout = (ViewGroup) findViewById(R.id.modify_job_company_layout);
        agentCompanyLayout.setOnClickListener(v -> selectAgentCompany(v));

        jobNameTxt.requestFocus();
    }

    /**
     * Also runs again after a successful off-shelf, which reloads the posting and the agent
     * company list. The VIP check picks both the submit source and the trace suffix.
     */
    private void initData() {

        JobUserInfo jobUserInfo = JobUserInfo.getInstance();
        if (null != jobUserInfo && jobUserInfo.isVip()) {
            source = 6;
            reprotSuffix = "_1";
        } else {
            source = 0;
            reprotSuffix = "_0";
        }

        // Returns at once without loading when neither modifyVo nor the extra supplies a job id.
        getLoadPublishData(getJobId());

        reportErrorMsg = "zpshow_revise_errormessage";

        initAgentCompanyList();
    }


    /**
     * Resolves the job id: modifyVo's id first, then the extra, and "" when neither is present.
     */
    private String getJobId() {
        String jobId = "";
        if (modifyVo != null) {
            jobId = modifyVo.getJobId();
        } else if (!TextUtils.isEmpty(this.jobId)) {
            jobId = this.jobId;
        }

        return jobId;
    }


    /**
     * Job class of modifyVo as text, for example 11 becomes "11"; it is "" when the screen was
     * opened without modifyVo.
     */
    private String getJobClass() {
        String jobIdClass = "";
        if (modifyVo != null) {
            jobIdClass = "" + modifyVo.getJobClass();
        }
        return jobIdClass;
    }

    /**
     * 获取职位信息
     *
     * @param jobId
     */
    private void getLoadPublishData(String jobId) {
        if (TextUtils.isEmpty(jobId)) return;

        setOnBusy(true);

        addSubscription(new JobGetLastedInfoTask(jobId)
                .exeForObservable()
                .subscribe(new SimpleSubscriber<JobPublishVO>() {
                    @Override
                    public void onNext(JobPublishVO vo) {
                        super.onNext(vo);
                        onGetLastInfoResult(vo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setOnBusy(false);
                        if (e instanceof ErrorResult) {
                            IMAlertUtil.createAlert(JobModifyActivity.this, e.getMessage(), "", "确定")
                                    .show();
                        }
                    }
                }));
    }

    @Override
    protected void onResponse(ProxyEntity entity) {
        super.onResponse(entity);
        if (entity.getErrorCode() == JobCompanyInfoCheckResultVo.RESULT_CODE) {
            this.setOnBusy(false);
            // 拦截器拦截了请求
            if (entity.getData() != null && entity.getData() instanceof JobCompanyInfoCheckResultVo) {
                JobCompanyInfoCheckResultVo companyCheckResultVo = (JobCompanyInfoCheckResultVo) entity.getData();
                // When the interceptor blocked the request and returned a check result, the user
                // is sent to the company detail page instead of seeing an error.
                ARouter.getInstance().build("/compdtl/company_main_detail").navigation();
            }
        } else if (entity.getErrorCode() != 0) {
            this.setOnBusy(false);
            if (entity.getErrorCode() == ERROR_CODE_LOCATION_NOT_SAME) {
                showCityDifDialog();
            } else {
                try {
                    // The try swallows any exception thrown while building the alert, for example
                    // when the reply carries no data.
                    IMAlertUtil.createAlert(this, entity.getData().toString(), "", "确定").show();
                } catch (Exception e) {
                }
            }
        } else {
            String action = entity.getAction();
            if (action.equals("action_match_job")) {
                // 智能匹配控件返回
                mathJob(entity);
            } else if (action.equals("action_do_submit")) {
                this.setOnBusy(false);
                if (entity.getData() != null && entity.getData() instanceof JSONObject) {
                    JobComNameContactVo vo = JobComNameContactVo.parse(((JSONObject) entity.getData()));
                    // Only when the global visitor returns true does the auth guide flow start,
                    // and that flow ends in onModifySuccess; on false the screen is not finished
                    // here.
                    boolean isstill = Docker.getGlobalVisitor().handleCompanyRelateResult(this, vo, 4);
                    if (isstill) {
                        getIsGuideAuth();
                    }
                }
                // The status broadcast and the analysis refresh are sent for every successful
                // submit reply, whether or not it carried company data.
                notifyJobDetail(11);
                sendRefreshAnalysisEvent();
            }

        }
    }

    /**
     * 获取代招企业列表
     */
    private void initAgentCompanyList() {
        String jobId = null;
        if (modifyVo != null) {
            jobId = modifyVo.getJobId();
        } else if (!TextUtils.isEmpty(this.jobId)) {
            jobId = this.jobId;
        }
        addSubscription(submitForObservable(new JobAgentCompanyListTask(jobId))
                .subscribe(new SimpleSubscriber<JobAgentComplayVo>() {
                    @Override
                    public void onNext(JobAgentComplayVo jobAgentComplayVo) {
                        super.onNext(jobAgentComplayVo);
                        JobModifyActivity.this.jobAgentComplayVo = jobAgentComplayVo;

                        // The company row is shown only for agent users, and the current choice
                        // starts as the entry matching the list's own id.
                        if (jobAgentComplayVo != null && jobAgentComplayVo.isAgentUser()) {
                            JobModifyActivity.this.agentCompanyLayout.setVisibility(View.VISIBLE);
                            JobModifyActivity.this.jobNormalSelectVo = jobAgentComplayVo.getDataFormId(jobAgentComplayVo.getId());
                            JobModifyActivity.this.agentCompanyTxt.setText(jobNormalSelectVo.getName());
                        }

                    }
                }));
    }

    /**
     * Opens the single-selection list only after both the list and a current choice exist, passing
     * the current id so it starts selected.
     */
    private void selectAgentCompany(View view) {
        if (jobAgentComplayVo != null) {
            if (jobNormalSelectVo != null) {
                NormalListSingleSelectionActivity.startForResult(JobModifyActivity.this, getString(R.string.cm_jobpublish_str_company), jobAgentComplayVo.getList(), jobNormalSelectVo.getId(), REQUEST_CODE__AGENT_COMPANY);
            }
        }

    }

    /**
     * Reads the chosen id from the "REPONSE_DATA" extra. An empty id or a non-agent list leaves
     * the current choice unchanged.
     */
    private void selectAgentCompanyResult(Intent data) {
        if (data != null) {
            if (data.hasExtra("REPONSE_DATA")) {
                String id = data.getStringExtra("REPONSE_DATA");

                if (!TextUtils.isEmpty(id)) {
                    if (jobAgentComplayVo != null && jobAgentComplayVo.isAgentUser()) {
                        jobNormalSelectVo = jobAgentComplayVo.getDataFormId(id);
                        agentCompanyTxt.setText(jobNormalSelectVo.getName());
                    }
                }
            }
        }
    }

    /**
     * Shown at most once per screen, because placecheck is set before the dialog is built.
     * "Continue" resubmits with skip 0, and "change address" opens the work address picker.
     */
    private void showCityDifDialog() {
        if (!placecheck) {
            placecheck = true;
            ZCMTrace.trace(pageInfo(), "bjob_qzfb_tsdwtc_show", "101");
            IMAlert.Builder builder = new IMAlert.Builder(this);
            builder.setMessage(getCityDifDialogMsg());
            builder.setTitle(getString(R.string.cm_jobpublish_city_diff_title));
            builder.setEditable(false);
            builder.setNegativeButton(
                    getResources().getString(
                            R.string.client_framework_str_publish_continue),
                    new IMAlert.IOnClickListener() {
                        @Override
                        public void onClick(View arg0, int arg1) {
                            ZCMTrace.trace(pageInfo(), "bjob_qzfb_tsdwtc_noxg_click", "101");
                            doSubmit();
                        }
                    }
            );
            builder.setPositiveButton(
                    getResources().getString(
                            R.string.client_framework_str_change_address),
                    new IMAlert.IOnClickListener() {
                        @Override
                        public void onClick(View arg0, int arg1) {
                            ZCMTrace.trace(pageInfo(), "bjob_qzfb_tsdwtc_xg_click", "101");
                            guideGrantLocationPermission();
                        }
                    });

            IMAlert alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * 弹框提示用户地图所选地区与城市不一致
     *
     * @return
     */
    private String getCityDifDialogMsg() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("您选择的的地图位置与城市不一致，是否发布到");
        if (!TextUtils.isEmpty(getPublishVO().worklocalnames))
            stringBuffer.append(getPublishVO().worklocalnames);
        stringBuffer.append("地区");
        return stringBuffer.toString();
    }

    /**
     * 获取引导职位被投认证
     */
    public void getIsGuideAuth() {
        GlobalVisitor globalVisitor = Docker.getGlobalVisitor();
        globalVisitor.getIsAuthGuideDialog(this , 5, new JobAuthGuideShowListener() {
            @Override
            public void showJobAuthGuide(JobGuideAuthVo jobGuideAuth, boolean showFloat) {
                if (showFloat) {
                    //正常展示弹窗
                } else {
                    //展示上一个页面
                    onModifySuccess(false);
                }
            }

            @Override
            public void showError() {
            }
        }, new PositiveClickListener() {
            @Override
            public void onClickPositive() {
                onModifySuccess(false);
            }

            @Override
            public void onClickCancel() {
                onModifySuccess(false);
            }
        });
    }

    /**
     * 获取信息结果
     */
    private void onGetLastInfoResult(JobPublishVO publishVO) {
        setOnBusy(false);
        if (publishVO != null) {
            this.publishVO = initPublishVo(publishVO);
            remoteEduId = this.publishVO.eduId;
            remoteExpId = this.publishVO.experienceId;
            remotePhone = this.publishVO.phone;
            remoteNum = this.publishVO.personNumber;
            remoteInfo = this.publishVO.jobContent;
            remoteJobName = this.publishVO.jobName;
            remoteContact = this.publishVO.contact;
            remoteJobTypeId = this.publishVO.jobTypeId;
            remoteWelfare = this.publishVO.welfareId;
            remoteSalary = this.publishVO.salaryId;
            remoteAddress = this.publishVO.address;
            remoteDispLocalId = this.publishVO.dispLocalId;
            remoteCircleId = this.publishVO.circleId;
            lastJoblableid = this.publishVO.jobtagid;
            lastJobCid = this.publishVO.jobTypeId;

            // Example: cityId 1 with a non-empty cityStr and dispLocalId 0 gives a city-only area;
            // publishAreaDistrict keeps its earlier value, which is null on the first load.
            if (this.publishVO.cityId > 0 && !TextUtils.isEmpty(this.publishVO.cityStr)) {
                publishAreaCity = new City(
                        String.valueOf(this.publishVO.cityId),
                        this.publishVO.cityStr,
                        ""
                );
                if (this.publishVO.dispLocalId > 0 && !TextUtils.isEmpty(this.publishVO.dispLocalStr)) {
                    JobDistrictVo district = new JobDistrictVo();
                    district.setDistrictId(this.publishVO.dispLocalId);
                    district.setDistrictName(this.publishVO.dispLocalStr);
                    district.setCommerialGroupId(this.publishVO.circleId);
                    district.setCommerialGroupName(this.publishVO.circleStr);
                    publishAreaDistrict = district;
                }
            }

            setDataIntoView(this.publishVO);
            // Tag refresh for the loaded type. Because its type equals lastJobCid, the loaded tag
            // ids are kept if the type has tags.
            checkJobTagById(3);//更新标签

        } else {
            // With no posting returned, the form is prefilled from the device's last location
            // record when one exists.
            setLocationInfo();
            setDataIntoView(getPublishVO());
        }
    }

    /**
     * 智能匹配职位类别的结果
     */

    private void mathJob(ProxyEntity entity) {
        setOnBusy(false);
        JobClassVo jobClassVo = (JobClassVo) entity.getData();
        if (jobClassVo != null) {
            getPublishVO().jobTypeId = Integer.parseInt(jobClassVo.getId());
            getPublishVO().jobTypeStr = jobClassVo.getJobTypeContent();
            jobClassTxt.setText(jobClassVo.getJobTypeContent());
        }
        checkJobTagById(2);//更新标签

    }

    /**
     * 修改成功
     */
    private void onModifySuccess(boolean finishDelay) {
        RxBus.getInstance().postEmptyEvent("notify_job_modify_success");
        if (isExpire) {
            IMCustomToast.makeText(this, "恢复成功！",
                    IMCustomToast.TYPE_SUCCESS).show();
        } else {
            IMCustomToast.makeText(this, "职位信息修改成功！",
                    IMCustomToast.TYPE_SUCCESS).show();
        }

        if (finishDelay) {
            finishDelay(1000);
        } else {
            finish();
        }

    }

    /**
     * The one runnable used for delayed finishing, so each delayed finish posts the same action.
     */
    private Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    /**
     * A new Handler here binds to the calling thread's looper, so finishing runs on that thread
     * after the delay.
     */
    private void finishDelay(long delay) {
        Handler mHandler = new Handler();
        mHandler.postDelayed(mTimeRunnable, delay);
    }


    /**
     * Copies address, city, district and business circle from the location record into the VO;
     * nothing changes when no record is available.
     */
    private void setLocationInfo() {
        if (getLocationInfo() != null) {
            getPublishVO().address = getLocationInfo().getAddrss(); // 当前地点名称
            getPublishVO().cityId = getLocationInfo().getCityIDInt(); // 当前城市id
            getPublishVO().circleId = getLocationInfo().getBussIDInt(); // 当前商圈id
            getPublishVO().dispLocalId = getLocationInfo().getAreaIDInt(); // 当前地区id
            getPublishVO().cityStr = getLocationInfo().getCityName(); // 当前城市名称
            getPublishVO().circleStr = getLocationInfo().getBussName(); // 当前商圈名称
            getPublishVO().dispLocalStr = getLocationInfo().getAreaName(); // 当前地区名称

        }
    }

    /**
     * Returns null when the location service is absent, has no accurate record, or throws while
     * reading it.
     */
    private CFWubaLocationBaseModel getLocationInfo() {


        final CFLocationBaseService service = Docker.getService(CFLocationBaseService.class);
        if (null != service) {
            try {
                if (service.hasWuBaAccurateRecord()) {
                    return service.getLastRecord().get58LocationModel();
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Returns the given VO, or a new empty one in its place when it is null.
     */
    private JobPublishVO initPublishVo(JobPublishVO publishVo) {
        if (publishVo == null) {
            publishVo = new JobPublishVO();
        }
        return publishVo;
    }

    /**
     * 将数据设置到界面进行显示
     *
     * @param publishVo
     */
    private void setDataIntoView(JobPublishVO publishVo) {
        if (publishVo != null) {
            salary.setSalary(publishVo.salaryId);
            welfareTxt.setText(publishVo.welfareStr);
            workspaceTxt.setText(publishVo.address);
            String workPlaceText = "";
            if (!TextUtils.isEmpty(publishVo.worklocalnames)) {
                workPlaceText = publishVo.worklocalnames;
            } else {
                workPlaceText = getAreaText(publishVo);
            }
            workAreaText.setText(workPlaceText);
            jobNameTxt.setText(publishVo.jobName);
            jobClassTxt.setText(publishVo.jobTypeStr);
            jobInfoTxt.setText(publishVo.jobContent);
            educationTxt.setText(publishVo.eduStr);
            experienceTxt.setText(publishVo.experienceStr);
            contactTxt.setText(publishVo.contact);
            phoneTxt.setText(publishVo.phone);
            peopleNumTxt.setText(publishVo.personNumber);
            // The job name field is disabled when the posting limits title editing.
            jobNameTxt.setEnabled(!publishVo.hasLimitTitleEdit());
            if (!TextUtils.isEmpty(publishVo.tipsmsg)) {
                mLimitTipTv.setVisibility(View.VISIBLE);
                mLimitTipTv.setText(publishVo.tipsmsg);
            } else {
                mLimitTipTv.setVisibility(View.GONE);
            }
            // A non-empty alertmsg opens the off-shelf dialog each time data is shown, including
            // the reload after an off-shelf.
            if (!TextUtils.isEmpty(publishVo.alertmsg)) {
                gotoOffShelf(publishVo.alertmsg, publishVo.jobClass);
            }
        }
        onBindPublishAreaText(publishAreaCity, publishAreaDistrict);
    }

    /**
     * Asks whether to take the posting off shelf. Job class 15 goes through an extra confirmation,
     * and any other class, including the -1 from the close flow, off-shelves at once.
     */
    private void gotoOffShelf(final String msg, int jobClass) {

        ZCMTrace.trace(pageInfo(), "bjob_fastPullOn_edit_alert_show", jobClass + "");

        IMAlertUtil.createAlert(JobModifyActivity.this,
                null,
                msg,
                "下架职位",
                "我再想想",
                null,
                new IMAlertClickListener(true) {
                    @Override
                    protected void alertClick(View v, int which, Object hackParam) {
                        super.alertClick(v, which, hackParam);
                        ZCMTrace.trace(pageInfo(), "bjob_fastPullOn_edit_pullDown_click", jobClass + "");
                        if (15 == jobClass) {
                            jobQuickCloseAlert();
                        } else
                            jobOffShelfTask();
                    }
                }, new IMAlertClickListener(true) {
                    @Override
                    protected void alertClick(View v, int which, Object hackParam) {
                        super.alertClick(v, which, hackParam);
                        ZCMTrace.trace(pageInfo(), "bjob_fastPullOn_edit_back_click", jobClass + "");
                    }
                }).show();
    }

    /**
     * 职位快速关闭弹框
     */
    private void jobQuickCloseAlert() {

        ZCMTrace.trace(pageInfo(), "bjob_fastPullOn_edit_return_alert_show");

        IMAlertUtil.createAlert(this,
                null,
                "职位下架后，上架点不会返还\n确认要下架吗？",
                "确认",
                "取消",
                null,
                new IMAlertClickListener(true) {
                    @Override
                    protected void alertClick(View v, int which, Object hackParam) {
                        super.alertClick(v, which, hackParam);

                        ZCMTrace.trace(pageInfo(), "bjob_fastPullOn_edit_return_alert_sure_click");
                        jobOffShelfTask();
                    }
                },
                new IMAlertClickListener(true) {
                    @Override
                    protected void alertClick(View v, int which, Object hackParam) {
                        super.alertClick(v, which, hackParam);
                        ZCMTrace.trace(pageInfo(), "bjob_fastPullOn_edit_return_alert_cancle_click");
                    }
                }).show();

    }

    /**
     * 下架职位
     */
    private void jobOffShelfTask() {
        JobDetailService jobDetailService = Docker.getModuleGlobalManager().getModuleApi(JobDetailService.class);
        if (null != jobDetailService) {
            addSubscription(jobDetailService.offShelfNoCheck(this, getJobId(), getJobClass())
                    .subscribe(new SimpleSubscriber<Wrapper02>() {
                        @Override
                        public void onNext(Wrapper02 wrapper02) {
                            super.onNext(wrapper02);

                            if (wrapper02.resultcode == 0) {
                                initData();
                                notifyJobDetail(12);
                            }
                        }
                    }));
        }
    }

    /**
     * 关闭职位
     */
    public void goCloseJob(View view) {
        ZCMTrace.trace(pageInfo(), "zcmpositionopt_close_click");
        if (null != modifyVo) {
            ZCMTrace.trace(pageInfo(), "bjob_zwgl_guanb_click");
            checkPositionCloseState(modifyVo.getJobId());
        }
    }

    /**
     * 检查职位的状态
     *
     * @param jobId
     */
    private void checkPositionCloseState(String jobId) {
        JobDetailService jobDetailService = Docker.getModuleGlobalManager().getModuleApi(JobDetailService.class);
        if (null != jobDetailService) {
            setOnBusy(true);
            addSubscription(jobDetailService.getPositionCloseStatus(jobId)
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            setOnBusy(false);
                        }
                    })
                    .subscribe(new SimpleSubscriber<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            super.onNext(jsonObject);
                            if (null != jsonObject) {
                                handleJobCloseState(jsonObject);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            showErrormsg(e);
                        }
                    }));
        }
    }

    /**
     * 处理职位关闭的接口返回状态
     *
     * @param object
     */
    private void handleJobCloseState(JSONObject object) {
        int closestate = object.optInt("closestate");
        String closemsg = object.optString("closemsg");

        switch (closestate) {
            case CLOSE_STATE_CLOSE_FAIL:
                IMCustomToast.makeText(this, closemsg, IMCustomToast.TYPE_ALERT).show();
                break;

            case CLOSE_STATE_CLOSE_SUCCESS:
                IMCustomToast.makeText(this, closemsg, IMCustomToast.TYPE_ALERT).show();
                // After a successful close, the list item is marked closed and pushed to the
                // management list. Both buttons are disabled, the status and refresh events are
                // sent, and the screen finishes.
                modifyVo.setJobState(JobJobManagerListVo.JOB_STATE_TYPE_CLOSE); // 修改状态为已下架

                Docker.getGlobalVisitor().updateManagementAdapterStatus(modifyVo);
                initButtonBar();
                notifyJobDetail(10);
                sendRefreshJobListEvent(null);
                sendRefreshAnalysisEvent();
                finish();
                break;
            case CLOSE_STATE_UNSHELF:
                // Passing -1 as the job class sends gotoOffShelf straight to the off-shelf
                // request, without the class 15 confirmation.
                gotoOffShelf(closemsg, -1);
                break;
            default:
                IMCustomToast.makeText(this, closemsg, IMCustomToast.TYPE_ALERT).show();
        }
    }

    /**
     * Posts the analysis refresh event on the RxBus with the payload given here.
     */
    private void sendRefreshAnalysisEvent() {
        SimpleEvent<String> event = new SimpleEvent("job_analysis_refresh", "1014");
        RxBus.getInstance().postEvent(event);
    }

    /**
     * Posts the job list refresh event on the RxBus; the close flow passes a null bean.
     */
    private void sendRefreshJobListEvent(final JobJobManagerListVo bean) {
        SimpleEvent<JobJobManagerListVo> event = new SimpleEvent("job_list_refresh", bean);
        RxBus.getInstance().postEvent(event);
    }

    /**
     * 通知详情页更新按钮状态
     */
    private void notifyJobDetail(int type) {
        Intent intent = new Intent();
        intent.setAction("job_status_change");
        intent.putExtra("key_job_status", type);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * 初始化Button bar
     */
    private void initButtonBar() {
        publishBtn.setEnabled(false);
        closeBtn.setEnabled(false);
    }

    /**
     * Ignored when the posting limits work place edits; otherwise it clears name focus and opens
     * the address picker.
     */
    private void onWorkPlaceClick(View v) {
        if (getPublishVO().limitworklocalnames)
            return;
        clearJobNameTxtFocus();
        popWorkActivity();
    }

    /**
     * 点击选择发布区域
     *
     * @param view
     */
    public void onPublishAreaClick(View view) {
        ZCMTrace.trace(pageInfo(), "bjob_edit_publishplace_click");
        GlobalVisitor globalVisitor = Docker.getGlobalVisitor();
        if (globalVisitor == null) return;
        if (getPublishVO().limitdisplocalids) {
            globalVisitor.selectAreaOnly(this, REQUEST_CODE_SELECT_PUBLISH_AREA,
                    publishAreaCity, publishAreaDistrict, "选择发布区域", "免费展示中的职位不能切换城市，\n请您先下架职位");
        } else if (modifyVo != null && modifyVo.getJobClass() == 11) {
            globalVisitor.selectAreaOnly(this, REQUEST_CODE_SELECT_PUBLISH_AREA,
                    publishAreaCity, publishAreaDistrict, "选择发布区域", "精品展示中的职位不能切换城市");
        } else {
            globalVisitor.selectForCityAndArea(this, REQUEST_CODE_SELECT_PUBLISH_AREA,
                    publishAreaCity, publishAreaDistrict, "选择发布区域");
        }
    }

    /**
     * Explains what the publish area means and records the click.
     */
    private void onPublishAreaExplainClick(View view) {
        IMAlertUtil.createAlert(this,
                "什么是发布地区？",
                "发布地区是面向哪个城市哪个地区的求职者发布招聘信息",
                "我知道了"
        ).show();
        ZCMTrace.trace(pageInfo(), "bjob_edit_publishplace_explain_click");
    }

    /**
     * Explains what the work place means and records the click.
     */
    private void onWorkPlaceExplainClick(View view) {
        IMAlertUtil.createAlert(this,
                "什么是工作地点？",
                "工作地点是该职位的求职者上班地点",
                "我知道了"
        ).show();
        ZCMTrace.trace(pageInfo(), "bjob_edit_workplace_explain_click");
    }

    /**
     * Goes straight to the work address picker, as the mismatch dialog's "change address" action.
     */
    public void guideGrantLocationPermission() {
        popWorkActivity();
    }

    /**
     * 选择工作地点
     */
    private void popWorkActivity() {
        JobAreaVo vo = new JobAreaVo();
        if (publishVO != null) {
            vo.cityId = publishVO.cityId > 0 ? publishVO.cityId : 1;
            vo.cityName = publishVO.cityStr;
            vo.dispLocalId = publishVO.dispLocalId;
            vo.dispLocalName = publishVO.dispLocalStr;

            vo.addressId = publishVO.addressId;
            vo.address = publishVO.address;

            vo.bussId = publishVO.circleId;
            vo.bussName = publishVO.circleStr;

            vo.latitude = publishVO.latitude;
            vo.longitude = publishVO.longitude;
        }
        vo.fromType = 1;
        if (vo.cityId < 1) vo.cityId = 1;
        if (!AndroidUtil.isFastClick()) {
            ARouter.getInstance()
                    .build("/jobdetail/work_address_list_activity")
                    .withSerializable("extra_address", vo)
                    .navigation(this, REQUEST_CODE_SELECT_WORK_ADDR);
        }
    }

    /**
     * 选择福利
     *
     * @param v
     */
    private void onWelfareCk(View v) {
        clearJobNameTxtFocus();
        Postcard postcard =  ARouter.getInstance().build("/bangjob/welfare_act");

        if (publishVO != null) {
            JobCompanyItemDataVo itemDateVo = new JobCompanyItemDataVo();
            itemDateVo.setId(publishVO.welfareId);
            String welfareStr = publishVO.welfareStr;
            if (!StringUtils.isNullOrEmpty(welfareStr)) {
                welfareStr = welfareStr.replaceAll("/", "\\|");
            }
            itemDateVo.setData(welfareStr);
            itemDateVo.setSelected(false);
            itemDateVo.setData(welfareStr);
            itemDateVo.setSelected(false);
            postcard.withSerializable("vo", itemDateVo);

        }
        postcard.withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).navigation(this, REQUEST_CODE_WELFARE );
    }

    /**
     * Stores the returned welfare id and its text with "|" turned back into "/". An empty text
     * clears the field, and a missing result leaves everything unchanged.
     */
    private void welfareResult(Intent data) {
        if (data != null && data.getSerializableExtra("resultVo") != null) {
            JobCompanyItemDataVo itemDataVo = (JobCompanyItemDataVo) data.getSerializableExtra("resultVo");
            getPublishVO().welfareId = itemDataVo.getId();
            if (!StringUtils.isNullOrEmpty(itemDataVo.getData())) {
                String str = itemDataVo.getData().replaceAll("\\|", "/");
                getPublishVO().welfareStr = str;
            } else {
                getPublishVO().welfareStr = "";
            }
            welfareTxt.setText(getPublishVO().welfareStr);
        }
    }

    /**
     * 选择职位类型
     *
     * @param v
     */
    private void onJobTypeClick(View v) {
        if (publishVO != null && publishVO.hasLimitJobTypeEdit()) return;

        startActivityForResult(
                new Intent(this,
                        JobClassSelectorActivity.class),
                REQUEST_CODE_JOB_TYPE, false
        );
    }

    /**
     * Applies the chosen job type when one is returned. The tag refresh runs in every case, so a
     * cancelled pick refetches tags for the unchanged type.
     */
    private void jobTypeResult(Intent data) {
        if (data != null && data.getSerializableExtra("resultVo") != null) {

            JobClassVo classVo = (JobClassVo) data.getSerializableExtra("resultVo");
            getPublishVO().jobTypeId = Integer.parseInt(classVo.getId());
            getPublishVO().jobTypeStr = classVo.getJobTypeContent();
            jobClassTxt.setText(getPublishVO().jobTypeStr);
        }
        checkJobTagById(1);//更新标签
    }

    /**
     * 选择学历
     *
     * @param v
     */
    private void onEducationCk(View v) {
        ListSelectorVo selectorVo = new ListSelectorVo();
        selectorVo.setType("education");
        if (publishVO != null) {
            selectorVo.setValue(publishVO.eduId);
        }
        ARouter.getInstance().build("/bangjob/list_selector").withSerializable("vo", selectorVo)
                .withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).navigation( this,REQUEST_CODE_EDU);
        overridePendingTransition(-1,-1);
    }

    /**
     * Parses the returned value as an int id and shows its label; a missing result leaves the
     * education unchanged.
     */
    private void eduResult(Intent data) {
        if (data != null && data.getSerializableExtra("resultVo") != null) {
            ListSelectorVo selectorVo = (ListSelectorVo) data
                    .getSerializableExtra("resultVo");
            getPublishVO().eduId = Integer.parseInt(selectorVo.getValue().toString());
            getPublishVO().eduStr = selectorVo.getLabel();
            educationTxt.setText(getPublishVO().eduStr);
        }
    }

    /**
     * 选择经验
     *
     * @param v
     */
    private void onExperienceCk(View v) {
        ListSelectorVo selectorVo = new ListSelectorVo();
        selectorVo.setType("experience");
        if (publishVO != null) {
            selectorVo.setValue(publishVO.experienceId);
        }
        ARouter.getInstance().build("/bangjob/list_selector").withSerializable("vo", selectorVo)
                .withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .navigation( this,REQUEST_CODE_EXP);
        overridePendingTransition(-1,-1);
    }


    /**
     * Opens the job description editor with the current text, the tag set as JSON, the current tag
     * ids and the type id. When no tags are known, Gson serializes the tag set as "null".
     */
    private void onJobInfoCK(View v) {
        String type = new Gson().toJson(lastTypeTags);
        JobPublishService moduleApi = Docker.getModuleGlobalManager().getModuleApi(JobPublishService.class);
        if (null != moduleApi) {
            HashMap<String, String> params = new HashMap<>();
            params.put("info", jobInfoTxt.getText().toString());
            params.put("infoTags", type);
            params.put("labelids", getPublishVO().jobtagid);
            params.put("jobTypeId", getPublishVO().jobTypeId + "");
            moduleApi.openJijianInfo(params, this,
                    REQUEST_CODE_JOB_INFO);
        }
    }

    /**
     * Parses the returned value as an int id and shows its label; a missing result leaves the
     * experience unchanged.
     */
    private void expResult(Intent data) {
        if (data != null && data.getSerializableExtra("resultVo") != null) {
            ListSelectorVo selectorVo = (ListSelectorVo) data
                    .getSerializableExtra("resultVo");
            getPublishVO().experienceId = Integer.parseInt(selectorVo.getValue().toString());
            getPublishVO().experienceStr = selectorVo.getLabel();
            experienceTxt.setText(getPublishVO().experienceStr);
        }
    }

    /**
     * 编辑空白处
     *
     * @param v
     */
    private void onModifyClick(View v) {
        hideIMSoftKeyboard();
        clearJobNameTxtFocus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_WELFARE:
                welfareResult(data);
                break;
            case REQUEST_CODE_JOB_TYPE:
                jobTypeResult(data);
                break;
            case REQUEST_CODE_EDU:
                eduResult(data);
                break;
            case REQUEST_CODE_EXP:
                expResult(data);
                break;
            case REQUEST_CODE_SELECT_WORK_ADDR:
                onWorkAddrSelected(resultCode, data);
                break;
            case REQUEST_CODE_SELECT_PUBLISH_AREA:
                onPublishAreaSelected(resultCode, data);
                break;
            case REQUEST_CODE_JOB_INFO:
                infoResult(data);
                break;
            case REQUEST_CODE__AGENT_COMPANY:
                selectAgentCompanyResult(data);
                break;
        }
    }

    /**
     * 保存修改
     *
     * @param v
     */
    private void onPublishCk(View v) {
        if (checkParams()) {
            doSubmit();
        }
    }

    /**
     * 提交修改
     */
    private void doSubmit() {
        setOnBusy(true);

        JobPublishVO vo = getPublishVO();
        if (publishAreaCity != null) {
            int cityId = NumberUtils.parseInt(publishAreaCity.getId());
            // Example: city "12" with district id 30 and circle 0 gives cityId 12, dispLocalId 30
            // and circleId 0. A city id that is not positive clears the district and circle.
            // Without publishAreaCity, the VO keeps its own location values.
            if (cityId > 0) {
                vo.cityId = cityId;
                if (publishAreaDistrict != null) {
                    vo.dispLocalId = publishAreaDistrict.getDistrictId();
                    vo.circleId = publishAreaDistrict.getCommerialGroupId();
                } else {
                    vo.dispLocalId = 0;
                    vo.circleId = 0;
                }
            } else {
                vo.cityId = cityId;
                vo.dispLocalId = 0;
                vo.circleId = 0;
            }
        }

        if (null != jobNormalSelectVo) {
            vo.dzcompanyid = jobNormalSelectVo.getId();
        }


        // skip stays 1 until the mismatch dialog has been shown, after which every submit sends 0.
        int skip = 1;
        if (placecheck) {
            skip = 0;
        }
        if (modifyVo != null) {
            Docker.getGlobalVisitor().jobPublishProxyDoSubmit(this,
                    getProxyCallbackHandler(), vo, true, source, modifyVo.getJobId(), "104", skip);
        } else {
            Docker.getGlobalVisitor().jobPublishProxyDoSubmit(this,
                    getProxyCallbackHandler(), vo, true, source, jobId, "104", skip);
        }

        // The change trace runs right after the submit is handed off, so it does not depend on the
        // reply.
        reportModityChangeDetial();

    }

    // 从一发布修改了哪些信息
    private void reportModityChangeDetial() {
        try {
            String changed = "";
            // 职位名称
            if (getPublishVO().jobName == null
                    || !getPublishVO().jobName.equals(remoteJobName)) {
                changed = appondStr(changed, "1");
            }
            // 工资待遇
            if (getPublishVO().salaryId == null
                    || !getPublishVO().salaryId.equals(remoteSalary)) {
                changed = appondStr(changed, "2");
            }

            // 招聘人数
            if (getPublishVO().personNumber == null
                    || !getPublishVO().personNumber.equals(remoteNum)) {
                changed = appondStr(changed, "3");
            }

            // 学历要求
            if (remoteEduId != getPublishVO().eduId) {
                changed = appondStr(changed, "4");
            }

            // 工作经验
            if (remoteExpId != getPublishVO().experienceId) {
                changed = appondStr(changed, "5");
            }

            // 公司福利
            if (getPublishVO().welfareId == null
                    || !getPublishVO().welfareId.equals(remoteWelfare)) {
                changed = appondStr(changed, "6");
            }

            // 工作地点
            if (getPublishVO().address == null
                    || !getPublishVO().address.equals(remoteAddress)
                    || remoteDispLocalId != getPublishVO().dispLocalId
                    || remoteCircleId != getPublishVO().circleId) {
                changed = appondStr(changed, "7");
            }

            // 职位类别
            if (remoteJobTypeId != getPublishVO().jobTypeId) {
                changed = appondStr(changed, "8");
            }

            // 职位描述
            if (getPublishVO().jobContent == null
                    || !getPublishVO().jobContent.equals(remoteInfo)) {
                changed = appondStr(changed, "9");
            }
            // 联系人
            if (getPublishVO().contact == null
                    || !getPublishVO().contact.equals(remoteContact)) {
                changed = appondStr(changed, "10");
            }
            // 手机号
            if (getPublishVO().phone == null
                    || !getPublishVO().phone.equals(remotePhone)) {
                changed = appondStr(changed, "11");
            }

            if (!StringUtils.isNullOrEmpty(changed)) {
                ZCMTrace.trace(pageInfo(), "bjob_xg_fab_click", changed);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Joins with "|" and skips the separator for an empty start: ("", "1") gives "1", and ("1",
     * "2") gives "1|2".
     */
    private String appondStr(String soruceStr, String appendStr) {
        if (StringUtils.isNullOrEmpty(soruceStr)
                && StringUtils.isNullOrEmpty(appendStr)) {
            return "";
        }
        if (!StringUtils.isNullOrEmpty(soruceStr)) {
            soruceStr = soruceStr + "|" + appendStr;
        } else {
            soruceStr = appendStr;
        }
        return soruceStr;
    }


    /**
     * 检查发布信息参数
     *
     * @return
     */
    private boolean checkParams() {
        // 清除所有错误信息
        try {
            // Before any failure currentErrorView is null, and the resulting exception is
            // swallowed.
            currentErrorView.setBackgroundResource(0);
        } catch (Exception e) {
        }


        if (!isPassed(checkJobName(), jobNameTxt)) {
            return false;
        }
        getPublishVO().jobName = jobNameTxt.getText().toString();


        if (!isPassed(checksalary(), salary)) {
            return false;
        }
        getPublishVO().salaryId = salary.getSalary();

        if (!isPassed(checkperpleNumber(), peopleNumTxt)) {
            return false;
        }
        getPublishVO().personNumber = peopleNumTxt.getText().toString();

        if (!isPassed(checkWorkPlace(), workspaceTxt)) {
            return false;
        }

        if (!isPassed(checkJobId(), jobClassTxt)) {
            return false;
        }

        if (!isPassed(checkJobInfo(), jobInfoTxt)) {
            return false;
        }
        getPublishVO().jobContent = jobInfoTxt.getText().toString();

        if (!isPassed(checkContact(), contactTxt)) {
            return false;
        }
        getPublishVO().contact = contactTxt.getText().toString();
        if (!isPassed(checkPhone(), phoneTxt)) {
            return false;
        }
        getPublishVO().phone = phoneTxt.getText().toString();


        return true;

    }

    /**
     * 检查职位名称
     *
     * @return
     */
    private String checkJobName() {
        String msg = JobPublishParamsCheckUtils.checkJobName(
                jobNameTxt.getText().toString());
        if (!StringUtils.isNullOrEmpty(msg)) {
            reportExp("jobname");
        }
        return msg;
    }

    /**
     * Salary validation is done by the salary widget itself; an empty result means it passes.
     */
    private String checksalary() {

        return salary.checkSalary();
    }

    private String checkperpleNumber() {
        return JobPublishParamsCheckUtils.checkperpleNumber(
                peopleNumTxt.getText().toString());
    }

    /**
     * 检查职位分类是否合法
     *
     * @return 错误信息
     */
    private String checkJobId() {
        if (getPublishVO().jobTypeId <= 0) {
            return "请选择职位类别";
        } else {
            return "";
        }
    }

    /**
     * 检查工作地点
     *
     * @return
     */
    private String checkWorkPlace() {
        long lon = !TextUtils.isEmpty(getPublishVO().addressId) ? Long
                .parseLong(getPublishVO().addressId) : 0;
        String check = checkWorkPlace(
                getPublishVO().address,

                lon);

        if (!TextUtils.isEmpty(check)) {
            if (check.equals(
                    getString(
                            R.string.client_framework_job_check_work_space_id_error))) {
                reportExp("workspace_sq");
            } else {
                reportExp("workspace_name");
            }
        }
        return check;

    }

    /**
     * 检查工作地点
     *
     * @return
     */
    public static String checkWorkPlace(String workPlace, long placeId) {
        // 空字符串
        if (TextUtils.isEmpty(workPlace)) {
            return "请完善公司地址信息";
        } else {

            int strLength = workPlace.length();
            if (strLength < 4) {
                return "公司或店铺地址不能少于4个字";
            } else if (strLength > 50) {
                return "公司或店铺地址不能多于50个字";
            }
        }

        if (placeId <= 0L) {
            return Docker.getGlobalContext().getResources().getString(
                    R.string.client_framework_job_check_work_space_id_error);
        }

        return "";
    }

    /**
     * 检查职位信息
     *
     * @return
     */
    private String checkJobInfo() {
        String msg = JobPublishParamsCheckUtils.checkJobInfo(
                jobInfoTxt.getText().toString(), this);
        if (!StringUtils.isNullOrEmpty(msg)) {
            reportExp("jobinfo");
        }
        return msg;
    }

    /**
     * 检查联系人是否为空
     *
     * @return
     */
    private String checkContact() {
        String msg = JobPublishParamsCheckUtils.checkContact(
                contactTxt.getText().toString());
        if (!StringUtils.isNullOrEmpty(msg)) {
            reportExp("contact");
        }
        return msg;
    }

    /**
     * 检查电话是否合法
     *
     * @return
     */
    private String checkPhone() {
        String phone = PhoneUtils.optimize(phoneTxt.getText().toString());
        phoneTxt.setText(phone);

        String msg = JobPublishParamsCheckUtils.checkPhone(phone);

        if (!StringUtils.isNullOrEmpty(msg)) {
            reportExp("phone");
        }
        return msg;
    }

    private void reportExp(String strTag) {
    }

    /**
     * An empty message passes. Otherwise the view gets a red border and focus, an EditText gets
     * its cursor at the end, and the view is remembered for resetting. A toast then shows the
     * message and a trace records the failure.
     */
    private boolean isPassed(String msg, View view) {
        if (!StringUtils.isNullOrEmpty(msg)) {
            view.setBackgroundResource(R.drawable.red_edittext_border_background);
            view.requestFocus();
            try {
                if (view instanceof EditText) {
                    CharSequence text = ((EditText) view).getText();
                    if (text instanceof Spannable) {
                        Spannable spanText = (Spannable) text;
                        Selection.setSelection(spanText, text.length());
                    }
                }
            } catch (Exception e2) {
            }

            currentErrorView = view;

            IMCustomToast.makeText(this, msg, IMCustomToast.TYPE_ALERT).show();
            ZCMTrace.trace(pageInfo(), reportErrorMsg + reprotSuffix);
            return false;
        }
        return true;
    }

    private void clearJobNameTxtFocus() {
        jobNameTxt.clearFocus();
    }

    /**
     * onRightBtnClick: 编辑页右按钮
     */
    @Override
    public void onRightBtnClick(View v) {
        if (closeBtn.getVisibility() == View.VISIBLE && !closeBtn.isEnabled() && !publishBtn.isEnabled()) {
            onBackClick(null);
        } else {
            final NormalActionSheet styleDialog = new NormalActionSheet(this);
            List<String> itemTexts = new ArrayList<String>();
            ZCMTrace.trace(pageInfo(), "bjob_xg_qux_click");
            itemTexts.add("确定");

            NormalActionSheet.Builder builder = styleDialog.builder().setItems(itemTexts);

            builder.setTitle("内容已发生改变，确定离开吗？");

            builder.setListener(new OnNormalASItemClickListener() {
                @Override
                public void onClick(String itemText) {
                    ZCMTrace.trace(pageInfo(), "bjob_xg_tuic_click");
                    onBackClick(null);

                }
            }).show();
        }
    }

    /**
     * onBackClick: 编辑页左按钮
     */
    @Override
    public void onBackClick(View v) {
        finish();
    }

    /**
     * Creates an empty VO on first use, so edits made before or without loaded data still have a
     * place to go.
     */
    private JobPublishVO getPublishVO() {
        if (publishVO == null) {
            publishVO = new JobPublishVO();
        }
        return publishVO;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            onRightBtnClick(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Fetches the tags for the current job type. A reply for a type other than the latest request
     * is dropped. Example: loaded type 100 with tags "a"; choosing 200 with tags clears the tag
     * ids, and choosing 100 again restores "a". No tags or an error only clears lastTypeTags.
     */
    private void checkJobTagById(final int type) {
        int cid = getPublishVO().jobTypeId;
        lastTypeId = cid;
        addSubscription(new JobGetTypeTagTask(cid).exeForObservable().subscribe(new SimpleSubscriber<JobTypeTagVo>() {
            @Override
            public void onNext(JobTypeTagVo vo) {
                super.onNext(vo);
                if (vo != null && vo.getCid() == lastTypeId) {
                    if (vo != null && vo.getLabelinfo() != null && !vo.getLabelinfo().isEmpty()) {

                        lastTypeTags = vo;
                        if (cid != lastJobCid) {
                            getPublishVO().jobtagid = "";
                        } else {
                            getPublishVO().jobtagid = lastJoblableid;
                        }

                    } else {
                        lastTypeTags = null;
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                lastTypeTags = null;
            }
        }));
    }


    /**
     * Takes the edited text and tag ids from the description editor; a null Intent, such as a
     * cancelled edit, changes nothing.
     */
    private void infoResult(Intent data) {
        if (data == null) {
            return;
        }
        String selectJobInfo = data.getStringExtra("resultInfo");
        jobInfoTxt.setText(selectJobInfo);
        getPublishVO().jobContent = selectJobInfo;

        String label = data.getStringExtra("labelids");

        getPublishVO().jobtagid = label;
        hideIMSoftKeyboard();
    }

    /**
     * Copies the picked address into the VO, including coordinates and address id, and refreshes
     * both address lines; a cancelled pick or a missing address changes nothing.
     */
    private void onWorkAddrSelected(int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        JobWorkAddress addressVo = (JobWorkAddress) data.getSerializableExtra("extra_address");
        if (addressVo == null) {
            return;
        }
        JobPublishVO publishVO = getPublishVO();
        publishVO.cityId = NumberUtils.parseInt(addressVo.getCityid());
        publishVO.cityStr = addressVo.getCityname();
        publishVO.dispLocalId = NumberUtils.parseInt(addressVo.getLocalid());
        publishVO.dispLocalStr = addressVo.getLocalname();
        publishVO.circleId = NumberUtils.parseInt(addressVo.getCircleid());
        publishVO.circleStr = addressVo.getCirclename();
        publishVO.address = addressVo.getAddress();
        publishVO.addressId = addressVo.getAddressid();
        publishVO.latitude = addressVo.getLatitudeDouble();
        publishVO.longitude = addressVo.getLongitudeDouble();
        workspaceTxt.setText(addressVo.getAddress());
        workAreaText.setText(getAreaText(addressVo));
    }

    /**
     * Adapts the VO's names to a work address so both callers share one formatting rule.
     */
    private String getAreaText(JobPublishVO publishVO) {
        JobWorkAddress workAddress = new JobWorkAddress();
        workAddress.setCityname(publishVO.cityStr);
        workAddress.setCirclename(publishVO.circleStr);       //商圈
        workAddress.setLocalname(publishVO.dispLocalStr);
        return getAreaText(workAddress);
    }

    /**
     * Joins the city, district and circle names with "-" and skips empty parts; for example city
     * "A", district "B" and an empty circle give "A-B".
     */
    private String getAreaText(JobWorkAddress workAddress) {
        StringBuilder areaText = new StringBuilder(workAddress.getCityname());
        String local = workAddress.getLocalname();
        if (!TextUtils.isEmpty(local)) {
            areaText.append("-").append(local);
        }
        String circle = workAddress.getCirclename();
        if (!TextUtils.isEmpty(circle)) {
            areaText.append("-").append(circle);
        }
        return areaText.toString();
    }

    /**
     * Keeps the picked city and whatever district came with it, which may be null; a cancelled
     * pick or a missing city keeps the current area.
     */
    private void onPublishAreaSelected(int resultCode, Intent data) {
        /**
         * must resultCode = RESULT_OK
         */
        if (resultCode != RESULT_OK) return;
        City city = (City) data.getSerializableExtra("extra_city");
        /**
         * must City IS Selected
         */
        if (city == null) return;
        /**
         * get CityBean
         */
        publishAreaCity = city;
        /**
         * get District Bean
         */
        publishAreaDistrict = (JobDistrictVo) data.getSerializableExtra("extra_district");
        /**
         * bind Areatext on choose
         */
        onBindPublishAreaText(city, publishAreaDistrict);
    }

    /**
     * No city gives empty text, no district gives the city alone, and a district with a circle
     * gives three parts. The district checks read publishAreaDistrict, which is what both callers
     * pass.
     */
    private void onBindPublishAreaText(City city, JobDistrictVo district) {
        if (city == null) {
            publishAreaTxt.setText("");
            return;
        }
        if (district == null || publishAreaDistrict.getDistrictId() == 0 ||
                TextUtils.isEmpty(publishAreaDistrict.getDistrictName())) {
            publishAreaTxt.setText(city.getName());
            return;
        }
        if (district.getCommerialGroupId() > 0 &&
                !TextUtils.isEmpty(district.getCommerialGroupName())) {
            publishAreaTxt.setText(city.getName() + "-" + district.getDistrictName() + "-" + district.getCommerialGroupName());
            return;
        }
        publishAreaTxt.setText(city.getName() + "-" + district.getDistrictName());
    }
}
