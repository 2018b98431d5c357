/*
 * Runs a job-posting form that keeps one JobPublishVO (publishVO) as the single source for every
 * field. It fills that VO from a saved draft, or else from the last posting fetched from the
 * server, the device location and the extras of the launching intent, and shows it in the views.
 * Each field row opens a picker screen under its own request code, and onActivityResult routes
 * each result back into publishVO and the views. Publishing runs onPublishCk, then checkParams,
 * then doSubmit, and the proxy reply is handled in onResponse. remoteVO keeps the server's last
 * posting as the baseline for defaults and change reports, and currentViews, set by resetView,
 * decides which fields are shown, checked and sent.
 */
package com.dortefen.client.module.job.publish.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.actionsheets.NormalActionSheet;
import com.dortefen.bangbang.uicomponents.actionsheets.OnNormalASItemClickListener;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.v2.custom.FloatTipLayerView;
import com.dortefen.bangbang.uicomponents.v2.custom.JobLayerView;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.EmptyEvent;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.NumberUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.listselector.ListSelectorVo;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.constant.JobClassVo;
import com.dortefen.client.framework.constant.JobSalaryVo;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.module.compdetail.constant.CompanyAreaFillterKey;
import com.dortefen.client.framework.protoconfig.module.compdetail.service.CompDetailService;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobComNameContactVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyInfoCheckResultVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyItemDataVo;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.JobAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobPublishService;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobPublishVO;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.PubInfoVo;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobWorkAddress;
import com.dortefen.client.framework.rx.retrofit.RequestParams;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.service.location.model.CFGJLocationInfo;
import com.dortefen.client.framework.service.location.model.CFWubaLocationBaseModel;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.JobPublishParamsCheckUtils;
import com.dortefen.client.framework.utils.PhoneUtils;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.common.JobPublishSuccessHelper;
import com.dortefen.client.module.job.publish.task.CheckNewUserGuideTask;
import com.dortefen.client.module.job.publish.task.JobAgentCompanyListTask;
import com.dortefen.client.module.job.publish.task.JobDescribeTemplateStatusTask;
import com.dortefen.client.module.job.publish.task.JobGetLastedInfoTask;
import com.dortefen.client.module.job.publish.task.JobGetTypeTagTask;
import com.dortefen.client.module.job.publish.task.JobMatchJobTask;
import com.dortefen.client.module.job.publish.view.dialog.JobPublishCountLimitDialog;
import com.dortefen.client.module.job.publish.view.dialog.NormalListSingleSelectionActivity;
import com.dortefen.client.module.job.publish.view.widgets.PublishSalaryLayout;
import com.dortefen.client.module.job.publish.vo.JobAgentComplayVo;
import com.dortefen.client.module.job.publish.vo.JobNormalSelectVo;
import com.dortefen.client.module.job.publish.vo.JobPublishShowItemUtils;
import com.dortefen.client.module.job.publish.vo.JobTypeData;
import com.dortefen.client.module.job.publish.vo.JobTypeTagVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Acts as its own click, head-bar back and head-bar right-button listener, so every handler below
 * shares the same publishVO, remoteVO and currentViews state.
 */
public class JobPublishActivity extends RxActivity
        implements View.OnClickListener, IMHeadBar.IOnBackClickListener, IMHeadBar.IOnRightBtnClickListener {
    /**
     * Agent-company list from JobAgentCompanyListTask; stays null until that reply arrives, and
     * selectAgentCompany does nothing while it is null.
     */
    private JobAgentComplayVo jobAgentComplayVo;
    private IMRelativeLayout agentCompanyLayout;
    private IMTextView agentCompanyTxt;
    /**
     * Parsed from the JSON of a successful submit in onResponse, then handed to the success screen
     * and to the auth guide for its jobId.
     */
    private PubInfoVo mPubInfoVo;

    /**
     * Set once in initData: 6 with suffix "_1" for VIP users, otherwise 0 with "_0"; source goes
     * out as the "source" param and the suffix ends the trace keys in reportExp and isPassed.
     */
    private int source = 0;
    private String reprotSuffix = "";
    /**
     * Trace key prefix used by isPassed; initData sets it before any check can run.
     */
    private String reportErrorMsg = "";

    private IMHeadBar headBar;
    /**
     * Request codes for the picker screens; onActivityResult switches on them, so each must stay
     * distinct. A salary result is received but not acted on.
     */
    private final int JOB_NAME_FILTER_ACTIVITY_CODE = 0;
    private final int SALARY_ACTIVITY_CODE = 1;
    private final int WELFARE_ACTIVITY_CODE = 2;
    private final int JOB_TYPE_ACTIVITY_CODE = 3;
    private final int EDU_ACTIVITY_CODE = 4;
    private final int EXP_ACTIVITY_CODE = 5;
    private final int WORKSPACE_ACTIVITY_CODE = 6;
    private final int JOB_INFO_ACTIVITY_CODE = 7;
    private final int JOB_AGENT_COMPANY_ACTIVITY_CODE = 8;
    /**
     * onResponse shows the city-mismatch dialog for this error code instead of a failure toast.
     */
    private final int ERROR_CODE_LOCATION_NOT_SAME = -11;
    /**
     * Suffix of a per-user SharedPreferences key (uid + this) that makes the average-wage tip
     * appear only once for each user.
     */
    private static final String ShowWageTip = "ShowWageTip";

    /**
     * Created lazily by getPublishVO; a few methods read the field itself, so that null means
     * nothing has been filled in yet.
     */
    private JobPublishVO publishVO;
    /**
     * Last posting returned by the server, or an empty VO from getRemoteVO; source of default
     * contact, phone, welfare and location, and the baseline for the change codes in getParams_2.
     */
    private JobPublishVO remoteVO;
    private User user;
    /**
     * Entry marker from the "from" extra; values such as "new_publish_guide", "batchPublish" and
     * "effect_position" change the title bar, the button text, the exit path and the success path.
     */
    private String fromWhere = "";
    /**
     * True when JobUserInfo reports createqy "1"; chooses the no-template item set and the
     * with/without company-name trace keys.
     */
    private boolean componyCreated;
    // 文本框
    private FloatTipLayerView wageTip;

    private IMTextView welfareTxt;
    private IMTextView workspaceTxt, worksAreaTxt;
    private IMTextView jobNameTxt, jobClassTxt;
    private IMTextView jobInfoTxt, educationTxt, experienceTxt;
    private IMEditText firmNameTxt, contactTxt, phoneTxt, peopleNumTxt;
    private IMButton publishBtn;
    /**
     * Tag data for the current job type, passed as Gson JSON to the description screen; null when
     * the type has no labels or a request failed.
     */
    private JobTypeTagVo lastTypeTags;
    /**
     * Job type id of the newest tag request; tag replies for any other id are dropped in
     * checkJobTagById.
     */
    private int lastTypeId = 0;
    /**
     * Description-template guide row; its visibility follows JobDescribeTemplateStatusTask for the
     * current job type.
     */
    private LinearLayout desAddTagRoot;
    private PublishSalaryLayout salary;

    // 按钮
    private IMRelativeLayout welfareLayout, jobClassLayout, peopleNumLayout,
            jobNameLayout, educationLayout, experienceLayout,
            companynameLayout, contactLayout, phoneLayout;
    private ConstraintLayout workspaceLayout;
    private IMLinearLayout jobInfoLayout;
    private IMLinearLayout mainLinearLayout;
    private IMLinearLayout salaryLayout;

    /**
     * Banner shown only on the new-user activity entry, when CheckNewUserGuideTask returns
     * non-empty text.
     */
    private View mCheckBgTipLayout;
    private TextView mCheckBgTipTv;
    private String jobLabelId = "";
    // 表格错误时要设置错误底
    private View currentErrorView;
    // 当前控件
    private List<String> currentViews;
    /**
     * Item key to row layout; the keys match the ones in JobPublishShowItemUtils lists and in the
     * currentViews.contains checks.
     */
    private Map<String, View> showViewMap;
    /**
     * Every view whose text style clearWarningView() resets before one field is marked as wrong.
     */
    private View[] needWarningView;
    // 工作地点是否被修改过
    private boolean workspaceChange;
    // 地址不一致弹窗是否已提示
    private boolean placecheck;
    private boolean iSNewUserActivity = false;

    /**
     * Chosen agent company; its id is sent as dzcompanyid and written into the draft.
     */
    private JobNormalSelectVo jobNormalSelectVo;

    /**
     * Keeps the listener handed to getAccurateLocation in onRequestPermissionsResult.
     */
    private CFLocationBaseService.OnLocationResponse mLocationResp;

    /**
     * Order matters: fromWhere and componyCreated are read before initView, which uses both for
     * the button text, the head bar and a trace. initData then writes into views that initView has
     * found, and jobNameFilterResult(intent) runs last so that "type"/"data" extras on the
     * launching intent are applied exactly like a result from the job-name picker.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_jobpublish_publish_activity);
        Intent intent = getIntent();
        if (intent.hasExtra("from")) {
            fromWhere = getIntent().getStringExtra("from");
        }
        iSNewUserActivity = intent.getBooleanExtra("new_user_operate_act_flag", false);
        user = User.getInstance();
        JobUserInfo jobUser = JobUserInfo.getInstance();
        if (null != jobUser) {
            componyCreated = "1".equals(jobUser.getCreateqy());
        }
        initView();
        initData();
        initListener();
        jobNameFilterResult(intent);


        if (iSNewUserActivity) {
            ZCMTrace.trace(pageInfo(), "bjob_new_user_activity_publish_show", "0");
        }


    }

    @Override
    protected void onInitAllRxBusEvent() {
        super.onInitAllRxBusEvent();
        // Listens for "update_company_home": a SimpleEvent whose attached code is 2 runs doSubmit
        // again, and any other code or event type is ignored.
        addSubscription(RxBus.getInstance().toObservableOnMain("update_company_home")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        if (event instanceof SimpleEvent) {
                            SimpleEvent<Integer> simpleEvent = (SimpleEvent<Integer>) event;
                            int attachCode = simpleEvent.getAttachObj();
                            if (attachCode == 2) {
                                //提交发布
                                doSubmit();
                            }
                        }
                    }
                }));
    }

    /**
     * Finds every view, registers each row layout in showViewMap under its item key, sets head-bar
     * defaults and shows the default item set. fromWhere must already be set.
     */
    private void initView() {
        showViewMap = new HashMap<>();
        headBar = findViewById(R.id.template_publish_headbar);
        wageTip = findViewById(R.id.job_layer_view);
        wageTip.setText(getText(R.string.job_publish_average_wage_tip));
        welfareTxt = findViewById(R.id.template_welfare_txt);
        workspaceTxt = findViewById(R.id.template_work_place_txt);
        worksAreaTxt = findViewById(R.id.template_work_area_txt);
        jobNameTxt = findViewById(R.id.template_job_name_txt);
        jobClassTxt = findViewById(R.id.template_jobclass_txt);
        jobInfoTxt = findViewById(R.id.template_jobinfo_txt);
        educationTxt = findViewById(R.id.template_education_txt);
        // Matches the text that setPublishVODefaultValue pairs with eduId 1; experience below gets
        // the same default.
        educationTxt.setText("不限");
        experienceTxt = findViewById(R.id.template_experience_txt);
        experienceTxt.setText("不限");
        firmNameTxt = findViewById(R.id.template_companyname_txt);
        contactTxt = findViewById(R.id.template_contact_txt);
        phoneTxt = findViewById(R.id.template_phone_txt);
        phoneTxt.setInputType(InputType.TYPE_CLASS_PHONE);
        peopleNumTxt = findViewById(R.id.template_peoplenum_txt);
        publishBtn = findViewById(R.id.template_publish_btn);
        if ("new_publish_guide".equals(fromWhere)) {
            publishBtn.setText(R.string.cm_jobpublish_str_new_publish_one);
            ZCMTrace.trace(pageInfo(), "bjob_new_pub_detail_show");
        }
        salary = findViewById(R.id.salary);
        desAddTagRoot = findViewById(R.id.template_jobinfo_template_guide_layout);
        agentCompanyTxt = findViewById(R.id.template_job_company_txt);
        // Tapping the agent-company text opens the picker only after the company list and a
        // current selection exist.
        agentCompanyTxt.setOnClickListener(view -> selectAgentCompany(view));
        agentCompanyLayout = findViewById(R.id.template_job_company_layout);
        // 最外层的layout
        mainLinearLayout = findViewById(R.id.job_publish_linearlayout);
        // 初始化所有控件集合
        salaryLayout = findViewById(R.id.template_salary_layout);
        // Each put registers a row under the key that resetView, checkParams and getParams_2 look
        // up; a layout left out of the map is never shown or hidden by resetView.
        showViewMap.put("salary", salaryLayout);
        welfareLayout = findViewById(R.id.template_welfare_layout);
        showViewMap.put("welfare", welfareLayout);
        workspaceLayout = findViewById(R.id.template_work_place_layout);
        showViewMap.put("workspace", workspaceLayout);
        jobNameLayout = findViewById(R.id.template_job_title_layout);
        showViewMap.put("title", jobNameLayout);
        jobClassLayout = findViewById(R.id.template_jobclass_layout);
        showViewMap.put("class", jobClassLayout);
        jobInfoLayout = findViewById(R.id.template_jobinfo_layout);
        showViewMap.put("info", jobInfoLayout);
        educationLayout = findViewById(R.id.template_education_layout);
        showViewMap.put("education", educationLayout);
        experienceLayout = findViewById(R.id.template_experience_layout);
        showViewMap.put("experience", experienceLayout);
        companynameLayout = findViewById(R.id.template_companyname_layout);
        showViewMap.put("companyname", companynameLayout);
        contactLayout = findViewById(R.id.template_contact_layout);
        showViewMap.put("contact", contactLayout);
        phoneLayout = findViewById(R.id.template_phone_layout);
        showViewMap.put("phone", phoneLayout);
        peopleNumLayout = findViewById(R.id.template_peoplenum_layout);
        showViewMap.put("peopleNum", peopleNumLayout);
        // 设置默认状态
        headBar.setRightButtonText("取消");
        headBar.setOnBackClickListener(this);
        // Only the batchPublish entry shows a back arrow; other entries leave through the right
        // "取消" button or the back key, both handled in onRightBtnClick/onKeyDown.
        if (fromWhere.equals("batchPublish")) {
            headBar.showBackButton(true);
        } else {
            headBar.showBackButton(false);
        }
        if (fromWhere.equals("new_publish_guide")) {
            headBar.setBackgroundColorDefaultId(R.color.white_text);
            headBar.setTitleTextColor(R.color.black);
        }
        // Starts with the default item set; a draft or template result later replaces it through
        // another resetView call.
        resetView(JobPublishShowItemUtils.getShowItemKeyForDefault());
        // Counter read from SharedPreferences with default 0, reported as the "from" value of the
        // page trace.
        String from = SpManager.getSP().getInt("publish_button_click_reprot", 0) + "";
        String isFirm = componyCreated ? "1" : "0";
        ZCMTrace.trace(pageInfo(), "bjob_ptfb_yemzx_click", "", "from", from, "firm", isFirm);

        // When the people-count field gains focus the caret moves to the end of its text; if the
        // text is not a Spannable the cast fails and the exception is dropped, so focus still
        // works.
        peopleNumTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    try {
                        CharSequence text = peopleNumTxt.getText();
                        Spannable spanText = (Spannable) text;
                        Selection.setSelection(spanText, text.length());
                    } catch (Exception e) {
                    }
                }
            }
        });

        // The order here has no effect; setWarningView clears all of these together.
        needWarningView = new View[]{salary, welfareTxt, workspaceTxt, jobNameTxt, jobClassTxt, jobInfoTxt,
                educationTxt, experienceTxt, firmNameTxt, contactTxt, phoneTxt, peopleNumTxt};

        mCheckBgTipLayout = findViewById(R.id.publish_check_bg_show_ll);
        mCheckBgTipTv = findViewById(R.id.publish_check_bg_tv);
    }

    /**
     * 重置view
     *
     * @param views 所有view
     */
    private void resetView(List<String> views) {
        // Keeps the list as currentViews, then sets each mapped row VISIBLE if its key is in the
        // list and GONE otherwise. Listed keys with no row are ignored. A null list changes
        // nothing and keeps the old currentViews.
        if (null == views || null == showViewMap)
            return;
        this.currentViews = views;
        Iterator<String> it = showViewMap.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            if (views.contains(key)) {
                showViewMap.get(key).setVisibility(View.VISIBLE);
            } else {
                showViewMap.get(key).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only opens the work-address list through popWorkActivity(); no permission is requested here.
     */
    public void guideGrantLocationPermission() {
        popWorkActivity();
    }

    /**
     * VIP status picks the source value and the trace suffix used by every later report.
     */
    private void initData() {
        JobUserInfo jobUser = JobUserInfo.getInstance();
        if (jobUser != null && jobUser.isVip()) {
            source = 6;
            reprotSuffix = "_1";
        } else {
            source = 0;
            reprotSuffix = "_0";
        }

        // For the new-publish guide the intent's "data" VO (expected non-null) is merged into
        // publishVO first; a non-empty draft below then replaces publishVO entirely in
        // initDraftData.
        if ("new_publish_guide".equals(fromWhere)) {
            JobPublishVO vo = (JobPublishVO) getIntent().getSerializableExtra("data");
            updateUpdateLocalPublishVo(vo);
        }
        reportErrorMsg = "zpshow_errormessage";
        // The draft is JSON under JOB_DRAFT_KEY in the user preferences; saveDraft writes it and a
        // successful submit sets it to "".
        String draft = SpManager.getUserSp().getString(JobSharedKey.JOB_DRAFT_KEY);
        if (!StringUtils.isNullOrEmpty(draft)) {
            initDraftData(draft);
            ZCMTrace.trace(pageInfo(), "bjob_full_time_publish", "1");
        } else {
            ZCMTrace.trace(pageInfo(), "bjob_full_time_publish", "0");
            // With no draft, the last server posting is fetched to prefill the work location.
            handleGetLastDataEvent();
        }

        // A non-empty text is shown only for the new-user entry; an empty text, another entry, or
        // an error hides the banner.
        new CheckNewUserGuideTask()
                .exeForObservable()
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String bg) {
                        super.onNext(bg);
                        if (!TextUtils.isEmpty(bg) && iSNewUserActivity) {
                            mCheckBgTipLayout.setVisibility(View.VISIBLE);
                            mCheckBgTipTv.setText(bg);

                        } else {
                            mCheckBgTipLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mCheckBgTipLayout.setVisibility(View.GONE);
                    }
                });

        // Fetched on every open; the company row stays hidden unless the reply marks the user as
        // an agent.
        initAgentCompanyList();
    }

    /**
     * Copies only the values that are present, so absent ones never overwrite: numbers must be
     * greater than 0 and strings non-empty. worklocalnames is rebuilt only when both district and
     * circle names exist, e.g. "A" and "B" give "A-B". vo must be non-null.
     */
    private void updateUpdateLocalPublishVo(JobPublishVO vo) {
        if (vo.cityId > 0) {
            getPublishVO().cityId = vo.cityId;
        }
        if (!TextUtils.isEmpty(vo.cityStr)) {
            getPublishVO().cityStr = vo.cityStr;
        }
        if (!TextUtils.isEmpty(vo.address)) {
            getPublishVO().address = vo.address;
        }
        if (!TextUtils.isEmpty(vo.addressId)) {
            getPublishVO().addressId = vo.addressId;
        }
        if (vo.latitude > 0) {
            getPublishVO().latitude = vo.latitude;
        }
        if (vo.longitude > 0) {
            getPublishVO().longitude = vo.longitude;
        }
        if (vo.dispLocalId > 0) {
            getPublishVO().dispLocalId = vo.dispLocalId;
        }
        if (!TextUtils.isEmpty(vo.dispLocalStr)) {
            getPublishVO().dispLocalStr = vo.dispLocalStr;
        }
        if (vo.circleId > 0) {
            getPublishVO().circleId = vo.circleId;
        }
        if (!TextUtils.isEmpty(vo.circleStr)) {
            getPublishVO().circleStr = vo.circleStr;
        }
        if (!TextUtils.isEmpty(vo.companyName)) {
            getPublishVO().companyName = vo.companyName;
        }
        if (!TextUtils.isEmpty(vo.circleStr) && !TextUtils.isEmpty(vo.dispLocalStr)) {
            getPublishVO().worklocalnames = vo.dispLocalStr + "-" + vo.circleStr;
        }
    }


    /**
     * 获取上次发布信息
     */
    private void handleGetLastDataEvent() {
        // Passes "0" to the task; success goes to getLastInfoResult(o, true), and errors call it
        // with (null, false) so that the device-location fallback still runs.
        addSubscription(new JobGetLastedInfoTask("0")
                .exeForObservable()
                .subscribe(new SimpleSubscriber<JobPublishVO>() {
                    @Override
                    public void onNext(JobPublishVO o) {
                        super.onNext(o);
                        getLastInfoResult(o, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getLastInfoResult(null, false);
                    }
                }));
    }

    /**
     * Keeps the reply as remoteVO only on success. If the reply has no address, or the request
     * failed, the device location from setLocationInfo is used; otherwise the eleven location
     * fields are copied from the reply. The two view updates skip empty text, so an empty result
     * leaves the current labels alone.
     */
    private void getLastInfoResult(JobPublishVO o, boolean isOk) {
        setOnBusy(false);
        if (isOk && o != null) {
            remoteVO = o;
            if (TextUtils.isEmpty(remoteVO.address)) {
                setLocationInfo();
            } else {
                getPublishVO().addressId = remoteVO.addressId;
                getPublishVO().address = remoteVO.address;
                getPublishVO().latitude = remoteVO.latitude;
                getPublishVO().longitude = remoteVO.longitude;
                getPublishVO().dispLocalId = remoteVO.dispLocalId;
                getPublishVO().dispLocalStr = remoteVO.dispLocalStr;
                getPublishVO().circleId = remoteVO.circleId;
                getPublishVO().circleStr = remoteVO.circleStr;
                getPublishVO().cityId = remoteVO.cityId;
                getPublishVO().cityStr = remoteVO.cityStr;
                getPublishVO().worklocalnames = remoteVO.worklocalnames;
            }
        } else {
            setLocationInfo();
        }
        // set值
        workspaceChangeText(getPublishVO().address);
        worklocalNameTextChange(getPublishVO().worklocalnames);
    }

    /**
     * Passes null to JobAgentCompanyListTask and handles the reply only for agent users.
     */
    private void initAgentCompanyList() {
        addSubscription(
                submitForObservable(new JobAgentCompanyListTask(null))
                        .subscribe(new SimpleSubscriber<JobAgentComplayVo>() {
                            @Override
                            public void onNext(JobAgentComplayVo jobAgentComplay) {
                                super.onNext(jobAgentComplay);
                                jobAgentComplayVo = jobAgentComplay;
                                if (jobAgentComplayVo != null && jobAgentComplayVo.isAgentUser()) {
                                    agentCompanyLayout.setVisibility(View.VISIBLE);
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) wageTip.getLayoutParams();
                                    // Shows the company row and sets the wage tip's top margin to
                                    // 88dp, converted to pixels.
                                    params.topMargin = DensityUtil.dip2px(Docker.getGlobalContext(), 88);
                                    String defaultId = jobAgentComplayVo.getId();
                                    // Prefers the company id saved in a draft (initDraftData ran
                                    // earlier in initData) and falls back to the list's default
                                    // id.
                                    String lastCompanyId = (null != publishVO && !TextUtils.isEmpty(publishVO.dzcompanyid)) ? publishVO.dzcompanyid : defaultId;
                                    jobNormalSelectVo = jobAgentComplayVo.getDataFormId(lastCompanyId);
                                    agentCompanyTxt.setText(jobNormalSelectVo.getName());
                                }
                            }
                        })
        );
    }

    /**
     * Opens the single-choice list with the current company preselected; the chosen id returns
     * under JOB_AGENT_COMPANY_ACTIVITY_CODE.
     */
    private void selectAgentCompany(View view) {
        if (null == jobAgentComplayVo || null == jobNormalSelectVo) return;

        NormalListSingleSelectionActivity.startForResult(this, getString(R.string.cm_jobpublish_job_company), jobAgentComplayVo.getList(), jobNormalSelectVo.getId(), JOB_AGENT_COMPANY_ACTIVITY_CODE);
    }

    /**
     * Reads the chosen id from "REPONSE_DATA" and ignores a missing or empty id; the selection
     * changes only for an agent user.
     */
    private void selectAgentCompanyResult(Intent data) {
        if (null == data || !data.hasExtra("REPONSE_DATA")) {
            return;
        }
        String key = data.getStringExtra("REPONSE_DATA");
        if (TextUtils.isEmpty(key)) return;
        if (null != jobAgentComplayVo && jobAgentComplayVo.isAgentUser()) {
            jobNormalSelectVo = jobAgentComplayVo.getDataFormId(key);
            agentCompanyTxt.setText(jobNormalSelectVo.getName());
        }
    }

    /**
     * 草稿数据
     */
    private void initDraftData(String json) {
        // Unparsable JSON leaves publishVO null and the form untouched. Otherwise the default
        // items are shown, the views are filled, and the tags are fetched with type 4 so that the
        // draft's joblableid is kept.
        publishVO = JsonUtils.getDataFromJson(json, JobPublishVO.class);
        if (null == publishVO) return;
        resetView(JobPublishShowItemUtils.getShowItemKeyForDefault());
        setDataIntoView(getPublishVO());
        checkJobTagById(4);
    }

    /**
     * 处理返回结果
     */
    @Override
    protected void onResponse(ProxyEntity e) {
        // Branch order matters: the company-info check code, then the fill-area code, then the
        // submit limit 800003, then success (code 0, or any code for the salary-match and
        // last-data actions, which check the code themselves), and finally the other failures.
        super.onResponse(e);
        setOnBusy(false);
        if (e.getErrorCode() == JobCompanyInfoCheckResultVo.RESULT_CODE) {
            setOnBusy(false);
            if (null != e.getData() && e.getData() instanceof JobCompanyInfoCheckResultVo) {
                JobCompanyInfoCheckResultVo jobCompanyInfoCheckResultVo = (JobCompanyInfoCheckResultVo) e.getData();
                CompDetailService compDetailService = Docker.getModuleGlobalManager().getModuleApi(CompDetailService.class);
                if (null != compDetailService) {
                    compDetailService.openCompanyDetailTipsDialog(this, jobCompanyInfoCheckResultVo, true);
                }

                if ("new_publish_guide".equals(fromWhere)) {
                    ZCMTrace.trace(pageInfo(), "bjob_pub_guide_publish_failure", "2");
                }
            }
        } else if (e.getErrorCode() == CompanyAreaFillterKey.NEED_FILL_AREA_CODE) {
            // The server wants a company area first, so the fill-area screen opens with the
            // normal-publish origin.
            ARouter.getInstance().build("/compdtl/fill_area")
                    .withInt("from", CompanyAreaFillterKey.CompnayAreaFillterFrom.FROM_NORMAL_PUBLISH)
                    .navigation();

        } else if (e.getAction().equals("action_do_submit")
                && e.getErrorCode() == 800003) {// 发布次数限制

            // The limit reply carries limitmsg, buyurl and urltitle; optString returns "" for any
            // that are missing.
            JSONObject result = (JSONObject) e.getData();
            final String limitMsg = result.optString("limitmsg");
            final String url = result.optString("buyurl");
            final String title = result.optString("urltitle");
            JobPublishCountLimitDialog dialog = new JobPublishCountLimitDialog(this, limitMsg, new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The clicked view's tag picks the action: 2 opens the purchase page (only for
                    // a non-empty URL) and 1 switches the main tab to "management". saveDraft runs
                    // first in every case and finishes this activity by itself.
                    int flag = (Integer) view.getTag();
                    saveDraft();
                    if (flag == 2) {
                        openWebPage(title, url);
                    } else if (flag == 1) {
                        sendChangeTabEvent("management");
                        finish();
                    }
                }

            });
            dialog.show();
            if ("new_publish_guide".equals(fromWhere)) {
                ZCMTrace.trace(pageInfo(), "bjob_pub_guide_publish_failure", "1");
            }

        } else if (e.getErrorCode() == 0 || e.getAction().equals("action_match_salary") || "action_get_last_data".equals(e.getAction())) {// 返回成功
            // Last-data replies go to the ProxyEntity overload; salary matches go to matSalary,
            // which also handles a non-zero code.
            if (e.getAction().equals("action_get_last_data")) {
                getLastInfoResult(e);
            } else if (e.getAction().equals("action_do_submit")) {
                if (null != e.getData() && e.getData() instanceof JSONObject) {// 发布成功
                    JSONObject jsonObject = (JSONObject) e.getData();
                    // A JSONObject reply means the job was published; handleCompanyRelateResult
                    // with 2 decides whether the success flow below runs.
                    mPubInfoVo = PubInfoVo.from(jsonObject);

                    JobComNameContactVo jobComNameContactVo = JobComNameContactVo.parse(jsonObject);
                    boolean result = Docker.getGlobalVisitor().handleCompanyRelateResult(this, jobComNameContactVo, 2);

                    if (result) {
                        ZCMTrace.trace(pageInfo(), "bjob_ptfb_success");

                        // New-user entry: opens the auth guide when a jobId exists, then returns,
                        // which also skips the draft clearing below.
                        if (iSNewUserActivity) {
                            if (mPubInfoVo != null && !StringUtils.isEmpty(mPubInfoVo.jobId)) {
                                JobPublishSuccessHelper.openAuthenGuideActivity(mPubInfoVo.jobId);
                            }
                            ZCMTrace.trace(pageInfo(), "bjob_new_user_activity_publish_succeed", "0");
                            finishWithoutAnim();
                            return;
                        } else {
                            getIsGuideAuth();
                        }
                    }

                    // Clears the draft after a publish, so the next open fetches the last posting
                    // instead.
                    SpManager.getUserSp().setString(JobSharedKey.JOB_DRAFT_KEY, "");
                } else {// 服务器返回数据错误
                    showMsg(ResultCode.getServerDataError());
                }
            } else if (e.getAction().equals("action_match_salary")) {
                matSalary(e);
            }
        } else {
            // Other failures: the location-mismatch code opens the one-time dialog, and any other
            // code shows the reply data as a toast. If the data is null, toString throws and the
            // exception is dropped, so no toast appears.
            setOnBusy(false);
            if (e.getErrorCode() == ERROR_CODE_LOCATION_NOT_SAME) {
                // 位置不一致
                showCityDifDialog();
            } else {
                try {
                    IMCustomToast.makeText(this, e.getData().toString(), IMCustomToast.TYPE_FAIL).show();
                } catch (Exception e2) {
                }
            }
        }
    }

    /**
     * Asks the main screen, through RxBus, to switch to the tab named by value.
     */
    private void sendChangeTabEvent(String value) {
        SimpleEvent<String> simpleEvent = new SimpleEvent<>("main_change_tab", value);
        RxBus.getInstance().postEvent(simpleEvent);
    }

    /**
     * Same as the two-argument version, but for a proxy reply, which counts only with code 0 and a
     * JobPublishVO payload.
     */
    private void getLastInfoResult(ProxyEntity e) {
        setOnBusy(false);
        if (e.getErrorCode() == 0 && e.getData() != null && e.getData() instanceof JobPublishVO) {
            remoteVO = (JobPublishVO) e.getData();
            if (TextUtils.isEmpty(remoteVO.address)) {
                setLocationInfo();
            } else {
                getPublishVO().addressId = remoteVO.addressId;
                getPublishVO().address = remoteVO.address;
                getPublishVO().latitude = remoteVO.latitude;
                getPublishVO().longitude = remoteVO.longitude;
                getPublishVO().dispLocalId = remoteVO.dispLocalId;
                getPublishVO().dispLocalStr = remoteVO.dispLocalStr;
                getPublishVO().circleId = remoteVO.circleId;
                getPublishVO().circleStr = remoteVO.circleStr;
                getPublishVO().cityId = remoteVO.cityId;
                getPublishVO().cityStr = remoteVO.cityStr;
                getPublishVO().worklocalnames = remoteVO.worklocalnames;
            }
        } else {
            setLocationInfo();
        }
        // set值
        workspaceChangeText(getPublishVO().address);
        worklocalNameTextChange(getPublishVO().worklocalnames);
    }

    /**
     * Ignores empty text so that an existing address label stays.
     */
    private void workspaceChangeText(CharSequence text) {
        if (workspaceTxt != null && !TextUtils.isEmpty(text))
            workspaceTxt.setText(text);
    }

    /**
     * Ignores empty text so that an existing area label stays.
     */
    private void worklocalNameTextChange(String text) {
        if (worksAreaTxt != null && !TextUtils.isEmpty(text))
            worksAreaTxt.setText(text);
    }



    /**
     * Applies the job class matched from the job name: sets the type id and text, puts the cached
     * default description in when there is one, and refetches tags with type 1, which clears
     * joblableid when labels exist.
     */
    private void mathJob(JobClassVo jobClassVo) {
        setOnBusy(false);
        if (jobClassVo != null) {
            getPublishVO().jobTypeId = Integer.parseInt(jobClassVo.getId());
            getPublishVO().jobTypeStr = jobClassVo.getJobTypeContent();
            jobClassTxt.setText(jobClassVo.getJobTypeContent());
            // set默认值
            String describle = JobTypeData.getInstance().getJobDescription(jobClassVo.getId());
            if (StringUtils.isNotEmpty(describle)) {
                jobInfoTxt.setText(describle);
            }
            checkJobTagById(1);
        }
    }
    /**
     * A failed reply, or one with an empty salary string or id, falls back to "面议"/"面议-面议".
     * setDataIntoView then redraws every field from publishVO, so text typed but not yet copied
     * into the VO is replaced.
     */
    private void matSalary(ProxyEntity e) {
        if (e.getErrorCode() == 0) {
            JobSalaryVo jobSalary = (JobSalaryVo) e.getData();
            if (StringUtils.isNullOrEmpty(jobSalary.getSalaryStr())
                    || StringUtils.isNullOrEmpty(jobSalary.getSalaryId())) {// 返回错误，用默认值
                getPublishVO().salaryStr = "面议";
                getPublishVO().salaryId = "面议-面议";
            } else {
                getPublishVO().salaryStr = jobSalary.getSalaryStr();
                getPublishVO().salaryId = jobSalary.getSalaryId();
            }
        } else {
            getPublishVO().salaryStr = "面议";
            getPublishVO().salaryId = "面议-面议";
        }
        setDataIntoView(getPublishVO());
    }

    /**
     * Passes 3 and branches on the reply: with a guide to show it opens the auth success screen.
     * Otherwise, and on error, the effect_position entry shows a toast, broadcasts
     * "JobPublishActivity_finish", sets the main-page skip path to "tanlent" and finishes; every
     * other entry opens the normal success screen.
     */
    private void getIsGuideAuth() {
        Docker.getGlobalVisitor().getIsAuthGuide(this, 3, new JobAuthGuideShowListener() {
            @Override
            public void showJobAuthGuide(JobGuideAuthVo resultData, boolean show) {
                if (show) {
                    JobPublishSuccessHelper.startPublishAuthSuccess(resultData);
                    finishWithoutAnim();
                } else {
                    if (fromWhere.equals("effect_position")) {
                        IMCustomToast.makeText(JobPublishActivity.this,"发布成功",IMCustomToast.TYPE_SUCCESS).show();
                        RxBus.getInstance().postEvent(new EmptyEvent("JobPublishActivity_finish"));
                        JobCache.getInstance().mainAcitivtySkipPath="tanlent";
                        finish();
                    } else
                        startPublishSuccessActivity();
                }
            }

            @Override
            public void showError() {
                if (fromWhere.equals("effect_position")) {
                    IMCustomToast.makeText(JobPublishActivity.this,"发布成功",IMCustomToast.TYPE_SUCCESS).show();
                    RxBus.getInstance().postEvent(new EmptyEvent("JobPublishActivity_finish"));
                    JobCache.getInstance().mainAcitivtySkipPath="tanlent";
                    finish();
                }else
                startPublishSuccessActivity();
            }
        });
    }
    /**
     * Shows the success screen for the parsed publish result and closes this screen.
     */
    private void startPublishSuccessActivity() {
        JobPublishSuccessHelper.startPublishSuccess(mPubInfoVo);
        finishWithoutAnim();
    }

    /**
     * Uses the device location only when one exists and is effective, and writes city, district,
     * circle, address and coordinates. addressId and worklocalnames are left unchanged.
     */
    private void setLocationInfo() {
        if (getLocationInfo() != null && getLocationInfo().isEffective()) {
            getPublishVO().address = getLocationInfo().getAddrss();
            getPublishVO().cityId = getLocationInfo().getCityIDInt();
            getPublishVO().circleId = getLocationInfo().getBussIDInt();
            getPublishVO().dispLocalId = getLocationInfo().getAreaIDInt();
            getPublishVO().cityStr = getLocationInfo().getCityName();
            getPublishVO().circleStr = getLocationInfo().getBussName();
            getPublishVO().dispLocalStr = getLocationInfo().getAreaName();
            getPublishVO().longitude = getLocationInfo().getLongtitude();
            getPublishVO().latitude = getLocationInfo().getLatitude();
        }
    }

    /**
     * Returns null when the service is absent, has no accurate record, or throws. setLocationInfo
     * calls this once per field, so the service is queried each time.
     */
    private CFWubaLocationBaseModel getLocationInfo() {
        CFLocationBaseService mLocationService = Docker.getService(CFLocationBaseService.class);
        CFWubaLocationBaseModel location = null;
        try {
            if (mLocationService != null) {
                if (mLocationService.hasWuBaAccurateRecord()) {
                    location = mLocationService.getLastRecord().get58LocationModel();
                }
            }
        } catch (Exception e) {
            return null;
        }
        return location;
    }

    /**
     * Writes every field, empty ones included, so a null VO field clears its view; only
     * worklocalnames keeps the old label when empty. Salary is restored from salaryId, not
     * salaryStr.
     */
    private void setDataIntoView(JobPublishVO info) {
        if (info != null) {
            salary.setSalary(info.salaryId);
            welfareTxt.setText(info.welfareStr);
            workspaceTxt.setText(info.address);
            jobNameTxt.setText(info.jobName);
            jobClassTxt.setText(info.jobTypeStr);
            jobInfoTxt.setText(info.jobContent);
            educationTxt.setText(info.eduStr);
            experienceTxt.setText(info.experienceStr);
            contactTxt.setText(info.contact);
            phoneTxt.setText(info.phone);
            peopleNumTxt.setText(info.personNumber);
            firmNameTxt.setText(info.companyName);
            if (!TextUtils.isEmpty(info.worklocalnames)) {
                worksAreaTxt.setText(info.worklocalnames);
            }
        }
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // The address text and the area text both open the same work-address screen; the wage
        // tip's close button only records a trace.
        headBar.setOnRightBtnClickListener(this);
        jobNameLayout.setOnClickListener(this);
        workspaceTxt.setOnClickListener(this);
        worksAreaTxt.setOnClickListener(this);
        welfareLayout.setOnClickListener(this);
        jobClassTxt.setOnClickListener(this);
        educationTxt.setOnClickListener(this);
        experienceTxt.setOnClickListener(this);
        publishBtn.setOnClickListener(this);
        mainLinearLayout.setOnClickListener(this);
        jobInfoLayout.setOnClickListener(this);
        desAddTagRoot.setOnClickListener(this);
        wageTip.setOnCloseBtnClickListener(new JobLayerView.OnCloseBtnClickListener() {
            @Override
            public void onClick() {
                ZCMTrace.trace(pageInfo(), "pub_success_salary_tip_close_click");
            }
        });
    }

    /**
     * Dispatches on view id. The description row and the template-guide row open the same screen
     * with showDialog "0" and "1", and a tap on the root layout hides the soft keyboard.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.template_job_title_layout) {// 职位名称
            jobNameCK();
        } else if (id == R.id.template_work_place_txt || id == R.id.template_work_area_txt) {// 工作地点
            guideGrantLocationPermission();
        } else if (id == R.id.template_welfare_layout) {// 相关福利
            onWelfareCk();
        } else if (id == R.id.template_jobclass_txt) {// 职位类别
            onJobTypeCk();
        } else if (id == R.id.template_jobinfo_layout) {// 职位描述
            onJobInfoCK("0");
        }else if (id == R.id.template_jobinfo_template_guide_layout) {// 职位描述
            onJobInfoCK("1");
            ZCMTrace.trace(pageInfo(), "zcm_publish_summary_template_guide_click");
        } else if (id == R.id.template_education_txt) {// 学历
            onEducationCk();
        } else if (id == R.id.template_experience_txt) {// 工作经验
            onExperienceCk();
        } else if (id == R.id.template_publish_btn) {
            if ("new_publish_guide".equals(fromWhere)) {
                ZCMTrace.trace(pageInfo(), "bjob_new_pub_detail_publish_click");
            } else {
                ZCMTrace.trace(pageInfo(), "bjob_publish_btn_click", "101");
            }
            onPublishCk();
        } else if (id == R.id.job_publish_linearlayout) {// 取消软键盘弹出
            hideIMSoftKeyboard();
        }
    }

    /**
     * 职位名称
     */
    private void jobNameCK() {
        // 缓存已填写数据
        getPublishVO().contact = contactTxt.getText().toString();
        // Together with the contact line above, stores the typed contact, phone and people count
        // in publishVO before leaving. The returned template is drawn with setDataIntoView, which
        // would otherwise reset these fields to stale VO values.
        getPublishVO().phone = phoneTxt.getText().toString();
        getPublishVO().personNumber = peopleNumTxt.getText().toString();

        // Passes the current title and city id; the selection comes back under
        // JOB_NAME_FILTER_ACTIVITY_CODE to jobNameFilterResult.
        Intent intent = new Intent(JobPublishActivity.this, JobPublishPositionSelectActivity.class);
        intent.putExtra("title", jobNameTxt.getText().toString());
        intent.putExtra("cityid", getPublishVO().cityId);
        intent.putExtra("fromWhere", "cm_jobpublish_publish_activity");
        startActivityForResult(intent, JOB_NAME_FILTER_ACTIVITY_CODE, true);
        ZCMTrace.trace(pageInfo(), "bjob_ptfb_zwss_show", "101");
    }

    /**
     * 工作地点
     *
     * @param data
     * @param resultCode
     */
    private void workspaceResult(Intent data, int resultCode) {
        // Acts only on RESULT_OK with a JobWorkAddress in "extra_address". The id strings are
        // parsed with NumberUtils, the area label is rebuilt through getAreaStr, and the warning
        // style is cleared. The address label changes only when the new address is non-empty.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        JobWorkAddress jobWorkAddress = (JobWorkAddress) data.getSerializableExtra("extra_address");
        if (null == jobWorkAddress)
            return;
        getPublishVO().cityId = NumberUtils.parseInt(jobWorkAddress.getCityid());
        getPublishVO().cityStr = jobWorkAddress.getCityname();
        getPublishVO().dispLocalId = NumberUtils.parseInt(jobWorkAddress.getLocalid());
        getPublishVO().dispLocalStr = jobWorkAddress.getLocalname();
        getPublishVO().circleId = NumberUtils.parseInt(jobWorkAddress.getCircleid());
        getPublishVO().circleStr = jobWorkAddress.getCirclename();
        getPublishVO().address = jobWorkAddress.getAddress();
        getPublishVO().addressId = jobWorkAddress.getAddressid();
        getPublishVO().latitude = NumberUtils.parseDouble(jobWorkAddress.getLatitude());
        getPublishVO().longitude = NumberUtils.parseDouble(jobWorkAddress.getLongitude());
        getPublishVO().worklocalnames = getAreaStr();
        worksAreaTxt.setText(getPublishVO().worklocalnames);
        clearWarningView(workspaceTxt);

        if (!TextUtils.isEmpty(getPublishVO().address)) {
            workspaceTxt.setText(getPublishVO().address);
            workspaceTxt.setTextSize(14);
        }
    }
    /**
     * Joins city, district and circle with "-", skipping empty parts: "X", "" and "Z" give "X-Z",
     * and an empty city with district "Y" gives "-Y".
     */
    private String getAreaStr() {
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(getPublishVO().cityStr)) {
            buffer.append(getPublishVO().cityStr);
        }
        if (!TextUtils.isEmpty(getPublishVO().dispLocalStr)) {
            buffer.append("-");
            buffer.append(getPublishVO().dispLocalStr);
        }
        if (!TextUtils.isEmpty(getPublishVO().circleStr)) {
            buffer.append("-");
            buffer.append(getPublishVO().circleStr);
        }
        return buffer.toString();
    }

    /**
     * 职位描述
     *
     * @param data
     */
    private void infoResult(Intent data) {
        // Hides the wage tip even when the screen returned no data. The returned "labelids"
        // replaces jobtagid; a missing extra makes it null.
        wageTip.setVisibility(View.GONE);
        if (data == null) {
            return;
        }
        String jobInfo = data.getStringExtra("resultInfo");
        jobInfoTxt.setText(jobInfo);
        getPublishVO().jobContent = jobInfo;

        String labelids = data.getStringExtra("labelids");
        getPublishVO().jobtagid = labelids;
    }

    /**
     * 选择工作地点
     */
    private void popWorkActivity(int fromType) {
        // Marks the workspace as changed, reported later as code "3". The picker gets the current
        // location, city 1 when no positive city exists, and the fromType only when it is above
        // -1. resetView(currentViews) reapplies the current visibility before the map screen
        // opens.
        workspaceChange = true;
        JobAreaVo vo = new JobAreaVo();
        if (null != publishVO) {
            vo.cityId = getPublishVO().cityId > 0 ? publishVO.cityId : 1;
            vo.cityName = getPublishVO().cityStr;
            vo.dispLocalId = getPublishVO().dispLocalId;
            vo.dispLocalName = getPublishVO().dispLocalStr;
            vo.address = getPublishVO().address;
            vo.bussId = getPublishVO().circleId;
            vo.bussName = getPublishVO().circleStr;
            vo.latitude = getPublishVO().latitude;
            vo.longitude = getPublishVO().longitude;
        }

        if (fromType > -1) {
            vo.fromType = fromType;
        }

        if (vo.cityId < 1) {
            vo.cityId = 1;
        }
        resetView(currentViews);
        ARouter.getInstance()
                .build("/bangjob/area_select_with_map_act")
                .withSerializable("vo", vo)
                .navigation(this, WORKSPACE_ACTIVITY_CODE);
    }

    /**
     * 相关福利
     */
    private void onWelfareCk() {
        // Preselection is sent only once publishVO exists.
        Postcard postcard = ARouter.getInstance()
                .build("/bangjob/welfare_act");
        if (null != publishVO) {
            JobCompanyItemDataVo vo = new JobCompanyItemDataVo();
            vo.setId(publishVO.welfareId);
            String welfareStr = publishVO.welfareStr;
            // Welfare is kept with "/" separators but the picker expects "|", e.g. "A/B" is sent
            // as "A|B"; welfareResult converts it back.
            vo.setData(!StringUtils.isNullOrEmpty(welfareStr) ? welfareStr.replaceAll("/", "\\|") : welfareStr);
            vo.setSelected(false);
            postcard.withSerializable("vo", vo);
        }
        postcard.withFlags(131072)
                .navigation(this, WELFARE_ACTIVITY_CODE);
    }

    /**
     * 相关福利结果
     **/
    private void welfareResult(Intent data) {
        // Converts "|" back to "/" (e.g. "A|B" becomes "A/B"), and an empty result clears
        // welfareStr; welfareId is taken as returned.
        if (data != null && data.getSerializableExtra("resultVo") != null) {
            JobCompanyItemDataVo vo = (JobCompanyItemDataVo) data.getSerializableExtra("resultVo");
            getPublishVO().welfareId = vo.getId();
            if (!StringUtils.isNullOrEmpty(vo.getData())) {
                String welfareText = vo.getData().replaceAll("\\|", "/");
                getPublishVO().welfareStr = welfareText;
            } else {
                getPublishVO().welfareStr = "";
            }
            welfareTxt.setText(getPublishVO().welfareStr);
        }
    }

    /**
     * 职位类别
     */
    private void onJobTypeCk() {
        // The selection returns under JOB_TYPE_ACTIVITY_CODE to jobTypeResult.
        startActivityForResult(new Intent(this, JobClassSelectorActivity.class), JOB_TYPE_ACTIVITY_CODE, false);
    }

    /**
     * 职位描述
     */
    private void onJobInfoCK(String showDialog) {
        // Opens the description editor only when the module service exists. It passes the current
        // text, the type's tags as Gson JSON (the string "null" when there are none), the current
        // labelids and the type id; the result returns to infoResult.
        JobPublishService service = Docker.getModuleGlobalManager().getModuleApi(JobPublishService.class);
        if (null != service) {
            String jsonString = new Gson().toJson(lastTypeTags);
            HashMap<String, String> params = new HashMap<>();
            params.put("info", jobInfoTxt.getText().toString());
            params.put("from", "101");
            params.put("infoTags", jsonString);
            params.put("labelids", getPublishVO().jobtagid);
            params.put("jobTypeId", getPublishVO().jobTypeId + "");
            params.put("showDialog", showDialog);//是否需要展示弹框
            service.openJijianInfo(params, this, JOB_INFO_ACTIVITY_CODE);
        }
    }

    /**
     * 职位类别结果
     */
    private void jobTypeResult(Intent data) {
        // The chosen class must come back as a JobClassVo under "resultVo"; without it the form is
        // left unchanged.
        if (data != null && data.getSerializableExtra("resultVo") != null) {
            JobClassVo vo = (JobClassVo) data.getSerializableExtra("resultVo");
            // Tags belong to a job type, so choosing a different type drops the chosen jobtagid;
            // choosing the same one again keeps it.
            if (getPublishVO().jobTypeId != vo.getIdInt()) {
                getPublishVO().jobtagid = "";
            }
            getPublishVO().jobTypeId = vo.getIdInt();
            getPublishVO().jobTypeStr = vo.getJobTypeContent();
            jobClassTxt.setText(getPublishVO().jobTypeStr);
            //是否获取JD
            checkJobTagById(2);
            // set默认值
            String describle = JobTypeData.getInstance().getJobDescription(getPublishVO().jobTypeId + "");
            if (!TextUtils.isEmpty(describle)) {
                jobInfoTxt.setText(describle);
            }
        }
    }

    /**
     * 学历
     */
    private void onEducationCk() {
        // Preselects the current education only when publishVO exists; the result returns to
        // eduResult under EDU_ACTIVITY_CODE.
        ListSelectorVo vo = new ListSelectorVo();
        vo.setType("education");
        if (null != publishVO) {
            vo.setValue(publishVO.eduId);
        }
        ARouter.getInstance()
                .build("/bangjob/list_selector")
                .withSerializable("vo", vo)
                .withFlags(131072)
                .navigation(this, EDU_ACTIVITY_CODE);
        overridePendingTransition(-1, -1);
    }

    /**
     * 学历结果
     */
    private void eduResult(Intent data) {
        // The returned value's string form must parse as an int, and it becomes eduId with its
        // label shown.
        if (data != null && data.getSerializableExtra("resultVo") != null) {
            ListSelectorVo vo = (ListSelectorVo) data.getSerializableExtra("resultVo");
            getPublishVO().eduId = Integer.parseInt(vo.getValue().toString());
            getPublishVO().eduStr = vo.getLabel();
            educationTxt.setText(getPublishVO().eduStr);
        }
    }

    /**
     * 工作经验
     */
    private void onExperienceCk() {
        // Same as onEducationCk, but with type "experience", experienceId, and EXP_ACTIVITY_CODE.
        ListSelectorVo vo = new ListSelectorVo();
        vo.setType("experience");
        if (null != publishVO) {
            vo.setValue(publishVO.experienceId);
        }
        ARouter.getInstance()
                .build("/bangjob/list_selector")
                .withSerializable("vo", vo)
                .withFlags(131072)
                .navigation(this, EXP_ACTIVITY_CODE);
        overridePendingTransition(-1, -1);
    }

    /**
     * 工作经验结果
     */
    private void expResult(Intent data) {
        // The returned value's string form must parse as an int, and it becomes experienceId.
        if (data != null && data.getSerializableExtra("resultVo") != null) {
            ListSelectorVo vo = (ListSelectorVo) data.getSerializableExtra("resultVo");
            getPublishVO().experienceId = Integer.parseInt(vo.getValue().toString());
            getPublishVO().experienceStr = vo.getLabel();
            experienceTxt.setText(getPublishVO().experienceStr);
        }
    }

    /**
     * 接收activity结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the workspace handler checks resultCode; the others act on any non-null data. The
        // agent-company case runs on into default, which does nothing more.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SALARY_ACTIVITY_CODE:
                break;
            case WELFARE_ACTIVITY_CODE:
                welfareResult(data);
                break;
            case JOB_TYPE_ACTIVITY_CODE:
                jobTypeResult(data);
                break;
            case EDU_ACTIVITY_CODE:
                eduResult(data);
                break;
            case EXP_ACTIVITY_CODE:
                expResult(data);
                break;
            case WORKSPACE_ACTIVITY_CODE:
                workspaceResult(data, resultCode);
                break;
            case JOB_INFO_ACTIVITY_CODE:
                infoResult(data);
                break;
            case JOB_NAME_FILTER_ACTIVITY_CODE:
                jobNameFilterResult(data);
                break;
            case JOB_AGENT_COMPANY_ACTIVITY_CODE:
                selectAgentCompanyResult(data);

            default:
                break;
        }
    }

    /**
     * 提交发布
     */
    private void onPublishCk() {
        // The salary widget is read into publishVO before validation; whatever getSalary returns,
        // say s, is sent as salaryid with salarystring s + "元".
        getPublishVO().salaryId = salary.getSalary();
        getPublishVO().salaryStr = salary.getSalary() + "元";
        if (checkParams()) {
            doSubmit();
        }
    }



    /**
     * Builds the mismatch question and inserts worklocalnames only when it is non-empty.
     */
    private String getCityDifDialogMsg() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("您选择的的地图位置与城市不一致，是否发布到");
        if (!TextUtils.isEmpty(getPublishVO().worklocalnames)) {
            buffer.append(getPublishVO().worklocalnames);
        }
        buffer.append("地区");
        return buffer.toString();
    }

    /**
     * 城市不一致弹窗
     */
    private void showCityDifDialog() {
        // Shows at most once until jobNameFilterResult resets placecheck. "Continue" submits
        // again, now with checklocation "0"; "change address" opens the address list.
        if (placecheck) {
            return;
        }
        placecheck = true;
        ZCMTrace.trace(pageInfo(), "bjob_qzfb_tsdwtc_show", "101");

        IMAlert.Builder builder = new IMAlert.Builder(this);
        builder.setMessage(getCityDifDialogMsg());
        builder.setTitle(getString(R.string.cm_jobpublish_city_diff_title));
        builder.setEditable(false);
        builder.setNegativeButton(getResources().getString(R.string.client_framework_str_publish_continue), new IMAlert.IOnClickListener() {

            @Override
            public void onClick(View v, int which) {
                ZCMTrace.trace(pageInfo(), "bjob_qzfb_tsdwtc_noxg_click", "101");
                doSubmit();
            }
        });
        builder.setPositiveButton(getResources().getString(R.string.client_framework_str_change_address), new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {
                ZCMTrace.trace(pageInfo(), "bjob_qzfb_tsdwtc_xg_click", "101");
                guideGrantLocationPermission();
            }
        });
        builder.create().show();
    }

    /**
     * 提交服务器
     */
    private void doSubmit() {
        // A user whose createqy is "0" is sent to company creation with the publish params, with
        // from 1 for effect_position and 2 otherwise, and this screen closes on
        // "JobPublishActivity_finish". Each such call adds another subscription.
        JobUserInfo jobUser = JobUserInfo.getInstance();
        if (null != jobUser && "0".equals(jobUser.getCreateqy())) {
            RequestParams requestParams = new RequestParams();
            requestParams.put(getParams_2());
            Postcard postcard = ARouter.getInstance()
                    .build("/bangjob/create_act")
                    .withSerializable("params", requestParams);
            if (fromWhere.equals("effect_position")) {
                postcard.withInt("from", 1).navigation();
            } else {
                postcard.withInt("from", 2).navigation();
            }

            addSubscription(RxBus.getInstance().toObservableOnMain("JobPublishActivity_finish")
                    .subscribe(new Action1<Event>() {
                        @Override
                        public void call(Event event) {
                            finish();
                        }
                    }));
            return;
        }
        // Any other createqy value, or no user info, submits directly through the proxy with
        // classification "201" for the guide and "101" otherwise; the reply arrives in onResponse.
        setOnBusyWithString(true, "发布中……");
        String classification = "new_publish_guide".equals(fromWhere) ? "201" : "101";
        Docker.getGlobalVisitor().jobPublishProxyDoSubmit(this, getProxyCallbackHandler(), getParams_2(), classification);
    }

    /**
     * 检测基本信息是否符合
     */
    private boolean checkParams() {
        // Clears the background of the last failed view, then runs the checks in order and stops
        // at the first failure, so only one toast shows. Each passing field is copied into
        // publishVO as it goes, and fields after a failure stay uncopied. Rows hidden by resetView
        // are skipped, while job name, salary and description are always checked.
        if (null != currentErrorView) {
            try {
                currentErrorView.setBackgroundResource(0);
            } catch (Exception e) {
            }
        }
        // 检测职位
        if (!checkJobName())
            return false;
        else
            getPublishVO().jobName = jobNameTxt.getText().toString();
        // 检测薪资
        if (!checkSalary()) {
            return false;
        }
        // 发布人数
        if (currentViews.contains("peopleNum")) {
            if (!checkPeopleHireNumber()) {
                return false;
            } else
                getPublishVO().personNumber = peopleNumTxt.getText().toString();
        }
        // 检测工作地点
        if (currentViews.contains("workspace")) {
            if (!checkWorkPlace()) {
                return false;
            }
        }
        // 检测职位类别
        if (currentViews.contains("class")) {
            if (!checkJobId()) {
                return false;
            }
        }
        // 检测职位描述
        if (!checkJobInfo())
            return false;
        else
            getPublishVO().jobContent = jobInfoTxt.getText().toString();
        // 检查公司名称
        if (currentViews.contains("companyname")) {
            if (!checkCompanyName()) {
                return false;
            } else
                getPublishVO().companyName = firmNameTxt.getText().toString();
        }
        // 检查联系人
        if (currentViews.contains("contact")) {
            if (!checkContact()) {
                return false;
            } else {
                getPublishVO().contact = contactTxt.getText().toString();
            }
        }
        if (currentViews.contains("phone")) {
            if (!checkPhone())
                return false;
            else
                getPublishVO().phone = phoneTxt.getText().toString();
        }
        // 检查地址id
        if (getPublishVO().getAddressIdLong() <= 0) {
            // Runs even when the workspace row is hidden: a missing or non-positive addressId
            // blocks the publish, and the toast shows only if the message resource is non-empty.
            String msg = getResources().getString(R.string.cm_jobpublish_str_address_id_error);
            if (!TextUtils.isEmpty(msg))
                IMCustomToast.makeText(this, msg, IMCustomToast.TYPE_FAIL).show();
            return false;
        }
        return true;
    }

    /**
     * 检测职位名称
     */
    private boolean checkJobName() {
        // A non-empty message from the utility means the name fails; the failure is reported,
        // shown and the field is marked.
        String msg = JobPublishParamsCheckUtils.checkJobName(jobNameTxt.getText().toString());
        if (!StringUtils.isNullOrEmpty(msg)) {
            reportExp("jobname");
            IMCustomToast.makeText(this, msg, IMCustomToast.TYPE_FAIL).show();
            setWarningView(jobNameTxt);
            return false;
        }
        return true;
    }

    /**
     * 检测薪资
     */
    private boolean checkSalary() {
        // The salary widget checks itself; a failure toasts and reports but marks no field.
        String msg = salary.checkSalary();
        if (!StringUtils.isNullOrEmpty(msg)) {
            reportExp("salary");
            IMCustomToast.makeText(this, msg, IMCustomToast.TYPE_FAIL).show();
            return false;
        }
        return true;
    }

    /**
     * 检测发布人数
     */
    private boolean checkPeopleHireNumber() {
        // Marks the field on failure but sends no reportExp trace.
        String msg = JobPublishParamsCheckUtils.checkperpleNumber(peopleNumTxt.getText().toString());
        if (!StringUtils.isNullOrEmpty(msg)) {
            IMCustomToast.makeText(this, msg, IMCustomToast.TYPE_FAIL).show();
            setWarningView(peopleNumTxt);
            return false;
        }
        return true;
    }

    /**
     * 检测职位类别
     */
    private boolean checkJobId() {
        // Any type id of 0 or below counts as no class chosen.
        if (getPublishVO().jobTypeId <= 0) {
            IMCustomToast.makeText(this, "请选择职位类别", IMCustomToast.TYPE_FAIL).show();
            setWarningView(jobClassTxt);
            return false;
        }
        return true;
    }

    /**
     * 检测工作地点
     */
    private boolean checkWorkPlace() {
        // Address failures are reported under "workspace_sq" when the message equals the space-id
        // error string and under "workspace_name" otherwise.
        String ret = JobPublishParamsCheckUtils.checkCompanyPlace(getPublishVO().address);
        if (!StringUtils.isNullOrEmpty(ret)) {
            if (ret.equals(getString(R.string.client_framework_job_check_work_space_id_error)))
                reportExp("workspace_sq");
            else
                reportExp("workspace_name");
            IMCustomToast.makeText(this, ret, IMCustomToast.TYPE_FAIL).show();
            setWarningView(workspaceTxt);
            return false;
        }
        // The area label is checked separately; its failure only shows a toast.
        ret = JobPublishParamsCheckUtils.checkWorkArea(getPublishVO().worklocalnames);
        if (!StringUtils.isNullOrEmpty(ret)) {
            IMCustomToast.makeText(this, ret, IMCustomToast.TYPE_FAIL).show();
            return false;
        }
        return true;
    }

    /**
     * 检测职位描述
     */
    private boolean checkJobInfo() {
        // The check also receives this activity; a non-empty message fails it.
        String msg = JobPublishParamsCheckUtils.checkJobInfo(jobInfoTxt.getText().toString(), this);
        if (!StringUtils.isNullOrEmpty(msg)) {
            reportExp("jobinfo");
            IMCustomToast.makeText(this, msg, IMCustomToast.TYPE_FAIL).show();
            setWarningView(jobInfoTxt);
            return false;
        }
        return true;
    }

    /**
     * 检查企业名称
     */
    private boolean checkCompanyName() {
        // Users with a created company skip the name check, and their company name is not taken
        // from the field.
        JobUserInfo jobUser = JobUserInfo.getInstance();
        if (null != jobUser && "1".equals(jobUser.getCreateqy())) {
            return true;
        }
        String msg = JobPublishParamsCheckUtils.checkNewCompanyName(firmNameTxt.getText().toString());
        if (!StringUtils.isNullOrEmpty(msg)) {
            reportExp("companyname");
            IMCustomToast.makeText(this, msg, IMCustomToast.TYPE_FAIL).show();
            setWarningView(firmNameTxt);
            return false;
        }
        return true;
    }

    /**
     * 检查联系人
     */
    private boolean checkContact() {
        String msg = JobPublishParamsCheckUtils.checkContact(contactTxt.getText().toString());
        if (!StringUtils.isNullOrEmpty(msg)) {
            reportExp("contact");
            IMCustomToast.makeText(this, msg, IMCustomToast.TYPE_FAIL).show();
            setWarningView(contactTxt);
            return false;
        }
        return true;
    }

    /**
     * 检测电话号码
     */
    private boolean checkPhone() {
        // The normalized number is written back into the field before it is checked, so
        // checkParams copies the normalized form into publishVO.
        String result = PhoneUtils.optimize(phoneTxt.getText().toString());
        phoneTxt.setText(result);
        String msg = JobPublishParamsCheckUtils.checkPhone(result);
        if (!StringUtils.isNullOrEmpty(msg)) {
            reportExp("phone");
            IMCustomToast.makeText(this, msg, IMCustomToast.TYPE_FAIL).show();
            setWarningView(phoneTxt);
            return false;
        }
        return true;
    }

    /**
     * 拼接发布信息参数
     *
     */
    private Map<String, String> getParams_2() {
        // Builds the submit map from publishVO; location, company, contact, phone, education,
        // experience and people count are sent only when their row key is in currentViews.
        Map<String, String> localPair = new HashMap<>();
        localPair.put("jobname", getPublishVO().jobName);
        localPair.put("appmac", AndroidUtil.getLocalMacAddress(this));
        localPair.put("source", source + "");
        localPair.put("salaryid", getPublishVO().salaryId);
        localPair.put("salarystring", getPublishVO().salaryStr);
        localPair.put("welfareid", getPublishVO().welfareId);
        localPair.put("welfarestring", getPublishVO().welfareStr);
        localPair.put("jobtypeid", String.valueOf(getPublishVO().jobTypeId));
        localPair.put("jobcontent", getPublishVO().jobContent);
        localPair.put("postsourceid", 29000013 + "");
        localPair.put("jobtagid", getPublishVO().jobtagid);
        if (currentViews.contains("workspace")) {
            // A non-positive circle id falls back to the district id, e.g. circleId 0 and
            // dispLocalId 12 send circleid "12".
            if (getPublishVO().circleId > 0) {
                localPair.put("circleid", String.valueOf(getPublishVO().circleId));
            } else {
                localPair.put("circleid", String.valueOf(getPublishVO().dispLocalId));
            }
            localPair.put("cityid", String.valueOf(getPublishVO().cityId));
            localPair.put("address", getPublishVO().address);
            localPair.put("addressid", getPublishVO().addressId);
            localPair.put("longitude", String.valueOf(getPublishVO().longitude));
            localPair.put("latitude", String.valueOf(getPublishVO().latitude));
        }
        // Collects change codes joined with "|": 3 workspace changed, 4 contact differs from
        // remoteVO, 5 phone differs, 1 education not id 1, 2 experience not id 1, 0 people count
        // not "若干". A changed workspace with eduId 3 gives "3|1".
        String description = "";
        if (currentViews.contains("workspace") && workspaceChange) {
            description = appondStr(description, "3");
        }

        if (currentViews.contains("companyname")) {
            localPair.put("companyname", getPublishVO().companyName);
        }
        if (currentViews.contains("contact")) {
            localPair.put("contact", getPublishVO().contact);
            // Compares against the server's last posting, so a contact equal to the fetched
            // default adds no code.
            if (!getPublishVO().contact.equals(getRemoteVO().contact)) {
                description = appondStr(description, "4");
            }
        }
        if (currentViews.contains("phone")) {
            localPair.put("phone", getPublishVO().phone);
            if (!getPublishVO().phone.equals(getRemoteVO().phone)) {
                description = appondStr(description, "5");
            }
        }
        if (currentViews.contains("education")) {
            localPair.put("eduid", String.valueOf(getPublishVO().eduId));
            if (getPublishVO().eduId != 1) {
                description = appondStr(description, "1");
            }
        }
        if (currentViews.contains("experience")) {
            localPair.put("experienceid", String.valueOf(getPublishVO().experienceId));
            if (getPublishVO().experienceId != 1) {
                description = appondStr(description, "2");
            }
        }
        if (currentViews.contains("peopleNum")) {
            localPair.put("personnumber", getPublishVO().personNumber);
            if (!"若干".equals(getPublishVO().personNumber)) {
                description = appondStr(description, "0");
            }
        }
        //增加地址是否一致的字段
        localPair.put("checklocation", (placecheck ? "0" : "1"));
        // After the mismatch dialog has shown, checklocation is sent as "0", otherwise "1".
        // dzcompanyid is sent only after an agent company has been selected.
        if (null != jobNormalSelectVo) {
            localPair.put("dzcompanyid", jobNormalSelectVo.getId());
        }
        // The change codes are traced only when at least one field differs.
        if (!StringUtils.isNullOrEmpty(description))
            ZCMTrace.trace(pageInfo(), "bjob_ptfb_nrbg", description);
        return localPair;
    }

    /**
     * Appends with a "|" separator: ("", "3") gives "3", ("3", "1") gives "3|1", and an empty
     * appond returns x unchanged.
     */
    private String appondStr(String x, String appond) {
        if (StringUtils.isNullOrEmpty(appond))
            return x;
        if (!StringUtils.isNullOrEmpty(x))
            return x + "|" + appond;
        else
            return appond;
    }

    /**
     * 检测通过
     */
    private boolean isPassed(String msg, View view) {
        // On a non-empty message it gives the view a red border and focus, moves the caret to the
        // end for an EditText, records the view for checkParams to reset, shows the message and
        // traces reportErrorMsg plus the suffix; returns false. An empty message returns true.
        if (!StringUtils.isNullOrEmpty(msg)) {
            view.setBackgroundResource(R.drawable.red_edittext_border_background);
            view.requestFocus();

            try {
                if(view instanceof EditText){
                    CharSequence text = ((EditText) view).getText();
                    if(text instanceof Spannable) {
                        Spannable spanText = (Spannable) text;
                        Selection.setSelection(spanText, text.length());
                    }
                }
            } catch (Exception e) {
            }
            currentErrorView = view;
            IMCustomToast.makeText(this, msg, IMCustomToast.TYPE_FAIL).show();
            ZCMTrace.trace(pageInfo(), reportErrorMsg+ reprotSuffix);
            return false;
        }
        return true;
    }
    /**
     * 根据跳转传回来的信息判断当前是哪个模板
     */
    private void jobNameFilterResult(Intent data) {
        // Handles both the launching intent and the job-name picker result; no data, or no "data"
        // VO, leaves the form as it was.
        wageTip.setVisibility(View.GONE);
        if (null == data) {
            return;
        }
        // A new job name allows the city-mismatch dialog to show again.
        placecheck = false;
        int type = data.getIntExtra("type", -1);
        JobPublishVO vo = (JobPublishVO) data.getSerializableExtra("data");
        if (null == vo) {
            return;
        }
        // initView always registers "salary", so this depends on salaryStr being non-empty. The
        // per-user flag is set before the tip shows, so each user sees it once.
        if (showViewMap.containsKey("salary") && !StringUtils.isNullOrEmpty(vo.salaryStr)) {
            boolean showWageTip = SpManager.getSP().getBoolean(User.getInstance().getUid() + ShowWageTip, false);
            if (showWageTip) {
                wageTip.setVisibility(View.GONE);
            } else {
                SpManager.getSP().setBoolean(User.getInstance().getUid() + ShowWageTip, true);
                wageTip.setVisibility(View.VISIBLE);
                ZCMTrace.trace(pageInfo(), "pub_success_salary_tip_show");
            }
        }
        // "type" defaults to -1, which matches no case and only leaves the trace below.
        switch (type) {
            case 1:// 常规发布
                setNormaljobNameFilterResult(vo);
                break;
            case 2:// 手动输入
                setInputjobNameFilterResult(vo);
                break;
            case 3:// 历史记录
                setHistoryjobNameFilterResult(vo);
                break;
            default:
                break;
        }
        if (componyCreated) {
            ZCMTrace.trace(pageInfo(), "bjob_ptfb_zwpt_show", "0");
        } else {
            ZCMTrace.trace(pageInfo(), "bjob_ptfb_zwpt_show", "1");
        }
    }

    /**
     * 处理手动输入模板逻辑
     */
    private void setInputjobNameFilterResult(JobPublishVO vo) {
        // Manual job-name entry; it needs a non-null vo.
        if (vo == null) {
            return;
        }
        // Same template type: only the name changes and the other edits survive. Otherwise the
        // form is reset to remote defaults.
        if (publishVO != null && publishVO.templateType == vo.templateType) {
            getPublishVO().jobName = vo.jobName;
            setDataIntoView(getPublishVO());
        } else {
            workspaceChange = false;
            // setPublishVODefaultValue zeroes jobTypeId, so the old id is restored when the class
            // label still shows a choice; the label is redrawn from VO fields only later, in
            // setDataIntoView.
            int oldCacheJobTypeId = getPublishVO().jobTypeId;
            setPublishVODefaultValue();
            getPublishVO().jobName = vo.jobName;
            if (!TextUtils.isEmpty(jobClassTxt.getText())) {
                getPublishVO().jobTypeId = oldCacheJobTypeId;
            }
            // setPublishVODefaultValue empties salaryId, so in this branch the negotiable default
            // is always set.
            if (StringUtils.isNullOrEmpty(getPublishVO().salaryId)) {
                getPublishVO().salaryStr = "面议";
                getPublishVO().salaryId = "面议-面议";
            }
            setDataIntoView(getPublishVO());
        }

        //匹配职位小类
        if (StringUtils.isNullOrEmpty(JobPublishParamsCheckUtils.checkJobName(jobNameTxt.getText().toString()))
                && StringUtils.isNullOrEmpty(jobClassTxt.getText().toString())) {
            // Runs only for a valid name with an empty class label. In the reset branch jobTypeStr
            // was emptied, so the label is empty there. The match arrives asynchronously through
            // mathJob.
            getMatchJobTypeData(jobNameTxt.getText().toString(), getPublishVO().cityId);
        }

        // A typed name carries no labels, so any chosen tag ids are dropped.
        getPublishVO().jobtagid = "";

        if (getPublishVO().jobTypeId != 0 && !TextUtils.isEmpty(jobClassTxt.getText())) {
            String describle = JobTypeData.getInstance().getJobDescription(getPublishVO().jobTypeId + "");
            if (!TextUtils.isEmpty(describle)) {
                jobInfoTxt.setText(describle);
            }
        }

        // Marks the posting as templateless and shows the no-template items, which depend on
        // whether the company exists.
        getPublishVO().templateType = 0;
        resetView(JobPublishShowItemUtils.getShowItemKeyNoTemplate(componyCreated));
    }

    /**
     * Any city id of 1 or below is sent as 1. The last element of the returned array supplies the
     * class id ("id") and name ("n"), and a parse error only logs. Errors leave the form
     * unchanged.
     */
    private void getMatchJobTypeData(String keyword, int cityId) {
        if (cityId <= 1) {
            cityId = 1;
        }
        addSubscription(
                new JobMatchJobTask(cityId, keyword)
                        .exeForObservable()
                        .subscribe(new SimpleSubscriber<JSONArray>() {
                            @Override
                            public void onNext(JSONArray object) {
                                super.onNext(object);
                                if (object != null && object.length() > 0) {
                                    JobClassVo jobClassVo = new JobClassVo();
                                    try {
                                        JSONObject obj = object.getJSONObject(object.length() - 1);
                                        jobClassVo.setId(obj.optString("id"));
                                        jobClassVo.setJobTypeContent(obj.optString("n"));
                                    } catch (JSONException je) {
                                        je.printStackTrace();
                                    }

                                    if (!StringUtils.isNullOrEmpty(keyword) && keyword.equals(keyword)) {
                                        mathJob(jobClassVo);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                String msg = "";
                                if (e instanceof ErrorResult) {
                                    final ErrorResult errorResult = (ErrorResult) e;
                                    msg = errorResult.getMsg();
                                }
                                if (TextUtils.isEmpty(msg)) {
                                    ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA);
                                }
                            }
                        })
        );
    }

    /**
     * 处理历史发布模板逻辑
     */
    private void setHistoryjobNameFilterResult(JobPublishVO vo) {
        // Replaces publishVO with the history record itself, so every field, location included,
        // comes from that record.
        publishVO = vo;
        getPublishVO().templateType = vo.templateType;
        setDataIntoView(getPublishVO());
        workspaceChange = false;
        if (null != JobUserInfo.getInstance() && vo.templateType == 0) {
            resetView(JobPublishShowItemUtils.getShowItemKeyNoTemplate("1".equals(JobUserInfo.getInstance().getCreateqy())));
        } else {
            resetView(JobPublishShowItemUtils.getShowItemKeyForDefault());
        }
    }

    /**
     * 处理常规发布模板逻辑
     */
    private void setNormaljobNameFilterResult(JobPublishVO vo) {
        // The form is reset only when nothing exists yet or the type, template type or name
        // differs. Then the template's name, type, description and salary are applied over remote
        // defaults and tags are refetched with type 3. Picking the same template again keeps all
        // edits.
        if (publishVO == null
                || publishVO.jobTypeId != vo.jobTypeId
                || publishVO.templateType != vo.templateType
                || publishVO.jobName == null || !publishVO.jobName.equals(vo.jobName)) {
            setPublishVODefaultValue();
            getPublishVO().jobName = vo.jobName;
            getPublishVO().jobTypeStr = vo.jobTypeStr;
            getPublishVO().jobTypeId = vo.jobTypeId;
            getPublishVO().jobContent = vo.jobContent;
            getPublishVO().salaryId = vo.salaryId;
            getPublishVO().salaryStr = vo.salaryStr;
            //是否获取JD
            checkJobTagById(3);
        }
        workspaceChange = false;
        getPublishVO().templateType = vo.templateType;
        setDataIntoView(getPublishVO());
        resetView(JobPublishShowItemUtils.getShowItemKeyForDefault());
    }

    /**
     * 设置信息填写默认值 remoteVO
     */
    private void setPublishVODefaultValue() {
        // 缓存不会清除字段 赋初始值
        getPublishVO().phone = getRemoteVO().phone;
        // Together with phone above, contact and welfare come from remoteVO and the description is
        // cleared.
        getPublishVO().contact = getRemoteVO().contact;
        getPublishVO().welfareId = getRemoteVO().welfareId;
        getPublishVO().welfareStr = getRemoteVO().welfareStr;
        getPublishVO().jobContent = "";
        // 地址和区域
        if (getRemoteVO().cityId > 0 || !StringUtils.isNullOrEmpty(getRemoteVO().address)) {
            getPublishVO().dispLocalId = getRemoteVO().dispLocalId;
            getPublishVO().dispLocalStr = getRemoteVO().dispLocalStr;
            getPublishVO().circleId = getRemoteVO().circleId;
            getPublishVO().circleStr = getRemoteVO().circleStr;
            getPublishVO().cityId = getRemoteVO().cityId;
            getPublishVO().cityStr = getRemoteVO().cityStr;
            getPublishVO().address = getRemoteVO().address;
        } else {
            setLocationInfo();
        }
        // 其他的清除
        getPublishVO().jobTypeId = 0;
        // Resets type, education and experience to id 1 "不限", people count to "若干" and salary to
        // empty.
        getPublishVO().jobTypeStr = "";
        getPublishVO().eduId = 1;
        getPublishVO().eduStr = "不限";
        getPublishVO().experienceId = 1;
        getPublishVO().experienceStr = "不限";
        getPublishVO().personNumber = "若干";
        getPublishVO().salaryId = "";
        getPublishVO().salaryStr = "";
    }

    /**
     * 确认退出编辑
     */
    @Override
    public void onRightBtnClick(View v) {
        // The guide entry leaves at once. Other entries get an action sheet whose clicks are
        // matched by item text, so the labels in the list and in the listener must stay the same.
        if ("new_publish_guide".equals(fromWhere)) {
            finish();
        } else {
            NormalActionSheet nas = new NormalActionSheet(this);
            List<String> list = new ArrayList<String>();
            ZCMTrace.trace(pageInfo(), "bjob_ptfb_qux_click");
            list.add("退出发布");
            list.add("保存草稿");
            nas.builder().setItems(list).setTitle("退出此次编辑？").setListener(new OnNormalASItemClickListener() {
                @Override
                public void onClick(String content) {
                    if ("退出发布".equals(content)) {
                        ZCMTrace.trace(pageInfo(), "bjob_ptfb_tuic_click");
                        if (fromWhere.equals("batchPublish")) {
                            // batchPublish leaves through onCanelClick, which also resets the main
                            // page tab; other entries just finish.
                            onCanelClick();
                        } else {
                            onBackClick(null);
                        }
                    } else if ("保存草稿".equals(content)) {
                        ZCMTrace.trace(pageInfo(), "bjob_ptfb_baoccg_click");
                        saveDraft();
                    }
                }
            }).show();
        }
    }


    /**
     * 返回事件
     */
    @Override
    public void onBackClick(View v) {
        // Closes without saving; a draft saved earlier stays stored.
        finish();
    }

    /**
     * 取消操作
     */
    public void onCanelClick() {
        // Sends an empty tab value to the main page, then closes.
        Docker.getGlobalVisitor().changeJobMainPageTab(this, "");
        finish();
    }

    /**
     * 保存草稿
     */
    private void saveDraft() {
        // Copies the typed fields into publishVO, including the company name unless the user has a
        // created company or no user info, and stores it as JSON under JOB_DRAFT_KEY. A
        // serialization error only logs.
        getPublishVO().jobName = jobNameTxt.getText().toString();
        JobUserInfo jobUser = JobUserInfo.getInstance();
        if (null != jobUser && !"1".equals(jobUser.getCreateqy())) {
            getPublishVO().companyName = firmNameTxt.getText().toString();
        }
        // A template type of -1 is saved as 101.
        if (getPublishVO().templateType == -1)
            getPublishVO().templateType = 101;
        getPublishVO().contact = contactTxt.getText().toString();
        getPublishVO().phone = phoneTxt.getText().toString();
        getPublishVO().jobContent = jobInfoTxt.getText().toString();
        getPublishVO().personNumber = peopleNumTxt.getText().toString();

        if (null != jobNormalSelectVo) {
            getPublishVO().dzcompanyid = jobNormalSelectVo.getId();
        }
        try {
            String json = JsonUtils.toJson(getPublishVO());
            SpManager.getUserSp().setString(JobSharedKey.JOB_DRAFT_KEY, json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Closes the screen whether or not the draft was stored.
        finish();
    }

    /**
     * Lazily creates the VO, so callers never get null.
     */
    private JobPublishVO getPublishVO() {
        if (publishVO == null) {
            publishVO = new JobPublishVO();
        }
        return publishVO;
    }

    /**
     * Lazily creates an empty VO, so defaults and comparisons work before or without a last-data
     * reply.
     */
    private JobPublishVO getRemoteVO() {
        if (remoteVO == null) {
            remoteVO = new JobPublishVO();
        }
        return remoteVO;
    }

    /**
     * 点击返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with an empty fragment back stack is consumed: batchPublish closes at once, and
        // other entries go through onRightBtnClick (guide entry closes, the rest get the exit
        // sheet).
        if (keyCode == KeyEvent.KEYCODE_BACK
                && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if (fromWhere.equals("batchPublish"))
                onBackClick(null);
            else
                onRightBtnClick(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the key from company state, field and suffix: with a company, a VIP user and "phone"
     * it is "job_exp_err_with_companyname_phone_1".
     */
    private void reportExp(String error) {
        if (componyCreated) {
            ZCMTrace.trace(pageInfo(), "job_exp_err_with_companyname_" + error + reprotSuffix);
        } else {
            ZCMTrace.trace(pageInfo(), "job_exp_err_without_companyname_" + error + reprotSuffix);
        }
    }

    /**
     * Destroys the base-class proxy if one exists and clears the new-user flag.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mProxy) {
            mProxy.destroy();
        }
        iSNewUserActivity = false;
    }

    /**
     * Resets the style of every view in needWarningView.
     */
    private void clearWarningView() {
        for (View view : needWarningView) {
            clearWarningView(view);
        }
    }

    /**
     * Restores the normal item style for text views; other views are skipped.
     */
    private void clearWarningView(View view) {
        if (view instanceof TextView && view != null) {
            ((TextView) view).setTextAppearance(this, R.style.job_publish_item_style1);
        }
    }

    /**
     * Clears all warnings first so that only this field shows the warning style; the view must be
     * a TextView for the cast to succeed.
     */
    private void setWarningView(View view) {
        clearWarningView();
        ((TextView) view).setTextAppearance(this, R.style.cm_jobpublish_item_test_warning_style);
    }

    /**
     * Finishes this activity when run.
     */
    private Runnable mTimeRunnable = new Runnable() {
        public void run() {
            finish();
        }
    };

    /**
     * The type argument tells where the call came from: 1 name match, 2 class picker, 3 template,
     * 4 draft. Two requests run for the current type id, which is recorded in lastTypeId.
     */
    private void checkJobTagById(int type) {
        int lastSelectType = getPublishVO().jobTypeId;
        lastTypeId = lastSelectType;

        addSubscription(new JobGetTypeTagTask(lastSelectType).exeForObservable()
                .subscribe(new SimpleSubscriber<JobTypeTagVo>() {
                    @Override
                    public void onNext(JobTypeTagVo tagData) {
                        super.onNext(tagData);
                        // A reply for an older type is dropped; for the current type, no labels
                        // clear lastTypeTags.
                        if (tagData != null && tagData.getCid() == lastTypeId) {
                            if (tagData == null || tagData.getLabelinfo() == null || tagData.getLabelinfo().isEmpty()) {
                                lastTypeTags = null;
                            } else {
                                // New tags clear joblableid, except for the draft (type 4), whose
                                // saved value is kept.
                                if (type != 4) {// 草稿数据不清除
                                    getPublishVO().joblableid = "";
                                }
                                lastTypeTags = tagData;
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        lastTypeTags = null;
                    }
                }));

        // 隐藏/显示JD 引导模块
        addSubscription(new JobDescribeTemplateStatusTask(lastSelectType)
        .exeForObservable()
        .subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onNext(String status) {
                super.onNext(status);
                // Only status "1" shows the description-template guide; any other status hides it,
                // and an error also clears the tags.
                if (!TextUtils.isEmpty(status) && TextUtils.equals(status , "1")){
                    desAddTagRoot.setVisibility(View.VISIBLE);
                }else{
                    desAddTagRoot.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                desAddTagRoot.setVisibility(View.GONE);
                lastTypeTags = null;
            }
        }));
    }


    /**
     * 选择工作地点
     */
    private void popWorkActivity() {
        // Unlike popWorkActivity(int), this also passes addressId and does not set
        // workspaceChange. City falls back to 1, and the chosen address returns to workspaceResult
        // under WORKSPACE_ACTIVITY_CODE.
        JobAreaVo vo = new JobAreaVo();
        if (null != publishVO) {
            vo.cityId = getPublishVO().cityId > 0 ? publishVO.cityId : 1;
            vo.cityName = getPublishVO().cityStr;
            vo.dispLocalId = getPublishVO().dispLocalId;
            vo.dispLocalName = getPublishVO().dispLocalStr;
            vo.addressId = getPublishVO().addressId;
            vo.address = getPublishVO().address;
            vo.bussId = getPublishVO().circleId;
            vo.bussName = getPublishVO().circleStr;
            vo.latitude = getPublishVO().latitude;
            vo.longitude = getPublishVO().longitude;
        }
        // The list screen is always opened with fromType 1.
        vo.fromType = 1;
        if (vo.cityId < 1) {
            vo.cityId = 1;
        }
        ARouter.getInstance()
                .build("/jobdetail/work_address_list_activity")
                .withSerializable("extra_address", vo)
                .navigation(this, WORKSPACE_ACTIVITY_CODE);
    }

    /**
     * Looks for fine or coarse location among the results; a value of 0 is
     * PackageManager.PERMISSION_GRANTED, and one granted entry is enough.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean locatePermission = false;
        // Results are read only when both arrays are non-empty and of equal length.
        if (permissions.length > 0 && grantResults.length > 0 && permissions.length == grantResults.length) {
            int len = permissions.length;
            for (int i = 0; i < len; i++) {
                String manifestPermission = permissions[i];
                int isPermissionOk = grantResults[i];
                if ("android.permission.ACCESS_FINE_LOCATION".equals(manifestPermission) && isPermissionOk == 0) {
                    locatePermission = true;
                }
                if ("android.permission.ACCESS_COARSE_LOCATION".equals(manifestPermission) && isPermissionOk == 0) {
                    locatePermission = true;
                }
            }
        }
        if (locatePermission) {
            CFLocationBaseService mLocationService = Docker.getService(CFLocationBaseService.class);
            if (mLocationService != null) {
                // Requests a fresh location and fills only empty fields on success; a failure
                // changes nothing.
                mLocationService.getAccurateLocation(mLocationResp = new CFLocationBaseService.OnLocationResponse() {
                    @Override
                    public void onSuccess(CFWubaLocationBaseModel locationBaseModel, CFGJLocationInfo gjLocationInfo) {
                        handleLocationModleResp(locationBaseModel);
                    }

                    @Override
                    public void onFailure(int errCode) {

                    }
                });
            }
        }
    }

    /**
     * Fills only fields that are still unset: non-positive coordinates, an empty address, and a
     * non-positive city (with its name). The address label is set only when it is still empty, so
     * a user's choice is never overwritten.
     */
    private void handleLocationModleResp(CFWubaLocationBaseModel job58LocationModel) {
        if (job58LocationModel != null) {
            if (getPublishVO().longitude <= 0) {
                getPublishVO().longitude = job58LocationModel.getLongtitude();
            }
            if (getPublishVO().latitude <= 0) {
                getPublishVO().latitude = job58LocationModel.getLatitude();
            }
            if (TextUtils.isEmpty(getPublishVO().address)) {
                getPublishVO().address = job58LocationModel.getAddrss();
            }
            if (getPublishVO().cityId <= 0) {
                getPublishVO().cityId = job58LocationModel.getCityIDInt();
                getPublishVO().cityStr = job58LocationModel.getCityName();
            }
            if (TextUtils.isEmpty(workspaceTxt.getText().toString())) {
                workspaceChangeText(getPublishVO().address);
            }
        }
    }

    /**
     * Opens the page only for a non-empty URL, passing the title as given.
     */
    private void openWebPage(String title, String url) {
        if (!TextUtils.isEmpty(url)) {
            Docker.getGlobalVisitor().openCatMoneyAct(this, title, url);
        }
    }
}
