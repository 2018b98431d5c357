package com.dortefen.client.framework.base;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.dortefen.bangbang.uicomponents.popup.RelativePopupWindow;

import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.utils.ContextUtil;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * A pop-up that runs requests of its own: they end when it is dismissed; the loading dialog is
 * that of its screen. A subclass may set showAnim and hideAnim in initAnimate (run before the first
 * show); the content then slides in, and a dismiss waits for hideAnim, whose listener ends with
 * superDismiss().
 */
public class RxPopupWindow extends RelativePopupWindow {

    protected final Context mContext;
    private CompositeSubscription mCompositeSubscription;
    protected Animation showAnim;
    protected Animation hideAnim;
    private boolean animateInited;
    private boolean dismissing;

    public RxPopupWindow(Context context) {
        super(context);
        this.mContext = context;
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

    protected <T> Observable<T> submitForObservableWithBusy(RetrofitTask<T> task) {
        setOnBusy(true);
        return task.exeForObservable().doAfterTerminate(() -> setOnBusy(false)).doOnUnsubscribe(() -> setOnBusy(false));
    }

    public void setOnBusy(boolean busy) {
        android.app.Activity activity = ContextUtil.getActivity(mContext);
        if (activity instanceof RxActivity && !activity.isDestroyed()) {
            ((RxActivity) activity).setOnBusy(busy);
        }
    }

    public void showErrormsg(Throwable throwable) {
        android.app.Activity activity = ContextUtil.getActivity(mContext);
        if (activity instanceof RxActivity && !activity.isDestroyed()) {
            ((RxActivity) activity).showErrormsg(throwable);
        }
    }

    protected void initAnimate() {
    }

    /**
     * A move by the content's own height: -1 is one height above its place, 0 its place.
     */
    protected Animation createVerticalAnimation(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(200);
        return animation;
    }

    @Override
    public void showOnAnchor(View anchor, int vertPos, int horizPos) {
        if (!animateInited) {
            animateInited = true;
            initAnimate();
        }
        dismissing = false;
        super.showOnAnchor(anchor, vertPos, horizPos);
        View content = getContentView();
        if (showAnim != null && content != null) {
            content.startAnimation(showAnim);
        }
    }

    @Override
    public void dismiss() {
        View content = getContentView();
        if (hideAnim != null && content != null && isShowing()) {
            if (!dismissing) {
                dismissing = true;
                content.startAnimation(hideAnim);
            }
            return;
        }
        superDismiss();
    }

    /**
     * Closes the window at once and ends its requests.
     */
    protected void superDismiss() {
        dismissing = false;
        super.dismiss();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }
}
