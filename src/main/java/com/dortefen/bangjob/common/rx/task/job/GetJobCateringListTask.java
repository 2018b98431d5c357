/*
 * Requests one page of restaurant job listings through the shared security endpoint, filtered by
 * recruitment state, job state and page number, and turns the reply into a JobJobManagerVo. The
 * constructor adds every request parameter itself. deserializeByGenericType checks the result
 * code, then builds one list item per JSON entry and stamps each with the page-wide auth values
 * and its index.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.JobJobManagerVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetJobCateringListTask extends AbsEncryptTask<JobJobManagerVo> {

    private PageInfo pageInfo;
    private int jobType;

    public GetJobCateringListTask(PageInfo pageInfo, int recruitmentstate, int jobstate, int p) {
        super("https://account-api.example", "/zcm/user/api/security");
        this.pageInfo = pageInfo;
        addParams("recruitmentstate", recruitmentstate);
        addParams("jobstate", jobstate);
        addParams("p", p);
        // ver is always sent as 0, whatever the caller passes.
        addParams("ver", 0);

    }

    @Override
    public JobJobManagerVo deserializeByGenericType(Wrapper02 wrapper02, String rawData) {
        try {
            JobJobManagerVo jobJobManagerVo = new JobJobManagerVo();
            ArrayList<JobJobManagerListVo> arrList = new ArrayList<>();
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
            JSONObject resultObj = (JSONObject) wrapper02.result;
            // authstate and authtype are read once from the top-level result and copied onto every
            // item; optInt yields 0 when a key is absent.
            int authState = resultObj.optInt("authstate");
            int authType = resultObj.optInt("authtype");
            JSONArray infoList = resultObj.optJSONArray("list");
            // A missing or empty list leaves arrList empty, so the returned value carries an empty
            // list rather than null.
            if (infoList != null && infoList.length() > 0) {
                for (int i = 0; i < infoList.length(); i++) {
                    JSONObject infoObj = infoList.getJSONObject(i);
                    JobJobManagerListVo jobJobManagerListVo = JobJobManagerListVo.cateringParse(infoObj);
                    jobJobManagerListVo.setAuthstate(authState);
                    jobJobManagerListVo.setAuthtype(authType);
                    // Position is the index within this reply, so a three-item page gives 0, 1 and
                    // 2.
                    jobJobManagerListVo.setPosition(i);
                    JobJobManagerListVo.GanjiAttr.parse(infoObj, jobJobManagerListVo);
                    JobJobManagerListVo.OptButton.parse(infoObj, jobJobManagerListVo);
                    arrList.add(jobJobManagerListVo);
                }
            }
            jobJobManagerVo.setArr(arrList);
            return jobJobManagerVo;
        } catch (Exception e) {
            throw new ErrorResult(ResultCode.PARSE_ERROR, e.getMessage());
        }
    }

    @Override
    public String getCmd() {
        return "job.getRestaurantJoblist";
    }

}
