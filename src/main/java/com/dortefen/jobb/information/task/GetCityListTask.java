/*
 * Fetches the city list as a raw String from a fixed endpoint. Its empty processParams adds no
 * parameters and skips super.processParams.
 */
package com.dortefen.jobb.information.task;

import com.dortefen.hrg.zpb.zrequest.base.ZpBaseTask;

/**
 * 说明：获取城市列表数据
 */
public class GetCityListTask extends ZpBaseTask<String> {
    @Override
    protected void processParams() {

    }

    @Override
    public String getBusinessTag() {
        return "ZP_B_INFO";
    }


    /**
     * Router地址
     *
     * @return
     */
    @Override
    public String getUrl() {
        return "https://post.example/zcm/ajax/allcities";
    }

}
