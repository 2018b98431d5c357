/*
 * Requests "user.guidefunc" for the current user and parses the JSON result into a
 * GuideFuncResponse. The uid is added once in the constructor, so processParams adds nothing. The
 * private order method edits a parsed response's oplist. It first inserts a "topics" Opt built
 * from TestData.generateTopicSugguests, then puts the Opt from TestData.addhtyy at the front.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.boss.community.helper.TestData;
import com.dortefen.client.module.boss.community.vo.GuideFuncResponse;
import com.dortefen.client.module.boss.community.vo.Opt;
import com.dortefen.client.module.boss.community.vo.OptSugguest;

import java.util.List;

public class GetGuidefuncTask extends CommunityBaseTask<GuideFuncResponse> {

    public GetGuidefuncTask() {
        super("user.guidefunc");

        // The uid is read here, so the request carries the user who was current when the task was
        // built.
        addParams("uid", User.getInstance().getUid());
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, GuideFuncResponse>() {
            @Override
            public GuideFuncResponse transform(Object object) {
                // The result is parsed from object.toString() by JsonUtils into a
                // GuideFuncResponse.
                return JsonUtils.getDataFromJson(object.toString(), GuideFuncResponse.class);
            }
        };
    }

    @Override
    protected void processParams() {
    }
    private void order(GuideFuncResponse guideFuncResponse){
        if (guideFuncResponse==null){
            return;
        }
        boolean isAdd = false;

        List<OptSugguest> topicList = TestData.generateTopicSugguests();
        if (null != topicList){
            Opt newOpt = new Opt();
            isAdd = false;
            newOpt.optype="topics";
            newOpt.list=topicList;
            // 话题推荐插在通讯录入口之后，没有则放在第二位
            for (int i=0;i<guideFuncResponse.oplist.size();i++){
                if ("txl".equals(guideFuncResponse.oplist.get(i).optype)){
                    // Inserting at i+1 places topics right after the first "txl" entry, and break
                    // ensures only one topics entry is added.
                    guideFuncResponse.oplist.add(i+1,newOpt);
                    isAdd = true;
                    break;
                }
            }
            if (!isAdd){
                // With 0 or 1 entries the index is 0, so topics goes first; with 2 or more it is
                // 1, the second position.
                int defaultIndex = 1>=guideFuncResponse.oplist.size()?0:1;
                guideFuncResponse.oplist.add(defaultIndex,newOpt);
            }
        }

        if(guideFuncResponse.oplist != null){
            Opt htyy1 = TestData.addhtyy();
            // This insert runs after the topics step, so this Opt ends up first and the topics
            // entry moves down one place.
            guideFuncResponse.oplist.add(0, htyy1);
        }

    }
}
