/*
 * Requests /zplive/mydata with only the inherited user id and expects a MyLiveDataVo in reply.
 */
package com.dortefen.client.module.video.live.task;

import com.dortefen.client.module.video.live.vo.MyLiveDataVo;

public class GetMyLiveDataTask extends LiveBaseEncryptTask<MyLiveDataVo> {

    public GetMyLiveDataTask() {
        super("/zplive/mydata");
    }

    @Override
    protected void processParams() {
        //设置参数
        addParams("uid", mUid);
    }
}
