/*
 * Requests /zplive/getcity with only the inherited user id as a parameter and expects a CityInfoVo
 * in reply.
 */
package com.dortefen.client.module.video.live.task;

import com.dortefen.client.module.video.live.vo.CityInfoVo;

public class GetLiveCityDataTask extends LiveBaseEncryptTask<CityInfoVo> {
    public GetLiveCityDataTask() {
        super("/zplive/getcity");
    }

    @Override
    protected void processParams() {
        //设置参数
        addParams("uid", mUid);
    }
}
