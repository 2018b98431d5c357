/*
 * Job-category request returning JobCateModuleVo, narrowed by two optional chainable filters:
 * selectType adds type and selectCateId adds cateId. Each one is sent only when non-empty, after
 * the shared map.
 */
package com.dortefen.client.module.number.publish.net.task;

import android.text.TextUtils;

import com.dortefen.client.module.number.publish.bean.cate.JobCateModuleVo;
import com.dortefen.client.module.number.publish.net.base.ZpPublishBaseTask;

import java.util.Map;

/**
 * 获取岗位类目
 *
 */
public class ZpJobCateTask extends ZpPublishBaseTask<JobCateModuleVo> {
    private Map<String, Object> mParam;
    /**
     * Null until selectType is called, so type is absent by default.
     */
    private String mType;
    private String mCateId = "";
    public ZpJobCateTask(String url, Map<String, Object> params) {
        mParam = params;
        this.setUrl(url);
    }
    public ZpJobCateTask selectType(String type) {
        mType = type;
        return this;
    }
    public ZpJobCateTask selectCateId(String cateId) {
        mCateId = cateId;
        return this;
    }

    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }
        if (!TextUtils.isEmpty(mType)) {
            addParam("type", mType);
        }
        // Example: calling selectType("2") alone yields the map plus type=2, with no cateId.
        if (!TextUtils.isEmpty(mCateId)) {
            addParam("cateId", mCateId);
        }
    }

}
