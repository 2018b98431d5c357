/*
 * Provides a read-only form row with a leading icon, a title, a warning line and a TextView value,
 * meant for values picked elsewhere, such as the address in JobCompanyInfoView. The views are
 * bound once in onFinishInflate, and most setters return without effect when their view is missing
 * or the input is empty or non-positive. Filling in a value also hides the warning, so a warning
 * shown for a missing entry clears once the value arrives.
 */
package com.dortefen.client.module.job.publish.view.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dortefen.client.module.job.publish.R;

public class JobItemInfoView extends LinearLayout {
    /**
     * item前的图标
     */
    private ImageView mValueIcon;
    /**
     * 小标题
     */
    private TextView mTitle;
    /**
     * 警示信息
     */
    private TextView mWarning;
    /**
     * 警示信息图标
     */
    private ImageView mWarningIcon;
    /**
     * 显示的值
     */
    private TextView mValue;

    public JobItemInfoView(Context context) {
        this(context, null);
    }

    public JobItemInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public JobItemInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.cm_jobpublish_item_info_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mValueIcon = findViewById(R.id.iv_item_des_icon);
        mWarningIcon = findViewById(R.id.item_warning_icon);
        mTitle = findViewById(R.id.tv_item_title);
        mWarning = findViewById(R.id.tv_item_warning_value);
        mValue = findViewById(R.id.tv_item_value);
    }

    /**
     * 设置title
     *
     * @param title
     */
    public void setItemTitle(String title) {
        if (mTitle == null || TextUtils.isEmpty(title)) {
            return;
        }
        mTitle.setText(title);
    }

    public void setValueEditable(boolean editable) {
        if (mValue != null) {
            // Disabling the value TextView is the only effect; the other views keep their state.
            mValue.setEnabled(editable);
        }
    }

    public void setValue(String value) {
        // Null or empty values are ignored, so this cannot clear an existing value and the
        // previous text stays.
        if (mValue == null || TextUtils.isEmpty(value)) {
            return;
        }
        mValue.setText(value);
        // A filled value counts as fixing the warning, so both warning views are hidden and keep
        // their layout space.
        mWarningIcon.setVisibility(INVISIBLE);
        mWarning.setVisibility(INVISIBLE);
    }

    public void setValueHint(int hintResId) {
        if (mValue == null) {
            return;
        }
        // Only positive resource ids are applied; 0 keeps the current hint.
        if (hintResId > 0) {
            mValue.setHint(hintResId);
        }
    }

    public String getValueStr() {
        if (mValue != null) {

            return mValue.getText().toString();
        }
        return "";
    }

    public void setValueClickListener(OnClickListener clickListener) {
        // A null listener is ignored rather than clearing one already set, so a listener cannot be
        // removed through this method.
        if (mValue != null && clickListener != null) {
            mValue.setOnClickListener(clickListener);
        }
    }

    public void setWarningText(String warningText) {
        if (mWarning == null || TextUtils.isEmpty(warningText)) {
            return;
        }
        mWarning.setText(warningText);
        // Shows the text and the icon together, matching hideWarningText, which hides both.
        mWarning.setVisibility(VISIBLE);
        if (mWarningIcon != null) {
            mWarningIcon.setVisibility(VISIBLE);
        }
    }

    public void hideWarningText() {
        if (mWarning != null) {
            mWarning.setVisibility(INVISIBLE);
        }
        if (mWarningIcon != null) {
            mWarningIcon.setVisibility(INVISIBLE);
        }
    }

    public void setWarningIcon(int iconRes) {
        if (mWarningIcon != null && iconRes > 0) {
            mWarningIcon.setImageResource(iconRes);
        }
    }

    public void setValueIcon(int iconRes) {
        // Only positive ids change the image, and the icon's visibility is not touched, so it
        // stays as the layout sets it.
        if (iconRes > 0 && mValueIcon != null) {
            mValueIcon.setImageResource(iconRes);
        }
    }

}
