/*
 * Lets a user edit an existing job posting: on creation it reads the job to edit from the launch
 * intent, loads the last saved posting through a background task and fills the form, falling back
 * to the device's last accurate location when nothing is loaded. Picker screens for salary,
 * education, experience, work place, description and welfare return through onActivityResult into
 * one shared publish object, created lazily by getPublishVO. Submitting validates the fields in a
 * fixed order, may warn once when the job city differs from the located city, then sends the
 * modify task. Verification-code errors reopen a phone-binding dialog that retries the same
 * submission, and success checks an auth guide before closing the screen.
 */
package com.dortefen.client.module.ganji.job.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMAlertClickListener;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.actionsheets.NormalActionSheet;
import com.dortefen.bangbang.uicomponents.actionsheets.OnNormalASItemClickListener;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.v2.utils.IMAlertUtil;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.ViewBindActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.gjauth.callback.GanjiAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.gjauth.callback.PositiveClickListener;
import com.dortefen.client.framework.protoconfig.module.gjauth.vo.GanjiGuideAuthVo;
import com.dortefen.client.framework.protoconfig.module.gjjob.vo.GanjiJobAreaVo;
import com.dortefen.client.framework.protoconfig.module.gjresume.vo.GanjiJobManagerListVo;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.service.location.model.CFGJLocationInfo;
import com.dortefen.client.framework.utils.GanjiJobPublishParamsCheckUtils;
import com.dortefen.client.framework.utils.PhoneUtils;
import com.dortefen.client.module.ganji.job.R;
import com.dortefen.client.module.ganji.job.databinding.GanjiJobModifyActivityBinding;
import com.dortefen.client.module.ganji.job.task.GanjiGetLastInfoTask;
import com.dortefen.client.module.ganji.job.task.GanjiModifyJobTask;
import com.dortefen.client.module.ganji.job.view.dialog.GanjiPublishBindPhoneDialog;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyItemDataVo;
import com.dortefen.client.module.ganji.job.vo.GanjiJobPublishVO;
import com.dortefen.client.module.ganji.job.vo.GanjiJobSalaryVo;
import com.dortefen.client.framework.base.listselector.ListSelectorVo;
import com.dortefen.client.module.ganji.job.vo.GanjiPublishSuccessVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Routed by path, so other modules open this screen through the router with "modifyVo", "type" and
 * "jobid" extras.
 */
@Route(path = "/ganjijob/job_info_modify_activity")
public class GanjiJobModifyActivity extends ViewBindActivity<GanjiJobModifyActivityBinding> implements IMHeadBar.IOnBackClickListener, IMHeadBar.IOnRightBtnClickListener {
    /**
     * Compared against currentType in popWorkActivity: when the launch type equals this value, the
     * area picker gets type 0, otherwise -1.
     */
    public static final int CITY_FORBID_EDIT_TYPE = 0;
    public static final int CITY_NOT_MODIFY_TYPE = 0;
    private String companyper = "";
    private String reprotSuffix = "";
    private String reportErrorMsg = "";
    private String jobId;
    private GanjiJobPublishVO publishVO;
    private GanjiJobManagerListVo modifyVo;
    /**
     * Launch type from the "type" extra; it stays -1 when the extra is absent, which makes
     * popWorkActivity pass -1 to the area picker.
     */
    private int currentType = -1;
    /**
     * Closes the screen when finishDelay posts it after a successful modify.
     */
    private Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };
    /**
     * Field last outlined in red by isPassed; checkParams clears its background before the next
     * round of checks, so only one field is highlighted at a time.
     */
    private View currentErrorView;
    /**
     * Set once the city-mismatch alert has been shown, so a second tap on submit skips the alert
     * and sends the change.
     */
    private boolean placecheck;
    /**
     * Alert handler that reopens the area picker with fromType 1 instead of submitting.
     */
    IMAlertClickListener postClickListener = new IMAlertClickListener(true, null) {
        @Override
        public void onClick(View v, int dialogType) {
            popWorkActivity(1);
        }
    };
    /**
     * Alert handler that keeps the current city and submits the change.
     */
    IMAlertClickListener negaClickListener = new IMAlertClickListener(false, null) {
        @Override
        public void onClick(View v, int dialogType) {
            doModifyJobInfo();
        }
    };
    /**
     * Request codes given to the picker screens; onActivityResult switches on them to route each
     * returned intent to its result handler.
     */
    private static final int WELFARE_ACTIVITY_CODE = 2;
    private static final int EDU_ACTIVITY_CODE = 4;
    private static final int EXP_ACTIVITY_CODE = 5;
    private static final int WORKSPACE_ACTIVITY_CODE = 6;
    private static final int JOB_INFO_ACTIVITY_CODE = 7;
    private static final int SALARY_ACTIVITY_CODE = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before initView and initData because getLastJobInfo needs modifyVo or
        // jobId to know which job to load.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // The serializable's type is checked before the cast, so a wrong or absent "modifyVo"
            // leaves modifyVo null and the "jobid" extra is used instead.
            if (bundle != null && bundle.getSerializable("modifyVo") != null && bundle.getSerializable("modifyVo") instanceof GanjiJobManagerListVo) {
                modifyVo = (GanjiJobManagerListVo) bundle.getSerializable("modifyVo");
            }
            if (intent.hasExtra("type")) {
                currentType = intent.getIntExtra("type", -1);
            }
            if (intent.hasExtra("jobid")) {
                jobId = intent.getStringExtra("jobid");
            }
        }
        initView();
        initData();
        initListener();
    }

    private void initView() {
        // The right head-bar button gets a fixed label and the back button is hidden, so leaving
        // goes through onRightBtnClick or the back key, both of which ask for confirmation.
        binding.ganjiModifyHeadbar.setRightButtonText("\u53d6\u6d88");
        binding.ganjiModifyHeadbar.setOnBackClickListener(this);
        binding.ganjiModifyHeadbar.showBackButton(false);
        binding.ganjiModifyHeadbar.setTitle("\u4fee\u6539\u804c\u4f4d\u4fe1\u606f");
        // The name field is focused first; clearJobNameTxtFocus drops this focus when the user
        // taps other parts of the form.
        binding.ganjiModifyJobNameTxt.requestFocus();
    }

    private void initData() {
        getLastJobInfo();
    }

    private void onModifySuccess(boolean isShowAuth) {
        // Posts an empty event on the RxBus so subscribers to that key can refresh after the
        // change.
        RxBus.getInstance().postEmptyEvent("ganji_modify_job_finish");
        IMCustomToast.makeText(GanjiJobModifyActivity.this, "\u804c\u4f4d\u4fe1\u606f\u4fee\u6539\u6210\u529f\uff01", IMCustomToast.TYPE_SUCCESS).show();
        // With isShowAuth true the screen stays up for finishDelay's interval, here 1000 ms, so
        // the success toast can be seen; otherwise it closes at once. The shown callers all pass
        // true.
        if (isShowAuth) {
            finishDelay(1000);
        } else {
            finish();
        }
    }

    /**
     * new Handler() binds to the looper of the calling thread, here the main thread, so
     * mTimeRunnable's finish runs there after the given delay in milliseconds.
     */
    private void finishDelay(long duration) {
        Handler handler = new Handler();
        handler.postDelayed(mTimeRunnable, duration);
    }

    /**
     * Fills the work place from the current location record.
     */
    private void setLocationInfo() {
        // Reached only when loading the last posting gave nothing; without an accurate location
        // record the publish object is left as it is.
        if (getLocationInfo() != null) {
            getPublishVO().workAddress = getLocationInfo().getAddrss();
            // Each id is parsed only when it is non-empty. A non-numeric id throws and skips the
            // parses after it: city "12" with street "x" sets cityId to 12 and leaves districtId
            // unchanged, while the names below are still copied.
            try {
                if (!TextUtils.isEmpty(getLocationInfo().getCityId()))
                    getPublishVO().cityId = Integer.parseInt(getLocationInfo().getCityId());
                if (!TextUtils.isEmpty(getLocationInfo().getCityStreetId()))
                    getPublishVO().streetId = Integer.parseInt(getLocationInfo().getCityStreetId());
                if (!TextUtils.isEmpty(getLocationInfo().getCityDistrictId()))
                    getPublishVO().districtId = Integer.parseInt(getLocationInfo().getCityDistrictId());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            getPublishVO().cityName = getLocationInfo().getCityName();
            getPublishVO().streetName = getLocationInfo().getCityStreetName();
            getPublishVO().districtName = getLocationInfo().getCityDistrictName();
        }
    }

    /**
     * Returns null when the location service is not registered, when it holds no accurate record,
     * or when reading the record throws; callers check for null before use.
     */
    private CFGJLocationInfo getLocationInfo() {
        CFLocationBaseService locationService = Docker.getService(CFLocationBaseService.class);
        CFGJLocationInfo locationInfo = null;
        if (locationService != null) {
            try {
                if (locationService.hasGJAccurateRecord()) {
                    locationInfo = locationService.getLastRecord().getGJLocationInfo();
                }
            } catch (Exception e) {
            }
        }
        return locationInfo;
    }

    /**
     * Writes each stored value into its form field and does nothing on null. The salary field
     * shows salaryName here, while salaryResult shows the picker's display string.
     */
    private void setDataIntoView(GanjiJobPublishVO v) {
        if (v != null) {
            binding.ganjiSalary.setText(v.salaryName);
            binding.ganjiModifyWorkPlaceTxt.setText(v.workAddress);
            binding.ganjiModifyJobNameTxt.setText(v.title);
            binding.ganjiModifyJobclassTxt.setText(v.majorName);
            binding.ganjiModifyJobinfoTxt.setText(v.description);
            binding.ganjiModifyEducationTxt.setText(v.educationName);
            binding.ganjiModifyExperienceTxt.setText(v.workYearName);
            binding.ganjiModifyContactTxt.setText(v.person);
            binding.ganjiModifyPhoneTxt.setText(v.phone);
            binding.ganjiModifyPeoplenumTxt.setText(v.needNum);
            binding.ganjiModifyWelfareTxt.setText(v.welfarestring);
        }
    }

    private void initListener() {
        binding.ganjiModifyHeadbar.setOnRightBtnClickListener(this);
        // Each layout tap forwards to its handler; a tap on the outer layout hides the keyboard
        // and clears the name field's focus.
        binding.ganjiModifyWorkPlaceLayout.setOnClickListener(v -> {
            onWorkPlaceCk(v);
        });
        binding.ganjiModifyEducationLayout.setOnClickListener(v -> {
            onEducationCk(v);
        });
        binding.ganjiModifyExperienceLayout.setOnClickListener(v -> {
            onExperienceCk(v);
        });
        binding.ganjiModifyJobinfoLayout.setOnClickListener(v -> {
            onJobInfoCK(v);
        });
        binding.ganjiModifyBtn.setOnClickListener(v -> {
            onPublishCk(v);
        });
        binding.ganjiModifySalaryLayout.setOnClickListener(v -> {
            onSalaryCk(v);
        });
        binding.ganjiJobModifyLinearlayout.setOnClickListener(view -> {
            itemJobModifyClick(view);
        });
        binding.ganjiModifyWelfareLayout.setOnClickListener(view -> {
            onWelfareCk();
        });
    }

    private void workspaceResult(Intent data) {
        // Copies the whole area choice (city, district, street, address and coordinates) into the
        // publish object, so checkWorkPlace and the city comparison in onPublishCk see the new
        // values; a null intent or missing "resultVo" changes nothing.
        if (data != null && data.getSerializableExtra("resultVo") != null) {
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

            binding.ganjiModifyWorkPlaceTxt.setText(getPublishVO().workAddress);
        }
    }

    private void infoResult(Intent data) {
        // Text from the description screen replaces both the field and the stored description;
        // checkParams later reads it back from the field.
        if (data == null) return;
        String info = data.getStringExtra("resultInfo");
        binding.ganjiModifyJobinfoTxt.setText(info);
        getPublishVO().description = info;
    }

    /**
     * Builds the area picker's starting value from the current posting. fromType is copied only
     * when it is 0 or more, so onWorkPlaceCk's -1 keeps the object's default while the alert path
     * passes 1.
     */
    private void popWorkActivity(int fromType) {
        GanjiJobAreaVo vo = new GanjiJobAreaVo();
        if (publishVO != null) {
            // A non-positive city id becomes 1, and the check below does the same when publishVO
            // is null, so the picker gets a city id of at least 1.
            vo.cityId = publishVO.cityId > 0 ? publishVO.cityId : 1;
            vo.cityName = publishVO.cityName;
            vo.dispLocalId = publishVO.districtId;
            vo.dispLocalName = publishVO.districtName;
            vo.address = publishVO.workAddress;
            vo.bussId = publishVO.streetId;
            vo.bussName = publishVO.streetName;
            vo.latitude = publishVO.latitude;
            vo.longitude = publishVO.longitude;
            vo.address = publishVO.workAddress;
        }
        if (fromType > -1)
            vo.fromType = fromType;

        if (vo.cityId < 1) {
            vo.cityId = 1;
        }

        // Launched with type 0, this becomes 0; launched without the extra, currentType is -1 and
        // so is this value.
        int type = -1;
        if (currentType == CITY_FORBID_EDIT_TYPE)
            type = CITY_FORBID_EDIT_TYPE;

        // Request code 6 equals WORKSPACE_ACTIVITY_CODE, so the result is routed to
        // workspaceResult.
        ARouter.getInstance().build("/ganjiarea/area_selector_map").withInt("type", type).withInt("from", 0).withSerializable("vo", vo).navigation(GanjiJobModifyActivity.this, 6);

    }

    private void eduResult(Intent data) {
        if (data != null && data.getSerializableExtra("resultVo") != null) {
            ListSelectorVo vo = (ListSelectorVo) data.getSerializableExtra("resultVo");
            // The selector's value is turned into text and parsed: a value of 3 gives "3" and
            // educationId 3. The value must be numeric text for the parse to succeed.
            getPublishVO().educationId = Integer.parseInt(vo.getValue().toString());
            getPublishVO().educationName = vo.getLabel();
            binding.ganjiModifyEducationTxt.setText(getPublishVO().educationName);
        }
    }

    private void expResult(Intent data) {
        if (data != null && data.getSerializableExtra("resultVo") != null) {
            ListSelectorVo vo = (ListSelectorVo) data.getSerializableExtra("resultVo");
            // Same conversion as for education: a value of 2 becomes "2" and workYearId 2.
            getPublishVO().workYearId = Integer.parseInt(vo.getValue().toString());
            getPublishVO().workYearName = vo.getLabel();
            binding.ganjiModifyExperienceTxt.setText(getPublishVO().workYearName);
        }
    }

    private void salaryResult(Intent data) {
        if (data == null) return;
        if (data != null && data.getSerializableExtra("resultVo") != null) {
            GanjiJobSalaryVo vo = (GanjiJobSalaryVo) data.getSerializableExtra("resultVo");
            // Stores the id and the plain salary string that are sent on submit, while the field
            // shows the display form; checksalary looks only at salaryId.
            getPublishVO().salaryId = vo.getSalaryId();
            getPublishVO().salaryName = vo.getSalaryStr();
            binding.ganjiSalary.setText(vo.getSalaryDisplay());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routing depends only on the request code. Each handler ignores a null intent, so a
        // picker that returns no intent leaves the form unchanged.
        switch (requestCode) {
            case WELFARE_ACTIVITY_CODE:
                welfareResult(data);
                break;
            case EDU_ACTIVITY_CODE:
                eduResult(data);
                break;
            case EXP_ACTIVITY_CODE:
                expResult(data);
                break;
            case WORKSPACE_ACTIVITY_CODE:
                workspaceResult(data);
                break;
            case JOB_INFO_ACTIVITY_CODE:
                infoResult(data);
                break;
            case SALARY_ACTIVITY_CODE:
                salaryResult(data);
                break;
        }
    }

    /**
     * Checks run in form order and stop at the first failure, which isPassed highlights. Each
     * typed value is copied into the publish object only after its own check passes; salary, place
     * and job class come from pickers and are already stored.
     */
    private boolean checkParams() {
        try {
            // Clears the red outline left by the previous failed attempt before checking again.
            if (currentErrorView != null) {
                currentErrorView.setBackgroundResource(0);
            }
        } catch (Exception e) {
        }
        String str = checkJobName();
        if (!isPassed(str, binding.ganjiModifyJobNameTxt)) return false;
        getPublishVO().title = binding.ganjiModifyJobNameTxt.getText().toString();
        str = checksalary();
        if (!isPassed(str, binding.ganjiSalary)) return false;

        // If the name and salary are valid but the head count is rejected, the method returns
        // false here: the name is already stored and the later fields are untouched.
        str = checkperpleNumber();
        if (!isPassed(str, binding.ganjiModifyPeoplenumTxt)) return false;
        getPublishVO().needNum = binding.ganjiModifyPeoplenumTxt.getText().toString();

        str = checkWorkPlace();
        if (!isPassed(str, binding.ganjiModifyWorkPlaceTxt)) return false;

        str = checkJobId();
        if (!isPassed(str, binding.ganjiModifyJobclassTxt)) return false;

        str = checkJobInfo();
        if (!isPassed(str, binding.ganjiModifyJobinfoTxt)) return false;
        getPublishVO().description = binding.ganjiModifyJobinfoTxt.getText().toString();

        str = checkContact();
        if (!isPassed(str, binding.ganjiModifyContactTxt)) return false;
        getPublishVO().person = binding.ganjiModifyContactTxt.getText().toString();

        str = checkPhone();
        if (!isPassed(str, binding.ganjiModifyPhoneTxt)) return false;
        getPublishVO().phone = binding.ganjiModifyPhoneTxt.getText().toString();

        return true;
    }

    private String checkJobName() {
        String str = GanjiJobPublishParamsCheckUtils.checkJobName(binding.ganjiModifyJobNameTxt.getText().toString());
        if (!StringUtils.isNullOrEmpty(str)) {
            reportExp("jobname");
        }
        return str;
    }

    private String checksalary() {
        String str = "";
        // Passes when a salary id was picked or loaded with the posting; an empty id gives the
        // fixed prompt message.
        if (TextUtils.isEmpty(getPublishVO().salaryId)) {
            str = "\u8bf7\u9009\u62e9\u6708\u85aa";
        }
        return str;
    }

    private String checkperpleNumber() {
        return GanjiJobPublishParamsCheckUtils.checkperpleNumber(binding.ganjiModifyPeoplenumTxt.getText().toString());
    }

    private String checkJobId() {
        String str = "";
        // A job class id of 0 or below counts as not chosen.
        if (getPublishVO().majorId <= 0) {
            str = "\u8bf7\u9009\u62e9\u804c\u4f4d\u7c7b\u522b";
        }
        return str;
    }

    private String checkWorkPlace() {
        String str = GanjiJobPublishParamsCheckUtils.checkWorkPlace(this,
                getPublishVO().workAddress,
                getPublishVO().districtId,
                getPublishVO().streetId);
        if (!StringUtils.isNullOrEmpty(str)) {
            // The message is compared with a string resource to tell an area-id error from an
            // address-text error, so the resource must match what the check utility returns.
            if (str.equals(getString(R.string.job_check_work_space_id_error))) {
                reportExp("workspace_sq");
            } else {
                reportExp("workspace_name");
            }
        }
        return str;
    }

    private String checkJobInfo() {
        String str = GanjiJobPublishParamsCheckUtils.checkJobInfo(binding.ganjiModifyJobinfoTxt.getText().toString(), this);
        if (!StringUtils.isNullOrEmpty(str)) {
            reportExp("jobinfo");
        }
        return str;
    }

    private String checkContact() {
        String str = GanjiJobPublishParamsCheckUtils.checkContact(binding.ganjiModifyContactTxt.getText().toString());
        if (!StringUtils.isNullOrEmpty(str)) {
            reportExp("contact");
        }
        return str;
    }

    private String checkPhone() {
        // The number is normalized by PhoneUtils and written back into the field before
        // validation, so the user sees the normalized form and checkParams stores it.
        String phone = binding.ganjiModifyPhoneTxt.getText().toString();
        phone = PhoneUtils.optimize(phone);
        binding.ganjiModifyPhoneTxt.setText(phone);
        String str = GanjiJobPublishParamsCheckUtils.checkPhone(phone);
        if (!StringUtils.isNullOrEmpty(str)) {
            reportExp("phone");
        }
        return str;
    }

    /**
     * Marks the view red, focuses it and shows the message if the check failed.
     */
    private boolean isPassed(String str, View currentView) {
        // A null or empty message means the check passed and nothing changes; otherwise the view
        // is outlined, focused and remembered for the next checkParams call.
        if (!StringUtils.isNullOrEmpty(str)) {
            currentView.setBackgroundResource(R.drawable.cm_gjjob_red_edittext_border_background);
            currentView.requestFocus();
            try {
                // For an editable field the cursor moves to the end of its text so the user can
                // keep typing; any exception here is swallowed.
                if (currentView instanceof EditText) {
                    CharSequence etext = ((EditText) currentView).getText();
                    if (etext instanceof Spannable) {
                        Selection.setSelection((Spannable) etext, etext.length());
                    }
                }
            } catch (Exception e) {
            }
            currentErrorView = currentView;
            IMCustomToast.makeText(this, str, IMCustomToast.TYPE_FAIL).show();
            return false;
        }
        return true;
    }

    private void reportExp(String type) {
    }

    private void clearJobNameTxtFocus() {
        binding.ganjiModifyJobNameTxt.clearFocus();
    }

    @Override
    public void onRightBtnClick(View button) {
        // Shows a one-item action sheet with a fixed title; picking the item closes the screen
        // through onBackClick.
        NormalActionSheet actionSheet = new NormalActionSheet(GanjiJobModifyActivity.this);
        List<String> strings = new ArrayList<String>();
        strings.add("\u786e\u5b9a");
        actionSheet.builder().setItems(strings).setTitle("\u5185\u5bb9\u5df2\u53d1\u751f\u6539\u53d8\uff0c\u786e\u5b9a\u79bb\u5f00\u5417\uff1f").setListener(new OnNormalASItemClickListener() {
            @Override
            public void onClick(String key) {
                onBackClick(null);
            }
        }).show();
    }

    @Override
    public void onBackClick(View button) {
        finish();
    }

    /**
     * Lazily creates an empty publish object, so picker results and checks never see null even
     * before loading finishes or after it fails; a loaded posting later replaces whatever object
     * exists.
     */
    private GanjiJobPublishVO getPublishVO() {
        if (publishVO == null) {
            publishVO = new GanjiJobPublishVO();
        }
        return this.publishVO;
    }

    /**
     * A loaded posting replaces the current object; on null the existing or new empty object is
     * seeded from the device location, so at least the work place can be filled.
     */
    private void getLastInfoResult(GanjiJobPublishVO publishVO) {
        if (publishVO != null) {
            this.publishVO = publishVO;
            setDataIntoView(getPublishVO());
        } else {
            setLocationInfo();
            setDataIntoView(getPublishVO());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key with no fragments on the stack asks for confirmation first
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                onRightBtnClick(null);
                return true;
            }
        }
        // Other keys, and back while fragments are stacked, keep the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The job id comes from modifyVo first, then from the "jobid" extra, and is empty when neither
     * is set; the busy state is turned on before loading.
     */
    void getLastJobInfo() {
        setOnBusy(true);
        String jobId = "";
        if (modifyVo != null) {
            jobId = modifyVo.getJobId();
        } else if (!TextUtils.isEmpty(this.jobId)) {
            jobId = this.jobId;
        }
        // The subscription is registered with the activity. Success and error both end in
        // getLastInfoResult, the error path passing null so the form falls back to location data.
        addSubscription(submitForObservableWithBusy(new GanjiGetLastInfoTask(jobId))
                .subscribe(new SimpleSubscriber<GanjiJobPublishVO>() {
                    @Override
                    public void onNext(GanjiJobPublishVO ganjiJobPublishVO) {
                        super.onNext(ganjiJobPublishVO);
                        getLastInfoResult(ganjiJobPublishVO);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getLastInfoResult(null);
                    }
                }));
    }

    /**
     * Sends the current publish object, including any verification code set by the phone dialog;
     * success moves on to the auth-guide check.
     */
    void doModifyJobInfo() {
        addSubscription(submitForObservableWithBusy(new GanjiModifyJobTask(this, getPublishVO()))
                .subscribe(new SimpleSubscriber<GanjiPublishSuccessVO>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A missing code opens the phone-binding dialog; a wrong code shows its
                        // message and opens the dialog again; every other error only shows its
                        // message.
                        if (e instanceof GanjiModifyJobTask.NeedIdentifyCodeException) {
                            showBindTelDialog();
                        } else if (e instanceof GanjiModifyJobTask.InvalidIdentifyCodeException) {
                            showErrormsg(e);
                            showBindTelDialog();
                        } else if (e instanceof GanjiModifyJobTask.NeedAuthException) {
                            showErrormsg(e);
                        } else {
                            showErrormsg(e);
                        }
                    }

                    @Override
                    public void onNext(GanjiPublishSuccessVO ganjiPublishSuccessVO) {
                        super.onNext(ganjiPublishSuccessVO);
                        getIsGuideAuth();
                    }

                }));
    }

    /**
     * Queries the auth-guide page with code 5 and closes the screen through onModifySuccess(true)
     * in three cases: the guide callback with the enterprise flag false, and either button of the
     * guide dialog.
     */
    public void getIsGuideAuth() {
        Docker.getGlobalVisitor().getGanjiAuthGuidePage().getIsAuthGuideDialog(this, 5, new GanjiAuthGuideShowListener() {
            @Override
            public void showGanjiAuthGuide(GanjiGuideAuthVo vo, boolean isEnterpriseOpen) {
                // When the flag is true nothing happens here, and closing waits for the user's
                // choice in the guide dialog.
                if (!isEnterpriseOpen) {
                    onModifySuccess(true);
                }
            }
        }, new PositiveClickListener() {
            @Override
            public void onClickPositive() {
                onModifySuccess(true);
            }

            @Override
            public void onClickCancel() {
                onModifySuccess(true);
            }
        });
    }

    public void showBindTelDialog() {
        // The dialog starts with the posting's phone and cannot be closed by tapping outside. Its
        // callback stores the entered code and submits again, so a wrong code loops through
        // onError back to this dialog.
        GanjiPublishBindPhoneDialog dialog = new GanjiPublishBindPhoneDialog
                (GanjiJobModifyActivity.this, R.style.dialog_goku, getPublishVO().phone) {
            @Override
            public void callback(String yzcode) {
                Logger.td("ganjiPUblish", "\u8f93\u5165\u7684\u9a8c\u8bc1\u7801\u662f\uff1a" + yzcode);
                getPublishVO().yzcode = yzcode;
                doModifyJobInfo();
            }

        };
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void onWorkPlaceCk(View v) {
        // Focus leaves the name field before the area picker opens; -1 keeps the picker's default
        // fromType.
        clearJobNameTxtFocus();
        popWorkActivity(-1);
    }


    private void onEducationCk(View v) {
        // When a posting exists, its education id is passed so the selector can preselect it; the
        // result comes back under EDU_ACTIVITY_CODE.
        ListSelectorVo vo = new ListSelectorVo();
        vo.setType("education");
        if (publishVO != null)
            vo.setValue(publishVO.educationId);
        GanjiListSelectorActivity.startForResult(GanjiJobModifyActivity.this, vo, EDU_ACTIVITY_CODE);
    }

    private void onExperienceCk(View v) {
        // Mirrors onEducationCk with the experience list and the stored work-year id; the result
        // comes back under EXP_ACTIVITY_CODE.
        ListSelectorVo vo = new ListSelectorVo();
        vo.setType("experience");
        if (publishVO != null)
            vo.setValue(publishVO.workYearId);
        GanjiListSelectorActivity.startForResult(GanjiJobModifyActivity.this, vo, EXP_ACTIVITY_CODE);
    }


    private void onJobInfoCK(View v) {

        // The description screen receives the field's current text rather than the stored
        // description, so unsaved edits are carried over.
        ARouter.getInstance().build("/ganjijob/job_info_show_activity").withString("info", (binding.ganjiModifyJobinfoTxt.getText().toString())).navigation(GanjiJobModifyActivity.this, JOB_INFO_ACTIVITY_CODE);
    }

    private void onPublishCk(View v) {
        // The trace event is recorded on every submit tap, before validation.
        ZCMTrace.trace(pageInfo(), "gj_bjob_xg_fab_click");
        if (checkParams()) {
            // Warn once when the job city differs from the located city
            if (!placecheck && getLocationInfo() != null) {
                // The numeric city id is turned into text for the comparison: id 12 becomes "12"
                // and matches a located id of "12". A mismatch shows the alert and returns,
                // leaving submission to the alert's handlers.
                if (!getLocationInfo().getCityId().equals("" + getPublishVO().cityId)) {
                    placecheck = true;
                    IMAlertUtil.createAlert(GanjiJobModifyActivity.this, "\u53d1\u5e03\u57ce\u5e02\u63d0\u9192",
                            "\u804c\u4f4d\u6240\u5c5e\u57ce\u5e02\u4e0e\u5f53\u524d\u5b9a\u4f4d\u6240\u5728\u57ce\u5e02\u4e0d\u540c\uff0c\u662f\u5426\u4fee\u6539", "\u4fee\u6539", "\u4e0d\u4fee\u6539",
                            null, postClickListener, negaClickListener).show();
                    return;
                }
            }
            doModifyJobInfo();
        }
    }


    private void onSalaryCk(View v) {
        // The current salary id is passed so the picker can preselect it; the result comes back
        // under SALARY_ACTIVITY_CODE.
        GanjiSalarySelectorActivity.startSalaryActivityForResult(GanjiJobModifyActivity.this, getPublishVO().salaryId, SALARY_ACTIVITY_CODE);
    }

    private void itemJobModifyClick(View v) {
        hideIMSoftKeyboard();
        clearJobNameTxtFocus();
    }

    private void onWelfareCk() {
        // The click is traced before the welfare screen opens; when a posting exists, its welfare
        // id and text are passed in as an unselected item.
        ZCMTrace.trace(pageInfo(), "gj_bjob_kzfb_fl_click", "2");
        Intent intent = new Intent(this, GanjiJobCompanyFlActivity.class);
        if (publishVO != null) {
            JobCompanyItemDataVo vo = new JobCompanyItemDataVo();
            vo.setId(publishVO.welfareid);
            vo.setData(publishVO.welfarestring);
            vo.setSelected(false);
            intent.putExtra("vo", vo);
        }
        startActivityForResult(intent, WELFARE_ACTIVITY_CODE, false);
    }

    private void welfareResult(Intent data) {
        if (data != null && data.getSerializableExtra("resultVo") != null) {
            // A returned item replaces both the welfare id and the text, and the text is shown in
            // the form.
            JobCompanyItemDataVo vo = (JobCompanyItemDataVo) data.getSerializableExtra("resultVo");
            getPublishVO().welfareid = vo.getId();
            getPublishVO().welfarestring = vo.getData();
            binding.ganjiModifyWelfareTxt.setText(getPublishVO().welfarestring);
        }
    }
}
