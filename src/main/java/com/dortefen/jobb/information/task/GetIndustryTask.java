/*
 * Fetches industry data as an IndustryBean from a separate industry search endpoint, overriding
 * only the business tag and URL.
 */
package com.dortefen.jobb.information.task;

import com.dortefen.hrg.zpb.zrequest.base.ZpBaseTask;
import com.dortefen.jobb.information.vo.IndustryBean;

/**
 * 说明：获取行业信息
 */

public class GetIndustryTask extends ZpBaseTask<IndustryBean> {
    @Override
    public String getBusinessTag() {
        return "ZP_B_INFO";
    }

    @Override
    public String getUrl() {
        return "https://industry.example/industry/app/searchList";
    }
}
