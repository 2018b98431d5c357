package com.dortefen.zpb.settle.in.userguide.selectjob.task;

import com.dortefen.zpb.settle.in.common.net.SettleInBaseTask;
import com.dortefen.zpb.settle.in.userguide.selectjob.bean.SearchPositionBean;

/**
 * Searches the job categories by a word, at the search address that the category page gave.
 */
public class GetSearchCateTask extends SettleInBaseTask<SearchPositionBean> {

    /**
     * The word is sent unchanged under "name".
     */
    public GetSearchCateTask(String searchWord, String url) {
        setUrl(url);
        addParam("name", searchWord);
    }
}
