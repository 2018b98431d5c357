package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;

/**
 * TextView whose text a long press copies to the clipboard.
 */
public class CopyTextView extends TextView {

    public CopyTextView(Context context) {
        this(context, null);
    }

    public CopyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CopyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A null label is passed to ClipData; only the text counts.
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(null, getText()));
                IMCustomToast.showSuccess(getContext(), getContext().getString(R.string.copy_success));
                // Returning true uses up the long press, so no other long-press handling follows.
                return true;
            }
        });
    }
}
