/*
 * Submits a work address picked on a map, with its coordinates as strings and the city, locality
 * and sqid ids as ints.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

/**
 * description:提交从地图选点之后的工作地址
 */

public class JobCompanyAddressMapTask extends AbsEncryptTask<Wrapper02>{
    private String address;
    private String longitude;
    private String latitude;
    private int cityid;
    private int localid;
    private int sqid;

    public JobCompanyAddressMapTask(String address, String longitude, String latitude, int cityid, int localid, int sqid) {
        super("https://zpbb.58.com", "/zcm/v1/setaddress");
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        this.cityid = cityid;
        this.localid = localid;
        this.sqid = sqid;
    }

    @Override
    public boolean isZpbb() {
        return true;
    }

    @Override
    protected void processParams() {
        // The base parameters are added first, then the six address fields.
        super.processParams();
        addParams("address", address);
        addParams("longitude", longitude);
        addParams("latitude", latitude);
        addParams("cityid", cityid);
        addParams("localid", localid);
        addParams("sqid", sqid);
    }

    @Override
    public Wrapper02 deserializeByGenericType(Wrapper02 protocolInfo, String error) {
        return protocolInfo;
    }
}
