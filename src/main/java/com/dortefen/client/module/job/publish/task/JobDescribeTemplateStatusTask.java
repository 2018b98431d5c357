/*
 * Asks job.hasjobmodel whether a second-level category has a job description template, with
 * processParams sending uid and cid. The map step turns the hasJobModel field of the result object
 * into a string that callers can compare with HAS_JOB_MODEL.
 */
package com.dortefen.client.module.job.publish.task;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;

import org.json.JSONObject;

/**
 * 根据二级分类id，判断是否有职位描述模板的task
 */

public class JobDescribeTemplateStatusTask extends BaseEncryptTask<String> {

    private static final String RESULT_PARAMETER_HAS_MODEL = "hasJobModel";

    public static final String HAS_JOB_MODEL = "1";

    private int cid;

    public JobDescribeTemplateStatusTask(int cid) {
        super("job.hasjobmodel");
        this.cid = cid;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("cid", cid);
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, String>() {
            @Override
            public String transform(Object o) {
                JSONObject landingJson = (JSONObject) o;
                String hasJobModel = "";

                // If the result is null or lacks the field, the answer stays an empty string.
                // Otherwise optInt converts the value, giving 0 for a non-numeric one. A value of
                // 1 or "1" therefore yields "1", which equals HAS_JOB_MODEL.
                if (landingJson != null && landingJson.has(RESULT_PARAMETER_HAS_MODEL)) {
                    hasJobModel = String.valueOf(landingJson.optInt(RESULT_PARAMETER_HAS_MODEL));
                }

                return hasJobModel;
            }
        };
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
