/*
 * Loads the company's video list into a CompanyVideoList with command entvideo.getvideolist. It
 * adds no parameters of its own and overrides only the tag, command and endpoint.
 */
package com.dortefen.jobb.information.task;

import com.dortefen.hrg.zpb.zrequest.base.ZpBaseTask;
import com.dortefen.jobb.information.view.activity.video.vo.CompanyVideoList;

/**
 * 说明：获取企业视频列表信息
 */

public class GetCompanyVideoListTask extends ZpBaseTask<CompanyVideoList> {
    @Override
    public String getBusinessTag() {
        return "ZP_B_INFO";
    }

    @Override
    public String getCmd() {
        return "entvideo.getvideolist";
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
