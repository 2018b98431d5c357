/*
 * Starts the job-publish flow and keeps the job tags a user has picked. getUserABTest fetches a
 * publish strategy and sends the user to a company-creation screen or a tag-selection screen,
 * depending on whether the company data in the response is complete. Callers set, read and extend
 * the tag list, and publishFromAddTag adds a tag only when its type id differs from that of the
 * last tag in the list. submitCompany builds a create-company request and returns an Observable
 * that traces the outcome, turns field-check answers into a JobCompanyInfoCheckResultVo, and
 * updates the cached user on plain success.
 */
package com.dortefen.client.module.job.publish.common;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.ViewBindActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.compdetail.service.CompDetailService;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyInfoCheckResultVo;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobTagRespVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.job.publish.task.JobBatchPublishTask;
import com.dortefen.client.module.job.publish.task.JobNewUserABTestTask;
import com.dortefen.client.module.job.publish.vo.JobPublishStrategyRespVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 职位发布管理类
 */
public class JobPublishManager {
    public static final String KEY_CACHE_KEY = "key_cache_key";
    private JobBatchPublishTask jobBatchPublishTask = new JobBatchPublishTask();

    /**
     * 发布码跳转逻辑处理
     *
     * @param context 上下文
     */
    public void getUserABTest(Context context, CompositeSubscription compositeSubscription) {
        // The subscription goes into the caller's CompositeSubscription, so it is unsubscribed
        // when the caller clears or unsubscribes that composite. A null response opens nothing,
        // and errors get only SimpleSubscriber's default handling.
        JobNewUserABTestTask task = new JobNewUserABTestTask();
        Subscription subscription = task.exeForObservable()
                .subscribe(new SimpleSubscriber<JobPublishStrategyRespVo>() {
                    @Override
                    public void onNext(JobPublishStrategyRespVo respVo) {
                        if (respVo != null) {
                            openTargetActivity(context, respVo);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }
                });
        compositeSubscription.add(subscription);
    }

    private void openTargetActivity(Context context, JobPublishStrategyRespVo respVo) {
        // Any one gap sends the user to create the company first: the uncomplete flag, an empty
        // name or an empty address. For example, a response with a name but an empty address opens
        // the company-create screen, and only a complete response opens tag selection.
        if (respVo == null || respVo.isUncomplete()
                || TextUtils.isEmpty(respVo.getName())
                || TextUtils.isEmpty(respVo.getAddress())) {
            openCompanyCreateAct(context, respVo);
        } else {
            openTagSelectAct(context, respVo);
        }
    }

    private void openTagSelectAct(Context context, JobPublishStrategyRespVo respVo) {
        // Both screens log this same trace event, so the event alone does not show which screen
        // was opened.
        ZCMTrace.trace(PageInfo.get(context), "bjob_new_publish_strategy_c_open");

        Postcard postcard = ARouter.getInstance().build("/jobpublish/select_job_tag_act");
        // The whole strategy response travels under the company-name key, so the target screen
        // receives every field of it, not just the name.
        postcard.withSerializable("key_job_company_name", respVo);
        postcard.navigation();
    }

    private void openCompanyCreateAct(Context context, JobPublishStrategyRespVo respVo) {

        ZCMTrace.trace(PageInfo.get(context), "bjob_new_publish_strategy_c_open");

        Postcard postcard = ARouter.getInstance().build("/jobpublish/select_job_add_company_act");
        // The fixed value 2 is sent under the where-from key, and the company screen reads it from
        // there.
        postcard.withInt("PUBLISH_SELECT_ADD_COMPANY_WHERE_FROM", 2);
        postcard.withSerializable("key_job_company_name", respVo);
        postcard.navigation();
    }

    /**
     * This list is null until setTagVos runs. publishFromAddTag swaps in a new list rather than
     * changing this one, and getTagVos returns the current reference itself.
     */
    private List<JobTagRespVo> jobTagRespVos;

    public void setTagVos(List<JobTagRespVo> jobTagRespVos) {
        this.jobTagRespVos = jobTagRespVos;
    }

    public List<JobTagRespVo> getTagVos(){
        return jobTagRespVos;
    }

    /**
     * Commits two task codes to the global visitor and flags the cached user as having an
     * effective job. It then traces the success, using the user's create flag as the type, or an
     * empty string when there is no cached user.
     */
    private void reoprtSuccessData() {
        Docker.getGlobalVisitor().commit2TaskManager("1001");
        Docker.getGlobalVisitor().commit2TaskManager("1014");
        JobUserInfo user = JobUserInfo.getInstance();
        if (user != null){
            user.setHasEffectJob(true);
        }
        ZCMTrace.trace(PageInfo.get(JobPublishManager.class),"bbjob_pub_guide_show_comp_pub_success","","type",user == null ? "":user.getCreateqy());
    }


    /**
     * Requires setTagVos to have supplied a list first. The tag is added to a copy that then
     * replaces the field, so a list handed out earlier by getTagVos keeps its old contents. Only
     * the last entry is compared: with type ids [3, 7], a vo with id 7 leaves [3, 7], while id 3
     * gives [3, 7, 3].
     */
    public void publishFromAddTag(final ViewBindActivity activity, JobTagRespVo vo) {
        List<JobTagRespVo> tagVos = new ArrayList<>( this.jobTagRespVos );
        if (!this.jobTagRespVos.isEmpty() && this.jobTagRespVos.get( this.jobTagRespVos.size() - 1 ).getTypeIDInt() != vo.getTypeIDInt()){
            tagVos.add(vo);
        }else if (this.jobTagRespVos.isEmpty()){
            tagVos.add(vo);
        }
        this.jobTagRespVos = tagVos;
    }

    /**
     * Turns each tag into an object with jobtypeid, jobname and jobcontent and returns the JSON
     * array as text. A null or empty list gives an empty string. If a put throws, the loop stops
     * and the entries built so far are returned.
     */
    private String getJobParams(List<JobTagRespVo> jobTagRespVos) {
        if (jobTagRespVos != null && jobTagRespVos.size()>0){
            JSONArray jsonArray = new JSONArray();
            try {
                for (JobTagRespVo jobTagRespVo : jobTagRespVos){
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("jobtypeid",jobTagRespVo.getTypeid());
                    jsonObject.put("jobname",jobTagRespVo.getName());
                    jsonObject.put("jobcontent",jobTagRespVo.getRequest());
                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return  jsonArray.toString();
        }else {
            return "";
        }
    }

    /**
     * Throws ErrorResult at call time when the service is not registered, before any Observable
     * exists, so the caller must catch it directly rather than in onError.
     */
    public Observable submitCompany(String companyName, String address, String longitude, String latitude, int dispcityid, int displocalid, int dispsqid, final PageInfo pageInfo){
        CompDetailService compDetailService = Docker.getModuleGlobalManager().getModuleApi(CompDetailService.class);
        if (compDetailService == null) {
            throw new ErrorResult(-1,"访问网络失败");
        }

        // Every value is sent as a string. The int area ids become text by concatenation, for
        // example a dispcityid of 1 becomes "1", and type and segmentkey are fixed to "1".
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("longitude",longitude);
        hashMap.put("latitude",latitude);
        hashMap.put("dispcityid", dispcityid+"");
        hashMap.put("displocalid", displocalid+"");
        hashMap.put("dispsqid", dispsqid+"");
        hashMap.put("addr",address);
        hashMap.put("type","1");
        hashMap.put("entName",companyName);
        hashMap.put("segmentkey","1");

        return compDetailService.createCompanyBaseInfo(hashMap)
                .map(new Func1<Wrapper02, Object>() {
                    @Override
                    public Object call(Wrapper02 wrapper02) {
                        // There are three outcomes. Code 0 traces success and emits null.
                        // JobCompanyInfoCheckResultVo.RESULT_CODE emits the parsed field errors
                        // with the server message. Any other code traces failure and throws
                        // ErrorResult, which reaches the subscriber's onError.
                        if (wrapper02.resultcode == 0){
                            ZCMTrace.trace(pageInfo,"bjob_create_company_success","1");
                        }else if (JobCompanyInfoCheckResultVo.RESULT_CODE != wrapper02.resultcode){
                            ZCMTrace.trace(pageInfo,"bjob_create_company_fail","1");
                            throw new ErrorResult(wrapper02.resultcode,wrapper02.resultmsg);
                        }else {
                            // For the check-result code, the result must be a JSONObject for this
                            // cast to work.
                            JSONObject jsonObject = (JSONObject) wrapper02.result;
                            return JobCompanyInfoCheckResultVo.parse(jsonObject.optJSONObject("comerrors"))
                                                              .setMsg(wrapper02.resultmsg);
                        }
                        return null;
                    }
                }).doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // This also runs for the -51 check-result case, but the cached user only
                        // gets the company name, address and create flag when no field errors
                        // were returned.
                        JobUserInfo userInfo = JobUserInfo.getInstance();
                        if (userInfo != null && !(o instanceof JobCompanyInfoCheckResultVo)){
                            userInfo.setCompanyname(companyName);
                            userInfo.setAddress(address);
                            userInfo.setCreateqy("1");
                            // The cached user object is changed in place first and then passed to
                            // UserComponent.updateZPInfo.
                            Docker.getComponent(UserComponent.class).updateZPInfo(userInfo);
                        }
                    }
                });
    }

}
