/*
 * Request for the full category list, parsed into AllCateBean: the constructor stores the URL and
 * the caller's parameter map, and processParams copies that map into the request unchanged.
 */
package com.dortefen.client.module.number.publish.net.task;

import com.dortefen.client.module.number.publish.bean.AllCateBean;
import com.dortefen.client.module.number.publish.net.base.ZpPublishBaseTask;

import java.util.Map;

public class GetAllCateTask extends ZpPublishBaseTask<AllCateBean> {

    private Map<String, Object> mParam;

    public GetAllCateTask(String url, Map<String, Object> params) {
        mParam = params;
        this.setUrl(url);
    }

    @Override
    protected void processParams() {
        // A null map adds no parameters here.
        if (mParam != null) {
            addParams(mParam);
        }
    }

}
