/*
 * Shows a pre-filled job card during the new-user guide and lets the user publish it in one tap,
 * open the full publish screen to edit it, or close it. The static show builds the dialog from a
 * job draft and company strategy data, and onCreate finds the views, binds clicks and creates the
 * publish helper. A publish click first requires a work address in the company data. It then
 * copies the company's location fields into the draft, validates it, and sends it through
 * JobCategoryPublishTask. The response goes to the global publish progress handler, whose callback
 * either reports the new job id to the caller or opens the authentication guide. The host
 * activity's busy flag is raised for the whole attempt and lowered on each outcome.
 */
package com.dortefen.bangjob.common.userguide.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.base.listener.SimpleTypeCallback;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobPublishVO;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.job.publish.common.JobCheckPublishHelper;
import com.dortefen.client.module.job.publish.common.JobPublishSuccessHelper;
import com.dortefen.client.module.job.publish.task.JobCategoryPublishTask;
import com.dortefen.client.module.job.publish.vo.JobPublishStrategyRespVo;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.Map;

import org.json.JSONObject;

import rx.Subscription;

/**
 * 新用户引导第一步发布弹框
 */
public class JobNewUGOnePublishDialog extends RxDialog implements View.OnClickListener {

    /**
     * Host activity: it owns the busy flag, the toasts, the navigation and the lifetime of the
     * publish subscription.
     */
    private RxActivity mContext;

    private TextView mEditTitle;
    private TextView mJobName;
    private TextView mSalary;
    private TextView mCity, mExp, mEdu;//城市、经验、学历
    private TextView mDes;
    private TextView mAddress;
    private TextView mPublishBtn;
    private IMImageView mLocaitonIcon;
    private ImageView mCloseBtn;

    /**
     * Draft shown on the card; doPublish overwrites its location, company, education and
     * experience fields before sending it.
     */
    private JobPublishVO jobData;
    /**
     * Source of city and address; when null the city row is hidden and publishing is blocked until
     * an address exists.
     */
    private JobPublishStrategyRespVo companyData;
    private String mSource;
    /**
     * Created in onCreate, so it exists before any click can reach doPublish.
     */
    private JobCheckPublishHelper helper;
    private PageInfo mPageInfo;

    /**
     * Receives the job id read from the publish response, which is an empty string when the
     * response has no "Jobid" key.
     */
    public interface OnUserGuidePublishListener {
        void OnPublishSuccess(String jobId);
    }

    /**
     * Assigned by show; when null, a successful publish opens the authentication guide instead and
     * leaves this dialog open.
     */
    public OnUserGuidePublishListener mOnUserGuidePublishListener;

    public JobNewUGOnePublishDialog(RxActivity context, JobPublishVO jobData, JobPublishStrategyRespVo companyData, String source) {
        super(context, R.style.client_framework_dialog_goku);
        init();
        this.jobData = jobData;
        this.companyData = companyData;
        this.mContext = context;
        this.mSource = source;
    }

    /**
     * The listener is set before show so it is in place before any click, and outside taps do not
     * close the dialog.
     */
    public static void show(RxActivity context, JobPublishVO jobData, JobPublishStrategyRespVo companyData, String source , OnUserGuidePublishListener onUserGuidePublishListener) {
        JobNewUGOnePublishDialog dialog = new JobNewUGOnePublishDialog(context, jobData, companyData, source);
        dialog.mOnUserGuidePublishListener = onUserGuidePublishListener;
        dialog.setCanceledOnTouchOutside(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void init() {
        // Page info shared by every trace call in this dialog and by the publish helper.
        mPageInfo = PageInfo.get(mContext, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initView must run before
        // bindListener uses them.
        setContentView(R.layout.job_new_ug_publish_dialog);
        initView();
        bindListener();
        helper = new JobCheckPublishHelper(mContext, mPageInfo);
        ZCMTrace.trace(mPageInfo, "info_publish_page_show");
    }

    private void initView() {
        mEditTitle = (TextView) findViewById(R.id.new_ug_pd_edit_job);
        mJobName = (TextView) findViewById(R.id.new_ug_pd_job_name);
        mSalary = (TextView) findViewById(R.id.new_ug_pd_salary);
        mCity = (TextView) findViewById(R.id.tv_job_city);
        mExp = (TextView) findViewById(R.id.tv_job_exp);
        mEdu = (TextView) findViewById(R.id.tv_job_edu);
        mDes = (TextView) findViewById(R.id.new_ug_pd_job_des_content);
        mAddress = (TextView) findViewById(R.id.new_ug_pd_work_address);
        mPublishBtn = (TextView) findViewById(R.id.new_ug_pd_job_publish);
        mLocaitonIcon = (IMImageView) findViewById(R.id.iv_job_city_icon);
        mCloseBtn = (ImageView) findViewById(R.id.new_ug_pd_close);

        // With no draft, the name, salary and description keep their layout defaults.
        if (jobData != null) {
            mJobName.setText(jobData.jobName);
            mSalary.setText(jobData.salaryStr);
            mDes.setText(jobData.jobContent);
        }
        if (companyData != null) {
            mCity.setVisibility(View.VISIBLE);
            mLocaitonIcon.setVisibility(View.VISIBLE);
            mCity.setText(companyData.getCityname());
            // The address is filled only when an address id exists, which is the same test that
            // needCompleteAddress uses.
            if (!TextUtils.isEmpty(companyData.getAddressid())) {
                mAddress.setText(companyData.getAddress());
            }
        } else {
            mCity.setVisibility(View.GONE);
            mLocaitonIcon.setVisibility(View.GONE);
        }
    }

    private void bindListener() {
        mEditTitle.setOnClickListener(this);
        // The address row is clickable only when the address is missing, because clicking it is
        // how the user goes to complete it.
        if (needCompleteAddress()) {
            mAddress.setOnClickListener(this);
        }
        mPublishBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        // Edit opens the full publish screen and keeps this dialog; an address click opens the
        // same screen and also dismisses it.
        if (v.getId() == R.id.new_ug_pd_edit_job) {
            ZCMTrace.trace(mPageInfo, "info_publish_page_edit_click");
            openJobPublishAct();
        } else if (v.getId() == R.id.new_ug_pd_work_address) {
            ZCMTrace.trace(mPageInfo, "zcm_new_ug_one_address_click");
            openJobPublishAct();
            dismiss();
        } else if (v.getId() == R.id.new_ug_pd_job_publish) {
            ZCMTrace.trace(mPageInfo, "info_publish_page_quickpub_click");
            doPublish();
        } else if (v.getId() == R.id.new_ug_pd_close) {
            ZCMTrace.trace(mPageInfo, "info_publish_page_close_click");
            dismiss();
        }
    }

    /**
     * 点击发布
     */
    private void doPublish() {
        // With no draft nothing is sent, and the busy flag is never raised.
        if (jobData == null) {
            return;
        }
        // Busy is raised here, and every branch below lowers it: the address tip, failed
        // validation, onError, onSuccess and onFailure.
        mContext.setOnBusy(true);
        String tips = checkBeforePublish();
        if (TextUtils.isEmpty(tips)) {
            // An empty tip means needCompleteAddress was false, so companyData is non-null and
            // updatePublishData can read it.
            updatePublishData();
            if (helper.checkPublishParams(jobData)) {
                JobUserInfo userInfo = JobUserInfo.getInstance();
                // A VIP user sends recruit type "6" and every other user, including a missing user
                // info, sends "0".
                int recruitType = (userInfo != null && userInfo.isVip() ? 6 : 0);
                final String url = JobRetrofitEncrptyInterfaceConfig.JOB_GET_COMMON_PUBLISH_V2;
                Map<String, String> params = helper.getBaseParams(jobData, String.valueOf(recruitType), true, mContext);
                // Two fixed parameters are added to the helper's base set to tag this publish
                // path.
                params.put("publishSource", "newPublish");
                params.put("slotfrom", "SourceJobPublishSelectJobTag");
                Subscription subscribe = new JobCategoryPublishTask(params, url).exeForObservable().subscribe(new SimpleSubscriber<Wrapper02>() {
                    @Override
                    public void onNext(Wrapper02 wrapper02) {
                        super.onNext(wrapper02);
                        // Only result code 0 records the guide success and commits the two tasks;
                        // the response goes to the progress handler whatever the code is.
                        if (wrapper02.resultcode == 0) {
                            ZCMTrace.trace(mPageInfo, "bjob_pub_guide_publish_success");
                            Docker.getGlobalVisitor().commit2TaskManager("1001");
                            Docker.getGlobalVisitor().commit2TaskManager("1014");
                        }
                        // The handler receives the request URL and parameters along with the
                        // response, and reports back through the callback below.
                        Docker.getGlobalVisitor().newPublishGokuProgress(mContext, url, wrapper02, params, "201", new SimpleTypeCallback() {
                            @Override
                            public void onSuccess(int resultCode, Object o) {
                                // The success trace here also carries the source tag, unlike the
                                // one in onNext.
                                mContext.setOnBusy(false);
                                ZCMTrace.trace(mPageInfo, "bjob_pub_guide_publish_success", mSource);
                                // When the result is not a JSON object, busy is still lowered but
                                // nothing else happens and the dialog stays open.
                                if (wrapper02 != null && wrapper02.result != null && wrapper02.result instanceof JSONObject) {
                                    String jobId = ((JSONObject) wrapper02.result).optString("Jobid", "");
                                    // With a listener, the dialog is dismissed before the listener
                                    // is told, so the caller can go on to its next step.
                                    if (mOnUserGuidePublishListener != null) {
                                        dismiss();
                                        mOnUserGuidePublishListener.OnPublishSuccess(jobId);
                                    } else {
                                        JobPublishSuccessHelper.openAuthenGuideActivity(jobId);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int code, Object o) {
                                // Failure codes map to trace sources: -51 gives "2" with a
                                // company-data toast, -52 gives "1" with a post-limit toast, -53
                                // gives "3" with no toast, and -54 or any other code keeps "4".
                                String source = "4";
                                String toast = "";
                                if (code == -51) {
                                    source = "2";
                                    toast = "您的企业资料内容存在问题，请先修改后再进行发布";
                                } else if (code == -52) {//条数不足
                                    source = "1";
                                    toast = "您已达到发帖上限，请先彻底删除职位后再发布";
                                } else if (code == -53) {
                                    source = "3";
                                } else if (code == -54) {//服务端返回错误信息
                                    // For -54 the server message arrives as the callback object
                                    // and is shown as is; an empty message shows no toast.
                                    toast = (String) o;
                                }
                                if (!TextUtils.isEmpty(toast)) {
                                    IMCustomToast.showFail(mContext, toast);
                                }
                                ZCMTrace.trace(mPageInfo, "bjob_pub_guide_publish_failure", source, mSource);
                                mContext.setOnBusy(false);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport or parsing error shows a generic server-data failure
                        // message.
                        String errorMsg = ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA);
                        IMCustomToast.showFail(mContext, errorMsg);
                        mContext.setOnBusy(false);

                    }
                });
                // The subscription is registered with the activity so that the activity's
                // lifecycle owns it.
                mContext.addSubscription(subscribe);
            } else {
                // Validation failed and no request was sent, so only the busy flag needs lowering.
                mContext.setOnBusy(false);
            }
        } else {
            IMCustomToast.showAlert(mContext, tips);
            mContext.setOnBusy(false);
        }
    }

    /**
     * The company's city, address, coordinates, district and circle replace whatever the draft
     * held, and education and experience are both fixed to id 1.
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

    /**
     * 发布前检查
     */
    private String checkBeforePublish() {
        // The missing work address is the only pre-publish check; an empty string means publishing
        // may go ahead.
        if (needCompleteAddress()) {
            return "请完善工作地址";
        }
        return "";
    }

    /**
     * 是否需要完善工作地址
     */
    private boolean needCompleteAddress() {
        // True when the company data is null or has no address id; bindListener and
        // checkBeforePublish both use it.
        return companyData == null || TextUtils.isEmpty(companyData.getAddressid());
    }


    private void openJobPublishAct() {
        Bundle bundle = new Bundle();
        // Opens the full publish screen for the same job type. Nothing opens while jobData is null.
        if (jobData == null) {
            return;
        }
        // The category id is passed as a string built from the draft's job type id.
        bundle.putString("cateId", String.valueOf(jobData.jobTypeId));
        bundle.putString("openType", "OPEN_TYPE_PUBLISH_NOBUSINESS");
        Docker.getGlobalVisitor().goToNumberPublish(mContext, bundle);
    }
}
