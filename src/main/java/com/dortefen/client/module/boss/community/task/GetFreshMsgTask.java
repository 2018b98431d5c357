/*
 * Polls for new interaction messages through "msg.freshmsg". Once a response is deserialized, it
 * is stored in CommunityNoticeMsgRepository so other code can read it there.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.boss.community.helper.CommunityNoticeMsgRepository;
import com.dortefen.client.module.boss.community.vo.InteractiveNetVo;

public class GetFreshMsgTask extends CommunityBaseTask<InteractiveNetVo> {

    public GetFreshMsgTask() {
        super("msg.freshmsg");
    }

    @Override
    protected void processParams() {
        addParams("uid", User.getInstance().getUid());
    }

    @Override
    protected void onDeserialized(Wrapper02 wrapper, InteractiveNetVo result) {
        // A null result leaves the previously stored message info in place.
        if(result!=null){
            CommunityNoticeMsgRepository.setMsgInfo(result);
        }
    }
}
