/*
 * Requests the share message for one info item from "news.infosharemessage", sending the info id
 * and the current uid, with the result typed as ShareInfo.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;
import com.dortefen.client.framework.user.User;

public class GetShareInfoTask extends CommunityBaseTask<ShareInfo> {
    private final String infoId;

    public GetShareInfoTask(String infoId) {
        super("news.infosharemessage");
        this.infoId = infoId;
    }

    @Override
    protected void processParams() {
        addParams("infoid", infoId);
        addParams("uid", User.getInstance().getUid());
    }
}
