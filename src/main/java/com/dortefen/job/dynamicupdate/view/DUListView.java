/*
 * ListView that takes refresh requests as strings, passing whole-list data to its DUAdapter and
 * single items to DUAdapterViewProtocolParser, and that catches exceptions thrown while saved
 * state is restored instead of letting them crash.
 */
package com.dortefen.job.dynamicupdate.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.ListView;

import com.dortefen.job.dynamicupdate.crash.JsCrashListener;
import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;
import com.dortefen.job.dynamicupdate.view.adapterview.DUAdapterViewProtocolParser;
import com.dortefen.job.dynamicupdate.view.adapterview.DUAdapterViewRefreshInterface;
import com.dortefen.job.dynamicupdate.view.adapterview.DUAdapterViewRefreshItemInterface;

public class DUListView extends ListView implements DUAdapterViewRefreshInterface, DUAdapterViewRefreshItemInterface {
    public DUListView(Context context) {
        super(context);
    }

    public DUListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DUListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void refreshData(String data, boolean appendData) {
        // With any other adapter type the refresh does nothing.
        if (getAdapter() instanceof DUAdapter) {
            DUAdapterViewProtocolParser.refresh(data, (DUAdapter) getAdapter(), appendData);
        }
    }

    @Override
    public void refreshItem(int position, String itemData) {
        DUAdapterViewProtocolParser.refreshItem(position, itemData, this);
    }
    
    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        try {
            super.dispatchRestoreInstanceState(container);
        } catch (Exception e) {
            try {
                container.remove(getId());
            } catch (Exception e1) {
            }
        }
    }
    
    /*
	用于处理onRestoreInstanceState出现异常的情况
	*/
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// A failing restore is reported with the view id and the state's text to the crash
		// listener held by ProtocolManager; with no listener set the error is dropped.
		try {
			super.onRestoreInstanceState(state);
		} catch (Exception e) {
			String info = "DUListView;;id=" + getId() + ";;state==>"
					+ (state !=  null ? state.toString(): "null");
			JsCrashListener jsCrashListener = ProtocolManager.getInstance()
					.getJsCrashListener();
			if (jsCrashListener != null)
				jsCrashListener.report(e, info);
		}
	}
}
