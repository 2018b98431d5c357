package com.dortefen.bangjob.ganji.session.task;

import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.utils.sp.SpManager;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Asks whether new job seekers looked at the user's jobs since the entry was last opened; if so,
 * the entry's red point is stored and "session_interest_me_red_change" is posted.
 */
public class InterestMeStateTask extends RetrofitTask<Void> {

    @Override
    public Observable<Void> exeForObservable() {
        // Per-user time the entry was last opened; 0 when nothing was ever stored.
        long timestamp = SpManager.getSP("ganji.shareInfo").getLong("session_click_interest_me_click" + mUid, 0L);
        return api(GanjiZhaocaimaoApi.class)
                .getInterestMeState(mUid, timestamp)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, Void>() {
                    @Override
                    public Void call(Wrapper02 wrapper) {
                        // A refusal counts as no new visitor.
                        if (wrapper.resultcode == 0 && wrapper.result instanceof JSONObject
                                && ((JSONObject) wrapper.result).optInt("havevisitor", 0) == 1) {
                            // The flag is only set here, never cleared. Its key begins with the
                            // uid, while the timestamp key ends with it.
                            SpManager.getSP("ganji.shareInfo").setBoolean(mUid + "session_interest_me_red_point", true);
                            RxBus.getInstance().postEmptyEvent("session_interest_me_red_change");
                        }
                        // Always emits null; the only output is the stored flag and the posted
                        // event.
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
