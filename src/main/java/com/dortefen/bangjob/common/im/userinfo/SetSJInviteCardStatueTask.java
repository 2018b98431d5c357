/*
 * Posts an action parameter and a session to the card-action path of the IM service; the reply is
 * typed as SJInviteCardStatueVo and parsed by AbsEncryptTask.
 */
package com.dortefen.bangjob.common.im.userinfo;

import com.dortefen.bangjob.common.im.vo.SJInviteCardStatueVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class SetSJInviteCardStatueTask extends AbsEncryptTask<SJInviteCardStatueVo> {

    private String actionParam;
    private String sessionInfo;

    public SetSJInviteCardStatueTask(String actionParam, String refer) {
        super("https://im-service.example", "/zcmim/mes/cardaction");
        this.actionParam = actionParam;
        // The refer argument is stored and sent as sessionInfo.
        this.sessionInfo = refer;
    }

    @Override
    protected void processParams() {
        addParams("sessionInfo", sessionInfo);
        addParams("actionParam", actionParam);
    }
}
