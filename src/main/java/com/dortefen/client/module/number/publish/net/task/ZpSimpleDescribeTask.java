/*
 * Sends the constructor's parameter map, plus a cateId entry when setCateId received a non-empty
 * value. setCateId returns the task, so it can be chained onto construction, as in new
 * ZpSimpleDescribeTask(url, map).setCateId(id).
 */
package com.dortefen.client.module.number.publish.net.task;

import android.text.TextUtils;

import com.dortefen.client.module.number.publish.net.base.ZpPublishBaseTask;

import java.util.Map;

public class ZpSimpleDescribeTask extends ZpPublishBaseTask<String> {

    private String mCateId = "";

    private Map<String, Object> mParam;

    public ZpSimpleDescribeTask(String url, Map<String, Object> param) {
        mParam = param;
        setUrl(url);
    }

    public ZpSimpleDescribeTask setCateId(String cateId) {
        mCateId = cateId;
        return this;
    }

    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }

        if (!TextUtils.isEmpty(mCateId)) {
            addParam("cateId", mCateId);
        }
    }
}
