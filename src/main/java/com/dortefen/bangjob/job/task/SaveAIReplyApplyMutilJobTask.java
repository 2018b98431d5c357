/*
 * Applies chat reply settings from one info to several others in a single batch through
 * /batchToInfos. setPostList can replace the target ids after construction, provided it is called
 * before processParams runs. The map function passes the Wrapper02 through only when resultcode is
 * 0 and otherwise raises ErrorResult.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;

import java.util.List;

import rx.functions.Func1;

/**
 * Desc: 保存聊天回复详情页人岗匹配页批量设置功能
 **/
public class SaveAIReplyApplyMutilJobTask extends NewBaseEncryptTask<Wrapper02> {

    private long fromInfoId;
    private int mType;
    private List<String> postList;

    public SaveAIReplyApplyMutilJobTask(long fromInfoId, int type, List<String> postList) {
        super("/batchToInfos");
        this.mType = type;
        this.fromInfoId = fromInfoId;
        this.postList = postList;
    }

    public void setPostList(List<String> postList) {
        this.postList = postList;
    }

    @Override
    public Func1<Wrapper02, Wrapper02> getMapFunc() {
        return new Func1<Wrapper02, Wrapper02>() {
            @Override
            public Wrapper02 call(Wrapper02 wrapper02) {
                if (wrapper02.resultcode != 0) {
                    throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                } else {
                    return wrapper02;
                }
            }
        };
    }

    @Override
    protected void processParams() {
        addParams("fromInfoId", fromInfoId);
        addParams("type", mType);
        // The whole list object goes to addParams as a single value. The base class decides how it
        // is serialized and what a null list becomes.
        addParams("postList", postList);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 20;
    }
}
