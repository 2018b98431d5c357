/*
 * Activity that hosts child IActions, keeping at most one per concrete class in mUsedAction.
 * execNewAction gives an RxAction without a handler this activity's proxy callback handler, runs
 * it, and registers it, destroying any earlier instance of the same class. Callbacks from a child
 * go on to whatever callback was registered on this activity. Responses reaching onResponse fan
 * out to every child not flagged destroyed, and onActionDestory destroys every child.
 */
package com.dortefen.client.framework.mvp;

import android.content.Intent;
import android.os.Handler;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.mvp.impl.ActionViewCallBack;
import com.dortefen.client.framework.mvp.impl.IAction;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ActionActivity extends RxActivity implements IAction {
    protected ActionViewCallBack mActionViewCallBack;
    protected Map<Class, IAction> mUsedAction;
    private String TAG = "ActionActivity";

    public ActionActivity() {
        mUsedAction = new HashMap<>();
    }

    @Override
    public void exec() {
        // The host cannot itself be executed as an action; calling exec on it always throws.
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
            // A handler set earlier, through the constructor or setParams, is kept.
            if (!rxaction.isSetHandler()) {
                rxaction.setHandler(getProxyCallbackHandler());
            }
        }
        // exec runs before the child is registered and its callback hooked up, so on a child's
        // first run, callbacks it raises during exec are not forwarded by this host.
        action.exec();
        // A rerun of the same instance leaves the map alone. A new instance of a hosted class
        // destroys the old one and takes its slot: running a1 then a2 of one class runs a2.exec,
        // destroys a1, and leaves the map holding a2.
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
        // Entries stay in the map after destruction, and later responses skip RxActions by their
        // isDestory flag.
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
                // A destroyed RxAction is skipped; delivery continues to the remaining actions.
                if (((RxAction) mAction).isDestory) {
                    continue;
                }
            }
            mAction.onActionResponse(response);
        }
    }

    @Override
    protected void onResponse(ProxyEntity response) {
        super.onResponse(response);
        // super.onResponse runs first, then the response goes to the children.
        this.onActionResponse(response);
    }
}
