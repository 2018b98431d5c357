package com.dortefen.client.framework.flutter;

import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.constant.config.DomainConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * An encrypted request that a Flutter page makes: its command, the index of the server
 * ({@link DomainConfig}) and its parameters come from the page; the answer is handed back whole.
 */
public class FlutterEncryptTask extends AbstractEncrptyRetrofitTask<Wrapper02> {

    /**
     * Instances come only from create.
     */
    private FlutterEncryptTask(String cmd) {
        super(cmd);
    }

    /**
     * @param domain the server's index in {@link DomainConfig}; an unknown one keeps the default
     *               server
     */
    public static FlutterEncryptTask create(String cmd, int domain) {
        FlutterEncryptTask task = new FlutterEncryptTask(cmd);
        // The debug flag picks between two tables for the same index. A null result leaves the
        // domain the base class set.
        String url = Config.ENCRPTY_INTERFACE_DEBUG_MODE ? DomainConfig.getDebugDomain(domain) : DomainConfig.getDomain(domain);
        if (url != null) {
            task.domain = url;
        }
        return task;
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

    public void addParams(Map<?, ?> params) {
        if (params == null) {
            return;
        }
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            // Keys become text through String.valueOf, so a null key becomes "null"; values are
            // passed as they are.
            addParams(String.valueOf(entry.getKey()), entry.getValue());
        }
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        // Results arrive on the Android main thread, so subscribers may touch views.
        return encrptyExeForObservable().observeOn(AndroidSchedulers.mainThread());
    }

    public void exec(CompositeSubscription compositeSubscription, Subscriber<Wrapper02> subscriber) {
        Subscription subscription = exeForObservable().subscribe(subscriber);
        // With no composite the subscription is not tracked, and only the subscriber or caller can
        // end it.
        if (compositeSubscription != null) {
            compositeSubscription.add(subscription);
        }
    }
}
