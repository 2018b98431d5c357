/*
 * A RecyclerView that sets up linear or grid layout managers from simple arguments, refreshes its
 * data from JSON through RecyclerViewAdapterProtocolParser, and survives failures while restoring
 * saved state. Refresh calls need a RecyclerViewAdapter; with no adapter, or one of another type,
 * they return without effect.
 */
package com.dortefen.bangjob.du.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangjob.du.view.recyclerviewadapter.RecyclerViewAdapter;
import com.dortefen.bangjob.du.view.recyclerviewadapter.RecyclerViewAdapterProtocolParser;
import com.dortefen.bangjob.du.view.recyclerviewadapter.RecyclerViewAdapterRefreshInterface;
import com.dortefen.bangjob.du.view.recyclerviewadapter.RecyclerViewAdapterRefreshItemInterface;
import com.dortefen.client.framework.utils.ZCMCrashReport;

public class JobDuRecyclerView extends RecyclerView implements RecyclerViewAdapterRefreshInterface, RecyclerViewAdapterRefreshItemInterface {

    private static String TAG = "JobDuRecyclerView";

    public JobDuRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public JobDuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JobDuRecyclerView(Context context) {
        super(context);
    }

    /**
     * true gives a vertical list and false a horizontal one, neither reversed; without a context,
     * no manager is set.
     */
    public void setLayoutManager(boolean bVertical) {
        if (getContext() == null) {
            return;
        }
        if (bVertical == true) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            setLayoutManager(manager);
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            setLayoutManager(manager);
        }
    }

    /**
     * A spanCount of zero or below is ignored. The grid manager reports that it cannot scroll
     * vertically, so this view does not scroll up or down on its own.
     */
    public void setGridLayoutManager(int spanCount) {
        if (null != getContext() && spanCount > 0) {
            Log.d(TAG, "setGridLayoutManager: ");
            GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            setLayoutManager(manager);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Log.d(TAG, "setAdapter: ");
        super.setAdapter(adapter);
        // Forces a full rebind of the newly attached adapter's items; a null adapter just detaches
        // the current one.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshData(String json, boolean isAnim) {
        Adapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }

        if (adapter instanceof RecyclerViewAdapter) {
            RecyclerViewAdapterProtocolParser.refresh(json, (RecyclerViewAdapter) getAdapter(), isAnim);
        }
    }

    @Override
    public void refreshItem(int index, String json) {
        Adapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }

        if (adapter instanceof RecyclerViewAdapter) {
            RecyclerViewAdapterProtocolParser.refreshItem(index, json, (RecyclerViewAdapter) getAdapter());
        }
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        try {
            // If restoring child state throws, this view's entry is removed from the container,
            // and any error from that removal is swallowed, so restore does not crash.
            super.dispatchRestoreInstanceState(container);
        } catch (Exception e) {
            try {
                container.remove(getId());
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        try {
            // A failed restore is reported with the view id and the state's text ("null" for a
            // null state) instead of crashing, and the view keeps the state it had.
            super.onRestoreInstanceState(state);
        } catch (Exception e) {
            String stateStr = state != null ? state.toString() : "null";
            ZCMCrashReport.report(e, "JobDuRecyclerView;;id=" + getId() + ";;state==>" + stateStr);
        }
    }
}
