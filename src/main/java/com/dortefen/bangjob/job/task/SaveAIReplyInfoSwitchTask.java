/*
 * Saves the state of a chat reply switch of a given type for the current user through
 * /saveSwitchStatus. The constructor with arguments sets type and state. The no-argument
 * constructor leaves both at 0 until setmType and setState are called, which must happen before
 * processParams reads them. A non-zero resultcode becomes an ErrorResult; otherwise the raw
 * wrapper is returned.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;

import rx.functions.Func1;

public class SaveAIReplyInfoSwitchTask extends NewBaseEncryptTask<Wrapper02> {

    private int mType;
    private int state;

    public SaveAIReplyInfoSwitchTask(long infoId, int type, int state) {
        super("/saveSwitchStatus");
        this.mType = type;
        this.state = state;
    }

    public SaveAIReplyInfoSwitchTask() {
        super("/saveSwitchStatus");
    }


    public void setmType(int mType) {
        this.mType = mType;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public Func1<Wrapper02, Wrapper02> getMapFunc() {
        return new Func1<Wrapper02, Wrapper02>() {
            @Override
            public Wrapper02 call(Wrapper02 wrapper02) {
                // The ErrorResult carries the server's code and message, so the subscriber
                // receives both through onError.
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
        addParams("state", state);
        addParams("type", mType);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 20;
    }
}
