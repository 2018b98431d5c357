/*
 * Encrypted request task that fetches a single URL config entry. It sends the action passed at
 * construction as dynamicAction and parses the reply into DynamicVo.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.bangjob.job.model.vo.DynamicVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class GetIDynamicTask extends AbsEncryptTask<DynamicVo> {
    public String mDynamicAction;

    public GetIDynamicTask(String dynamicAction) {
        super("https://zpim.58.com", "/zcmim/urlconfig/single");
        mDynamicAction = dynamicAction;
    }

    @Override
    protected void processParams() {
        addParams("dynamicAction", mDynamicAction);
    }
}
