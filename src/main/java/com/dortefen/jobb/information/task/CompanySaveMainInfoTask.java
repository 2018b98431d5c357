/*
 * Saves company information with command ent.setcominfov3 and expects a String result. It sends
 * the caller's parameter map by reference, and a null map adds nothing.
 */
package com.dortefen.jobb.information.task;

import com.dortefen.hrg.zpb.zrequest.base.ZpBaseTask;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;

import java.util.Map;

/**
 * 说明：保存企业信息用的接口
 */
public class CompanySaveMainInfoTask extends ZpBaseTask<String> {
    private Map<String, Object> mParam;

    public CompanySaveMainInfoTask(Map<String, Object> param) {
        this.mParam = param;
    }

    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }
    }

    @Override
    public String getBusinessTag() {
        return "ZP_B_INFO";
    }

    @Override
    public String getCmd() {
        return "ent.setcominfov3";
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


    @Override
    protected RuntimeException getResponseException(IBaseResponse<String> responseData) {
        return null;
    }
}
