/*
 * Requests one page of the company's stores through the encrypted task base, using the command
 * taken from JobRetrofitEncrptyInterfaceConfig. Results are typed as CompanyAllStoreVo.
 */
package com.dortefen.bangjob.module.companydetail.task;

import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyAllStoreVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

/**
 * 获取所有门店列表
 */
public class CompanyGetStoreListTask extends AbsEncryptTask<CompanyAllStoreVo> {
    private int pageIndex;
    private int pageSize;

    public CompanyGetStoreListTask(int pageIndex, int pageSize) {
        super("https://api.service.example", "/zcm/user/api/security");
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public String getCmd() {
        return JobRetrofitEncrptyInterfaceConfig.COMPANY_STORE_NAME_INFO;
    }

    @Override
    protected void processParams() {
        // The page values are fixed at construction, so each page needs a new task. processParams
        // copies them into the request.
        addParams("pageIndex", pageIndex);
        addParams("pageSize", pageSize);
    }
}
