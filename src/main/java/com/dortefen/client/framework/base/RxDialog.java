/*
 * Dialog base built on BaseDialog with Rx helpers: a lazily created CompositeSubscription that is
 * unsubscribed when the window detaches, network task submission with a busy indicator, and toast,
 * loading, keyboard and finish shortcuts. Apart from subscription handling and
 * submitForObservable, every helper acts only when the constructing context is a BaseActivity and
 * otherwise does nothing.
 */
package com.dortefen.client.framework.base;

import android.content.Context;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

public class RxDialog extends BaseDialog {

    private CompositeSubscription mCompositeSubscription;
    protected Context context;

    public RxDialog(Context context, int theme) {
        super(context, theme);
        // The context is kept so the helpers below can reach the hosting BaseActivity.
        this.context = context;
    }

    public void addSubscription(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    protected Action0 closeLoadingAction = new Action0() {
        @Override
        public void call() {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).setOnBusy(false);
            }
        }
    };


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The field is nulled after unsubscribing, so a later addSubscription builds a fresh
        // composite instead of adding to one that would unsubscribe its new entries at once.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }

    protected <T> Observable<T> submitForObservable(RetrofitTask<T> task) {
        return task.exeForObservable();
    }

    protected <T> Observable<T> submitForObservableWithBusy(RetrofitTask<T> task) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).setOnBusy(true);
        }
        // The busy indicator is cleared after the task ends or fails and also when the subscriber
        // unsubscribes early, so closing the dialog mid-request does not leave it showing.
        return submitForObservable(task).doAfterTerminate(closeLoadingAction).doOnUnsubscribe(closeLoadingAction);
    }


    public void showMsg(String msg) {
        if (context instanceof BaseActivity) {
            // Always uses the fail toast style; use showMsg(msg, type) for any other style.
            IMCustomToast.makeText(((BaseActivity) context), msg, IMCustomToast.TYPE_FAIL).show();
        }
    }


    public void showErrorMsg() {
        if (context instanceof BaseActivity) {
            // Shows the generic ResultCode.FAIL_OTHER_SERVER text in the fail style.
            IMCustomToast.makeText(((BaseActivity) context), ResultCode.getError(ResultCode.FAIL_OTHER_SERVER), IMCustomToast.TYPE_FAIL).show();
        }
    }

    /**
     * 显示消息
     *
     * @param msg      消息内容
     * @param type     传给IMCustomToast.makeText的Toast类型
     */
    public void showMsg(String msg, int type) {
        if (context instanceof BaseActivity) {
            // The type is handed to IMCustomToast.makeText unchanged.
            IMCustomToast.makeText(((BaseActivity) context), msg, type).show();
        }
    }

    public void showLoading() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).setOnBusy(true);
        }
    }

    public void closeLoading() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).setOnBusy(false);
        }
    }

    /**
     * 隐藏输入键盘
     */
    public void hideIMSoftKeyboard() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideIMSoftKeyboard();
        }
    }

    public void finishPage() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).finish();
        }
    }
}
