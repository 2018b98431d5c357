/*
 * Requests the business aggregation tab list from the encrypted businessaggreation.topaggreation
 * interface, sending the uid with the open type and VIP flag given at construction.
 * BaseEncryptTask parses the reply into a BusinessTabVo.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.BusinessTabVo;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;

/**
 * 商业化聚合页 tab列表  数据
 */
public class BusinessTabListTask extends BaseEncryptTask<BusinessTabVo> {

    private String openType;
    private String isVip;


    public BusinessTabListTask(String openType, String isVip) {
        super("businessaggreation.topaggreation");
        this.openType = openType;
        this.isVip = isVip;
    }


    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("openType",openType);
        addParams("isVip",isVip);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
