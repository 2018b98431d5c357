/*
 * Pull-to-refresh list that lets the dynamic-update layer refresh its data by action type:
 * refreshData finds the DUAdapter behind the inner list and passes it to
 * DUAdapterViewProtocolParser.refresh. The constructors only forward the given mode and animation
 * style to the parent.
 */
package com.dortefen.bangjob.du.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.job.dynamicupdate.view.DUAdapter;
import com.dortefen.job.dynamicupdate.view.adapterview.DUAdapterViewProtocolParser;
import com.dortefen.job.dynamicupdate.view.adapterview.DUAdapterViewRefreshInterface;

public class JobRefreshListView extends PullToRefreshListView implements DUAdapterViewRefreshInterface {
    public JobRefreshListView(Context context) {
        super(context);
    }

    public JobRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JobRefreshListView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    public JobRefreshListView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    public void refreshData(String actionType, boolean noRefresh) {
        DUAdapter adapter = null;
        // A ListView with header or footer views returns a HeaderViewListAdapter that wraps the
        // real adapter, so both the wrapped and the direct case are checked. A null adapter or any
        // other adapter type leaves adapter null.
        ListAdapter originAdapter = getRefreshableView().getAdapter();
        if (originAdapter instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) originAdapter;
            if (headerViewListAdapter.getWrappedAdapter() instanceof DUAdapter) {
                adapter = (DUAdapter) headerViewListAdapter.getWrappedAdapter();
            }
        } else if (originAdapter instanceof DUAdapter) {
            adapter = (DUAdapter) originAdapter;
        }
        // If no DUAdapter is found, the call does nothing.
        if (adapter != null) {
            DUAdapterViewProtocolParser.refresh(actionType, adapter, noRefresh);
        }
    }
}
