/*
 * Fetches the company's feature or welfare tag list with the ent.getfeatureandwelfare command. The
 * chosen type goes into a parameter map that processParams adds after the base parameters.
 */
package com.dortefen.jobb.information.task;

import com.dortefen.hrg.zpb.zrequest.base.ZpBaseTask;
import com.dortefen.bangjob.module.companydetail.vo.CompTagRespVo;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明：获取企业福利和特色列表
 */

public class CompanyGetFeatureTask extends ZpBaseTask<CompTagRespVo> {
    public static final int TYPE_FEATURE = 1;
    public static final int TYPE_WELFARE = 2;
    private Map<String, Object> mParam = new HashMap<>();

    /**
     * type is sent as an Integer, so TYPE_WELFARE puts 2 under "type". Other values are not
     * rejected here.
     */
    public CompanyGetFeatureTask(int type) {
        mParam.put("type", type);
    }

    @Override
    protected void processParams() {
        super.processParams();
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
        return "ent.getfeatureandwelfare";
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
