/*
 * Deletes a resume entry by sending an encrypted request to "/resume/del". All parameters are
 * built once in the constructor from the list item, and processParams is left empty so nothing is
 * added later. The map function passes the wrapper through on resultcode 0 and turns any other
 * code into an ErrorResult.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;

import rx.functions.Func1;

public class JobResumeDelTask extends NewBaseEncryptTask<Wrapper02> {

    private JobResumeListItemVo mData;

    public JobResumeDelTask(JobResumeListItemVo data) {
        super("/resume/del");
        this.mData = data;
        // Runs while the task is built, so the item's current fields are what get sent.
        initParams(data);
    }

    @Override
    protected void processParams() {
    }

    private void initParams(JobResumeListItemVo item) {
        // A null item adds no parameters at all.
        if (item == null) {
            return;
        }
        int type = item.type;
        // types 7 and 8 are sent to the server as type 2
        if (type == 7 || type == 8) {
            type = 2;
        }
        int src = item.source;
        // -1 means no source set; fall back to the current IM source
        if (src == -1) {
            src = IMSDKMgr.getCurrentSource();
        }
        addParams("rid", item.resumeID);
        // The adjusted type is sent, for example item.type 8 goes out as 2, while type 3 is sent
        // unchanged.
        addParams("type", type);
        addParams("uid", mUid);
        addParams("source", src);
        addParams("id", item.id);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        // Base-URL index handed to the parent, which resolves it to a host.
        return 23;
    }

    @Override
    public Func1<Wrapper02, Wrapper02> getMapFunc() {
        return new Func1<Wrapper02, Wrapper02>() {
            @Override
            public Wrapper02 call(Wrapper02 wrapper02) {
                // Only resultcode 0 reaches subscribers; every other code ends the stream with the
                // server's code and message.
                if (wrapper02.resultcode != 0) {
                    throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                }
                return wrapper02;
            }
        };
    }

}
