package com.dortefen.bangjob.common.userguide.task;

import com.dortefen.bangjob.common.userguide.vo.JobCompanyCityLookVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

/**
 * Encrypted request for the city a company is registered in, by the company's name
 * ("user.companycitylook").
 */
public class JobCompanyCityLookTask extends AbsEncryptTask<JobCompanyCityLookVo> {

    @Override
    public String getCmd() {
        return "user.companycitylook";
    }

    public JobCompanyCityLookTask(String companyName) {
        super("https://user-api.example", "/zcm/user/api/security");
        // The name is sent as given, under "companyname".
        addParams("companyname", companyName);
    }
}
