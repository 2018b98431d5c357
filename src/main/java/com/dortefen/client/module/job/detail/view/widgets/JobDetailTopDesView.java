/*
 * The top summary of a job detail: the title, the price in a typeface loaded from the app's
 * assets, the counts of deliveries and views, and an update time. The counts and the time are each
 * shown through a resource format string. Title, price and update time ignore empty input. The two
 * count setters instead format their pattern with an empty value, which blanks the count but keeps
 * the label.
 */
package com.dortefen.client.module.job.detail.view.widgets;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.client.module.job.detail.R;

public class JobDetailTopDesView extends LinearLayout {
    private TextView mDesTitle;
    private TextView mDesPrice;
    private TextView mItemDeliver;
    private TextView mItemBrowse;
    private TextView mItemTime;

    public JobDetailTopDesView(Context context) {
        this(context, null);
    }

    public JobDetailTopDesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobDetailTopDesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.cm_jobdetail_top_des_view, this);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mDesTitle = findViewById(R.id.tv_title_des);
        mDesPrice = findViewById(R.id.tv_title_price);
        // The typeface is created from assets on every inflation; Typeface.createFromAsset throws
        // if the font file is not found in the assets.
        AssetManager assetManager = getContext().getAssets();
        Typeface font = Typeface.createFromAsset(assetManager, "font/DIN-Bold.otf");
        mDesPrice.setTypeface(font);
        mItemDeliver = findViewById(R.id.tv_top_des_item_deliver);
        mItemBrowse = findViewById(R.id.tv_top_des_item_browse);
        mItemTime = findViewById(R.id.tv_top_des_item_update);
    }

    public void setDesTitle(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (mDesTitle != null) {
            mDesTitle.setText(text);
        }
    }

    public void setDesPrice(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (mDesPrice != null) {
            mDesPrice.setText(text);
        }
    }

    /**
     * Example: "12" becomes "12人" before formatting, while null or "" formats with an empty
     * string.
     */
    public void setDeliverCount(String text) {
        if (TextUtils.isEmpty(text) || mItemDeliver == null) {
            text = "";
        }else{
            text += "人";
        }
        String format = String.format(getResources().getString(R.string.cm_jobdetail_item_deliver_count), text);
        mItemDeliver.setText(format);
    }

    /**
     * Same rule as setDeliverCount, using the browse count pattern.
     */
    public void setBrowseCount(String text) {
        if (TextUtils.isEmpty(text) || mItemBrowse == null) {
            text = "";
        }else{
            text += "人";
        }
        String format = String.format(getResources().getString(R.string.cm_jobdetail_item_browse_count), text);
        mItemBrowse.setText(format);
    }

    /**
     * Unlike the two count setters, empty input here keeps the previous update time.
     */
    public void setUpdateTime(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (mItemTime != null) {
            String format = String.format(getResources().getString(R.string.cm_jobdetail_item_update_time), text);
            mItemTime.setText(format);
        }
    }


}
