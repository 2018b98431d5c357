/*
 * Asks for search suggestions matching a keyword and yields them as a list of JobSearchSuggestVo.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.JobSearchSuggestVo;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;

import java.util.ArrayList;

public class JobSearchSuggestTask extends NewBaseEncryptTask<ArrayList<JobSearchSuggestVo>> {

    private String mKey;

    public JobSearchSuggestTask(String key) {
        super("/search/suggest");
        mKey = key;
    }

    @Override
    protected void processParams() {
        // The key is sent unchanged under keyword; the constructor does no null or empty check.
        addParams("keyword", mKey);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 22;
    }
}
