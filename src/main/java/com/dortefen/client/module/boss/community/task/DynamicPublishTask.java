/*
 * Publishes a new item with text, optional image paths and a topic through "news.publish", then
 * parses the response into the created Feed. The fields are set once in the constructor and turned
 * into request parameters in processParams.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.boss.community.vo.Feed;

import java.util.List;

public class DynamicPublishTask extends CommunityBaseTask<Feed> {

    private List<String> imgs;
    private String content;
    private String topicId;

    public DynamicPublishTask(String content, List<String> imgs,String topicId) {
        super("news.publish");
        this.content = content;
        this.imgs = imgs;
        this.topicId = topicId;
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, Feed>() {
            @Override
            public Feed transform(Object result) {
                return JsonUtils.getDataFromJson(result.toString(), Feed.class);
            }
        };
    }

    @Override
    protected void processParams() {
        addParams("uid", User.getInstance().getUid());
        CFLocationBaseService service = Docker.getService(CFLocationBaseService.class);
        addParams("content", content);
        // The image list is flattened into one string: two entries "a" and "b" become "a||b". A
        // null or empty list is sent as an empty string, so the imgs field is present either way.
        addParams("imgs", (imgs!=null&&imgs.size()>0)?StringUtils.join(imgs, "||"):"");
        addParams("topicid", topicId);

    }
}
