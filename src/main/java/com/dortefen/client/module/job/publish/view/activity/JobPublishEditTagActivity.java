/*
 * Lets the user review and edit a job's name, type and description before publishing, then hands
 * the result to a JobPublishManager taken from WeakCache. onCreate reads the intent extras, may
 * fill defaults and start an asynchronous job-type match, builds the three item rows and then
 * binds the click handlers. The job type comes either from JobClassSelectorActivity through
 * onActivityResult or from the match task, and both paths replace the description with the text
 * JobTypeDataService gives for that type. Confirm validates all three fields, converts publishVO
 * into a JobTagRespVo and passes it to the manager, while cancel, the back key and a tap on the
 * name close the page.
 */
package com.dortefen.client.module.job.publish.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.ViewBindActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobClassVo;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobPublishVO;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobTagRespVo;
import com.dortefen.client.framework.service.job.JobTypeDataService;
import com.dortefen.client.framework.service.resource.CFCmnResService;
import com.dortefen.client.framework.utils.JobPublishParamsCheckUtils;
import com.dortefen.client.framework.utils.WeakCache;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.common.JobPublishManager;
import com.dortefen.client.module.job.publish.databinding.CmJobpublishSelectEditTagActBinding;
import com.dortefen.client.module.job.publish.task.JobMatchJobTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

public class JobPublishEditTagActivity extends ViewBindActivity<CmJobpublishSelectEditTagActBinding> {


    /**
     * Intent key for the serialized JobPublishVO; if the extra is missing, getIntentData uses a
     * new empty JobPublishVO instead.
     */
    public static final String KEY_JOB_PUBLISH_VO = "key_job_publish_vo";

    /**
     * Working copy that the page edits; getIntentData makes sure it is non-null before initView
     * runs.
     */
    private JobPublishVO publishVO;
    /**
     * Request code that onActivityResult uses to recognise the result from
     * JobClassSelectorActivity.
     */
    private static final int JOB_TYPE_ACTIVITY_CODE = 3;

    /**
     * Intent key for an int mode that defaults to 2 when absent; only mode 2 resets fields to
     * defaults and starts type matching.
     */
    public static final String KEY_JOB_PUBLISH_TYPE = "key_job_publish_type";
    /**
     * Receives the final tag data on confirm; it is looked up by the cache key passed in the
     * intent.
     */
    private JobPublishManager publishManager = null;
    private int mCustomerJobType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden on entry and resizes the layout when it does appear.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Must run before initView, because initView decides from publishVO.jobTypeId whether to
        // show the type row.
        getIntentData();

        initView();

        bindListener();

        ZCMTrace.trace(pageInfo(), "bjob_pub_guide_show_edit_job_tag_page");
    }

    private void getIntentData() {
        if (getIntent() != null){
            publishVO = (JobPublishVO) getIntent().getSerializableExtra(KEY_JOB_PUBLISH_VO);
            mCustomerJobType = getIntent().getIntExtra(KEY_JOB_PUBLISH_TYPE, 2);
            String cacheKey = getIntent().getStringExtra("key_cache_key");
            if (!StringUtils.isNullOrEmpty(cacheKey)) {
                // The manager is only fetched when a non-empty cache key was passed; otherwise it
                // stays null.
                publishManager = (JobPublishManager) WeakCache.get(cacheKey);
            }
        }
        if (publishVO == null) {
            publishVO = new JobPublishVO();
        }
        // Without a manager the confirm button cannot publish, so the page shows a toast and
        // finishes.
        if (publishManager == null) {
            IMCustomToast.makeText(this, "参数错误", IMCustomToast.TYPE_SUCCESS).show();
            finish();
        }
        handlePublishVoData(publishVO);
    }

    private void handlePublishVoData(JobPublishVO publishVo) {
        if (publishVo == null) {
            return;
        }
        // 填充默认值，并根据职位名称自动匹配职位类型
        if (mCustomerJobType == 2) {
            initDefaultInputPublishVo();
            // Matching runs only when checkJobName returns null or empty for the name and no
            // description exists yet, so text already written is not replaced by the matched
            // type's description.
            if (StringUtils.isNullOrEmpty(JobPublishParamsCheckUtils.checkJobName(publishVo.jobName))
                    && StringUtils.isNullOrEmpty(publishVo.jobContent)){
                getMatchJobTypeData(publishVo.jobName, publishVo.cityId);
            }
        }
    }

    /**
     * 创建默认的值
     *
     */
    private void initDefaultInputPublishVo() {
        // Resets the type to 0 so the type row stays visible and validation demands a type until a
        // match or a manual choice sets one.
        publishVO.jobTypeId = 0;
        publishVO.jobTypeStr = "";
        publishVO.eduId = 1;
        publishVO.eduStr = "不限";
        publishVO.experienceId = 1;
        publishVO.experienceStr = "不限";
        publishVO.personNumber = "若干";
        // 没有薪资数据时，填写默认薪资面议
        if (StringUtils.isNullOrEmpty(publishVO.salaryId)) {
            publishVO.salaryStr = "面议";
            publishVO.salaryId = "面议-面议";

        }
    }

    private void initView() {
        // The shared icon is applied only when a positive resource id is returned.
        int jobpublishIcon = Docker.getService(CFCmnResService.class).getShareRes(106);
        binding.itemInfoPositionName.setItemTitle(getString(R.string.cm_jobpublish_title_job_name));
        binding.itemInfoPositionName.setValueHint(R.string.cm_jobpublish_hint_job_name);
        if (jobpublishIcon > 0) {
            binding.itemInfoPositionName.setValueIcon(jobpublishIcon);
        }
        binding.itemInfoPositionName.hideWarningText();

        binding.itemInfoPositionType.setItemTitle(getString(R.string.cm_jobpublish_title_job_type));
        if (jobpublishIcon > 0) {
            binding.itemInfoPositionType.setValueIcon(jobpublishIcon);
        }
        binding.itemInfoPositionType.setValueHint(R.string.cm_jobpublish_hint_job_type);
        binding.itemInfoPositionType.hideWarningText();

        //初始化页面
        if (publishVO != null) {
            binding.itemInfoPositionName.setValue(publishVO.jobName);
            // In mode 2 the id was reset to 0, so the row is shown, and a later asynchronous match
            // fills the value but does not hide the row.
            if (publishVO.jobTypeId > 0){
                //隐藏职位类型
                binding.itemInfoPositionType.setVisibility(View.GONE);
                binding.vTypeBtmLineMargin.setVisibility(View.GONE);
                binding.vTypeBtmLine.setVisibility(View.GONE);
            }
            binding.itemInfoDes.setValue(publishVO.jobContent);
        }

        binding.itemInfoDes.setItemTitle(getString(R.string.cm_jobpublish_title_job_require));
        binding.itemInfoDes.setValueHint(R.string.cm_jobpublish_hint_job_require);
    }

    private void bindListener() {
        // Taps on the name value go to onClick, where they are matched by R.id.tv_item_value.
        binding.itemInfoPositionName.setValueClickListener(this);
        binding.itemInfoPositionType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onJobTypeCk();
            }
        });
        binding.tvTitleRightBtn.setOnClickListener(this);
        binding.tvTitleLeftBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Ignores repeated taps that isFastClick reports as too quick.
        if (AndroidUtil.isFastClick()){
            return;
        }
        if (v.getId() == R.id.tv_item_value) {
            //职位
            ZCMTrace.trace(pageInfo(),"bjob_pub_guide_edit_tag_job_name_click");
            this.Finish();
        } else if (v.getId() == R.id.tv_title_right_btn){
            //确定
            if (checkPublishParams()) {


                JobTagRespVo tagRespVo = parseTagRespVo(publishVO);

                publishManager.publishFromAddTag(this, tagRespVo);
            }
            ZCMTrace.trace(pageInfo(),"bjob_pub_guide_edit_tag_ok_btn_click");

        } else if (v.getId() == R.id.tv_title_left_btn) {
            ZCMTrace.trace(pageInfo(),"bjob_pub_guide_edit_tag_cancel_btn_click");
            //取消
            this.Finish();
        }
    }

    /**
     * 校验发布参数
     */
    private boolean checkPublishParams() {

        // Each field is checked on its own rather than stopping at the first failure, so every
        // warning shows at once.
        boolean flag = true;

        if (TextUtils.isEmpty(publishVO.jobName)) {
            binding.itemInfoPositionName.setWarningText(getString(R.string.cm_jobpublish_warning_job_name));
            flag = false;

        } else {
            binding.itemInfoPositionName.hideWarningText();
        }

        if (publishVO.jobTypeId <= 0) {
            binding.itemInfoPositionType.setWarningText(getString(R.string.cm_jobpublish_warning_job_type));
            flag = false;
        } else {
            binding.itemInfoPositionType.hideWarningText();
        }

        // The description is read from the view, not from publishVO, and is copied into
        // publishVO.jobContent only after it passes.
        String desValue = binding.itemInfoDes.getDesValue();
        if (TextUtils.isEmpty(desValue)) {
            binding.itemInfoDes.setWarningText(getString(R.string.cm_jobpublish_empty_input_error));
            flag = false;
        } else if (!checkDesValue(desValue)) {
            binding.itemInfoDes.setWarningText(getString(R.string.cm_jobpublish_warning_input_error));
            flag = false;
        } else {
            publishVO.jobContent = desValue;
            binding.itemInfoDes.hideWarningText();
        }

        return flag;
    }

    private JobTagRespVo parseTagRespVo(JobPublishVO vo) {
        JobTagRespVo tagRespVo = new JobTagRespVo();
        tagRespVo.setTypename(vo.jobTypeStr);
        // The numeric id becomes a string, for example jobTypeId 123 gives "123".
        tagRespVo.setTypeid(String.valueOf(vo.jobTypeId));
        tagRespVo.setRequest(vo.jobContent);
        tagRespVo.setName(vo.jobName);
        return tagRespVo;
    }

    /**
     * 点击职位类型
     */
    private void onJobTypeCk() {
        Intent intent = new Intent(this, JobClassSelectorActivity.class);
        startActivityForResult(intent, JOB_TYPE_ACTIVITY_CODE, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled selection or another request code leaves the current type unchanged.
        if (requestCode == JOB_TYPE_ACTIVITY_CODE && resultCode == RESULT_OK) {
            //职位选择结果
            jobTypeResult(data);
        }
    }

    /**
     * 职位类型结果
     *
     * @param data
     */
    private void jobTypeResult(Intent data) {
        if (data == null || data.getSerializableExtra("resultVo") == null) {
            return;
        }

        JobClassVo jobClassVo = (JobClassVo) data.getSerializableExtra("resultVo");
        // Stores the selected id as an int and the label as text, then shows the label in the type
        // row.
        publishVO.jobTypeId = Integer.parseInt(jobClassVo.getId());
        publishVO.jobTypeStr = jobClassVo.getJobTypeContent();
        binding.itemInfoPositionType.setValue(publishVO.jobTypeStr);

        //匹配描述
        changeDesByJobTypeID(jobClassVo.getId());
    }

    private void getMatchJobTypeData(String jobTitle, int cityId) {
        if (TextUtils.isEmpty(jobTitle)) {
            return;
        }
        // A cityId of 0 or below is replaced by 1 before the request is sent.
        if (cityId <= 1) {
            cityId = 1;
        }

        // The busy indicator is cleared in both onNext and onError.
        setOnBusy(true);
        addSubscription(new JobMatchJobTask(cityId, jobTitle).exeForObservable().subscribe(new SimpleSubscriber<JSONArray>() {
            @Override
            public void onNext(JSONArray data) {
                super.onNext(data);
                if (data != null && data.length() > 0) {
                    JobClassVo jobClassVo = new JobClassVo();
                    try{
                        // Uses the last element of the result array; with three entries, that is
                        // index 2.
                        JSONObject object = data.getJSONObject(data.length() - 1);
                        jobClassVo.setId(object.optString("id"));
                        jobClassVo.setJobTypeContent(object.optString("n"));
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    mathJob(jobClassVo);
                }
                setOnBusy(false);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Only an ErrorResult supplies a message; any other throwable leaves msg empty.
                String msg = "";
                if (throwable instanceof ErrorResult) {
                    msg = ((ErrorResult) throwable).getMsg();
                }
                if (TextUtils.isEmpty(msg)) {
                    ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA);
                }
                setOnBusy(false);

            }
        }));
    }

    /**
     * Applies a matched type in the same way as a manual choice: it sets the id and label, shows
     * the label and replaces the description.
     */
    private void mathJob(JobClassVo vo) {
        if (vo != null) {
            publishVO.jobTypeId = Integer.parseInt(vo.getId());
            publishVO.jobTypeStr = vo.getJobTypeContent();
            binding.itemInfoPositionType.setValue(vo.getJobTypeContent());

            //匹配描述
            changeDesByJobTypeID(vo.getId());
        }
    }

    private void changeDesByJobTypeID(String jobTypeID) {
        // Registers the service with a null argument when it is absent, and the null check below
        // still covers a lookup that returns nothing.
        if (!Docker.hasService(JobTypeDataService.class)){
            Docker.registerService(JobTypeDataService.class,null);
        }
        JobTypeDataService jobTypeDataService = Docker.getService(JobTypeDataService.class);
        if (jobTypeDataService != null){
            // Overwrites whatever description is currently in the field with the text for that
            // type.
            String jobDesc = jobTypeDataService.getJobDescription(jobTypeID);
            binding.itemInfoDes.setValue(jobDesc);
        }
    }

    /**
     * 退出操作
     *
     */
    private void Finish() {
        this.finish();
    }

    /**
     * 判断描述字段
     *
     * @param desValue 需求、描述、备注等信息
     */
    private boolean checkDesValue(String desValue) {
        // Trims the text first, so whitespace-only input fails and the 2000-character limit counts
        // only the trimmed text; for example, 2000 letters followed by spaces passes.
        if (!TextUtils.isEmpty(desValue)) {
            desValue = desValue.trim();
        }
        return (!TextUtils.isEmpty(desValue)
                && desValue.length() <= 2000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back closes the page directly and returns true to mark the key as handled; every
            // other key goes to the default handling.
            case KeyEvent.KEYCODE_BACK: {
                Finish();
                return true;
            }

            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
