/*
 * Shows a bottom-sheet preview of a job draft together with the company's city and address, and
 * lets the user publish it directly or open the full publish editor. The Builder passes job and
 * company data to the constructor and sets content view, outside-cancel, source and request code;
 * onCreate then looks up views, binds listeners and creates the publish helper. Publishing needs a
 * company address id, copies the company location into the draft, validates it through the helper,
 * sends it with JobCategoryPublishTask and finishes in the Docker visitor's progress callback. The
 * host activity's busy flag frames the whole publish.
 */
package com.dortefen.client.module.job.publish.view.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.listener.SimpleTypeCallback;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobPublishVO;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.common.JobCheckPublishHelper;
import com.dortefen.client.module.job.publish.common.JobPublishSuccessHelper;
import com.dortefen.client.module.job.publish.task.JobCategoryPublishTask;
import com.dortefen.client.module.job.publish.view.activity.JobPublishActivity;
import com.dortefen.client.module.job.publish.vo.JobPublishStrategyRespVo;

import java.util.Map;

import org.json.JSONObject;

import rx.Subscription;

public class JobOverviewBottomSheet extends BottomSheetDialog implements View.OnClickListener{
    private RxActivity mContext;
    private TextView mEditTitle;
    private TextView mJobName;
    private TextView mSalary;
    private TextView mCity;
    private TextView mExp;
    private TextView mEdu;
    private TextView mDes;
    private TextView mAddress;
    private TextView mPublishBtn;
    private IMImageView mLocaitonIcon;
    /**
     * Job draft shown in the sheet; updatePublishData overwrites its location fields in place, and
     * this same object is what gets published or put into the editor's bundle.
     */
    private JobPublishVO jobData;
    /**
     * Source of the company location; when null or lacking an address id, the city row is hidden
     * (null case) and publishing is blocked until the address is completed.
     */
    private JobPublishStrategyRespVo companyData;
    /**
     * Built in onCreate, so it is null until the dialog has been created; doPublish uses it to
     * validate the draft and build request parameters.
     */
    private JobCheckPublishHelper helper;
    /** Where the sheet was opened from (the new user guide gives its source). */
    private String source;
    /** Set: the full publish page is started for a result under it. */
    private int requestCode = -1;
    private OnUserGuidePublishListener userGuidePublishListener;

    /**
     * Told of the published job instead of the certification guide (the new user guide goes on to
     * its next step).
     */
    public interface OnUserGuidePublishListener {
        void onPublishSuccess(String jobId);
    }

    public void setOnUserGuidePublishListener(OnUserGuidePublishListener listener) {
        this.userGuidePublishListener = listener;
    }

    public JobOverviewBottomSheet(RxActivity context) {
        this(context, R.style.BottomSheetDialog);
    }

    /**
     * Used by Builder; keeps the activity that later shows toasts, holds the busy state and
     * subscriptions, and starts the editor.
     */
    public JobOverviewBottomSheet(RxActivity context, JobPublishVO jobData, JobPublishStrategyRespVo companyData) {
        this(context, R.style.BottomSheetDialog);
        this.jobData = jobData;
        this.companyData = companyData;
        this.mContext = context;
    }

    public JobOverviewBottomSheet(RxActivity context, int theme) {
        super(context, theme);
        init();
    }

    protected JobOverviewBottomSheet(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private PageInfo mPageInfo;

    private void init(){
        this.mPageInfo = PageInfo.get(mContext, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        bindListener();
        helper = new JobCheckPublishHelper(mContext, mPageInfo);
    }

    private void initView(){
        mEditTitle = findViewById(R.id.tv_edit_title);
        mJobName = findViewById(R.id.tv_job_title);
        mSalary = findViewById(R.id.tv_job_salary);
        mCity = findViewById(R.id.tv_job_city);
        mExp = findViewById(R.id.tv_job_exp);
        mEdu = findViewById(R.id.tv_job_edu);
        mDes = findViewById(R.id.tv_job_des_content);
        mAddress = findViewById(R.id.tv_job_area_content);
        mPublishBtn = findViewById(R.id.tv_publish_btn);
        mLocaitonIcon = findViewById(R.id.iv_job_city_icon);
        // Without job data the title, salary and description keep whatever text the layout
        // supplies.
        if(jobData != null) {
            mJobName.setText(jobData.jobName);
            mSalary.setText(jobData.salaryStr);
            mDes.setText(jobData.jobContent);
        }
        if(companyData != null){
            mCity.setVisibility(View.VISIBLE);
            mLocaitonIcon.setVisibility(View.VISIBLE);
            mCity.setText(companyData.getCityname());
            // The address text is filled only when an address id exists; otherwise the layout's
            // own text stays in the row the user taps to complete the address.
            if(!TextUtils.isEmpty(companyData.getAddressid())){
                mAddress.setText(companyData.getAddress());
            }
        }else{
            mCity.setVisibility(View.GONE);
            mLocaitonIcon.setVisibility(View.GONE);
        }


    }

    private void bindListener(){
        mEditTitle.setOnClickListener(this);
        // The address row becomes clickable only when an address is missing at bind time; a later
        // change to companyData does not rebind it.
        if(needCompleteAddress()){
            mAddress.setOnClickListener(this);
        }
        mPublishBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Edit and address taps both open the full editor and close the sheet; only the edit tap
        // is traced.
        if(v.getId() == R.id.tv_edit_title){
            ZCMTrace.trace(mPageInfo, "bjob_pub_overview_dialog_edit_click");
            openJobPublishAct();
            dismiss();
        }else if(v.getId() == R.id.tv_job_area_content){
            openJobPublishAct();
            dismiss();
        }else if(v.getId() == R.id.tv_publish_btn){
            ZCMTrace.trace(mPageInfo, "bjob_pub_overview_dialog_publish_click");
            doPublish();
        }
    }

    private void doPublish() {
        // Busy state is raised before any check; the address branch, the validation branch,
        // onError and both progress callbacks each lower it again.
        mContext.setOnBusy(true);
        String noAddressHint = checkBeforePublish();
        // An empty hint means an address id exists, which also guarantees companyData is non-null
        // when updatePublishData reads it.
        if(TextUtils.isEmpty(noAddressHint)){
            // The company location is copied into jobData first, so the helper validates the
            // completed draft.
            updatePublishData();
            if (helper.checkPublishParams(jobData)) {
                int publishType = 0;
                JobUserInfo info = JobUserInfo.getInstance();
                // VIP users give 6 and others 0; the value is passed as the cityid argument of
                // getBaseParams, so a VIP account sends "6".
                publishType = (info != null && info.isVip()) ? 6 : 0;
                final String url = JobRetrofitEncrptyInterfaceConfig.JOB_GET_COMMON_PUBLISH_V2;
                String cityid = String.valueOf(publishType);
                final Map<String, String> params = helper.getBaseParams(jobData, cityid, true, mContext);
                //来源类型通过PublishSource字段来区分
                params.put("publishSource", "newPublish");
                //提交发布数据
                Subscription subscribe = new JobCategoryPublishTask(params, url).exeForObservable().subscribe(new SimpleSubscriber<Wrapper02>() {
                    @Override
                    public void onNext(final Wrapper02 wrapper02) {
                        super.onNext(wrapper02);
                            // Task ids 1001 and 1014 are committed and traced only for resultcode
                            // 0; the progress call below runs for every response.
                            if(wrapper02.resultcode == 0){
                                ZCMTrace.trace(mPageInfo,"bjob_pub_guide_publish_success");
                                Docker.getGlobalVisitor().commit2TaskManager("1001");
                                Docker.getGlobalVisitor().commit2TaskManager("1014");
                                ZCMTrace.trace(mPageInfo,"dev_task_manager_task_update_id_commit", getClass().getSimpleName()+":1001");
                                ZCMTrace.trace(mPageInfo,"dev_task_manager_task_update_id_commit", getClass().getSimpleName()+":1014");
                            }

                        // The url, response, params and "201" go to newPublishGokuProgress, which
                        // reports back through onSuccess or onFailure; those callbacks end the
                        // flow.
                        Docker.getGlobalVisitor().newPublishGokuProgress(mContext, url, wrapper02, params, "201", new SimpleTypeCallback(){
                            @Override
                            public void onSuccess(int status, Object data) {
                                if (userGuidePublishListener != null) {
                                    // The job id is the Jobid value of a JSONObject result, or
                                    // empty when the response or result is missing or of another
                                    // type.
                                    String jobId = wrapper02 != null && wrapper02.result instanceof JSONObject
                                            ? ((JSONObject) wrapper02.result).optString("Jobid", "") : "";
                                    userGuidePublishListener.onPublishSuccess(jobId);
                                } else if(wrapper02 != null && wrapper02.result != null && wrapper02.result instanceof JSONObject
                                        ) {
                                    // Without a listener the certification guide opens only for a
                                    // JSONObject result; otherwise nothing is opened.
                                    JobPublishSuccessHelper.openAuthenGuideActivity(((JSONObject) wrapper02.result).optString("Jobid", ""));
                                }
                                ZCMTrace.trace(mPageInfo,"bjob_pub_guide_publish_success");
                                mContext.setOnBusy(false);
                            }

                            @Override
                            public void onFailure(int status, Object data) {
                                // Status maps to a trace key and an optional toast: -51 gives key
                                // 2, -52 key 1, -53 key 3 with no toast, -54 shows the String
                                // passed as data under key 4, and any other status keeps key 4
                                // with no toast.
                                String key = "4";
                                String message = "";
                                if (status == -51) {
                                    key = "2";
                                    message = "您的企业资料内容存在问题，请先修改后再进行发布";
                                } else if (status == -52) {
                                    key = "1";
                                    message = "您已达到发帖上限，请先彻底删除职位后再发布";
                                } else if (status == -53) {
                                    key = "3";
                                } else if (status == -54) {
                                    // A null or empty String here leaves message empty, so no
                                    // toast is shown.
                                    message = (String)data;
                                }
                                if (!TextUtils.isEmpty(message)) {
                                    IMCustomToast.showFail(mContext, message);
                                }
                                ZCMTrace.trace(mPageInfo, "bjob_pub_guide_publish_failure", key);
                                mContext.setOnBusy(false);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or parsing errors show the generic FAIL_OTHER_SERVER_DATA text
                        // rather than any server message.
                        String error = ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA);
                        IMCustomToast.showFail(mContext, error);
                        mContext.setOnBusy(false);
                    }
                });
                mContext.addSubscription(subscribe);
            } else {
                // Validation failed; this method only clears busy state and shows nothing itself.
                mContext.setOnBusy(false);
            }
        }else{
            // A missing address never reaches the network; the user sees the complete-address hint
            // instead.
            IMCustomToast.showAlert(mContext, noAddressHint);
            mContext.setOnBusy(false);
        }
    }

    /**
     * Returns the complete-address hint when an address is needed and an empty string otherwise;
     * doPublish treats empty as ready to publish.
     */
    private String checkBeforePublish() {
        String hasNoAddress = "";
        if(needCompleteAddress()){
            hasNoAddress = "请完善工作地址";
        }
        return hasNoAddress;
    }

    /**
     * True when there is no company data or its address id is empty; both the click binding and
     * the publish check rely on it.
     */
    private boolean needCompleteAddress() {
        return companyData == null || TextUtils.isEmpty(companyData.getAddressid());
    }

    private void openJobPublishAct(){
        Bundle bundle = new Bundle();
        bundle.putString("from", "new_publish_guide");
        // When both job and company data are present, the data is refreshed before it is
        // serialized, so the editor opens with the company's location already filled in.
        if (jobData != null && companyData != null) {
            updatePublishData();
        }
        // jobData may still be null here when the sheet was built without data.
        bundle.putSerializable("data", jobData);
        bundle.putInt("type", 1);
        Intent intent = new Intent(mContext, JobPublishActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("new_user_operate_act_flag", true);
        // Only a positive requestCode starts the editor for a result; the default -1 and an
        // explicit 0 both use startActivity.
        if (requestCode > 0) {
            mContext.startActivityForResult(intent, requestCode);
        } else {
            mContext.startActivity(intent);
        }
    }

    /**
     * Precondition: jobData and companyData are both non-null. Copies city, address, coordinates,
     * display area, circle and company name from companyData, and sets education and experience
     * ids to 1 whatever they held before.
     */
    private void updatePublishData() {
        jobData.cityId = companyData.getCityidInt();
        jobData.cityStr = companyData.getCityname();
        jobData.address = companyData.getAddress();
        jobData.addressId = companyData.getAddressid();
        jobData.latitude = companyData.getLatD();
        jobData.longitude = companyData.getLonD();
        jobData.dispLocalId = companyData.getLocalidInt();
        jobData.dispLocalStr = companyData.getLocalName();
        jobData.circleId = companyData.getCircleidInt();
        jobData.circleStr = companyData.getCircleName();
        jobData.eduId = 1;
        jobData.experienceId = 1;
        jobData.companyName = companyData.getName();
    }

    @Override
    public void show() {
        super.show();
        // The show event is traced after the dialog is displayed, once per show call.
        ZCMTrace.trace(this.mPageInfo, "bjob_pub_overview_dialog_show");
    }

    /**
     * Collects options and creates the sheet in build; build inflates through mContext, so the
     * RxActivity constructor must be used.
     */
    public static class Builder{
        private RxActivity mContext;
        private int alertTheme = 0;// 0为自定义样式,其他为从主题中获取样式
        private JobPublishVO data;
        private JobPublishStrategyRespVo companyData;
        /**
         * Defaults to true, so taps outside dismiss the sheet unless setCancelOutside(false) is
         * called.
         */
        private boolean cancelOutside = true;
        private View layout;
        private String source;
        private int requestCode = -1;

        public Builder(RxActivity context) {
            mContext = context;
        }

        public Builder() {

        }

        public JobOverviewBottomSheet build(){
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int style = R.style.custom_alert_style;
            if(alertTheme > 0){
                style = alertTheme;
            }
            final JobOverviewBottomSheet sheet = new JobOverviewBottomSheet(mContext, data, companyData);
            // A layout already held by the builder is reused; otherwise the overview layout is
            // inflated with no parent.
            if(layout == null) {
                layout = inflater.inflate(R.layout.cm_jobpublish_job_overview_bottom_sheet, null);
            }
            sheet.setContentView(layout);
            sheet.setCanceledOnTouchOutside(cancelOutside);
            // source and requestCode are assigned after construction but before showing, so
            // openJobPublishAct reads them when a click happens.
            sheet.source = source;
            sheet.requestCode = requestCode;
            return sheet;
        }

        public JobOverviewBottomSheet.Builder setData(JobPublishVO data) {
            this.data = data;
            return this;
        }

        public JobOverviewBottomSheet.Builder setCompanyData(JobPublishStrategyRespVo companyData) {
            this.companyData = companyData;
            return this;
        }

        public JobOverviewBottomSheet.Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public JobOverviewBottomSheet.Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public JobOverviewBottomSheet.Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

    }
}
