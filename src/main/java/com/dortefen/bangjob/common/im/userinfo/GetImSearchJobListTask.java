/*
 * Requests one page of the IM job-search list from its own path, always sending a page size of 30
 * and no session. Conversion of the reply to JobSearchPostInfoResult is left to AbsEncryptTask.
 */
package com.dortefen.bangjob.common.im.userinfo;

import com.dortefen.bangjob.common.im.vo.JobSearchPostInfoResult;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class GetImSearchJobListTask extends AbsEncryptTask<JobSearchPostInfoResult> {
    public GetImSearchJobListTask(int indexNum) {
        super("https://im-service.example", "/zcmim/mesflow/infolist");
        this.pageIndex  = indexNum;
        this.pageSize = 30;
    }

    @Override
    protected void processParams() {
        addParams("pageNum", pageIndex);
        addParams("pageSize", pageSize);

    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
