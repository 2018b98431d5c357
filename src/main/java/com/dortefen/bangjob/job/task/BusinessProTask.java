/*
 * Request for the pro popup data, parsed into BusinessProVo. It passes only a command name,
 * selects base address 1 through getRetrofitBaseUrl and sends no extra parameters.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.BusinessProVo;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;

public class BusinessProTask extends BaseEncryptTask<BusinessProVo> {
    public BusinessProTask() {
        super("job.youxuanProPopup");
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

    @Override
    protected void processParams() {

    }
}
