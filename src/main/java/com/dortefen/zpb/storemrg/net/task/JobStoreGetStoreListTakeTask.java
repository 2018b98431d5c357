/*
 * Paged store-list request for command 4 on the job-store service; its reply is parsed into
 * JobStoreListManagerVo. Page index, page size and search word are set through chaining setters.
 * processParams adds them after the command's preset parameters, and only when they are set.
 */
package com.dortefen.zpb.storemrg.net.task;

import android.text.TextUtils;

import com.dortefen.zpb.storemrg.bean.JobStoreListManagerVo;
import com.dortefen.zpb.storemrg.net.model.ZpReqCmd;
import com.dortefen.zpb.storemrg.utils.JobStoreNetMrg;

public class JobStoreGetStoreListTakeTask extends JobStoreBaseTask<JobStoreListManagerVo> {
    private int pageIndex;
    private int pageSize = -1;
    private String searchWord = "";

    public JobStoreGetStoreListTakeTask() {
        ZpReqCmd zpReqCmd = JobStoreNetMrg.retrievalReqCmd(4);
        if (zpReqCmd == null) {
            return;
        }
        setTaskUrl(zpReqCmd, NetBaseType.JOB_STORE);

    }

    public JobStoreGetStoreListTakeTask setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public JobStoreGetStoreListTakeTask setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }


    public JobStoreGetStoreListTakeTask setSearchWord(String searchWord) {
        this.searchWord = searchWord;
        return this;
    }

    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }
        // An index of 0 or a size of -1, which are the defaults, are not sent; neither is any
        // other value of zero or below.
        if (pageIndex > 0) {
            addParam("pageIndex", pageIndex);
        }
        if (pageSize > 0) {
            addParam("pageSize", pageSize);
        }
        // The search word is sent as storeName, and only when it is neither null nor empty.
        if (!TextUtils.isEmpty(searchWord)) {
            addParam("storeName", searchWord);
        }

    }
}
