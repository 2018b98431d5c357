/*
 * Saves a new or edited AI-hosting template. The constructor picks the endpoint from dataType, the
 * fields hold the template, and processParams copies them into the request. Setters and
 * setVOParams can change the fields after construction but cannot change the endpoint.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.common.im.vo.AIResultInfoVo;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;

/**
 * ai智能托管，创建/编辑回复模板
 */
public class GetAIReplySaveTemplateTask extends NewBaseEncryptTask<AIResultInfoVo> {

    private long infoId;

    private long id;

    private int state;

    private String title;

    private String content;
    /**
     * 表示那个场景下的模板设置
     */
    private int dataType;

    // 0全部 1在线招聘（不含智能暂不可用） 2招聘会
    private int type;

    public GetAIReplySaveTemplateTask(long infoId, int dataType, long id, int state, String title, String content) {
        super("/saveReplyInfo");
        this.infoId = infoId;
        this.dataType = dataType;
        this.id = id;
        this.state = state;
        this.title = title;
        this.content = content;
        // 2：提问模板
        if (dataType == 2) {
            // Overrides the path passed to super, so it must come after the super call; any
            // dataType other than 2 keeps /saveReplyInfo.
            path = "/saveAskInfo";
        }
    }

    public void setInfoId(long infoId) {
        this.infoId = infoId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Replaces the four template fields in one call; infoId and type keep their current values.
     */
    public void setVOParams(long id, int state, String title, String content) {
        this.id = id;
        this.state = state;
        this.title = title;
        this.content = content;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("id", id);
        addParams("infoId", infoId);
        addParams("state", state);
        addParams("title", title);
        addParams("content", content);
        // Fields are read at the moment this runs, so type is 0 unless setType was called before
        // it.
        addParams("type", type);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 20;
    }
}
