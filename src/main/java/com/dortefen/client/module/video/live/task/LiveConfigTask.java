/*
 * Requests /zplive/config with only the inherited user id and expects a LiveConfigInfoVo in reply.
 */
package com.dortefen.client.module.video.live.task;

import com.dortefen.client.module.video.live.vo.LiveConfigInfoVo;

public class LiveConfigTask extends LiveBaseEncryptTask<LiveConfigInfoVo> {

    public LiveConfigTask() {
        super("/zplive/config");
    }

    @Override
    protected void processParams() {
        //设置参数
        addParams("uid", mUid);
    }
}
