/*
 * Shows one of three state views (loading, no data, failed) inside a container ViewGroup,
 * inflating each from a configurable layout id on first use and caching it. Each state method
 * inflates if needed, hands the new view to the OnViewInflateListener, then swaps it into the
 * container through showContentView and makes the container visible; onSucceed empties and hides
 * the container. The default inflate listener tells the states apart by comparing the layout id
 * with the helper's current ids, so the setters also change that matching. With autoClear on,
 * success drops the cached views so the next state call inflates them again.
 */
package com.dortefen.client.module.number.publish.view.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.client.module.number.publish.R;

/**
 * 描述：正在加载助手，用于展示加载中、无数据与加载失败的视图。
 */
public class LoadingHelper {
    private final Context context;
    private final ViewGroup containerView;
    private int loadingLayoutId = R.layout.cm_number_publish_busy_progress;
    private int noneDataLayoutId = R.layout.cm_number_publish_load_none_layout;
    private int failedLayoutId = R.layout.cm_number_publish_load_failed_layout;
    /**
     * Defaults to true, so by default every onSucceed discards the cached state views.
     */
    private boolean autoClear = true;
    private View loadingView;
    private View noneDataView;
    private View failedView;
    /**
     * Every constructor overwrites this initial value; a null listener is allowed and just skips
     * the inflate callback.
     */
    private OnViewInflateListener listener = new DefaultInflateListener();

    public LoadingHelper(Context context, ViewGroup containerView, OnViewInflateListener listener) {
        this.context = context;
        this.containerView = containerView;
        this.listener = listener;
        // A clickable container consumes touches that its child does not handle, so they do not
        // fall through to views behind the state view.
        containerView.setClickable(true);
    }

    public LoadingHelper(Context context, ViewGroup containerView) {
        this(context, containerView, new DefaultInflateListener());
    }

    public LoadingHelper(Context context, ViewGroup containerView, View.OnClickListener failedClickListener) {
        // DefaultInflateListener attaches this click listener to both the failed view and the
        // no-data view.
        this(context, containerView, new DefaultInflateListener(failedClickListener));
    }

    /**
     * 加载中
     */
    public void onLoading() {
        if (loadingView == null) {
            // Inflated only on the first call, or on the first call after clear(); later calls
            // reuse the same view.
            loadingView = inflateContentView(getLoadingLayoutId());
        }
        showContentView(loadingView);
    }

    /**
     * 加载成功
     */
    public void onSucceed() {
        // The cached views are detached here but are kept for reuse unless autoClear clears them.
        containerView.removeAllViews();
        containerView.setVisibility(View.GONE);
        if (autoClear) {
            clear();
        }
    }

    /**
     * 无数据
     */
    public void onNoData(final int resId) {
        // A zero or negative id falls back to the cached or default no-data view, e.g. onNoData(0)
        // behaves like onNoneData().
        if (resId <= 0) {
            onNoneData();
        } else if (resId > 0) {
            // The id is stored before inflating, so the inflate listener classes the view as
            // no-data, unless it also equals the loading or failed id, which are checked first. A
            // positive id always inflates a new view and replaces the cache, even when the id is
            // unchanged.
            LoadingHelper.this.setNoneDataLayoutId(resId);
            noneDataView = inflateContentView(getNoneDataLayoutId());
            showContentView(noneDataView);
        }
    }

    /**
     * 加载无数据
     */
    public void onNoneData() {
        if (noneDataView == null) {
            noneDataView = inflateContentView(getNoneDataLayoutId());
        }
        showContentView(noneDataView);
    }

    /**
     * 加载失败
     */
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

    /**
     * 设置当加载成功之后，是否自动清除正在加载的View：开启自动清除意味着下一次加载时会重新加载View,反之则反。
     */
    public void setAutoClear(boolean autoClear) {
        this.autoClear = autoClear;
    }

    public void setOnViewInflateListener(OnViewInflateListener listener) {
        this.listener = listener;
    }

    private View inflateContentView(int resId) {
        // attachToRoot is false, so the container supplies layout params but does not receive the
        // view; showContentView adds it.
        View view = LayoutInflater.from(context).inflate(resId, containerView, false);
        onContentViewInflate(view, resId);
        return view;
    }

    private void onContentViewInflate(View view, int resId) {
        if (listener != null) {
            listener.onViewInflate(this, view, resId);
        }
    }

    private void showContentView(View contentView) {
        // When the view is already the container's only child, it is just made visible, with no
        // remove and re-add.
        if (containerView.getChildCount() == 1 && containerView.getChildAt(0) == contentView) {
            containerView.setVisibility(View.VISIBLE);
        } else {
            containerView.removeAllViews();
            containerView.addView(contentView);
            containerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only drops the cached references; a view currently in the container stays there until the
     * next state call replaces it.
     */
    public void clear() {
        loadingView = null;
        noneDataView = null;
        failedView = null;
    }

    public interface OnViewInflateListener {

        void onViewInflate(LoadingHelper helper, View contentView, int resId);
    }

    public static class DefaultInflateListener implements OnViewInflateListener {
        private final View.OnClickListener listener;

        public DefaultInflateListener() {
            listener = null;
        }

        public DefaultInflateListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onViewInflate(LoadingHelper helper, View contentView, int resId) {
            // Checked in this order, so if two layout ids are equal, loading wins over failed and
            // failed wins over no-data.
            if (resId == helper.getLoadingLayoutId()) {
                onLoadingLayoutInflate(helper, contentView, resId);
            } else if (resId == helper.getFailedLayoutId()) {
                onFailedLayoutInflate(helper, contentView, resId);
            } else if (resId == helper.getNoneDataLayoutId()) {
                this.onNoneDataLayoutInflate(helper, contentView, resId);
            }
        }

        /**
         * Empty hook; subclasses can override it to set up the loading view.
         */
        protected void onLoadingLayoutInflate(LoadingHelper helper, View contentView, int resId) {

        }

        protected void onFailedLayoutInflate(LoadingHelper helper, View contentView, int resId) {
            onFailedOrNoneDataLayoutInflate(helper, contentView, resId);
        }

        protected void onNoneDataLayoutInflate(LoadingHelper helper, View contentView, int resId) {
            onFailedOrNoneDataLayoutInflate(helper, contentView, resId);
        }

        /**
         * The click listener is set on the root of the inflated view, so a tap anywhere on the
         * failed or no-data view triggers it.
         */
        protected void onFailedOrNoneDataLayoutInflate(LoadingHelper helper, View contentView, int resId) {
            if (listener != null) {
                contentView.setOnClickListener(listener);
            }
        }
    }

}
