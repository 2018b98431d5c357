/*
 * A dialog header made of three TextViews (cancel, title and confirm), whose setters change their
 * text or click handling. Empty text leaves the current text in place, and a null listener leaves
 * any existing listener, so neither can be cleared through these setters. Each setter does nothing
 * when its TextView was not found in the layout.
 */
package com.dortefen.client.module.number.publish.view.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.client.module.number.publish.R;

public class DialogTitleView extends LinearLayout {

    public TextView cancelTv;
    public TextView titleTv;
    public TextView confirmTv;

    public DialogTitleView(Context context) {
        this(context, null);
    }

    public DialogTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Merges the layout into this view and binds the TextView fields, so they are set
        // whether the view is built in code or inflated from XML.
        LayoutInflater.from(context).inflate(R.layout.cm_number_publish_dialog_title_item, this);
        cancelTv = findViewById(R.id.number_publish_dialog_cancel_tv);
        titleTv = findViewById(R.id.number_publish_dialog_title_tv);
        confirmTv = findViewById(R.id.number_publish_dialog_confirm_tv);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Looks up the same ids again once an XML-inflated view has finished inflating, so the
        // fields point at views in the final hierarchy.
        cancelTv = findViewById(R.id.number_publish_dialog_cancel_tv);
        titleTv = findViewById(R.id.number_publish_dialog_title_tv);
        confirmTv = findViewById(R.id.number_publish_dialog_confirm_tv);
    }

    /**
     * 设置左侧名称
     */
    public void setCancelTv(String content) {
        if (cancelTv != null) {
            // Null or empty content keeps the text already shown, which comes from the layout
            // unless changed.
            if (!TextUtils.isEmpty(content)) {
                cancelTv.setText(content);
            }
        }
    }

    /**
     * 设置标题
     */
    public void setTitleTv(String content) {
        if (titleTv != null) {
            if (!TextUtils.isEmpty(content)) {
                titleTv.setText(content);
            }
        }
    }

    /**
     * 设置右侧名称
     */
    public void setConfirmTv(String content) {
        if (confirmTv != null) {
            if (!TextUtils.isEmpty(content)) {
                confirmTv.setText(content);
            }
        }
    }

    /**
     * 设置左侧事件
     */
    public void setCancelListener(OnClickListener cancelListener) {
        // A null listener is ignored, so this cannot remove a click listener that is already set.
        if (cancelTv != null && cancelListener != null) {
            cancelTv.setOnClickListener(cancelListener);
        }
    }

    /**
     * 设置标题事件
     */
    public void setTitleListener(OnClickListener titleListener) {
        // Same rule as the cancel listener: the title only gets a click listener when one is
        // given.
        if (titleTv != null && titleListener != null) {
            titleTv.setOnClickListener(titleListener);
        }
    }

    /**
     * 设置右侧事件
     */
    public void setConfirmListener(OnClickListener confirmListener) {
        // Same rule for the confirm text: a null listener keeps the old one.
        if (confirmTv != null && confirmListener != null) {
            confirmTv.setOnClickListener(confirmListener);
        }
    }
}
