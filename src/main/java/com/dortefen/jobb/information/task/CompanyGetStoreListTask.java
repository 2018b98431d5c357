/*
 * Fetches the company's store list under command ent.getshoplist, sending whatever parameter map
 * the caller supplies.
 */
package com.dortefen.jobb.information.task;

import com.dortefen.hrg.zpb.zrequest.base.ZpBaseTask;
import com.dortefen.jobb.information.vo.protoconfig.CompanyAllStoreVo;

import java.util.Map;

/**
 * 说明：获取企业门店列表
 */

public class CompanyGetStoreListTask extends ZpBaseTask<CompanyAllStoreVo> {
    private Map<String, Object> mParam;

    public CompanyGetStoreListTask(Map<String, Object> param) {
        // The map is kept by reference, not copied, so changes the caller makes before
        // processParams runs are sent. A null map adds no task parameters.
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
        return "ent.getshoplist";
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
