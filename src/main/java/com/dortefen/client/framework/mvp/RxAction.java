/*
 * Base class for a unit of screen logic bound to an RxActivity. It runs Retrofit tasks as RxJava
 * Observables, toggles the activity's busy indicator, collects subscriptions, and can host child
 * actions of its own. Child handling matches the hosting activity: at most one child per class, a
 * child inherits this action's Handler if it has none, callbacks bubble up through
 * mActionViewCallBack, and responses fan out to children not flagged destroyed. onActionDestory
 * tears down children and subscriptions and sets isDestory, and setParams clears the flag and
 * rebinds the action for reuse.
 */
package com.dortefen.client.framework.mvp;

import android.content.Intent;
import android.os.Handler;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.mvp.impl.ActionViewCallBack;
import com.dortefen.client.framework.mvp.impl.IAction;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

public abstract class RxAction implements IAction {

    protected RxActivity activity;
    protected Handler mHandler;


    /**
     * Set by onActionDestory and cleared by setParams; hosts in this package read it directly to
     * skip this action when delivering responses.
     */
    protected boolean isDestory = false;
    protected Map<Class, IAction> mUsedAction;
    protected ActionViewCallBack mActionViewCallBack;

    private String TAG = "RxAction";

    /**
     * Shared by every busy-wrapped request of this action to clear the activity's busy state, and
     * it needs activity to be non-null when it runs.
     */
    protected Action0 closeLoadingAction = new Action0() {
        @Override
        public void call() {
            activity.setOnBusy(false);
        }
    };

    public PageInfo pageInfo() {
        return activity == null ? PageInfo.get(activity) : activity.pageInfo();
    }

    public RxAction(RxActivity baseActivity) {
        this.activity = baseActivity;
        mUsedAction = new HashMap<>();
    }

    public RxAction(RxActivity baseActivity, Handler handler) {
        this.activity = baseActivity;
        mUsedAction = new HashMap<>();
        this.mHandler = handler;
    }

    /**
     * Package-private so that hosts in this package can hand down a handler only when none was
     * given.
     */
    boolean isSetHandler() {
        return mHandler != null;
    }

    void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    public Handler getHandler() {
        return mHandler;
    }

    public final void execNewAction(IAction action, Object args) {
        if (action == null) {
            Logger.te(TAG, "execNewAction: action==null");
            return;
        }
        if (action instanceof RxAction) {
            //mHandler 全站通过外壳传递
            RxAction rxaction = ((RxAction) action);
            if (!rxaction.isSetHandler()) {
                // A child with no handler gets this action's handler, which is itself null if none
                // was set.
                rxaction.setHandler(mHandler);
            }
        }
        action.exec();
        if (!mUsedAction.containsKey(action.getClass())) {
            mUsedAction.put(action.getClass(), action);
            action.rigistCallBack(new ActionViewCallBack() {
                @Override
                public void onCallBack(String actionName, Intent data) {
                    onActionCallBack(actionName, data);
                }
            });
        } else {
            IAction mAction = mUsedAction.get(action.getClass());
            if (mAction != null && mAction != action) {
                mAction.onActionDestory();
                mUsedAction.remove(action.getClass());
                mUsedAction.put(action.getClass(), action);
                action.rigistCallBack(new ActionViewCallBack() {
                    @Override
                    public void onCallBack(String actionName, Intent data) {
                        onActionCallBack(actionName, data);
                    }
                });

            }

        }

    }

    protected final void execNewAction(IAction action) {
        this.execNewAction(action, null);
    }

    public void rigistCallBack(ActionViewCallBack callback) {
        mActionViewCallBack = callback;
    }

    protected void onActionCallBack(String actionName, Intent data) {
        if (mActionViewCallBack != null) {
            mActionViewCallBack.onCallBack(actionName, data);
        }
    }

    @Override
    public void onActionDestory() {
        Iterator<IAction> iterator = mUsedAction.values().iterator();
        while (iterator.hasNext()) {
            IAction action = iterator.next();
            action.onActionDestory();
        }

        // The composite is dropped after unsubscribing because an unsubscribed
        // CompositeSubscription immediately unsubscribes anything added later; the next
        // addSubscription creates a fresh one.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
        isDestory = true;
    }

    @Override
    public void setParams(RxActivity baseActivity, Handler mhandler, Object... args) {
        // Re-arms a destroyed action: the flag is cleared, and activity and handler are replaced
        // even when a handler was set before; args are only logged.
        isDestory = false;
        this.activity = baseActivity;
        this.mHandler = mhandler;
        Logger.td(TAG, "setParams() called with: baseActivity = [" + baseActivity + "], mhandler = [" + mhandler + "], args = [" + args + "]");
    }

    public void onActionResponse(ProxyEntity response) {
        Iterator<IAction> iterator = mUsedAction.values().iterator();
        while (iterator.hasNext()) {
            IAction mAction = iterator.next();
            if (mAction instanceof RxAction) {
                if (((RxAction) mAction).isDestory) {
                    // A destroyed child is skipped; the remaining children still get the response.
                    continue;
                }
            }
            mAction.onActionResponse(response);
        }
    }

    protected <T> Observable<T> submitForObservable(RetrofitTask<T> task) {
        // Subscriptions to the returned Observable are tracked only if the caller passes them to
        // addSubscription.
        return task.exeForObservable();
    }

    protected <T> Observable<T> submitForObservableWithBusy(RetrofitTask<T> task) {
        // Busy is switched on when this method is called, not at subscription, and
        // doAfterTerminate clears it only after onCompleted or onError.
        activity.setOnBusy(true);
        return submitForObservable(task).doAfterTerminate(closeLoadingAction);
    }

    private CompositeSubscription mCompositeSubscription;

    protected void addSubscription(Subscription subscription) {
        // Created lazily, and created again after onActionDestory has nulled it.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    protected void setOnBusy(boolean isBusy) {
        activity.setOnBusy(isBusy);
    }

    public void showErrormsg(Throwable throwable) {
        activity.showErrormsg(throwable);
    }

    public void showSuccessTips(String showMsg){
        // Shows a success-styled toast in the bound activity.
        IMCustomToast.makeText(activity,showMsg, IMCustomToast.TYPE_SUCCESS).show();
    }
}
