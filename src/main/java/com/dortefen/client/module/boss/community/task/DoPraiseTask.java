/*
 * Likes an item through "news.praise", sending the inherited mUid and the infoid passed to
 * setInfoid, which has to be called before the request runs.
 */
package com.dortefen.client.module.boss.community.task;

public class DoPraiseTask extends CommunityBaseTask<String> {

    String infoid;

    public DoPraiseTask() {
        super("news.praise");
    }

    public void setInfoid(String infoid){
        this.infoid = infoid;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("infoid", infoid);
    }
}
