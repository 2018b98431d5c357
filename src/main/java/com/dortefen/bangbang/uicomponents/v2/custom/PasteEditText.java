/*
 * A text field whose long press shows a small "粘贴" bubble just above it. Tapping the bubble
 * inserts the clipboard's first text item at the cursor and closes the bubble. The popup view is
 * built in code on each long press, and all clipboard reading happens in doPasteAction.
 */
package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangbang.uicomponents.v2.utils.UIDensityUtil;

/**
 * 适用于输入框，长按可弹出粘贴按钮
 */
public class PasteEditText extends IMEditText{

    public PasteEditText(Context context) {
        super(context);
        init();
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasteEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Returning true consumes the long press, so this bubble is the only thing shown for it.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPopUp();
                return true;
            }
        });
        this.setTextIsSelectable(false);
    }

    /**
     * 弹出粘贴按钮
     */
    private void showPopUp() {
        LinearLayout container = new LinearLayout(getContext());
        TextView copy = new TextView(getContext());
        copy.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        copy.setText("粘贴");
        copy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.5f);
        copy.setTextColor(Color.WHITE);
        copy.setGravity(Gravity.CENTER);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        // Sizes are given in dp and converted to pixels, so the 57×41 dp bubble keeps its size
        // across screen densities.
        container.setPadding(0, UIDensityUtil.dip2px(getContext(), 8), 0, 0);
        container.addView(copy);
        container.setBackgroundResource(R.drawable.chat_bubble_copy);
        int width = UIDensityUtil.dip2px(getContext(), 57);
        int height = UIDensityUtil.dip2px(getContext(), 41);

        final PopupWindow popupWindow = new PopupWindow(container, width, height);
        popupWindow.setFocusable(true);
        // Focusable and outside-touchable, with a background drawable set, so a tap outside the
        // popup dismisses it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] xy = new int[2];
        this.getLocationOnScreen(xy);
        // Aligned with the field's left edge and lifted by its own height so it sits just above
        // the field.
        popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, xy[0], xy[1] - height);

        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doPasteAction();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 执行粘贴
     */
    private void doPasteAction() {
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
        ClipData data = clipboardManager.getPrimaryClip();
        if (data != null && data.getItemCount() > 0) {
            String content;
            try {
                // A first item without text makes getText() return null; the resulting
                // NullPointerException is caught and nothing is pasted.
                content = data.getItemAt(0).getText().toString();
            } catch (NullPointerException e) {
                return;
            }
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // Text is inserted at the selection start without replacing a selection: with "ab|cd"
            // and "X" on the clipboard the result is "abXcd".
            int start = getSelectionStart();
            getText().insert(start, content);
        }
    }

}
