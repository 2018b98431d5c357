/*
 * Requests share data for a room under "multiinter.wxshare", typed to WMRTCWXShare, sending roomId
 * from the constructor and uid from the inherited mUid.
 */
package com.dortefen.android.wmrtckit.task;

import com.dortefen.android.wmrtckit.bean.WMRTCWXShare;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;

public class WXShareTask extends BaseEncryptTask<WMRTCWXShare> {

    public WXShareTask(String roomId) {
        super("multiinter.wxshare");
        addParams("roomId",roomId);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

    @Override
    protected void processParams() {
        addParams("uid",mUid);
    }
}
