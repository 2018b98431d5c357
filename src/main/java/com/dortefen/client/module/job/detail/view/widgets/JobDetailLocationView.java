/*
 * Holds one location line that callers set and read back; null or empty input keeps the existing
 * text.
 */
package com.dortefen.client.module.job.detail.view.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.client.module.job.detail.R;

public class JobDetailLocationView extends LinearLayout {

    private TextView mLocationText;

    public JobDetailLocationView(Context context) {
        this(context, null);
    }

    public JobDetailLocationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobDetailLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.cm_jobdetail_location_view, this);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLocationText = findViewById(R.id.tv_location_text);
    }

    public void setLocationText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (mLocationText != null) {
            mLocationText.setText(text);
        }
    }

    /**
     * Returns what is currently shown, so after an ignored empty set it still returns the previous
     * location; it returns an empty string if the text view was not found.
     */
    public String getLocationText() {
        return mLocationText != null ? mLocationText.getText().toString() : "";
    }

}
