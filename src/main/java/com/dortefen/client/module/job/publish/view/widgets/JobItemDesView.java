/*
 * Provides a multi-line description field with a title, an EditText, a live character counter and
 * a warning line with an icon. onFinishInflate binds the views and then registers one TextWatcher,
 * and onDetachedFromWindow unregisters that same watcher. After every edit the watcher writes the
 * current length into the counter. Once the text is non-empty it also hides the warning, so a
 * warning shown by setWarningText lasts only until the user types something.
 */
package com.dortefen.client.module.job.publish.view.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortefen.client.module.job.publish.R;

public class JobItemDesView extends ConstraintLayout {

    private TextView mTitle;
    /**
     * 预警文案
     */
    private TextView mWarning;
    private ImageView mWarningIcon;

    /**
     * 需要手动输入的内容
     */
    private EditText mValue;
    /**
     * 当前字数
     */
    private TextView mCurrentTextSize;
    /**
     * 最大字数
     */
    private TextView mMaxTextSize;


    public JobItemDesView(Context context) {
        this(context, null);
    }

    public JobItemDesView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public JobItemDesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.cm_jobpublish_item_des_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTitle = findViewById(R.id.tv_item_title);
        mValue = findViewById(R.id.tv_item_value);
        mWarning = findViewById(R.id.tv_item_warning_value);
        mWarningIcon = findViewById(R.id.item_warning_icon);
        mCurrentTextSize = findViewById(R.id.tv_des_current_text_size);
        mMaxTextSize = findViewById(R.id.tv_des_max_text_size);

        setListener();
    }

    /**
     * Kept in a field so that the exact instance registered in setListener can be removed on
     * detach.
     */
    private TextWatcher watcher;

    private void setListener() {
        if (mValue != null) {
            watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Starts at 0 so that null or empty text shows "0" in the counter.
                    int size = 0;
                    if (s != null && !TextUtils.isEmpty(s.toString())) {
                        // Counts UTF-16 chars through String.length; for example, "hello" gives 5.
                        size = s.toString().length();
                    }
                    // Only non-empty text hides the warning; clearing the text back to empty does
                    // not show it again.
                    if (size > 0) {
                        hideWarningText();
                    }
                    mCurrentTextSize.setText(String.valueOf(size));
                }
            };
            mValue.addTextChangedListener(watcher);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mValue != null) {
            // Removes the watcher before the superclass detaches, so the counter stops updating
            // while the view is off screen.
            mValue.removeTextChangedListener(watcher);
        }
        super.onDetachedFromWindow();
    }

    /**
     * 设置title
     *
     * @param title
     */
    public void setItemTitle(String title) {
        // A null or empty title is ignored, which leaves the title from the layout in place.
        if (mTitle == null || TextUtils.isEmpty(title)) {
            return;
        }
        mTitle.setText(title);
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

    public void setValue(String value) {
        // setText triggers the watcher, so the counter and the warning update here too, not only
        // when the user types.
        mValue.setText(value);
        if (!TextUtils.isEmpty(value)) {
            // Moves the cursor to the end, e.g. "hello" puts it at 5; for empty text the selection
            // call is skipped.
            mValue.setSelection(value.length());
        }
    }

    public void setWarningText(String warningText) {
        // Empty text is ignored, so this cannot clear a warning; use hideWarningText for that.
        if (mWarning == null || TextUtils.isEmpty(warningText)) {
            return;
        }
        mWarning.setText(warningText);
        mWarning.setVisibility(VISIBLE);
        if (mWarningIcon != null) {
            mWarningIcon.setVisibility(VISIBLE);
        }
    }

    public void hideWarningText() {
        if (mWarning != null) {
            // INVISIBLE rather than GONE keeps the warning's space, so hiding it does not shift
            // the views around it.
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

    public String getDesValue() {
        if (mValue != null) {
            return mValue.getText().toString();
        }
        return "";
    }
}
