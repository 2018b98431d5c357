/*
 * Reports one share of an info item to "news.shareinfo", sending the info id and the current uid.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.framework.user.User;

public class UpdateShareNumTask extends CommunityBaseTask<Object> {
    private final String infoId;

    public UpdateShareNumTask(String infoId) {
        super("news.shareinfo");
        this.infoId = infoId;
    }

    @Override
    protected void processParams() {
        addParams("infoid", infoId);
        addParams("uid", User.getInstance().getUid());
    }
}
