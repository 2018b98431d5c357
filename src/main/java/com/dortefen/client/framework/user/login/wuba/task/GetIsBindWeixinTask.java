/*
 * Asks the server whether the current user has a binding and yields a single Boolean.
 * exeForObservable sends the user's uid through FreedomApi's proxy call on the io scheduler, maps
 * the reply to its "bind" flag and delivers on the main thread. exec subscribes the given
 * subscriber and, when a CompositeSubscription is passed, adds the subscription to it so the owner
 * can cancel it together with others.
 */
package com.dortefen.client.framework.user.login.wuba.task;

import com.dortefen.client.framework.protoconfig.serviceapi.api.FreedomApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.RetrofitApiFactory;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GetIsBindWeixinTask extends RetrofitTask<Boolean> {
    FreedomApi mFreedomApi = RetrofitApiFactory.createApi(FreedomApi.class);

    @Override
    public Observable<Boolean> exeForObservable() {
        Map<String, String> params = new HashMap<>();
        // The uid is read when the Observable is built, not when it is subscribed.
        params.put("uid", String.valueOf(User.getInstance().getUid()));
        return mFreedomApi.jobProxyForObservable("https://binding.example/isbinding", params).subscribeOn(Schedulers.io()).map(new Func1<Wrapper02, Boolean>() {
            @Override
            public Boolean call(Wrapper02 wrapper02) {
                // Only resultcode 0 reads the flag. Any other code, or a missing "bind" key,
                // yields false rather than an error.
                if (wrapper02.resultcode == 0 ) {
                    return ((JSONObject) wrapper02.result).optBoolean("bind", false);
                }
                return false;
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    public void exec(CompositeSubscription compositeSubscription, Subscriber<Boolean> subscriber) {
        // The request starts here, at subscribe time. With a null compositeSubscription, the
        // caller has no handle to cancel it.
        Subscription subscription = exeForObservable().subscribe(subscriber);
        if (compositeSubscription != null) {
            compositeSubscription.add(subscription);
        }
    }

}
