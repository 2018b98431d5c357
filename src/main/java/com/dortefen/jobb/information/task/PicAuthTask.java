/*
 * Sends a picture authentication request with command picauth.upload and returns a PicAuthVo. It
 * defines no parameters or constructor.
 */
package com.dortefen.jobb.information.task;

import com.dortefen.hrg.zpb.zrequest.base.ZpBaseTask;
import com.dortefen.jobb.information.vo.PicAuthVo;

/**
 * 说明：图片认证
 */
public class PicAuthTask extends ZpBaseTask<PicAuthVo> {

    @Override
    public String getBusinessTag() {
        return "ZP_B_INFO";
    }

    @Override
    public String getCmd() {
        return "picauth.upload";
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
