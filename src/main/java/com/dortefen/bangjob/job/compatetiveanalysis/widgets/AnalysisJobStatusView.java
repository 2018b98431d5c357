package com.dortefen.bangjob.job.compatetiveanalysis.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangjob.R;

/**
 * A status tag of a job row in the competitiveness list, showing one text.
 */
public class AnalysisJobStatusView extends LinearLayout {

    private TextView mStatus;

    public AnalysisJobStatusView(Context context) {
        this(context, null);
    }

    public AnalysisJobStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this LinearLayout; tv_item_status is the only view read from
        // it.
        inflate(context, R.layout.layout_competitive_list_item_status_view, this);
        mStatus = findViewById(R.id.tv_item_status);
    }

    /**
     * Shows the text as given; null leaves the tag empty.
     */
    public void setValue(String value) {
        mStatus.setText(value);
    }
}
