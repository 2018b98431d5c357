/*
 * Builds a request with no parameters for the store type list, whose response is read as
 * StoreTypeListVo; the constructor only sets the endpoint.
 */
package com.dortefen.bangjob.module.companydetail.task;

import com.dortefen.client.framework.protoconfig.module.compdetail.vo.StoreTypeListVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class StoreGetStoreTypeTask extends AbsEncryptTask<StoreTypeListVo> {

    public StoreGetStoreTypeTask() {
        super("https://store-api.example", "/store/getStoreTypeList");
    }

}
