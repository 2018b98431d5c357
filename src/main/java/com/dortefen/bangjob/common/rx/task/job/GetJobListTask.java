/*
 * Requests a page of the user's job list for a given job type, recruitment state and job state,
 * and parses the reply into a JobJobManagerVo with one JobJobManagerListVo per entry. The parser
 * copies list-wide values (auth state, auth type, gray source) onto every entry and attaches
 * parsed business data. It also traces each entry that has business data and marks the first entry
 * to show its option view. pageInfo is used only for that trace call.
 */
package com.dortefen.bangjob.common.rx.task.job;

import android.text.TextUtils;

import com.dortefen.bangjob.job.helper.JobListSignHelper;
import com.dortefen.bangjob.job.model.vo.JobJobManagerVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class GetJobListTask extends AbstractEncrptyRetrofitTask<JobJobManagerVo> {

    /**
     * Stored as well as sent, because the parser passes it to manager.isCandiJobArray after the
     * list is built.
     */
    private int jobType = 0;
    private PageInfo pageInfo;

    public GetJobListTask(PageInfo pageInfo, int jobType, int recruitmentstate, int jobstate, int p) {
        super("job.getjoblistv4");
        this.pageInfo = pageInfo;
        this.jobType = jobType;
        addParams("jobtype", jobType);
        addParams("recruitmentstate", recruitmentstate);
        addParams("jobstate", jobstate);
        addParams("p", p);
        addParams("uid", User.getInstance().getUid());
        addParams("ver", 0);
    }

    /**
     * Any exception raised inside is rethrown as ErrorResult with ResultCode.PARSE_ERROR and the
     * exception's message. This includes the ErrorResult for a nonzero resultcode, a null result
     * and a missing list, so subscribers see the parse code rather than the server's code.
     */
    private Func1<Wrapper02, JobJobManagerVo> parse = new Func1<Wrapper02, JobJobManagerVo>() {
        @Override
        public JobJobManagerVo call(Wrapper02 bjObject) {
            try {
                JobJobManagerVo manager = new JobJobManagerVo();
                ArrayList<JobJobManagerListVo> list = new ArrayList<JobJobManagerListVo>();
                if (bjObject.resultcode == 0) {
                    JSONObject jsonObject = (JSONObject) bjObject.result;
                    // Read once from the top-level object and copied onto every entry below.
                    String bsGraySource = jsonObject.optString("bsGraySrouce");
                    manager.setBsSource(jsonObject.optString("bsSource"));
                    int authstate = jsonObject.optInt("authstate");
                    int authtype = jsonObject.optInt("authtype");
                    int tabState = jsonObject.optInt("tabState");
                    int competitive = jsonObject.optInt("competitive");
                    int showexpire = jsonObject.optInt("showexpire");
                    String dropDownMsg = jsonObject.optString("dropDownMsg", "");
                    String pullUpMsg = jsonObject.optString("pullUpMsg", "");
                    String jingpinUrl = jsonObject.optString("jingpinurl");
                    int resultstate = jsonObject.optInt("resultstate");
                    String resultMsg = jsonObject.optString("resultmsg");
                    // getJSONArray throws when list is absent or not an array, which ends the
                    // parse with PARSE_ERROR. An empty array just leaves the list empty.
                    JSONArray jArray = jsonObject.getJSONArray("list");
                    if (jArray != null && jArray.length() > 0) {
                        JSONObject jobject = null;
                        for (int i = 0; i < jArray.length(); i++) {
                            jobject = jArray.getJSONObject(i);
                            JobJobManagerListVo vo = JobJobManagerListVo.parse(jobject);
                            vo.setAuthstate(authstate);
                            vo.setAuthtype(authtype);
                            // Position is the entry's index within this response, starting at 0.
                            vo.setPosition(i);
                            String biz = "";
                            JobJobManagerListVo.BusinessVo businessVo = null;
                            if (jobject != null) {
                                biz = jobject.optString("biz", "");
                            }
                            // biz is itself a JSON string and is parsed only when non-empty.
                            // Entries without it keep no BusinessVo and skip both the new-badge
                            // and trace steps.
                            if (!TextUtils.isEmpty(biz)) {
                                businessVo = JobJobManagerListVo.BusinessVo.parse(new JSONObject(biz));
                            }
                            if (businessVo != null) {
                                vo.setBusinessVo(businessVo);
                                // Only entries with job type 1 get the new flag. The flag is set
                                // only when the business data is new and JobListSignHelper also
                                // returns true for that job id.
                                if(vo.getJobType()==1){
                                    vo.setBsShowNew(businessVo.isNew() && JobListSignHelper.jobListSignShow(vo.getJobId()));
                                }
                            }
                            // An aiHrAction that already has its own gray source keeps it; one
                            // with an empty value takes the list-wide source.
                            if(vo.aiHrAction!=null&&TextUtils.isEmpty(vo.aiHrAction.bsGraySrouce)){
                                vo.aiHrAction.bsGraySrouce = bsGraySource;
                            }
                            vo.setBsGraySrouce(bsGraySource);
                            if (vo.getBusinessVo() != null) {
                                // Emits one trace event per entry that has business data, tagged
                                // with the page info, the entry's gray source and its business
                                // type as a string.
                                ZCMTrace.trace(pageInfo,"zcm_job_manager_tab_job_seo_show",vo.getBsGraySrouce(),String.valueOf(vo.getBsType()));
                            }
                            list.add(vo);
                        }
                    }

                    if (list.size() > 0) {
                        // Only the first entry shows the option view; an empty list marks nothing.
                        list.get(0).isShowOptionView = true;
                    }

                    manager.setArr(list);
                    manager.setTabstate(tabState);
                    manager.setCompetitive(competitive);
                    manager.setShowexpire(showexpire);
                    // Passes the constructor's jobType to the manager once the list has been set.
                    manager.isCandiJobArray(jobType);
                    manager.setDropDownMsg(dropDownMsg);
                    manager.setPullUpMsg(pullUpMsg);
                    manager.setJingpinUrl(jingpinUrl);
                    // The response's own resultstate and resultmsg fields become the manager's tip
                    // state and tip message.
                    manager.setTipsState(resultstate);
                    manager.setTipsMessage(resultMsg);
                    return manager;
                }else {
                    throw new ErrorResult(bjObject.resultcode, bjObject.resultmsg);
                }
            } catch (Exception e) {
                throw new ErrorResult(ResultCode.PARSE_ERROR, e.getMessage());
            }
        }
    };

    @Override
    public Observable<JobJobManagerVo> exeForObservable() {
        return encrptyExeForObservable().map(parse).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
