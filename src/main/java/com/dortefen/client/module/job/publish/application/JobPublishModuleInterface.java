/*
 * Implements JobPublishService, the job-publish module's entry points. Some methods build Intents
 * or ARouter postcards that open the publish, modify, company and jijian pages. Others wrap
 * network tasks as RxJava Observables. The class holds no state. openJobModifyAct and
 * startModifyActivity work as a pair that picks the modify page and its extras from the job's type
 * and state. requestCategotyInfoFromServer is the only task method that adds threading, response
 * checks and error display; the other task methods return each task's observable unchanged.
 */
package com.dortefen.client.module.job.publish.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobPublishService;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobPublishVO;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobTagRespVo;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.job.publish.common.JobPublishManager;
import com.dortefen.client.module.job.publish.task.ComRecommendByPhoneTask;
import com.dortefen.client.module.job.publish.task.GetCategoryInfoTask;
import com.dortefen.client.module.job.publish.task.JobDeletePositionTask;
import com.dortefen.client.module.job.publish.task.JobGetCateByEntnameTask;
import com.dortefen.client.module.job.publish.task.JobGetLastedInfoTask;
import com.dortefen.client.module.job.publish.view.activity.JobModifyActivity;
import com.dortefen.client.module.job.publish.view.activity.JobModifyWebActivity;
import com.dortefen.client.module.job.publish.view.activity.JobPublishActivity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class JobPublishModuleInterface implements JobPublishService {
    @Override
    public void checkPublishStragegy(Context context, CompositeSubscription subscription) {
        // A fresh manager runs the A/B test request on each call, with the caller's subscription
        // passed through to it.
        JobPublishManager jobPublishManager = new JobPublishManager();
        jobPublishManager.getUserABTest(context, subscription);
    }

    @Override
    public void openJobPublish(Activity activity) {
        // Defaults to type -1, the new-user flag false, an empty from string and no data.
        openJobPublish(activity, -1, false, "", null);
    }

    @Override
    public void openJobPublish(Activity activity, int type, boolean newUserOperateActFlag, String from, Serializable data) {
        // The "data" extra is put only when data is non-null, so the page sees a missing key
        // rather than a null value.
        Intent intent = new Intent(activity, JobPublishActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("new_user_operate_act_flag", newUserOperateActFlag);
        bundle.putString("from", from);
        if (data != null) {
            bundle.putSerializable("data", data);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * The publish page as openJobPublish opens it, started for a result under the request code.
     */
    public void openJobPublishForResult(Activity activity, int type, boolean newUserOperateActFlag, String from,
                                        Serializable data, int requestCode) {
        // Uses the same extra keys as openJobPublish, so JobPublishActivity reads its input the
        // same way whichever launcher started it.
        Intent intent = new Intent(activity, JobPublishActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("new_user_operate_act_flag", newUserOperateActFlag);
        bundle.putString("from", from);
        if (data != null) {
            bundle.putSerializable("data", data);
        }
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void openCompanySummary(String companyId) {
        // The route is opened with no extras and without using companyId.
        ARouter.getInstance().build("/compdtl/company_main_detail").navigation();
    }

    @Override
    public void openCompanyIntro(Activity activity, String companyId, int requestCode) {
        ARouter.getInstance().build("/compdtl/company_main_detail").navigation();
    }

    @Override
    public void openJobModifyAct(Activity activity, JobJobManagerListVo jobJobManagerListVo, boolean openclose, int requestCode) {
        // A null item opens nothing.
        if (jobJobManagerListVo != null) {
            int jobType = jobJobManagerListVo.getJobType();
            // Job type 0 opens the web modify page for a result and passes only "infoid"; an empty
            // job id returns without opening anything.
            if (jobType == 0) {
                if (TextUtils.isEmpty(jobJobManagerListVo.getJobId())) {
                    return;
                }
                Intent intent = new Intent(activity, JobModifyWebActivity.class);
                intent.putExtra("infoid", jobJobManagerListVo.getJobId());
                activity.startActivityForResult(intent, requestCode);
            } else {
                // States 7 and 5 pass fromType 0, every other state -1; openclose is always true
                // and the caller's flag becomes isexpired.
                if (jobJobManagerListVo.getCurrentState() == 7 || jobJobManagerListVo.getCurrentState() == 5) {
                    startModifyActivity(activity, jobJobManagerListVo, 0, true, openclose);
                } else {
                    startModifyActivity(activity, jobJobManagerListVo, -1, true, openclose);
                }
            }
        }
    }

    @Override
    public void openFullJobModifyAct(Activity activity, JobJobManagerListVo jobJobManagerListVo, int fromType, boolean openclose) {
        // Passes fromType and openclose straight through with the fixed category "9224", and puts
        // no industryId, unlike startModifyActivity.
        Intent intent = new Intent(activity, JobModifyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("modifyVo", jobJobManagerListVo);
        bundle.putString("categoryId", "9224");
        bundle.putInt("type", fromType);
        bundle.putBoolean("openclose", openclose);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void openJobModifyActById(Activity activity, String jobId, String hasAnswer) {
        // The hasAnswer string is stored under "type", a key the other modify launches fill with
        // an int.
        Intent intent = new Intent(activity, JobModifyActivity.class);
        intent.putExtra("jobId", jobId);
        intent.putExtra("type", hasAnswer);
        activity.startActivity(intent);
    }

    @Override
    public void openJijianInfo(Map<String, String> params, Activity activity, int requestCode) {
        // Each map entry becomes a string extra under its own key; a null map navigates with no
        // extras, and the request code lets the activity get a result.
        Postcard postcard = ARouter.getInstance().build("/jobpublish/jijian_info_act");
        if(params != null) {
            for(Map.Entry<String, String> entry : params.entrySet()) {
                postcard.withString(entry.getKey(), entry.getValue());
            }
        }
        postcard.navigation(activity, requestCode);
    }

    /**
     * Logs the modify-click trace, then opens JobModifyActivity with the item, industry 4 and
     * category "9224". For example, state 7 with the caller's flag false gives type 0 and
     * "openclose" true. The same state with the flag true takes the expired branch, which sets
     * "openclose" to false and "isexpire" to true.
     */
    private void startModifyActivity(Activity activity, JobJobManagerListVo jobJobManagerListVo, int fromType, boolean openclose, boolean isexpired) {
        ZCMTrace.trace(PageInfo.get(activity), "bjob_zwgl_xiug_click");
        Intent intent = new Intent(activity, JobModifyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("modifyVo", jobJobManagerListVo);
        bundle.putInt("industryId", 4);
        bundle.putString("categoryId", "9224");
        bundle.putInt("type", fromType);
        // The expired branch overrides openclose with false and adds the restore header and button
        // texts. The other branch puts no "isexpire" key at all.
        if (isexpired) {
            bundle.putString("headbartext", "恢复已过期职位");
            bundle.putString("btntext", "恢复职位展示");
            bundle.putBoolean("openclose", false);
            bundle.putBoolean("isexpire", true);
        } else {
            bundle.putBoolean("openclose", openclose);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Each field falls back through optXxx when its key is missing: the template type, job type id
     * and city flag fall back to 0, the salary id and name to fixed negotiable strings, and the
     * content and type name to "".
     */
    private JobPublishVO parseJobPublishVOFromCategotyResp(JSONObject jsonObject, String jobname) {
        JobPublishVO jobPublishVO = new JobPublishVO();
        jobPublishVO.jobName = jobname;
        jobPublishVO.templateType = jsonObject.optInt("type");
        jobPublishVO.salaryId = jsonObject.optString("salaryid", "面议-面议");
        jobPublishVO.salaryStr = jsonObject.optString("salaryname", "面议");
        jobPublishVO.jobContent = jsonObject.optString("info", "");
        jobPublishVO.jobTypeId = jsonObject.optInt("cateid", 0);
        jobPublishVO.jobTypeStr = jsonObject.optString("tcatename", "");
        jobPublishVO.hasCtiy = jsonObject.optInt("hascity", 0);
        return jobPublishVO;
    }


    @Override
    public Observable<JobPublishVO> requestCategotyInfoFromServer(String salaryId, int templateType, final String jobTitle) {
        // The task runs on the io scheduler and everything after observeOn, including the flatMap
        // and the error hook, runs on the main thread.
        Observable<JobPublishVO> observable = new GetCategoryInfoTask(salaryId, templateType).exeForObservable()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JSONObject, Observable<JobPublishVO>>() {
                    @Override
                    public Observable<JobPublishVO> call(JSONObject jsonObject) {
                        JobPublishVO jobPublishVO;
                        // Without braces the else branches pair by nesting. A non-null reply that
                        // has respCode reaches the inner check, and any other reply gets the
                        // generic server failure. For example, {"respCode":0,"respData":{...}} is
                        // parsed into a VO, {"respCode":3,"errMsg":"x"} throws ErrorResult("x"),
                        // and {} throws the generic error. A throw inside flatMap becomes an
                        // onError signal.
                        if (jsonObject != null && jsonObject.has("respCode"))
                            if (jsonObject.optInt("respCode", -1) == 0 && jsonObject != null) {
                                jobPublishVO = parseJobPublishVOFromCategotyResp(jsonObject.optJSONObject("respData"), jobTitle);
                                return Observable.just(jobPublishVO);
                            } else {
                                throw new ErrorResult(jsonObject.optString("errMsg"));
                            }
                        else
                            throw new ErrorResult(ResultCode.getError(ResultCode.FAIL_OTHER_SERVER));
                    }
                }).doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // doOnError only shows the message; the error still reaches the
                        // subscriber.
                        ErrorResultHelper.showErrorMsg(throwable);
                    }
                });
        return observable;
    }

    @Override
    public Observable<JobPublishVO> getLastPublishData() {
        return getLastPublishData("");
    }

    @Override
    public Observable<JobPublishVO> getLastPublishData(String categoryId) {
        // A null or empty category becomes "0", which is also what the no-argument overload sends.
        if(TextUtils.isEmpty(categoryId)) {
            categoryId = "0";
        }
        JobGetLastedInfoTask task = new JobGetLastedInfoTask(categoryId);
        return task.exeForObservable();
    }

    @Override
    public Observable<Void> deletePosition(String jobid) {
        // No schedulers are applied here or in the task methods below, so the caller chooses the
        // threads.
        JobDeletePositionTask deletePositionTask = new JobDeletePositionTask(jobid);
        return deletePositionTask.exeForObservable();
    }

    @Override
    public Observable<List<JobTagRespVo>> getCateByEntName(String companyname) {
        return new JobGetCateByEntnameTask(companyname).exeForObservable();
    }

    @Override
    public Observable<List<String>> getRecommendCompanyNameByPhone() {
        return new ComRecommendByPhoneTask().exeForObservable();
    }
}
