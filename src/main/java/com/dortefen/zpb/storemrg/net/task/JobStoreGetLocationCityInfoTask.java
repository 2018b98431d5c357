/*
 * Request task for command 15 on the map-address service; it sends a longitude and a latitude and
 * returns the raw String reply.
 */
package com.dortefen.zpb.storemrg.net.task;

import com.dortefen.zpb.storemrg.net.model.ZpReqCmd;
import com.dortefen.zpb.storemrg.utils.JobStoreNetMrg;

/**
 * 根据经纬度获取城市地址
 */
public class JobStoreGetLocationCityInfoTask extends JobStoreBaseTask<String> {

    private double longtitude;
    private double latitude;

    public JobStoreGetLocationCityInfoTask() {
        ZpReqCmd zpReqCmd = JobStoreNetMrg.retrievalReqCmd(15);
        if (zpReqCmd == null) {
            return;
        }
        setTaskUrl(zpReqCmd, NetBaseType.MAP_ADDRESS);
    }

    public void setLongtitude(double longtitude) {
        this.longtitude = longtitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }


    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }

        // Both coordinates are always sent as decimal strings, so unset ones go out as "0.0"; a
        // latitude of 39.9, for example, is sent as "39.9".
        addParam("lotId", String.valueOf(longtitude));
        addParam("latId", String.valueOf(latitude));
    }
}
