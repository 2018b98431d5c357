/*
 * Material bottom sheet dialog with Rx helpers: a lazily created CompositeSubscription that is
 * unsubscribed when the dialog's window detaches, network task submission with a busy indicator,
 * and toast, loading and finish shortcuts. The loading, toast and finish helpers act only when the
 * constructing context is a BaseActivity and otherwise do nothing. It also supplies a PageInfo,
 * built once from the context, for page tracing.
 */
package com.dortefen.client.framework.base;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.zlog.page.IPageInfo;
import com.dortefen.client.framework.zlog.page.PageInfo;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

public class RxBottomSheetDialog extends BottomSheetDialog implements IPageInfo {
    protected Context context;
    private CompositeSubscription mCompositeSubscription;
    private PageInfo mPageInfo;


    public RxBottomSheetDialog(Context context) {
        super(context);
        this.context = context;
        // PageInfo is resolved once per dialog here and returned unchanged by pageInfo().
        mPageInfo = PageInfo.get(context, this);
    }

    public RxBottomSheetDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        mPageInfo = PageInfo.get(context, this);
    }

    public void addSubscription(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    protected <T> Observable<T> submitForObservable(RetrofitTask<T> task) {
        return task.exeForObservable();
    }

    protected Action0 closeLoadingAction = new Action0() {
        @Override
        public void call() {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).setOnBusy(false);
            }
        }
    };

    protected <T> Observable<T> submitForObservableWithBusy(RetrofitTask<T> task) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).setOnBusy(true);
        }
        // Hooking both doAfterTerminate and doOnUnsubscribe hides the indicator whether the
        // request finishes, fails or is cancelled. closeLoadingAction can therefore run more than
        // once, and each run only sets busy to false again.
        return submitForObservable(task).doAfterTerminate(closeLoadingAction).doOnUnsubscribe(closeLoadingAction);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unsubscribing on detach cancels outstanding requests. Nulling the field matters because
        // an already unsubscribed composite would at once unsubscribe anything added to it later,
        // so addSubscription after the dialog is shown again builds a new composite.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }


    public void showMsg(String msg) {
        if (context instanceof BaseActivity) {
            // Always uses the fail toast style, whatever the message is.
            IMCustomToast.makeText(((BaseActivity) context), msg, IMCustomToast.TYPE_FAIL).show();
        }
    }


    public void showErrorMsg() {
        if (context instanceof BaseActivity) {
            // Shows the generic ResultCode.FAIL_OTHER_SERVER error text.
            IMCustomToast.showFail((BaseActivity) (context), ResultCode.getError(ResultCode.FAIL_OTHER_SERVER));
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
     * 关闭或打开软键盘
     */
    public void toggleSoftInput() {
        InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, so the toggle is skipped in that case.
        if (imm != null) {
            // Toggling shows the keyboard when it is hidden and hides it when it is shown; 0 is
            // passed as the show flags and HIDE_NOT_ALWAYS as the hide flags.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void finishPage() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).finish();
        }
    }

    public void setOnBusy(boolean isBusy) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).setOnBusy(isBusy);
        }
    }

    @Override
    public PageInfo pageInfo() {
        return mPageInfo;
    }
}
