/*
 * District request with a raw String result: processParams adds the shared map, plus localCityId
 * when it has been set to a non-zero id.
 */
package com.dortefen.client.module.number.publish.net.task;

import com.dortefen.client.module.number.publish.net.base.ZpPublishBaseTask;

import java.util.Map;

public class ZpPublishAreaStrTask extends ZpPublishBaseTask<String> {
    private Map<String, Object> mParam;
    private int localCityId;
    /**
     * Kept for callers through its getter and setter; processParams does not send it.
     */
    private String currentLine;

    public static String GET_JOB_DISTRICT_LIST_DATA1 = "get_job_district_list_data1";
    public static String GET_JOB_DISTRICT_LIST_DATA2 = "get_job_district_list_data2";

    public ZpPublishAreaStrTask(String url, Map<String, Object> params) {
        mParam = params;
        this.setUrl(url);
    }

    public String getCurrentLine() {
        return currentLine;
    }

    public void setCurrentLine(String currentLine) {
        this.currentLine = currentLine;
    }

    public void setLocalCityId(int localCityId) {
        this.localCityId = localCityId;
    }


    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }
        // Zero, the field default, sends no city id; for example, setLocalCityId(12) adds
        // localCityId=12.
        if (localCityId != 0) addParam("localCityId", localCityId);
    }
}
