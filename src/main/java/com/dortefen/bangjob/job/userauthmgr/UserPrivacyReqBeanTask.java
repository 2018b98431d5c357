/*
 * Requests privacy authorization info from "user.getauthinfo" for the current user, with scope "6"
 * and a flag that tells whether the query comes from the management page. The reply is read as a
 * PrivacyReqBean.
 */
package com.dortefen.bangjob.job.userauthmgr;

import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.user.User;

public class UserPrivacyReqBeanTask extends BaseEncryptTask<UserPrivacyRightMgr.PrivacyReqBean> {
    private boolean mIsManageView;
    public UserPrivacyReqBeanTask( boolean isManageView) {
        super("user.getauthinfo");

        // Kept so processParams can send it later as "true" or an empty string.
        mIsManageView = isManageView;
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

    @Override
    protected void processParams() {
        addParams("uid", User.getInstance().getUid());
        addParams("scope", "6");
        //管理页面查询传 ture,非管理页面查询传""
        addParams("isManageView", mIsManageView ? "true" : "");
    }
}
