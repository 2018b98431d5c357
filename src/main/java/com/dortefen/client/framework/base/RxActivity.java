/*
 * Activity base that adds RxJava helpers: a shared CompositeSubscription that is unsubscribed in
 * onDestroy, network task submission with an optional busy indicator, toast shortcuts and an
 * Observable form of startActivityForResult. startActivityForObservable turns the target class
 * name (or the intent action) plus the caller's request code into a stable generated request code,
 * launches the activity and returns a cold Observable. Subscribing registers a callback under that
 * code, and onActivityResult hands the returned Intent to it once and completes it. Unsubscribing
 * removes the callback. onCreate calls onInitAllRxBusEvent so subclasses can register their
 * events.
 */
package com.dortefen.client.framework.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jakewharton.rxbinding.internal.MainThreadSubscription;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.docker.DockerComponent;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class RxActivity extends BaseActivity {

    /**
     * Created on first use by getCompositeSubscription or addSubscription, then unsubscribed and
     * set to null in onDestroy, so a later add builds a fresh one.
     */
    private CompositeSubscription mCompositeSubscription;
    // 该字段是使用rxjava对onActivityResult的支持
    private final HashMap<Integer, ActivityResultCallBack> activityResultCallBacks = new HashMap<>();
    // 对startActivityForObservable传入的intent进行记录用intent对应的requestCode
    private final HashMap<String, Integer> requestCodeMap = new HashMap<>();
    /**
     * Next request code to hand out; it starts at 1001, grows by one for each new class-or-action
     * key and is never reused within this activity instance.
     */
    private int recodeRequestCode = 1001;


    public CompositeSubscription getCompositeSubscription() {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        return mCompositeSubscription;
    }

    public void addSubscription(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    //该字段是给onActivityResult传递回来的intent进行空检测
    protected final Func1<Intent, Boolean> intentIsNull = new Func1<Intent, Boolean>() {
        @Override
        public Boolean call(Intent o) {
            // Returns true for a non-null intent, so as a filter predicate it keeps only results
            // that carried data.
            return null != o;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so subclass registrations happen once the base activity is
        // set up.
        onInitAllRxBusEvent();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
        // Dropping pending callbacks means a result that arrives after destruction reaches no
        // subscriber.
        activityResultCallBacks.clear();
    }

    /**
     * Action that ignores the emitted value and records a trace event with this page's info, the
     * key and the type; the type is null when the one-argument constructor is used.
     */
    public class LogAction implements Action1 {
        private String key;
        private String type = null;

        public LogAction(String key) {
            this.key = key;
        }

        public LogAction(String key, String type) {
            this.key = key;
            this.type = type;
        }

        @Override
        public void call(Object o) {
            Logger.td("trace", "k = " + key);
            ZCMTrace.trace(pageInfo(), key, type);
        }
    }

    /**
     * 以RX方式处理View的点击，替换OnClickListener，点击时将Observable交给subcribeAction
     *
     * @param v
     * @param subcribeAction
     */
    protected void viewClicksSafely(View v, final Action1<Observable<Void>> subcribeAction) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a new Observable.just(null), which emits a single null item,
                // and passes it to subcribeAction, so that action must subscribe on every click
                // for anything to run.
                subcribeAction.call(Observable.just(null));
            }
        });
    }

    /**
     * get an {@link Observable} from an {@link RetrofitTask} <br/>
     * <p>all req() should use this func to get a {@link Observable}</p>
     *
     * @param task a netWorkTask
     * @param <T>  the flow in the {@link Observable}
     * @return an {@link Observable}
     */
    protected <T> Observable<T> submitForObservable(RetrofitTask<T> task) {
        return task.exeForObservable();
    }

    /**
     * when start exec the passed {@link RetrofitTask} UI show loading view and auto close
     * it when task is terminate(response or error)
     */
    protected <T> Observable<T> submitForObservableWithBusyMessage(RetrofitTask<T> task, String msg) {
        // The busy state is turned on when this method is called, not when the Observable is
        // subscribed, and closeLoadingAction turns it off only after onCompleted or onError.
        setOnBusyWithString(true, msg);
        return submitForObservable(task).doAfterTerminate(closeLoadingAction);
    }

    public <T> Observable<T> submitForObservableWithBusy(RetrofitTask<T> task) {
        setOnBusy(true);
        return submitForObservable(task).doAfterTerminate(closeLoadingAction);
    }

    protected Action0 closeLoadingAction = new Action0() {
        @Override
        public void call() {
            setOnBusy(false);
        }
    };

    /**
     * show loading toast while busy
     */
    protected Action0 showLoadingAction0 = new Action0() {
        @Override
        public void call() {
            setOnBusy(true);
        }
    };

    /**
     * just like {@link RxActivity#showLoadingAction0}
     */
    protected Action1 showLoadingAction1 = new Action1() {
        @Override
        public void call(Object o) {
            setOnBusy(true);
        }
    };

    public void showMsg(String msg) {
        IMCustomToast.showAlert(this, msg);
    }

    public void showMsg(String msg, int type) {
        // Any value other than success, fail or alert shows a plain toast.
        switch (type) {
            case IMCustomToast.TYPE_SUCCESS:
                IMCustomToast.showSuccess(this, msg);
                break;
            case IMCustomToast.TYPE_FAIL:
                IMCustomToast.showFail(this, msg);
                break;
            case IMCustomToast.TYPE_ALERT:
                IMCustomToast.showAlert(this, msg);
                break;
            default:
                IMCustomToast.show(this, msg);
                break;
        }
    }

    public void showSuccessTip(String msg) {
        IMCustomToast.showSuccess(this, msg);
    }

    public void showFailTip(String msg) {
        IMCustomToast.showFail(this, msg);
    }

    public void showErrormsg() {
        ErrorResultHelper.showErrorMsg();
    }

    public void showErrormsg(Throwable throwable) {
        ErrorResultHelper.showErrorMsg(throwable);
    }

    /******************* startActivityForObservable ******************/
    public Observable<Intent> startActivityForObservable(final Intent intent) {
        // Request code 0 becomes part of the lookup key, for example "a.b.EditActivity$0".
        return startActivityForObservable(intent, 0);
    }

    public Observable<Intent> startActivityForObservable(final Intent intent, final int requestCode) {
        // The callback is registered only when the returned Observable is subscribed. Subscribe
        // before the launched activity returns, because a result that arrives with no registered
        // callback is ignored.
        int realRequestCode = startActivityForObservableBefore(intent, requestCode);
        startActivityForResult(intent, realRequestCode);
        return getAndAddStartActivityObservable(realRequestCode);
    }


    public Observable<Intent> startActivityForObservable(final Intent intent, final Bundle options) {
        return startActivityForObservable(intent, options, 0);
    }

    public Observable<Intent> startActivityForObservable(final Intent intent, final Bundle options, final int requestCode) {
        int realRequestCode = startActivityForObservableBefore(intent, requestCode);
        startActivityForResult(intent, realRequestCode, options);
        return getAndAddStartActivityObservable(realRequestCode);
    }

    public Observable<Intent> startActivityForObservable(Intent intent, boolean anim) {
        // The anim flag is passed on as the canGoBack argument.
        return startActivityForObservable(intent, anim, 0);
    }

    /**
     * 开启Activity，并将结果返回为Intent
     *
     * @param intent
     * @param canGoBack
     * @return
     */
    public Observable<Intent> startActivityForObservable(final Intent intent, final boolean canGoBack, final int requestCode) {
        int realRequestCode = startActivityForObservableBefore(intent, requestCode);
        startActivityForResult(intent, realRequestCode, canGoBack);
        return getAndAddStartActivityObservable(realRequestCode);
    }

    /**
     * Builds the key "<class or action>$<requestCode>" and maps it to a generated code. For
     * example, the first launch of a.b.EditActivity with code 0 gets 1001, a different class then
     * gets 1002, and launching EditActivity with code 0 again reuses 1001.
     */
    private int startActivityForObservableBefore(Intent intent, final int requestCode) {
        String action = null;
        try {
            // getComponent() is null for implicit intents; the resulting NullPointerException is
            // caught, and the code falls back to the intent action.
            action = intent.getComponent().getClassName();
        } catch (NullPointerException e) {
            //component may be null
        }
        Logger.td("RxActivity", "[startActivityForObservable] claName : " + action);
        if (TextUtils.isEmpty(action)) {
            action = intent.getAction();
            Logger.td("RxActivity", "[startActivityForObservable] Action : " + action);
        }

        // When there is neither a class name nor an action, this throws before anything is
        // launched.
        if (TextUtils.isEmpty(action)) {
            throw new IllegalStateException("cannot start activity");
        }
        int realRequestCode = getAndAddRequestCode(action + "$" + requestCode);
        return realRequestCode;
    }
    /******************* startActivityForObservable end ******************/

    /**
     * 回调onActivityResult方法<br/>
     * 如子类要复写此方法请最初调用super.onActivityResult(requestCode, resultCode, data);
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes with no registered callback, such as those from plain
        // startActivityForResult calls, are ignored here.
        if (activityResultCallBacks.containsKey(requestCode)) {
            ActivityResultCallBack callback = activityResultCallBacks.get(requestCode);
            // Only the Intent is forwarded, not resultCode. The subscriber therefore receives the
            // same kind of emission for an OK or a cancelled result, and the data is null when the
            // launched activity set none.
            callback.doBack(data);
            // Removal after delivery makes each callback fire at most once.
            activityResultCallBacks.remove(requestCode);
        }
    }

    /**
     * 根据requestCode获取一个onActivityResult结果
     *
     * @param requestCode
     * @return
     */
    private final Observable<Intent> getAndAddStartActivityObservable(int requestCode) {
        // Each subscription runs ActivityResultOnSubscribe.call, which registers its own callback
        // under this request code.
        return Observable.create(new ActivityResultOnSubscribe(requestCode));
    }

    private final int getAndAddRequestCode(String action) {
        Integer requestCode = requestCodeMap.get(action);
        if (requestCode == null) {
            requestCode = recodeRequestCode;
            requestCodeMap.put(action, requestCode);
            // Only a key seen for the first time advances the counter, so repeated launches with
            // the same key keep the same code.
            int increaseRequestCode = recodeRequestCode + 1;
            recodeRequestCode = increaseRequestCode;

        }
        return requestCode;
    }

    /**
     * 提供一个默认的onInitAllRxBusEvent，在本类的onCreate中已经调用
     */
    protected void onInitAllRxBusEvent() {
    }

    /**
     * 获取注册到Docker中的component
     * @param clazz
     * @param <T>
     * @return
     */
    protected <T extends DockerComponent> T getComponent(Class<T> clazz) {
        // Looks up a component registered with Docker by its class.
        return Docker.getComponent(clazz);
    }

    /**
     * Wraps one subscriber. doBack emits the Intent and then completes, and does nothing if the
     * subscriber has already unsubscribed.
     */
    private class ActivityResultCallBack {
        public ActivityResultCallBack(Subscriber<? super Intent> subscriber) {
            this.subscriber = subscriber;
        }

        public void doBack(Intent data) {
            if (subscriber != null && !subscriber.isUnsubscribed()) {
                subscriber.onNext(data);
                subscriber.onCompleted();
            }
        }

        private Subscriber<? super Intent> subscriber;
    }

    private class ActivityResultOnSubscribe implements Observable.OnSubscribe<Intent> {
        private int requestCode = 0;

        public ActivityResultOnSubscribe(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void call(final Subscriber<? super Intent> subscriber) {
            Logger.td("RxActivity", "[addCallBack] requestCode = " + requestCode);
            ActivityResultCallBack callBack = new ActivityResultCallBack(subscriber);
            // A second subscription for the same request code replaces the earlier callback, so
            // only the newest subscriber receives the result.
            activityResultCallBacks.put(requestCode, callBack);
            // MainThreadSubscription runs onUnsubscribe on the main thread, the same thread that
            // delivers onActivityResult.
            subscriber.add(new MainThreadSubscription() {
                @Override
                protected void onUnsubscribe() {
                    Logger.td("RxActivity", "[removeCallBack] requestCode = " + requestCode);
                    // Removing the callback on unsubscribe keeps a later result from reaching a
                    // subscriber that is no longer listening.
                    activityResultCallBacks.remove(requestCode);
                }
            });
        }
    }
}
