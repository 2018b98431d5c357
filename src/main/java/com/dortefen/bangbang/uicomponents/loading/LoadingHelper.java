package com.dortefen.bangbang.uicomponents.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.R;

/**
 * Shows a loading, an empty or a failed view in a container, and hides the container on success.
 */
public class LoadingHelper {
    private final Context context;
    private final ViewGroup containerView;
    private final int loadingLayoutId = R.layout.im_loading_busy;
    /**
     * Not final: onNoData and setNoneDataLayoutId replace it. DefaultInflateListener compares
     * inflated layouts against it to recognise the empty view.
     */
    private int noneDataLayoutId = R.layout.im_loading_none_data;
    private final int failedLayoutId = R.layout.im_loading_failed;
    private View loadingView;
    private View noneDataView;
    private View failedView;
    private final OnViewInflateListener listener;

    public LoadingHelper(Context context, ViewGroup containerView, OnViewInflateListener listener) {
        this.context = context;
        this.containerView = containerView;
        this.listener = listener;
        // Taps on the overlay must not reach the views behind it.
        containerView.setClickable(true);
    }

    public LoadingHelper(Context context, ViewGroup containerView) {
        this(context, containerView, new DefaultInflateListener());
    }

    public LoadingHelper(Context context, ViewGroup containerView, View.OnClickListener failedClickListener) {
        this(context, containerView, new DefaultInflateListener(failedClickListener));
    }

    public void onLoading() {
        if (loadingView == null) {
            loadingView = inflateContentView(loadingLayoutId);
        }
        showContentView(loadingView);
    }

    /**
     * Drops the cached views, so the next onLoading, onNoneData or onFailed inflates afresh and
     * the inflate listener runs again.
     */
    public void onSucceed() {
        containerView.removeAllViews();
        containerView.setVisibility(View.GONE);
        loadingView = null;
        noneDataView = null;
        failedView = null;
    }

    public void onNoneData() {
        if (noneDataView == null) {
            noneDataView = inflateContentView(noneDataLayoutId);
        }
        showContentView(noneDataView);
    }

    /**
     * Shows the given no-data layout, freshly inflated; zero or less keeps the current one.
     */
    public void onNoData(int layoutId) {
        if (layoutId <= 0) {
            onNoneData();
            return;
        }
        // Set before inflating, so the inflate listener sees this layout as the empty one.
        noneDataLayoutId = layoutId;
        // Always inflates a new view, even for the layout already shown.
        noneDataView = inflateContentView(layoutId);
        showContentView(noneDataView);
    }

    public void onFailed() {
        if (failedView == null) {
            failedView = inflateContentView(failedLayoutId);
        }
        showContentView(failedView);
    }

    public int getLoadingLayoutId() {
        return loadingLayoutId;
    }

    /**
     * A no-data view already inflated stays in use by onNoneData until onSucceed drops it.
     */
    public void setNoneDataLayoutId(int noneDataLayoutId) {
        this.noneDataLayoutId = noneDataLayoutId;
    }

    public int getNoneDataLayoutId() {
        return noneDataLayoutId;
    }

    public int getFailedLayoutId() {
        return failedLayoutId;
    }

    private View inflateContentView(int resId) {
        // Not attached here; showContentView adds it. Passing the container still gives the view
        // its layout params.
        View view = LayoutInflater.from(context).inflate(resId, containerView, false);
        if (listener != null) {
            listener.onViewInflate(this, view, resId);
        }
        return view;
    }

    private void showContentView(View contentView) {
        // Leaves the view in place when it is already the only child, so repeated calls don't
        // detach and re-add it.
        if (containerView.getChildCount() != 1 || containerView.getChildAt(0) != contentView) {
            containerView.removeAllViews();
            containerView.addView(contentView);
        }
        containerView.setVisibility(View.VISIBLE);
    }

    public interface OnViewInflateListener {
        void onViewInflate(LoadingHelper helper, View view, int layoutId);
    }

    /**
     * Sets the given click listener on the failed and the empty view, e.g. to load again.
     */
    public static class DefaultInflateListener implements OnViewInflateListener {
        private final View.OnClickListener listener;

        public DefaultInflateListener() {
            listener = null;
        }

        public DefaultInflateListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onViewInflate(LoadingHelper helper, View view, int layoutId) {
            // Failed is checked first, so if both ids are the same layout, onNoneDataLayoutInflate
            // is not called.
            if (layoutId == helper.getFailedLayoutId()) {
                onFailedOrNoneDataLayoutInflate(helper, view, layoutId);
            } else if (layoutId == helper.getNoneDataLayoutId()) {
                onNoneDataLayoutInflate(helper, view, layoutId);
            }
        }

        /**
         * The empty view was inflated; a screen may override it to set the empty text.
         */
        protected void onNoneDataLayoutInflate(LoadingHelper helper, View view, int layoutId) {
            onFailedOrNoneDataLayoutInflate(helper, view, layoutId);
        }

        public void onFailedOrNoneDataLayoutInflate(LoadingHelper helper, View view, int layoutId) {
            if (listener != null) {
                view.setOnClickListener(listener);
            }
        }
    }
}
