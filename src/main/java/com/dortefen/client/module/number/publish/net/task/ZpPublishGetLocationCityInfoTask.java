/*
 * Looks up city information for a pair of coordinates and returns the raw String; longitude and
 * latitude are sent as text under lotId and latId.
 */
package com.dortefen.client.module.number.publish.net.task;

import com.dortefen.client.module.number.publish.net.base.ZpPublishBaseTask;

import java.util.Map;

/**
 * 获取定位城市信息
 *
 */
public class ZpPublishGetLocationCityInfoTask extends ZpPublishBaseTask<String> {
    private Map<String, Object> mParam;
    /**
     * Both coordinates default to 0.0, which is sent as "0.0" when no setter runs.
     */
    private double longtitude;
    private double latitude;
    public ZpPublishGetLocationCityInfoTask(String url, Map<String, Object> params) {
        mParam = params;
        this.setUrl(url);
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
        // String.valueOf keeps the double's decimal form; for example, 116.4 becomes "116.4".
        addParam("lotId", String.valueOf(longtitude));
        addParam("latId", String.valueOf(latitude));
    }

}
