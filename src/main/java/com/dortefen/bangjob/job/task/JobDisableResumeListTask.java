/*
 * Fetches a page of applications from disabled applicants via resume.deformedlist and turns the
 * response into a JobInviteVO. The constructor adds no parameters, so setFilter must be called
 * before execution; it stores the filter and adds every request field. On success the parser saves
 * that filter as JSON in user preferences, reads the total and keeps only entries that have a user
 * name. The request is subscribed on the io scheduler, and parsing is mapped before observeOn
 * moves delivery to the main thread.
 */
package com.dortefen.bangjob.job.task;

import android.text.TextUtils;

import com.dortefen.bangjob.job.model.vo.JobDisableFilterInfoVo;
import com.dortefen.bangjob.job.model.vo.JobInviteVO;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 获取残障人员投递列表
 */
public class JobDisableResumeListTask extends AbstractEncrptyRetrofitTask<JobInviteVO> {
    
    /**
     * Holds the filter last passed to setFilter. The parser serializes it on success, so the saved
     * value matches the query that produced the shown list.
     */
    public JobDisableFilterInfoVo jobDisableFilterInfoVo;

    /**
     * Any non-zero resultcode becomes an ErrorResult. Every exception, that one included, is
     * rethrown wrapped in a RuntimeException, so subscribers see the wrapper in onError.
     */
    private Func1<Wrapper02, JobInviteVO> getInviteOrderParser = new Func1<Wrapper02, JobInviteVO>() {
        @Override
        public JobInviteVO call(Wrapper02 response) {
            try {
                if (response.resultcode != 0) {
                    throw new ErrorResult(response.resultcode, response.resultmsg);
                } else {
                    // The filter is persisted only after the server reports success, so a failed
                    // query does not overwrite the saved selection.
                    SpManager.getUserSp()
                            .setString("job_disable_people_select_filter_vo", JsonUtils.toJson(jobDisableFilterInfoVo));
                    // The cast requires result to be a JSONObject; any other type throws and
                    // surfaces as the wrapped RuntimeException.
                    JSONObject object = (JSONObject) response.result;
                    JSONArray array = object.optJSONArray("data");
                    JobInviteVO vo = new JobInviteVO();
                    ArrayList<JobInviteOrderVo> orderVos = new ArrayList<JobInviteOrderVo>();
                    // total is the server's figure and defaults to 0. It can differ from the size
                    // of the list built below, because entries without a name are dropped.
                    vo.setTotal(object.optInt("total", 0));
                    if (array != null && !"".equals(array) && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            //是残障人员投递
                            JobInviteOrderVo orderVo = JobInviteOrderVo.disableParse(array.optJSONObject(i));
                            // Null results from disableParse and entries with an empty name are
                            // skipped. For example, three data items where one lacks a userName
                            // yield two orders, while total still shows the server's count.
                            if (orderVo != null) {
                                //只要名字存在，不允许显示空值
                                if (!TextUtils.isEmpty(orderVo.getUserName())) {
                                    orderVos.add(orderVo);
                                }
                            }
                        }
                    }
                    // An absent or empty data array still produces a VO with an empty, non-null
                    // list.
                    vo.setmJobInviteOrderVos(orderVos);
                    return vo;
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    };

    public JobDisableResumeListTask() {
        super("resume.deformedlist");
    }

    @Override
    public Observable<JobInviteVO> exeForObservable() {
        return encrptyExeForObservable().
                subscribeOn(Schedulers.io()).
                map(getInviteOrderParser).
                observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

    /***
     * cityid		城市ID
     * deformedType		残障分类id
     * deformedLevel		残疾等级id
     * **/
    public void setFilter(JobDisableFilterInfoVo jobDisableFilterInfoVo) {
        this.jobDisableFilterInfoVo = jobDisableFilterInfoVo;
        // Calling setFilter again adds every key a second time; addParams decides how the repeated
        // keys are handled.
        addParams("uid", mUid);
        addParams("cityid", jobDisableFilterInfoVo.cityId);
        addParams("deformedType", jobDisableFilterInfoVo.deformedTypeId);
        addParams("deformedLevel", jobDisableFilterInfoVo.deformedLevelId);
        addParams("jobid", jobDisableFilterInfoVo.jobId);
        addParams("page", jobDisableFilterInfoVo.page);//页码
        addParams("pageSize", jobDisableFilterInfoVo.pageSize);//单页数据量
    }
    
}
