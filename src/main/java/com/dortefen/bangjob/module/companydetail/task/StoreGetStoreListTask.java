/*
 * Builds a paged request for the store list, whose response is read as StoreAllStoreListVo. Both
 * paging values are passed through unchecked, so zero or negative values reach the request as
 * given.
 */
package com.dortefen.bangjob.module.companydetail.task;

import com.dortefen.client.framework.protoconfig.module.compdetail.vo.StoreAllStoreListVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class StoreGetStoreListTask extends AbsEncryptTask<StoreAllStoreListVo> {

    public StoreGetStoreListTask(int pageIndex, int pageSize) {
        super("https://store-api.example", "/store/getStoreList");
        addParams("pageIndex",pageIndex);
        addParams("pageSize",pageSize);
    }

}
