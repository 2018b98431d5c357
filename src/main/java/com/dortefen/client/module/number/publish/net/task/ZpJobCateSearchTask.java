/*
 * Job-category search returning JobCateSearchVo: the shared map is added first, then the term from
 * the chainable searchWord is added as name.
 */
package com.dortefen.client.module.number.publish.net.task;

import android.text.TextUtils;

import com.dortefen.client.module.number.publish.bean.cate.JobCateSearchVo;
import com.dortefen.client.module.number.publish.net.base.ZpPublishBaseTask;

import java.util.Map;

/**
 * 获取岗位类目搜索
 *
 */
public class ZpJobCateSearchTask extends ZpPublishBaseTask<JobCateSearchVo> {
    private Map<String, Object> mParam;
    /**
     * Defaults to empty, so a search without searchWord sends no name.
     */
    private String mSearchWord = "";
    public ZpJobCateSearchTask(String url, Map<String, Object> params) {
        mParam = params;
        this.setUrl(url);
    }
    public ZpJobCateSearchTask searchWord(String word) {
        mSearchWord = word;
        return this;
    }

    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }
        // A null term also skips name, since TextUtils.isEmpty treats null as empty.
        if (!TextUtils.isEmpty(mSearchWord)) {
            addParam("name", mSearchWord);
        }
    }

}
