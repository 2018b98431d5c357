/*
 * Builds a request with no parameters for the store scale list, whose response is read as
 * StoreScaleListVo; the constructor only sets the endpoint.
 */
package com.dortefen.bangjob.module.companydetail.task;

import com.dortefen.client.framework.protoconfig.module.compdetail.vo.StoreScaleListVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class StoreGetStoreScaleTask extends AbsEncryptTask<StoreScaleListVo> {

    public StoreGetStoreScaleTask() {
        super("https://store-api.example", "/store/getStoreScaleList");
    }

}
