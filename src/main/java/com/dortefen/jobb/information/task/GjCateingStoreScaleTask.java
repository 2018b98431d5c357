/*
 * Fetches catering store scale options as a single GjCateingStoreScaleVo with command
 * ent.getshopscale, unlike the list returned by CompanyGetScaleTask.
 */
package com.dortefen.jobb.information.task;

import com.dortefen.hrg.zpb.zrequest.base.ZpBaseTask;
import com.dortefen.bangjob.module.companydetail.vo.GjCateingStoreScaleVo;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明：获取餐饮行业门店规模
 */

public class GjCateingStoreScaleTask extends ZpBaseTask<GjCateingStoreScaleVo> {
    /**
     * Always empty, so the request carries no task-specific parameters, and processParams does not
     * call super.processParams.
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
        return "ent.getshopscale";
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
