/*
 * Request task for command 14 on the map-address service; it returns the raw String reply and
 * sends only the command's preset parameters, with no input from the caller.
 */
package com.dortefen.zpb.storemrg.net.task;

import com.dortefen.zpb.storemrg.net.model.ZpReqCmd;
import com.dortefen.zpb.storemrg.utils.JobStoreNetMrg;

public class JobStoreCityStrTask extends JobStoreBaseTask<String> {

    public JobStoreCityStrTask() {
        ZpReqCmd zpReqCmd = JobStoreNetMrg.retrievalReqCmd(14);
        if (zpReqCmd == null) {
            return;
        }
        setTaskUrl(zpReqCmd, NetBaseType.MAP_ADDRESS);
    }

    @Override
    protected void processParams() {
        if (mParam!=null) {
            addParams(mParam);
        }

    }

}
