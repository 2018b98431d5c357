package com.dortefen.bangbang.uicomponents.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.R;

/**
 * Header or footer of a pull-to-refresh view: one label telling the state of the pull.
 */
class LoadingLayout extends FrameLayout implements ILoadingLayout {

    private final TextView mLabel;
    private CharSequence mPullLabel;
    private CharSequence mRefreshingLabel;
    private CharSequence mReleaseLabel;

    LoadingLayout(Context context) {
        super(context);
        mLabel = new TextView(context);
        mLabel.setGravity(Gravity.CENTER);
        addView(mLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPullLabel = context.getString(R.string.pull_to_refresh_pull_label);
        mRefreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
        mReleaseLabel = context.getString(R.string.pull_to_refresh_release_label);
        // Shows the pull label from the start, before any drag.
        pullToRefresh();
    }

    void pullToRefresh() {
        mLabel.setText(mPullLabel);
    }

    void releaseToRefresh() {
        mLabel.setText(mReleaseLabel);
    }

    void refreshing() {
        mLabel.setText(mRefreshingLabel);
    }

    /**
     * Shows any text without touching the stored labels; the next state method puts a stored label
     * back.
     */
    void showLabel(CharSequence label) {
        mLabel.setText(label);
    }

    /**
     * Only stores the label; the text on screen changes on the next call to the matching state
     * method.
     */
    @Override
    public void setPullLabel(CharSequence pullLabel) {
        mPullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        mReleaseLabel = releaseLabel;
    }
}
