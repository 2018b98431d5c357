/*
 * Provides an editable form row with a leading icon, a title, a warning line and an IMEditText
 * value, plus helpers for focus, the soft keyboard and a text stream. Focus is handled as a
 * toggle: clearEditViewFocus drops focus and turns off focusability, and a tap on the box or a
 * call to requestFocusAndCallInput turns focusability back on, focuses the box and asks the input
 * method to show the keyboard. Focus events are passed on to one optional listener. input() turns
 * text changes into a debounced Observable that JobCompanyInfoView re-exposes.
 */
package com.dortefen.client.module.job.publish.view.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.client.framework.rx.view.TextWatcherOnSubscribe;
import com.dortefen.client.module.job.publish.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class JobItemInfoEditView extends LinearLayout {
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
     * 值Value为编辑属性
     */
    private IMEditText mValue;
    /**
     * 编辑框的焦点变化监听器
     */
    private View.OnFocusChangeListener onEditFocusChangeListener;

    public JobItemInfoEditView(Context context) {
        this(context, null);
    }

    public JobItemInfoEditView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public JobItemInfoEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.cm_jobpublish_item_info_edit_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mValueIcon = findViewById(R.id.iv_item_des_icon);
        mWarningIcon = findViewById(R.id.item_warning_icon);
        mTitle = findViewById(R.id.tv_item_title);
        mWarning = findViewById(R.id.tv_item_warning_value);
        mValue = findViewById(R.id.tv_item_value);
        // The lambda reads the field on every event, so a listener set or replaced after inflation
        // still gets events; when the field is null, focus changes are ignored.
        mValue.setOnFocusChangeListener((v, hasFocus) -> {
            if (onEditFocusChangeListener != null) {
                onEditFocusChangeListener.onFocusChange(v, hasFocus);
            }
        });
        // A tap has to go through requestFocusAndCallInput because clearEditViewFocus may have
        // left the box unable to take focus.
        mValue.setOnClickListener((v) -> {
            requestFocusAndCallInput();
        });
    }

    /**
     * 设置编辑框的焦点变化监听
     * @param onFocusChangeListener 焦点变化监听器
     */
    public void setOnEditFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        this.onEditFocusChangeListener = onFocusChangeListener;
    }

    /**
     * 获取焦点并调用输入法
     */
    public void requestFocusAndCallInput() {
        // Both focusable flags are restored first, since clearEditViewFocus sets them to false and
        // requestFocus fails on a view that cannot take focus.
        mValue.setFocusable(true);
        mValue.setFocusableInTouchMode(true);
        mValue.requestFocus();
        //调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) mValue.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Called after requestFocus so that the keyboard request targets the box that now holds
        // focus.
        inputManager.showSoftInput(mValue, 0);
    }

    /**
     * 重置编辑框的焦点状态
     */
    public void clearEditViewFocus() {
        // Focus is cleared while the box is still focusable; then both flags are turned off, so
        // touch cannot focus it again until requestFocusAndCallInput runs.
        mValue.clearFocus();
        mValue.setFocusable(false);
        mValue.setFocusableInTouchMode(false);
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
            // A disabled box also gets no clicks, so the tap-to-focus listener above does not
            // fire.
            mValue.setEnabled(editable);
        }
    }

    public void setValue(String value) {
        // Null becomes "" so that setText empties the box and setSelection(0) stays in range.
        if (value == null) {
            value = "";
        }
        if (mValue != null) {
            mValue.setText(value);
            // Cursor goes to the end, e.g. "abc" puts it at 3.
            mValue.setSelection(value.length());
        }
    }

    /**
     * 将光标移到文字末尾
     */
    public void setValueSelect() {
        if (mValue != null) {
            String value = mValue.getText().toString();
            if (!TextUtils.isEmpty(value)) {
                // Non-empty text is set again with the same value; the next line then puts the
                // cursor at its end, e.g. "abcd" gives 4, and empty text gives 0.
                mValue.setText(value);
            }
            mValue.setSelection(mValue.getText().toString().length());
        }
    }

    public String getValueStr() {
        if (mValue != null) {

            return mValue.getText().toString();
        }
        return "";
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

    public void setWarningText(String warningText) {
        if (mWarning == null || TextUtils.isEmpty(warningText)) {
            return;
        }
        mWarning.setText(warningText);
        // Only the warning text is made visible; the icon's visibility is left as it is, while
        // hideWarningText hides both.
        mWarning.setVisibility(VISIBLE);
    }

    public void hideWarningText() {
        if (mWarning != null) {
            // INVISIBLE keeps the reserved space, so the layout does not jump when the warning
            // toggles.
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
        if (mValueIcon != null) {
            // The id is passed through with no positive check, and setting an image always makes
            // the icon visible.
            mValueIcon.setImageResource(iconRes);
            setValueIconVisibility(VISIBLE);
        }
    }

    public void setValueIconVisibility(int visibility) {
        if (mValueIcon != null) {
            mValueIcon.setVisibility(visibility);
        }
    }

    public ImageView getValueIcon() {
        // Returned so that JobCompanyInfoView can attach its own click listener to the icon.
        return mValueIcon;
    }

    public Observable<String> input() {
        if (mValue == null) {
            // Emits a single "" and completes when no edit box was bound.
            return Observable.just("");
        }
        // Emits the latest text once typing has paused for 300 ms, on the main thread.
        return Observable.create(new TextWatcherOnSubscribe(mValue))
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 返回内部的编辑框
     * @return IMEditText EditText引用
     */
    public IMEditText getEditTextView() {
        return this.mValue;
    }
}
