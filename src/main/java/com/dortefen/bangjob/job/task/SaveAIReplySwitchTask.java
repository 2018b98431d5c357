/*
 * Saves the chat reply switch for one specific info via /saveInfoSwitchStatus, sending uid,
 * infoId, state and type. The info id and state can be changed through setters after construction,
 * and getInfoid reads back which info the task targets. The map function lets only resultcode 0
 * through and raises ErrorResult otherwise.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;

import rx.functions.Func1;

/**
 * Desc: 聊天回复设置
 **/
public class SaveAIReplySwitchTask extends NewBaseEncryptTask<Wrapper02> {
    private long mInfoId;
    private int mType;
    private int state;

    public SaveAIReplySwitchTask(long infoId, int type, int state) {
        super("/saveInfoSwitchStatus");
        this.mInfoId = infoId;
        this.mType = type;
        this.state = state;
    }

    /**
     * Returns the info id that will be sent, including any change made through setInfoId.
     */
    public long getInfoid() {
        return mInfoId;
    }

    public void setInfoId(long mInfoId) {
        this.mInfoId = mInfoId;
    }

    public void setState(int state) {
        this.state = state;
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
        addParams("uid", mUid);
        // type has no setter, so it keeps the value given to the constructor.
        addParams("infoId", mInfoId);
        addParams("state", state);
        addParams("type", mType);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 20;
    }
}
