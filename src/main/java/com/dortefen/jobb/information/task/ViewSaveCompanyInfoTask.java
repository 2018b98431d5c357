/*
 * Saves company information with the same ent.setcominfov3 command as CompanySaveMainInfoTask. It
 * adds the caller's map directly in the constructor rather than in processParams.
 */
package com.dortefen.jobb.information.task;

import com.dortefen.hrg.zpb.zrequest.base.ZpBaseTask;

import java.util.Map;

public class ViewSaveCompanyInfoTask extends ZpBaseTask<String> {

    public ViewSaveCompanyInfoTask(Map<String,Object> params){
        this.addParams(params);
    }

    @Override
    public String getBusinessTag() {
        return "ZP_B_INFO";
    }

    @Override
    public String getCmd() {
        return "ent.setcominfov3";
    }

    /**
     * Router地址
     *
     * @return the address of the router.
     */
    @Override
    public String getUrl() {
        return "https://api.example/zcm/user/api/security";
    }
}
