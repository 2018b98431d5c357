/*
 * Fetches the background music list as a raw String with command ent.companymusic. It adds no
 * parameters and overrides only the tag, command and endpoint.
 */
package com.dortefen.jobb.information.task;

import com.dortefen.hrg.zpb.zrequest.base.ZpBaseTask;

/**
 * 说明：获取背景音乐列表
 */
public class VideoMusicTask extends ZpBaseTask<String> {
    @Override
    public String getBusinessTag() {
        return "ZP_B_INFO";
    }

    @Override
    public String getCmd() {
        return "ent.companymusic";
    }

    /**
     * Router地址
     *
     * @return
     */
    @Override
    public String getUrl() {
        return "https://api.example/zcm/user/api/security";
    }
}
