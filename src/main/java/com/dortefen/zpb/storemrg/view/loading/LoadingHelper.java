/*
 * Swaps a loading, no-data or failed view into a container ViewGroup and hides the container once
 * content has loaded. Each state view is inflated lazily from its layout id, handed to an
 * OnViewInflateListener for setup, cached, and shown as the container's only child. The default
 * listener attaches a click listener, such as a retry action, to the failed and no-data views.
 * onSucceed removes the views and, with autoClear on, drops the cache so the next state call
 * inflates afresh from the current layout ids.
 */
package com.dortefen.zpb.storemrg.view.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.zpb.storemrg.R;

public class LoadingHelper {

    private final Context context;
    private final ViewGroup containerView;

    /**
     * Cached state views, null until first needed and again after clear(). Changing a layout id
     * therefore only affects onLoading, onNoneData and onFailed once the cache is cleared.
     */
    private View loadingView;
    private View noneDataView;
    private View failedView;

    private int loadingLayoutId = R.layout.cm_jobstore_busy_progress;
    private int noneDataLayoutId = R.layout.cm_jobstore_load_none_layout;
    private int failedLayoutId = R.layout.cm_jobstore_load_failed_layout;

    private boolean autoClear = true;

    private OnViewInflateListener listener = new DefaultInflateListener();

    public interface OnViewInflateListener {
        void onViewInflate(LoadingHelper helper, View view, int layoutId);
    }

    public static class DefaultInflateListener implements OnViewInflateListener {

        private final View.OnClickListener listener;

        public DefaultInflateListener() {
            this(null);
        }

        public DefaultInflateListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onViewInflate(LoadingHelper helper, View view, int layoutId) {
            // Matches against the helper's current ids in this order, so if two ids are equal the
            // earlier branch wins. An id matching none of them leaves the view untouched.
            if (layoutId == helper.getLoadingLayoutId()) {
                onLoadingLayoutInflate(helper, view, layoutId);
            } else if (layoutId == helper.getFailedLayoutId()) {
                onFailedLayoutInflate(helper, view, layoutId);
            } else if (layoutId == helper.getNoneDataLayoutId()) {
                onNoneDataLayoutInflate(helper, view, layoutId);
            }
        }

        protected void onLoadingLayoutInflate(LoadingHelper helper, View view, int layoutId) {
        }

        protected void onFailedLayoutInflate(LoadingHelper helper, View view, int layoutId) {
            onFailedOrNoneDataLayoutInflate(helper, view, layoutId);
        }

        protected void onNoneDataLayoutInflate(LoadingHelper helper, View view, int layoutId) {
            onFailedOrNoneDataLayoutInflate(helper, view, layoutId);
        }

        /**
         * The click listener goes on the whole root view, so a tap anywhere on it fires; the
         * loading view never gets one.
         */
        protected void onFailedOrNoneDataLayoutInflate(LoadingHelper helper, View view, int layoutId) {
            if (listener != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    public LoadingHelper(Context context, ViewGroup containerView, OnViewInflateListener listener) {
        this.context = context;
        this.containerView = containerView;

        this.listener = listener;

        // Makes the container consume taps that land on it while a state view is shown.
        containerView.setClickable(true);
    }

    public LoadingHelper(Context context, ViewGroup containerView) {
        this(context, containerView, new DefaultInflateListener());
    }

    public LoadingHelper(Context context, ViewGroup containerView, View.OnClickListener listener) {
        this(context, containerView, new DefaultInflateListener(listener));
    }

    public void onLoading() {
        if (loadingView == null) {
            loadingView = inflateContentView(getLoadingLayoutId());
        }

        showContentView(loadingView);
    }

    public void onSucceed() {
        containerView.removeAllViews();
        containerView.setVisibility(View.GONE);

        if (autoClear) {
            clear();
        }
    }

    /**
     * 判断是否显示默认布局
     *
     * @param layoutId
     */
    public void onNoData(int layoutId) {
        // A non-positive id falls back to the cached default view. A positive id is stored as the
        // no-data layout, so later onNoneData calls and the inflate listener treat it as no-data;
        // it is also inflated fresh on every call rather than reused from the cache.
        if (layoutId <= 0) {
            onNoneData();
        } else if (layoutId > 0) {
            setNoneDataLayoutId(layoutId);
            noneDataView = inflateContentView(getNoneDataLayoutId());
            showContentView(noneDataView);
        }
    }

    public void onNoneData() {
        if (noneDataView == null) {
            noneDataView = inflateContentView(getNoneDataLayoutId());
        }

        showContentView(noneDataView);
    }

    public void onFailed() {
        if (failedView == null) {
            failedView = inflateContentView(getFailedLayoutId());
        }

        showContentView(failedView);
    }

    public int getLoadingLayoutId() {
        return loadingLayoutId;
    }

    public void setLoadingLayoutId(int loadingLayoutId) {
        this.loadingLayoutId = loadingLayoutId;
    }

    public int getNoneDataLayoutId() {
        return noneDataLayoutId;
    }

    public void setNoneDataLayoutId(int noneDataLayoutId) {
        this.noneDataLayoutId = noneDataLayoutId;
    }

    public int getFailedLayoutId() {
        return failedLayoutId;
    }

    public void setFailedLayoutId(int failedLayoutId) {
        this.failedLayoutId = failedLayoutId;
    }

    public void setAutoClear(boolean autoClear) {
        this.autoClear = autoClear;
    }

    public void setOnViewInflateListener(OnViewInflateListener listener) {
        this.listener = listener;
    }

    private View inflateContentView(int layoutId) {
        // attachToRoot is false so the container's layout params are applied, while
        // showContentView still decides when the view is actually added.
        View view = LayoutInflater.from(context).inflate(layoutId, containerView, false);
        onContentViewInflate(view, layoutId);
        return view;
    }

    private void onContentViewInflate(View view, int layoutId) {
        if (listener != null) {
            listener.onViewInflate(this, view, layoutId);
        }
    }

    private void showContentView(View view) {
        // If the view is already the sole child it is only made visible again, avoiding a remove
        // and re-add on repeated calls.
        if (containerView.getChildCount() == 1 && containerView.getChildAt(0) == view) {
            containerView.setVisibility(View.VISIBLE);
        } else {
            containerView.removeAllViews();
            containerView.addView(view);
            containerView.setVisibility(View.VISIBLE);
        }
    }

    public void clear() {
        loadingView = null;
        noneDataView = null;
        failedView = null;
    }

}
