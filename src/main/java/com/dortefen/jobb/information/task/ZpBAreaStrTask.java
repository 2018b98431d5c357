package com.dortefen.jobb.information.task;

import com.dortefen.hrg.zpb.zrequest.base.ZpBaseTask;
import com.dortefen.jobb.information.config.UrlConfig;

/**
 * The areas of a place for the work-area sheet: the districts of a city, or the business areas of
 * a district (the id goes out as localCityId). The answer is the list's JSON text. currentLine is
 * kept for the caller, to tell which list an answer fills; it is not sent.
 */
public class ZpBAreaStrTask extends ZpBaseTask<String> {
    /**
     * Tags a caller may put in currentLine; this class does not read them.
     */
    public static final String GET_JOB_DISTRICT_LIST_DATA1 = "get_job_district_list_data1";
    public static final String GET_JOB_DISTRICT_LIST_DATA2 = "get_job_district_list_data2";

    /**
     * 0 until set, and 0 is then what is sent.
     */
    private int localCityId;
    private String currentLine;

    public void setLocalCityId(int localCityId) {
        this.localCityId = localCityId;
    }

    public String getCurrentLine() {
        return currentLine;
    }

    public void setCurrentLine(String currentLine) {
        this.currentLine = currentLine;
    }

    @Override
    protected void processParams() {
        addParam("localCityId", localCityId);
    }

    @Override
    public String getBusinessTag() {
        return "ZP_B_INFO";
    }

    @Override
    public String getUrl() {
        // Only the host is fixed here; the path comes from UrlConfig.
        return "https://post.example" + UrlConfig.JOB_PUBLISH_TARGET_AREA;
    }
}
