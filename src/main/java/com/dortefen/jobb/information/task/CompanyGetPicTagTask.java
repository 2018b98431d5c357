/*
 * Fetches the company picture tag list as a List of CompanyPicTagVo using the ent.getentpictag
 * command. The class has no explicit constructor.
 */
package com.dortefen.jobb.information.task;

import com.dortefen.hrg.zpb.zrequest.base.ZpBaseTask;
import com.dortefen.bangjob.module.companydetail.vo.CompanyPicTagVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明：获取企业图片标签列表
 */

public class CompanyGetPicTagTask extends ZpBaseTask<List<CompanyPicTagVo>> {
    /**
     * Never filled, so processParams adds an empty map and the request carries no task-specific
     * parameters.
     */
    private Map<String, Object> mParam = new HashMap<>();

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
        return "ent.getentpictag";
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
