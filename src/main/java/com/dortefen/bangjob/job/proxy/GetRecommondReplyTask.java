/*
 * Encrypted request task that asks the IM message path for recommended replies. Callers set the
 * scene, the session info and the message list through setters before the params are processed.
 */
package com.dortefen.bangjob.job.proxy;

import com.google.gson.JsonArray;
import com.dortefen.bangjob.job.model.vo.RecommondReplyVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class GetRecommondReplyTask extends AbsEncryptTask<RecommondReplyVo> {
    public static final String SCENE_ENTER = "enter";//进入
    public static final String SCENE_WAITING = "waiting";//等待

    public String scene;//接口类型 enter-进入,waiting-等待
    private String mSessioninfo;
    private JsonArray msgList;

    public GetRecommondReplyTask() {
        super("https://zpim.58.com", "/zcmim/mes/recommendreply");
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSessioninfo(String sessioninfo) {
        mSessioninfo = sessioninfo;
    }

    @Override
    protected void processParams() {
        addParams("scene", scene);
        addParams("sessionInfo", mSessioninfo);
        // The Gson JsonArray is passed as is. It stays null if setMsgList was never called.
        addParams("msgList", msgList);
    }

    public void setMsgList(JsonArray msgList) {
        this.msgList = msgList;
    }
}
