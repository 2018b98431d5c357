/*
 * Category search request: the shared parameter map goes in first, then the term set through the
 * chainable searchWord is added as name.
 */
package com.dortefen.client.module.number.publish.net.task;

import android.text.TextUtils;

import com.dortefen.client.module.number.publish.bean.SearchPositionBean;
import com.dortefen.client.module.number.publish.net.base.ZpPublishBaseTask;

import java.util.Map;

/**
 * 搜索岗位类目
 *
 */
public class GetSearchCateTask  extends ZpPublishBaseTask<SearchPositionBean> {
    private Map<String, Object> mParam;
    /**
     * The empty default means no name parameter unless searchWord is called before the parameters
     * are processed.
     */
    private String mSearchWord = "";
    public GetSearchCateTask(String url, Map<String, Object> params) {
        mParam = params;
        this.setUrl(url);
    }
    public GetSearchCateTask searchWord(String word) {
        mSearchWord = word;
        return this;
    }

    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }
        // A null term also skips the parameter, since TextUtils.isEmpty treats null as empty.
        if (!TextUtils.isEmpty(mSearchWord)) {
            addParam("name", mSearchWord);
        }
    }

}
