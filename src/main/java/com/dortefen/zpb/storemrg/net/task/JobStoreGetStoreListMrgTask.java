/*
 * Paged store-list request for command 3 on the job-store service; its reply is parsed into
 * JobStoreListManagerVo. The chaining setters fill in the page index, page size and search word.
 * processParams sends the command's preset parameters first, then each of these values only when
 * it is set.
 */
package com.dortefen.zpb.storemrg.net.task;

import android.text.TextUtils;

import com.dortefen.zpb.storemrg.bean.JobStoreListManagerVo;
import com.dortefen.zpb.storemrg.net.model.ZpReqCmd;
import com.dortefen.zpb.storemrg.utils.JobStoreNetMrg;

public class JobStoreGetStoreListMrgTask extends JobStoreBaseTask<JobStoreListManagerVo> {
   private int pageIndex;
    private int pageSize = -1;
    private String searchWord = "";

    public JobStoreGetStoreListMrgTask() {
        ZpReqCmd zpReqCmd = JobStoreNetMrg.retrievalReqCmd(3);
        if (zpReqCmd == null) {
            return;
        }
        setTaskUrl(zpReqCmd, NetBaseType.JOB_STORE);

    }

    public JobStoreGetStoreListMrgTask setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public JobStoreGetStoreListMrgTask setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public JobStoreGetStoreListMrgTask setSearchWord(String searchWord) {
        this.searchWord = searchWord;
        return this;
    }

    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }
        // Only positive values are sent: the defaults, 0 for the index and -1 for the size, mean
        // unset.
        if (pageIndex > 0) {
            addParam("pageIndex", pageIndex);
        }
        if (pageSize > 0) {
            addParam("pageSize", pageSize);
        }
        // The search word is sent under the storeName key; a null or empty word is skipped.
        if (!TextUtils.isEmpty(searchWord)) {
            addParam("storeName", searchWord);
        }

    }
}
