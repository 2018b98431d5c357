package com.dortefen.client.framework.base.loadrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The footer of a paged list, which tells the state of its next page: more to load (tap or
 * scroll to load), loading, failed (tap to try again) or none more.
 */
public class ListMoreView {

    /**
     * Any value not listed here is shown like STATE_NORMAL.
     */
    public static final int STATE_NORMAL = 1;
    public static final int STATE_HIDE = 2;
    public static final int STATE_LOADING = 3;
    public static final int STATE_FAILED = 4;
    public static final int STATE_NONE_MORE = 5;

    private final FrameLayout loadMoreView;
    private final TextView loadingView;
    private String textNormal = "加载更多";
    private String textLoading = "正在加载...";
    private String textFailed = "加载失败，点击重试";
    private String textNoneMore = "没有更多了";
    private int state = STATE_NORMAL;

    public ListMoreView(RecyclerView recyclerView) {
        Context context = recyclerView.getContext();
        loadMoreView = new FrameLayout(context);
        loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        loadingView = new TextView(context);
        // 12 dp in pixels; for example, density 3.0 gives 36 px.
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        loadingView.setPadding(padding, padding, padding, padding);
        loadingView.setGravity(Gravity.CENTER);
        loadMoreView.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Sets the first text, so the footer never starts blank.
        onLoadingStateChanged(STATE_NORMAL);
    }

    public View getLoadMoreView() {
        return loadMoreView;
    }

    public TextView getLoadingView() {
        return loadingView;
    }

    public int getState() {
        return state;
    }

    public void setTextNormal(String text) {
        textNormal = text;
        // Re-applies the current state so the new text shows at once; in STATE_HIDE the text stays
        // hidden.
        onLoadingStateChanged(state);
    }

    public void setTextLoading(String text) {
        textLoading = text;
        onLoadingStateChanged(state);
    }

    public void setTextNoneMore(String text) {
        textNoneMore = text;
        onLoadingStateChanged(state);
    }

    public void setBackgroundRes(int resId) {
        loadMoreView.setBackgroundResource(resId);
    }

    /**
     * Only the inner text is shown or hidden; the frame stays in the list as the footer row.
     */
    public void showMoreView() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideMoreView() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * @param newState one of STATE_NORMAL, STATE_HIDE, STATE_LOADING, STATE_FAILED, STATE_NONE_MORE
     */
    public void onLoadingStateChanged(int newState) {
        // The state is stored first, so getState reports STATE_HIDE even though that branch
        // returns early.
        state = newState;
        switch (newState) {
            case STATE_HIDE:
                hideMoreView();
                return;
            case STATE_LOADING:
                loadingView.setText(textLoading);
                break;
            case STATE_FAILED:
                loadingView.setText(textFailed);
                break;
            case STATE_NONE_MORE:
                loadingView.setText(textNoneMore);
                break;
            default:
                loadingView.setText(textNormal);
                break;
        }
        // Every state but STATE_HIDE shows the text again, so leaving STATE_HIDE needs no separate
        // showMoreView call.
        showMoreView();
    }
}
