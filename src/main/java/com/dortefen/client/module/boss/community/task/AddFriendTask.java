/*
 * Sends a friend request, or accepts one, through the "friend.applyfriend" action and parses the
 * response JSON into a ResultInfo. The target uid and type can come from the constructor or be
 * changed later through the setters, and processParams reads them when the request is built.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.module.boss.community.vo.ResultInfo;

public class AddFriendTask extends CommunityBaseTask<ResultInfo> {

    private String mTargetUid;
    private int mType;

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_ERROR = -2;

    /**
     * Values for the "type" parameter: TYPE_APPLY sends a request and TYPE_AGREE accepts one.
     */
    public static final int TYPE_APPLY = 0;
    public static final int TYPE_AGREE = 1;

    /**
     * Leaves the target uid null, so setTargetUid has to be called before the request is built.
     */
    public AddFriendTask(int type){
        this(null, type);
    }

    public AddFriendTask(String targetUid, int type){
        super("friend.applyfriend");
        mTargetUid = targetUid;
        mType = type;
    }
    public void setTargetUid(String targetUid){mTargetUid  = targetUid;}
    public void setType(int type){mType = type;}
    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, ResultInfo>() {
            @Override
            public ResultInfo transform(Object result) {
                ResultInfo info = JsonUtils.getDataFromJson(result.toString(), ResultInfo.class);
                Logger.d("add friend:"+result);
                return info;
            }
        };
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("targetuid", mTargetUid);
        addParams("type", mType);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 4;
    }
}
