/*
 * Builds a request for one store's main info, whose response is read as StoreMainInfoVo.
 */
package com.dortefen.bangjob.module.companydetail.task;

import com.dortefen.client.framework.protoconfig.module.compdetail.vo.StoreMainInfoVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class StoreGetMainInfoTask extends AbsEncryptTask<StoreMainInfoVo> {

    public StoreGetMainInfoTask(long storeId) {
        super("https://store-api.example", "/store/getStoreInfo");
        // Only a positive storeId is sent; 0 or a negative value leaves the parameter out of the
        // request.
        if (storeId > 0){
            addParams("storeId",storeId);
        }

    }

}
