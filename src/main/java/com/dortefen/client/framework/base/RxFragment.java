/*
 * Fragment base with Rx helpers: a CompositeSubscription cleared in onDestroyView, so
 * subscriptions live only as long as the view; network task submission with a busy indicator that
 * is skipped when there is no live host activity; and toasts shown through the application
 * context.
 */
package com.dortefen.client.framework.base;

import android.app.Activity;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

public class RxFragment extends BaseFragment {
    private CompositeSubscription mCompositeSubscription;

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


    @Override
    public void onDestroyView() {
        // Clearing on onDestroyView, not onDestroy, cancels requests once the view is gone.
        // Nulling the field lets a fragment whose view is rebuilt, for example on return from the
        // back stack, get a new composite on its next addSubscription.
        super.onDestroyView();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }


    protected <T> Observable<T> submitForObservable(RetrofitTask<T> task) {
        return task.exeForObservable();
    }

    protected <T> Observable<T> submitForObservableWithBusy(RetrofitTask<T> task) {
        Activity activity = getIMActivity();
        if (activity == null) {
            // With no host, an empty Observable is returned. It completes at once with no items,
            // the task never runs and the busy state is never turned on.
            return Observable.empty();
        }
        //宿主Activity已销毁时不再显示loading
        if (activity instanceof BaseActivity && ((BaseActivity) activity).isDestroyed()) {
            // The same empty result applies when the host BaseActivity is already destroyed.
            return Observable.empty();
        }
        // The busy state is turned on when this method is called, before anyone subscribes.
        setOnBusy(true);
        // The indicator is cleared on completion, on error and on early unsubscribe, so
        // onDestroyView cancelling the request also hides it.
        return task.exeForObservable().doAfterTerminate(closeLoadingAction).doOnUnsubscribe(closeLoadingAction);
    }

    protected Action0 closeLoadingAction = new Action0() {
        @Override
        public void call() {
            setOnBusy(false);
        }
    };

    /**
     * Toasts use the application context, so they still work when the fragment is detached. Any
     * type other than success, fail or alert shows a plain toast.
     */
    protected void showToast(String msg, int type) {
        switch (type) {
            case IMCustomToast.TYPE_SUCCESS:
                IMCustomToast.showSuccess(Docker.getApplication(), msg);
                break;
            case IMCustomToast.TYPE_FAIL:
                IMCustomToast.showFail(Docker.getApplication(), msg);
                break;
            case IMCustomToast.TYPE_ALERT:
                IMCustomToast.showAlert(Docker.getApplication(), msg);
                break;
            default:
                IMCustomToast.show(Docker.getApplication(), msg);
                break;
        }

    }

    protected void showMsg(String msg) {
        // Uses the alert style and the application context, so it works even when the fragment has
        // no activity.
        IMCustomToast.showAlert(Docker.getApplication(), msg);
    }

    public void showErrormsg() {
        // Delegates error display to ErrorResultHelper, which needs no fragment state.
        ErrorResultHelper.showErrorMsg();
    }

    public void showErrormsg(Throwable throwable) {
        ErrorResultHelper.showErrorMsg(throwable);
    }

}
