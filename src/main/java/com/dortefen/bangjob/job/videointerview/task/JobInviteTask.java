/*
 * Sends an interview invitation for a room to a list of users and returns the server's reply as a
 * string.
 */
package com.dortefen.bangjob.job.videointerview.task;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;

/**
 * 邀请面试
 */
public class JobInviteTask extends BaseEncryptTask<String> {

    /**
     * @param sourceType 来源类型
     * @param roomId     会议Id
     * @param userList   用户列表
     */
    public JobInviteTask(String sourceType, String roomId, String userList) {
        super("multiinter.invite");
        // All parameters, uid included, are set here; processParams below adds nothing.
        addParams("uid", mUid);
        addParams("sourceType", sourceType);
        addParams("roomId", roomId);
        addParams("userList", userList);
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, String>() {
            @Override
            public String transform(Object o) {
                // The reply is logged first and then cast, so a reply that is not a String throws
                // ClassCastException after logging.
                Logger.dn("JobInviteTask", o.toString());
                return (String) o;
            }
        };
    }

    /**
     * Empty override: no parameters are added at this stage.
     */
    @Override
    protected void processParams() {
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
