/*
 * Fetches company scale options as a list of JobCompanyItemDataVo. Unlike the other tasks, the
 * command is not fixed but comes from the caller.
 */
package com.dortefen.jobb.information.task;

import com.dortefen.hrg.zpb.zrequest.base.ZpBaseTask;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyItemDataVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 说明：获取企业规模
 */

public class CompanyGetScaleTask extends ZpBaseTask<ArrayList<JobCompanyItemDataVo>> {
    private Map<String, Object> mParam = new HashMap<>();

    public CompanyGetScaleTask(String actionCmd) {
        // The caller's actionCmd is passed to setCmd, because this class does not override getCmd.
        setCmd(actionCmd);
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
