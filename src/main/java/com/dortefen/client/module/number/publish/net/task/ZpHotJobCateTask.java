/*
 * Request for hot job categories, parsed into JobHotCateModuleVo; it sends only the caller's map,
 * and a null map adds no parameters here.
 */
package com.dortefen.client.module.number.publish.net.task;

import com.dortefen.client.module.number.publish.bean.cate.JobHotCateModuleVo;
import com.dortefen.client.module.number.publish.net.base.ZpPublishBaseTask;

import java.util.Map;

/**
 * 获取岗位热门类目
 *
 */
public class ZpHotJobCateTask extends ZpPublishBaseTask<JobHotCateModuleVo> {
    private Map<String, Object> mParam;
    public ZpHotJobCateTask(String url, Map<String, Object> params) {
        mParam = params;
        this.setUrl(url);
    }

    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }
    }

}
