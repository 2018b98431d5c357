package com.dortefen.jobb.information.task;

import com.dortefen.hrg.zpb.zrequest.base.ZpBaseTask;
import com.dortefen.bangjob.module.companydetail.vo.CompanyTradeVo;

import java.util.List;

/**
 * 说明：获取企业行业列表
 */
public class CompanyGetTradeTask extends ZpBaseTask<List<CompanyTradeVo>> {

    @Override
    public String getBusinessTag() {
        return "ZP_B_INFO";
    }


    @Override
    public String getCmd() {
        return "ent.getcompanyindustryv2";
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
