/*
 * Marks a delivery as suitable or not through /aiinter/suitmark, sending the flag and the chosen
 * tags, and reports success as true on the main thread.
 */
package com.dortefen.client.module.video.task;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class AIVideoSetSuitableTask extends DemotionNewBaseEncryptTask<Boolean> {

    public AIVideoSetSuitableTask(String deliverid, int issuitable, List<String> tagList) {
        super("/aiinter/suitmark");
        // Parameters are set here, once, which is why processParams is empty.
        addParams("uid", mUid);
        addParams("deliverid", deliverid);
        addParams("issuitable", issuitable);
        addParams("tagList", tagList);
    }

    @Override
    public Observable<Boolean> exeForObservable() {
        // The wrapper's content is ignored, and every value that arrives maps to true.
        return encrptyExeForObservable()
                .map(new Func1<Wrapper02, Boolean>() {
                    @Override
                    public Boolean call(Wrapper02 wrapper) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 24;
    }

    @Override
    protected void processParams() {

    }
}
