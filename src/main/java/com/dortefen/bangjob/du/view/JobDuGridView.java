/*
 * A grid view whose content can be refreshed from JSON through DUAdapterViewProtocolParser, and
 * which survives failures while restoring saved state. Whole-data refresh needs a DUAdapter, while
 * single-item refresh hands this view itself to the parser.
 */
package com.dortefen.bangjob.du.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.dortefen.bangbang.uicomponents.v2.custom.IMGridView;
import com.dortefen.client.framework.utils.ZCMCrashReport;
import com.dortefen.job.dynamicupdate.view.DUAdapter;
import com.dortefen.job.dynamicupdate.view.adapterview.DUAdapterViewProtocolParser;
import com.dortefen.job.dynamicupdate.view.adapterview.DUAdapterViewRefreshInterface;
import com.dortefen.job.dynamicupdate.view.adapterview.DUAdapterViewRefreshItemInterface;

public class JobDuGridView extends IMGridView implements DUAdapterViewRefreshInterface, DUAdapterViewRefreshItemInterface {

    public JobDuGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public JobDuGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JobDuGridView(Context context) {
        super(context);
    }

    @Override
    public void refreshData(String json, boolean isAnim) {
        // With an adapter of any other type, the refresh is ignored.
        if (getAdapter() instanceof DUAdapter) {
            DUAdapterViewProtocolParser.refresh(json, (DUAdapter) getAdapter(), isAnim);
        }
    }

    @Override
    public void refreshItem(int nIndex, String json) {
        DUAdapterViewProtocolParser.refreshItem(nIndex, json, this);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        try {
            // If restoring child state throws, the entry under this view's id is removed from the
            // container, and any error from that removal is swallowed, so the restore pass does
            // not crash.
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
            // null state), and the view keeps its current state instead of crashing.
            super.onRestoreInstanceState(state);
        } catch (Exception e) {
            String stateStr = state != null ? state.toString() : "null";
            ZCMCrashReport.report(e, "JobDuGridView;;id=" + getId() + ";;state==>" + stateStr);
        }
    }
}
