/*
 * Fetches the company main-info page data with command ent.getcominfov3. It carries no parameters
 * of its own, since mParam stays empty.
 */
package com.dortefen.jobb.information.task;

import com.dortefen.hrg.zpb.zrequest.base.ZpBaseTask;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyMainInfoVo;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明：获取企业信息主页数据
 */

public class CompanyGetMainInfoTask extends ZpBaseTask<CompanyMainInfoVo> {
    private Map<String, Object> mParam = new HashMap<>();

    public CompanyGetMainInfoTask() {
    }


    @Override
    protected void processParams() {
        // Unlike the feature and audit tasks, this does not call super.processParams, so this
        // method adds only mParam's contents.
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
        return "ent.getcominfov3";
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
