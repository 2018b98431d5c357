package com.dortefen.client.framework.base;

/**
 * 懒加载Fragment: loads when it becomes visible to the user (setUserVisibleHint of a pager)
 * after its views are ready (the subclass sets isPrepared at the end of onCreateView).
 * lazyLoad runs at each such time, lazyLoadOnce at the first only.
 */
public abstract class RxLazyLoadFragment extends RxFragment {

    /**
     * true once the subclass has built its views.
     */
    protected boolean isPrepared;
    protected boolean isVisible;
    private boolean loadedOnce;
    /**
     * Set by the subclass once its lazyLoad has loaded its data.
     */
    protected boolean mHasLoadedOnce;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back from super rather than from the argument.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        // A hint that arrives before isPrepared is set loads nothing. It is not replayed when
        // isPrepared becomes true.
        if (!isPrepared || !isVisible) {
            return;
        }
        // loadedOnce is private, so a subclass cannot reset it. lazyLoadOnce runs before the first
        // lazyLoad.
        if (!loadedOnce) {
            loadedOnce = true;
            lazyLoadOnce();
        }
        lazyLoad();
    }

    protected void onInvisible() {
    }

    protected void lazyLoad() {
    }

    protected void lazyLoadOnce() {
    }
}
