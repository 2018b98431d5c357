/*
 * Requests /zplive/entrance with the user id and the enType string given to the constructor,
 * expecting a LiveEntranceVo in reply.
 */
package com.dortefen.client.module.video.live.task;

import com.dortefen.client.module.video.live.vo.LiveEntranceVo;

public class LoadLiveEntranceTask extends LiveBaseEncryptTask<LiveEntranceVo> {
    private String enType;

    public LoadLiveEntranceTask(String enType) {
        super("/zplive/entrance");
        this.enType = enType;
    }

    @Override
    protected void processParams() {
        //设置参数
        addParams("uid", mUid);
        addParams("enType", enType);
    }
}
