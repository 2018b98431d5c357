/*
 * Holds a server reply that describes a match prompt for one job. The fields are a result code,
 * boss and job name texts, a title, a description, a button label and a list of selectable
 * expectation entries. parseJson is the only method that fills these fields. It builds a new
 * instance from the reply and the caller's job id and leaves the receiver unchanged. The GUIDE_*
 * constants are plain int codes kept next to the data.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobMatchTimeVo implements Serializable {
    public static final int GUIDE_START_MATCH_TIME = 1;

    public static final int GUIDE_JOB_INVITE = 2;

    public static final int GUIDE_JOB_CAP= 3;

    //置顶
    public static final int GUIDE_JOB_TOP = 4;

    /**
     * Stays 0 when the reply has no "code" key, because optInt falls back to 0.
     */
    public int code = 0;
    public String jobId;
    public String boss;
    public String jobName;
    public String title;
    public String desc;

    /**
     *     "boss" --
     "jobname" --
     "button":"保存","确定"
     "desc":"","根据您的求职期望提供什么样的工作最能让您满意" --
     "expects":
     {"id":"68","name":"宣传/市场/会务"},
     {"id":"72","name":"其他岗位"}
     */
    public List<JobSelectMatchVo> jobSelectMatchVoList = new ArrayList<JobSelectMatchVo>();
    public String button;

    public class JobSelectMatchVo implements Serializable {
        public int id;
        public String name;
    }

    /**
     * Returns a fresh object and never reads the job id from the JSON. Without a "data" object
     * only code and jobId are set, the strings stay null and the list stays empty.
     */
    public JobMatchTimeVo parseJson(JSONObject jsonObject,String jobId) {
        JobMatchTimeVo vo = new JobMatchTimeVo();
        vo.code = jsonObject.optInt("code");
        vo.jobId = jobId;
        JSONObject dataObject = jsonObject.optJSONObject("data");
        if (dataObject != null) {
            vo.boss = dataObject.optString("boss");
            vo.jobName = dataObject.optString("jobname");
            vo.button = dataObject.optString("button");
            vo.desc = dataObject.optString("desc");
            vo.title = dataObject.optString("title");

            JSONArray expectsJsonArray = dataObject.optJSONArray("expects");
            // Array entries that are not JSON objects are skipped, so the list can be shorter than
            // the array. A missing "id" gives 0, and a string id such as "68" is read by optInt as
            // 68.
            if (expectsJsonArray != null) {
                for (int i = 0; i < expectsJsonArray.length(); i++) {
                    JSONObject expectsObject = expectsJsonArray.optJSONObject(i);
                    if (expectsObject != null) {
                        JobSelectMatchVo selectMatchVo = new JobSelectMatchVo();
                        selectMatchVo.id = expectsObject.optInt("id");
                        selectMatchVo.name = expectsObject.optString("name");
                        vo.jobSelectMatchVoList.add(selectMatchVo);
                    }
                }
            }
        }
        return vo;
    }
}
