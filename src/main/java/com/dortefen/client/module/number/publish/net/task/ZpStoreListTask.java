/*
 * Builds a paged store-list query whose response is parsed into PublishStoreAddressResultVo. The
 * constructor map comes first, then a fixed page size of 20, an optional storeId and an optional
 * page number.
 */
package com.dortefen.client.module.number.publish.net.task;

import android.text.TextUtils;

import com.dortefen.client.module.number.publish.bean.store.PublishStoreAddressResultVo;
import com.dortefen.client.module.number.publish.net.base.ZpPublishBaseTask;

import java.util.Map;

public class ZpStoreListTask extends ZpPublishBaseTask<PublishStoreAddressResultVo> {
    
    private Map<String, Object> mParam;
    private String storeId;
    private int page;
    
    public static final int PAGE_SIZE = 20;

    public ZpStoreListTask(String url, Map<String, Object> param) {
        mParam = param;
        setUrl(url);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }
        
        addParam("pageSize", PAGE_SIZE);
        
        if(!TextUtils.isEmpty(storeId)){
            addParam("storeId", storeId);
        }
        
        // page defaults to 0 and 0 is treated as unset, so page 0 is never sent; page 2 adds
        // page=2 alongside pageSize=20.
        if (page != 0) {
            addParam("page", page);
        }
    }
}
