package com.dortefen.zpb.settle.in.userguide.editaddress.task;

import com.dortefen.zpb.settle.in.common.net.SettleInBaseTask;

/**
 * Asks the server which city, district and business area hold a point; the reply's data is that
 * JSON ({"city": {...}, "area": {...}, "buss": {...}}) as text.
 */
public class ZpPublishGetLocationCityInfoTask extends SettleInBaseTask<String> {
    private double longtitude;
    private double latitude;

    public ZpPublishGetLocationCityInfoTask(String url) {
        setUrl(url);
    }

    public void setLongtitude(double longtitude) {
        this.longtitude = longtitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Both coordinates go as text under lotId and latId. A coordinate that was never set is sent
     * as "0.0".
     */
    @Override
    protected void processParams() {
        addParam("lotId", String.valueOf(longtitude));
        addParam("latId", String.valueOf(latitude));
    }
}
