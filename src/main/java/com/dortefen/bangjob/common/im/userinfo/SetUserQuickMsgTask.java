/*
 * Sends the current user's list of quick messages to "/mes/setquickmsg" as a JSON string.
 */
package com.dortefen.bangjob.common.im.userinfo;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;
import com.dortefen.client.framework.user.User;

import java.util.List;

/**
 * describe: 设置用户的快捷消息列表
 **/
public class SetUserQuickMsgTask extends NewBaseEncryptTask<Void> {

    private List<String> msgList;

    public SetUserQuickMsgTask() {
        super("/mes/setquickmsg");
        // The uid is added in the constructor, so it belongs to the user logged in when the task
        // is created.
        addParams("uid", User.getInstance().getUid());
    }

    /**
     * Returns this so that the call can be chained before the task runs.
     */
    public SetUserQuickMsgTask setMsgs(List<String> msgs) {
        this.msgList = msgs;
        return this;
    }

    @Override
    protected void processParams() {
        // A null list is sent as the literal "[]".
        addParams("msglist", msgList == null ? "[]" : JsonUtils.toJson(msgList));
    }

	@Override
	protected int getRetrofitBaseUrl() {
		return 21;
	}
}
