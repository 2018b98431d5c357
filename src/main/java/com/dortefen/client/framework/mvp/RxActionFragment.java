/*
 * Fragment counterpart of ActionActivity, built on RxLazyLoadFragment. It hosts child IActions, at
 * most one per concrete class, and gives RxActions without a handler the fragment's proxy callback
 * handler. It forwards child callbacks to its own registered callback and fans responses arriving
 * in onResponse out to children not flagged destroyed. The fragment lifecycle drives teardown,
 * since onDestroy destroys every hosted child; lazyLoad does nothing here.
 */
package com.dortefen.client.framework.mvp;

import android.content.Intent;
import android.os.Handler;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxLazyLoadFragment;
import com.dortefen.client.framework.mvp.impl.ActionViewCallBack;
import com.dortefen.client.framework.mvp.impl.IAction;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 主要用Fragment中需要多个可以多个Action并存场景使用
 *
 */
public abstract class RxActionFragment extends RxLazyLoadFragment implements IAction {

    protected ActionViewCallBack mActionViewCallBack;
    protected Map<Class, IAction> mUsedAction;

    private String TAG = "RxActionFragment";

    public RxActionFragment() {
        mUsedAction = new HashMap<>();
    }


    @Override
    public void exec() {
        // The fragment host cannot be executed as an action; exec always throws.
        throw new RuntimeException("exec error");
    }

    @Override
    public void setParams(RxActivity baseActivity, Handler mhandler, Object... args) {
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
                rxaction.setHandler(getProxyCallbackHandler());
            }
        }
        // exec runs before registration, so on a child's first run, callbacks it raises inside
        // exec are not forwarded by this fragment.
        action.exec();
        // A rerun of the same instance leaves the map alone. A new instance of a hosted class
        // destroys the old one and takes its slot: b1 then b2 of one class leaves only b2, with b1
        // destroyed.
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

    public final void execNewAction(IAction action) {
        this.execNewAction(action, null);
    }

    @Override
    public void onActionDestory() {
        // Children stay in the map after destruction, and response delivery then skips RxActions
        // by their isDestory flag.
        Iterator<IAction> iterator = mUsedAction.values().iterator();
        while (iterator.hasNext()) {
            IAction action = iterator.next();
            action.onActionDestory();
        }
    }

    @Override
    public void rigistCallBack(ActionViewCallBack callback) {
        mActionViewCallBack = callback;
    }

    protected void onActionCallBack(String actionName, Intent data) {
        if (mActionViewCallBack != null) {
            mActionViewCallBack.onCallBack(actionName, data);
        }
    }

    @Override
    public void onActionResponse(ProxyEntity response) {
        Iterator<IAction> iterator = mUsedAction.values().iterator();
        while (iterator.hasNext()) {
            IAction mAction = iterator.next();
            if (mAction instanceof RxAction) {
                if (((RxAction) mAction).isDestory) {
                    // A destroyed RxAction is skipped; the remaining children still get the
                    // response.
                    continue;
                }
            }
            mAction.onActionResponse(response);
        }
    }

    @Override
    protected void onResponse(ProxyEntity response) {
        super.onResponse(response);
        this.onActionResponse(response);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Children are torn down after the fragment's own onDestroy, so RxAction children
        // unsubscribe everything they added through addSubscription when the fragment is
        // destroyed.
        onActionDestory();
    }

    @Override
    protected void lazyLoad() {
    }
}
