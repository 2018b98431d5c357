/*
 * Request for the newer hot job-category list, parsed into NewJobHotCateModuleVo; the caller's map
 * is its only parameters, and a null map adds none.
 */
package com.dortefen.client.module.number.publish.net.task;

import com.dortefen.client.module.number.publish.bean.cate.NewJobHotCateModuleVo;
import com.dortefen.client.module.number.publish.net.base.ZpPublishBaseTask;

import java.util.Map;

/**
 * 获取岗位新热门类目
 *
 */
public class ZpNewHotJobCateTask extends ZpPublishBaseTask<NewJobHotCateModuleVo> {
    private Map<String, Object> mParam;
    public ZpNewHotJobCateTask(String url, Map<String, Object> params) {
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
