package com.dortefen.zpb.storemrg.view.widgets;

import android.content.Context;
import android.widget.LinearLayout;

import com.dortefen.zpb.storemrg.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * The pull-to-refresh header of the store lists: a spinner and the pull hint.
 */
public class JobStoreCustomHeader extends LinearLayout implements RefreshHeader {

    public JobStoreCustomHeader(Context context) {
        super(context);
        // The layout is inflated into this view, which becomes its parent.
        inflate(context, R.layout.cm_jobstore_pulltorefresh_header_vertical, this);
    }
}
