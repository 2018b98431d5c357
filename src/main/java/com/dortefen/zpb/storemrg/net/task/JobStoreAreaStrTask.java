/*
 * Request task for command 13 on the map-address service; it returns the raw String reply.
 * processParams sends the command's preset parameters, plus localCityId when it is set.
 * currentLine is only kept for the caller through its getter and setter, and is never sent.
 */
package com.dortefen.zpb.storemrg.net.task;

import com.dortefen.zpb.storemrg.net.model.ZpReqCmd;
import com.dortefen.zpb.storemrg.utils.JobStoreNetMrg;

public class JobStoreAreaStrTask extends JobStoreBaseTask<String> {

    public static String GET_JOB_DISTRICT_LIST_DATA1 = "get_job_district_list_data1";
    public static String GET_JOB_DISTRICT_LIST_DATA2 = "get_job_district_list_data2";
    private int localCityId;
    private String currentLine;

    public JobStoreAreaStrTask() {
        ZpReqCmd zpReqCmd = JobStoreNetMrg.retrievalReqCmd(13);
        if (zpReqCmd == null) {
            return;
        }
        setTaskUrl(zpReqCmd, NetBaseType.MAP_ADDRESS);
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

        // Zero is the field's default and means no city was set, so the parameter is left out.
        if (localCityId != 0) {
            addParam("localCityId", localCityId);
        }
    }

}
