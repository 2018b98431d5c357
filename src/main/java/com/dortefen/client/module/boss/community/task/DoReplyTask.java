/*
 * Posts a reply to a comment (comid) on an item (infoid) through "news.reply" and parses the
 * response into a Reply.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.boss.community.vo.Reply;

public class DoReplyTask extends CommunityBaseTask<Reply> {

    public DoReplyTask(String infoid, String comid,String replycontent) {
        super("news.reply");
        // The current user's uid is read here, at construction, together with the other fields.
        // Because processParams is empty, this constructor is the only place the request gets its
        // fields.
        addParams("uid", User.getInstance().getUid());
        addParams("infoid", infoid);
        addParams("comid", comid);
        addParams("replycontent", replycontent);
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, Reply>() {
            @Override
            public Reply transform(Object result) {
                return JsonUtils.getDataFromJson(result.toString(), Reply.class);
            }
        };
    }

    @Override
    protected void processParams() {
    }
}
