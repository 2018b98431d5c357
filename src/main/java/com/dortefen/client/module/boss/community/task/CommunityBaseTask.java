/*
 * Base class for the community tasks. It holds the readtag paging cursor that subclasses share,
 * and it clears that cursor whenever paging restarts at index 0, so a first page is fetched
 * without an old cursor.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.framework.rx.task.BaseEncryptTask;

public abstract class CommunityBaseTask<T> extends BaseEncryptTask<T>{
    String readtag;

    public CommunityBaseTask(String actionname) {
        super(actionname);
    }

    @Override
    public void setPageIndex(int pageIndex) {
        super.setPageIndex(pageIndex);
        if (pageIndex==0) readtag = null;
    }

    public void setReadtag(String readtag) {
        this.readtag = readtag;
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 4;
    }
}
