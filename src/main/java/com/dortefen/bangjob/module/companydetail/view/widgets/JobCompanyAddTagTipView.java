/*
 * Shows an add-tag row made of an optional left icon, a spacer view and a text label. showLeftIcon
 * switches between the icon and the spacer, and setTagStr writes a tag's text into the label or
 * falls back to the add-tag string. onFinishInflate looks up the views; mIcon and mTagContent are
 * null-checked before use.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.bangjob.module.companydetail.R;

public class JobCompanyAddTagTipView extends RelativeLayout {

    private ImageView mIcon;
    private TextView mTagContent;
    private View contentLeftMargin;

    public JobCompanyAddTagTipView(Context context) {
        this(context, null);
    }

    public JobCompanyAddTagTipView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public JobCompanyAddTagTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.cm_comp_dtl_add_tag_tip_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mIcon = (ImageView) findViewById(R.id.iv_left_icon);
        mTagContent = (TextView) findViewById(R.id.tv_tag_content);
        contentLeftMargin = findViewById(R.id.v_text_left_margin);
    }

    public void showLeftIcon(boolean isShowIcon, int leftIconRes) {
        if (mIcon == null) {
            return;
        }
        if (isShowIcon) {
            mIcon.setVisibility(VISIBLE);
            // Resource ids are positive, so passing 0 or a negative value keeps the icon's current
            // background.
            if (leftIconRes > 0) {
                mIcon.setBackgroundResource(leftIconRes);
            }
            if (mTagContent != null) {
                // Showing the icon also resets the label to the add-tag string, replacing any tag
                // text set earlier.
                mTagContent.setText(mTagContent.getResources().getString(R.string.cm_comp_dtl_str_add_tag));
            }
            // Only one of the icon and the spacer is visible at a time: when the icon is shown the
            // spacer is gone, and when the icon is hidden the spacer is shown.
            contentLeftMargin.setVisibility(GONE);
        } else {
            mIcon.setVisibility(GONE);
            contentLeftMargin.setVisibility(VISIBLE);
        }
    }

    public void setTagStr(String tagStr) {
        // A non-empty tag also gets the tag text color; an empty or null tag restores the add-tag
        // string without changing the color.
        if (mTagContent != null && !TextUtils.isEmpty(tagStr)) {
            mTagContent.setText(tagStr);
            mTagContent.setTextColor(Color.parseColor("#9fa4b0"));
        } else {
            if (mTagContent != null) {
                mTagContent.setText(mTagContent.getResources().getString(R.string.cm_comp_dtl_str_add_tag));
            }
        }
    }
}
