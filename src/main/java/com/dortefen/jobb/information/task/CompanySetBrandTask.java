/*
 * Sets the company brand with command ent.setbrand and reads the reply as a Result. The caller's
 * parameter map is stored by reference and added in processParams.
 */
package com.dortefen.jobb.information.task;

import com.dortefen.hrg.zpb.zrequest.base.ZpBaseTask;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Result;

import java.util.Map;

/**
 * 说明：设置品牌使用的接口
 */
public class CompanySetBrandTask extends ZpBaseTask<Result> {
    private Map<String, Object> mParam;

    public CompanySetBrandTask(Map<String, Object> param) {
        this.mParam = param;
    }

    @Override
    protected void processParams() {
        // A null map passed to the constructor is skipped rather than added.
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
        return "ent.setbrand";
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
