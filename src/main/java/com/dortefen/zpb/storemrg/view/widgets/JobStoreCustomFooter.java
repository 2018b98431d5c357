package com.dortefen.zpb.storemrg.view.widgets;

import android.content.Context;
import android.widget.RelativeLayout;

import com.dortefen.zpb.storemrg.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;

/**
 * The load-more footer of the store lists: a loading line.
 */
public class JobStoreCustomFooter extends RelativeLayout implements RefreshFooter {

    public JobStoreCustomFooter(Context context) {
        super(context);
        // The layout is inflated into this view, which becomes its parent.
        inflate(context, R.layout.cm_jobstore_invite_refresha_footer, this);
    }
}
