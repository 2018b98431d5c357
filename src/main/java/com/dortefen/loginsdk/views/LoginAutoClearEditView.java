package com.dortefen.loginsdk.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dortefen.loginsdk.R;

/**
 * An input with a clear button at its end while it has focus and text; a tap on the button empties
 * it and tells the listener what was cleared.
 */
public class LoginAutoClearEditView extends EditText {
    private final Drawable clearIcon;
    private OnClickClearListener clearClickListener;

    public LoginAutoClearEditView(Context context) {
        this(context, null);
    }

    public LoginAutoClearEditView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public LoginAutoClearEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearIcon = context.getResources().getDrawable(R.drawable.loginsdk_close);
        // The bounds must be set here because setCompoundDrawables, unlike its WithIntrinsicBounds
        // form, draws with the drawable's own bounds.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // This listener drives the icon on focus changes. Replacing it from outside stops that
        // update.
        setOnFocusChangeListener((v, hasFocus) -> updateClearIcon());
    }

    public void setClearClickListener(OnClickClearListener listener) {
        this.clearClickListener = listener;
    }

    private void updateClearIcon() {
        Drawable[] d = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        // The start, top and bottom drawables are kept, and only the end one is swapped.
        setCompoundDrawables(d[0], d[1], show ? clearIcon : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Counts as a tap on the icon only while it shows, and only for an up event inside the end
        // strip as wide as the icon plus the right padding.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            // The text is read before clearing, so the listener gets what was removed. setText
            // then fires the watcher, which hides the icon.
            String content = getText().toString();
            setText("");
            if (clearClickListener != null) {
                clearClickListener.onClick(content);
            }
            // Consuming the event keeps the base view from moving the cursor or handling a click.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnClickClearListener {
        void onClick(String content);
    }
}
