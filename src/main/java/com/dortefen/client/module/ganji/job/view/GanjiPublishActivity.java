/*
 * Runs a job-posting form: it restores a per-user draft from shared preferences, overlays any job
 * passed in the launch intent, then merges the last submitted posting fetched from the server.
 * Each form row opens a picker under its own request code, and onActivityResult sends the reply to
 * a handler that writes into publishVO and refreshes the row's text. The items shown come from
 * GanjiPublishShowItemUtils and are recorded in currentViews, which decides what checkParams
 * validates. Publishing validates, then either routes through company creation or submits,
 * retrying through a verification-code dialog when the server asks for one.
 */
package com.dortefen.client.module.ganji.job.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.actionsheets.NormalActionSheet;
import com.dortefen.bangbang.uicomponents.actionsheets.OnNormalASItemClickListener;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.EmptyEvent;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.ViewBindActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.gjauth.callback.GanjiAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.gjauth.vo.GanjiGuideAuthVo;
import com.dortefen.client.framework.protoconfig.module.gjjob.vo.GanjiJobAreaVo;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.service.location.model.CFGJLocationInfo;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;
import com.dortefen.client.framework.utils.GanjiJobPublishParamsCheckUtils;
import com.dortefen.client.framework.utils.PhoneUtils;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.module.ganji.job.R;
import com.dortefen.client.module.ganji.job.databinding.ActivityGanjiPublishBinding;
import com.dortefen.client.module.ganji.job.task.GanjiDoSubmitPublish;
import com.dortefen.client.module.ganji.job.task.GanjiGetLastInfoTask;
import com.dortefen.client.module.ganji.job.utils.GanjiCache;
import com.dortefen.client.module.ganji.job.utils.GanjiPublishShowItemUtils;
import com.dortefen.client.module.ganji.job.view.dialog.GanjiPublishBindPhoneDialog;
import com.dortefen.client.module.ganji.job.vo.GanjiJobClassFullVO;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyItemDataVo;
import com.dortefen.client.module.ganji.job.vo.GanjiJobPublishVO;
import com.dortefen.client.module.ganji.job.vo.GanjiJobSalaryVo;
import com.dortefen.client.framework.base.listselector.ListSelectorVo;
import com.dortefen.client.module.ganji.job.vo.GanjiPublishSuccessVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Opened through ARouter by this route path, or directly through start(). The activity also serves
 * as the head bar's back and right-button listener.
 */
@Route(path = "/ganjijob/job_publish_activity")
public class GanjiPublishActivity extends ViewBindActivity<ActivityGanjiPublishBinding> implements IMHeadBar.IOnBackClickListener, IMHeadBar.IOnRightBtnClickListener {
    //区分启动页面的requestCode
    private final static int JOB_NAME_FILTER_ACTIVITY_CODE = 0;
    /**
     * Request codes passed to each picker and matched again in onActivityResult, so every value
     * must stay distinct.
     */
    private final static int SALARY_ACTIVITY_CODE = 1;
    private final static int WELFARE_ACTIVITY_CODE = 2;
    private final static int JOB_TYPE_ACTIVITY_CODE = 3;
    private final static int EDU_ACTIVITY_CODE = 4;
    private final static int EXP_ACTIVITY_CODE = 5;
    private final static int WORKSPACE_ACTIVITY_CODE = 6;
    private final static int JOB_INFO_ACTIVITY_CODE = 7;

    /**
     * Holds only the bare prefix until initData appends the user id, so each user keeps a separate
     * draft; uid 42 gives "ganji_draft_key_42".
     */
    private String draftKey = GANJI_DRAFT_KEY;


//  保存了控件与控件显示状态的map
    private Map<String, View> showViewMap;

    /**
     * Text fields that the warning style can mark; clearWarningView restores the normal style on
     * every TextView in this array before one field is marked.
     */
    private View[] needWarningView;
    /**
     * Created lazily by getPublishVO; code that reads the field directly and checks for null is
     * asking whether any data exists yet, without creating it.
     */
    private GanjiJobPublishVO publishVO; //草稿存在本地或者从ganjijobNameSelector返回，修改了以后用来提交的vo
    /**
     * Null until getLastData answers; getRemoteVO hands out an empty object before then.
     */
    private GanjiJobPublishVO remoteVO;  //最后一次提交的数据，作为展示用
    //来自哪个页面
    private String fromWhere = "";
    /**
     * True only when the user info reports "1"; doSubmit reads the user info again rather than
     * this flag.
     */
    private boolean componyCreated;
    private User user;
    private String reportErrorMsg = "";
    //当前的展示项列表
    private List<String> currentViews;
    private boolean workspaceChange;
    //标记用户是否点击了选择地点，点过就不再用上次提交的地点覆盖
    private boolean addressClicked;
    /**
     * Prefix of the draft key in the "ganji.shareInfo" preferences; also the default of draftKey
     * before initData runs.
     */
    public static final String GANJI_DRAFT_KEY = "ganji_draft_key";
    //来自生效岗位
    public static final String FROM_EFFECT_POSITION = "effect_position";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class sets up binding here, which initView needs.
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        user = User.getInstance();
        GanjiUserInfo ganjiUserInfo = GanjiUserInfo.getInstance();
        // With no user info the company flag stays false.
        if (ganjiUserInfo != null) {
            componyCreated = "1".equals(ganjiUserInfo.getCreateqy());
        }
        // When the extra is absent, fromWhere keeps "", so later equals calls compare against an
        // empty string; start() leaves the extra out when from is empty.
        if (intent.hasExtra("from")) {
            fromWhere = getIntent().getStringExtra("from");
        }
        // Order matters: initView fills showViewMap and needWarningView before initData restores a
        // draft into the views, and listeners are attached only after the data is in place.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        // Keys match the item keys returned by GanjiPublishShowItemUtils; resetView toggles each
        // mapped layout by whether its key is in that list.
        showViewMap = new HashMap<>();
        // Phone input type brings up the numeric phone keyboard for the contact number.
        binding.ganjiPhoneTxt.setInputType(InputType.TYPE_CLASS_PHONE);
        showViewMap.put("salary", binding.ganjiSalaryLayout);
        showViewMap.put("education", binding.ganjiEducationLayout);
        showViewMap.put("experience", binding.ganjiExperienceLayout);
        showViewMap.put("workspace", binding.ganjiWorkPlaceLayout);
        showViewMap.put("title", binding.ganjiJobTitleLayout);
        showViewMap.put("class", binding.ganjiJobclassLayout);
        showViewMap.put("info", binding.ganjiJobinfoLayout);
        showViewMap.put("contact", binding.ganjiContactLayout);
        showViewMap.put("phone", binding.ganjiPhoneLayout);
        showViewMap.put("peopleNum", binding.ganjiPeoplenumLayout);
        showViewMap.put("welfare", binding.ganjiWelfareLayout);
        // The right button ("cancel") opens the exit/save-draft sheet in onRightBtnClick.
        binding.ganjiPublishHeadbar.setRightButtonText("取消");


        // The head-bar back arrow is hidden, so the right button's sheet is the on-screen way to
        // leave.
        binding.ganjiPublishHeadbar.showBackButton(false);

        //初始化展示项
        resetView(GanjiPublishShowItemUtils.getShowItemKey());


        // Only these fields can be highlighted by setWarningView; salary is listed, although
        // checkSalary fails without marking it.
        needWarningView = new View[]{
                binding.ganjiSalaryTxt,
                binding.ganjiWorkPlaceTxt,
                binding.ganjiJobNameTxt,
                binding.ganjiJobclassTxt,
                binding.ganjiJobinfoTxt,
                binding.ganjiContactTxt,
                binding.ganjiPhoneTxt,
                binding.ganjiPeoplenumTxt,
        };
    }

    /**
     * Sources are applied in order: the saved draft first, then the job passed by the editing page
     * in the launch intent, and finally the asynchronous server data. Each later source overwrites
     * the earlier ones where it applies.
     */
    private void initData() {
        // Must run before the draft is read, since the draft is stored under this per-user key.
        draftKey = GANJI_DRAFT_KEY + "_" + user.getUid();
        reportErrorMsg = "zpshow_errormessage";

        // A missing or empty draft skips restoring, leaving publishVO null until something calls
        // getPublishVO.
        String draftJson = SpManager.getSP("ganji.shareInfo").getString(draftKey);
        if (!StringUtils.isNullOrEmpty(draftJson)) {
            //有草稿
            initDraftData(draftJson);
        }
        ZCMTrace.trace(pageInfo(),"gj_bjob_full_time_publish");
        //获取编辑页传递过来的参数
        jobNameFilterResult(getIntent());
        // Runs last because its reply arrives later and only fills phone, contact and address
        // where setRemoteData allows.
        getLastData();
    }

    /**
     * Runs GanjiGetLastInfoTask and switches to the main thread, because setRemoteData writes into
     * views. Only onNext is overridden, so a failed request leaves remoteVO unset and the form as
     * it was.
     */
    public void getLastData() {
        Logger.td("ganjipublish","getLastData");
        addSubscription(submitForObservable(new GanjiGetLastInfoTask(""))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<GanjiJobPublishVO>() {
                    @Override
                    public void onNext(GanjiJobPublishVO vo) {
                        super.onNext(vo);
                        // Kept so that setPublishVODefaultValue can reuse the last phone and
                        // address when a new job is picked later.
                        remoteVO = vo;
                        setRemoteData();
                    }
                }));
    }

    /**
     * Every row except work place listens on its whole layout; work place listens on its text
     * view, and its handler also sets addressClicked.
     */
    private void initListener() {
        binding.ganjiPublishHeadbar.setOnRightBtnClickListener(this);
        binding.ganjiPublishHeadbar.setOnBackClickListener(this);
        binding.ganjiJobTitleLayout.setOnClickListener(view -> jobNameCK(view));
        binding.ganjiWorkPlaceTxt.setOnClickListener(view -> onWorkPlaceCk(view));
        binding.ganjiJobclassLayout.setOnClickListener(view -> onJobTypeCk());
        binding.ganjiJobinfoLayout.setOnClickListener(view -> onJobInfoCK());
        binding.ganjiExperienceLayout.setOnClickListener(view -> onExperienceCk());
        binding.ganjiEducationLayout.setOnClickListener(view -> onEducationCk());
        binding.ganjiSalaryLayout.setOnClickListener(view -> onSalaryCk());
        binding.ganjiPublishBtn.setOnClickListener(view -> onPublishCk());
        binding.jobPublishLinearlayout.setOnClickListener(view -> OnContainerClick());
        binding.ganjiWelfareLayout.setOnClickListener(view -> onWelfareCk());

        // On focus the cursor moves to the end of the head-count text so typing appends to the
        // default value.
        binding.ganjiPeoplenumTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //设置光标到末尾
                    try {
                        Editable etext = binding.ganjiPeoplenumTxt.getText();
                        // Any failure while reading the text or moving the cursor is swallowed,
                        // and focus proceeds normally.
                        Selection.setSelection(etext, etext.length());
                    } catch (Exception e) {

                    }
                }
            }
        });


    }

    /**
     * 职位类别返回
     *
     * @param data Intent
     */
    private void jobTypeResult(Intent data) {

        // A missing intent or missing "resultVo" leaves the current class untouched.
        if (data == null || data.getSerializableExtra("resultVo") == null) {
            return;
        }

        GanjiJobClassFullVO vo = (GanjiJobClassFullVO) data.getSerializableExtra("resultVo");

        // The picker returns ids as strings; they are parsed into the int fields, so "123" becomes
        // 123.
        getPublishVO().tagId = Integer.parseInt(vo.tagId);
        getPublishVO().tagName = vo.tagName;
        getPublishVO().majorId = Integer.parseInt(vo.majorId);
        getPublishVO().majorName = vo.majorName;

        binding.ganjiJobclassTxt.setText(getPublishVO().tagName);

    }

    /**
     * 工作信息返回
     *
     * @param data Intent
     */
    private void infoResult(Intent data) {
        // Only a null intent is rejected; a missing "resultInfo" gives null, which clears both the
        // row text and description.
        if (data == null) {
            return;
        }
        String result = data.getStringExtra("resultInfo");

        binding.ganjiJobinfoTxt.setText(result);

        getPublishVO().description = result;

    }


    /**
     * 工资范围返回
     *
     * @param data Intent
     */
    private void salaryResult(Intent data) {

        // The salary id is stored as a string; checkSalary treats any non-empty id, including "0",
        // as chosen.
        if (data == null || data.getSerializableExtra("resultVo") == null) {
            return;
        }

        GanjiJobSalaryVo vo = (GanjiJobSalaryVo) data.getSerializableExtra("resultVo");
        getPublishVO().salaryId = vo.getSalaryId();
        getPublishVO().salaryName = vo.getSalaryStr();

        binding.ganjiSalaryTxt.setText(getPublishVO().salaryName);
    }

    /**
     * 教育返回
     *
     * @param data Intent
     */
    private void eduResult(Intent data) {
        // A missing intent or missing "resultVo" leaves the current education untouched.
        if (data == null || data.getSerializableExtra("resultVo") == null) {
            return;
        }

        ListSelectorVo vo = (ListSelectorVo) data.getSerializableExtra("resultVo");

        // The value is an Object, converted through toString before parsing, so both Integer 3 and
        // "3" store 3.
        getPublishVO().educationId = Integer.parseInt(vo.getValue().toString());
        getPublishVO().educationName = vo.getLabel();

        binding.ganjiEducationTxt.setText(getPublishVO().educationName);


    }

    /**
     * 经验返回
     *
     * @param data Intent
     */
    private void expResult(Intent data) {
        // Same shape as eduResult, writing the work-year id and label instead.
        if (data == null || data.getSerializableExtra("resultVo") == null) {
            return;
        }
        ListSelectorVo vo = (ListSelectorVo) data.getSerializableExtra("resultVo");

        getPublishVO().workYearId = Integer.parseInt(vo.getValue().toString());
        getPublishVO().workYearName = vo.getLabel();

        binding.ganjiExperienceTxt.setText(getPublishVO().workYearName);
    }


    /**
     * Seeds the area picker with the current location fields so it opens on the chosen place; when
     * publishVO is null only defaults go in.
     */
    private void popWorkActivity(int from) {

        GanjiJobAreaVo vo = new GanjiJobAreaVo();
        if (publishVO != null) {
            // A city id of zero or below is sent as 1; for example 0 becomes 1 and 5 stays 5.
            vo.cityId = getPublishVO().cityId > 0 ? publishVO.cityId : 1;
            vo.cityName = getPublishVO().cityName;
            vo.dispLocalId = getPublishVO().districtId;
            vo.dispLocalName = getPublishVO().districtName;
            vo.address = getPublishVO().workAddress;
            vo.bussId = getPublishVO().streetId;
            vo.bussName = getPublishVO().streetName;
            vo.latitude = getPublishVO().latitude;
            vo.longitude = getPublishVO().longitude;
        }

        // onWorkPlaceCk passes -1, so fromType keeps the value GanjiJobAreaVo starts with.
        if (from > -1) {
            vo.fromType = from;
        }

        // Repeats the city floor for the case where publishVO was null and the new object's city
        // id is below 1.
        if (vo.cityId < 1) {
            vo.cityId = 1;
        }
        // The reply arrives under WORKSPACE_ACTIVITY_CODE and is handled by workspaceResult.
        ARouter.getInstance().build("/ganjiarea/area_selector_map").withSerializable("vo", vo).withInt("type", -1).withInt("from", 0).navigation(this, WORKSPACE_ACTIVITY_CODE);
    }


    /**
     * 工作地点返回
     *
     * @param data Intent
     */
    private void workspaceResult(Intent data) {

        // Replaces the whole location block at once, so city, district, street, address and
        // coordinates always come from the same picker reply.
        if (data == null || data.getSerializableExtra("resultVo") == null) {
            return;
        }

        GanjiJobAreaVo vo = (GanjiJobAreaVo) data.getSerializableExtra("resultVo");

        getPublishVO().cityId = vo.cityId;
        getPublishVO().cityName = vo.cityName;
        getPublishVO().districtId = vo.dispLocalId;
        getPublishVO().districtName = vo.dispLocalName;
        getPublishVO().streetId = vo.bussId;
        getPublishVO().streetName = vo.bussName;
        getPublishVO().workAddress = vo.address;
        getPublishVO().latitude = vo.latitude;
        getPublishVO().longitude = vo.longitude;

        binding.ganjiWorkPlaceTxt.setText(getPublishVO().workAddress);

    }

    /**
     * 岗位信息返回
     *
     * @param data Intent
     */
    private void jobNameFilterResult(Intent data) {
        // Handles both the launch intent from initData and the position picker reply. A missing
        // "type" defaults to -1, which falls through to the default branch and changes nothing.
        if (data == null) {
            return;
        }
        int type = data.getIntExtra("type", -1);

        GanjiJobPublishVO vo = (GanjiJobPublishVO) data.getSerializableExtra("data");
        if (vo == null) {
            return;
        }
        // Type 1 is a position picked from the list and type 2 a typed title; any other value is
        // ignored.
        switch (type) {
            case 1:
                //选择岗位
                setNormaljobNameFilterResult(vo);
                break;
            case 2:
                setInputjobNameFilterResult(vo);
                break;
            default:
                break;
        }
    }

    /**
     * A null list or uninitialised map leaves visibility and currentViews unchanged. checkParams
     * reads currentViews, and this method is the only place that assigns it.
     */
    private void resetView(List<String> showitemkeys) {
        if (showitemkeys == null || showViewMap == null) {
            return;
        }

        currentViews = showitemkeys;
        for (String key : showViewMap.keySet()) {
            // Keys in the list without a layout in the map are ignored; mapped layouts absent from
            // the list become GONE, so they take no space.
            if (showitemkeys.contains(key)) {
                showViewMap.get(key).setVisibility(View.VISIBLE);
            } else {
                showViewMap.get(key).setVisibility(View.GONE);
            }
        }

    }


    /**
     * When the JSON cannot be parsed into a VO, publishVO stays null and the form keeps its empty
     * state.
     */
    private void initDraftData(String json) {
        publishVO = JsonUtils.getDataFromJson(json, GanjiJobPublishVO.class);

        if (publishVO == null) {
            return;
        }
        //重新加载可展示的itemkey
        resetView(GanjiPublishShowItemUtils.getShowItemKey());
        setDataIntoView(getPublishVO());
    }

    /**
     * Writes every field from the VO, including nulls that clear the text. That overwrites
     * whatever the user typed into contact, phone and head count, so callers copy those into
     * publishVO first, as jobNameCK does.
     */
    private void setDataIntoView(GanjiJobPublishVO vo) {
        if (vo == null) {
            return;
        }
        binding.ganjiSalaryTxt.setText(vo.salaryName);
        binding.ganjiWorkPlaceTxt.setText(vo.workAddress);
        binding.ganjiJobNameTxt.setText(vo.title);
        binding.ganjiJobclassTxt.setText(vo.tagName);
        binding.ganjiJobinfoTxt.setText(vo.description);
        binding.ganjiContactTxt.setText(vo.person);
        binding.ganjiPhoneTxt.setText(vo.phone);
        binding.ganjiPeoplenumTxt.setText(vo.needNum);
        binding.ganjiEducationTxt.setText(vo.educationName);
        binding.ganjiExperienceTxt.setText(vo.workYearName);
        binding.ganjiWelfareTxt.setText(vo.welfarestring);

    }


    /**
     * Single point of lazy creation; every writer goes through it, so publishVO is non-null after
     * any write.
     */
    private GanjiJobPublishVO getPublishVO() {
        if (publishVO == null) {
            publishVO = new GanjiJobPublishVO();
        }
        return publishVO;
    }

    /**
     * Before the server reply, callers read the fields of this empty VO, which decides
     * setPublishVODefaultValue's address branch.
     */
    private GanjiJobPublishVO getRemoteVO() {
        if (remoteVO == null) {
            remoteVO = new GanjiJobPublishVO();
        }
        return remoteVO;
    }


    /**
     * The sheet's items are matched by their exact label text, so the labels added to the list and
     * the switch cases must stay identical.
     */
    @Override
    public void onRightBtnClick(View v) {
        NormalActionSheet actionSheet = new NormalActionSheet(this);
        List<String> items = new ArrayList<>();
        items.add("退出发布");
        items.add("保存草稿");
        actionSheet.builder().setItems(items).setTitle("退出此次编辑？").setListener(new OnNormalASItemClickListener() {
            @Override
            public void onClick(String item) {
                switch (item) {
                    case "退出发布":
                        onBackClick(null);
                        break;
                    case "保存草稿":
                        saveDraft();
                        break;
                }
            }
        }).show();
    }

    /**
     * Closes without saving; the draft is written only through the "save draft" option.
     */
    @Override
    public void onBackClick(View v) {
        finish();
    }


    /**
     * 校验各展示项，并把输入内容写入publishVO
     *
     * @return 校验是否通过
     */
    private boolean checkParams() {
        // Checks run in screen order and stop at the first failure, so only one toast shows and
        // only one field is marked. The title and description are always checked; most other
        // fields are checked only when their key is in currentViews.
        if (!checkJobName()) {
            return false;
        }

        // Copied only after its check passes, so a failure leaves the previous title in publishVO.
        getPublishVO().title = binding.ganjiJobNameTxt.getText().toString();

        // Checked whatever the visible items are, since the salary is always present in publishVO.
        if (!checkSalary()) {
            return false;
        }


        if (currentViews.contains("class")) {
            if (!checkJobId()) {
                return false;
            }
        }

        if (!checkJobInfo()) {
            return false;
        }
        getPublishVO().description = binding.ganjiJobinfoTxt.getText().toString();

        if (currentViews.contains("peopleNum")) {
            if (!checkPeopleHireNumber()) {
                return false;
            }
            getPublishVO().needNum = binding.ganjiPeoplenumTxt.getText().toString();
        }
        // Work place is validated from publishVO, which the area picker already filled, so nothing
        // is copied from the view.
        if (currentViews.contains("workspace")) {
            if (!checkWorkPlace()) {
                return false;
            }
        }
        if (currentViews.contains("contact")) {
            if (!checkContact()) {
                return false;
            }
            getPublishVO().person = binding.ganjiContactTxt.getText().toString();
        }

        // The phone is copied after checkPhone has written the normalized number back into the
        // field.
        if (currentViews.contains("phone")) {
            if (!checkPhone()) {
                return false;
            }
            getPublishVO().phone = binding.ganjiPhoneTxt.getText().toString();
        }

        return true;
    }

    private boolean checkJobName() {
        // The helper returns an error message, and an empty or null result means the name is
        // acceptable; the other text checks use the same convention.
        String msg = GanjiJobPublishParamsCheckUtils.checkJobName(binding.ganjiJobNameTxt.getText().toString());
        if (!StringUtils.isNullOrEmpty(msg)) {
            IMCustomToast.makeText(this, msg, IMCustomToast.TYPE_FAIL).show();
            setWarningView(binding.ganjiJobNameTxt);
            return false;
        }
        return true;
    }

    private boolean checkJobInfo() {
        String msg = GanjiJobPublishParamsCheckUtils.checkJobInfo(binding.ganjiJobinfoTxt.getText().toString(), this);
        if (!StringUtils.isNullOrEmpty(msg)) {
            IMCustomToast.makeText(this, msg, IMCustomToast.TYPE_FAIL).show();
            setWarningView(binding.ganjiJobinfoTxt);
            return false;
        }
        return true;
    }

    private boolean checkSalary() {
        // Only an empty id fails, so the "0" default for negotiable pay passes. No field is marked
        // on failure.
        if (StringUtils.isNullOrEmpty(getPublishVO().salaryId)) {
            IMCustomToast.makeText(this, "请选择月薪", IMCustomToast.TYPE_FAIL).show();
            return false;
        }
        return true;
    }

    private boolean checkJobId() {

        // A tag id of zero or below means no category has been chosen yet.
        if (getPublishVO().tagId <= 0) {
            IMCustomToast.makeText(this, "请选择职位类别", IMCustomToast.TYPE_FAIL).show();
            setWarningView(binding.ganjiJobclassTxt);
            return false;
        }
        return true;
    }

    private boolean checkPeopleHireNumber() {
        String msg = GanjiJobPublishParamsCheckUtils.checkperpleNumber(binding.ganjiPeoplenumTxt.getText().toString());
        if (!StringUtils.isNullOrEmpty(msg)) {
            IMCustomToast.makeText(this, msg, IMCustomToast.TYPE_FAIL).show();
            setWarningView(binding.ganjiPeoplenumTxt);
            return false;
        }
        return true;
    }

    private boolean checkWorkPlace() {

        // Validates the address and the district and street ids chosen in the picker, not the
        // visible text.
        String msg = GanjiJobPublishParamsCheckUtils.checkWorkPlace(this, getPublishVO().workAddress, getPublishVO().districtId, getPublishVO().streetId);

        if (!StringUtils.isNullOrEmpty(msg)) {
            IMCustomToast.makeText(this, msg, IMCustomToast.TYPE_FAIL).show();
            setWarningView(binding.ganjiWorkPlaceTxt);
            return false;
        }
        return true;
    }

    private boolean checkContact() {
        String msg = GanjiJobPublishParamsCheckUtils.checkContact(binding.ganjiContactTxt.getText().toString());
        if (!StringUtils.isNullOrEmpty(msg)) {
            IMCustomToast.makeText(this, msg, IMCustomToast.TYPE_FAIL).show();
            setWarningView(binding.ganjiContactTxt);
            return false;
        }
        return true;
    }

    private boolean checkPhone() {
        // The number is normalized and written back into the field before validation, so the user
        // sees the form that was checked.
        String phone = PhoneUtils.optimize(binding.ganjiPhoneTxt.getText().toString());
        binding.ganjiPhoneTxt.setText(phone);
        String msg = GanjiJobPublishParamsCheckUtils.checkPhone(phone);
        if (!StringUtils.isNullOrEmpty(msg)) {
            IMCustomToast.makeText(this, msg, IMCustomToast.TYPE_FAIL).show();
            setWarningView(binding.ganjiPhoneTxt);
            return false;
        }
        return true;
    }

    private void clearWarningView() {
        // Restores the normal style on each listed TextView, which removes any earlier warning.
        for (View tv : needWarningView) {
            if (tv instanceof TextView) {
                if (tv != null) {
                    ((TextView) tv).setTextAppearance(this, R.style.job_publish_item_style1);
                }
            }
        }
    }

    private void setWarningView(View v) {
        // Clearing first ensures at most one field carries the warning style at a time.
        clearWarningView();
        ((TextView) v).setTextAppearance(this, R.style.publish_item_test_warning_style);
    }

    private void doSubmit() {
        GanjiUserInfo ganjiUserInfo = GanjiUserInfo.getInstance();
        // A user info value of "0" means no company exists yet, so the posting goes to the
        // company-creation page. A missing user info or any other value submits directly.
        if (ganjiUserInfo != null && "0".equals(ganjiUserInfo.getCreateqy())) {
            //没创建企业需要填企业信息。
            //来自生效岗位为1，否则为2
            int from = fromWhere.equals(FROM_EFFECT_POSITION) ? 1 : 2;

            // from is 1 when opened from the effective-positions page and 2 otherwise; the VO is
            // handed over so that flow can complete the posting.
            ARouter.getInstance().build("/ganjipublish/company_create_for_publish").withSerializable("params",getPublishVO()).withInt("from",from).navigation();
            // Closes this form when the company flow, or getIsGuideAuth, posts
            // "ganji_publish_finish".
            addSubscription(RxBus.getInstance().toObservableOnMain("ganji_publish_finish").subscribe(new Action1<Event>() {
                @Override
                public void call(Event event) {
                    finish();
                }
            }));

        } else {
            submitPublish();
        }
    }

    private void submitPublish() {
        // Shows a busy message while GanjiDoSubmitPublish sends publishVO; the result is handled
        // on the main thread.
        addSubscription(submitForObservableWithBusyMessage(new GanjiDoSubmitPublish(getPublishVO()), "发布中……")
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<GanjiPublishSuccessVO>() {
                    @Override
                    public void onError(Throwable e) {
                        // The failure trace fires before the base error handling for every error
                        // type.
                        ZCMTrace.trace(pageInfo(), "gj_bjob_job_publish_failt");
                        super.onError(e);
                        // A required verification code opens the code dialog; a wrong code shows
                        // the error and reopens it. Each dialog submission calls submitPublish
                        // again, so this repeats until success or another error.
                        if (e instanceof GanjiDoSubmitPublish.NeedIdentifyCodeException) {
                            showBindTelDialog();
                        } else if (e instanceof GanjiDoSubmitPublish.InvalidIdentifyCodeException) {
                            showErrormsg(e);
                            showBindTelDialog();
                        } else if (e instanceof GanjiDoSubmitPublish.NeedAuthException) {
                            GanjiDoSubmitPublish.NeedAuthException ne = (GanjiDoSubmitPublish.NeedAuthException) e;

                            // The authorization case shows the server-supplied message instead of
                            // the exception text.
                            showMsg(ne.getMsg());
                        } else {
                            showErrormsg(e);
                        }
                    }

                    @Override
                    public void onNext(GanjiPublishSuccessVO ganjiPublishSuccessVO) {
                        super.onNext(ganjiPublishSuccessVO);
                        GanjiUserInfo ganjiUserInfo = GanjiUserInfo.getInstance();

                        if (ganjiUserInfo != null) {
                            // Marks that the user now has an effective job before the follow-up
                            // dialogs decide where to go.
                            ganjiUserInfo.setHasEffectJob(true);
                        }
                        getIsGuideAuth(ganjiPublishSuccessVO.jobId);
                    }
                }));
    }

    /**
     * 获取是否展示岗位审核通过推荐弹窗
     */
    private void getIsGuideAuth(String jobId) {
        // Asks whether to show the approval-recommendation page. Whatever the answer, the callback
        // ends by finishing this activity.
        Docker.getGlobalVisitor().getGanjiAuthGuidePage().getIsAuthGuide(this, 3, new GanjiAuthGuideShowListener() {
            @Override
            public void showGanjiAuthGuide(GanjiGuideAuthVo vo, boolean isShowDialog) {
                if (isShowDialog) {
                    //展示审核通过推荐弹窗
                    Docker.getGlobalVisitor().getGanjiPublishHelperPage().startPublishAuthSuccessActivity(GanjiPublishActivity.this, vo);
                } else {
                    // From the effective-positions page, a toast replaces the success page, and
                    // the finish event closes any listener, including the one doSubmit may have
                    // registered.
                    if (fromWhere.equals(FROM_EFFECT_POSITION)) {
                        IMCustomToast.makeText(GanjiPublishActivity.this, "发布成功", IMCustomToast.TYPE_SUCCESS).show();
                        RxBus.getInstance().postEvent(new EmptyEvent("ganji_publish_finish"));
                        GanjiCache.getInstance().mainAcitivtySkipPath = "tanlent";
                    } else {
                        //进入岗位发布成功页
                        GanjiPublishSuccessActivity.start(GanjiPublishActivity.this, jobId);
                    }
                }
                finish();
            }
        });
    }

    public void showBindTelDialog() {
        // The dialog is prefilled with the phone being published; its callback stores the entered
        // code in yzcode and submits again.
        GanjiPublishBindPhoneDialog mBindPhoneDialog = new GanjiPublishBindPhoneDialog(this, R.style.dialog_goku, getPublishVO().phone) {
            @Override
            public void callback(String yanzhengma) {
                Logger.td("ganjiPUblish","输入的验证码是："+yanzhengma);
                getPublishVO().yzcode = yanzhengma;
                submitPublish();
            }
        };
        // Touching outside does not close the dialog, so the code entry can only be dismissed
        // through the dialog itself.
        mBindPhoneDialog.setCanceledOnTouchOutside(false); //点击屏幕不关闭界面
        mBindPhoneDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked; a cancelled picker still reaches its handler, which returns
        // early when the intent or its payload is null.
        switch (requestCode) {
            case JOB_NAME_FILTER_ACTIVITY_CODE:
                jobNameFilterResult(data);
                break;
            case SALARY_ACTIVITY_CODE:
                salaryResult(data);
                break;
            case JOB_TYPE_ACTIVITY_CODE:
                jobTypeResult(data);
                break;

            case WORKSPACE_ACTIVITY_CODE:
                workspaceResult(data);
                break;
            case EXP_ACTIVITY_CODE:
                expResult(data);
                break;
            case EDU_ACTIVITY_CODE:
                eduResult(data);
                break;
            case JOB_INFO_ACTIVITY_CODE:
                infoResult(data);
                break;
            case WELFARE_ACTIVITY_CODE:
                welfareResult(data);
                break;
        }
    }


    /**
     * Copies the typed fields into publishVO, since picker fields are already there, then
     * serializes the whole VO under the per-user key and closes.
     */
    private void saveDraft() {
        getPublishVO().title = binding.ganjiJobNameTxt.getText().toString();
        // Any non-zero template type is saved as 2 and 0 is kept; 1 becomes 2, for example.
        if (getPublishVO().templateType != 0) {
            getPublishVO().templateType = 2;
        }
        getPublishVO().person = binding.ganjiContactTxt.getText().toString();
        getPublishVO().phone = binding.ganjiPhoneTxt.getText().toString();
        getPublishVO().needNum = binding.ganjiPeoplenumTxt.getText().toString();

        String drafting = JsonUtils.makeDataToJson(getPublishVO());
        SpManager.getSP("ganji.shareInfo").setString(draftKey, drafting);
        finish();
    }


    /**
     * 输入新的工作的信息
     *
     * @param vo GanjiJobPublishVO
     */
    private void setInputjobNameFilterResult(GanjiJobPublishVO vo) {
        if (vo == null) {
            return;
        }
        //1 如果原始数据templateType于返回的templateType类型不同，用户编辑的清空，填入返回的信息
        if (publishVO != null && publishVO.templateType == vo.templateType) {
            // Same template type, so only the title changes.
            getPublishVO().title = vo.title;
            setDataIntoView(getPublishVO());

        } else {
            // Different type or no data: every field reset by setPublishVODefaultValue is replaced
            // before the title is applied.
            workspaceChange = false;
            //重新设置默认printishvo的值
            setPublishVODefaultValue();
            getPublishVO().title = vo.title;

            // Fills negotiable pay when the salary id is still empty after the defaults.
            if (StringUtils.isNullOrEmpty(getPublishVO().salaryId)) {
                getPublishVO().salaryName = "面议";
                getPublishVO().salaryId = "0";
            }
            // Shows the reset fields.
            setDataIntoView(getPublishVO());
        }
        //置templateType为2
        getPublishVO().templateType = 2;

        //重新加载可展示的itemkey
        resetView(GanjiPublishShowItemUtils.getShowItemKey(true));
    }

    /**
     * 选择后的岗位返回
     */
    private void setNormaljobNameFilterResult(GanjiJobPublishVO vo) {
        //1 如果岗位不一样，重置并填入返回的信息
        if (publishVO == null || publishVO.majorId != vo.majorId || publishVO.templateType != vo.templateType || publishVO.title == null || !publishVO.title.equals(vo.title)) {
            //重新设置默认printishvo的值
            setPublishVODefaultValue();
            // Reached when there is no data yet, or the major, template type or title differs. For
            // the same major and type but title "Cook" versus "Chef", the form resets; when all
            // three match, the user's edits stay.
            getPublishVO().title = vo.title;
            getPublishVO().description = vo.description;
            getPublishVO().salaryId = vo.salaryId;
            getPublishVO().salaryName = vo.salaryName;
            getPublishVO().majorId = vo.majorId;
            getPublishVO().majorName = vo.majorName;
            getPublishVO().tagId = vo.tagId;
            getPublishVO().tagName = vo.tagName;
        }

        //置templateType为返回的类型
        workspaceChange = false;
        // The returned template type is always adopted, even when the other fields were kept.
        getPublishVO().templateType = vo.templateType;
        setDataIntoView(getPublishVO());
        //重新加载可展示的itemkey
        resetView(GanjiPublishShowItemUtils.getShowItemKey());
    }

    /**
     * Resets the posting to defaults for a new job while keeping the last phone and address.
     * Title, category tag, contact and welfare are left as they are.
     */
    private void setPublishVODefaultValue() {
        getPublishVO().phone = getRemoteVO().phone;
        getPublishVO().description = "";  //职位描述
        // Uses the last submitted address when it has a positive city id or a non-empty address;
        // otherwise falls back to the device location.
        if (getRemoteVO().cityId <= 0 && StringUtils.isNullOrEmpty(getRemoteVO().workAddress)) {
            setLocationInfo();
        } else {
            getPublishVO().districtId = getRemoteVO().districtId;
            getPublishVO().districtName = getRemoteVO().districtName;
            getPublishVO().streetId = getRemoteVO().streetId;
            getPublishVO().streetName = getRemoteVO().streetName;
            getPublishVO().cityId = getRemoteVO().cityId;
            getPublishVO().cityName = getRemoteVO().cityName;
            getPublishVO().workAddress = getRemoteVO().workAddress;
        }
        getPublishVO().majorId = 0;
        getPublishVO().majorName = "";
        // Defaults: one hire, salary id "0" labelled negotiable, and education and experience id 0
        // labelled unrestricted.
        getPublishVO().needNum = "1";                    //招聘人数
        getPublishVO().salaryId = "0";                  //月薪
        getPublishVO().salaryName = "面议";
        getPublishVO().educationId = 0;                     //学历要求
        getPublishVO().educationName = "不限";
        getPublishVO().workYearId = 0;                     //工作经验
        getPublishVO().workYearName = "不限";
    }


    /**
     * Fills phone and contact only when they are still empty, so values from a draft or typed by
     * the user win.
     */
    private void setRemoteData() {
        if (StringUtils.isNullOrEmpty(getPublishVO().phone)) {
            getPublishVO().phone = getRemoteVO().phone;
        }

        if (StringUtils.isNullOrEmpty(getPublishVO().person)) {
            getPublishVO().person = getRemoteVO().person;
        }
        //用户没有点击选择地址时，使用上次提交的地址
        if (!addressClicked) {
            if (getRemoteVO().cityId > 0 || !StringUtils.isNullOrEmpty(getRemoteVO().workAddress)) {
                getPublishVO().districtId = getRemoteVO().districtId;
                getPublishVO().districtName = getRemoteVO().districtName;
                getPublishVO().streetId = getRemoteVO().streetId;
                getPublishVO().streetName = getRemoteVO().streetName;
                getPublishVO().cityId = getRemoteVO().cityId;
                getPublishVO().cityName = getRemoteVO().cityName;
                getPublishVO().workAddress = getRemoteVO().workAddress;
            }
        }
        setDataIntoView(getPublishVO());
    }

    //获取地址信息
    private void setLocationInfo() {

        // Empty id strings become 0. An exception while parsing is swallowed, leaving the fields
        // assigned before it in place; a non-numeric street id keeps the new address and city but
        // skips the district and the names.
        try {
            if (getLocationInfo() != null) {
                getPublishVO().workAddress = getLocationInfo().getAddrss();
                getPublishVO().cityId = StringUtils.isNullOrEmpty(getLocationInfo().getCityId()) ? 0 : Integer.parseInt(getLocationInfo().getCityId());
                getPublishVO().streetId = StringUtils.isNullOrEmpty(getLocationInfo().getCityStreetId()) ? 0 : Integer.parseInt(getLocationInfo().getCityStreetId());
                getPublishVO().districtId = StringUtils.isNullOrEmpty(getLocationInfo().getCityDistrictId()) ? 0 : Integer.parseInt(getLocationInfo().getCityDistrictId());
                getPublishVO().cityName = getLocationInfo().getCityName();
                getPublishVO().streetName = getLocationInfo().getCityStreetName();
                getPublishVO().districtName = getLocationInfo().getCityDistrictName();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the last location only when the service exists and reports an accurate record;
     * otherwise, or on any exception, it returns null. Each call queries the service again.
     */
    private CFGJLocationInfo getLocationInfo() {
        CFLocationBaseService locationService = Docker.getService(CFLocationBaseService.class);
        if (locationService != null) {
            try {
                if (locationService.hasGJAccurateRecord()) {
                    return locationService.getLastRecord().getGJLocationInfo();
                }
            } catch (Exception e) {
            }
        }
        return null;
    }


    public static void start(Activity context, String from) {
        // A null context does nothing; the "from" extra is added only when non-empty, which
        // onCreate relies on to keep fromWhere at "".
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, GanjiPublishActivity.class);
        if (!StringUtils.isNullOrEmpty(from)) {
            intent.putExtra("from", from);
        }
        context.startActivity(intent);
    }


    private void onWelfareCk() {
        // The current welfare id and text are sent as the preselection only when publishVO exists;
        // the reply is handled by welfareResult.
        ZCMTrace.trace(pageInfo(), "gj_bjob_kzfb_fl_click", "1");
        Intent intent = new Intent(GanjiPublishActivity.this, GanjiJobCompanyFlActivity.class);
        if(publishVO!=null){
            JobCompanyItemDataVo vo1 = new JobCompanyItemDataVo();
            vo1.setId(publishVO.welfareid);
            vo1.setData(publishVO.welfarestring);
            vo1.setSelected(false);
            intent.putExtra("vo", vo1);
        }

        startActivityForResult(intent, WELFARE_ACTIVITY_CODE, false);
    }

    /**
     * 福利返回
     *
     * @param data Intent
     */
    private void welfareResult(Intent data) {

        // A missing intent or missing "resultVo" leaves the current welfare untouched.
        if (data == null || data.getSerializableExtra("resultVo") == null) {
            return;
        }

        JobCompanyItemDataVo vo = (JobCompanyItemDataVo) data.getSerializableExtra("resultVo");
        getPublishVO().welfareid = vo.getId();
        getPublishVO().welfarestring = vo.getData();

        binding.ganjiWelfareTxt.setText(getPublishVO().welfarestring);
    }

    /**
     * The typed contact, phone and head count are saved into publishVO first, because
     * setDataIntoView rewrites those fields from the VO when the picker returns. The current title
     * text goes along for the picker.
     */
    private void jobNameCK(View view) {

        getPublishVO().person = binding.ganjiContactTxt.getText().toString();
        getPublishVO().phone = binding.ganjiPhoneTxt.getText().toString();
        getPublishVO().needNum = binding.ganjiPeoplenumTxt.getText().toString();

        ARouter.getInstance().build("/ganjijob/job_publish_position_select_activity").withString("fromWhere","ganji_job_publish_selector_activity").withString("title",binding.ganjiJobNameTxt.getText().toString()).withInt("cityid",12).navigation(this,JOB_NAME_FILTER_ACTIVITY_CODE);
    }

    private void onWorkPlaceCk(View v) {
        // Set before opening the picker so a late server reply in setRemoteData no longer
        // overwrites the address the user is choosing.
        addressClicked = true;
        popWorkActivity(-1);
    }


    private void onJobTypeCk() {
        GanjiJobClassSelectorActivity.startSelectorActivityForResult(this, JOB_TYPE_ACTIVITY_CODE);
    }

    private void onJobInfoCK() {
        // Passes the current description text so the editor opens with it; the reply comes back
        // through infoResult.
        GanjiPublishJobInfoActivity.startInfoActivityForResult(this, binding.ganjiJobinfoTxt.getText().toString(), -1, JOB_INFO_ACTIVITY_CODE);
    }

    private void onExperienceCk() {
        // Preselects the stored work-year id when publishVO exists; otherwise the list opens with
        // no value.
        ListSelectorVo vo = new ListSelectorVo();
        vo.setType("experience");
        if (publishVO != null) {
            vo.setValue(publishVO.workYearId);
        }
        GanjiListSelectorActivity.startForResult(this, vo, EXP_ACTIVITY_CODE);
    }

    private void onEducationCk() {
        ListSelectorVo vo = new ListSelectorVo();
        vo.setType("education");
        if (publishVO!=null){
            vo.setValue(publishVO.educationId);
        }
        GanjiListSelectorActivity.startForResult(this, vo, EDU_ACTIVITY_CODE);
    }

    private void onSalaryCk() {
        // getPublishVO creates the VO if needed, so the current salary id, possibly null, is
        // always passed.
        GanjiSalarySelectorActivity.startSalaryActivityForResult(this, getPublishVO().salaryId, SALARY_ACTIVITY_CODE);
    }

    private void onPublishCk() {
        // The click is traced before validation, so failed attempts are counted too.
        ZCMTrace.trace(pageInfo(),"gj_bjob_publish_btn_click");
        int type = getPublishVO().templateType;
        if (checkParams()) {
            doSubmit();
        }
    }

    private void OnContainerClick() {
        // Tapping the form background closes the soft keyboard.
        hideIMSoftKeyboard();
    }

    /**
     * Overload taking a View; it delegates to the no-argument handler.
     */
    private void onWelfareCk(View view) {
        onWelfareCk();
    }
}
